/*
 * Binds the layout_fragment3 layout, a RelativeLayout root with 30 required child views: four
 * ImageViews, four LinearLayouts and one ConstraintLayout, a Space, 18 TextViews and two plain
 * Views. inflate creates the tree from the layout, optionally adds it to a parent and hands it to
 * bind. bind resolves the children one by one by id, in the same order the fields are declared. It
 * stops at the first absent child and throws with that id's resource name. Only when all 30 are
 * found does it cast the root and call the private constructor, which stores each reference in a
 * public final field.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class LayoutFragment3Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which is typed RelativeLayout so callers get the
   * concrete type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatarClick;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIntentClick;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LinearLayout layoutFenhong;

  @NonNull
  public final LinearLayout layoutTongji;

  /**
   * The lookup for layoutVip assigns to a ConstraintLayout, so a view of another type carrying
   * that id fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final LinearLayout layoutYHQ;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvCartNumb;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFenhong;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvNickNameClick;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTongji;

  @NonNull
  public final TextView tvUnFahuo;

  @NonNull
  public final TextView tvUnPay;

  @NonNull
  public final TextView tvUnShouhuo;

  @NonNull
  public final TextView tvYhq;

  /**
   * viewLines and viewLines1 are typed as plain View, so any widget carrying these ids satisfies
   * the lookup; only their presence is checked.
   */
  @NonNull
  public final View viewLines;

  @NonNull
  public final View viewLines1;

  /**
   * Parameters follow the field declaration order. With 18 TextView parameters, two of them
   * swapped would still compile, so the call in bind must keep exactly this order.
   */
  private LayoutFragment3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatarClick, @NonNull ImageView ivBack, @NonNull ImageView ivIntentClick,
      @NonNull ImageView ivVip, @NonNull LinearLayout layoutCart,
      @NonNull LinearLayout layoutFenhong, @NonNull LinearLayout layoutTongji,
      @NonNull ConstraintLayout layoutVip, @NonNull LinearLayout layoutYHQ, @NonNull Space space,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAddress,
      @NonNull TextView tvAllOrder, @NonNull TextView tvCartNumb, @NonNull TextView tvEnd,
      @NonNull TextView tvFenhong, @NonNull TextView tvFinish, @NonNull TextView tvKefu,
      @NonNull TextView tvNickNameClick, @NonNull TextView tvQuestion, @NonNull TextView tvSetting,
      @NonNull TextView tvStart, @NonNull TextView tvTongji, @NonNull TextView tvUnFahuo,
      @NonNull TextView tvUnPay, @NonNull TextView tvUnShouhuo, @NonNull TextView tvYhq,
      @NonNull View viewLines, @NonNull View viewLines1) {
    this.rootView = rootView;
    this.ivAvatarClick = ivAvatarClick;
    this.ivBack = ivBack;
    this.ivIntentClick = ivIntentClick;
    this.ivVip = ivVip;
    this.layoutCart = layoutCart;
    this.layoutFenhong = layoutFenhong;
    this.layoutTongji = layoutTongji;
    this.layoutVip = layoutVip;
    this.layoutYHQ = layoutYHQ;
    this.space = space;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAddress = tvAddress;
    this.tvAllOrder = tvAllOrder;
    this.tvCartNumb = tvCartNumb;
    this.tvEnd = tvEnd;
    this.tvFenhong = tvFenhong;
    this.tvFinish = tvFinish;
    this.tvKefu = tvKefu;
    this.tvNickNameClick = tvNickNameClick;
    this.tvQuestion = tvQuestion;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
    this.tvTongji = tvTongji;
    this.tvUnFahuo = tvUnFahuo;
    this.tvUnPay = tvUnPay;
    this.tvUnShouhuo = tvUnShouhuo;
    this.tvYhq = tvYhq;
    this.viewLines = viewLines;
    this.viewLines1 = viewLines1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no parent
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach set to false still gives the root parent-derived
    // layout params. Attachment happens through the addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_fragment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragment3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a break fires, id still holds the id of
      // the view just found missing, and the code after the block reads it from there.
      id = R.id.ivAvatarClick;
      ImageView ivAvatarClick = rootView.findViewById(id);
      if (ivAvatarClick == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIntentClick;
      ImageView ivIntentClick = rootView.findViewById(id);
      if (ivIntentClick == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutCart;
      LinearLayout layoutCart = rootView.findViewById(id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layoutFenhong;
      LinearLayout layoutFenhong = rootView.findViewById(id);
      if (layoutFenhong == null) {
        break missingId;
      }

      id = R.id.layoutTongji;
      LinearLayout layoutTongji = rootView.findViewById(id);
      if (layoutTongji == null) {
        break missingId;
      }

      // If layoutVip and tvYhq are both absent, the break here fires first and the message names
      // layoutVip; tvYhq is reported only after layoutVip is present.
      id = R.id.layoutVip;
      ConstraintLayout layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.layoutYHQ;
      LinearLayout layoutYHQ = rootView.findViewById(id);
      if (layoutYHQ == null) {
        break missingId;
      }

      // space is an android.widget.Space, a view that draws nothing; it is still a required child,
      // and its absence stops binding like any other.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAllOrder;
      TextView tvAllOrder = rootView.findViewById(id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tvCartNumb;
      TextView tvCartNumb = rootView.findViewById(id);
      if (tvCartNumb == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvFenhong;
      TextView tvFenhong = rootView.findViewById(id);
      if (tvFenhong == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvKefu;
      TextView tvKefu = rootView.findViewById(id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tvNickNameClick;
      TextView tvNickNameClick = rootView.findViewById(id);
      if (tvNickNameClick == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTongji;
      TextView tvTongji = rootView.findViewById(id);
      if (tvTongji == null) {
        break missingId;
      }

      id = R.id.tvUnFahuo;
      TextView tvUnFahuo = rootView.findViewById(id);
      if (tvUnFahuo == null) {
        break missingId;
      }

      id = R.id.tvUnPay;
      TextView tvUnPay = rootView.findViewById(id);
      if (tvUnPay == null) {
        break missingId;
      }

      id = R.id.tvUnShouhuo;
      TextView tvUnShouhuo = rootView.findViewById(id);
      if (tvUnShouhuo == null) {
        break missingId;
      }

      id = R.id.tvYhq;
      TextView tvYhq = rootView.findViewById(id);
      if (tvYhq == null) {
        break missingId;
      }

      // Reaching this point means the first 28 lookups have passed; only viewLines and then
      // viewLines1 remain.
      id = R.id.viewLines;
      View viewLines = rootView.findViewById(id);
      if (viewLines == null) {
        break missingId;
      }

      id = R.id.viewLines1;
      View viewLines1 = rootView.findViewById(id);
      if (viewLines1 == null) {
        break missingId;
      }

      // Reached only once all 30 lookups have returned non-null, which the NonNull marks on the
      // fields rely on. The RelativeLayout cast of the root comes last, so a wrong root type
      // surfaces only after every child was found.
      return new LayoutFragment3Binding((RelativeLayout) rootView, ivAvatarClick, ivBack,
          ivIntentClick, ivVip, layoutCart, layoutFenhong, layoutTongji, layoutVip, layoutYHQ,
          space, tv1, tv2, tvAddress, tvAllOrder, tvCartNumb, tvEnd, tvFenhong, tvFinish, tvKefu,
          tvNickNameClick, tvQuestion, tvSetting, tvStart, tvTongji, tvUnFahuo, tvUnPay, tvUnShouhuo,
          tvYhq, viewLines, viewLines1);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the
    // missing view. It throws Resources.NotFoundException itself if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
