/*
 * Wraps the root of the include_submit_order_address layout and keeps direct references to its two
 * ImageViews and two TextViews, so callers do not repeat view lookups. Both inflate overloads end
 * in bind. bind finds each required view by id under the given root and builds the instance
 * through the private constructor. If a view is absent, bind throws a NullPointerException that
 * names it. The instance holds no state beyond these final references, set once at construction.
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

public final class IncludeSubmitOrderAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressNick;

  private IncludeSubmitOrderAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressNick) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tvAddress = tvAddress;
    this.tvAddressNick = tvAddressNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubmitOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and stays detached, so the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent,
    // which is the view bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_submit_order_address, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSubmitOrderAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported: if iv1 is found but iv2 is not, id still holds R.id.iv2 at the break.
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressNick;
      TextView tvAddressNick = rootView.findViewById(id);
      if (tvAddressNick == null) {
        break missingId;
      }

      return new IncludeSubmitOrderAddressBinding((ConstraintLayout) rootView, iv1, iv2, tvAddress,
          tvAddressNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
