/*
 * Binds item_discount_vip, whose LinearLayout root holds three TextViews, tvContent, tvNumb and
 * tvTitle. Both inflate overloads build that tree and end in bind. bind, which also accepts an
 * existing view, resolves the three ids and creates the binding through the private constructor. A
 * missing view raises a NullPointerException carrying its resource name.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ItemDiscountVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumb;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all lookups succeed, so no argument here is null.
   */
  private ItemDiscountVipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvNumb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNumb = tvNumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.item_discount_vip selects the tree; passing parent only supplies LayoutParams,
    // because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_discount_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findViewById returns the first match in the tree, so if the layout repeats an id, the
      // first match is bound.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNumb;
      TextView tvNumb = rootView.findViewById(id);
      if (tvNumb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiscountVipBinding((LinearLayout) rootView, tvContent, tvNumb, tvTitle);
    }
    // The message joins the fixed prefix with the package:type/entry name, for example "Missing
    // required view with ID: com.example.drinksshopapp:id/tvNumb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
