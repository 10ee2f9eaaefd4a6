/*
 * Binds item_discount_hehuo: a LinearLayout root holding tvContent, tvNumb and tvTitle. inflate
 * creates the layout, attaches it only on request, and calls bind. bind finds the three TextViews
 * in order and returns the binding, or throws a NullPointerException naming the first one absent.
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

public final class ItemDiscountHehuoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public fields, final and non-null, so holders read it directly without checks.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumb;

  @NonNull
  public final TextView tvTitle;

  private ItemDiscountHehuoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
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
  public static ItemDiscountHehuoBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountHehuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root is returned even when parent is
    // given; a true attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_discount_hehuo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountHehuoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // With tvContent present but tvNumb absent, id holds R.id.tvNumb at the break, and tvTitle
      // is never checked.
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

      // The cast requires a LinearLayout root; any other class throws ClassCastException.
      return new ItemDiscountHehuoBinding((LinearLayout) rootView, tvContent, tvNumb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
