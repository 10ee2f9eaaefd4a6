/*
 * Robolectric tests drive the signed-in home tab and the news and notice screens against an
 * in-process server, reading and changing its `Store` directly. Each test signs in a fresh user,
 * takes the home fragment's view and polls with `idleUntil` until server data shows in the
 * RecyclerViews, the banner pager or the ticker. Store edits that must land while requests are out
 * run inside `synchronized (st)`; the tests expect the server's answers to wait on that monitor.
 * Records a test adds are removed in `finally`, so every other test sees the same shared data.
 */
package com.example.drinksshopapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.drinksshopapp.bean.NewsBean;
import com.example.drinksshopapp.ui.activity.HehuorenActivity;
import com.example.drinksshopapp.ui.activity.MainActivity;
import com.example.drinksshopapp.ui.activity.NewsActivity;
import com.example.drinksshopapp.ui.activity.NoticeActivity;
import com.example.drinksshopapp.ui.activity.VipActivity;
import com.example.drinksshopapp.ui.activity.WebViewActivity;
import com.example.drinksshopapp.ui.adapter.FgVpAdapter;
import com.example.drinksshopapp.ui.dialog.ExitDialog;
import com.example.drinksshopapp.ui.fragment.MainFragment1;
import com.google.android.material.tabs.TabLayout;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** The home tab, banners, partner links, news by tab and notices. */
public class HomeJobsTest extends ShopTest {

