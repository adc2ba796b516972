/*
 * Robolectric tests that drive the game download flow from start to end. A detail page's play
 * button starts a download, the download manager screen pauses, continues and deletes it, and the
 * "my games" screens list, open and remove games held by the test server. The static helpers here
 * (open, install, click, text, dialogWith) are imported by DownloadRulesTest, so changing them
 * changes both classes. Each test starts logged in through the @Before hook. Results are read back
 * from shown views, the download manager's task list, started intents, toasts and the server's
 * per-user game list.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lzy.okhttpserver.download.DownloadService;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadJobsTest extends AppTest {

    /**
     * This hook lives in this class only; DownloadRulesTest extends AppTest directly and does not
     * inherit it, so its tests can check the logged-out path.
     */
    @Before
    public void logInFirst() {
        login();
    }

    /**
     * Only the fragment's class and its arguments bundle go into the intent. The instance passed
     * in is never handed to the activity, so any state set on it outside its arguments is lost.
     */
    static ActivityController<FragmentHolderActivity> open(SupportFragment f) {
        return open(new Intent(RuntimeEnvironment.getApplication(), FragmentHolderActivity.class)
                .putExtra(FragmentHolderActivity.FRAGMENTCLASS, f.getClass()).putExtra(FragmentHolderActivity.FRAGMENTEXTRA, f.getArguments()));
    }

    static ActivityController<FragmentHolderActivity> open(Intent i) {
        // setup() takes the activity through create, start and resume. The controller can then be
        // paused, resumed or destroyed by a test to make screens re-read their state.
        return Robolectric.buildActivity(FragmentHolderActivity.class, i).setup();
    }

    /** Opens a screen and waits until the text shows (a detail page has loaded its game). */
    static ActivityController<FragmentHolderActivity> open(SupportFragment f, String shown) {
        ActivityController<FragmentHolderActivity> c = open(f);
        // Polls until the texts collected from the decor view include the given string. Callers
        // pass a game name so the detail data has arrived before any button is read.
        waitFor(() -> texts(c.get().getWindow().getDecorView()).contains(shown));
        return c;
    }

    /** A package on the device with a launcher activity. */
    static void install(String pkg) {
        // Installs a bare package and also registers a launcher resolve entry named pkg + ".Main".
        // Code that asks for the package's launch intent therefore finds an activity to start.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
    }

    /** A tap; ButterKnife ignores a second tap until the looper runs, so its gate is opened first. */
    static void click(View v) throws Exception {
        // The static gate is reopened before every tap, because performClick runs without the
        // looper that would reopen it. Without this, a second tap in quick succession would be
        // dropped silently.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Scans dialogs from newest to oldest and returns the first one that is still showing and
     * contains the id. It returns null when none matches, which waitFor callers treat as "not
     * yet".
     */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Waits for the update's "install now?" question. */
    static AlertDialog installQuestion() {
        // Requires the exact message text on the latest alert, so an earlier or unrelated alert
        // cannot satisfy the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "是否安装新版本？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Renders a holder intent as the fragment's simple name followed by the string form of its
     * arguments bundle. Arguments with cid 1 give "GameDetailFragmentBundle[{cid=1}]"; with no
     * bundle the suffix is the text "null", as in "DownloadManageFragmentnull".
     */
    static String fragmentOf(Intent i) {
        return ((Class<?>) i.getSerializableExtra(FragmentHolderActivity.FRAGMENTCLASS)).getSimpleName()
                + i.getBundleExtra(FragmentHolderActivity.FRAGMENTEXTRA);
    }

    @Test
    public void downloadInstallAndOpenFromDetail() throws Exception {
        ActivityController<FragmentHolderActivity> c = open(GameDetailFragment.newInstance("2"), "星河幻想录");
        Activity a = c.get();
        Button play = a.findViewById(R.id.btn_play);
        click(play);
        assertTrue(dialogWith(R.id.btn_confirm).isShowing());
        // The task is registered as soon as the first tap is made, so its target path can be read
        // before the download finishes.
        File apk = new File(DownloadService.getDownloadManager().getAllTask().get(0).getTargetPath());
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.game2";
        // The archive info must be attached to the apk path before the download completes, so that
        // the package manager reports a package name for the downloaded file.
        shadowOf(a.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        waitFor(() -> "安装".equals(text(play)));
        // Once the label reads "安装", the next started intent is the installer view intent for that
        // same file.
        Intent installer = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download"), apk.getParentFile());
        // The file holds the full 32 * 1024 = 32768 bytes.
        assertEquals(32 * 1024, apk.length());
        // Starting a download also adds game 2 to the user's game list on the server. The check
        // looks for the id in quotes inside the JSON array.
        waitFor(() -> server.user("13800138000").getAsJsonArray("games").toString().contains("\"2\""));

        install("com.example.game2");
        // The label is only re-evaluated on resume. Pausing and resuming after the install turns
        // it from "安装" into "打开".
        c.pause().resume();
        assertEquals("打开", text(play));
        click(play);
        assertEquals("com.example.game2", nextStarted(a).getPackage());
    }

    @Test
    public void downloadManagerPausesContinuesAndDeletes() throws Exception {
        // While holdDownloads is true the download stays unfinished here, so the task is still
        // running when the manager screen opens.
        server.holdDownloads = true;
        ActivityController<FragmentHolderActivity> dc = open(GameDetailFragment.newInstance("2"), "星河幻想录");
        Button play = (Button) dc.get().findViewById(R.id.btn_play);
        click(play);
        waitFor(() -> "正在下载".equals(text(play)));
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m.findViewById(R.id.tab_mine_page));
        waitFor(() -> m.findViewById(R.id.ll_download_center) != null);
        click(m.findViewById(R.id.ll_download_center));
        // The download-center entry only starts an intent; that intent is then built into its own
        // holder activity.
        Activity a = open(nextStarted(m)).get();
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        Button btn = list.getChildAt(0).findViewById(R.id.tv_start);
        assertTrue(texts(list).containsAll(Arrays.asList("星河幻想录", "暂停")));
        click(btn);
        // The pause is confirmed by the toast for threads ending with work left. Only then does
        // the row switch to "暂停中" and "继续".
        waitFor(() -> "所有下载线程结束，部分下载未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).containsAll(Arrays.asList("暂停中", "继续")));
        dc.pause().resume();
        // The detail page reflects the pause made in the manager only after its own resume.
        assertEquals("暂停中", text(play));
        server.holdDownloads = false;
        // With the server released, the same button now continues the task to completion.
        click(btn);
        waitFor(() -> "所有下载任务完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(list).containsAll(Arrays.asList("下载完成", "安装", "100.0%")));
        // Completion starts an installer intent, and its data path locates the file.
        File apk = new File(nextStarted(a).getData().getPath());
        assertEquals(32 * 1024, apk.length());

        // tv_manager switches rows into delete mode. The row button then asks for confirmation in
        // a dialog before anything is removed.
        click(a.findViewById(R.id.tv_manager));
        waitFor(() -> texts(list).contains("删除"));
        click(list.getChildAt(0).findViewById(R.id.tv_start));
        click(dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        waitFor(() -> "本地文件删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
        assertTrue(DownloadService.getDownloadManager().getAllTask().isEmpty());
        // Removing the last task shows the empty-list placeholder.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_no_data).getVisibility());

        // a finished and a paused download outlive a restart of the app
        click(play);
        waitFor(() -> "安装".equals(text(play)));
        // Game 3 is held so that it can be paused mid-download before the simulated restart.
        server.holdDownloads = true;
        Activity g3 = open(GameDetailFragment.newInstance("3"), "烽火群英传").get();
        Button play3 = g3.findViewById(R.id.btn_play);
        click(play3);
        waitFor(() -> "正在下载".equals(text(play3)));
        // A second tap on a running download opens the manager list in the same holder. Two rows
        // are expected, for games 2 and 3.
        click(play3);
        waitFor(() -> g3.findViewById(R.id.listView) != null && ((ListView) g3.findViewById(R.id.listView)).getChildCount() == 2);
        ListView before = g3.findViewById(R.id.listView);
        click(before.getChildAt(0).findViewById(R.id.tv_start));
        waitFor(() -> texts(before).contains("继续"));
        // Clearing the static manager means the next screen cannot reuse the in-memory task list.
        // Both rows must come back with their states ("继续" and "安装") from what was stored.
        setStatic(DownloadService.class, "manager", null);
        server.holdDownloads = false;
        ListView after = (ListView) open(new DownloadManageFragment()).get().findViewById(R.id.listView);
        waitFor(() -> after.getChildCount() == 2);
        assertTrue(texts(after).containsAll(Arrays.asList("烽火群英传", "继续", "星河幻想录", "安装")));
        click(after.getChildAt(0).findViewById(R.id.tv_start));
        // Row 0 is the paused game 3. Once it finishes, an "安装" appears before the "星河幻想录" of row
        // 1, so the index order marks completion.
        waitFor(() -> texts(after).indexOf("安装") < texts(after).indexOf("星河幻想录"));
        assertEquals(32 * 1024, new File(DownloadService.getDownloadManager().getAllTask().get(1).getTargetPath()).length());
        // A fresh detail page for game 2 still reads the finished state after the restart.
        assertEquals("安装", text(open(GameDetailFragment.newInstance("2"), "星河幻想录").get().findViewById(R.id.btn_play)));
    }

    @Test
    public void myGamesTabListsOpensDeletesAndReloads() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(m.findViewById(R.id.tab_my_game_page));
        waitFor(() -> m.findViewById(R.id.ll_no_data) != null);
        View page = m.findViewById(R.id.ll_no_data).getRootView();
        waitFor(() -> texts(page).containsAll(Arrays.asList("剑域长歌", "沧澜问剑", "萌宠大冒险BT", "充值", "回收", "详情")));
        ViewGroup rows = (ViewGroup) m.findViewById(R.id.lRecyclerView);
        // Child 1, not child 0, holds the first game's row, as the cid 1 in the next assertion
        // shows.
        View first = rows.getChildAt(1);
        click(first.findViewById(R.id.btn_detail));
        assertEquals("GameDetailFragmentBundle[{cid=1}]", fragmentOf(nextStarted(m)));

        // tv_download puts rows into delete mode, relabelling btn_detail as "删除".
        click(m.findViewById(R.id.tv_download));
        waitFor(() -> "删除".equals(text(rows.getChildAt(1).findViewById(R.id.btn_detail))));
        click(rows.getChildAt(1).findViewById(R.id.btn_detail));
        Dialog del = dialogWith(R.id.tv_title);
        assertEquals("是否删除剑域长歌？", text(del.findViewById(R.id.tv_title)));
        click(del.findViewById(R.id.btn_confirm));
        waitFor(() -> "删除游戏成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(rows).contains("剑域长歌"));
        // Deleting also removes id "1" from the user's game list on the server.
        assertFalse(server.user("13800138000").getAsJsonArray("games").toString().contains("\"1\""));

        click(open(GameDetailFragment.newInstance("2"), "星河幻想录").get().findViewById(R.id.btn_play));
        // Downloading game 2 adds it to this tab. The "折扣\n专区" label follows the game's
        // client_type.
        waitFor(() -> texts(rows).contains("星河幻想录") && texts(rows).contains("折扣\n专区"));
        // Changing client_type on the server and forcing a refresh must drop the label, so the tab
        // reloads rather than caching the rows.
        server.game("2").addProperty("client_type", "2");
        ((LRecyclerView) rows).forceToRefresh();
        waitFor(() -> texts(rows).contains("星河幻想录") && !texts(rows).contains("折扣\n专区"));

        server.addUser("13900139000", "123456");
        // Logging in as a fresh second user switches the tab to its empty view without any manual
        // refresh.
        UserInfoModle.getInstance().setUserInfo(RetrofitManager.build().doLogin("13900139000", "123456").toBlocking().first().getData());
        waitFor(() -> m.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void oldMyGamesScreens() throws Exception {
        // "3个游戏" appears once the three games of the logged-in user have loaded.
        Activity a = open(new MyGameFragment(), "3个游戏").get();
        assertEquals("剑域长歌", text(a.findViewById(R.id.tv_mobile_game_name)));
        assertEquals("充值", text(a.findViewById(R.id.tv_mobile_charge)));
        assertEquals("添加游戏", text(a.findViewById(R.id.tv_h5_charge)));
        click(a.findViewById(R.id.ll_my_mobile_game));
        assertEquals("GameDetailFragmentBundle[{cid=1}]", fragmentOf(nextStarted(a)));
        GridView grid = a.findViewById(R.id.gridviewGame);
        // The grid's children exist only after populateItems, so the item can be tapped.
        shadowOf(grid).populateItems();
        click(grid.getChildAt(0).findViewById(R.id.iv));
        assertEquals("沧澜问剑", text(a.findViewById(R.id.tv_mobile_game_name)));
        // Picking a grid game makes it the featured one, and the server moves id 5 to the front of
        // the list.
        waitFor(() -> server.user("13800138000").getAsJsonArray("games").get(0).getAsString().equals("5"));

        click(a.findViewById(R.id.tv_more_mobile_game));
        Intent more = nextStarted(a);
        assertEquals("MyGameDetailFragmentBundle[{client_type=1}]", fragmentOf(more));
        Activity d = open(more).get();
        waitFor(() -> ((ViewGroup) d.findViewById(R.id.recyclerView)).getChildCount() == 3);
        click(((ViewGroup) d.findViewById(R.id.recyclerView)).getChildAt(2));
        waitFor(d::isFinishing);
        // The result is delivered by hand as RESULT_CANCELED. The screen still reloads and now
        // features the third game.
        shadowOf(a).receiveResult(more, Activity.RESULT_CANCELED, null);
        waitFor(() -> "萌宠大冒险BT".equals(text(a.findViewById(R.id.tv_mobile_game_name))));

        click(a.findViewById(R.id.tv_download));
        assertEquals("DownloadManageFragmentnull", fragmentOf(nextStarted(a)));
    }

    @Test
    public void addGamesInSearchAddMode() throws Exception {
        Activity a = open(AddGameFragment.newInstance(1), "萌宠大冒险BT").get();
        ViewGroup list = a.findViewById(R.id.lRecyclerView);
        click(a.findViewById(R.id.tab_mobile_game_page));
        waitFor(() -> texts(list).contains("星河幻想录"));
        click(a.findViewById(R.id.iv_search));
        ((TextView) a.findViewById(R.id.edit_search)).setText("星河");
        ViewGroup names = a.findViewById(R.id.recyclerViewSearchName);
        // After typing, the main looper clock has to advance 500 ms before the name suggestions
        // appear.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> texts(names).contains("星河幻想录"));
        click(a.findViewById(R.id.tv_search));
        ViewGroup results = a.findViewById(R.id.recyclerViewSearch);
        waitFor(() -> texts(results).contains("星河幻想录"));
        CheckBox box = results.findViewById(R.id.add_checkbox);
        assertFalse(box.isChecked());
        click(box);
        waitFor(() -> "添加游戏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user("13800138000").getAsJsonArray("games").toString().contains("\"2\""));
        // failNext makes the named server call fail. The checkbox keeps its checked state, and the
        // later tap shows that the retry goes through.
        server.failNext = "user_clients_del";
        click(box);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.isChecked());
        click(box);
        waitFor(() -> "删除游戏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.user("13800138000").getAsJsonArray("games").toString().contains("\"2\""));
    }

    @Test
    public void appUpdateDownloadsThenInstalls() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogWith(R.id.btn_update) != null);
        click(dialogWith(R.id.btn_update).findViewById(R.id.btn_update));
        Dialog progress = dialogWith(R.id.tvNetSpeed);
        AlertDialog ask = installQuestion();
        assertEquals("下载完成", text(progress.findViewById(R.id.count)));
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button's work completes only after the main looper runs, so the installer
        // intent is read after idling.
        ShadowLooper.idleMainLooper();
        // The update apk is named from app_name plus "_v2_0" inside FileUtils.getApkDir().
        File apk = new File(FileUtils.getApkDir(), m.getString(R.string.app_name) + "_v2_0");
        assertEquals(apk.getPath(), nextStarted(m).getData().getPath());
        assertEquals(32 * 1024, apk.length());
    }

    @Test
    public void partnerAppJump() throws Exception {
        Activity a = open(GameDetailFragment.newInstance("1")).get();
        click(a.findViewById(R.id.btn_pay_way));
        // Without the partner package, the button opens a web page with a view intent.
        Intent web = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.game-portal.example/?tgid=kf0009000&appid=1", web.getDataString());

        install("com.jyhy.jygame");
        Activity b = open(GameDetailFragment.newInstance("1")).get();
        // Once the partner package is installed, a newly opened page relabels the button and
        // launches that package instead.
        assertEquals("打开九妖游戏", text(b.findViewById(R.id.btn_pay_way)));
        click(b.findViewById(R.id.btn_pay_way));
        assertEquals("com.jyhy.jygame", nextStarted(b).getPackage());
    }

    @Test
    @Config(qualifiers = "h160dp")
    public void aFailedNextPageOfGamesLoadsAgain() throws Exception {
        Activity a = open(AddGameFragment.newInstance(AddGameFragment.TAB_MOBILE_GAME), "剑域长歌").get();
        RecyclerView list = a.findViewById(R.id.lRecyclerView);
        server.failNext = "get_clients_list";
        list.scrollBy(0, 100000);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> "没有更多记录了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
