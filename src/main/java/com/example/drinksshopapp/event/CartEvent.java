package com.example.drinksshopapp.event;

/**
 * 购物车事件
 */
public class CartEvent {
}
