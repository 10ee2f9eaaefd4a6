/*
 * Holds the root LinearLayout of include_submit_order_details together with its four TextViews
 * tvSPZE, tvYF, tvYFJE and tvYHJE. A binding comes either from inflate, which builds the layout
 * and then delegates, or from bind on a view that already exists. Every path checks each required
 * child and builds the object only when all four are present.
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

public final class IncludeSubmitOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSPZE;

  @NonNull
  public final TextView tvYF;

  @NonNull
  public final TextView tvYFJE;

  @NonNull
  public final TextView tvYHJE;

  private IncludeSubmitOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSPZE, @NonNull TextView tvYF, @NonNull TextView tvYFJE,
      @NonNull TextView tvYHJE) {
    this.rootView = rootView;
    this.tvSPZE = tvSPZE;
    this.tvYF = tvYF;
    this.tvYFJE = tvYFJE;
    this.tvYHJE = tvYHJE;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubmitOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so any layout_ attributes on the root that need
    // a parent's LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still not attaching lets the inflater create LayoutParams of the
    // parent's type for the root.
    View root = inflater.inflate(R.layout.include_submit_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSubmitOrderDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // findViewById also matches the root itself and searches all its descendants, so a view
      // nested at any depth satisfies the check.
      id = R.id.tvSPZE;
      TextView tvSPZE = rootView.findViewById(id);
      if (tvSPZE == null) {
        break missingId;
      }

      id = R.id.tvYF;
      TextView tvYF = rootView.findViewById(id);
      if (tvYF == null) {
        break missingId;
      }

      id = R.id.tvYFJE;
      TextView tvYFJE = rootView.findViewById(id);
      if (tvYFJE == null) {
        break missingId;
      }

      id = R.id.tvYHJE;
      TextView tvYHJE = rootView.findViewById(id);
      if (tvYHJE == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new IncludeSubmitOrderDetailsBinding((LinearLayout) rootView, tvSPZE, tvYF, tvYFJE,
          tvYHJE);
    }
    // getResourceName yields the package:type/entry form, so with tvYF absent the message ends in
    // "com.example.drinksshopapp:id/tvYF".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
