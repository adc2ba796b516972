package com.quavizo.xiaomashouyou.ui.fragment;

import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.click;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.dialogWith;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.open;
import static com.quavizo.xiaomashouyou.ui.fragment.DownloadJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DownloadRulesTest extends AppTest {

    @Test
    public void loginFirstThenAnAddedGameMovesToTheTop() throws Exception {
        FragmentHolderActivity bt = open(GameBTDetailFragment.newInstance("9"), "破晓战纪BT").get();
        click(bt.findViewById(R.id.btn_play));
        assertTrue(bt.getTopFragment() instanceof LoginFragment);
        assertTrue(DownloadService.getDownloadManager().getAllTask().isEmpty());

        login();
        FragmentHolderActivity recycle = open(GameRecycleDetailFragment.newInstance("5"), "沧澜问剑").get();
        TextView play = (TextView) recycle.findViewById(R.id.btn_play);
        click(play);
        waitFor(() -> "安装".equals(text(play)));
        waitFor(() -> "5".equals(server.user("13800138000").getAsJsonArray("games").get(0).getAsString()));
        assertEquals(3, server.user("13800138000").getAsJsonArray("games").size());
    }

    @Test
    public void failedDownloadGoesToTheManagerToRetry() throws Exception {
        login();
        FragmentHolderActivity a = open(GameDetailFragment.newInstance("1"), "剑域长歌").get();
        TextView play = (TextView) a.findViewById(R.id.btn_play);
        server.stop();
        click(play);
        waitFor(() -> DownloadService.getDownloadManager().getAllTask().get(0).getState() == DownloadManager.ERROR);
        click(play);
        ListView list = (ListView) a.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 1 && texts(list).containsAll(Arrays.asList("下载出错", "重试")));
        click(list.getChildAt(0).findViewById(R.id.tv_start));
        waitFor(() -> ShadowToast.showedToast("所有下载线程结束，部分下载未完成") && texts(list).contains("重试"));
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
        c.pause().resume();
        assertEquals("下载", text(play));
        click(play);
        waitFor(() -> "安装".equals(text(play)) && apk.exists());

        assertTrue(apk.delete());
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
        sp.putString("GeneralSettings_DownLoadApkPath", old.getPath());
        sp.putBoolean("GeneralSettings_IsDownLoadApk", true);
        server.holdDownloads = true;
        MainActivity n = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogWith(R.id.btn_update) != null);
        click(dialogWith(R.id.btn_update).findViewById(R.id.btn_update));
        assertEquals("正在下载...", text(dialogWith(R.id.tvNetSpeed).findViewById(R.id.count)));
        click(dialogWith(R.id.tvNetSpeed).findViewById(R.id.cancel));
        assertTrue(n.isFinishing());
    }
}
