package com.example.drinksshopapp.event;

/**
 * 合伙人vip事件
 */
public class HehuoVIpEvent {
}
