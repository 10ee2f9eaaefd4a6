// Replacement of the shop's server for this build: payments (WeChat and Alipay requests for orders and for
// VIP/partner applications, and the payment notify path that alone marks things paid), coupons, bonus records,
// bank card, withdrawals and the VIP reward application.
package server;

import static server.ShopServer.map;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.ShopServer.Call;
import server.ShopServer.Fail;
import server.ShopServer.Reply;
import server.Store.Address;
import server.Store.Bonus;
import server.Store.Card;
import server.Store.Coupon;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Payment;
import server.Store.User;

final class MoneyApi {
    private static final long PAY_WINDOW_MS = 30 * 60 * 1000;   // the app closes unpaid orders after 30 minutes
    private static final int BONUS_PAGE = 10;

    private MoneyApi() { }

    static void register(ShopServer s) {
        Store st = s.store();

        s.route("pay/pay", true, c -> wxReply(st, orderPayment(st, c, "1")));
        s.route("alipay/alipay", true, c -> aliReply(st, orderPayment(st, c, "2")));
        s.route("payml/pay", true, c -> wxReply(st, applyPayment(st, c, "1")));
        s.route("alipayml/alipay", true, c -> aliReply(st, applyPayment(st, c, "2")));

        // Called by the payment service (here: tests) when a payment went through.
        s.route("notify/pay", false, c -> {
            Payment p;
            if (!c.p("pid").isEmpty()) {
                p = st.payment(c.p("pid"));
                if (p == null) throw new Fail("支付单不存在");
            } else {
                Order o = st.order(c.need("oid", "参数错误"));
                if (o == null) throw new Fail("订单不存在");
                p = null;
                for (Payment q : st.payments.values()) if (o.id.equals(q.oid)) p = q;
                if (p == null) p = newPayment(st, "order", o.userId, "1", o.money);
                p.oid = o.id;
            }
            if (p.paid) throw new Fail("已支付");
            if ("order".equals(p.kind)) {
                Order o = st.order(p.oid);
                if (!"1".equals(o.status)) throw new Fail("订单状态不正确");
                o.status = "2";
                o.type = p.channel;
                o.paytime = Store.now();
                for (OrderLine l : o.lines) {
                    st.sku(st.goods(l.gid), l.skuId, null).sales += l.num;
                }
            } else {
                User u = st.userById(p.userId);
                u.role = p.role;
                for (Coupon t : st.coupons.getOrDefault(p.role, List.of())) {
                    Coupon mine = new Coupon();
                    mine.id = st.nextId();
                    mine.type = t.type;
                    mine.price = t.price;
                    mine.tnum = t.tnum;
                    u.coupons.add(mine);
                }
            }
            p.paid = true;
            s.log("Payment " + p.pid + " paid (" + p.kind + ", " + Store.money(p.money) + ")");
            return Reply.ok("success", p.pid);
        });

        s.route("my/ticket", true, c -> {
            if (c.user.coupons.isEmpty()) return Reply.empty("暂无优惠券");
            List<Object> list = new ArrayList<>();
            for (Coupon t : c.user.coupons) {
                list.add(map("id", t.id, "type", t.type, "price", Store.money(t.price), "tnum", String.valueOf(t.tnum)));
            }
            return map("data", list);
        });

        s.route("my/bonus", true, c -> {
            int type = c.num("type", 1);
            if (type != 1 && type != 2) throw new Fail("参数type不正确");
            int page = Math.max(1, c.num("page", 1));
            List<Bonus> all = new ArrayList<>();
            for (Bonus b : c.user.bonus) if (b.type == type) all.add(b);
            List<Object> list = new ArrayList<>();
            for (Bonus b : ShopApi.slice(all, page, BONUS_PAGE)) {
                list.add(map("desc", b.desc, "addtime", b.addtime, "money", Store.money(b.money)));
            }
            return map("money", Store.money(c.user.balance), "page", map("page", page, "total", all.size()), "data", list);
        });

        s.route("my/tx", true, c -> {
            Card card = c.user.card;
            return map("code", card == null ? null : map("id", card.id, "code", card.code, "bank", card.bank),
                    "money", Store.money(c.user.balance));
        });

        s.route("my/deposit", true, c -> {
            String tid = c.need("tid", "请添加银行卡");
            Card card = c.user.card;
            if (card == null || !card.id.equals(tid)) throw new Fail("银行卡不存在");
            BigDecimal money;
            try {
                money = new BigDecimal(c.need("money", "请输入提现金额"));
            } catch (NumberFormatException e) {
                throw new Fail("请输入正确的提现金额");
            }
            if (money.signum() <= 0 || money.scale() > 2) throw new Fail("请输入正确的提现金额");
            if (money.compareTo(c.user.balance) > 0) throw new Fail("提现金额超过可提现余额");
            c.user.balance = c.user.balance.subtract(money);
            Bonus b = new Bonus();
            b.type = 2;
            b.desc = "提现到" + card.bank + "（尾号" + card.code.substring(Math.max(0, card.code.length() - 4)) + "）";
            b.addtime = Store.now();
            b.money = money;
            c.user.bonus.add(0, b);
            return Reply.ok("提现成功", Store.money(c.user.balance));
        });

        s.route("my/yin", true, c -> {
            Card card = c.user.card;
            if (card == null) throw new Fail("还未绑定银行卡");
            return map("id", card.id, "name", card.name, "code", card.code, "bank", card.bank);
        });

        s.route("my/code", true, c -> {
            String name = c.need("name", "请填写真实姓名");
            String code = c.need("code", "请填写银行卡号").replace(" ", "");
            String bank = c.need("bank", "请填写开户行");
            Card card = c.user.card != null ? c.user.card : new Card();
            if (card.id == null) card.id = st.nextId();
            card.name = name;
            card.code = code;
            card.bank = bank;
            c.user.card = card;
            return Reply.ok("保存成功", card.id);
        });

        s.route("my/apply", true, c -> {
            String aid = c.need("aid", "请选择收货地址");
            if (!"2".equals(c.user.role)) throw new Fail("只有会员可以申请奖励");
            if (c.user.rewardAid != null) throw new Fail("奖励已申请，请勿重复申请");
            Address address = null;
            for (Address a : c.user.addresses) if (a.id.equals(aid)) address = a;
            if (address == null) throw new Fail("收货地址不存在");
            c.user.rewardAid = address.id;
            c.user.rewardTime = Store.now();
            return Reply.ok("申请成功", null);
        });
    }

