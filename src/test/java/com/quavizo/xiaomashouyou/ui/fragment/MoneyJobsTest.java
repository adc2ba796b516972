/*
 * Robolectric tests drive the app's money screens from tap to server record: gold and points on
 * the home and mine tabs, order and gold records with paging, Alipay and WeChat recharge, Alipay
 * binding, game account recycling, rebates, inviting friends, avatar picking and cache clearing.
 * The static helpers at the top find views in the top fragment of a FragmentHolderActivity or in
 * the main window, click and then idle the main looper, and find list rows by their visible text.
 * Most tests call login first, edit the user record on the server object inherited from AppTest to
 * set up data, and open screens through main or open. They then compare what the screens show with
 * that record.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.cache.CacheManager;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.pay.alipay.Result;
import com.quavizo.xiaomashouyou.pay.wechat.AppReciverZq;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.fragment.newbtmodule.ApplyRebatesFragment;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyJobsTest extends AppTest {
    /**
     * Number of the logged-in user. It appears masked as 138****8000, and it is part of the invite
     * URL and the avatar file name.
     */
    static final String PHONE = "13800138000";

    /**
     * setup runs create, start and resume, so the returned activity is already showing. Each call
     * builds a new instance.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Starts the holder the way the app does, with the fragment class and arguments as extras, so
     * the holder builds its own instance. f supplies only its class and its arguments; any other
     * state set on f is lost.
     */
    static FragmentHolderActivity open(SupportFragment f) {
        return open(new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, f.getClass()).putExtra(FragmentHolderActivity.FRAGMENTEXTRA, f.getArguments()));
    }

    /**
     * started is often an intent captured from another activity, which lets a test follow a real
     * navigation into a new holder.
     */
    static FragmentHolderActivity open(Intent started) {
        FragmentHolderActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, started).setup().get();
        waitFor(() -> true);
        return a;
    }

    /**
     * The decor view holds the whole window, so text searches under it also see fragments lower in
     * the stack.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A view of the top fragment of a holder activity, or of the main screen. */
    static <V extends View> V v(Activity a, int id) {
        // In a holder the search covers only the top fragment's view, so ids repeated in fragments
        // underneath are not matched. A missing id returns null, and callers then fail with a
        // NullPointerException.
        return (a instanceof FragmentHolderActivity ? ((FragmentHolderActivity) a).getTopFragment().getView() : root(a)).findViewById(id);
    }

    /**
     * Throws ClassCastException when the id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    static void click(Activity a, int id) {
        tap(v(a, id));
    }

    /**
     * performClick runs the listener at once. Idling the main looper then runs what it posted,
     * such as fragment transactions, network callbacks or toasts, before the next check.
     */
    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only sets the text. Nothing is clicked and the looper is not idled, so a later click is what
     * makes the screen act on it.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) v(a, id)).setText(s);
    }

    /**
     * Clearing the recorded toasts after the inherited check means the next check sees only newer
     * toasts. This lets rechargeAmountsAndPayAnswers expect the same message three times in a row.
     */
    protected static void toast(String s) {
        AppTest.toast(s);
        ShadowToast.reset();
    }

    static void shows(Activity a, String s) {
        // Unlike has, this waits for the text, so it suits content that arrives from the server
        // later.
        waitFor(() -> texts(root(a)).contains(s));
    }

    static void has(Activity a, String... s) {
        // On failure the message lists every text found, which shows what the screen held instead.
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList(s)));
    }

    static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        // A separator goes only between values: type 2, paytype 1, amount 10.00 and status 0 give
        // "2 1 10.00 0". A missing key makes o.get return null, and the call then fails.
        for (String k : keys) b.append(b.length() > 0 ? " " : "").append(o.get(k).getAsString());
        return b.toString();
    }

    static PopupWindow popup() {
        // The most recent popup is returned even if it has been dismissed, which is why
        // assetsOnHomeAndMine also checks isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Dialog dialog() {
        // Dialogs are scanned from newest to oldest and dismissed ones are skipped. A dialog
        // opened on top of another, such as the payout dialog after the recycle rule dialog, is
        // therefore returned first.
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).isShowing()) return l.get(i);
        throw new AssertionError("no dialog");
    }

    static TextView find(View v, String s) {
        // Depth-first search in child order. The whole text must match exactly, the first match
        // wins, and null means no match.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the view with this id in the row that shows s, or the row itself for id 0. */
    static void clickIn(View root, String s, int id) {
        // find returns null when s is absent, and the loop below then fails with a
        // NullPointerException.
        View p = find(root, s);
        while (id == 0 ? !(p.getParent() instanceof RecyclerView) : p.findViewById(id) == null) p = (View) p.getParent();
        tap(id == 0 ? p : p.findViewById(id));
    }

    static IntentForResult forResult(Activity a) {
        // Takes the next for-result start off the queue, so each call sees a different launch.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void assetsOnHomeAndMine() {
        login();
        MainActivity main = main();
        // 120.00 is the gold the logged-in user starts with.
        waitFor(() -> "120.00".equals(text(main, R.id.tv_gold_amount)));
        // Gold changes on the server after the first load. The test expects the mine tab to show
        // 130.00 only after leaving the tab and coming back to it.
        server.user(PHONE).addProperty("gold", "130.00");
        click(main, R.id.tab_mine_page);
        assertEquals("300", text(main, R.id.tv_jf_count));
        click(main, R.id.tab_home_page);
        click(main, R.id.tab_mine_page);
        waitFor(() -> "130.00".equals(text(main, R.id.tv_mb_count)));
        click(main, R.id.ll_golden);
        // Tapping the gold entry opens a popup rather than a new screen.
        assertTrue(popup().isShowing());
    }

    @Test
    public void records() {
        login();
        JsonArray log = server.user(PHONE).getAsJsonArray("gold_log");
        // Twelve copies of the first entry are added. The first page stops at 12 items and
        // scrolling loads 2 more, so the log totals 14.
        for (int i = 0; i < 12; i++) log.add(log.get(0));
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_order_detail);
        FragmentHolderActivity a = open(nextStarted(main));
        shows(a, "已支付");
        has(a, "渠道", "未支付", "微信");
        click(a, R.id.tab_jifen_order);
        shows(a, "签到");
        click(a, R.id.tab_mb_order);
        OrderDetailFragment f = (OrderDetailFragment) a.getTopFragment();
        waitFor(() -> f.mAdapter.getItemCount() == 12);
        has(a, "收/支");
        RecyclerView rv = v(a, R.id.lRecyclerView);
        // A very large scroll reaches the bottom of the list, which starts loading the next page.
        rv.scrollBy(0, 100000);
        waitFor(() -> f.mAdapter.getItemCount() == 14);
        // A small scroll and then another large one reach the bottom again. With all 14 loaded,
        // this brings the no-more-records toast instead of a request.
        rv.scrollBy(0, 1);
        rv.scrollBy(0, 100000);
        toast("没有更多记录了");
        shows(a, "返利");
        click(a, R.id.fl_tab);
        // The filter popup of this tab offers exactly one category.
        assertEquals("[金币充值]", texts(popup().getContentView()).toString());
    }

    @Test
    public void goldRechargeByAlipay() {
        login();
        MainActivity main = main();
        click(main, R.id.tv_recharge_gold);
        FragmentHolderActivity a = open(nextStarted(main));
        click(a, R.id.btn_confirm);
        // Confirming with an empty amount is rejected before any order is made.
        toast("请输入充值金额");
        type(a, R.id.et_amount, "10");
        click(a, R.id.btn_confirm);
        // With no scripted result the pay call fails, but the order has already been created:
        // index 2 follows the two orders the user starts with.
        toast("支付失败");
        JsonObject o = server.user(PHONE).getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("2 1 10.00 0", fields(o, "type", "paytype", "amount", "status"));
        // Marking the order paid on the server alone leaves the home balance unchanged. The
        // balance is refreshed only through the pay-success path below.
        server.setPaid(o.get("orderid").getAsString());
        assertEquals("120.00", text(main, R.id.tv_gold_amount));
        // Scripts the next PayTask answer. Result reads status 9000 from the braces, and the
        // screen treats it as success.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        click(a, R.id.btn_confirm);
        toast("支付成功");
        waitFor(() -> "130.00".equals(text(main, R.id.tv_gold_amount)));
    }

    @Test
    public void wechatRechargeAndPayResult() throws Exception {
        login();
        FragmentHolderActivity a = open(new GoldRechargeFragment());
        click(a, R.id.ll_pay_wechat);
        type(a, R.id.et_amount, "6");
        click(a, R.id.btn_confirm);
        // The WeChat pay screen starts only after the order request returns, so the test waits for
        // it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = nextStarted(a);
        String no = pay.getStringExtra("out_trade_no");
        // The intent names the pay activity by class and carries the pay URL, which is the server
        // base, then wx/, then the trade number.
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity " + server.baseUrl() + "wx/" + no, pay.getComponent().getClassName() + " " + pay.getStringExtra("wx_url"));
        Application app = RuntimeEnvironment.getApplication();
        // The receiver must be exported so the pay app, a separate process, can deliver its
        // answer.
        assertTrue(app.getPackageManager().getReceiverInfo(new ComponentName(app, AppReciverZq.class), 0).exported);
        // A SUCCESS answer starts nothing. A FAIL answer opens the result screen for that trade
        // number.
        new AppReciverZq().onReceive(app, new Intent().putExtra("out_trade_no", no).putExtra("return_code", "SUCCESS"));
        assertNull(shadowOf(app).getNextStartedActivity());
        new AppReciverZq().onReceive(app, new Intent().putExtra("out_trade_no", no).putExtra("return_code", "FAIL"));
        FragmentHolderActivity r = open(shadowOf(app).getNextStartedActivity());
        shows(r, "充值失败");
        has(r, no, "未支付", "返回首页");
        // btn_2 returns home by finishing this screen and starting MainActivity.
        click(r, R.id.btn_2);
        assertTrue(r.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(r).getComponent().getClassName());
        // A new result screen loads the order state from the server by trade number, so after
        // marking it paid the same number shows success.
        server.setPaid(no);
        FragmentHolderActivity paid = open(PayResultFragment.newInstance(no));
        shows(paid, "充值成功");
        assertEquals("已支付", text(paid, R.id.tv_pay_state));
        click(paid, R.id.btn_2);
        assertTrue(paid.isFinishing());
    }

    /** Fills the bind form of the top screen and confirms it with the code the stand-in sent. */
    void bindAlipay(Activity a) {
        type(a, R.id.et_alipay_account, "13912345678");
        type(a, R.id.et_re_alipay_account, "13912345678");
        type(a, R.id.et_alipay_name, "张三");
        click(a, R.id.tv_verification_code);
        toast("验证码已发送");
        // lastCode gives the code sent to PHONE, so the confirm that follows passes the check.
        type(a, R.id.et_verification_code, server.lastCode(PHONE));
        click(a, R.id.btn_confirm);
        toast("支付宝绑定成功");
    }

    @Test
    public void bindAlipayFromMine() {
        login();
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_my_alipay);
        IntentForResult req = forResult(main);
        // Request code 200 is the one whose result MainActivity handles for Alipay binding.
        assertEquals(200, req.requestCode);
        FragmentHolderActivity a = open(req.intent);
        assertEquals("138****8000", text(a, R.id.tv_telphone));
        type(a, R.id.et_alipay_account, "13912345678");
        // The repeated account differs in its last digit, which triggers the mismatch toast.
        type(a, R.id.et_re_alipay_account, "13912345679");
        click(a, R.id.btn_confirm);
        toast("两次支付宝账号不一致");
        bindAlipay(a);
        assertEquals("13912345678 张三", fields(server.user(PHONE), "alipay_account", "alipay_name"));
        assertTrue(a.isFinishing());
        // Robolectric does not route results between activities, so the holder's result code and
        // intent are handed to main by hand.
        shadowOf(main).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        waitFor(() -> UserInfoModle.getInstance().isBindAlipay());
        // Once the account is bound, the same entry opens an information screen instead of the
        // bind form.
        click(main, R.id.ll_my_alipay);
        FragmentHolderActivity info = open(nextStarted(main));
        // The bound account is shown masked, together with the payee name.
        assertEquals("139****5678 张三", text(info, R.id.tv_alipay_account) + " " + text(info, R.id.tv_alipay_name));
    }

    @Test
    public void recycleToAlipayAfterBinding() {
        login();
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_recycle);
        FragmentHolderActivity a = open(nextStarted(main));
        shows(a, "canglan02");
        // Opens the record screen from the recycle-record button in the row for canglan01.
        clickIn(root(a), "canglan01", R.id.btn_recycle_record);
        waitFor(() -> "100.00".equals(text(a, R.id.tv_recycle_total)));
        click(a, R.id.btn_recycle);
        Dialog rule = dialog();
        // The rule dialog counts down from 9s and hides its buttons until the countdown ends.
        // Advancing the clock 10 seconds below brings them back.
        assertEquals("9s", ((TextView) rule.findViewById(R.id.tv_time_count_down)).getText().toString());
        assertEquals(View.GONE, rule.findViewById(R.id.ll_buttons).getVisibility());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        tap(rule.findViewById(R.id.btn_confirm));
        Dialog d = dialog();
        // With Alipay chosen and no account bound, the dialog offers binding. It stays open while
        // the bind screen runs on top of it.
        tap(d.findViewById(R.id.rb_tab_alipay));
        tap(d.findViewById(R.id.btn_bind_alipay));
        bindAlipay(a);
        waitFor(() -> UserInfoModle.getInstance().isBindAlipay());
        assertTrue(d.isShowing());
        // After binding, the open payout dialog shows the new account without being reopened.
        assertEquals("13912345678", ((TextView) d.findViewById(R.id.tv_alipay_account)).getText().toString());
        tap(d.findViewById(R.id.btn_confirm));
        waitFor(() -> "已回收".equals(text(a, R.id.btn_recycle)));
        has(a, "rmb", "打款中");
        // The first entry of the first recycle record now holds type 1 and status 1, which the
        // screen shows as paying out.
        assertEquals("1 1", fields(server.user(PHONE).getAsJsonArray("recycle").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject(), "recycle_type", "recycle_status"));
    }

    @Test
    public void applyRecycleQualification() {
        login();
        FragmentHolderActivity a = open(GameRecycleDetailFragment.newInstance("5"));
        click(a, R.id.btn_apply_qualification);
        shows(a, "申请中");
        has(a, "canglan01", "申请通过", "申请失败 >");
        // Tapping a failed status shows a popup that explains the failure.
        clickIn(root(a), "申请失败 >", R.id.tv_account_status);
        assertEquals("[下载游戏，在登陆框上注册新的游戏账号]", texts(popup().getContentView()).toString());
        type(a, R.id.et_validation_account, "沧澜05");
        click(a, R.id.btn_validation);
        // An account with Chinese characters is rejected on the device, before any request.
        toast("游戏账号不能输入中文");
        type(a, R.id.et_validation_account, "canglan05");
        click(a, R.id.btn_validation);
        // The input is cleared once validation succeeds, and the account then joins the list.
        waitFor(() -> text(a, R.id.et_validation_account).isEmpty());
        shows(a, "canglan05");
        assertTrue(dialog().findViewById(R.id.btn_confirm) != null);
        // Popping the dialog's screen must leave the detail screen on top.
        a.getTopFragment().pop();
        assertTrue(a.getTopFragment() instanceof GameRecycleDetailFragment);
        // Emptying the recycle list and calling notifyUserInfo makes the detail screen drop the
        // old account rows without being reopened.
        server.user(PHONE).add("recycle", new JsonArray());
        UserInfoModle.getInstance().notifyUserInfo();
        waitFor(() -> !texts(root(a)).contains("canglan01"));
    }

    @Test
    public void btRebates() {
        login();
        FragmentHolderActivity a = open(ApplyRebatesFragment.newInstance("8", "3", "108", "1"));
        click(a, R.id.tv_apply_record);
        shows(a, "mengchong01");
        clickIn(root(a), "mengchong02", R.id.tv_look);
        shows(a, "128元");
        // Tapping view on a record opens its detail screen. Two pops below return to the
        // application form.
        assertEquals("申请详情", text(a, R.id.ic_actionbar_title));
        a.getTopFragment().pop();
        a.getTopFragment().pop();
        click(a, R.id.btn_confirm);
        toast("请输入游戏账号");
        int blue = a.getResources().getColor(R.color.color_blue_2);
        // The history link takes this colour once the account history has loaded, so the test
        // waits for it before tapping.
        waitFor(() -> ((TextView) v(a, R.id.tv_historty_account)).getCurrentTextColor() == blue);
        click(a, R.id.tv_historty_account);
        shows(a, "（mengchong02）");
        // With id 0, clickIn taps the whole row. Choosing a history row fills account, server,
        // role name and role id.
        clickIn(root(a), "（mengchong01）", 0);
        assertEquals("mengchong01 萌宠1服 小萌 1001", text(a, R.id.et_game_account) + " " + text(a, R.id.et_server) + " " + text(a, R.id.et_role_name) + " " + text(a, R.id.et_role_id));
        click(a, R.id.tv_recharge_time);
        waitFor(() -> popup() != null);
        // The date popup lists days in ISO form. The row for two days ago must match that text
        // exactly.
        String day = LocalDate.now().minusDays(2).toString();
        clickIn(popup().getContentView(), day, 0);
        assertEquals(day + "充值总额为200元", text(a, R.id.tv_recharge_time_detail));
        type(a, R.id.et_recharge_amount, "40");
        click(a, R.id.btn_confirm);
        waitFor(() -> "申请成功".equals(text(a, R.id.ic_actionbar_title)));
        shows(a, "200元");
        // After the new application, the server holds three rebate entries.
        assertEquals(3, server.user(PHONE).getAsJsonArray("bt").size());
    }

    /**
     * Native graphics draw real pixels, which the QR code checks and the saved image need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteFriends() {
        login();
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_invite_friends);
        FragmentHolderActivity a = open(nextStarted(main));
        waitFor(() -> "7.5".equals(text(a, R.id.tv_coin_income)));
        assertEquals("2", text(a, R.id.tv_friend_count));
        String url = server.baseUrl() + "invite?u=" + PHONE;
        int[] buttons = {R.id.btn_share_circle, R.id.btn_share_wechat, R.id.btn_share_qq, R.id.btn_share_qzone};
        String[] shared = {"WEIXIN_CIRCLE 好友都在玩的折扣手游 好友都在玩的折扣手游", "WEIXIN 小马手游邀请你来玩 注册即送金币", "QQ 小马手游邀请你来玩 注册即送金币", "QZONE 小马手游 注册即送金币"};
        // Each share button is reached through a newly opened invite dialog. The share fails here,
        // and ShareAction.lastShare keeps the platform, title, text, link and image of the last
        // attempt.
        for (int i = 0; i < 4; i++) {
            click(a, R.id.btn_invite);
            tap(dialog().findViewById(buttons[i]));
            toast("分享失败");
            ShareAction s = ShareAction.lastShare;
            assertEquals(shared[i] + " " + url + " " + server.baseUrl() + "img/share.png", s.platform + " " + s.title + " " + s.text + " " + s.targetUrl + " " + s.media.url);
        }
        click(a, R.id.btn_invite);
        tap(dialog().findViewById(R.id.btn_share_copy));
        toast("链接已复制");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is a title line, an invite line and the invite URL.
        assertEquals("邀请好友\n快来小马手游一起玩：\n" + url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.btn_invite);
        // A long press on the QR code shows the save option.
        dialog().findViewById(R.id.iv_qr_code).performLongClick();
        tap(dialog().findViewById(R.id.tv_save_pic));
        toast("二维码保存成功");
        // The saved image must be a non-empty file in the image directory.
        assertTrue(new File(FileUtils.getImgDir(), "haozheba_share.png").length() > 0);
        click(a, R.id.btn_check_reward);
        shows(a, "137****0002");
        has(a, "139****0001", "5.00", "2.50");
    }

    /**
     * The file name is built from the phone number, so each user gets their own avatar file.
     */
    static File avatarFile() {
        return new File(CacheManager.getInstance().getImageDir(), PHONE + "_image_headPortrait.jpg");
    }

    /** Picks an album image from the tab shown and checks the crop it asks for. */
    static IntentForResult pickFromAlbum(MainActivity main, int avatarView, File picked) {
        click(main, avatarView);
        tap(dialog().findViewById(R.id.tv_album));
        IntentForResult album = forResult(main);
        // Request code 1 is the album pick. The URI returned is then passed to a crop request.
        assertEquals(Intent.ACTION_PICK + " 1", album.intent.getAction() + " " + album.requestCode);
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = forResult(main);
        // Request code 2000 is the crop, and its input is the picked image.
        assertEquals("com.android.camera.action.CROP 2000 " + Uri.fromFile(picked), crop.intent.getAction() + " " + crop.requestCode + " " + crop.intent.getData());
        // The crop writes to the avatar file, which the screen then loads from.
        assertEquals(Uri.fromFile(avatarFile()), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        return crop;
    }

    static int avatarWidth(MainActivity main) {
        return ((BitmapDrawable) ((ImageView) v(main, R.id.profile_image)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void avatar() throws Exception {
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        // Before login the default avatar is 48 pixels wide, which tells it apart from the
        // 64-pixel test image.
        assertEquals(48, avatarWidth(main));
        login();
        click(main, R.id.profile_image);
        tap(dialog().findViewById(R.id.tv_camera));
        IntentForResult camera = forResult(main);
        // Request code 2 is the camera, and the request must name an output file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " 2 true", camera.intent.getAction() + " " + camera.requestCode + " " + camera.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        File picked = new File(main.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        IntentForResult crop = pickFromAlbum(main, R.id.profile_image, picked);
        // No crop app runs in Robolectric, so the test writes the cropped file itself. Files.copy
        // fails if avatarFile already exists.
        Files.copy(picked.toPath(), avatarFile().toPath());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals(64, avatarWidth(main));
        click(main, R.id.tab_home_page);
        // A second pick from the home tab's image produces the same requests. That crop is never
        // completed.
        pickFromAlbum(main, R.id.iv_user_image, picked);
        // Changing gold forces the mine tab to reload user data. The avatar must still be the
        // local 64-pixel image afterwards.
        server.user(PHONE).addProperty("gold", "8.00");
        click(main, R.id.tab_mine_page);
        waitFor(() -> "8.00".equals(text(main, R.id.tv_mb_count)));
        // Robolectric's SystemClock.sleep moves the clock forward 300 ms, so delayed tasks are due
        // when the looper is idled.
        SystemClock.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(64, avatarWidth(main));
    }

    @Test
    public void clearCache() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // 5000 bytes in the cache makes the shown size differ from zero before clearing.
        Files.write(junk.toPath(), new byte[5000]);
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        String before = text(main, R.id.tv_cache);
        click(main, R.id.ll_clear_cache);
        tap(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        toast("清理缓存成功");
        assertFalse(junk.exists());
        // After clearing, the label shows "共" followed by the formatted size of zero.
        assertEquals("共" + Formatter.formatFileSize(main, 0), text(main, R.id.tv_cache));
        assertTrue(before, before.startsWith("共") && !before.equals(text(main, R.id.tv_cache)));
    }

    static FragmentHolderActivity record(String rid) {
        // Opens a record screen directly and waits until its account name has loaded from the
        // server.
        FragmentHolderActivity a = open(RecyclerRecordFragment.newInstance(rid, "20"));
        waitFor(() -> !text(a, R.id.tv_recycle_account).isEmpty());
        return a;
    }

    @Test
    public void alipayResult() {
        // Result reads the key={value} pairs in any order. Input that is null, or has no braces
        // around the value, leaves resultStatus null.
        assertEquals("9000", new Result("resultStatus={9000};memo={};result={out_trade_no=\"SO1\";sign=\"x\"}").resultStatus);
        assertEquals("8000", new Result("memo={处理中};resultStatus={8000};result={}").resultStatus);
        assertNull(new Result(null).resultStatus);
        assertNull(new Result("resultStatus=9000").resultStatus);
    }

    @Test
    public void rechargeAmountsAndPayAnswers() {
        login();
        FragmentHolderActivity a = open(new GoldRechargeFragment());
        // Zero, an amount below one cent and non-numeric text all bring the minimum-amount
        // message.
        for (String s : new String[]{"0", "0.001", "abc"}) {
            type(a, R.id.et_amount, s);
            click(a, R.id.btn_confirm);
            toast("充值金额最少为0.01");
        }
        // Blank input counts as empty, so spaces bring the empty-amount message instead.
        type(a, R.id.et_amount, "  ");
        click(a, R.id.btn_confirm);
        toast("请输入充值金额");
        type(a, R.id.et_amount, "0.01");
        // Status 8000 means the result is still being confirmed. The order stays unpaid, with
        // status 0.
        PayTask.setNextResult("resultStatus={8000};memo={};result={}");
        click(a, R.id.btn_confirm);
        toast("支付结果确认中");
        assertEquals("0.01 0", fields(server.user(PHONE).getAsJsonArray("orders").get(2).getAsJsonObject(), "amount", "status"));
    }

    @Test
    public void bindAlipayChecks() {
        login();
        FragmentHolderActivity a = open(new BindAlipayFragment());
        int[] fields = {R.id.et_alipay_account, R.id.et_re_alipay_account, R.id.et_alipay_name, R.id.et_verification_code};
        String[] values = {"13912345678", "13912345678", "张三", "000000"};
        String[] msgs = {"请输入支付宝账号", "请再次输入支付宝账号", "请输入收款人真实姓名", "请输入手机验证码", "验证码错误"};
        // Each confirm reports the first empty field in form order. After i fields are filled,
        // msgs[i] is expected, and the fifth try, with all fields filled, is rejected for its
        // code.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btn_confirm);
            toast(msgs[i]);
            if (i < 4) type(a, fields[i], values[i]);
        }
        // No rejected attempt stores an account on the server.
        assertEquals("", server.user(PHONE).get("alipay_account").getAsString());
    }

    @Test
    public void refreshOncePerSevenDays() {
        // The Robolectric clock is set to real time because flush_time is compared with the
        // current time.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        login();
        long now = Instant.now().getEpochSecond();
        // flush_time lies 7 days minus 9000 seconds in the past, so 9000 seconds of the seven-day
        // window remain. That is 2.5 hours, shown as 2 hours.
        server.user(PHONE).getAsJsonArray("recycle").get(1).getAsJsonObject().addProperty("flush_time", String.valueOf(now - 7 * 86400 + 9000));
        FragmentHolderActivity a = record("2");
        // A record already recycled shows its remaining time and refuses a second recycle.
        assertEquals("2小时", text(a, R.id.tv_left_time));
        assertEquals("已回收", text(a, R.id.btn_recycle));
        click(a, R.id.btn_recycle);
        toast("这个游戏账号已经回收过了");
        FragmentHolderActivity b = record("1");
        assertEquals(View.GONE, v(b, R.id.ll_left_time).getVisibility());
        click(b, R.id.tv_update_data);
        tap(dialog().findViewById(R.id.btn_confirm));
        // Confirming an update starts a new seven-day window. Whether 6 or 7 days show depends on
        // how the remaining time rounds.
        waitFor(() -> v(b, R.id.ll_left_time).getVisibility() == View.VISIBLE);
        assertTrue(text(b, R.id.tv_left_time), text(b, R.id.tv_left_time).matches("[67]天"));
        // While the update runs, the total shows updating and recycling is refused.
        assertEquals("更新中...", text(b, R.id.tv_recycle_total));
        click(b, R.id.btn_recycle);
        toast("回收金额正在更新中...");
    }

    @Test
    public void recycleAmounts() {
        login();
        JsonArray rs = server.user(PHONE).getAsJsonArray("recycle");
        // A zero amount is refused before the rule dialog opens.
        rs.get(0).getAsJsonObject().addProperty("recycle_amount", "0.00");
        rs.get(1).getAsJsonObject().addProperty("recycle_amount", "49.99");
        // is_recycle 0 lets the second record be recycled even though its details were changed.
        rs.get(1).getAsJsonObject().addProperty("is_recycle", 0);
        FragmentHolderActivity a = record("1");
        click(a, R.id.btn_recycle);
        toast("可回收金额必须要大于0");
        FragmentHolderActivity b = record("2");
        click(b, R.id.btn_recycle);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        tap(dialog().findViewById(R.id.btn_confirm));
        Dialog d = dialog();
        // This payout dialog hides the Alipay choice, so confirming pays out in gold.
        assertEquals(View.GONE, d.findViewById(R.id.rb_tab_alipay).getVisibility());
        tap(d.findViewById(R.id.btn_confirm));
        waitFor(() -> "已回收".equals(text(b, R.id.btn_recycle)));
        // 120.00 plus 49.99 gives 169.99 gold.
        assertEquals("169.99", server.user(PHONE).get("gold").getAsString());
    }

    @Test
    public void inviteNeedsLoginAndItsQrCodeHoldsTheUrl() throws Exception {
        FragmentHolderActivity a = open(new InviteFriendFragment());
        click(a, R.id.btn_invite);
        // Without a login, tapping invite opens the login screen instead of the dialog.
        assertTrue(a.getTopFragment() instanceof LoginFragment);
        a.getTopFragment().pop();
        login();
        // After login the open screen loads its data without being reopened.
        waitFor(() -> "7.5".equals(text(a, R.id.tv_coin_income)));
        click(a, R.id.btn_invite);
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog().findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        // ZXing decodes the ARGB pixels through a luminance source and a binarizer, so the URL is
        // read from the drawn code itself.
        qr.getPixels(px, 0, w, 0, 0, w, h);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        assertEquals(server.baseUrl() + "invite?u=" + PHONE, url);
    }

    @Test
    public void alipayAccountWithoutNameIsNotBound() {
        // The account is set but the payee name is not, and the mine entry must still open the
        // bind form.
        server.user(PHONE).addProperty("alipay_account", "13912345678");
        login();
        MainActivity main = main();
        click(main, R.id.tab_mine_page);
        click(main, R.id.ll_my_alipay);
        IntentForResult req = forResult(main);
        assertEquals(BindAlipayFragment.class, req.intent.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
    }

    @Test
    public void inviteRewardScreenKeepsItsStateInTheBackground() {
        login();
        ActivityController<FragmentHolderActivity> c = Robolectric.buildActivity(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, InviteFriendFragment.class)).setup();
        waitFor(() -> "7.5".equals(text(c.get(), R.id.tv_coin_income)));
        click(c.get(), R.id.btn_check_reward);
        shows(c.get(), "137****0002");
        Bundle state = new Bundle();
        // Saving state after stop and writing it to a Parcel fails when the reward screen puts a
        // value into its state that cannot be parcelled.
        c.pause().stop().saveInstanceState(state);
        Parcel p = Parcel.obtain();
        state.writeToParcel(p, 0);
        p.recycle();
    }

    @Test
    public void aFailedNextPageOfRecordsLoadsAgain() {
        login();
        JsonArray log = server.user(PHONE).getAsJsonArray("gold_log");
        for (int i = 0; i < 12; i++) log.add(log.get(0));
        FragmentHolderActivity a = open(new OrderDetailFragment());
        click(a, R.id.tab_mb_order);
        OrderDetailFragment f = (OrderDetailFragment) a.getTopFragment();
        waitFor(() -> f.mAdapter.getItemCount() == 12);
        RecyclerView rv = v(a, R.id.lRecyclerView);
        // failNext makes the next gold_record request fail, which brings the request-failed toast.
        server.failNext = "gold_record";
        rv.scrollBy(0, 100000);
        toast("请求失败");
        // Scrolling up and then back down reaches the bottom again, and the page that failed is
        // then loaded.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 100000);
        waitFor(() -> f.mAdapter.getItemCount() == 14);
    }

    @Test
    public void codeCountdownGoesOnAfterLeavingTheApp() {
        login();
        ActivityController<FragmentHolderActivity> c = Robolectric.buildActivity(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, BindAlipayFragment.class)).setup();
        FragmentHolderActivity a = c.get();
        click(a, R.id.tv_verification_code);
        toast("验证码已发送");
        // The verification code label counts down in seconds while the clock advances.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("49s", text(a, R.id.tv_verification_code));
        // Pause, stop, start and resume stand for leaving the app and coming back. The countdown
        // must keep going through this and reset once time is up.
        c.pause().stop().start().resume();
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(a, R.id.tv_verification_code));
        assertTrue(v(a, R.id.tv_verification_code).isEnabled());
    }
}
