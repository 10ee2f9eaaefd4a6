/*
 * A payment dialog, with setShowBottom(true) set, that shows an amount and lets the user pick one
 * of two radio options. The pay button reports the choice as an int to a PayDialogListener and
 * then closes the dialog. The amount is kept both in a field and in the arguments Bundle, so it
 * still shows after the system rebuilds the dialog through the no-argument constructor.
 */
package com.example.drinksshopapp.ui.dialog;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.utils.dialog.dialogFragment.BaseDialog;
import com.example.drinksshopapp.utils.dialog.dialogFragment.ViewHolder;

public class PayDialog extends BaseDialog {
    /**
     * Set to 1 when rbtnWx is checked and 2 when rbtnZfb is; it starts at 1, so paying without any
     * change in the group reports 1.
     */
    private int payType = 1;
    private String money;
    private PayDialogListener payDialogListener;

    public static PayDialog newInstance(boolean isFull, String money) {
        PayDialog dialog = new PayDialog(money);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFull", isFull);
        bundle.putString("money", money);
        dialog.setArguments(bundle);
        dialog.setShowBottom(true);
        return dialog;
    }

    /**
     * For the system, which recreates a showing dialog (a rotation, a restored process) from its
     * arguments.
     */
    public PayDialog() {
    }

    public PayDialog(String money) {
        this.money = money;
    }

    public PayDialog setPayDialogListener(PayDialogListener payDialogListener) {
        this.payDialogListener = payDialogListener;
        return this;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Reads the amount from the arguments first and falls back to the field, because after
        // recreation the field is null but the Bundle still holds it; for example, money "12.50"
        // shows as ￥12.50.
        holder.setText(R.id.tvMoney, String.format("￥%s", getArguments().getString("money", money)));
        RadioGroup radioGroup = holder.getView(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbtnWx:
                    payType = 1;
                    break;
                case R.id.rbtnZfb:
                    payType = 2;
                    break;
            }
        });
        holder.getView(R.id.btnPay).setOnClickListener(view -> {
            // With no listener set, the click does nothing and the dialog stays open; the listener
            // is not in the Bundle, so a recreated dialog needs it set again.
            if (payDialogListener != null) {
                payDialogListener.payType(payType);
                dismiss();
            }
        });
    }


    /**
     * Receives 1 or 2, matching the radio button that was last checked.
     */
    public interface PayDialogListener {
        void payType(int type);
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay;
    }
}
