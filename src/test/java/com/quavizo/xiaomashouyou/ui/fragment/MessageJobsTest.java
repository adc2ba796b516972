/*
 * Robolectric tests for the message features. They cover the message tab's list backed by
 * MessageDb, read marking, detail pages and swipe-to-delete. They also cover push payloads
 * arriving through PushManager or the GetuiPushReceiver broadcast, the notifications these raise
 * and where tapping them leads, and the customer-service screen. Helpers lay the window out at a
 * fixed size before views are read, because swipe gestures need real row positions. Several tests
 * keep two message screens open to check that a change in one shows in the other.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.push.GetuiPushReceiver;
import com.quavizo.xiaomashouyou.push.PushIntentService;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.socks.greendao.bean.Message;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTest {

    /**
     * One application context, shared for broadcasts, notification lookups and settings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Lays the screen out. */
    private static View shown(Activity a) {
        View root = a.getWindow().getDecorView();
        // A fixed 480 by 1600 measure and layout give rows real bounds and create the list's
        // children. list() calls this each time, so rows reflect the latest data before they are
        // read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    private static ListView list(Activity a) {
        return (ListView) shown(a).findViewById(R.id.layout_listview);
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the argument, or
     * null. For a view that is not a group, the loop condition stops at once.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Swipes the row to the left and taps "删除" in its menu. */
    private static void swipeDelete(ListView list, int position) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Pressing at x 400 and moving to x 100 at the row's vertical centre drags 300 px left,
        // with the move 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        View delete = find(row, "删除");
        // The "删除" button's parent must have become visible through the swipe before it is tapped,
        // or the gesture did not open the menu.
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        delete.performClick();
    }

    private static FragmentHolderActivity holder(Class<?> fragment) {
        // No arguments extra is set, so the fragment is built without a bundle.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class).putExtra(FragmentHolderActivity.FRAGMENTCLASS, fragment);
        return Robolectric.buildActivity(FragmentHolderActivity.class, i).setup().get();
    }

    private ActivityController<MainActivity> openMessageTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Three messages must already be in MessageDb before login and the tab switch, so the list
        // starts with a known content.
        waitFor(() -> MessageDb.getInstance().getMessageList().size() == 3);
        login();
        main.get().findViewById(R.id.tab_message_page).performClick();
        waitFor(() -> main.get().findViewById(R.id.layout_listview) != null);
        return main;
    }

    private Notification lastNotification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    /**
     * Only title and page_type vary; the time and body are fixed. page_type decides which screen
     * the notification opens.
     */
    private static String payload(String title, int pageType) {
        return "{\"add_time\":\"1700000000\",\"msg\":\"新服今日10点开启\",\"title\":\"" + title + "\",\"page_type\":" + pageType + "}";
    }

    @Test
    public void messagesListReadDetailAndDelete() {
        MainActivity main = openMessageTab().get();
        ListView list = list(main);
        assertEquals(3, list.getCount());
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("活动消息", "周末充值返利")));
        View welcome = list.getChildAt(2);
        assertTrue(texts(welcome).containsAll(Arrays.asList("系统消息", "欢迎使用小马手游")));
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_message_new).getVisibility());

        list.performItemClick(welcome, 2, 0);
        // Opening the unread welcome row leaves two unread messages and hides its new marker.
        assertEquals(2, MessageDb.getInstance().getUnreadMessageCount());
        assertEquals(View.GONE, list(main).getChildAt(2).findViewById(R.id.iv_message_new).getVisibility());

        // The row click starts a holder intent for the detail, which is built here as its own
        // activity.
        FragmentHolderActivity detail = Robolectric.buildActivity(FragmentHolderActivity.class, nextStarted(main)).setup().get();
        assertTrue(texts(detail.findViewById(R.id.tv_content)).contains("首充折扣游戏请从游戏详情页进入充值"));
        detail.findViewById(R.id.btn_jump).performClick();
        Intent web = nextStarted(detail);
        assertEquals("http://m.site.example/index.php/Index/about_account", web.getStringExtra("url"));
        assertEquals("各平台注册步骤", web.getStringExtra("title"));
        detail.findViewById(R.id.fl_kefu).performClick();
        assertTrue(detail.getTopFragment() instanceof KeFuFragment);

        // Row 0 is the newest message. Deleting it removes it from both MessageDb and the shown
        // list.
        swipeDelete(list(main), 0);
        assertEquals(2, MessageDb.getInstance().getMessageList().size());
        assertEquals(2, list(main).getCount());
        assertTrue(texts(list(main)).contains("系统维护通知"));
        assertNull(find(list(main), "周末充值返利"));
    }

    @Test
    public void pushMessageIsStoredNotifiedAndListed() {
        ActivityController<MainActivity> main = openMessageTab();
        // The client id arrives before login and is stored, then sent to the server for this user
        // on the later login.
        PushManager.getInstance().deliverClientId(main.get(), "cid-7");
        PushManager.getInstance().deliver(main.get(), payload("开服提醒", 2).getBytes());

        assertEquals("开服提醒", MessageDb.getInstance().getMessageList().get(0).getTitle());
        ListView list = list(main.get());
        waitFor(() -> list.getCount() == 4);
        assertTrue(texts(list.getChildAt(0)).contains("开服提醒"));

        Notification n = lastNotification();
        assertEquals("开服提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.get().findViewById(R.id.tab_home_page).performClick();
        // The notification's intent, delivered while the home tab is shown, switches the screen
        // back to the message tab.
        main.newIntent(tap);
        assertTrue(((RadioButton) main.get().findViewById(R.id.tab_message_page)).isChecked());

        login();
        assertEquals("cid-7", server.user("13800138000").get("client_id").getAsString());
    }

    @Test
    public void pushBroadcastIsStoredAndItsNotificationOpensMessages() throws Exception {
        SPUtils sp = new SPUtils(app, "Axy_GeneralSettings");
        sp.putBoolean("GeneralSettings_IsGetBTMessage", true);
        sp.putString("GeneralSettings_LastUserName", "13800138000");
        login();
        // Clearing the static user instance after login means the broadcasts run with no in-memory
        // user info, only the stored settings.
        setStatic(UserInfoModle.class, "instance", null);

        // The first broadcast carries only a client id and the second only a payload. The stored
        // id and the new message check that each was handled.
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10002).putExtra("clientid", "cid-8"));
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10001).putExtra("payload", payload("注册送礼", 0).getBytes()));
        ShadowLooper.idleMainLooper();
        assertEquals("cid-8", sp.getString("GeneralSettings_Getui_ClientID"));
        assertEquals("注册送礼", MessageDb.getInstance().getMessageList().get(0).getTitle());
        Notification n = lastNotification();
        assertEquals("点击查看详情", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(0, tap.getIntExtra("page_type", -1));
        // The notification intent starts a fresh main activity that opens straight on the message
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitFor(() -> main.findViewById(R.id.layout_listview) != null);
        assertTrue(((RadioButton) main.findViewById(R.id.tab_message_page)).isChecked());
        assertTrue(texts(list(main)).contains("注册送礼"));
        assertEquals("cid-8", server.user("13800138000").get("client_id").getAsString());
    }

    @Test
    public void kefuListsQQAndGroupsAndJoinNeedsLogin() {
        FragmentHolderActivity a = holder(KeFuFragment.class);
        RecyclerView qq = (RecyclerView) a.findViewById(R.id.mRecyclerView_qq), groups = (RecyclerView) a.findViewById(R.id.mRecyclerView_qq_qroup);
        // shown(a) is never null; it is in the condition so the window is laid out on every poll,
        // which the RecyclerViews need before their children exist.
        waitFor(() -> shown(a) != null && qq.getChildCount() == 3 && groups.getChildCount() == 3);
        // The list runs from the newest group, which can be joined, down to the full ones.
        assertEquals(Arrays.asList("客服QQ：qk9", "联系", "客服QQ：800100", "联系", "客服QQ：800200", "联系"), texts(qq));
        assertEquals(Arrays.asList("官方3群", "加入", "官方2群", "已满", "官方1群", "已满"), texts(groups));

        find(qq.getChildAt(1), "联系").performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100", nextStarted(a).getDataString());

        View join = groups.getChildAt(0).findViewById(R.id.join_qq_group);
        ShadowLooper.idleMainLooper();
        join.performClick();
        // Joining a group while logged out pushes LoginFragment instead.
        assertTrue(a.getTopFragment() instanceof LoginFragment);
        login();
        ShadowLooper.idleMainLooper();
        // With activity checks on, starting an intent that no installed app handles fails, and the
        // app shows its "not installed" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        join.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ShadowLooper.idleMainLooper();
        join.performClick();
        // With checks off, the join intent is started, and its data ends with the URL-encoded
        // group key.
        assertTrue(nextStarted(a).getDataString().endsWith("k%3Dqk3"));
    }

    @Test
    public void openListsFollowDeleteReadAndNewMessages() {
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        // Two unread messages are seeded, so each of the later steps changes a known count.
        MessageDb.getInstance().addMessageList(Arrays.asList(new Message(1L, "一", "内容一", "1700000000", 1, 0), new Message(2L, "二", "内容二", "1700000100", 1, 0)));
        login();
        FragmentHolderActivity a = holder(MessageFragment.class), b = holder(MessageFragment.class);
        swipeDelete(list(b), 0);
        // A delete made in screen b is reflected in screen a's list.
        assertEquals(1, list(a).getCount());

        ListView la = list(a);
        la.performItemClick(la.getChildAt(0), 0, 0);
        assertTrue(a.getTopFragment() instanceof MessageDetailFragment);
        // Reading in screen a clears the new marker in screen b.
        assertEquals(View.GONE, list(b).getChildAt(0).findViewById(R.id.iv_message_new).getVisibility());

        swipeDelete(list(b), 0);
        assertEquals(0, MessageDb.getInstance().getMessageList().size());
        // Deleting the last message shows the empty placeholder in the other screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_no_data).getVisibility());

        PushManager.getInstance().deliver(app, payload("开服提醒", 2).getBytes());
        waitFor(() -> list(b).getCount() == 1);
        // A new push refills screen b and hides screen a's placeholder.
        assertEquals(View.GONE, a.findViewById(R.id.iv_no_data).getVisibility());
    }

    @Test
    public void unreadablePushesAreDroppedAndDetailFollowsPageType() {
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        PushManager.getInstance().deliver(app, "不是JSON".getBytes());
        PushManager.getInstance().deliver(app, null);
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10001));
        ShadowLooper.idleMainLooper();
        assertEquals(0, MessageDb.getInstance().getMessageList().size());
        // A payload that is not JSON, a null payload and a broadcast with no payload store nothing
        // and post no notification.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        PushManager.getInstance().deliver(app, "{\"title\":\"t\"}".getBytes());
        Message m = MessageDb.getInstance().getMessageList().get(0);
        assertEquals(0, m.getPage_type());
        // Missing fields default to page_type 0 and an unread state of 0.
        assertEquals(Integer.valueOf(0), m.getRead());

        Intent i = new Intent(app, FragmentHolderActivity.class).putExtra(FragmentHolderActivity.FRAGMENTCLASS, MessageDetailFragment.class)
                .putExtra(FragmentHolderActivity.FRAGMENTEXTRA, MessageDetailFragment.newInstance(3, "活动", "<b>粗体</b>").getArguments());
        FragmentHolderActivity d = Robolectric.buildActivity(FragmentHolderActivity.class, i).setup().get();
        // A page_type 3 detail shows the content as raw text, tags included, and hides the bottom
        // bar.
        assertEquals("<b>粗体</b>", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.ll_bottom).getVisibility());
    }

    /** Each shown notification opens the page type of its own message: 2 for "开服提醒", 0 for the others. */
    private void eachOpensItsPage() {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            String title = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // The title is passed as the assertion message, so a failure names the notification
            // that opened the wrong page.
            assertEquals(title, title.equals("开服提醒") ? 2 : 0, shadowOf(n.contentIntent).getSavedIntent().getIntExtra("page_type", -1));
        }
    }

    @Test
    public void eachPushNotificationOpensItsOwnPage() {
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        PushManager.getInstance().deliver(app, payload("开服提醒", 2).getBytes());
        PushManager.getInstance().deliver(app, payload("注册送礼", 0).getBytes());
        eachOpensItsPage();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10001).putExtra("payload", payload("开服提醒", 2).getBytes()));
        app.sendBroadcast(new Intent(app, GetuiPushReceiver.class).putExtra("action", 10001).putExtra("payload", payload("注册送礼", 0).getBytes()));
        ShadowLooper.idleMainLooper();
        eachOpensItsPage();
    }
}
