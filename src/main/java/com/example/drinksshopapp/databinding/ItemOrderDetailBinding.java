/*
 * Binds the item_order_detail layout: a ConstraintLayout root holding an ImageView and four
 * TextViews for a goods entry. inflate creates the tree from the layout and hands it to bind. bind
 * resolves each child by id in a fixed order and returns a binding only when all five are present;
 * otherwise it throws, naming the first absent id. After that, the public final fields give direct
 * access without repeated findViewById calls.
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

public final class ItemOrderDetailBinding implements ViewBinding {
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

  private ItemOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoodsPic,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNumb, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsRL) {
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
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params. If attachToParent is true while parent is
    // null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id the error reports: with tvGoodsNumb and tvGoodsRL both
      // missing, the break at tvGoodsNumb fires first and tvGoodsRL is never checked.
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

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new ItemOrderDetailBinding((ConstraintLayout) rootView, ivGoodsPic, tvGoodsName,
          tvGoodsNumb, tvGoodsPrice, tvGoodsRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
