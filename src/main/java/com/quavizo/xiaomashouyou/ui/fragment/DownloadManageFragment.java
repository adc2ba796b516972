/*
 * Lists every task held by the shared download manager, in reverse of the manager's order, and
 * lets the user start, pause, resume, install, open or delete each one. bindView takes the
 * manager's task list, which the adapter reads directly, and registers the fragment to hear when
 * the download thread pool has no work left. Each getView call ties a row's ViewHolder to one
 * DownloadInfo and gives that task a new listener tagged with the holder, so progress and finish
 * callbacks redraw the row now showing it. The isManager flag, toggled by the header text, applies
 * to all rows at once: while it is set, each row's button opens a delete confirmation instead of
 * driving the download.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttpserver.task.ExecutorWithListener;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.ApkInfo;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.AppCacheUtils;
import com.quavizo.xiaomashouyou.utils.MD5Utils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.io.File;
import java.util.List;

public class DownloadManageFragment extends BaseFragment implements ExecutorWithListener.OnAllTaskEndListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;

    @BindView(R.id.tv_manager)
    TextView tvManager;

    private DownloadManager downloadManager;
    private MyAdapter adapter;
    /**
     * The adapter counts and indexes this list on every redraw instead of keeping its own list of
     * tasks.
     */
    private List<DownloadInfo> allTask;

    /**
     * Read by ViewHolder.refresh for the button's look and by ViewHolder.onClick to choose between
     * deleting and the normal download action.
     */
    private boolean isManager = false;

    /**
     * Built on the first showDeleteDialog call and reused after that.
     */
    private CommonDialog deleteDialog;

    /**
     * Flips manager mode and redraws all visible rows so their buttons switch between the state
     * label and "删除".
     */
    @OnClick(R.id.tv_manager)
    public void downloadManager() {
        isManager = !isManager;
        tvManager.setText(isManager ? "取消" : "管理");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("我的下载");

        downloadManager = DownloadService.getDownloadManager();
        allTask = downloadManager.getAllTask();
        adapter = new MyAdapter();
        listView.setAdapter(adapter);

        // The empty-state image shows only when the manager has no tasks.
        mIvNoData.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        // Registered here and removed in onDestroy; the two calls must stay paired.
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        // The rows' listeners go too, so the tasks no longer call into this screen.
        for (DownloadInfo downloadInfo : allTask) {
            // Only listeners made by this fragment's adapter are cleared; a listener of any other
            // type is left on the task.
            if (downloadInfo.getListener() instanceof MyDownloadListener) {
                downloadInfo.setListener(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return to the screen, so finished rows check again whether their package is
        // installed and switch between "打开" and "安装".
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops at the first task not in FINISH and shows the partial message; the all-done message
     * shows only when every task is finished, which includes an empty task list.
     */
    @Override
    public void onAllTaskEnd() {
        for (DownloadInfo downloadInfo : allTask) {
            if (downloadInfo.getState() != DownloadManager.FINISH) {
                Toast.makeText(_mActivity, "所有下载线程结束，部分下载未完成", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(_mActivity, "所有下载任务完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * One instance per getView call; its user tag is the ViewHolder of the row the task was last
     * bound to.
     */
    private class MyDownloadListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // A listener with no holder tag has no row to redraw.
            if (getUserTag() == null) return;
            ViewHolder holder = (ViewHolder) getUserTag();
            holder.refresh();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            if (getUserTag() == null) return;
            ViewHolder holder = (ViewHolder) getUserTag();
            // The finished APK goes to the installer right away, and the package name read from
            // the file is cached under the MD5 of the URL, the same key getView uses to give the
            // row its ApkInfo back.
            File file = new File(downloadInfo.getTargetPath());
            ApkUtils.install(_mActivity, file);

            ApkInfo apkInfo = new ApkInfo(downloadInfo.getUrl(), ApkUtils.getPackageName(_mActivity, downloadInfo.getTargetPath()));
            AppCacheUtils.getInstanceDown().put(MD5Utils.encode(downloadInfo.getUrl()), apkInfo);
            // A row recycled for another task keeps that task's ApkInfo.
            if (holder.downloadInfo == downloadInfo) {
                holder.setData(apkInfo);
            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // A null message leaves the error silent; the row itself is only redrawn on the next
            // progress or getView.
            if (errorMsg != null) {
                Toast.makeText(_mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Keeps one row's views, the task it shows and that task's cached ApkInfo, and handles clicks
     * on the row's action button.
     */
    private class ViewHolder implements View.OnClickListener {
        private DownloadInfo downloadInfo;
        /**
         * Null when the cache has no entry for the task's URL; a finished task can then be offered
         * for install but not for opening.
         */
        private ApkInfo apkInfo;
        private BaseImageView icon;
        private TextView name, tvGamePlatform, downloadSize, tvProgress;
        private TextView netSpeed;
        private ProgressBar pbProgress;
        private Button download;

        public ViewHolder(View view) {
            icon = (BaseImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            downloadSize = (TextView) view.findViewById(R.id.downloadSize);
            tvProgress = (TextView) view.findViewById(R.id.tvProgress);
            netSpeed = (TextView) view.findViewById(R.id.netSpeed);
            pbProgress = (ProgressBar) view.findViewById(R.id.pbProgress);
            download = (Button) view.findViewById(R.id.tv_start);
            tvGamePlatform = (TextView) view.findViewById(R.id.tv_game_platform);
        }

        /**
         * Rebinds the row to a task; the private refresh reads downloadInfo, so a holder must pass
         * through here before any other refresh.
         */
        public void refresh(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }

        public void setData(ApkInfo apkInfo) {
            this.apkInfo = apkInfo;
        }

        /**
         * Writes the size text from downloaded and total bytes, then chooses status text and
         * button label from the task state.
         */
        private void refresh() {
            String currentSize = Formatter.formatFileSize(_mActivity, downloadInfo.getDownloadLength());
            String totalSize = Formatter.formatFileSize(_mActivity, downloadInfo.getTotalLength());
            downloadSize.setText(currentSize + "/" + totalSize);
            if (downloadInfo.getState() == DownloadManager.NONE) {
                netSpeed.setText("停止");
                download.setText("下载");
            } else if (downloadInfo.getState() == DownloadManager.PAUSE) {
                netSpeed.setText("暂停中");
                download.setText("继续");
            } else if (downloadInfo.getState() == DownloadManager.ERROR) {
                netSpeed.setText("下载出错");
                download.setText("重试");
            } else if (downloadInfo.getState() == DownloadManager.WAITING) {
                netSpeed.setText("等待中");
                download.setText("等待");
            } else if (downloadInfo.getState() == DownloadManager.FINISH) {
                // A finished task is offered as "打开" when its package is known and installed, as
                // "安装" when the file is still on disk, and otherwise as a new download with a
                // "file deleted" status.
                String packName = null;
                if (apkInfo != null) {
                    packName = apkInfo.getPackageName();
                }
                if (!TextUtils.isEmpty(packName) && ApkUtils.isAvailable(_mActivity, packName)) {
                    download.setText("打开");
                    netSpeed.setText("下载完成");
                } else if (new File(downloadInfo.getTargetPath()).exists()) {
                    download.setText("安装");
                    netSpeed.setText("下载完成");
                } else {
                    download.setText("下载");
                    netSpeed.setText("文件已删除");
                }

            } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {
                String speed = Formatter.formatFileSize(_mActivity, downloadInfo.getNetworkSpeed());
                netSpeed.setText(speed + "/s");
                download.setText("暂停");
            }

            // Normal colours are set on every refresh, so a row leaving manager mode loses the
            // delete styling.
            download.setTextColor(_mActivity.getResources().getColor(R.color.white));
            download.setBackgroundResource(R.drawable.bg_shape_red);

            // Keeps two decimals of the percentage: a progress of 0.123456 gives 1234.56, rounds
            // to 1235 and is divided down to 12.35.
            float progress = Math.round(downloadInfo.getProgress() * 10000) * 1f / 100;
            tvProgress.setText(progress + "%");
            // Max and progress both take raw byte counts cast to int.
            pbProgress.setMax((int) downloadInfo.getTotalLength());
            pbProgress.setProgress((int) downloadInfo.getDownloadLength());

            //管理模式
            if (isManager) {
                // Runs after the state label and colours above so manager mode overrides them.
                download.setText("删除");
                download.setTextColor(_mActivity.getResources().getColor(R.color.tab_red));
                download.setBackgroundResource(R.drawable.button_shape_stroke_red);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == download.getId()) {
                if (isManager) {
                    showDeleteDialog(downloadInfo.getUrl(), downloadInfo.getTargetPath());
                    return;
                }
                switch (downloadInfo.getState()) {
                    case DownloadManager.NONE:
                        // The task is added again with its own URL, request and listener, so
                        // callbacks keep reaching the row that owns that listener.
                        downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        break;

                    case DownloadManager.ERROR:
                    case DownloadManager.PAUSE:
                        downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        break;

                    case DownloadManager.DOWNLOADING:
                        downloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                    case DownloadManager.FINISH: {
                        String packName = null;
                        if (apkInfo != null) {
                            packName = apkInfo.getPackageName();
                        }
                        // The same test as in refresh, so the action taken matches the label the
                        // user saw.
                        if (!TextUtils.isEmpty(packName) && ApkUtils.isAvailable(_mActivity, packName)) {
                            ApkUtils.open(_mActivity, packName);
                            break;
                        }
                        File file = new File(downloadInfo.getTargetPath());
                        if (file.exists()) {
                            ApkUtils.install(_mActivity, file);
                            // Caches the package name just as onFinish does, so once installed
                            // this row can show "打开".
                            ApkInfo apkInfo = new ApkInfo(downloadInfo.getUrl(), ApkUtils.getPackageName(_mActivity, file.getPath()));
                            AppCacheUtils.getInstanceDown().put(MD5Utils.encode(downloadInfo.getUrl()), apkInfo);
                            setData(apkInfo);
                        } else {
                            // The file is gone, so the download starts over for the same URL.
                            downloadManager.restartTask(downloadInfo.getUrl());
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Redraws at once instead of waiting for the next listener callback.
                refresh();
            }
        }
    }

    /**
     * Reads allTask directly; position i shows the task counted from the end of the list.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allTask.size();
        }

        @Override
        public DownloadInfo getItem(int i) {
            return allTask.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reverses the order: with three tasks, position 0 shows index 2 and position 2 shows
            // index 0.
            DownloadInfo downloadInfo = getItem(getCount() - 1 - i);
            ViewHolder holder;
            // A new row inflates the item layout and stores its holder in the view tag; a reused
            // row takes the holder from that tag.
            if (view == null) {
                view = View.inflate(_mActivity, R.layout.item_download_manager, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Must come before refresh, because the FINISH branch of refresh reads apkInfo.
            holder.setData((ApkInfo) AppCacheUtils.getInstanceDown().getObject(MD5Utils.encode(downloadInfo.getUrl())));
            holder.refresh(downloadInfo);
            // Game details are cached under the plain URL, while ApkInfo uses the MD5 of the URL.
            ClientDetailInfoBean clientDetailInfoBean = (ClientDetailInfoBean) AppCacheUtils.getInstanceDown().getObject(downloadInfo.getUrl());
            if (clientDetailInfoBean != null) {
                holder.icon.loadImageDefault(clientDetailInfoBean.getGameicon());
                holder.name.setText(clientDetailInfoBean.getGamename());
                holder.tvGamePlatform.setText(clientDetailInfoBean.getPlat_name());
            } else {
                holder.name.setText(downloadInfo.getFileName());
            }
            holder.download.setOnClickListener(holder);
            // Replaces the task's earlier listener so that progress now reaches the holder this
            // row uses.
            MyDownloadListener downloadListener = new MyDownloadListener();
            downloadListener.setUserTag(holder);
            downloadInfo.setListener(downloadListener);
            return view;
        }
    }

    /**
     * The dialog is 24dp narrower than the screen and centred; the confirm handler is set again on
     * each call because it captures this call's URL and path.
     */
    public void showDeleteDialog(final String url, final String targetPath) {
        if (deleteDialog == null) {
            int screenWidth = ScreenUtils.getScreenWidth(_mActivity);

            int width = screenWidth - SizeUtils.dp2px(_mActivity, 24);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            deleteDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_game_delete, null), width, height, Gravity.CENTER);

            ButterKnife.findById(deleteDialog, R.id.btn_cancel).setOnClickListener(v -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            });
        }

        // Removes the task, redraws the list and the empty-state image, then deletes the file; the
        // success toast shows only when the delete reports true.
        ButterKnife.findById(deleteDialog, R.id.btn_confirm).setOnClickListener(v -> {
            downloadManager.removeTask(url);
            adapter.notifyDataSetChanged();
            mIvNoData.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            if (FileUtils.deleteFile(targetPath)) {
                UIHelper.showToast("本地文件删除成功");
            }

            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter backs this screen.
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "下载管理";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_download_manage;
    }
}
