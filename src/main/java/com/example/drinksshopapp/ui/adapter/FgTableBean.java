package com.example.drinksshopapp.ui.adapter;

import androidx.fragment.app.Fragment;

/**
 * One page of a FgVpAdapter: its fragment, its tab title and its position.
 */
public class FgTableBean<T extends Fragment> {

    private T fragment;
    private String title;
    private int position;

    public FgTableBean(T fragment, String title, int position) {
        this.fragment = fragment;
        this.title = title;
        this.position = position;
    }

    public T getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
