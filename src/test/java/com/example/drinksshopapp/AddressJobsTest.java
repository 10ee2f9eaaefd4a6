/*
 * Two tests drive the address screens under Robolectric and check both the views and the records
 * in the server's Store. The first signs in a user with no address and reaches the address list by
 * buying goods. It walks the add form through each required-field toast in turn, takes the region
 * dialog's default, saves, and taps the new row so the list returns it as the order's address. The
 * second moves a second address into the same user under the store's lock, then edits, moves the
 * default and deletes through the list, waiting each time until the store shows the change.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.drinksshopapp.bean.AddressBean;
import com.example.drinksshopapp.ui.activity.AddressAddActivity;
import com.example.drinksshopapp.ui.activity.AddressListActivity;
import com.example.drinksshopapp.ui.activity.GoodsDetailsActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The address list, add, edit, delete, set the default, pick one for an order. */
public class AddressJobsTest extends ShopTest {

    @Test
    public void addInPickerAndPickForOrder() {
        // With false the user starts without addresses, which is why the list first shows its
        // empty-state row.
        Store.User u = newUser("1", false);
        signIn(u.phone, DEMO_PWD);
        GoodsDetailsActivity goods = OrderJobsTest.buy("1");
        AddressListActivity list = next(goods, AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil("the empty list", () -> texts(rows).contains("暂无收货地址"));

        click(list, R.id.btnAdd);
        AddressAddActivity add = next(list, AddressAddActivity.class);
        // Each save with a blank field is refused with a toast for the first missing field,
        // checked here in the order name, phone, region, detail.
        click(add, R.id.btnAdd);
        assertEquals("请填写联系人！！", toast());
        type(add, R.id.editName, "李四");
        click(add, R.id.btnAdd);
        assertEquals("请填写联系人电话！！", toast());
        type(add, R.id.editTel, "13912345678");
        click(add, R.id.btnAdd);
        assertEquals("请选择你所在的区域！！", toast());
        click(add, R.id.tvAddress);
        idleUntil("the region picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's confirm button is found by its text inside the dialog's decor view and the
        // first match is tapped, so the region is the dialog's default, as the next assertion
        // shows.
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals("北京市北京市东城区", text(add, R.id.tvAddress));
        click(add, R.id.btnAdd);
        assertEquals("请填写详细地址！！", toast());
        type(add, R.id.editAddress, "长安街1号");
        ((CheckBox) add.findViewById(R.id.checkBox)).setChecked(true);
        click(add, R.id.btnAdd);
        // The add screen finishes itself after the save, and only then is the store read.
        idleUntil("the saved address", add::isFinishing);
        Store.Address a = u.addresses.get(0);
        assertEquals("李四 13912345678 北京市北京市东城区 北京市 长安街1号 true",
                String.join(" ", a.name, a.phone, a.prov, a.city, a.mapAddress, String.valueOf(a.def)));
        // Passes the add screen's result back to the list; the wait that follows shows that the
        // list then has the new row.
        returnResult(list, add);
        idleUntil("the new row", () -> texts(rows).containsAll(List.of("收货人：李四", "北京市北京市东城区长安街1号")));

        // Tapping a row here finishes the list with RESULT_OK and an AddressBean.DataDTO under
        // "address", whose id must match the stored address.
        OrderJobsTest.row(rows, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Object picked = shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals(a.id, ((AddressBean.DataDTO) picked).getId());
        returnResult(goods, list);
        SubmitOrderActivity submit = next(goods, SubmitOrderActivity.class);
        idleUntil("the order's address", () -> text(submit, R.id.tvAddress).equals("北京市北京市东城区长安街1号"));
        assertEquals("李四　13912345678", text(submit, R.id.tvAddressNick));
        // The order on the server stores the region and the detail joined without a space, just as
        // the submit screen shows them.
        assertEquals("北京市北京市东城区长安街1号", server().store().orders(u.phone).get(0).address);
    }

    @Test
    public void editSetDefaultDelete() {
        Store.User u = newUser("1", true);
        Store.Address first = u.addresses.get(0);
        // A second user's address is moved to this user, made non-default and renamed. The store
        // is changed under its lock because the server works on the same objects.
        Store.Address second = newUser("1", true).addresses.get(0);
        synchronized (server().store()) {
            second.def = false;
            second.name = "王五";
            second.mapAddress = "建国路2号";
            u.addresses.add(second);
        }
        MainActivity main = OrderJobsTest.myAccount(u);
        click(main, R.id.tvAddress);
        AddressListActivity list = next(main, AddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        idleUntil("two addresses", () -> texts(rows).containsAll(List.of("收货人：王五", "收货人：张三")));

        // Row 1 is the moved address; its edit link opens the add screen, which loads the stored
        // fields.
        OrderJobsTest.row(rows, 1).findViewById(R.id.tvEdit).performClick();
        AddressAddActivity edit = next(list, AddressAddActivity.class);
        idleUntil("the stored address", () -> text(edit, R.id.editName).equals("王五"));
        assertEquals("广东省广州市天河区 建国路2号", text(edit, R.id.tvAddress) + " " + text(edit, R.id.editAddress));
        // In edit mode the default checkbox is hidden, so the default changes only through the
        // list's default link.
        assertEquals(View.GONE, edit.findViewById(R.id.checkBox).getVisibility());
        type(edit, R.id.editName, "王五五");
        click(edit, R.id.btnAdd);
        idleUntil("the saved edit", edit::isFinishing);
        // The server updates the same Address object in place, so its fields show the edit while
        // the city stays as it was.
        assertEquals("王五五 广州市 建国路2号", String.join(" ", second.name, second.city, second.mapAddress));
        returnResult(list, edit);
        idleUntil("the edited row", () -> texts(rows).contains("收货人：王五五"));

        // Making row 1 the default must clear the flag on the first address, leaving one default.
        OrderJobsTest.row(rows, 1).findViewById(R.id.tvDef).performClick();
        idleUntil("the new default", () -> second.def && !first.def);

        OrderJobsTest.confirm(OrderJobsTest.row(rows, 0).findViewById(R.id.tvDelete), "删除地址？");
        // Deleting the old first row must leave the moved address as the default and only one row.
        idleUntil("the delete", () -> !u.addresses.contains(first) && second.def);
        idleUntil("one row", () -> rows.getAdapter().getItemCount() == 1 && !texts(rows).contains("收货人：张三"));
    }
}
