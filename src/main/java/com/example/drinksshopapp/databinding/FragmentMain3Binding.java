/*
 * Maps the fragment_main_3 layout, whose root is a ConstraintLayout, to eight typed child
 * references: four ImageViews, a SmartRefreshLayout, a TextView and two plain Views. Both inflate
 * overloads feed the inflated root into bind. bind walks the ids one by one and calls the private
 * constructor only after all eight are found, so every public field of a returned instance is
 * non-null. A missing id ends the lookup early and surfaces as a NullPointerException carrying
 * that id's resource name.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMain3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivIntent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopBack;

  private FragmentMain3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackTop, @NonNull ImageView ivIntent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNickName,
      @NonNull View viewTop, @NonNull View viewTopBack) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivIntent = ivIntent;
    this.refreshLayout = refreshLayout;
    this.tvNickName = tvNickName;
    this.viewTop = viewTop;
    this.viewTopBack = viewTopBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view rather than the parent,
    // which bind needs for its cast. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Views are searched in the whole subtree of rootView, starting with ivAvatar, and the first
      // one not found decides the id in the error message. For example, if ivBack is missing,
      // ivBackTop and the later views are never looked up.
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackTop;
      ImageView ivBackTop = rootView.findViewById(id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.ivIntent;
      ImageView ivIntent = rootView.findViewById(id);
      if (ivIntent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewTopBack;
      View viewTopBack = rootView.findViewById(id);
      if (viewTopBack == null) {
        break missingId;
      }

      return new FragmentMain3Binding((ConstraintLayout) rootView, ivAvatar, ivBack, ivBackTop,
          ivIntent, refreshLayout, tvNickName, viewTop, viewTopBack);
    }
    // getResourceName renders the id as its full resource name, so the message identifies the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
