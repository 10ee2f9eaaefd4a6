/*
 * Gives typed access to the activity_hehuoren_open layout: an open button, four text inputs, and
 * address and amount text views under a LinearLayout root. Callers obtain it through an inflate
 * method or by calling bind on an existing view. bind checks the seven children in a fixed order,
 * then builds an object with fixed references, or throws naming the first child it could not find.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ActivityHehuorenOpenBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned as that type by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * The four EditText fields are required. Reading their text is left to the caller; this class
   * only stores the references.
   */
  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private ActivityHehuorenOpenBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpen,
      @NonNull EditText editAddress, @NonNull EditText editCard, @NonNull EditText editName,
      @NonNull EditText editTel, @NonNull TextView tvAddress, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.editAddress = editAddress;
    this.editCard = editCard;
    this.editName = editName;
    this.editTel = editTel;
    this.tvAddress = tvAddress;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHehuorenOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHehuorenOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root. Attachment, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hehuoren_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHehuorenOpenBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being looked up. For example, if editCard is missing, the break leaves
    // id set to editCard and the remaining four lookups never run.
    missingId: {
      id = R.id.btnOpen;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = rootView.findViewById(id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editCard;
      EditText editCard = rootView.findViewById(id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = rootView.findViewById(id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; otherwise ClassCastException
      // is thrown.
      return new ActivityHehuorenOpenBinding((LinearLayout) rootView, btnOpen, editAddress,
          editCard, editName, editTel, tvAddress, tvMoney);
    }
    // Builds the message from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
