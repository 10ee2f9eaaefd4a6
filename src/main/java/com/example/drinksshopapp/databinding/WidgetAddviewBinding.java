/*
 * Binds the widget_addview layout: a LinearLayout root with two ImageViews, ivJia and ivJian, and
 * a TextView, tvNumb. inflate creates the view unattached, optionally adds it to parent and calls
 * bind. bind looks the three children up in order and stops at the first one missing, throwing a
 * NullPointerException that names its resource.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class WidgetAddviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivJia;

  @NonNull
  public final ImageView ivJian;

  @NonNull
  public final TextView tvNumb;

  private WidgetAddviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivJia,
      @NonNull ImageView ivJian, @NonNull TextView tvNumb) {
    this.rootView = rootView;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
    this.tvNumb = tvNumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view itself; the explicit addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.widget_addview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup records its ID and breaks out, so only the first missing view is
      // reported even if several are absent.
      ImageView ivJia = rootView.findViewById(R.id.ivJia);
      if (ivJia == null) {
        id = R.id.ivJia;
        break missingId;
      }

      ImageView ivJian = rootView.findViewById(R.id.ivJian);
      if (ivJian == null) {
        id = R.id.ivJian;
        break missingId;
      }

      TextView tvNumb = rootView.findViewById(R.id.tvNumb);
      if (tvNumb == null) {
        id = R.id.tvNumb;
        break missingId;
      }

      return new WidgetAddviewBinding((LinearLayout) rootView, ivJia, ivJian, tvNumb);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
