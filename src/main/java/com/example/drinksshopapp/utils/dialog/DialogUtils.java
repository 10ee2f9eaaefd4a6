/*
 * Builds and shows the app's dialogs on top of BaseDialog. There are two kinds: a loading spinner,
 * and a CommonDialog that inflates any layout and hands its views to a DialogInit callback. Each
 * helper sets its options through BaseDialog's chained setters and ends with show(manager). That
 * returns the dialog so the caller can keep it and dismiss it later; dismiss also returns quietly
 * for a dialog that was never shown.
 */
package com.example.drinksshopapp.utils.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;
import com.example.drinksshopapp.utils.dialog.dialogFragment.ViewHolder;

public class DialogUtils {

    /**
     * A spinner over the screen while a request runs; the caller dismisses it.
     */
    public static BaseDialog showLoading(FragmentManager manager) {
        // A dim amount of 0 leaves the screen behind undimmed. setOutCancel(false) stops both the
        // back key and a touch outside from closing it, so only the caller's dismiss ends it.
        return new LoadingDialog()
                .setDimAmout(0f)
                .setOutCancel(false)
                .show(manager);
    }

    /**
     * layoutId centred, margin dp from each side; init fills it in.
     */
    public static BaseDialog showDialog(FragmentManager manager, int layoutId, int margin, boolean outCancel, BaseDialog.DialogInit init) {
        return CommonDialog.newInstance(layoutId, init)
                .setMargin(margin)
                .setOutCancel(outCancel)
                .show(manager);
    }

    /**
     * layoutId across the screen, at the bottom when showBottom.
     */
    public static BaseDialog showDialog(FragmentManager manager, boolean showBottom, int layoutId, BaseDialog.DialogInit init) {
        return CommonDialog.newInstance(layoutId, init)
                .setShowBottom(showBottom)
                .show(manager);
    }

    public static BaseDialog showDialog(FragmentManager manager, int layoutId, BaseDialog.DialogInit init) {
        // The defaults are a 40 dp margin on each side and closing on a touch outside or the back
        // key.
        return showDialog(manager, layoutId, 40, true, init);
    }

    /**
     * Shows any layout; what it does is given by a DialogInit.
     */
    public static class CommonDialog extends BaseDialog {

        /**
         * Held only in this field, not in the arguments, so a copy the system re-creates from its
         * arguments has no init, and convertView leaves the layout as inflated.
         */
        private DialogInit init;

        static CommonDialog newInstance(int layoutId, DialogInit init) {
            CommonDialog dialog = new CommonDialog();
            Bundle bundle = new Bundle();
            // The layout id travels in the arguments so setUpLayoutId can read it back whenever
            // the view is created.
            bundle.putInt("layoutId", layoutId);
            dialog.setArguments(bundle);
            dialog.init = init;
            return dialog;
        }

        @Override
        public int setUpLayoutId() {
            return requireArguments().getInt("layoutId");
        }

        @Override
        public void convertView(ViewHolder holder, BaseDialog dialog) {
            if (init != null) {
                init.onInit(holder, dialog);
            }
        }
    }

    /**
     * The loading dialog: a progress spinner, built in code.
     */
    public static class LoadingDialog extends BaseDialog {

        @Override
        public int setUpLayoutId() {
            // Never inflated, because onCreateView below is overridden and builds the view in code
            // without it.
            return 0;
        }

        @Override
        public void convertView(ViewHolder holder, BaseDialog dialog) {
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            ProgressBar progressBar = new ProgressBar(inflater.getContext());
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return layout;
        }
    }
}
