package com.example.drinksshopapp.event;

/**
 * Asks the order lists to reload. type: 2 cancelled, 3 confirmed, 4 deleted, 5 paid.
 */
public class OrderRefreshEvent {

    private int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
