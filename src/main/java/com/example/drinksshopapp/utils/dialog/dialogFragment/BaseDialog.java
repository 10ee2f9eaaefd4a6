/*
 * Base for the app's dialogs. Options set through chained setters before show are applied to the
 * window in onStart. The view is inflated from the subclass's layout id and handed to convertView
 * through a ViewHolder. show and dismiss share a shown flag, so a dialog can be closed even before
 * its fragment transaction has run.
 */
package com.example.drinksshopapp.utils.dialog.dialogFragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog whose content is the layout setUpLayoutId() names, filled in by convertView. Centred,
 * screen width less a margin on each side, or at the bottom (setShowBottom). An argument
 * "isFull" = true makes it fill the screen.
 */
public abstract class BaseDialog extends DialogFragment {

    private int margin;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;
    /**
     * True from show until dismiss, covering the gap in which show's transaction is committed but
     * not yet run and isAdded is still false.
     */
    private boolean shown;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the window has no title row.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background and shape show at the
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        boolean isFull = getArguments() != null && getArguments().getBoolean("isFull");
        if (isFull) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            float density = getResources().getDisplayMetrics().density;
            // Example: margin 40 dp at density 3 gives 40 × 3 + 0.5 = 120.5, cast to 120. On a
            // 1080 px wide screen the window is then 1080 − 240 = 840 px wide.
            params.width = getResources().getDisplayMetrics().widthPixels - 2 * (int) (margin * density + 0.5f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // setCancelable governs the back key and setCanceledOnTouchOutside a tap beside the
        // window; both follow outCancel.
        setCancelable(outCancel);
        dialog.setCanceledOnTouchOutside(outCancel);
    }

    /**
     * Space left and right of the dialog, in dp.
     */
    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * Shows the dialog unless manager has already saved its state (then nothing happens).
     */
    public BaseDialog show(FragmentManager manager) {
        if (manager.isStateSaved() || manager.isDestroyed()) {
            return this;
        }
        shown = true;
        // The tag pairs the class name with this instance's identity hash, so two dialogs of one
        // class can be shown at once without sharing a tag.
        super.show(manager, getClass().getName() + "@" + System.identityHashCode(this));
        return this;
    }

    /**
     * Closes the dialog; does nothing if it was never shown, and works after the state is saved.
     */
    @Override
    public void dismiss() {
        if (!shown && !isAdded()) {
            return;
        }
        shown = false;
        // Allowing state loss lets a dialog be closed from a callback that arrives after the
        // activity saved its state, without an exception.
        super.dismissAllowingStateLoss();
    }

    public interface DialogInit {
        void onInit(ViewHolder holder, BaseDialog dialog);
    }
}
