/*
 * Drives the app's start path under Robolectric. SplashActivity is launched as the launcher would
 * launch it, and the test then covers the first-run guide pager, the saved-login check, the splash
 * ad and the handoff to MainActivity. On the main screen it covers tabs, push extras, the update
 * dialog and leaving with the back key. Preferences in the general settings file decide which
 * branch the splash takes, so tests write them before launching. Network answers are awaited with
 * waitFor, and delayed starts are reached by advancing the main looper's clock.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.receiver.HomeKeyEventBroadCastReceiver;
import com.quavizo.xiaomashouyou.sp.SharedPrefsValues;
import com.quavizo.xiaomashouyou.ui.fragment.GameBTDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameRecycleDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.LoginFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MessageFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MicroGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MineFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MyNewGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.NewGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.NewHomeFragment;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start jobs. {@link #startApp()} is also the README's start command: it launches the app as the launcher
 * does and prints the screen that comes up ({@code -Dstart.firstRun=true}: a first run through the guide;
 * {@code -Dstart.login=name:password}: a saved login).
 */
public class LaunchTest extends AppTest {

    /**
     * A new SPUtils over the same preferences file on each call, so what is written here is what
     * the app reads on its next launch.
     */
    private SPUtils sp() {
        return new SPUtils(RuntimeEnvironment.getApplication(), SharedPrefsValues.generalSettings);
    }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER matches a start from the home screen. setup takes the
     * activity through create, start and resume and makes it visible before returning.
     */
    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Stores a login the way a past login leaves it: the name and the auth the server gave. */
    private void saveLogin(String name, String password) {
        // Logs in on the test thread and keeps only what a saved login leaves. The username goes
        // into both the last-user and last-login keys, and the password itself is not stored.
        UserInfoBean user = RetrofitManager.build().doLogin(name, password).toBlocking().first().getData();
        sp().putString(SharedPrefsValues.lastUserName, user.getUsername());
        sp().putString(SharedPrefsValues.lastLoginName, user.getUsername());
        sp().putString(SharedPrefsValues.auth, user.getAuth());
    }

