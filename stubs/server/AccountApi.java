// Replacement of the shop's server for this build: accounts (login/*, SMS codes, phone, profile, avatar upload)
// and addresses (address/*).
package server;

import static server.ShopServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ShopServer.Call;
import server.ShopServer.Fail;
import server.ShopServer.Reply;
import server.Store.Address;
import server.Store.User;

final class AccountApi {
    private static final long SMS_VALID_MS = 10 * 60 * 1000;

    private AccountApi() { }

    static void register(ShopServer s) {
        Store st = s.store();

        s.route("login/tel_code", false, c -> {
            String phone = c.need("mobile", "请输入手机号");
            String code = st.randomDigits(6);
            st.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            s.log("SMS code for " + phone + ": " + code);
            return Reply.ok("验证码已发送", null);
        });

        s.route("login/register", false, c -> {
            String phone = c.need("mobile", "请输入手机号");
            String password = c.need("password", "请输入密码");
            String code = c.need("code", "请输入验证码");
            if (st.user(phone) != null) throw new Fail("该手机号已注册");
            checkCode(st, phone, code);
            User u = new User();
            u.id = st.nextId();
            u.phone = phone;
            u.password = password;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.avatar = "img/avatar/default.png";
            u.role = "1";
            st.users.add(u);
            return Reply.ok("注册成功", null);
        });

        s.route("login/login", false, c -> {
            String phone = c.need("mobile", "请输入手机号");
            String password = c.need("password", "请输入密码");
            User u = st.user(phone);
            if (u == null) throw new Fail("该手机号未注册");
            if (!u.password.equals(password)) throw new Fail("密码错误");
            return Reply.ok("登录成功", map("token", st.issueToken(u), "id", u.id));
        });

        s.route("login/reset", false, c -> {
            String phone = c.need("mobile", "请输入手机号");
            String password = c.need("password", "请输入密码");
            String code = c.need("code", "请输入验证码");
            User u = st.user(phone);
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(st, phone, code);
            u.password = password;
            return Reply.ok("修改成功", null);
        });

        s.route("my/mobile", true, c -> c.user.phone);

        s.route("my/res", true, c -> {
            String phone = c.need("phone", "请输入手机号");
            String code = c.need("code", "请输入验证码");
            if (st.user(phone) != null) throw new Fail("该手机号已被其他账号使用");
            checkCode(st, phone, code);
            c.user.phone = phone;
            return Reply.ok("更改手机号成功", null);
        });

        s.route("my/user", true, c -> {
            User u = c.user;
            int tickets = u.coupons.stream().mapToInt(t -> t.tnum).sum();
            return map("id", u.id, "phone", u.phone, "avatar", u.avatar, "nickname", u.nickname, "role", u.role,
                    "balance", Store.money(u.balance), "car", String.valueOf(u.cart.size()),
                    "onum", String.valueOf(st.boughtPieces(u)), "tnum", String.valueOf(tickets));
        });

        s.route("my/resinfo", true, c -> {
            if (c.form.containsKey("nickname")) {
                c.user.nickname = c.need("nickname", "请输入昵称");
            } else {
                c.user.avatar = c.need("avatar", "请上传头像");
            }
            return Reply.ok("修改成功", null);
        });

        s.route("api/upload", true, c -> {
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) throw new Fail("请选择图片");
            String name = c.fileNames.getOrDefault("file", "");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            if (!ext.matches("png|jpg|jpeg|gif|webp")) ext = "png";
            String path = "upload/" + c.user.id + "_" + st.nextId() + "." + ext;
            st.uploads.put(path, file);
            return Reply.ok("上传成功", path);
        });

        // ---- addresses ----

        s.route("address/getonlion", true, c -> {
            Address a = st.defaultAddress(c.user);
            return a == null ? map() : address(a);
        });

        s.route("address/listt", true, c -> {
            if (c.user.addresses.isEmpty()) return Reply.empty("暂无收货地址");
            List<Object> list = new ArrayList<>();
            for (Address a : c.user.addresses) list.add(address(a));
            return list;
        });

        s.route("address/address", true, c -> {
            Address a = new Address();
            a.id = st.nextId();
            fill(a, c);
            c.user.addresses.add(a);
            if ("1".equals(c.p("on")) || st.defaultAddress(c.user) == null) makeDefault(c.user, a);
            return Reply.ok("添加成功", a.id);
        });

        s.route("address/uaddress", true, c -> {
            Address a = find(c);
            fill(a, c);
            return Reply.ok("修改成功", a.id);
        });

        s.route("address/getaddress", true, c -> address(find(c)));

        s.route("address/onlion", true, c -> {
            makeDefault(c.user, find(c));
            return Reply.ok("设置成功", null);
        });

        s.route("address/del", true, c -> {
            Address a = find(c);
            c.user.addresses.remove(a);
            if (a.def && !c.user.addresses.isEmpty()) makeDefault(c.user, c.user.addresses.get(0));
            return Reply.ok("删除成功", null);
        });
    }

    /** Checks and uses up the SMS code last sent to the phone. */
    private static void checkCode(Store st, String phone, String code) {
        String[] sms = st.smsCodes.get(phone);
        if (sms == null) throw new Fail("请先获取验证码");
        if (System.currentTimeMillis() - Long.parseLong(sms[1]) > SMS_VALID_MS) throw new Fail("验证码已过期");
        if (!sms[0].equals(code)) throw new Fail("验证码错误");
        st.smsCodes.remove(phone);
    }

    static Map<String, Object> address(Address a) {
        return map("id", a.id, "name", a.name, "phone", a.phone, "prov", a.prov, "city", a.city,
                "map_address", a.mapAddress, "onlion", a.def ? "1" : "0");
    }

    private static void fill(Address a, Call c) {
        a.name = c.need("name", "请填写联系人");
        a.phone = c.need("phone", "请填写联系人电话");
        a.prov = c.need("prov", "请选择你所在的区域");
        a.mapAddress = c.need("map_address", "请填写详细地址");
        a.city = c.p("city");
    }

    private static Address find(Call c) {
        String id = c.need("aid", "请选择地址");
        for (Address a : c.user.addresses) if (a.id.equals(id)) return a;
        throw new Fail("地址不存在");
    }

    private static void makeDefault(User u, Address a) {
        for (Address other : u.addresses) other.def = other == a;
    }
}
