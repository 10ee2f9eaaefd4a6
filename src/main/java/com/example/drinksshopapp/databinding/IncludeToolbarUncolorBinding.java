/*
 * Binds include_toolbar_uncolor, whose Toolbar root carries ivMenu, tvMenu, tvRight and tvTitle.
 * The two inflate overloads create the view tree and finish in bind; bind can also wrap a Toolbar
 * that already exists. bind finds the children in order, treats the root as the toolBar field, and
 * returns a binding whose references stay fixed for its lifetime. The first child that cannot be
 * found stops the process with a NullPointerException naming it.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class IncludeToolbarUncolorBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Always the root object, so toolBar and getRoot() are interchangeable.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private IncludeToolbarUncolorBinding(@NonNull Toolbar rootView, @NonNull ImageView ivMenu,
      @NonNull Toolbar toolBar, @NonNull TextView tvMenu, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.toolBar = toolBar;
    this.tvMenu = tvMenu;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarUncolorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which avoids the addView call that
    // would fail on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarUncolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.include_toolbar_uncolor decides which tree is built; bind then checks that tree for
    // the four ids it needs.
    View root = inflater.inflate(R.layout.include_toolbar_uncolor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarUncolorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // Taken from the root without an id check; a root that is not a Toolbar throws
      // ClassCastException here, after ivMenu has already been found.
      Toolbar toolBar = (Toolbar) rootView;

      id = R.id.tvMenu;
      TextView tvMenu = rootView.findViewById(id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeToolbarUncolorBinding((Toolbar) rootView, ivMenu, toolBar, tvMenu, tvRight,
          tvTitle);
    }
    // Runs only after a break, when id holds the first missing view's id; for example, a missing
    // tvRight gives "Missing required view with ID: com.example.drinksshopapp:id/tvRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
