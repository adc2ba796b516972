/*
 * Robolectric tests that drive the game-browsing screens against the test server and user session
 * inherited from AppTest, and hold static helpers that BrowseRulesTest reuses by static import. A
 * test opens a fragment inside FragmentHolderActivity or builds MainActivity, then waits until the
 * joined view texts contain the expected run. It acts through tap, which drains the main looper
 * before clicking, and checks where navigation went. Navigation is checked either by the next
 * started intent's fragment class and arguments or by the activity's top fragment. Dialogs are
 * located by their text, and lists are forced into a fixed layout so any row can be reached.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.*;

import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.activity.H5WebActivity;
import com.quavizo.xiaomashouyou.ui.activity.PictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets lists lay out many rows at once; tests that need scrolling or load-more
 * override it with a shorter height.
 */
@Config(qualifiers = "h2000dp")
public class BrowseJobsTest extends AppTest {

    /** Opens the fragment in a FragmentHolderActivity as startFragmentInActivity does. */
    static FragmentHolderActivity open(SupportFragment f) {
        // The intent carries only the fragment's class and its arguments bundle, so the activity
        // builds a fresh instance and any state set on f other than its arguments is not carried
        // over.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, f.getClass()).putExtra(FragmentHolderActivity.FRAGMENTEXTRA, f.getArguments());
        // setup runs the whole create-to-resume lifecycle, so the fragment's view exists when this
        // returns.
        return Robolectric.buildActivity(FragmentHolderActivity.class, i).setup().get();
    }

    static View top(FragmentHolderActivity a) {
        // Only the top fragment is searched, so after a push, lookups go to the newer screen.
        return a.getTopFragment().getView();
    }

    /** The game detail screen pushed on the activity's stack: its class and cid. */
    static String detail(FragmentHolderActivity a) {
        // The push can happen on a later looper turn, so this waits for it. The result joins the
        // class name and cid: for example, GameDetailFragment with cid "3" gives
        // "GameDetailFragment3".
        waitFor(() -> a.getTopFragment() instanceof AbstractGameDetailFragment);
        return a.getTopFragment().getClass().getSimpleName() + a.getTopFragment().getArguments().getString("cid");
    }

    static String page(Intent web) {
        // Gives "title|url", so a web page intent is checked with one string.
        return web.getStringExtra("title") + "|" + web.getStringExtra("url");
    }

