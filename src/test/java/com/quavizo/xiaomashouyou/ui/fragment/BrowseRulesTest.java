/*
 * Robolectric tests of the screens' business rules, reusing BrowseJobsTest's helpers and AppTest's
 * server and session. They cover recharge discount prices and saved accounts, and the
 * feature-hiding flags in ConstantValue.hideInfoBean. They also check that lists retry a failed
 * page at the next bottom, that the genre popup waits for late data, and that a pending search
 * survives the activity being destroyed. The server's failNext and hold fields make a named API
 * fail once or hold its reply.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.HideInfoBean;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavizo.xiaomashouyou.ui.fragment.BrowseJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp")
public class BrowseRulesTest extends AppTest {

    /** Types the account and amount and, after the 500 ms pause, waits for the recharge page to show the price. */
    static void price(FragmentHolderActivity a, String account, String amount, String expected) {
        // Both fields feed the price line, which updates after a pause, hence the 500 ms idle
        // before checking.
        type(a, R.id.et_account, account);
        type(a, R.id.et_amount, amount);
        idle(500);
        see(find(a, R.id.root), "充值金额：|" + amount + "|折扣：|" + expected + "|充值常见问题");
    }

    @Test
    public void rechargePriceAndHistoryAccounts() {
        login();
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("1"));
        see(top(a), "剑域长歌");
        ((TabLayout) find(a, R.id.tabs)).getTabAt(1).select();
        // A blank account gets the first-charge rate: 100 at 3.5 折 pays 35.00 and saves 65.00.
        price(a, "", "100", "3.5|折|实付金额：¥|35.00|（已优惠¥65.00元）");
        // wanjia01 already has recharge history, so the renewal rate applies; 30 is under 50, so 6
        // 折 pays 18.00.
        price(a, "wanjia01", "30", "6.0|折|（当前金额小于50元，折扣6折)|实付金额：¥|18.00|（已优惠¥12.00元）");
        // At 50 the renewal rate is 5 折: pays 25.00 and saves 25.00.
        price(a, "wanjia01", "50", "5.0|折|实付金额：¥|25.00|（已优惠¥25.00元）");
        // A new account gets the first-charge rate again: 50 at 3.5 折 pays 17.50.
        price(a, "newbie", "50", "3.5|折|实付金额：¥|17.50|（已优惠¥32.50元）");

        click(a, R.id.tv_history_account);
        View accounts = showing("历史充值账号").findViewById(R.id.recyclerView);
        see(accounts, "wanjia01|wanjia02");
        // Picking a saved account fills the account field.
        tap(row(accounts, 1));
        idle(500);
        assertEquals("wanjia02", ((EditText) find(a, R.id.et_account)).getText().toString());
        click(a, R.id.tv_history_account);
        // A long press asks to delete the account; confirming removes it on the server and in the
        // list.
        row(accounts, 0).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除账号：wanjia01", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        toast("账号删除成功");
        assertEquals("[{\"id\":\"2\",\"plat_id\":\"1\",\"plat_username\":\"wanjia02\"}]", server.user("13800138000").get("hist").toString());
        see(accounts, "wanjia02");
        row(accounts, 0).performLongClick();
        // With the server down, the delete must not end in the success toast, so the test waits
        // for a different latest toast.
        server.stop();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !"账号删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hideFlags() {
        // The flags are set before the screen opens, since they are read when its views are built.
        ConstantValue.hideInfoBean = new Gson().fromJson("{\"bt\":\"1\",\"weiduan\":\"1\",\"yaoqing\":\"1\",\"xiazai\":\"1\"}", HideInfoBean.class);
        FragmentHolderActivity a = open(new NewHomeFragment());
        for (int id : new int[]{R.id.fl_tab_1, R.id.fl_tab_2, R.id.tv_home_game_tab_3, R.id.tv_home_game_tab_4}) assertEquals(View.GONE, find(a, id).getVisibility());
        // The BT zone is kept INVISIBLE rather than GONE, and the mini-game zone shows a lock and
        // a toast.
        assertEquals(View.INVISIBLE, find(a, R.id.ll_zone_bt).getVisibility());
        assertEquals(View.VISIBLE, find(a, R.id.fl_lock_view_micro).getVisibility());
        click(a, R.id.ll_zone_micro);
        toast("敬请期待");

        FragmentHolderActivity search = open(SearchGameFragment.newInstance(false));
        EditText edit = (EditText) find(search, R.id.edit_search);
        View names = find(search, R.id.recyclerViewSearchName), results = find(search, R.id.recyclerViewSearch);
        edit.setText("烽火");
        idle(500);
        see(names, "烽火群英传");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        see(results, "烽火群英传");
        edit.setText("bt");
        idle(500);
        // With the flags set, the "bt" search must return no BT games either as names or as
        // results.
        waitFor(() -> !shown(names).contains("烽火"));
        assertFalse(shown(names).contains("BT"));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> !shown(results).contains("烽火"));
        assertFalse(shown(results).contains("BT"));

        a = open(GameDetailFragment.newInstance("1"));
        see(top(a), "剑域长歌");
        // The play button is hidden on the detail page.
        assertEquals(View.INVISIBLE, find(a, R.id.btn_play).getVisibility());

        a = open(new NewHomeFragment());
        View tab1 = find(a, R.id.tv_home_game_tab_1), tab3 = find(a, R.id.tv_home_game_tab_3);
        see(row(find(a, R.id.index_recyclerView), 1), "剑域长歌");
        tap(tab1);
        // Child 1 of a tab's parent is shown only for the selected tab.
        assertEquals(View.VISIBLE, ((ViewGroup) tab1.getParent()).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) tab3.getParent()).getChildAt(1).getVisibility());
    }

    /** A later page that fails is asked again at the next bottom: zones, then search names and results, the old search. */
    @Test
    @Config(qualifiers = "h470dp")
    public void zoneLoadMoreAfterFailure() {
        FragmentHolderActivity a = open(GameCenterFragment.newInstance(6));
        View list = a.findViewById(R.id.lRecyclerView);
        see(list, "剑域长歌");
        failThenAgain(list, "get_clients_list");
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void searchLoadMoreAfterFailure() {
        FragmentHolderActivity a = open(SearchGameFragment.newInstance(false));
        EditText edit = (EditText) find(a, R.id.edit_search);
        edit.setText("bt");
        idle(500);
        View names = find(a, R.id.recyclerViewSearchName);
        see(names, "萌宠大冒险BT|破晓战纪BT");
        failThenAgain(names, "gamelist");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        View results = find(a, R.id.recyclerViewSearch);
        see(results, "萌宠大冒险BT|变态服");
        failThenAgain(results, "get_clients_list");

        a = open(new SearchGameFragmentBak());
        type(a, R.id.edit_search, "bt");
        click(a, R.id.tv_search);
        View old = find(a, R.id.recyclerViewSearch);
        see(old, "萌宠大冒险BT|变态服");
        failThenAgain(old, "get_clients_list");
    }

    /** The next page fails; scrolled back and down again, the list asks for it again and reaches the end. */
    void failThenAgain(View list, String api) {
        // The next call to that API fails, so the first scroll to the bottom shows the failure
        // toast.
        server.failNext = api;
        list.scrollBy(0, 3000);
        toast("请求失败");
        // Scrolling away and back must ask for the same page again; this time it succeeds and
        // reaches the end.
        list.scrollBy(0, -3000);
        list.scrollBy(0, 3000);
        toast("没有更多记录了");
    }

    @Test
    public void zoneGenresBeforeTheyArrive() {
        // The genre reply is held, so the type tab is tapped before genres exist; releasing it
        // must still fill the popup.
        server.hold = "genre_list";
        FragmentHolderActivity a = open(GameCenterFragment.newInstance(6));
        tap(a.findViewById(R.id.tab_type));
        server.hold = null;
        see(popup().getContentView(), "全部游戏");
    }

    /** Leaving the search while a typed word waits for its pause. */
    @Test
    public void leaveSearchWhileTyping() {
        // Both search screens are checked the same way.
        for (Class<?> f : new Class<?>[]{SearchGameFragment.class, SearchGameFragmentBak.class}) {
            ActivityController<FragmentHolderActivity> c = Robolectric.buildActivity(FragmentHolderActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class).putExtra(FragmentHolderActivity.FRAGMENTCLASS, f)).setup();
            ((EditText) c.get().findViewById(R.id.edit_search)).setText("星");
            // The activity is destroyed while the typed text waits for its pause. Idling 500 ms
            // then runs the delayed search, and the test passes only if nothing throws.
            c.pause().stop().destroy();
            idle(500);
        }
    }
}
