/*
 * A confirmation dialog built on BaseDialog with two actions: cancel only closes it, while confirm
 * closes it, calls ActivityManager's finishAllActivity and then starts LoginActivity.
 */
package com.example.drinksshopapp.ui.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.ui.activity.LoginActivity;
import com.example.drinksshopapp.utils.ActivityManager;
import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;
import com.example.drinksshopapp.utils.dialog.dialogFragment.ViewHolder;

public class ExitDialog extends BaseDialog {

    /**
     * isFull is stored only in the arguments Bundle under the key "isFull", so it is still there
     * when the system rebuilds the dialog.
     */
    public static ExitDialog newInstance(boolean isFull) {
        ExitDialog dialog = new ExitDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFull", isFull);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        holder.setText(R.id.tvContent, "token失效请重新登录！！");
        holder.getView(R.id.tvCancel).setOnClickListener(view -> dismiss());
        holder.getView(R.id.tvConfirm).setOnClickListener(view -> {
            dismiss();
            // LoginActivity is started only after the finishAllActivity call has returned.
            ActivityManager.getAppManager().finishAllActivity();
            startActivity(new Intent(getContext(),LoginActivity.class));
        });
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_exit;
    }
}