    /** The fragment the activity started next, with its arguments. */
    static String started(Activity from) {
        // Fails with a NullPointerException if no intent was started. Bundle.toString is appended
        // as is, and a missing bundle appends "null", which is why expectations read like
        // "LoginFragmentnull".
        Intent i = nextStarted(from);
        return ((Class<?>) i.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS)).getSimpleName() + i.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA);
    }

    static String shown(View v) {
        // Expectations are written as '|'-joined runs, so they match only texts that sit next to
        // each other in the order texts returns them.
        return String.join("|", texts(v));
    }

    /** The last shown dialog still showing that shows the text. */
    static Dialog showing(String part) {
        // Walks from the newest dialog back, so the latest matching one wins, and dismissed
        // dialogs are skipped through isShowing.
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing() && dialog(l.get(i)).contains(part)) return l.get(i);
        return null;
    }

    static String dialog(Dialog d) {
        // A null dialog yields an empty string, so dialog(showing(...)).contains fails as a plain
        // assertion instead of throwing.
        return d == null ? "" : shown(d.getWindow().getDecorView());
    }

    /** Waits until the view's texts, joined by '|', contain each part. */
    static void see(View v, String... parts) {
        try {
            // shown(v) is read again on every check, so texts that arrive later are seen.
            waitFor(() -> { for (String p : parts) if (!shown(v).contains(p)) return false; return true; });
        } catch (AssertionError e) {
            // Replaces the timeout failure with what was actually on screen, which is what a
            // failing expectation needs.
            throw new AssertionError("shown: " + shown(v));
        }
    }

    static void idle(long ms) {
        // Runs main-looper tasks due within ms. Tests use 500 after typing so work posted with a
        // delay up to that long gets to run.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static View find(FragmentHolderActivity a, int id) {
        return top(a).findViewById(id);
    }

    static void type(FragmentHolderActivity a, int id, String text) {
        ((EditText) find(a, id)).setText(text);
    }

    /** Row i of a list, laid out. */
    static View row(View list, int i) {
        // Forces an exact 480 by 4000 pixel layout so rows exist. A RecyclerView position that is
        // not laid out gives a null holder and a NullPointerException here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        if (list instanceof RecyclerView) return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
        // ListView children are indexed from the first visible position: with position 2 first
        // visible, i = 5 maps to child 3. Header views count as positions.
        return ((AbsListView) list).getChildAt(i - ((AbsListView) list).getFirstVisiblePosition());
    }

    /** A user's tap: queued work runs first, which opens ButterKnife's one-click-per-frame guard again. */
    static void tap(View v) {
        // Draining queued work first also keeps back-to-back taps from being swallowed by a click
        // guard still armed from the previous tap.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    static void click(FragmentHolderActivity a, int id) {
        tap(find(a, id));
    }

    /** A pull on the SwipeRefreshLayout: its listener runs. */
    static void pull(View v) {
        try {
            // The listener is held in a private field, so reflection is the only way to call it. A
            // renamed field fails the test through the AssertionError below.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout) v).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PopupWindow popup() {
        // Returns the most recent popup the application shadow recorded, which is the one just
        // opened by a tab tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void homeTab() {
        // Logging in before MainActivity is built makes the header show the masked account and
        // gold balance.
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.swipe_refresh_layout);
        // All three sections load separately, so the test waits until every one is present before
        // reading the header.
        waitFor(() -> shown(home).contains("星河幻想录|卡牌|210M|首充4折") && shown(home).contains("萌宠大冒险BT|变态服|休闲|150M|上线送VIP10 每日登录")
                && shown(home).contains("热门游戏|剑域长歌|首充3.5折"));
        assertTrue(shown(home).startsWith("138****8000|金币：|120.00|充值金币"));
        // The launch dialog's button opens the detail screen for cid 1.
        tap(showing("新游首发|剑域长歌首充3.5折|立即查看").findViewById(R.id.tv_button));
        assertEquals("GameDetailFragmentBundle[{cid=1}]", started(main));
        // The notice dialog's confirm opens a plain ACTION_VIEW intent, leaving the app rather
        // than pushing a fragment.
        tap(showing("温馨提示|平台已启用新的地址，点击下方按钮前往查看。|立即前往").findViewById(R.id.btn_confirm));
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());

        tap(main.findViewById(R.id.tv_home_game_tab_2));
        waitFor(() -> shown(home).contains("沧澜问剑|可回收|武侠|420M|武侠江湖，充值可回收|20%回收"));
        // Row 3 of the second tab's list; its discount button opens search filled with that game.
        tap(row(main.findViewById(R.id.index_recyclerView), 3).findViewById(R.id.btn_discount));
        assertTrue(started(main).startsWith("SearchGameFragmentBundle[{gameName=赤霄战歌, gameid=106"));
        tap(main.findViewById(R.id.tv_more_game));
        assertEquals("GameCenterFragmentBundle[{tabType=4}]", started(main));
        tap(main.findViewById(R.id.tv_re_game_detail));
        assertEquals("GameDetailFragmentBundle[{cid=2}]", started(main));
        GridView hot = (GridView) main.findViewById(R.id.hot_game_recyclerView);
        hot.performItemClick(row(hot, 1), 1, 1);
        assertEquals("SearchGameFragmentBundle[{gameName=星河幻想录, gameid=102}]", started(main));
        // Each id is tapped in order and checked against the space-separated expectation at the
        // same index, so both lists must stay in step.
        int[] links = {R.id.ll_search, R.id.fl_tab_1, R.id.fl_tab_2, R.id.fl_tab_3, R.id.fl_tab_4, R.id.ll_zone_bt, R.id.tv_recharge_gold};
        String to = "SearchGameFragmentBundle[{isAddGame=false}] PaopaoSrategyFragmentnull InviteFriendFragmentnull OpenServerFragmentnull KeFuFragmentnull "
                + "GameCenterFragmentBundle[{tabType=5}] GoldRechargeFragmentnull";
        for (int i = 0; i < links.length; i++) {
            tap(main.findViewById(links[i]));
            assertEquals(to.split(" ")[i], started(main));
        }
        // Removing the type of game 2 on the server, then pulling to refresh, checks that the list
        // is rebuilt from fresh data.
        server.game("2").remove("type");
        pull(home);
        waitFor(() -> shown(home).contains("萌宠大冒险BT") && !shown(home).contains("沧澜问剑|可回收|武侠"));
        assertEquals("星河幻想录", shown(row(hot, 1)));
        // Clearing the user switches the header to the logged-out layout at once, with no reload
        // or wait before the assertion.
        UserInfoModle.getInstance().setUserInfo(null);
        assertTrue(shown(home).startsWith("登录/注册|搜索游戏"));
        tap(main.findViewById(R.id.tv_login));
        assertEquals("LoginFragmentnull", started(main));
        tap(row(main.findViewById(R.id.index_recyclerView), 1).findViewById(R.id.home_area));
        assertEquals("SearchGameFragmentBundle[{gameName=萌宠大冒险BT, gameid=108}]", started(main));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void gameZones() {
        // Argument 6 opens the automatic-discount zone named in the first check.
        FragmentHolderActivity a = open(GameCenterFragment.newInstance(6));
        see(top(a), "自动打折区");
        View list = a.findViewById(R.id.lRecyclerView);
        see(list, "剑域长歌|首发|角色扮演|356M|官方|御剑飞行，仙侠情缘|3.5折|云端仙途|首发|仙侠|手机页游");
        tap(a.findViewById(R.id.tab_hot));
        waitFor(() -> !shown(list).contains("烽火群英传") && shown(list).contains("星河幻想录"));
        tap(a.findViewById(R.id.tab_type));
        // The type and genre popups list their choices as rows, picked here by index. Each choice
        // reloads the list, and the waits check that old entries leave.
        tap(row(popup().getContentView().findViewById(R.id.recyclerView), 5));
        waitFor(() -> shown(list).contains("云端仙途") && !shown(list).contains("剑域长歌"));
        tap(a.findViewById(R.id.tab_litter));
        tap(row(popup().getContentView().findViewById(R.id.recyclerView), 6));
        waitFor(() -> shown(list).contains("烽火群英传") && !shown(list).contains("云端仙途"));
        tap(a.findViewById(R.id.tab_sort));
        tap(row(popup().getContentView().findViewById(R.id.recyclerView), 0));
        see(list, "云端仙途|首发|仙侠|手机页游|官方|无需下载，点开即玩|3折|剑域长歌");
        // Scrolling past the end asks for the next page; when none is left a toast reports no more
        // records.
        list.scrollBy(0, 3000);
        toast("没有更多记录了");
        see(list, "星河幻想录|卡牌|210M|小马专服|星际卡牌，策略对决|4折|烽火群英传");
        tap(row(list, 5).findViewById(R.id.home_area));
        assertEquals("GameDetailFragment3", detail(a));
        // Back pops the detail screen so the zone tabs are reachable again.
        a.onBackPressed();
        tap(a.findViewById(R.id.tab_recycle));
        see(top(a), "沧澜问剑|可回收|武侠|420M|官方|20%回收|赤霄战歌");
        // After switching to the recycle tab, the container's second child holds that zone's list,
        // whose tag opens the recycle explanation dialog.
        ViewGroup zones = (ViewGroup) find(a, R.id.fragment_container);
        tap(row(zones.getChildAt(1).findViewById(R.id.lRecyclerView), 2).findViewById(R.id.tv_tag));
        assertTrue(dialog(showing("回收说明")).contains("回收专区的游戏，充值后可将不再玩的游戏账号回收"));
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void searchGames() {
        FragmentHolderActivity a = open(SearchGameFragment.newInstance(false));
        see(a.findViewById(R.id.ll_hot_search), "热门搜索|剑域长歌|星河幻想录|沧澜问剑|萌宠大冒险BT");
        // Searching with the box empty only shows a toast.
        click(a, R.id.tv_search);
        toast("搜索不能为空...");
        EditText edit = (EditText) find(a, R.id.edit_search);
        // Typing fills the name suggestions after a pause, hence the 500 ms idle before reading
        // them.
        edit.setText("星");
        idle(500);
        View names = find(a, R.id.recyclerViewSearchName);
        see(names, "星河幻想录");
        // Tapping a suggestion copies its name into the box and shows full results.
        tap(row(names, 1));
        View results = find(a, R.id.recyclerViewSearch);
        see(results, "星河幻想录|卡牌|210M|小马专服|4折");
        assertEquals("星河幻想录", edit.getText().toString());
        tap(row(results, 1).findViewById(R.id.btn_discount));
        assertEquals("GameDetailFragment2", detail(a));
        a.onBackPressed();
        edit.setText("bt");
        idle(500);
        // The keyboard's send action runs the search just as the search button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        see(results, "萌宠大冒险BT|变态服|休闲|150M|官方|详情|破晓战纪BT");
        results.scrollBy(0, 3000);
        toast("没有更多记录了");
        // Sending at once, then idling past the pause, checks that the late suggestion lookup does
        // not bring the name list back over the results.
        edit.setText("星");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        see(results, "星河幻想录|卡牌");
        idle(500);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, names.getVisibility());
    }

    @Test
    public void newGamesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_new_game_page));
        waitFor(() -> main.findViewById(R.id.listView) != null);
        View list = main.findViewById(R.id.listView);
        see(list, day(1) + "|新游|天穹之翼|即将上线|机甲空战，预约送礼|预约|新游|花间小筑", day(3) + "|新游|龙脉秘境");
        // Reserving while logged out sends the user to login instead.
        tap(row(list, 1).findViewById(R.id.tv_appointment));
        assertEquals("LoginFragmentnull", started(main));
        // After login the list reloads and shows the reservation already held on the server.
        login();
        see(list, "预约送礼|已预约|新游|花间小筑|即将上线|田园种植，休闲经营|预约");
        tap(row(list, 2).findViewById(R.id.tv_appointment));
        toast("预约成功！游戏上线后，会发送消息给您噢。");
        see(list, "田园种植，休闲经营|已预约");
        tap(row(list, 1).findViewById(R.id.tv_appointment));
        toast("取消预约成功");
        // One game was reserved and another cancelled, so the server keeps just "202".
        assertEquals("[\"202\"]", server.user("13800138000").get("trailers").toString());

        tap(main.findViewById(R.id.tab_new_game_shelves));
        see(list, "剑域长歌|官方|角色扮演|356M|3.5折|九霄仙域|小马专服|仙侠|12M|查看详情");
        tap(row(list, 2).findViewById(R.id.btn_discount));
        assertEquals("MicroGameFragmentBundle[{cid=11}]", started(main));
        tap(row(list, 1).findViewById(R.id.home_area));
        assertEquals("GameDetailFragmentBundle[{cid=1}]", started(main));
        tap(main.findViewById(R.id.tab_new_game_trailer));
        see(list, "天穹之翼|即将上线");
        tap(row(list, 1).findViewById(R.id.home_area));
        // Trailer rows start nothing when tapped.
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void oldHomeTabs() {
        FragmentHolderActivity a = open(new HomeFragment());
        waitFor(() -> showing("新游首发|剑域长歌首充3.5折") != null);
        View list = find(a, R.id.listView_mobile), hot = find(a, R.id.fl_tab_hot), fresh = find(a, R.id.fl_tab_new);
        see(list, "剑域长歌|首发");
        waitFor(() -> showing("数据加载中") == null);
        idle(100);
        String news = shown(list);
        // A one-element array lets the observer lambda count data-set changes.
        int[] changed = {0};
        ((ListView) list).getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0]++;
            }
        });
        // Switching to hot and back to new must end on the same rows.
        hot.performClick();
        fresh.performClick();
        waitFor(() -> showing("数据加载中") == null);
        idle(100);
        assertEquals(news, shown(list));

        changed[0] = 0;
        server.game("1").remove("type");
        pull(find(a, R.id.swipe_refresh_layout));
        // A refresh must notify exactly once. The count then reaches 3 after two taps on hot, one
        // notification per tap.
        waitFor(() -> changed[0] == 1);
        // The first game row comes after the header views, so the header count is its index.
        String first = shown(row(list, ((ListView) list).getHeaderViewsCount()));
        assertTrue(first, first.contains("剑域长歌") && !first.contains("首发"));
        hot.performClick();
        hot.performClick();
        waitFor(() -> changed[0] == 3);
        idle(100);
        String hots = shown(list);
        // Going to new and back to hot must restore the hot list unchanged.
        fresh.performClick();
        hot.performClick();
        idle(100);
        assertEquals(hots, shown(list));

        // Removing the fragment must dismiss its launch dialog too.
        a.getSupportFragmentManager().beginTransaction().remove(a.getTopFragment()).commitNow();
        assertNull(showing("新游首发"));
    }

    @Test
    public void openServers() {
        FragmentHolderActivity a = open(new OpenServerFragment());
        View list = find(a, R.id.lRecyclerView);
        // day(0) is today; this tab lists today's openings and the second tab lists tomorrow's.
        see(list, "剑域长歌|角色扮演|" + day(0) + " 10:00|官方|3.5折|星河幻想录|卡牌|" + day(0) + " 14:00|小马专服|4折|烽火群英传|策略|" + day(0) + " 20:00");
        click(a, R.id.tab_open_server_2);
        see(list, "剑域长歌|角色扮演|" + day(1) + " 10:00|官方|3.5折|星河幻想录|卡牌|" + day(1) + " 14:00");
        tap(row(list, 2).findViewById(R.id.home_area));
        assertEquals("GameDetailFragment2", detail(a));
    }

    @Test
    public void gameDetails() {
        login();
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("1"));
        see(top(a), "剑域长歌|角色扮演|356M|官方|首充折扣：3.5折|续充折扣：5折（单笔充值低于50元时为6折）", "东方仙侠");
        click(a, R.id.iv_des_2);
        Intent pic = nextStarted(a);
        // The second thumbnail opens the picture viewer at index 1 with the full URL list.
        assertEquals(1, pic.getIntExtra("position", 0));
        assertTrue(pic.getStringArrayListExtra("mUrls").get(1).endsWith("img/g1_2.png"));
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, pic).setup().get();
        // A zero-length idle runs pending tasks, so the pager has moved to the requested page.
        idle(0);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
        int[] icons = {R.id.ic_share, R.id.fl_kefu, R.id.fl_message};
        Class<?>[] to = {InviteFriendFragment.class, KeFuFragment.class, MessageFragment.class};
        // Each header icon pushes its screen, and back pops it before the next icon.
        for (int i = 0; i < 3; i++) {
            click(a, icons[i]);
            assertEquals(to[i], a.getTopFragment().getClass());
            a.onBackPressed();
        }

        a = open(GameRecycleDetailFragment.newInstance("5"));
        see(top(a), "沧澜问剑|武侠|420M|官方", "canglan01|申请通过|canglan02|申请通过|canglan03|申请中");
        click(a, R.id.tv_to_recycle_zone);
        // The link to the recycle zone opens the game center with tabType 4.
        assertEquals(4, a.getTopFragment().getArguments().getInt("tabType"));

        FragmentHolderActivity bt = open(GameBTDetailFragment.newInstance("8"));
        see(top(bt), "萌宠大冒险BT|休闲|150M|官方|送VIP10|无限钻石|萌宠1服", "周末双倍经验|VIP介绍");
        click(bt, R.id.tv_welfare);
        see(find(bt, R.id.webTextView), "上线送VIP10\n每日登录送钻石1000");
        click(bt, R.id.fl_bt_game);
        assertTrue(dialog(showing("变态服说明")).contains("上线即送VIP"));
        click(bt, R.id.tv_activity);
        tap(row(find(bt, R.id.recyclerViewActivity), 1));
        assertEquals(ActivityInfoFragment.class, bt.getTopFragment().getClass());
        assertTrue(shadowOf((WebView) find(bt, R.id.webView)).getLastLoadedUrl().endsWith("news/2"));
    }

    @Test
    public void microGameAccounts() {
        login();
        FragmentHolderActivity a = open(MicroGameFragment.newInstance("11"));
        see(top(a), "九霄仙域|仙侠|12M|小马专服");
        click(a, R.id.tv_server_info);
        see(top(a), "仙域1服", "仙域2服");
        click(a, R.id.tv_activity);
        View accounts = find(a, R.id.recyclerView_game_account);
        see(accounts, "xianyu01|xianyu02");
        type(a, R.id.et_game_account, "xianyu03");
        type(a, R.id.et_game_password, "pw1234");
        type(a, R.id.et_game_re_password, "pw12345");
        // Delayed work up to 2 s runs before confirming, both for the mismatch and after the
        // correction.
        idle(2000);
        click(a, R.id.btn_confirm);
        toast("两次密码不一致");
        type(a, R.id.et_game_re_password, "pw1234");
        idle(2000);
        click(a, R.id.btn_confirm);
        toast("注册成功");
        see(accounts, "xianyu01|xianyu02|xianyu03");
        // A successful registration clears the account field and adds the account to the list.
        assertEquals("", ((EditText) find(a, R.id.et_game_account)).getText().toString());
    }

    @Test
    public void playH5Game() {
        login();
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("4"));
        see(top(a), "开始玩");
        click(a, R.id.btn_play);
        Intent web = nextStarted(a);
        // Pressing play records game 4 first in the user's played list on the server.
        waitFor(() -> server.user("13800138000").get("games").toString().startsWith("[\"4\""));
        H5WebActivity h5 = Robolectric.buildActivity(H5WebActivity.class, web).setup().get();
        // The game page runs full screen with its title bar hidden.
        assertTrue((h5.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, h5.findViewById(R.id.tv_title).getVisibility());
        ShadowWebView page = shadowOf((WebView) h5.findViewById(R.id.webView));
        assertTrue(page.getLastLoadedUrl().startsWith(server.baseUrl() + "dl/g4.apk"));
        tap(h5.findViewById(R.id.tv_refresh));
        assertEquals(1, page.getReloadInvocations());
        tap(h5.findViewById(R.id.tv_close));
        assertTrue(h5.isFinishing());

        a = open(MicroGameFragment.newInstance("11"));
        see(top(a), "九霄仙域");
        click(a, R.id.btn_play);
        web = nextStarted(a);
        // The mini-game page passes its name as title, its game URL, and the isGame flag.
        assertTrue(page(web).startsWith("九霄仙域|" + server.baseUrl() + "dl/g11.apk") && web.getBooleanExtra("isGame", false));
    }

    @Test
    public void claimGift() {
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("1"));
        see(top(a), "剑域长歌");
        ((TabLayout) find(a, R.id.tabs)).getTabAt(2).select();
        View gifts = find(a, R.id.recyclerView);
        see(gifts, "新手礼包|元宝x100，强化石x10|剩余|88%|免费|领取|豪华礼包");
        tap(row(gifts, 0).findViewById(R.id.btn_receive));
        // Claiming while logged out pushes login; back returns to the same list.
        waitFor(() -> a.getTopFragment() instanceof LoginFragment);
        a.onBackPressed();
        login();
        tap(row(gifts, 0).findViewById(R.id.btn_receive));
        tap(showing("【剑域长歌】  新手礼包|免费").findViewById(R.id.btn_change));
        waitFor(() -> showing("领取成功") != null);
        String code = ((TextView) showing("领取成功").findViewById(R.id.tv_code)).getText().toString();
        // The dialog shows the code the server issued, which is what the later clipboard and gift
        // list checks compare.
        assertTrue(code.startsWith("XM1"));
        tap(showing("领取成功").findViewById(R.id.btn_copy));
        toast("兑换码已复制");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        showing("领取成功").dismiss();
        // Claiming the same gift again is refused with a toast.
        tap(row(gifts, 0).findViewById(R.id.btn_receive));
        tap(showing("领取礼包").findViewById(R.id.btn_change));
        toast("您已经领取过该礼包");

        FragmentHolderActivity mine = open(new MyGiftFragment());
        View list = find(mine, R.id.recyclerView);
        see(list, "剑域长歌 新手礼包|" + LocalDate.now() + "|" + code + "|复制|星河幻想录 新手礼包");
        // Clearing the clipboard first proves the following copy wrote it.
        clip.setPrimaryClip(ClipData.newPlainText("", ""));
        tap(row(list, 1).findViewById(R.id.btn_copy));
        toast("码已复制");
        assertEquals("XM3000101", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void guidesAndTerms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_mine_page));
        waitFor(() -> main.findViewById(R.id.ll_account_register) != null);
        tap(main.findViewById(R.id.ll_account_register));
        // The register guide opens as a titled web page; checks below cover terms of service and
        // the message jump.
        assertEquals("注册攻略|http://m.portal.example/index.php/Index/about_account", page(nextStarted(main)));

        FragmentHolderActivity a = open(new LoginFragment());
        click(a, R.id.tv_terms_of_service);
        assertEquals("服务条款|http://m.app.example/index.php/Index/procotol", page(nextStarted(a)));
        a = open(MessageDetailFragment.newInstance(0, "欢迎使用小马手游", "<b>首充折扣</b>"));
        click(a, R.id.btn_jump);
        assertEquals("各平台注册步骤|http://m.site.example/index.php/Index/about_account", page(nextStarted(a)));

        a = open(new PaopaoSrategyFragment());
        see(top(a), "泡泡攻略|新手攻略|1. 在首页或游戏中心找到想玩的游戏");
        click(a, R.id.btn_confirm);
        // The guide's confirm button finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void oldVersionScreens() {
        FragmentHolderActivity a = open(new HomeFragment());
        // Older screens still load and render their data, each checked by one run of text.
        see(top(a), "H5游戏|更多 >|云端仙途|3折", "剑域长歌|首发|角色扮演|356M|御剑飞行，仙侠情缘|3.5折");
        a = open(new HotGameRankFragment());
        see(top(a), "NO.3|沧澜问剑|10折|4|新游|萌宠大冒险BT|变态服|休闲|150M|上线送VIP10 每日");
        a = open(new DiscountFragment());
        see(top(a), "折扣说明|什么是折扣充值？");
        a = open(new SearchGameFragmentBak());
        see(top(a), "热门搜索|剑域长歌|星河幻想录");
        a = open(SearchGameFragmentBak.newInstance("102", "星河幻想录"));
        View results = find(a, R.id.recyclerViewSearch);
        // A search opened with a game id and name shows only that game.
        waitFor(() -> texts(results).contains("星河幻想录"));
        assertFalse(shown(results).contains("剑域长歌"));
        a = open(new AboutUsFragment());
        see(top(a), "关于我们|小马手游");
    }

    static String day(int plus) {
        // Two-digit month and day, as the list headers print dates; plus = 1 gives tomorrow.
        return LocalDate.now().plusDays(plus).format(DateTimeFormatter.ofPattern("MM月dd日"));
    }
}
