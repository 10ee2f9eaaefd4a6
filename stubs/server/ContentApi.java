// Replacement of the shop's server for this build: the shop's content (index/*: banners, notices, partner links,
// news; the version record; the agreement, privacy, about-us, partner and VIP pages; common questions; the
// customer-service phone).
package server;

import static server.ShopServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.ShopServer.Call;
import server.ShopServer.Fail;
import server.ShopServer.Reply;
import server.Store.Banner;
import server.Store.Cate;
import server.Store.News;
import server.Store.Notice;
import server.Store.Partner;
import server.Store.Question;

final class ContentApi {
    private static final int HOME_NEWS = 5;

    private ContentApi() { }

    static void register(ShopServer s) {
        Store st = s.store();

        s.route("login/versions", true, c -> {
            Store.Version v = st.version;
            return map("id", v.id, "andriod_version", v.version, "andriod_apk", c.url(v.apk), "andriod_force", v.force,
                    "andriod_content", v.content, "addtime", v.addtime, "versions", v.versions);
        });
        // The two agreements are read from the login screen too, before any token exists.
        s.route("login/privacy", false, c -> page(st, "privacy"));
        s.route("login/agreement", false, c -> page(st, "agreement"));
        s.route("my/us", true, c -> page(st, "about"));
        s.route("my/partner", true, c -> page(st, "partner"));
        s.route("my/level", true, c -> page(st, "vip"));
        s.route("my/phone", true, c -> map("mobile", st.servicePhone));

        s.route("my/getqlist", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Question q : st.questions) list.add(map("id", q.id, "name", q.name));
            return list;
        });
        s.route("my/qdetail", true, c -> {
            String id = c.need("id", "请选择问题");
            for (Question q : st.questions) if (q.id.equals(id)) return map("id", q.id, "name", q.name, "content", q.content);
            throw new Fail("问题不存在");
        });

        s.route("index/show", false, c -> {
            List<Object> list = new ArrayList<>();
            for (Banner b : st.banners) list.add(map("id", b.id, "type", b.type, "title", b.title, "file", c.url(b.file)));
            return list;
        });
        s.route("index/shows", false, c -> {
            String id = c.need("id", "参数错误");
            for (Banner b : st.banners) {
                if (!b.id.equals(id)) continue;
                b.num++;
                return map("id", b.id, "title", b.title, "num", String.valueOf(b.num), "content", b.content);
            }
            throw new Fail("内容不存在");
        });

        s.route("index/partner", false, c -> {
            List<Object> list = new ArrayList<>();
            for (Partner p : st.partners) list.add(map("file", c.url(p.file), "link", p.link));
            return list;
        });

        s.route("index/notice", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : st.notices) list.add(map("id", n.id, "title", n.title));
            return list;
        });
        s.route("index/notices", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : st.notices) {
                list.add(map("id", n.id, "title", n.title, "content", plain(n.content), "addtime", n.addtime,
                        "status", c.user.readNotices.contains(n.id) ? "1" : "0"));
            }
            return list;
        });
        s.route("index/see", true, c -> {
            String id = c.need("id", "参数错误");
            for (Notice n : st.notices) {
                if (!n.id.equals(id)) continue;
                c.user.readNotices.add(n.id);
                return map("id", n.id, "title", n.title, "addtime", n.addtime, "content", n.content);
            }
            throw new Fail("公告不存在");
        });

        s.route("index/news", false, c -> {
            List<Object> list = new ArrayList<>();
            for (News n : st.news) if (list.size() < HOME_NEWS) list.add(news(n, c));
            return list;
        });
        s.route("index/cate", false, c -> {
            List<Object> list = new ArrayList<>();
            for (Cate cate : st.newsCategories) list.add(map("id", cate.id, "name", cate.name));
            return list;
        });
        s.route("index/catenews", false, c -> {
            String id = c.need("id", "请选择分类");
            if (st.newsCategories.stream().noneMatch(cate -> cate.id.equals(id))) throw new Fail("分类不存在");
            List<Object> list = new ArrayList<>();
            for (News n : st.news) if (n.cate.equals(id)) list.add(news(n, c));
            return list.isEmpty() ? Reply.empty("暂无新闻") : map("list", list);
        });
        s.route("index/newdetail", false, c -> {
            String id = c.need("id", "参数错误");
            for (News n : st.news) {
                if (!n.id.equals(id)) continue;
                n.num++;
                return map("id", n.id, "title", n.title, "num", String.valueOf(n.num), "addtime", n.addtime,
                        "content", n.content);
            }
            throw new Fail("新闻不存在");
        });
    }

    private static Map<String, Object> page(Store st, String name) {
        String html = st.pages.get(name);
        if (html == null) throw new Fail("内容不存在");
        return map("content", html);
    }

    private static Map<String, Object> news(News n, Call c) {
        return map("id", n.id, "title", n.title, "path", c.url(n.path), "content", plain(n.content),
                "addtime", n.addtime, "num", String.valueOf(n.num));
    }

    /** The text of an HTML snippet, for list rows. */
    static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }
}
