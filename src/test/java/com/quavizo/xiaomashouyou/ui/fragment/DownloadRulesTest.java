/*
 * Robolectric tests for the edge rules of downloads and game lists. They cover a logged-out tap
 * leading to login, failed or deleted downloads being redone, the update being fetched again on
 * each start, closed pages no longer reacting to their downloads, and recycled manager rows
 * keeping their own game. There is no @Before login here, so each test logs in itself when needed.
 * The class borrows DownloadJobsTest's static helpers for opening screens, tapping and reading
 * labels.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonArray;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.quavizo.xiaomashouyou.AppTest;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.click;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.dialogWith;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.install;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.open;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadRulesTest extends AppTest {

    @Test
    public void loginFirstThenAnAddedGameMovesToTheTop() throws Exception {
        FragmentHolderActivity bt = open(GameBTDetailFragment.newInstance("9"), "破晓战纪BT").get();
        click(bt.findViewById(R.id.btn_play));
        // Logged out, the play button pushes LoginFragment and registers no download task.
        assertTrue(bt.getTopFragment() instanceof LoginFragment);
        assertTrue(DownloadService.getDownloadManager().getAllTask().isEmpty());

        login();
        FragmentHolderActivity recycle = open(GameRecycleDetailFragment.newInstance("5"), "沧澜问剑").get();
        TextView play = (TextView) recycle.findViewById(R.id.btn_play);
        click(play);
        waitFor(() -> "安装".equals(text(play)));
        waitFor(() -> "5".equals(server.user("13800138000").getAsJsonArray("games").get(0).getAsString()));
        // Game 5 was already in the three-game list. Having it at index 0 with the size still 3
        // shows an existing id is moved to the top, not added twice.
        assertEquals(3, server.user("13800138000").getAsJsonArray("games").size());
    }

    @Test
    public void failedDownloadGoesToTheManagerToRetry() throws Exception {
        login();
        // This second page for game 5 is opened while the server is up and kept. It is later used
        // to check that a new download also fails once the server is gone.
        TextView again = (TextView) open(GameRecycleDetailFragment.newInstance("5"), "沧澜问剑").get().findViewById(R.id.btn_play);
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("1"), "剑域长歌").get();
        TextView play = (TextView) a.findViewById(R.id.btn_play);
        // With the server stopped, the download fails. A second tap on the failed button opens the
        // manager with a "重试" row.
        server.stop();
        click(play);
        waitFor(() -> "下载出错".equals(text(play)));
        click(play);
        ListView list = (ListView) a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1 && texts(list).containsAll(Arrays.asList("下载出错", "重试")));
        click(list.getChildAt(0).findViewById(R.id.tv_start));
        // showedToast matches any toast shown so far, not only the latest. The row must still
        // offer "重试" after the retry fails.
        waitFor(() -> ShadowToast.showedToast("所有下载线程结束，部分下载未完成") && texts(list).contains("重试"));
        click(again);
        waitFor(() -> "下载出错".equals(text(again)));
    }

    @Test
    public void aFailedUpdateDownloadSaysSo() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> dialogWith(R.id.btn_update) != null);
        server.stop();
        click(dialogWith(R.id.btn_update).findViewById(R.id.btn_update));
        // When the server is stopped, the progress dialog's count text becomes "下载失败" instead of
        // showing progress.
        waitFor(() -> "下载失败".equals(text(dialogWith(R.id.tvNetSpeed).findViewById(R.id.count))));
    }

    @Test
    public void deletedFileDownloadsAgain() throws Exception {
        login();
        ActivityController<FragmentHolderActivity> c = open(GameBTDetailFragment.newInstance("8"), "萌宠大冒险BT");
        TextView play = (TextView) c.get().findViewById(R.id.btn_play);
        click(play);
        waitFor(() -> "安装".equals(text(play)));
        File apk = new File(DownloadService.getDownloadManager().getAllTask().get(0).getTargetPath());
        assertTrue(apk.delete());
        // With the file gone, a resume reverts the label to "下载". The next tap downloads to the
        // same path again.
        c.pause().resume();
        assertEquals("下载", text(play));
        click(play);
        waitFor(() -> "安装".equals(text(play)) && apk.exists());

        assertTrue(apk.delete());
        // This time there is no resume. The tap opens the confirm dialog, and confirming shows the
        // manager, where the row reads "文件已删除".
        click(dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));
        ListView list = (ListView) c.get().findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1 && texts(list).containsAll(Arrays.asList("文件已删除", "下载")));
        click(list.getChildAt(0).findViewById(R.id.tv_start));
        waitFor(() -> texts(list).contains("安装"));
        assertEquals(32 * 1024, apk.length());
    }

    @Test
    public void updateDownloadsAgainAtEachStart() throws Exception {
        SPUtils sp = new SPUtils(RuntimeEnvironment.getApplication(), "Axy_GeneralSettings");
        File old = new File(FileUtils.getApkDir(), "old_v2_0");
        new FileOutputStream(old).close();
        // The stored settings claim an apk was already downloaded. The update still starts a new
        // download, as "正在下载..." shows.
        sp.putString("GeneralSettings_DownLoadApkPath", old.getPath());
        sp.putBoolean("GeneralSettings_IsDownLoadApk", true);
        server.holdDownloads = true;
        MainActivity n = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogWith(R.id.btn_update) != null);
        click(dialogWith(R.id.btn_update).findViewById(R.id.btn_update));
        assertEquals("正在下载...", text(dialogWith(R.id.tvNetSpeed).findViewById(R.id.count)));
        click(dialogWith(R.id.tvNetSpeed).findViewById(R.id.cancel));
        // Cancelling the progress dialog finishes the main activity.
        assertTrue(n.isFinishing());
    }

    /**
     * True when every task is in the FINISH state. An empty task list also returns true, so
     * callers must have started tasks first.
     */
    static boolean allFinished() {
        for (DownloadInfo i : DownloadService.getDownloadManager().getAllTask()) if (i.getState() != DownloadManager.FINISH) return false;
        return true;
    }

    /** Pages left while their download runs start no installer when it ends; neither does the manager. */
    @Test
    public void screensLeftBehindNoLongerHearTheirDownloads() throws Exception {
        login();
        server.holdDownloads = true;
        SupportFragment[] pages = {GameDetailFragment.newInstance("3"), GameBTDetailFragment.newInstance("8"), GameRecycleDetailFragment.newInstance("5")};
        String[] names = {"烽火群英传", "萌宠大冒险BT", "沧澜问剑"};
        for (int i = 0; i < 3; i++) {
            ActivityController<FragmentHolderActivity> c = open(pages[i], names[i]);
            click(c.get().findViewById(R.id.btn_play));
            // Each page is destroyed while its held download is still running.
            c.pause().stop().destroy();
        }
        server.holdDownloads = false;
        // Waiting for all three tasks to finish gives the destroyed pages a chance to react before
        // the check at the end.
        waitFor(DownloadRulesTest::allFinished);

        server.holdDownloads = true;
        Activity g2 = open(GameDetailFragment.newInstance("2"), "星河幻想录").get();
        click(g2.findViewById(R.id.btn_play));
        ActivityController<FragmentHolderActivity> manager = open(new DownloadManageFragment());
        // Four rows: the three finished downloads plus game 2.
        waitFor(() -> ((ListView) manager.get().findViewById(R.id.listView)).getChildCount() == 4);
        manager.pause().stop().destroy();
        server.holdDownloads = false;
        waitFor(DownloadRulesTest::allFinished);
        ShadowLooper.idleMainLooper();
        // After everything finishes and the looper has run, nothing has been started, so neither
        // the closed pages nor the destroyed manager launched an installer.
        assertNull(nextStarted(g2));
    }

    /** One row fits the screen: scrolled to the end, the row that showed the running game 3 shows game 2. */
    @Test
    @Config(qualifiers = "h160dp")
    public void aRecycledRowKeepsItsOwnGame() throws Exception {
        login();
        List<Uri> apks = new ArrayList<>();
        for (String[] g : new String[][]{{"2", "星河幻想录"}, {"1", "剑域长歌"}}) {
            FragmentHolderActivity d = open(GameDetailFragment.newInstance(g[0]), g[1]).get();
            TextView play = (TextView) d.findViewById(R.id.btn_play);
            click(play);
            waitFor(() -> "安装".equals(text(play)));
            // Each installer uri is kept so the later tap can be matched to game 2's own file.
            apks.add(nextStarted(d).getData());
        }
        server.holdDownloads = true;
        TextView play3 = (TextView) open(GameDetailFragment.newInstance("3"), "烽火群英传").get().findViewById(R.id.btn_play);
        click(play3);
        waitFor(() -> "正在下载".equals(text(play3)));
        Activity a = open(new DownloadManageFragment()).get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 6; i++) list.scrollListBy(50);
        list.setSelection(2);
        PackageInfo game3 = new PackageInfo();
        game3.packageName = "com.example.game3";
        // Task index 2 is game 3, the third one started. Attaching archive info and installing the
        // package lets its completion start an intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(DownloadService.getDownloadManager().getAllTask().get(2).getTargetPath(), game3);
        install("com.example.game3");
        server.holdDownloads = false;
        // The manager's started intent marks the end of game 3. Reading it consumes it, so the
        // intent read after the tap comes from the tap alone.
        waitFor(() -> nextStarted(a) != null);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("星河幻想录", text(row.findViewById(R.id.name)));
        click(row.findViewById(R.id.tv_start));
        // The tap on the reused row must open game 2's file, not game 3's.
        assertEquals(apks.get(0), nextStarted(a).getData());
    }

    @Test
    public void btDetailTakesAnOddColourAndNoServers() {
        server.game("8").addProperty("plat_color", "red1");
        // A colour value that cannot be parsed still lets the page load far enough to show "150M".
        open(GameBTDetailFragment.newInstance("8"), "150M");
        server.game("8").addProperty("plat_color", "#FF5756");
        server.game("8").add("serverlist", new JsonArray());
        FragmentHolderActivity a = open(GameBTDetailFragment.newInstance("8"), "周末双倍经验").get();
        // An empty server list hides the server list view.
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView_server).getVisibility());
    }

    @Test
    public void ownGamesRefreshEndsWithoutLogin() {
        for (SupportFragment f : new SupportFragment[]{AddGameFragment.newInstance(1), new MyNewGameFragment()}) {
            FragmentHolderActivity a = open(f).get();
            LRecyclerView list = (LRecyclerView) a.findViewById(R.id.lRecyclerView);
            // Logged out, a forced refresh on either list must return the header to "下拉刷新" instead
            // of leaving it at "正在刷新...".
            list.forceToRefresh();
            waitFor(() -> texts(list).contains("下拉刷新"));
            assertFalse(texts(list).contains("正在刷新..."));
        }
    }
}
