package com.example.drinksshopapp.event;

/**
 * 消息事件
 */
public class NewsEvent {
}
