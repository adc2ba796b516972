package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import yokeyword.fragmentation.SupportActivity;
import yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyJobsTest extends AppTest {
    static final String PHONE = "13800138000";

    static void login() {
        UserInfoModle.getInstance().setUserInfo(RetrofitManager.build().doLogin(PHONE, "123456").toBlocking().first().getData());
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens a fragment the way FragmentHolderActivity.startFragmentInActivity does. */
    static FragmentHolderActivity open(SupportFragment f) {
        return open(new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, f.getClass()).putExtra(FragmentHolderActivity.FRAGMENTEXTRA, f.getArguments()));
    }

    static FragmentHolderActivity open(Intent started) {
        FragmentHolderActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, started).setup().get();
        waitFor(() -> true);
        return a;
    }

    /** A view of the top fragment (or of the activity when it hosts none). */
    static <V extends View> V v(Activity a, int id) {
        SupportFragment top = a instanceof SupportActivity ? ((SupportActivity) a).getTopFragment() : null;
        return (top != null && !(a instanceof MainActivity) ? top.getView() : a.getWindow().getDecorView()).findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    static void click(Activity a, int id) {
        v(a, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) v(a, id)).setText(s);
    }

    /** Waits for the toast, then forgets the toasts shown. */
    static void toast(String s) {
        waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void shows(Activity a, String s) {
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(s));
    }

    /** The texts of the popup window shown last. */
    static List<String> popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return texts(p.getContentView());
    }

    @Test
    public void assetsOnHomeAndMine() {
        login();
        MainActivity main = main();
        waitFor(() -> "120.00".equals(text(main, R.id.tv_gold_amount)));
        server.user(PHONE).addProperty("gold", "130.00");
        click(main, R.id.tab_mine_page);
        assertEquals("300", text(main, R.id.tv_jf_count));
        click(main, R.id.tab_home_page);
        click(main, R.id.tab_mine_page);
        waitFor(() -> "130.00".equals(text(main, R.id.tv_mb_count)));
        click(main, R.id.ll_golden);
        assertTrue(popup().toString(), popup().size() > 0);
    }

    @Test
    public void records() {
        login();
        JsonArray log = server.user(PHONE).getAsJsonArray("gold_log");
        for (int i = 0; i < 12; i++) log.add(log.get(0));
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_order_detail);
        FragmentHolderActivity a = open(nextStarted(main));
        shows(a, "已支付");
        List<String> t = texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("未支付") && t.contains("微信") && t.contains("渠道"));
        click(a, R.id.tab_jifen_order);
        shows(a, "签到");
        click(a, R.id.tab_mb_order);
        OrderDetailFragment f = (OrderDetailFragment) a.getTopFragment();
        waitFor(() -> f.mAdapter.getItemCount() == 12);
        assertTrue(texts(a.getWindow().getDecorView()).contains("收/支"));
        RecyclerView rv = v(a, R.id.lRecyclerView);
        rv.scrollBy(0, 100000);
        waitFor(() -> f.mAdapter.getItemCount() == 14);
        rv.scrollBy(0, 1);
        rv.scrollBy(0, 100000);
        toast("没有更多记录了");
        shows(a, "返利");
        click(a, R.id.fl_tab);
        assertEquals("[金币充值]", popup().toString());
    }
}
