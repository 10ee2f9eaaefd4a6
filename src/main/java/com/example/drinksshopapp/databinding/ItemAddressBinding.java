/*
 * Wraps an item_address view: a CardView root with six TextViews for the address, name, phone, and
 * the labels tvDef, tvEdit and tvDelete. The inflate overloads build the card and optionally add
 * it to a parent before calling bind. bind can also take an existing card, for example one created
 * earlier and reused. bind checks the six children in a fixed order and constructs the binding
 * only when every one exists; otherwise it throws a NullPointerException that names the first
 * absent child.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  private ItemAddressBinding(@NonNull CardView rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvDef, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvName, @NonNull TextView tvTel) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDef = tvDef;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvTel = tvTel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the card LayoutParams of the parent's type
    // without adding it, and returns the card itself; adding happens only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      // Each call adds a newly inflated card, so repeated calls with attachToParent true add
      // repeated cards to the same parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The lookup order tvAddress, tvDef, tvDelete, tvEdit, tvName, tvTel decides which id is
      // reported; if both tvDef and tvTel are missing, only tvDef appears in the message.
      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDef;
      TextView tvDef = rootView.findViewById(id);
      if (tvDef == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // Every reference passed here has been checked as non-null, which upholds the @NonNull
      // contract on each public field.
      return new ItemAddressBinding((CardView) rootView, tvAddress, tvDef, tvDelete, tvEdit, tvName,
          tvTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
