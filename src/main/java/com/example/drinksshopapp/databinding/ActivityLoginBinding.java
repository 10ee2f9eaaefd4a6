/*
 * Gives typed access to the twenty-one required views of the activity_login layout: two buttons, a
 * card, two checkboxes, three text inputs, a logo, containers and several text views under a
 * ConstraintLayout root. Both inflate paths create the tree and then call bind. bind looks up
 * every child in the order its fields are declared and stops at the first one it cannot find. Only
 * a complete set of views produces an instance, and its fields stay fixed after construction.
 */
package com.example.drinksshopapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.drinksshopapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned with that type by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null after construction, since the constructor is reached only when
   * all twenty-one lookups succeed.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CardView cardView;

  /**
   * Both checkboxes must be present. Their checked state is not read or set here.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  /**
   * editCode, editPwd and editTel are required even though a screen may show only some of them;
   * hiding one in the layout does not remove it, but removing its ID makes bind throw.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final ImageView ivLogo;

  /**
   * layoutCode is a LinearLayout, while relFindPwd and relXieyi are RelativeLayouts. The layout's
   * view classes must match these types.
   */
  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final RelativeLayout relFindPwd;

  @NonNull
  public final RelativeLayout relXieyi;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvRememberPwd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXieyi;

  @NonNull
  public final TextView tvXieyi1;

  @NonNull
  public final TextView tvXieyi2;

  /**
   * Private constructor. Instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull CardView cardView, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull EditText editCode, @NonNull EditText editPwd,
      @NonNull EditText editTel, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutCode,
      @NonNull RelativeLayout relFindPwd, @NonNull RelativeLayout relXieyi, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCode, @NonNull TextView tvFindPwd,
      @NonNull TextView tvRememberPwd, @NonNull TextView tvTitle, @NonNull TextView tvXieyi,
      @NonNull TextView tvXieyi1, @NonNull TextView tvXieyi2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cardView = cardView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.editCode = editCode;
    this.editPwd = editPwd;
    this.editTel = editTel;
    this.ivLogo = ivLogo;
    this.layoutCode = layoutCode;
    this.relFindPwd = relFindPwd;
    this.relXieyi = relXieyi;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCode = tvCode;
    this.tvFindPwd = tvFindPwd;
    this.tvRememberPwd = tvRememberPwd;
    this.tvTitle = tvTitle;
    this.tvXieyi = tvXieyi;
    this.tvXieyi1 = tvXieyi1;
    this.tvXieyi2 = tvXieyi2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. addView below does the
    // attaching, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. id keeps the ID that failed,
    // so the exception can name it.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = rootView.findViewById(id);
      if (editTel == null) {
        break missingId;
      }

      // Each findViewById searches rootView and all its descendants for the ID.
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      LinearLayout layoutCode = rootView.findViewById(id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.relFindPwd;
      RelativeLayout relFindPwd = rootView.findViewById(id);
      if (relFindPwd == null) {
        break missingId;
      }

      id = R.id.relXieyi;
      RelativeLayout relXieyi = rootView.findViewById(id);
      if (relXieyi == null) {
        break missingId;
      }

      // If the lookups before this one succeed and tv1 is missing, the exception reports tv1's
      // resource name, and none of the text views after it are searched.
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

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFindPwd;
      TextView tvFindPwd = rootView.findViewById(id);
      if (tvFindPwd == null) {
        break missingId;
      }

      id = R.id.tvRememberPwd;
      TextView tvRememberPwd = rootView.findViewById(id);
      if (tvRememberPwd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvXieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tvXieyi1;
      TextView tvXieyi1 = rootView.findViewById(id);
      if (tvXieyi1 == null) {
        break missingId;
      }

      // This is the last check. Passing it means all twenty-one views were found.
      id = R.id.tvXieyi2;
      TextView tvXieyi2 = rootView.findViewById(id);
      if (tvXieyi2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if rootView is not this layout's root
      // type.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnRegister, cardView,
          checkbox1, checkbox2, editCode, editPwd, editTel, ivLogo, layoutCode, relFindPwd,
          relXieyi, tv1, tv2, tvCode, tvFindPwd, tvRememberPwd, tvTitle, tvXieyi, tvXieyi1,
          tvXieyi2);
    }
    // Reached only by a break. It resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