    /** Banner, ticker, partner grid and news list from the server; a pull refreshes and stops. */
    @Test
    public void homeShowsServerContentAndPullRefreshes() {
        // Signs in a fresh user and takes the view of the `MainFragment1` found among the
        // activity's fragments.
        View home = home(signIn(newUser("1", false).phone, DEMO_PWD));
        Store st = server().store();
        // Waits for five news rows, one tile per stored partner and a stopped spinner, so the
        // initial load is complete before any count is compared.
        idleUntil("the home tab loaded", () -> rows(home, R.id.recyclerViewBottom).size() == 5
                && rows(home, R.id.recyclerViewTop).size() == st.partners.size() && !refreshing(home));
        assertEquals(st.banners.size(), pager(home).getAdapter().getCount());
        // The ticker starts on the first stored notice, and the first news row shows the first
        // stored news record.
        assertEquals(st.notices.get(0).title, ticker(home));
        assertEquals(st.news.get(0).title, textIn(rows(home, R.id.recyclerViewBottom).get(0), R.id.tvTitle));

        // A pull while the server holds its answers; meanwhile one item more of each kind.
        Store.Banner b = new Store.Banner();
        // These four records exist only for this test; the `finally` block below removes them
        // again.
        b.id = "40";
        b.type = "1";
        b.file = "img/banner/1.png";
        Store.Notice n = new Store.Notice();
        n.title = "新公告";
        n.id = "40";
        Store.Partner p = new Store.Partner();
        p.file = "img/partner/1.png";
        Store.News news = new Store.News();
        news.id = "40";
        news.cate = "1";
        news.title = "新新闻";
        // Filled once, at the moment the layout reports `RefreshFinish`, with banner count, ticker
        // text, partner count and first news title, so the assertion sees the state that existed
        // when the spinner stopped rather than a later one.
        List<Object> atStop = new ArrayList<>();
        SmartRefreshLayout layout = home.findViewById(R.id.refreshLayout);
        // A dynamic proxy implements the whole listener interface with one handler; only
        // `onStateChanged` is acted on and every other callback returns null.
        layout.setOnMultiPurposeListener((OnMultiPurposeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnMultiPurposeListener.class}, (proxy, m, a) -> {
                    // `a[2]` is the third argument of `onStateChanged`, the new state.
                    if (m.getName().equals("onStateChanged") && a[2] == RefreshState.RefreshFinish) {
                        atStop.addAll(List.of(pager(home).getAdapter().getCount(), ticker(home),
                                adapter(home, R.id.recyclerViewTop).getItemCount(),
                                ((NewsBean.DataDTO) adapter(home, R.id.recyclerViewBottom).getItem(0)).getTitle()));
                    }
                    return null;
                }));
        try {
            // Holding the store's monitor while pulling keeps the answers back, so the spinner
            // must still show and the new records are in place before any request is answered.
            synchronized (st) {
                drag(layout, 1000);
                // One second of main-looper time lets the drag's animation run and the refresh
                // requests go out.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertTrue("spinner shows while the answers are out", refreshing(home));
                st.banners.add(b);
                // Notices and news go in at index 0 so they become the ticker's text and the first
                // row; banners and partners are appended. With three banners and four partners
                // already stored, the expected counts become 4 and 5.
                st.notices.add(0, n);
                st.partners.add(p);
                st.news.add(0, news);
            }
            idleUntil("the refresh to stop", () -> !refreshing(home));
            // The expected list follows the order in which the listener adds the four values.
            assertEquals("all four answers in when the spinner stops", List.of(4, n.title, 5, news.title), atStop);
        } finally {
            synchronized (st) {
                st.banners.remove(b);
                st.notices.remove(n);
                st.partners.remove(p);
                st.news.remove(news);
            }
        }
    }

    /** A banner of type 1 opens its page with title and view count; type 2 the VIP page; others the partner page. */
    @Test
    public void bannerOpensByType() {
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        View home = home(main);
        // The pager's adapter is null until the banner data arrives, so it is checked before its
        // count.
        idleUntil("the banner", () -> pager(home).getAdapter() != null && pager(home).getAdapter().getCount() == server().store().banners.size());
        Store.Banner b = server().store().banners.get(0);
        // `num` is the banner's view count; opening the banner page is expected to raise it by one
        // on the server.
        int before = b.num;
        page(home, 0).performClick();
        WebViewActivity page = next(main, WebViewActivity.class);
        idleUntil("the banner page", () -> text(page, R.id.tvContentTitle).equals(b.title));
        assertEquals(before + 1, b.num);
        // Banner pages show the view count and hide the time.
        assertEquals(String.valueOf(b.num), text(page, R.id.tvSee));
        assertTrue(page.findViewById(R.id.tvSee).isShown());
        assertFalse(page.findViewById(R.id.tvTime).isShown());
        // The content is loaded through `loadDataWithBaseURL`, so the shadow's last data, not its
        // last URL, is checked.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains(b.content));

        // The stored banners at positions 1 and 2 are expected to open the VIP page and the
        // partner page.
        page(home, 1).performClick();
        next(main, VipActivity.class);
        page(home, 2).performClick();
        next(main, HehuorenActivity.class);
    }

    /** A partner tile loads its link (https:// added when it has no scheme); an empty link toasts. */
    @Test
    public void partnerLinkOpensOrToasts() {
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        View home = home(main);
        // The store holds four partners; tiles 0 and 2 have links and tile 3 has an empty one.
        idleUntil("the partner grid", () -> rows(home, R.id.recyclerViewTop).size() == 4);
        rows(home, R.id.recyclerViewTop).get(0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("https://www.example.com/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("合作伙伴", text(web, R.id.tvTitle));
        rows(home, R.id.recyclerViewTop).get(2).performClick();
        web = next(main, WebViewActivity.class);
        assertEquals("https://www.example.net", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        rows(home, R.id.recyclerViewTop).get(3).performClick();
        // Idling lets the toast post; no activity may start for an empty link.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("链接为空！！", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** News: tabs from the server, each with its list; an article shows title, views, time and reloads the lists. */
    @Test
    public void newsByTabAndReadingReloadsLists() {
        MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
        View home = home(main);
        idleUntil("the home news", () -> rows(home, R.id.recyclerViewBottom).size() == 5);
        click(main, R.id.tvMoreNes);
        NewsActivity news = next(main, NewsActivity.class);
        TabLayout tabs = news.findViewById(R.id.tabLayout);
        Store st = server().store();
        // One tab per stored category, in store order.
        idleUntil("the tabs", () -> tabs.getTabCount() == st.newsCategories.size());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertEquals(st.newsCategories.get(i).name, tabs.getTabAt(i).getText().toString());
        }
        tabs.getTabAt(1).select();
        // The second category is taken to have id "2"; its list must show that category's titles
        // in store order.
        idleUntil("tab 2's list", () -> titles(news).equals(titlesOf(st, "2")));

        // The first stored record of category 2 is expected to be the first row of the visible
        // list.
        Store.News n = st.news.stream().filter(x -> x.cate.equals("2")).findFirst().get();
        View row = visibleList(news).getChildAt(0);
        row.performClick();
        WebViewActivity page = next(news, WebViewActivity.class);
        idleUntil("the article", () -> text(page, R.id.tvContentTitle).equals(n.title));
        // `n.num` is read after the page opened, so it already holds the raised count.
        assertEquals(String.valueOf(n.num), text(page, R.id.tvSee));
        assertEquals(n.addtime, text(page, R.id.tvTime));
        assertTrue(page.findViewById(R.id.tvSee).isShown() && page.findViewById(R.id.tvTime).isShown());

        // Opening an article is expected to reload both lists, so both show the new count.
        String views = String.valueOf(n.num);
        idleUntil("the tab list reloaded", () -> textIn(visibleList(news).getChildAt(0), R.id.tvSee).equals(views));
        // The home list shows stored news in store order, so the record's index in the store is
        // its row.
        int homeRow = st.news.indexOf(n);
        idleUntil("the home list reloaded",
                () -> textIn(rows(home, R.id.recyclerViewBottom).get(homeRow), R.id.tvSee).equals(views));
    }

    /** The ticker and the notice list open a notice; the list's unread dot goes once a notice is opened. */
    @Test
    public void noticesOpenFromTickerAndList() {
        Store.User u = newUser("1", false);
        MainActivity main = signIn(u.phone, DEMO_PWD);
        View home = home(main);
        Store st = server().store();
        idleUntil("the ticker", () -> st.notices.get(0).title.equals(ticker(home)));
        // The ticker moves on after about three seconds; the shown notice is then found by
        // matching its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));   // the ticker moves on
        Store.Notice shown = st.notices.stream().filter(x -> x.title.equals(ticker(home))).findFirst().get();
        // The identity check proves the ticker left the first notice before it is clicked.
        assertFalse(shown == st.notices.get(0));
        home.findViewById(R.id.tvVertical).performClick();
        WebViewActivity fromTicker = next(main, WebViewActivity.class);
        idleUntil("the ticker's notice", () -> text(fromTicker, R.id.tvContentTitle).equals(shown.title));
        assertEquals("消息详情", text(fromTicker, R.id.tvTitle));
        assertEquals(shown.addtime, text(fromTicker, R.id.tvTime));
        // Notices hide the view count.
        assertFalse(fromTicker.findViewById(R.id.tvSee).isShown());
        // Opening a notice records it as read for this user on the server.
        assertTrue(u.readNotices.contains(shown.id));

        click(main, R.id.layoutVertical);
        // Robolectric records started intents without launching them, so the notice list is built
        // from the recorded intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NoticeActivity> listScreen = Robolectric.buildActivity(NoticeActivity.class, started).setup();
        NoticeActivity list = listScreen.get();
        View screen = list.getWindow().getDecorView();
        idleUntil("the notices", () -> rows(screen, R.id.recyclerView).size() == st.notices.size());
        for (int i = 0; i < st.notices.size(); i++) {
            assertEquals(st.notices.get(i).title, textIn(rows(screen, R.id.recyclerView).get(i), R.id.tvTitle));
            // Every notice except the one opened from the ticker still shows its unread dot.
            assertEquals(st.notices.get(i) != shown, dot(screen, i));
        }
        Store.Notice n = st.notices.get(0);
        rows(screen, R.id.recyclerView).get(0).performClick();
        WebViewActivity page = next(list, WebViewActivity.class);
        idleUntil("the notice", () -> text(page, R.id.tvContentTitle).equals(n.title));
        assertTrue(u.readNotices.contains(n.id));
        // Finishing the page and then pausing and resuming the list mirrors a return to it; the
        // dot is expected to go after that.
        page.finish();   // back to the list
        listScreen.pause().resume();
        idleUntil("the dot gone", () -> !dot(screen, 0));
    }

    // ---- rules and error paths ----

    /** A refresh whose ticker request meets an expired session still stops, with the login dialog up. */
    @Test
    public void refreshStopsWhenOneAnswerFails() throws Exception {
        Store.User u = newUser("1", false);
        MainActivity main = signIn(u.phone, DEMO_PWD);
        View home = home(main);
        idleUntil("the home tab loaded", () -> rows(home, R.id.recyclerViewBottom).size() == 5 && !refreshing(home));
        Store st = server().store();
        // Sessions are dropped and the pull is started under the store's monitor, so the refresh
        // requests meet an expired session.
        synchronized (st) {
            forgetSessions(u);
            drag(home.findViewById(R.id.refreshLayout), 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(refreshing(home));
        }
        idleUntil("the refresh to stop", () -> !refreshing(home));
        // The expired session brings up an `ExitDialog`, the spinner still stops, and the news
        // rows already shown stay.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(ExitDialog.class::isInstance));
        assertEquals(5, rows(home, R.id.recyclerViewBottom).size());
    }

    /** A news tab without records shows the empty view; a pull after its news are gone drops the old rows. */
    @Test
    public void newsTabWithoutRecordsShowsEmptyView() {
        Store st = server().store();
        // Two extra categories: one never has news, and one loses its only record in the middle of
        // the test.
        Store.Cate empty = cate("90", "空分类");
        Store.Cate gone = cate("91", "旧分类");
        Store.News old = new Store.News();
        old.id = "901";
        old.cate = gone.id;
        old.title = "旧新闻";
        old.path = "img/news/1.png";
        old.content = "<p>旧</p>";
        old.addtime = "2026-12-01 08:00:00";
        synchronized (st) {
            st.newsCategories.add(empty);
            st.newsCategories.add(gone);
            st.news.add(old);
        }
        try {
            MainActivity main = signIn(newUser("1", false).phone, DEMO_PWD);
            click(main, R.id.tvMoreNes);
            NewsActivity news = next(main, NewsActivity.class);
            TabLayout tabs = news.findViewById(R.id.tabLayout);
            idleUntil("the tabs", () -> tabs.getTabCount() == st.newsCategories.size());
            tabs.getTabAt(st.newsCategories.indexOf(empty)).select();
            // An empty list shows a single view whose text is "暂无数据".
            idleUntil("the empty view", () -> texts(visibleList(news)).equals(List.of("暂无数据")));
            tabs.getTabAt(st.newsCategories.indexOf(gone)).select();
            idleUntil("the old news", () -> titles(news).equals(List.of(old.title)));
            synchronized (st) {
                st.news.remove(old);
            }
            // The list's parent is the pull-to-refresh container, so it is what gets dragged.
            drag((View) visibleList(news).getParent(), 1000);
            idleUntil("the old news gone", () -> texts(visibleList(news)).equals(List.of("暂无数据")));
        } finally {
            synchronized (st) {
                st.newsCategories.remove(empty);
                st.newsCategories.remove(gone);
                st.news.remove(old);
            }
        }
    }

    // ---- helpers ----

    private static Store.Cate cate(String id, String name) {
        Store.Cate c = new Store.Cate();
        c.id = id;
        c.name = name;
        return c;
    }


    /**
     * Returns the view of the first `MainFragment1`; a missing home fragment fails the test.
     */
    private static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment1) return f.getView();
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * Collects only attached children, i.e. rows laid out on screen, not every adapter item.
     */
    private static List<View> rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static BaseQuickAdapter<?, ?> adapter(View home, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(id)).getAdapter();
    }

    /**
     * `isShown` is false if the dot or any of its ancestors is not visible.
     */
    private static boolean dot(View screen, int row) {
        return rows(screen, R.id.recyclerView).get(row).findViewById(R.id.ivNotice).isShown();
    }

    private static ViewPager pager(View home) {
        // The banner widget holds its `ViewPager` as its first child.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    /** The banner page at position, brought on screen as a swipe does. */
    private static View page(View home, int position) {
        // Jumps without smooth scrolling and idles so layout finishes. Pager children are not kept
        // in position order, so the page on screen is the child whose left edge equals the scroll
        // offset; with 1080px pages and position 2 that is the child at left 2160.
        ViewPager vp = pager(home);
        vp.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return vp.getChildAt(i);
        }
        throw new AssertionError("no banner page " + position);
    }

    private static String ticker(View home) {
        // The ticker swaps child views; the current one is a `TextView` holding the notice title.
        View current = ((VerticalTextview) home.findViewById(R.id.tvVertical)).getCurrentView();
        return ((TextView) current).getText().toString();
    }

    private static boolean refreshing(View home) {
        // While the header shows, the layout moves its content down; a positive `translationY`
        // means a refresh is showing.
        return ((ViewGroup) home.findViewById(R.id.refreshLayout)).getChildAt(0).getTranslationY() > 0;
    }

    private static RecyclerView visibleList(Activity news) {
        ViewPager vp = news.findViewById(R.id.viewPager);
        // Takes the fragment of the current tab from the pager's adapter and returns that
        // fragment's list.
        return ((FgVpAdapter<?>) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> titles(Activity news) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = visibleList(news);
        for (int i = 0; i < rv.getChildCount(); i++) out.add(textIn(rv.getChildAt(i), R.id.tvTitle));
        return out;
    }

    /**
     * Titles of one category in store order, matched by its id string.
     */
    private static List<String> titlesOf(Store st, String cate) {
        List<String> out = new ArrayList<>();
        for (Store.News n : st.news) if (n.cate.equals(cate)) out.add(n.title);
        return out;
    }
}
