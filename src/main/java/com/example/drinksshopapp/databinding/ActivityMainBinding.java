/*
 * Gives typed access to the activity_main layout's bottom navigation view and its CustomViewPager,
 * held under a LinearLayout root. inflate builds the tree and passes its root to bind. bind finds
 * both children, then returns a holder whose fields do not change, or throws naming the one that
 * is missing.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.widget.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomSheet;

  /**
   * Typed as CustomViewPager, so the layout must declare that class for this ID, or the assignment
   * in bind fails.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomSheet, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets this layout's root. With attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // bottomSheet is checked first. If it is missing, the exception names it even when viewPager
    // is missing too.
    missingId: {
      id = R.id.bottomSheet;
      BottomNavigationView bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other view
      // type.
      return new ActivityMainBinding((LinearLayout) rootView, bottomSheet, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