    /**
     * The intent's extras, such as page_type or cid, reach MainActivity as if another component
     * had started it.
     */
    private MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Tab fragments stay attached when they are not shown, so isHidden picks out the one on
     * screen. Returns null when the manager has no fragment list or no visible fragment sits in
     * fragment_container.
     */
    private static Class<?> shownTab(MainActivity main) {
        if (main.getSupportFragmentManager().getFragments() == null) return null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.fragment_container && !f.isHidden()) return f.getClass();
        }
        return null;
    }

    /**
     * Idling after the click commits the fragment transaction posted by the tab change before the
     * test checks shownTab.
     */
    private static void clickTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks out the update prompt by its tv_update_message view among all dialogs shown so far,
     * skipping any that were dismissed.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_update_message) != null) return d;
        }
        return null;
    }

    @Test
    public void startApp() {
        // Boolean.getBoolean reads a system property and is true only when it equals "true",
        // ignoring case.
        if (Boolean.getBoolean("start.firstRun")) {
            SplashActivity splash = launch();
            ViewPager pager = (ViewPager) splash.findViewById(R.id.mViewPager);
            // Pages to the last of the four guide pages before tapping btn_start, as a user would.
            pager.setCurrentItem(3);
            ShadowLooper.idleMainLooper();
            System.out.println("引导页: " + pager.getAdapter().getCount() + " 页, 点击 开始体验");
            splash.findViewById(R.id.btn_start).performClick();
            ShadowLooper.idleMainLooper();
            showMain(nextStarted(splash));
            return;
        }
        // Marks the guide as seen so the splash skips the pager.
        sp().putBoolean(SharedPrefsValues.isGudie, true);
        String login = System.getProperty("start.login", "");
        // A value such as 13800138000:123456 becomes name and password and is logged in and saved
        // before launch. A value without a colon leaves no saved login.
        if (login.contains(":")) saveLogin(login.split(":")[0], login.split(":")[1]);
        SplashActivity splash = launch();
        // The splash's texts are printed only after hideInfoBean arrives, so the screen shows its
        // loaded state.
        waitFor(() -> ConstantValue.hideInfoBean != null);
        System.out.println("闪屏: " + texts(splash.getWindow().getDecorView()));
        // Six seconds of looper time fire the splash's delayed start of MainActivity.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        showMain(nextStarted(splash));
    }

    /**
     * Waits until the home search bar and the update dialog both exist, then lets one more second
     * of posted work run before printing. It prints the screen, the login state, the container's
     * texts and every open dialog. The home-tab assertion comes last, so the output appears even
     * when another tab is shown.
     */
    private void showMain(Intent next) {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = main(next);
        waitFor(() -> main.findViewById(R.id.ll_search) != null && updateDialog() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("界面: " + main.getClass().getSimpleName() + ", 标签页: " + shownTab(main).getSimpleName()
                + (UserInfoModle.getInstance().getUserInfo() == null ? ", 未登录" : ", 已登录 " + UserInfoModle.getInstance().getUserInfo().getUsername()));
        System.out.println("文字: " + texts(main.findViewById(R.id.fragment_container)));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) System.out.println("弹窗: " + texts(d.getWindow().getDecorView()));
        }
        assertEquals(NewHomeFragment.class, shownTab(main));
    }

    @Test
    public void firstRunGuideThenMainThenSplash() {
        // With fresh preferences the guide pager is visible with four pages. Tapping btn_start on
        // the last page starts MainActivity and records isGudie, so the second launch shows the
        // splash frame and hides the pager.
        SplashActivity splash = launch();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.mViewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        splash.findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(sp().getBoolean(SharedPrefsValues.isGudie));

        SplashActivity again = launch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_splash).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.mViewPager).getVisibility());
    }

    @Test
    public void laterRunTakesHideFlagsAndOpensTheSplashAd() {
        sp().putBoolean(SharedPrefsValues.isGudie, true);
        SplashActivity splash = launch();
        View image = splash.findViewById(R.id.img_welcome);
        waitFor(() -> ConstantValue.hideInfoBean != null && image.hasOnClickListeners());
        assertNotNull(ConstantValue.hideInfoBean.getXiazai());
        image.performClick();
        Intent ad = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(nextStarted(splash));
    }

    @Test
    public void savedLoginLogsInBeforeMainAndAWrongAuthDoesNot() {
        sp().putBoolean(SharedPrefsValues.isGudie, true);
        saveLogin("13800138000", "123456");
        SplashActivity splash = launch();
        waitFor(() -> UserInfoModle.getInstance().getUserInfo() != null);
        assertNull(nextStarted(splash));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Clears the user from the first launch so the second launch's result can be told apart.
        UserInfoModle.getInstance().setUserInfo(null);
        sp().putString(SharedPrefsValues.lastUserName, "13800138000");
        sp().putString(SharedPrefsValues.auth, "stale");
        SplashActivity second = launch();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(second).peekNextStartedActivity() != null;
        });
        assertNull(UserInfoModle.getInstance().getUserInfo());
    }

    @Test
    public void guideActivityShowsFourPagesThenMain() {
        // Each tap on image moves one page: the first three taps start nothing, the fourth starts
        // MainActivity and records isGudie2.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.image).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(nextStarted(guide));
        }
        guide.findViewById(R.id.image).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(sp().getBoolean(SharedPrefsValues.isGudie2));
    }

    @Test
    public void tabsSwitchAndAskForLoginFirst() {
        // Home, new-game and mine tabs open without a login. The loop checks that my-game and
        // message each start the login screen instead, leaving the mine tab both shown and
        // checked. After login() the same tabs show their own fragments.
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(NewHomeFragment.class, shownTab(main));
        clickTab(main, R.id.tab_new_game_page);
        assertEquals(NewGameFragment.class, shownTab(main));
        clickTab(main, R.id.tab_mine_page);
        assertEquals(MineFragment.class, shownTab(main));

        for (int tab : new int[]{R.id.tab_my_game_page, R.id.tab_message_page}) {
            clickTab(main, tab);
            Intent login = nextStarted(main);
            assertEquals(LoginFragment.class, login.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
            assertEquals(MineFragment.class, shownTab(main));
            assertTrue(((RadioButton) main.findViewById(R.id.tab_mine_page)).isChecked());
            assertFalse(((RadioButton) main.findViewById(R.id.tab_message_page)).isChecked());
        }

        login();
        clickTab(main, R.id.tab_my_game_page);
        assertEquals(MyNewGameFragment.class, shownTab(main));
        clickTab(main, R.id.tab_message_page);
        assertEquals(MessageFragment.class, shownTab(main));
    }

    @Test
    public void pushPageTypeAndGameExtrasLeadWhereTheySay() {
        // saveLogin only writes preferences here; page_type 2 must still end on the message tab
        // once the app logs in from them.
        saveLogin("13800138000", "123456");
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("page_type", 2));
        waitFor(() -> shownTab(main) == MessageFragment.class);

        Class<?>[] details = {GameDetailFragment.class, GameRecycleDetailFragment.class, GameBTDetailFragment.class, MicroGameFragment.class};
        // Each type 1 to 4 with cid 1 must start the holder with its detail fragment: type 3, for
        // example, maps to details[2], GameBTDetailFragment. The cid is passed on inside the
        // fragment-extra bundle.
        for (int type = 1; type <= 4; type++) {
            MainActivity m = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("cid", "1").putExtra("type", String.valueOf(type)));
            Intent detail = nextStarted(m);
            assertEquals(details[type - 1], detail.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS));
            assertEquals("1", detail.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA).getString("cid"));
        }
    }

    @Test
    public void updateDialogAndBackTwiceToLeave() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // The dialog shows the server's update notes with their line break kept.
        waitFor(() -> updateDialog() != null);
        TextView message = (TextView) updateDialog().findViewById(R.id.tv_update_message);
        assertEquals("1.新增变态福利区\n2.修复已知问题", message.getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and leaves the activity running; the second, with no
        // looper time in between, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // After destroy, no HomeKeyEventBroadCastReceiver may still be registered with the
        // application.
        c.pause().stop().destroy();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver instanceof HomeKeyEventBroadCastReceiver);
        }
    }

    @Test
    public void laterRunOpensTheMainScreenOnce() {
        // Six seconds of looper time must produce exactly one MainActivity start; the null on the
        // second read shows the start fires once.
        sp().putBoolean(SharedPrefsValues.isGudie, true);
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(nextStarted(splash));
    }

    @Test
    public void cancellingTheUpdateDownloadStopsIt() {
        MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> updateDialog() != null);
        // Set before the tap, so the update download stays in flight long enough to be cancelled.
        server.holdDownloads = true;
        updateDialog().findViewById(R.id.btn_update).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // The dispatcher belongs to OkHttpUtils' shared client, so the count covers every call in
        // flight, not only the download.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 1);
        // Cancelling finishes MainActivity at once. After the server lets go, the call count must
        // drop to zero and no install prompt may appear.
        download.findViewById(R.id.cancel).performClick();
        assertTrue(main.isFinishing());
        server.holdDownloads = false;
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(texts(d.getWindow().getDecorView()).contains("是否安装新版本？"));
    }

    @Test
    public void gameExtraWithoutDownloadLinkOpensItsDetail() {
        // Game 3 loses download_url on the server. The detail screen, opened from the intent
        // MainActivity starts, loads the game name and then answers the play button with the
        // empty-link toast.
        server.game("3").remove("download_url");
        MainActivity m = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cid", "3").putExtra("type", "1"));
        FragmentHolderActivity detail = Robolectric.buildActivity(FragmentHolderActivity.class, nextStarted(m)).setup().get();
        waitFor(() -> "烽火群英传".equals(((TextView) detail.findViewById(R.id.tv_game_name)).getText().toString()));
        detail.findViewById(R.id.btn_play).performClick();
        toast("下载链接为空");
    }

    @Test
    public void adStatsCallAnswers() {
        // Only checks that getPlus yields a first item; blocking throws if the call fails.
        assertNotNull(RetrofitManager.build().getPlus("1").toBlocking().first());
    }

    @Test
    public void imageCachesFitTheAppsMemory() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, hence the two factors of 1024. A class of 256, for
        // example, bounds the pool at 268435456 bytes.
        assertTrue(Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool().getMaxSize() < am.getMemoryClass() * 1024 * 1024);
    }
}
