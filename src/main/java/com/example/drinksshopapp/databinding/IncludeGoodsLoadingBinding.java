/*
 * Binds the include_goods_loading layout, a ConstraintLayout root holding an ImageView. bind looks
 * up only ivLoading by id. layoutLoading is the root itself after a cast, so layoutLoading and
 * getRoot refer to the same view.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class IncludeGoodsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutLoading;

  private IncludeGoodsLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ConstraintLayout layoutLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGoodsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoodsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_goods_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoodsLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // No lookup is made because the field is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutLoading = (ConstraintLayout) rootView;

      return new IncludeGoodsLoadingBinding((ConstraintLayout) rootView, ivLoading, layoutLoading);
    }
    // Only a missing ivLoading leads here, since it is the sole id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
