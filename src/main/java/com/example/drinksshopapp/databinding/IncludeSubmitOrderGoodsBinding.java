/*
 * Binds the include_submit_order_goods layout, whose ConstraintLayout root carries one ImageView
 * and four TextViews, tvGoodsName, tvGoodsNumb, tvGoodsPrice and tvGoodsRL. inflate creates the
 * view tree, optionally adds it to a parent, and passes the root to bind. bind resolves the five
 * children in a fixed order and returns a binding only if none is missing. The fields are public
 * and final, so holders read them directly and they cannot be reassigned after bind.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class IncludeSubmitOrderGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNumb;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsRL;

  /**
   * Private, so every instance has passed the null checks in bind and each field refers to a real
   * view.
   */
  private IncludeSubmitOrderGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsPic, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNumb,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsRL) {
    this.rootView = rootView;
    this.ivGoodsPic = ivGoodsPic;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNumb = tvGoodsNumb;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsRL = tvGoodsRL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubmitOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root; when
    // attachToParent is true the root is added afterwards with addView.
    View root = inflater.inflate(R.layout.include_submit_order_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSubmitOrderGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after a break, it names the view that
      // failed; with only tvGoodsPrice absent, the message reports tvGoodsPrice even though
      // tvGoodsRL is never checked.
      id = R.id.ivGoodsPic;
      ImageView ivGoodsPic = rootView.findViewById(id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNumb;
      TextView tvGoodsNumb = rootView.findViewById(id);
      if (tvGoodsNumb == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsRL;
      TextView tvGoodsRL = rootView.findViewById(id);
      if (tvGoodsRL == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a wrong root class
      // would be.
      return new IncludeSubmitOrderGoodsBinding((ConstraintLayout) rootView, ivGoodsPic,
          tvGoodsName, tvGoodsNumb, tvGoodsPrice, tvGoodsRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
