/*
 * Gives typed access to the sixteen required views of the activity_hehuoren layout: images,
 * containers, nickname and VIP text, a spacer view and a WebView. The flow is the same as in the
 * other holders. inflate builds the tree from the layout resource, and bind looks up each child in
 * turn, then builds an object whose fields stay fixed. A single missing child makes bind throw,
 * naming that child, so a caller never gets a partly filled holder.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ActivityHehuorenBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the layout. getRoot returns it without widening the type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null once the constructor runs, because bind only reaches the
   * constructor after all sixteen lookups succeed.
   */
  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpenHehuo;

  @NonNull
  public final LinearLayout layout1;

  /**
   * layoutInfo1 and layoutInfo2 are ConstraintLayouts, while layout1, layoutMoney and relTop are
   * LinearLayouts. The layout must declare these exact types, or the typed lookups in bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutInfo1;

  @NonNull
  public final ConstraintLayout layoutInfo2;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final LinearLayout relTop;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  @NonNull
  public final TextView tvVip;

  /**
   * Declared as plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View viewTop;

  /**
   * A WebView held directly. Its loading and settings are left to whoever uses the binding.
   */
  @NonNull
  public final WebView webView;

  private ActivityHehuorenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull ImageView iv1, @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2,
      @NonNull ImageView ivBack, @NonNull ImageView ivOpenHehuo, @NonNull LinearLayout layout1,
      @NonNull ConstraintLayout layoutInfo1, @NonNull ConstraintLayout layoutInfo2,
      @NonNull LinearLayout layoutMoney, @NonNull LinearLayout relTop, @NonNull TextView tvNick1,
      @NonNull TextView tvNick2, @NonNull TextView tvVip, @NonNull View viewTop,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.iv1 = iv1;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivBack = ivBack;
    this.ivOpenHehuo = ivOpenHehuo;
    this.layout1 = layout1;
    this.layoutInfo1 = layoutInfo1;
    this.layoutInfo2 = layoutInfo2;
    this.layoutMoney = layoutMoney;
    this.relTop = relTop;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
    this.tvVip = tvVip;
    this.viewTop = viewTop;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHehuorenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHehuorenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always receives this layout's root and not the
    // parent. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_hehuoren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHehuorenBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id always holds the one just tried. If the first fifteen
    // views are found and webView is not, the block is left at the last check and the exception
    // names webView.
    missingId: {
      id = R.id.btnOpen;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = rootView.findViewById(id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      // Each lookup searches the whole tree under rootView, so a nested view is found as long as
      // it carries the ID.
      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = rootView.findViewById(id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOpenHehuo;
      ImageView ivOpenHehuo = rootView.findViewById(id);
      if (ivOpenHehuo == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutInfo1;
      ConstraintLayout layoutInfo1 = rootView.findViewById(id);
      if (layoutInfo1 == null) {
        break missingId;
      }

      id = R.id.layoutInfo2;
      ConstraintLayout layoutInfo2 = rootView.findViewById(id);
      if (layoutInfo2 == null) {
        break missingId;
      }

      id = R.id.layoutMoney;
      LinearLayout layoutMoney = rootView.findViewById(id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.relTop;
      LinearLayout relTop = rootView.findViewById(id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.tvNick1;
      TextView tvNick1 = rootView.findViewById(id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tvNick2;
      TextView tvNick2 = rootView.findViewById(id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // A null here means only that no view has this ID; a view of the wrong class would instead
      // throw on the typed assignments above.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if bind is given a view other than
      // this layout's root.
      return new ActivityHehuorenBinding((RelativeLayout) rootView, btnOpen, iv1, ivAvatar1,
          ivAvatar2, ivBack, ivOpenHehuo, layout1, layoutInfo1, layoutInfo2, layoutMoney, relTop,
          tvNick1, tvNick2, tvVip, viewTop, webView);
    }
    // Reached only through a break. It converts the last attempted ID into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
