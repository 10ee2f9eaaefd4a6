/*
 * Wraps the refresh_header_nocolor layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. inflate creates the view without attaching, optionally adds it to parent,
 * and passes it to bind, which only checks for null and casts.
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

public final class RefreshHeaderNocolorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RefreshHeaderNocolorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderNocolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderNocolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_header_nocolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderNocolorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no required children there is nothing to look up; a root that is not a LinearLayout
    // fails here with ClassCastException.
    return new RefreshHeaderNocolorBinding((LinearLayout) rootView);
  }
}
