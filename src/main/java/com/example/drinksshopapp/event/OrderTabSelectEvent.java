package com.example.drinksshopapp.event;

/**
 * Asks the order list screen to show the tab at position.
 */
public class OrderTabSelectEvent {

    private int position;

    public OrderTabSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
