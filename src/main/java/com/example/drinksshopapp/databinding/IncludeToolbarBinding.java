/*
 * Binds include_toolbar, whose root is itself a Toolbar holding a menu ImageView and three
 * TextViews. inflate creates the tree and hands the root to bind; bind resolves the children by
 * id, reuses the root as the toolbar, and constructs the binding. If any required child is absent,
 * bind throws a NullPointerException that carries that child's resource name.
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

public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of looking it
   * up by id.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private IncludeToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivMenu,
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
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached toolbar with no parent LayoutParams; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the Toolbar root rather than the parent, which bind
    // relies on when it casts to Toolbar.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      // No lookup is needed because the toolbar is the root; the cast runs only after ivMenu is
      // found, so a non-Toolbar root whose ivMenu is missing fails with the missing-view exception
      // instead of ClassCastException.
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

      // rootView is cast a second time here; both rootView and toolBar end up holding the same
      // reference.
      return new IncludeToolbarBinding((Toolbar) rootView, ivMenu, toolBar, tvMenu, tvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
