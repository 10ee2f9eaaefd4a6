// Replacement of the shop's server for this build: its state, held in memory and seeded from seed.json
// (a plain data file beside this class). Tests read and set it through the public fields below.
package server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    public static class Cate { public String id, name; }

    public static class Sku { public String id, skuv, img; public int num, sales; }

    public static class Goods {
        public String id, cate, name, img, content;
        public BigDecimal price, level, partner;
        public List<Sku> skus = new ArrayList<>();

        public int sales() { return skus.stream().mapToInt(s -> s.sales).sum(); }

        public int stock() { return skus.stream().mapToInt(s -> s.num).sum(); }
    }

    public static class Banner { public String id, type, file, title, content; public int num; }

    public static class News { public String id, cate, title, path, content, addtime; public int num; }

    public static class Notice { public String id, title, content, addtime; }

    public static class Partner { public String file, link; }

    public static class Question { public String id, name, content; }

    public static class Version {
        public String id, version, force, content, apk, addtime;
        public int versions;
    }

    public static class Address {
        public String id, name, phone, city, prov, mapAddress;
        public boolean def;
    }

    public static class CartLine { public String id, gid, skuId; public int num; }

    public static class History { public String id, word; }

    /** type 1 = the member/partner price coupon (price = yuan off per piece), 2 = the family-price coupon. */
    public static class Coupon { public String id; public int type; public BigDecimal price; public int tnum; }

    /** type 1 = dividend record, 2 = withdrawal record. */
    public static class Bonus { public int type; public String desc, addtime; public BigDecimal money; }

    public static class Card { public String id, name, code, bank; }

    public static class User {
        public String id, phone, password, nickname, avatar, role;
        public BigDecimal balance = BigDecimal.ZERO;
        public Card card;
        public String rewardAid, rewardTime;   // the VIP reward application (my/apply)
        public List<Address> addresses = new ArrayList<>();
        public List<CartLine> cart = new ArrayList<>();
        public List<History> history = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Bonus> bonus = new ArrayList<>();
        public Set<String> readNotices = new HashSet<>();

        public boolean isPartner() { return "3".equals(role) || "4".equals(role); }
    }

    public static class OrderLine {
        public String gid, skuId, skuv, name, gimg;
        public BigDecimal price;
        public int num;
    }

    /** status: "1" unpaid, "2" to ship, "3" to receive, "4" finished, "0" cancelled. type: "1" WeChat, "2" Alipay. */
    public static class Order {
        public String id, number, userId, status = "1", type = "", addtime, paytime = "", remark = "";
        public String uname, phone, address;
        public List<OrderLine> lines = new ArrayList<>();
        public BigDecimal zong, sale, yun, money;
        public String couponId;
        public int couponUsed;
        public boolean submitted, deleted;
    }

    /** A payment started by a pay path. kind "order" (oid set) or "apply" (a VIP/partner application, role set). */
    public static class Payment {
        public String pid, kind, oid, userId, channel, role, name, phone, address, card, addtime;
        public BigDecimal money;
        public boolean paid;
    }

    // ---- seeded from seed.json ----
    public String servicePhone;
    public BigDecimal freightFee, freeOver, vipPrice, partnerPrice, bonusRate;
    public int goodsPageSize = 6;
    public String wxAppid, wxPartnerid, aliAppid, payKey;
    public Version version;
    public Map<String, String> pages = new HashMap<>();
    public Map<String, List<Coupon>> coupons = new HashMap<>();
    public List<Cate> goodsCategories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Cate> newsCategories = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Partner> partners = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<User> users = new ArrayList<>();

    // ---- made at run time ----
    public final transient List<Order> orders = new ArrayList<>();
    public final transient Map<String, Payment> payments = new LinkedHashMap<>();
    final transient Map<String, String> tokens = new HashMap<>();          // token -> user id
    final transient Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, epoch ms}
    final transient Map<String, byte[]> uploads = new HashMap<>();
    private final transient AtomicInteger seq = new AtomicInteger(1000);
    private final transient SecureRandom random = new SecureRandom();

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) throw new IllegalStateException("server/seed.json is not on the class path");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String nextId() { return String.valueOf(seq.incrementAndGet()); }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String randomHex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    // ---- look-ups (public ones are the test surface) ----

    public User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    public List<Order> orders(String phone) {
        User u = user(phone);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (u != null && o.userId.equals(u.id)) list.add(o);
        return list;
    }

    public Payment payment(String pid) { return payments.get(pid); }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    Sku sku(Goods g, String skuId, String skuv) {
        for (Sku s : g.skus) if (skuId != null && !skuId.isEmpty() && s.id.equals(skuId)) return s;
        for (Sku s : g.skus) if (skuv != null && !skuv.isEmpty() && s.skuv.equals(skuv)) return s;
        return null;
    }

    Cate goodsCate(String id) {
        for (Cate c : goodsCategories) if (c.id.equals(id)) return c;
        return null;
    }

    /** The unit price the user pays: VIP price for VIPs, partner price for partners, else the market price. */
    BigDecimal priceFor(User u, Goods g) {
        if ("2".equals(u.role)) return g.level;
        if (u.isPartner()) return g.partner;
        return g.price;
    }

    String issueToken(User u) {
        String token = randomHex(32);
        tokens.put(token, u.id);
        return token;
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    Address defaultAddress(User u) {
        for (Address a : u.addresses) if (a.def) return a;
        return null;
    }

    /** Pieces bought in the user's paid orders, the user centre's "onum" and my/tj's "num". */
    int boughtPieces(User u) {
        int n = 0;
        for (Order o : orders) {
            if (!o.userId.equals(u.id) || !isPaid(o)) continue;
            for (OrderLine l : o.lines) n += l.num;
        }
        return n;
    }

    static boolean isPaid(Order o) { return "2".equals(o.status) || "3".equals(o.status) || "4".equals(o.status); }
}
