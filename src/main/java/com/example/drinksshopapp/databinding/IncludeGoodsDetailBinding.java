/*
 * Binds the include_goods_detail layout, whose root is a NestedScrollView, to an ImageView, four
 * TextViews and a NoTouchWebview found by id. bind resolves those six ids in order and reuses the
 * root itself as nestScrollView without a lookup. It constructs the binding only when all six
 * views were found. The inflate overloads only inflate the layout and route the result through
 * bind.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.widget.NoTouchWebview;

public final class IncludeGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXL;

  @NonNull
  public final NoTouchWebview webView;

  private IncludeGoodsDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivPic,
      @NonNull NestedScrollView nestScrollView, @NonNull TextView tvPrice, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvXL, @NonNull NoTouchWebview webView) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.nestScrollView = nestScrollView;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvXL = tvXL;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the NestedScrollView root; attaching via addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.include_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGoodsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // This field is cast rather than looked up, so nestScrollView and getRoot return the same
      // object. A root of another type throws ClassCastException here even though ivPic was found.
      // Because the cast sits between ivPic and tvPrice, a missing ivPic is reported before the
      // cast runs.
      NestedScrollView nestScrollView = (NestedScrollView) rootView;

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXL;
      TextView tvXL = rootView.findViewById(id);
      if (tvXL == null) {
        break missingId;
      }

      id = R.id.webView;
      NoTouchWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded and the root passed the cast.
      return new IncludeGoodsDetailBinding((NestedScrollView) rootView, ivPic, nestScrollView,
          tvPrice, tvTag, tvTitle, tvXL, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
