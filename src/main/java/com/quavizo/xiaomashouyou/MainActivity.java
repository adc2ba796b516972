/*
 * Hosts the main bottom-tab screen. It swaps one of five lazily created tab fragments into a
 * single container, hiding the current one and adding or showing the next, and keeps the four
 * radio tabs and the separate my-game checked view in step. onCreate starts push handling and a
 * system-dialog-close receiver. bindView then reads the launching intent, either to open a game
 * detail screen or, through doPush, to auto-login and jump to the message tab; it also checks the
 * server version and fetches BT messages once. A newer version leads to an update dialog, a file
 * download whose state lives in the Axy_GeneralSettings preferences, and an install prompt.
 * mContent, the visible tab, receives activity results and the picture-picking actions.
 */
package com.quavizo.xiaomashouyou;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.igexin.sdk.PushManager;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.VersionBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.net.utils.AppUtils;
import com.quavizo.xiaomashouyou.push.DemoPushService;
import com.quavizo.xiaomashouyou.push.PushIntentService;
import com.quavizo.xiaomashouyou.receiver.HomeKeyEventBroadCastReceiver;
import com.quavizo.xiaomashouyou.ui.activity.BaseActivity;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.fragment.AbstractGameDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameBTDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameRecycleDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MessageFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MicroGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MineFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MyNewGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.NewGameFragment;
import com.quavizo.xiaomashouyou.ui.fragment.NewHomeFragment;
import com.quavizo.xiaomashouyou.utils.ApkUtils;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.AppsUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.FileUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.BadgeView;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.FloatWindowManager;
import com.quavizo.xiaomashouyou.widget.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements View.OnClickListener, Observer {

    /**
     * Cleared when the my-game tab is chosen, because that tab is a RelativeLayout outside the
     * group and would otherwise leave an old radio checked.
     */
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tab_home_page)
    public RadioButton tabHomePage;
    @BindView(R.id.tab_new_game_page)
    public RadioButton tabNewGamePage;
    @BindView(R.id.tab_message_page)
    public RadioButton tabMessagePage;
    @BindView(R.id.tab_mine_page)
    public RadioButton tabMinePage;
    /**
     * The tab fragment currently shown; null until the first changeTabFragment call, and compared
     * by reference to skip redundant switches.
     */
    private BaseFragment mContent;
    //首页
    BaseFragment homeFragment;
    BaseFragment newGameFragment;
    //我的游戏
    BaseFragment myGameFragment;
    //消息
    BaseFragment messageFragment;
    //个人中心
    BaseFragment mineFragment;
    /**
     * Holds only the four radio tabs that clearStatus toggles; the my-game tab is a layout with
     * its own CheckedTextView, so it is not in this list.
     */
    private List<RadioButton> radioButtonList;
    /**
     * Restored as checked when a login-guarded tab is refused, so the bar keeps showing the tab
     * that is actually visible.
     */
    RadioButton lastClickButton;
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always show
     * the exit hint.
     */
    private long exitTime;

    @BindView(R.id.tab_my_game_page)
    public RelativeLayout tabMyGamePage;
    @BindView(R.id.ctv_my_game)
    CheckedTextView ctvMyGame;

    BadgeView badgeView;
    /**
     * -1 when the intent carries no page_type; 0 and 2 both route to the message tab.
     */
    private int page_type;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * unregister throws.
     */
    private HomeKeyEventBroadCastReceiver globalKeyReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        //监听Home键
        globalKeyReceiver = new HomeKeyEventBroadCastReceiver();
        // The system sends CLOSE_SYSTEM_DIALOGS when the Home key is pressed, which is how the
        // receiver observes Home without key events.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(globalKeyReceiver, intentFilter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (getIntent() != null) {

            page_type = getIntent().getIntExtra("page_type", -1);

            String cid = getIntent().getStringExtra("cid");
            String type = getIntent().getStringExtra("type");
            // A detail screen opens only when cid is non-empty; the tab bar is still set up below,
            // so returning from the detail lands on a tab.
            if (!TextUtils.isEmpty(cid)) {
                toGameDetail(type, cid);
            }
        }
        tabHomePage.setOnClickListener(this);
        tabNewGamePage.setOnClickListener(this);
        tabMessagePage.setOnClickListener(this);
        tabMinePage.setOnClickListener(this);
        tabMyGamePage.setOnClickListener(this);

        // The list is filled in tab order and must be ready before doPush, because onClick calls
        // clearStatus, which iterates it.
        if (null == radioButtonList) {
            radioButtonList = new ArrayList<>();
        }
        radioButtonList.add(tabHomePage);
        radioButtonList.add(tabNewGamePage);
        radioButtonList.add(tabMessagePage);
        radioButtonList.add(tabMinePage);
        // Chooses the first tab: home normally, or auto-login then messages for push-launched
        // intents.
        doPush();

        getAppVersion();

        // Runs until one successful fetch sets the GeneralSettings_IsGetBTMessage flag; after that
        // it is skipped on later launches.
        if(!isGetBTMessage()){
            getAllBTMessage();
        }
    }

    /**
     * Maps the type string to a detail fragment and shows it in FragmentHolderActivity. For
     * example, type "3" with id "42" opens GameBTDetailFragment for 42. Any other type, including
     * null, opens nothing.
     */
    private void toGameDetail(String type, String gameId) {
        AbstractGameDetailFragment gameDetailFragment = null;
        if ("1".equals(type)) {
            //普通游戏详情页
            gameDetailFragment = GameDetailFragment.newInstance(gameId);
        } else if ("2".equals(type)) {
            //回收游戏详情页
            gameDetailFragment = GameRecycleDetailFragment.newInstance(gameId);
        } else if ("3".equals(type)) {
            //BT/变态游戏详情页
            gameDetailFragment = GameBTDetailFragment.newInstance(gameId);
        } else if ("4".equals(type)) {
            //微端游戏
            gameDetailFragment = MicroGameFragment.newInstance(gameId);
        }
        if (gameDetailFragment != null) {
            FragmentHolderActivity.startFragmentInActivity(MainActivity.this, gameDetailFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(globalKeyReceiver);
    }

    /**
     * 本地保存有登录信息时自动登录
     */
    private void initLogin() {
        SPUtils sp = new SPUtils(AppApplication.getContext(), "Axy_GeneralSettings");
        String userName = sp.getString("GeneralSettings_LastUserName");
        String auth = sp.getString("GeneralSettings_Auth");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(auth)) {
            loginByAuth();
        }
    }

    /**
     * 根据auth登录
     */
    private void loginByAuth() {
        // On a successful reply it stores the user info first, so the login check in messageClick
        // passes and the message tab opens. Failures are only logged.
        addSubscrebe(RetrofitManager.build()
                .loginByAuth()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoBean -> {
                    // A null or not-OK reply is ignored, leaving the user logged out.
                    if (userInfoBean != null && userInfoBean.isStateOK()) {
                        UserInfoModle.getInstance().setUserInfo(userInfoBean.getData());
                        //进入消息界面
                        messageClick();
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError：" + e.getMessage());
                }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            page_type = intent.getIntExtra("page_type", -1);
            // Only page types 0 and 2 switch to the message tab when the activity is reused; other
            // values leave the current tab as it is.
            if (page_type == 0 || page_type == 2) {
                messageClick();
            }
        }
    }


    public void doPush() {
        // Rereads page_type from the launching intent, so a bindView-time value is taken again
        // rather than trusted from the field.
        page_type = getIntent().getIntExtra("page_type", -1);
        if (page_type == 0 || page_type == 2) {
            initLogin();
        } else {
            onClick(tabHomePage);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs first so a tapped radio is the only one checked; for the my-game layout it does
        // nothing, because that view is not a RadioButton.
        clearStatus(v);
        switch (v.getId()) {
            case R.id.tab_home_page:
                if (null == homeFragment) {
                    homeFragment = new NewHomeFragment();
                }
                changeTabFragment(homeFragment);
                break;
            case R.id.tab_new_game_page:
                if (null == newGameFragment) {
                    newGameFragment = new NewGameFragment();
                }
                changeTabFragment(newGameFragment);
                break;
            case R.id.tab_my_game_page:
                // When checkLogin() is false, the early return restores the previous radio and
                // leaves lastClickButton and the visible fragment unchanged.
                if (checkLogin()) {
                    // Unchecks every radio, since the my-game view is outside the group and shows
                    // its state through ctvMyGame.
                    mRadioGroup.clearCheck();
                    ctvMyGame.setChecked(true);
                    if (null == myGameFragment) {
                        myGameFragment = new MyNewGameFragment();
                    }
                    changeTabFragment(myGameFragment);
                } else {
                    if (lastClickButton != null) lastClickButton.setChecked(true);
                    return;
                }
                break;
            case R.id.tab_message_page:
                if (checkLogin()) {
                    if (null == messageFragment) {
                        messageFragment = new MessageFragment();
                    }
                    changeTabFragment(messageFragment);
                } else {
                    ((RadioButton) v).setChecked(false);
                    if (lastClickButton != null) lastClickButton.setChecked(true);
                    return;
                }
                break;
            case R.id.tab_mine_page:
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                }
                changeTabFragment(mineFragment);


                break;
            default:
                break;
        }

        // Only radio tabs are remembered, so lastClickButton never points at the my-game layout.
        if (v instanceof RadioButton) {
            lastClickButton = (RadioButton) v;
        }
    }

    /**
     * Public entry points let fragments switch tabs through the same path, login checks included.
     */
    public void myGameClick() {
        onClick(tabMyGamePage);
    }

    public void mineClick() {
        onClick(tabMinePage);
    }

    public void messageClick() {
        onClick(tabMessagePage);
    }


    /**
     * Checks the tapped radio, unchecks the other three by identity, and always unchecks the
     * my-game view.
     */
    private void clearStatus(View v) {
        if (v != null && v instanceof RadioButton) {
            RadioButton view = (RadioButton) v;
            for (RadioButton rb : radioButtonList) {
                rb.setChecked(view == rb);
            }
            ctvMyGame.setChecked(false);
        }
    }

    /**
     * Does nothing if the target is already shown. Otherwise it hides the current fragment and
     * adds the target on its first appearance or shows it afterwards, so hidden tabs keep their
     * state. For example, Home → Mine → Home adds Home; then hides Home and adds Mine; then hides
     * Mine and shows Home.
     */
    private void changeTabFragment(BaseFragment to) {
        if (mContent != to) {
            // 添加转换
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                if (mContent != null) {
                    transaction.hide(mContent); // 隐藏当前的fragment，add下一个到Activity中
                }
                transaction.add(R.id.fragment_container, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                if (mContent != null) {
                    transaction.hide(mContent); // 隐藏当前的fragment
                }
                transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            mContent = to;
        }
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }



    /**
     * Runs only when user info exists. A count above 9 shows "9+", 1 to 9 show the number and 0
     * hides the badge; for example, 12 gives "9+" and 3 gives 3.
     */
    private void setMessageUnreadCount() {
        if (badgeView == null) {
            initBadgeView();
        }
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            int count = MessageDb.getInstance().getUnreadMessageCount();
            if (count > 9) {
                badgeView.setText("9+");
            } else {
                badgeView.setBadgeCount(count);
            }
            badgeView.setVisibility((count == 0) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Creates the badge attached to the message tab, hidden until setMessageUnreadCount sets a
     * count.
     */
    private void initBadgeView() {
        badgeView = new BadgeView(this);
        badgeView.setBackgroundResource(R.drawable.drawable_circles_stroke_more);
        badgeView.setBackgroundResource(R.drawable.drawable_circles_stroke);
        badgeView.setTextColor(Color.parseColor("#FFFFFF"));
        badgeView.setTextSize(10);
        badgeView.setBadgeMargin(0, 0, 16, 0);
        badgeView.setTargetView(tabMessagePage);
        badgeView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. A press at t shows the hint; a second press at
        // t+1500 exits, while one at t+2500 shows the hint again and resets the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UIHelper.showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // The floating window is torn down before finishing, since it is held outside this
                // activity's views.
                FloatWindowManager.getInstance(this).destroyFloat();
                finish();
                AppUtils.getChannelFromApk();
            }
            // Returning true consumes the back key, so the default finish only happens through the
            // branch above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void update(Observable o, Object arg) {
    }



    /**
     * The my-game fragment receives results even while hidden. The inequality check keeps it from
     * getting the same result twice when it is also the current tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (myGameFragment != null && myGameFragment != mContent) {
            myGameFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取APP版本号
     */
    private void getAppVersion() {
        // An update is offered only when the server vercode is strictly greater than the installed
        // versionCode; for example, 12 against 11 shows the dialog, 11 against 11 does nothing.
        addSubscrebe(RetrofitManager.build()
                .getAppVersion()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionBean -> {
                    if (versionBean != null) {
                        if (versionBean.isStateOK()) {
                            if (versionBean.getData() != null) {
                                //对比版本号
                                if (versionBean.getData().getVercode() > AppsUtils.getAppInfo(MainActivity.this).getVersionCode()) {
                                    SPUtils sp = new SPUtils(MainActivity.this, "Axy_GeneralSettings");
                                    // Resets the downloaded flag, so a file saved for an earlier
                                    // version is not installed from the update dialog.
                                    sp.putBoolean("GeneralSettings_IsDownLoadApk", false);
                                    showUpdataDialog(versionBean.getData());
                                }
                            }
                        } else {
                            // A not-OK reply shows the server message, while network errors show
                            // the exception message.
                            UIHelper.showToast(versionBean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    /**
     * 获取BT消息
     */
    private void getAllBTMessage() {
        // The done flag is set only when data is present, so a reply without data leaves it false
        // and the fetch runs again next launch.
        addSubscrebe(RetrofitManager.build()
                .getBTMessages()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                    if (messageBean != null) {
                        if (messageBean.isStateOK()) {
                            if (messageBean.getData() != null) {
                                SPUtils sp = new SPUtils(MainActivity.this, "Axy_GeneralSettings");
                                sp.putBoolean("GeneralSettings_IsGetBTMessage", true);

                                MessageDb.getInstance().addMessageList(messageBean.getData());
                            }
                        } else {
                            UIHelper.showToast(messageBean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    // 更新dialog
    private CommonDialog updataDialog;

    /**
     * Builds the dialog once and refreshes its text on every call. It cannot be dismissed by back
     * or outside taps, so the user must press the update button.
     */
    private void showUpdataDialog(VersionBean versionBean) {
        if (updataDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.layout_dialog_update, null);
            updataDialog = new CommonDialog(this, view,
                    ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 40),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            updataDialog.setCanceledOnTouchOutside(false);
            updataDialog.setCancelable(false);


            // Installs straight away when a saved path exists, the file is still there and the
            // downloaded flag is true; in any other case it starts a fresh download.
            ButterKnife.findById(updataDialog, R.id.btn_update).setOnClickListener(vv -> {
                SPUtils sp = new SPUtils(MainActivity.this, "Axy_GeneralSettings");
                String path = sp.getString("GeneralSettings_DownLoadApkPath");
                if (updataDialog != null && updataDialog.isShowing()) {
                    updataDialog.dismiss();
                }
                if (!TextUtils.isEmpty(path)) {
                    File apkFile = new File(path);
                    boolean isDownload = sp.getBoolean("GeneralSettings_IsDownLoadApk");
                    if (isDownload && apkFile.exists()) {
                        ApkUtils.install(MainActivity.this, apkFile);
                        return;
                    }
                }
                showDownloadDialog(versionBean);
            });

        }
        ((TextView) ButterKnife.findById(updataDialog, R.id.tv_update_message)).setText(versionBean.getUpdateContent());
        updataDialog.show();
    }

    //下载进度
    NumberProgressBar progressBar;
    //下载网速
    private TextView tvNetSpeed;
    //下载dialog
    private CommonDialog downloadDialog;
    private TextView tvStatus;
    private TextView tvSize;

    /**
     * Views are looked up once with the dialog and reused by the download callbacks, which
     * therefore must not run before this.
     */
    private void showDownloadDialog(VersionBean versionBean) {
        if (downloadDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.layout_dialog_download, null);

            downloadDialog = new CommonDialog(this, contentView,
                    ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 40),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);

            // Cancelling aborts every request tagged with this activity, including the download,
            // and then closes the activity.
            ButterKnife.findById(downloadDialog, R.id.cancel).setOnClickListener(vv -> {
                OkHttpUtils.getInstance().cancelTag(MainActivity.this);
                downloadDialog.dismiss();
                finish();
            });

            tvNetSpeed = ButterKnife.findById(downloadDialog, R.id.tvNetSpeed);
            tvStatus = ButterKnife.findById(downloadDialog, R.id.count);
            tvSize = ButterKnife.findById(downloadDialog, R.id.textview);
            tvSize.setText("已完成：0.00M/0.00M");

            progressBar = ButterKnife.findById(downloadDialog, R.id.progress);
        }

        if (downloadDialog != null) downloadDialog.show();
        downloadApk(versionBean);
    }

    /**
     * The file is named app name + "_v" + vercode + "_" + isforce; vercode 12 with isforce 1 gives
     * "<app name>_v12_1" inside the APK directory. The request is tagged with this activity so the
     * cancel button can abort it.
     */
    private void downloadApk(VersionBean versionBean) {
        String name = getResources().getString(R.string.app_name);
        SPUtils sp = new SPUtils(this, "Axy_GeneralSettings");

        String dirPath = FileUtils.getApkDir();
        String fileName = name + "_v" + versionBean.getVercode() + "_" + versionBean.getIsforce();
        OkHttpUtils.get(versionBean.getAppdir())
                .tag(this)
                .execute(new FileCallback(dirPath, fileName) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        tvStatus.setText("正在下载...");
                        // Stores the target path with the flag still false, so an interrupted
                        // download is never treated as installable.
                        sp.putString("GeneralSettings_DownLoadApkPath", FileUtils.getApkDir() + "/" + fileName);
                        sp.putBoolean("GeneralSettings_IsDownLoadApk", false);
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        tvStatus.setText("下载完成");
                        // Only a completed download sets the flag that lets the update dialog
                        // install the stored file directly.
                        sp.putBoolean("GeneralSettings_IsDownLoadApk", true);

                        showInstallDialog(file.getPath());
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        String cs = Formatter.formatFileSize(getApplicationContext(), currentSize);
                        String ts = Formatter.formatFileSize(getApplicationContext(), totalSize);
                        tvSize.setText(cs + "/" + ts);
                        String ns = Formatter.formatFileSize(getApplicationContext(), networkSpeed);
                        tvNetSpeed.setText(ns + "/S");
                        progressBar.setMax(100);
                        // The progress fraction from 0 to 1 is scaled to whole percent; 0.375
                        // becomes 37.
                        progressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        e.printStackTrace();
                        tvStatus.setText("下载失败");
                        // Clearing the flag makes the next update attempt download again instead
                        // of installing a partial file.
                        sp.putBoolean("GeneralSettings_IsDownLoadApk", false);
                    }
                });
    }

    /**
     * Not cancelable. Yes installs from the given path; no closes the activity.
     */
    private void showInstallDialog(String path) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("是否安装新版本？")
                .positiveText("是")
                .negativeText("否")
                .cancelable(false)
                .callback(new MaterialDialog.Callback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        AppsUtils.installApp(MainActivity.this, path);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).build().show();
    }

    /**
     * Reads the flag that getAllBTMessage sets after a successful fetch.
     */
    private boolean isGetBTMessage() {
        SPUtils sp = new SPUtils(this, "Axy_GeneralSettings");
        return sp.getBoolean("GeneralSettings_IsGetBTMessage");
    }

    // 图片选择弹窗
    private CommonDialog picImageDialog;

    /**
     * Built once and anchored to the bottom of the screen. Camera and album both go to mContent,
     * so whichever tab fragment is visible handles the picked image.
     */
    public void showPicImageDialog(){
        if(picImageDialog == null){
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.layout_dialog_pic_pick, null);
            picImageDialog = new CommonDialog(this,contentView,
                    ScreenUtils.getScreenWidth(this) - SizeUtils.dp2px(this, 40),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            ButterKnife.findById(picImageDialog, R.id.tv_camera).setOnClickListener(v -> {
                if(picImageDialog != null && picImageDialog.isShowing()) picImageDialog.dismiss();
                mContent.camera();
            });
            ButterKnife.findById(picImageDialog, R.id.tv_album).setOnClickListener(v -> {
                if(picImageDialog != null && picImageDialog.isShowing()) picImageDialog.dismiss();
                mContent.album();
            });
            ButterKnife.findById(picImageDialog, R.id.tv_cancel).setOnClickListener(v -> {
                if(picImageDialog != null && picImageDialog.isShowing()) picImageDialog.dismiss();
            });
        }

        picImageDialog.show();
    }

}
