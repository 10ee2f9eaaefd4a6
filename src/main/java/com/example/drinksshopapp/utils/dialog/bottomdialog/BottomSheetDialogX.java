/*
 * Bottom sheet dialog that, each time it starts, sets the sheet's peek height to the content's own
 * measured height so the content opens fully. The setContentView overrides remember the view and
 * onStart then calls fixHeight, so content must be set before show().
 */
package com.example.drinksshopapp.utils.dialog.bottomdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 1. 将bottomSheetDialog的peekHeight设为内容高度，使内容完整显示
 * 2. 需要在执行 show()方法之前调用 setContentView(contentView)，设置内容View
 */
public class BottomSheetDialogX extends BottomSheetDialog {
    /**
     * Only the two View overloads set this; while it is null, fixHeight returns without changing
     * anything.
     */
    private View mContentView;

    public BottomSheetDialogX(Context context) {
        super(context);
    }

    public BottomSheetDialogX(Context context, int theme) {
        super(context, theme);
    }

    protected BottomSheetDialogX(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fixHeight();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        mContentView = contentView;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mContentView = view;
    }

    private void fixHeight() {
        if (mContentView == null) return;

        View view = (View) mContentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        // A spec of 0 is UNSPECIFIED with size 0, so the view measures to its natural height with
        // no parent limit.
        mContentView.measure(0, 0);
        behavior.setPeekHeight(mContentView.getMeasuredHeight());

        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // Pins the sheet container to the top of its CoordinatorLayout, centered horizontally.
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(lp);
    }
}