    private static Payment newPayment(Store st, String kind, String userId, String channel, BigDecimal money) {
        Payment p = new Payment();
        p.pid = "P" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + st.nextId();
        p.kind = kind;
        p.userId = userId;
        p.channel = channel;
        p.money = money;
        p.addtime = Store.now();
        st.payments.put(p.pid, p);
        return p;
    }

    private static Payment orderPayment(Store st, Call c, String channel) {
        Order o = st.order(c.need("oid", "参数错误"));
        if (o == null || !o.userId.equals(c.user.id) || o.deleted) throw new Fail("订单不存在");
        if (!"1".equals(o.status)) throw new Fail("订单已支付或已取消");
        long age = System.currentTimeMillis() - LocalDateTime.parse(o.addtime.replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        if (age > PAY_WINDOW_MS) throw new Fail("订单支付超时，已关闭");
        Payment p = newPayment(st, "order", c.user.id, channel, o.money);
        p.oid = o.id;
        return p;
    }

    /** A VIP (role "2") or partner (role "3") application, paid through payml/pay or alipayml/alipay. */
    private static Payment applyPayment(Store st, Call c, String channel) {
        String role = c.need("role", "请选择开通类型");
        if (!role.equals("2") && !role.equals("3")) throw new Fail("开通类型不正确");
        if (c.user.isPartner()) throw new Fail("您已是合伙人");
        if (role.equals("2") && "2".equals(c.user.role)) throw new Fail("您已是会员");
        String name = c.need("name", "请填写姓名");
        String phone = c.need("phone", "请填写电话");
        String address = c.need("address", "请填写地址");
        if (role.equals("3")) c.need("card", "请填写身份证号");
        Payment p = newPayment(st, "apply", c.user.id, channel, role.equals("2") ? st.vipPrice : st.partnerPrice);
        p.role = role;
        p.name = name;
        p.phone = phone;
        p.address = address;
        p.card = c.p("card");
        return p;
    }

    /** The fields the app hands to WeChat, at top level; the prepay id is the payment id. */
    private static Reply wxReply(Store st, Payment p) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", st.wxAppid);
        fields.put("partnerid", st.wxPartnerid);
        fields.put("prepayid", p.pid);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", st.randomHex(32));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Unlike WeChat Pay, whose app-pay sign is an MD5 or HMAC-SHA256 over these sorted pairs
        // with the merchant's API key, this stub uses a plain SHA-256 digest, so WeChat would not
        // accept the sign; the uppercase hex matches WeChat's form.
        fields.put("sign", sign(fields, st.payKey).toUpperCase());
        Reply r = Reply.ok("success", p.pid);
        r.top.putAll(fields);
        return r;
    }

    /** data = the Alipay order string; out_trade_no is the payment id. */
    private static Reply aliReply(Store st, Payment p) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", st.aliAppid);
        fields.put("method", "alipay.trade.app.pay");
        fields.put("charset", "utf-8");
        fields.put("sign_type", "RSA2");
        fields.put("version", "1.0");
        fields.put("timestamp", Store.now());
        fields.put("biz_content", "{\"out_trade_no\":\"" + p.pid + "\",\"total_amount\":\"" + Store.money(p.money)
                + "\",\"subject\":\"" + ("order".equals(p.kind) ? "商品订单" : "2".equals(p.role) ? "开通会员" : "开通合伙人")
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        // With sign_type RSA2, Alipay expects a Base64 SHA256withRSA signature made with the
        // merchant's private key; this stub puts a hex SHA-256 digest of the pairs and payKey here
        // instead, which Alipay would not verify.
        String sign = sign(fields, st.payKey);
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            b.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        b.append("sign=").append(sign);
        return Reply.ok("success", b.toString());
    }

    /** SHA-256 over the sorted key=value pairs and the key (a stand-in for the real signatures). */
    private static String sign(Map<String, String> sorted, String key) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        b.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
