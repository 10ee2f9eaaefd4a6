// Replacement of the shop's server for this build: goods, search and its history, the cart, orders (made from
// goods or cart lines, submitted, listed, cancelled, confirmed, deleted) and the purchase statistics.
package server;

import static server.ShopServer.map;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer.Call;
import server.ShopServer.Fail;
import server.ShopServer.Reply;
import server.Store.Address;
import server.Store.Bonus;
import server.Store.CartLine;
import server.Store.Coupon;
import server.Store.Goods;
import server.Store.History;
import server.Store.Order;
import server.Store.OrderLine;
import server.Store.Sku;
import server.Store.User;

final class ShopApi {
    private static final int HISTORY_MAX = 10;

    private ShopApi() { }

    static void register(ShopServer s) {
        Store st = s.store();

        // ---- goods ----

        s.route("goods/cate", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Store.Cate cate : st.goodsCategories) list.add(map("id", cate.id, "name", cate.name));
            return list;
        });

        s.route("goods/goods", true, c -> {
            String cate = c.need("id", "请选择分类");
            if (st.goodsCate(cate) == null) throw new Fail("分类不存在");
            int page = Math.max(1, c.num("page", 1));
            List<Goods> all = new ArrayList<>();
            for (Goods g : st.goods) if (g.cate.equals(cate)) all.add(g);
            List<Object> list = new ArrayList<>();
            for (Goods g : slice(all, page, st.goodsPageSize)) list.add(goodsRow(g, c));
            return map("page", map("page", page, "total", all.size()), "data", list);
        });

        s.route("goods/sou", true, c -> {
            String word = c.p("word");
            if (word.isEmpty()) return Reply.empty("请输入搜索内容");
            addHistory(st, c.user, word);
            List<Object> list = new ArrayList<>();
            for (Goods g : st.goods) {
                if (g.name.toLowerCase().contains(word.toLowerCase())) {
                    list.add(map("id", g.id, "name", g.name, "img", c.url(g.img),
                            "price", Store.money(st.priceFor(c.user, g))));
                }
            }
            return list;
        });

        s.route("goods/history", true, c -> {
            if (c.user.history.isEmpty()) return Reply.empty("暂无搜索记录");
            List<Object> list = new ArrayList<>();
            for (History h : c.user.history) list.add(map("id", h.id, "word", h.word));
            return list;
        });

        s.route("goods/delHistory", true, c -> {
            List<String> ids = ids(c, "请选择记录");
            if (!c.user.history.removeIf(h -> ids.contains(h.id))) throw new Fail("记录不存在");
            return Reply.ok("删除成功", null);
        });

        s.route("goods/detail", true, c -> {
            Goods g = goods(st, c.need("id", "参数错误"));
            Map<String, Object> m = goodsRow(g, c);
            m.put("num", String.valueOf(g.stock()));
            m.put("content", g.content);
            return m;
        });

        s.route("goods/skuv", true, c -> {
            Goods g = goods(st, c.need("id", "参数错误"));
            List<Object> list = new ArrayList<>();
            for (Sku k : g.skus) {
                list.add(map("sku", k.id, "skuv", k.skuv, "gimg", c.url(k.img != null ? k.img : g.img),
                        "sales", String.valueOf(k.sales), "num", k.num));
            }
            return map("skuv", list);
        });

        // ---- cart ----

        s.route("car/index", true, c -> {
            Goods g = goods(st, c.need("gid", "参数错误"));
            Sku k = sku(st, g, c.p("sku"), c.p("skuv"));
            int num = c.num("num", 1);
            if (num < 1) throw new Fail("购买数量不能小于1");
            CartLine line = null;
            for (CartLine l : c.user.cart) if (l.gid.equals(g.id) && l.skuId.equals(k.id)) line = l;
            int total = num + (line == null ? 0 : line.num);
            if (total > k.num) throw new Fail("库存不足");
            if (line == null) {
                line = new CartLine();
                line.id = st.nextId();
                line.gid = g.id;
                line.skuId = k.id;
                c.user.cart.add(line);
            }
            line.num = total;
            return Reply.ok("已添加到购物车", line.id);
        });

        s.route("car/llist", true, c -> {
            if (c.user.cart.isEmpty()) return Reply.empty("购物车为空");
            List<Object> list = new ArrayList<>();
            for (CartLine l : c.user.cart) {
                Goods g = st.goods(l.gid);
                Sku k = st.sku(g, l.skuId, null);
                list.add(map("id", l.id, "gid", g.id, "name", g.name, "gimg", c.url(k.img != null ? k.img : g.img),
                        "price", Store.money(g.price), "level", Store.money(g.level), "partner", Store.money(g.partner),
                        "skuv", k.skuv, "num", l.num));
            }
            return map("data", list);
        });

        s.route("car/editcar", true, c -> {
            CartLine l = cartLine(c.user, c.need("id", "参数错误"));
            int num = c.num("num", 0);
            if (num < 1) throw new Fail("购买数量不能小于1");
            if (num > st.sku(st.goods(l.gid), l.skuId, null).num) throw new Fail("库存不足");
            l.num = num;
            return Reply.ok("修改成功", null);
        });

        s.route("car/delete", true, c -> {
            List<String> ids = ids(c, "请选择商品");
            if (!c.user.cart.removeIf(l -> ids.contains(l.id))) throw new Fail("请选择商品");
            return Reply.ok("删除成功", null);
        });

        s.route("car/num", true, c -> String.valueOf(c.user.cart.size()));

        // ---- orders ----

        s.route("order/index", true, c -> {
            Goods g = goods(st, c.need("gid", "参数错误"));
            Sku k = sku(st, g, null, c.p("skuv"));
            int num = c.num("num", 1);
            if (num < 1) throw new Fail("购买数量不能小于1");
            Address a = address(c);
            OrderLine line = line(st, c.user, g, k, num);
            Order o = createOrder(st, c.user, List.of(line), a);
            o.remark = c.p("content");
            return Reply.ok("下单成功", o.id);
        });

        s.route("order/shop", true, c -> {
            List<String> ids = ids(c, "请选择商品");
            Address a = address(c);
            List<CartLine> picked = new ArrayList<>();
            for (String id : ids) picked.add(cartLine(c.user, id));
            List<OrderLine> lines = new ArrayList<>();
            for (CartLine l : picked) {
                Goods g = st.goods(l.gid);
                lines.add(line(st, c.user, g, st.sku(g, l.skuId, null), l.num));
            }
            Order o = createOrder(st, c.user, lines, a);
            c.user.cart.removeAll(picked);
            return Reply.ok("下单成功", o.id);
        });

        s.route("order/getinfo", true, c -> {
            Order o = order(st, c.user, c.need("id", "参数错误"));
            Map<String, Object> m = orderMoney(o, c);
            m.put("uname", o.uname);
            m.put("phone", o.phone);
            m.put("address", o.address);
            return m;
        });

        s.route("order/submit", true, c -> {
            Order o = order(st, c.user, c.need("oid", "参数错误"));
            if (!"1".equals(o.status)) throw new Fail("订单已提交");
            o.remark = c.p("content");
            o.submitted = true;
            return Reply.ok("提交成功", o.id);
        });

        s.route("my/olist", true, c -> {
            String status = c.p("status").isEmpty() ? "5" : c.p("status");
            if (!status.matches("[1-5]")) throw new Fail("订单状态不正确");
            int page = Math.max(1, c.num("page", 1));
            int size = Math.max(1, c.num("num", 10));
            List<Order> all = new ArrayList<>();
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                Order o = st.orders.get(i);
                if (o.userId.equals(c.user.id) && listed(o) && ("5".equals(status) || o.status.equals(status))) all.add(o);
            }
            if (all.isEmpty()) return Reply.empty("暂无订单");
            List<Object> list = new ArrayList<>();
            for (Order o : slice(all, page, size)) {
                list.add(map("id", o.id, "number", o.number, "status", Integer.parseInt(o.status), "type", o.type,
                        "money", Store.money(o.money), "addtime", o.addtime, "goods", goodsLines(o, c)));
            }
            return map("page", map("page", page, "num", size, "total", all.size()), "data", list);
        });

        s.route("my/odetail", true, c -> {
            Order o = order(st, c.user, c.need("id", "参数错误"));
            Map<String, Object> m = orderMoney(o, c);
            m.put("id", o.id);
            m.put("number", o.number);
            m.put("status", o.status);
            m.put("type", o.type);
            m.put("addtime", o.addtime);
            m.put("paytime", o.paytime);
            m.put("uname", o.uname);
            m.put("phone", o.phone);
            m.put("address", o.address);
            m.put("content", o.remark);
            return m;
        });

        s.route("my/del", true, c -> {
            Order o = order(st, c.user, c.need("id", "参数错误"));
            if (!"1".equals(o.status)) throw new Fail("只能取消待付款的订单");
            cancel(st, o);
            return Reply.ok("订单已取消", null);
        });

        s.route("my/submit", true, c -> {
            Order o = order(st, c.user, c.need("id", "参数错误"));
            if (!"3".equals(o.status)) throw new Fail("订单还未发货");
            o.status = "4";
            if (c.user.isPartner()) dividend(st, c.user, o);
            return Reply.ok("已确认收货", null);
        });

        s.route("my/delorder", true, c -> {
            Order o = order(st, c.user, c.need("id", "参数错误"));
            if (!"4".equals(o.status)) throw new Fail("只能删除已完成的订单");
            o.deleted = true;
            return Reply.ok("删除成功", null);
        });

        s.route("my/tj", true, c -> {
            Map<String, Map<String, Object>> cates = new LinkedHashMap<>();
            Map<String, List<Object>> cateGoods = new LinkedHashMap<>();
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Order o : st.orders) {
                if (!o.userId.equals(c.user.id) || !Store.isPaid(o)) continue;
                for (OrderLine l : o.lines) {
                    Goods g = st.goods(l.gid);
                    if (!cates.containsKey(g.cate)) {
                        cateGoods.put(g.cate, new ArrayList<>());
                        cates.put(g.cate, map("cate", st.goodsCate(g.cate).name, "cnum", 0, "goods", cateGoods.get(g.cate)));
                    }
                    Map<String, Object> cate = cates.get(g.cate);
                    cate.put("cnum", (Integer) cate.get("cnum") + l.num);
                    if (!rows.containsKey(g.id)) {
                        rows.put(g.id, map("id", g.id, "name", g.name, "img", c.url(g.img), "gnum", 0));
                        cateGoods.get(g.cate).add(rows.get(g.id));
                    }
                    rows.get(g.id).put("gnum", (Integer) rows.get(g.id).get("gnum") + l.num);
                }
            }
            return map("num", String.valueOf(st.boughtPieces(c.user)), "data", new ArrayList<>(cates.values()));
        });
    }

    // ---- helpers ----

    /** The comma-separated ids in form field "id", without blanks and repeats. */
    private static List<String> ids(Call c, String msg) {
        List<String> ids = new ArrayList<>();
        for (String id : c.p("id").split(",")) if (!id.isBlank() && !ids.contains(id.trim())) ids.add(id.trim());
        if (ids.isEmpty()) throw new Fail(msg);
        return ids;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static Map<String, Object> goodsRow(Goods g, Call c) {
        return map("id", g.id, "name", g.name, "img", c.url(g.img), "price", Store.money(g.price),
                "level", Store.money(g.level), "partner", Store.money(g.partner), "sales", String.valueOf(g.sales()));
    }

    private static void addHistory(Store st, User u, String word) {
        u.history.removeIf(h -> h.word.equals(word));
        History h = new History();
        h.id = st.nextId();
        h.word = word;
        u.history.add(0, h);
        while (u.history.size() > HISTORY_MAX) u.history.remove(u.history.size() - 1);
    }

    private static Goods goods(Store st, String id) {
        Goods g = st.goods(id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /** The SKU by id, else by its text; with neither given, the goods' only SKU. */
    private static Sku sku(Store st, Goods g, String id, String text) {
        if ("null".equals(id)) id = "";
        if ("null".equals(text)) text = "";
        Sku k = st.sku(g, id, text);
        if (k == null && (id == null || id.isEmpty()) && text.isEmpty() && g.skus.size() == 1) k = g.skus.get(0);
        if (k == null) throw new Fail("请选择规格");
        return k;
    }

    private static CartLine cartLine(User u, String id) {
        for (CartLine l : u.cart) if (l.id.equals(id)) return l;
        throw new Fail("购物车商品不存在");
    }

    private static Address address(Call c) {
        String aid = c.need("aid", "请选择收货地址");
        for (Address a : c.user.addresses) if (a.id.equals(aid)) return a;
        throw new Fail("收货地址不存在");
    }

    private static OrderLine line(Store st, User u, Goods g, Sku k, int num) {
        if (num > k.num) throw new Fail(g.name + "(" + k.skuv + ")库存不足");
        OrderLine l = new OrderLine();
        l.gid = g.id;
        l.skuId = k.id;
        l.skuv = k.skuv;
        l.name = g.name;
        l.gimg = k.img != null ? k.img : g.img;
        l.price = st.priceFor(u, g);
        l.num = num;
        return l;
    }

    /**
     * An unpaid order: lines at the user's price, one member/partner coupon (type 1) off per piece while they
     * last, freight below the free-shipping amount. Stock is taken now and given back on cancel.
     */
    private static Order createOrder(Store st, User u, List<OrderLine> lines, Address a) {
        Order o = new Order();
        o.id = st.nextId();
        o.number = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        o.userId = u.id;
        o.addtime = Store.now();
        o.uname = a.name;
        o.phone = a.phone;
        o.address = a.prov + a.mapAddress;
        o.lines.addAll(lines);
        int pieces = 0;
        BigDecimal zong = BigDecimal.ZERO;
        for (OrderLine l : lines) {
            zong = zong.add(l.price.multiply(BigDecimal.valueOf(l.num)));
            pieces += l.num;
        }
        BigDecimal sale = BigDecimal.ZERO;
        for (Coupon t : u.coupons) {
            if (t.type != 1 || t.tnum <= 0 || u.role.equals("1")) continue;
            int used = Math.min(t.tnum, pieces);
            sale = t.price.multiply(BigDecimal.valueOf(used)).min(zong);
            t.tnum -= used;
            o.couponId = t.id;
            o.couponUsed = used;
            break;
        }
        o.zong = zong;
        o.sale = sale;
        o.yun = zong.compareTo(st.freeOver) >= 0 ? BigDecimal.ZERO : st.freightFee;
        o.money = zong.subtract(sale).add(o.yun);
        for (OrderLine l : lines) st.sku(st.goods(l.gid), l.skuId, null).num -= l.num;
        st.orders.add(o);
        return o;
    }

    private static void cancel(Store st, Order o) {
        o.status = "0";
        for (OrderLine l : o.lines) st.sku(st.goods(l.gid), l.skuId, null).num += l.num;
        User u = st.userById(o.userId);
        for (Coupon t : u.coupons) if (t.id.equals(o.couponId)) t.tnum += o.couponUsed;
        o.couponUsed = 0;
    }

    /** A partner earns a dividend of bonusRate on the amount of each of their own finished orders. */
    private static void dividend(Store st, User u, Order o) {
        BigDecimal money = o.money.multiply(st.bonusRate).setScale(2, java.math.RoundingMode.HALF_UP);
        if (money.signum() <= 0) return;
        Bonus b = new Bonus();
        b.type = 1;
        b.desc = "订单分红（" + o.number + "）";
        b.addtime = Store.now();
        b.money = money;
        u.bonus.add(0, b);
        u.balance = u.balance.add(money);
    }

    private static boolean listed(Order o) { return !o.deleted && !"0".equals(o.status); }

    private static Order order(Store st, User u, String id) {
        Order o = st.order(id);
        if (o == null || !o.userId.equals(u.id) || o.deleted) throw new Fail("订单不存在");
        return o;
    }

    private static List<Object> goodsLines(Order o, Call c) {
        List<Object> list = new ArrayList<>();
        for (OrderLine l : o.lines) {
            list.add(map("gid", l.gid, "gimg", c.url(l.gimg), "name", l.name, "skuv", l.skuv,
                    "price", Store.money(l.price), "num", String.valueOf(l.num)));
        }
        return list;
    }

    private static Map<String, Object> orderMoney(Order o, Call c) {
        return map("goods", goodsLines(o, c), "zong", Store.money(o.zong),
                "sale", o.sale.signum() == 0 ? "0" : Store.money(o.sale),
                "yun", Store.money(o.yun), "money", Store.money(o.money));
    }
}
