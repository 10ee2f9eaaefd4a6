/*
 * Binds the item_order_3 layout to typed fields: a LinearLayout root that also serves as
 * layoutItem, a delete Button, a RecyclerView and two TextViews. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id and either returns one
 * binding holding all of them or throws, naming the first id it could not find. Callers then read
 * the public final fields and getRoot with no further lookups.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ItemOrder3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOrderNumb;

  @NonNull
  public final TextView tvOrderType;

  private ItemOrder3Binding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull LinearLayout layoutItem, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvOrderNumb, @NonNull TextView tvOrderType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layoutItem = layoutItem;
    this.recyclerView = recyclerView;
    this.tvOrderNumb = tvOrderNumb;
    this.tvOrderType = tvOrderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrder3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrder3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params derived from parent
    // while still returning the root itself; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_order_3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrder3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // layoutItem is not looked up by id; it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout, and that happens before the
      // remaining lookups run.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The lookup order decides which id the error reports: if tvOrderNumb and tvOrderType are
      // both absent, the break here fires first and only tvOrderNumb is named.
      id = R.id.tvOrderNumb;
      TextView tvOrderNumb = rootView.findViewById(id);
      if (tvOrderNumb == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      return new ItemOrder3Binding((LinearLayout) rootView, btnDelete, layoutItem, recyclerView,
          tvOrderNumb, tvOrderType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
