/*
 * Adds a new address or edits an existing one, chosen by whether an addressId extra was passed. In
 * edit mode initView hides the checkbox and loads the stored fields; in both modes the region
 * picker fills tvAddress and city, and the add button validates the form before calling addAddress
 * or editAddress. A successful save returns RESULT_OK with the original Intent and closes the
 * screen.
 */
package com.example.drinksshopapp.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.drinksshopapp.R;
import com.example.drinksshopapp.api.ApiUtil;
import com.example.drinksshopapp.base.BasicActivity;
import com.example.drinksshopapp.bean.AddressDetailBean;
import com.example.drinksshopapp.network.AbsPostJsonStringCb;
import com.example.drinksshopapp.utils.GsonUtils;
import com.example.drinksshopapp.utils.KeybordUtils;
import com.example.drinksshopapp.utils.ToastUtils;
import com.example.drinksshopapp.utils.dialog.bottomdialog.BottomChangeDialog;
import com.lzy.okgo.request.base.Request;

/**
 * @describe：新增和编辑地址页面
 */
public class AddressAddActivity extends BasicActivity {

    /**
     * Set by the region picker or by the loaded address; it must be non-empty for a save, since
     * validation checks it separately from the displayed text.
     */
    private String city;
    /**
     * Null means add mode; any value, including an empty string, selects edit mode.
     */
    private String addressId;
    private CheckBox checkBox;
    private TextView tvAddress;

    /**
     * Passing null for addressId opens the screen in add mode.
     */
    public static void newIntentResult(AppCompatActivity activity, int requestCode, String addressId) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("addressId", addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {

        addressId = getIntent().getStringExtra("addressId");
    }

    @Override
    protected void initView() {
        initActionBar(getView(R.id.toolBar), getView(R.id.tvTitle), "添加地址");
        tvAddress = getView(R.id.tvAddress);
        checkBox = getView(R.id.checkBox);
        tvAddress.setOnClickListener(v -> {
            // Closes the soft keyboard left open by the text fields before the picker dialog
            // appears.
            KeybordUtils.hideSoftKeyboard(v);
            BottomChangeDialog.showPickerView(mContext, 3, (province, pickedCity, area, view) -> {
                tvAddress.setText(String.format("%s%s%s", province, pickedCity, area));
                city = pickedCity;
            });
        });
        getView(R.id.btnAdd).setOnClickListener(v -> {
            addEditAddress();
        });
        // The checkbox is hidden in edit mode because editAddress sends no checkbox flag.
        if (addressId != null) {
            checkBox.setVisibility(View.GONE);
            editAddressDetail();
        }
    }

    private void addEditAddress() {
        String name = ((EditText) getView(R.id.editName)).getText().toString();
        String tel = ((EditText) getView(R.id.editTel)).getText().toString();
        String address = tvAddress.getText().toString();
        String mapAddress = ((EditText) getView(R.id.editAddress)).getText().toString();
        // Checks run in form order and stop at the first empty field with a toast; for example, a
        // filled name with an empty phone shows only the phone message.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写联系人！！");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("请填写联系人电话！！");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请选择你所在的区域！！");
            return;
        }
        // The displayed text and city are checked separately: in edit mode tvAddress holds text
        // from the server and city comes from the loaded record, so saving without reopening the
        // picker still passes.
        if (city == null || TextUtils.isEmpty(city)) {
            ToastUtils.show("请选择你所在的区域！！");
            return;
        }
        if (TextUtils.isEmpty(mapAddress)) {
            ToastUtils.show("请填写详细地址！！");
            return;
        }
        if (addressId == null) {
            addAddress(name, tel, address, mapAddress);
        } else {
            editAddress(name, tel, address, mapAddress);
        }
    }

    private void editAddressDetail() {
        ApiUtil.editAddressDetail(addressId, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                AddressDetailBean bean = GsonUtils.fromJson(json, AddressDetailBean.class);
                setText(R.id.editName, bean.getData().getName());
                setText(R.id.editTel, bean.getData().getPhone());
                // Only the getProv value is shown here, while city is kept in the field for the
                // save request.
                setText(R.id.tvAddress, bean.getData().getProv());
                setText(R.id.editAddress, bean.getData().getMapAddress());
                city = bean.getData().getCity();
                // A value ending in 1 checks the box, e.g. "1" checked and "2" not, matching the 1
                // or 2 flag that addAddress sends.
                checkBox.setChecked(bean.getData().getOnlion().endsWith("1"));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void addAddress(String name, String tel, String address, String mapAddress) {
        // The checkbox becomes 1 when checked and 2 otherwise.
        ApiUtil.addAddress(name, tel, address, city, mapAddress, checkBox.isChecked() ? 1 : 2, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                // Returns the launching Intent unchanged, so the caller gets RESULT_OK but no new
                // address data.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void editAddress(String name, String tel, String address, String mapAddress) {
        ApiUtil.editAddress(addressId, name, tel, address, mapAddress, city, new AbsPostJsonStringCb() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(String json, String data) {
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address_add;
    }
}
