/*
 * Base for the app's fragments: it inflates a content layout once and keeps that root view across
 * view recreations, binds it with ButterKnife, attaches an optional presenter, and gives
 * subclasses helpers for the title bar, a progress dialog, login checks, status bar tint and
 * fullscreen, a floating hint popup and an avatar pick-and-crop flow. The lifecycle runs in a set
 * order. onCreate attaches the presenter, onCreateView sets mRootView and the dialog, and
 * onActivityCreated resets fullscreen and then calls the subclass's bindView. onDestroy detaches
 * the presenter and cancels every request added through addSubscrebe. Page start and end are
 * reported to MobclickAgent from onResume and onPause.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.base.IBase;
import com.quavizo.xiaomashouyou.base.IBaseView;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.BaseActivity;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.MResource;
import com.quavizo.xiaomashouyou.utils.SystemBarTintManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.KeyboardUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.XPermissionUtils;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Subclasses supply the content layout, the presenter (or null), bindView and the tag reported for
 * page statistics.
 */
public abstract class BaseFragment<T extends BasePresenter<IBaseView>> extends SupportFragment implements IBase {
    private Unbinder mUnbinder;
    /**
     * Kept for the fragment's whole life and never cleared, so later onCreateView calls reuse this
     * same inflated view instead of inflating again.
     */
    protected View mRootView;
    protected Context mContext;
    /**
     * Recreated on each onCreateView, so loading and loadingComplete need onCreateView to have run
     * first.
     */
    private ProgressDialog progressDialog;

    protected BasePresenter mPresenter;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * Name reported to MobclickAgent as the page in onResume and onPause.
     */
    abstract protected String getBaseFragmentTag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A subclass may return null for no presenter. The presenter is attached only when this
        // fragment itself implements IBaseView, the same test onDestroy uses before detaching.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            if (this instanceof IBaseView) {
                mPresenter.attach((IBaseView) this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            // onDestroyView unbound the views, so a reused root view is bound again.
            if (mUnbinder != null) {
                mUnbinder = ButterKnife.bind(this, mRootView);
            }
        } else {
            // The first inflation binds in createView.
            mRootView = createView(inflater, container, savedInstanceState);
        }
        // Taken from the view, so mContext is set whether the view was just inflated or reused.
        mContext = mRootView.getContext();
        // A fresh dialog is made for each view creation and bound to the current activity. Outside
        // taps do not dismiss it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        return mRootView;
    }

    /*创建View*/
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定到butterknife
        View rootView = inflater.inflate(getContentLayout(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings, and so onCreateView can
        // tell that a bound view is being reused and bind it again.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Only the listeners and view references set by the binding are cleared, and the root
            // view itself survives. The binding for BindAlipayFragment throws if unbound twice,
            // which the fresh bind in onCreateView avoids.
            mUnbinder.unbind();
        }
    }

    /*防止重复加载View*/
    @Nullable
    @Override
    public View getView() {
        // Returns the kept root view rather than the framework's, so it stays non-null after
        // onDestroyView and is the same view that findViewById searches.
        return mRootView;
    }

    /**
     * Returns null before the first onCreateView.
     */
    protected View findViewById(int id){
        if(mRootView!=null){
            return mRootView.findViewById(id);
        }
        return null;
    }

    protected void setStatusBarTintRes(int tintResId) {
        if (getTintManager() != null) {
            getTintManager().setStatusBarTintResource(tintResId);
        }
    }

    public SystemBarTintManager getTintManager() {
        // Tint is available only when the host is a BaseActivity. Otherwise null is returned and
        // setStatusBarTintRes does nothing.
        if (_mActivity instanceof BaseActivity) {
            return ((BaseActivity) _mActivity).getTintManager();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every fragment starts non-fullscreen with the primary tint. Because this reset runs
        // before bindView, a subclass that wants fullscreen must call full(true) in or after
        // bindView.
        full(false);
        bindView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getBaseFragmentTag()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getBaseFragmentTag());
    }

    @Override
    public void onDestroy() {
        // The detach follows the same IBaseView test as the attach in onCreate. mPresenter is left
        // set when this fragment is not an IBaseView.
        if (mPresenter != null) {
            if (this instanceof IBaseView) {
                mPresenter.detachView();
                mPresenter = null;
            }
        }
        mContext = null;
        // Cancels all requests still running so their callbacks do not reach the destroyed
        // fragment. mCompositeSubscription is not reset, so a subscription added afterwards is
        // unsubscribed at once by the composite.
        unSubscribe();
        super.onDestroy();
    }

    @Override
    public void pop() {
        // The keyboard is hidden before the fragment leaves so it does not stay up over the next
        // screen.
        KeyboardUtils.hideSoftInput(_mActivity);

        super.pop();
        // If no fragment lies below this one, the pop leaves the activity empty, so the activity
        // is finished.
        if(getPreFragment()==null){
            _mActivity.finish();
        }
    }

    /*--------------------------------session 顶部导航栏start--------------------------------*/
    /*初始化顶部导航栏*/
    protected void initActionBackBarAndTitle(String title) {
        // Shows the back arrow by default.
        initActionBackBarAndTitle(title, true);
    }

    protected void initActionBackBarAndTitle(String title, boolean showAction) {
        setActionBack(showAction);
        setTitle(title);
    }

    protected void initActionBackBarAndTitle(int titleId) {
        initActionBackBarAndTitle(getActivity().getResources().getString(titleId));
    }

    protected void initActionBackBarAndTitle(int titleId, boolean showAction) {
        initActionBackBarAndTitle(getActivity().getResources().getString(titleId), showAction);
    }

    /*设置顶部标题内容*/
    protected void setTitle(String title) {
        // The id is looked up by name at run time, and a layout without ic_actionbar_title is
        // skipped. This needs mRootView, so it must be called after onCreateView.
        TextView textView = (TextView) mRootView.findViewById(MResource.getResourceId(_mActivity, "id",
                "ic_actionbar_title"));
        if (textView != null) {
            textView.setText(title);
        }
    }

    protected void setTitle(int titleId) {
        setTitle(getActivity().getResources().getString(titleId));
    }

    /*设置顶部导航返回键显示隐藏*/
    protected void setActionBack(boolean showAction) {
        ImageView backImgView = (ImageView) mRootView.findViewById(MResource.getResourceId(_mActivity, "id",
                "ic_actionbar_back"));
        if (backImgView != null) {
            // Back goes through pop(), which also finishes the activity when this is the last
            // fragment.
            backImgView.setOnClickListener((view) -> {
                pop();
            });
            backImgView.setVisibility(showAction ? View.VISIBLE : View.GONE);
        }
    }

    /*设置右上角客服显示隐藏*/
    protected void setKefu(boolean showKefu) {
        ImageView kefuImgView = (ImageView) mRootView.findViewById(MResource.getResourceId(_mActivity, "id",
                "iv_kefu"));
        if (kefuImgView != null) {
            kefuImgView.setVisibility(showKefu ? View.VISIBLE : View.GONE);
        }
    }
    /*--------------------------------session 顶部导航栏end--------------------------------*/

    public void loading(int resId) {
        loading(getResources().getString(resId));
    }

    /**
     * The message is updated even when the dialog is already showing, so a second call only
     * changes the text.
     */
    public void loading(String msg) {
        progressDialog.setMessage(msg);
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
    }

    public void loading() {
        loading("数据加载中...");
    }

    public void loadingComplete() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean checkLogin() {
        // When no user is logged in, the login screen opens and false is returned so callers stop
        // their action. From MainActivity, login opens in a separate FragmentHolderActivity.
        // Elsewhere it is started for result with request code 0x8888, through the parent fragment
        // when this one is nested, so login goes on the parent's stack.
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            if (_mActivity instanceof MainActivity) {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, new LoginFragment());
            } else {
                if (getParentFragment() != null) {
                    ((SupportFragment) getParentFragment()).startForResult(new LoginFragment(), 0x8888);
                }else{
                    startForResult(new LoginFragment(), 0x8888);
                }
            }

            return false;
        }

        return true;
    }

    protected void getUserInfo() {
        // Does nothing when no user is logged in.
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        final String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();

        // On success the reply's pay total, gold, points and Alipay fields are copied into the
        // shared UserInfoModle user, and then notifyUserInfo is called. loadingComplete dismisses
        // any dialog a caller left showing.
        addSubscrebe(RetrofitManager.build().getUserInfo(username, token).subscribeOn(Schedulers.io())
                .subscribeOn(
                        AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            /*用户资产及支付宝账号信息处理*/
                            if (bean.getData() != null) {
                                UserInfoModle.getInstance().getUserInfo().setTotal_pay(bean.getData().getTotal_pay());
                                UserInfoModle.getInstance().getUserInfo().setGold(bean.getData().getGold());
                                UserInfoModle.getInstance().getUserInfo().setIntergral(bean.getData().getIntergral());

                                UserInfoModle.getInstance().getUserInfo().setAlipay_name(bean.getData().getAlipay_name());
                                UserInfoModle.getInstance().getUserInfo().setAlipay_account(bean.getData().getAlipay_account());

                                UserInfoModle.getInstance().notifyUserInfo();
                            }
                        } else {
                            // A failed state leaves the stored user info unchanged and shows the
                            // server's message.
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));

    }

    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscrebe(Subscription subscription) {
        // The composite is created on first use. Everything added here is cancelled together by
        // unSubscribe in onDestroy.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void full(boolean enable) {
        // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window draw
        // under it, so the tint is made transparent to match.
        if (enable) {
            setStatusBarTintRes(R.color.transparent);
            WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            _mActivity.getWindow().setAttributes(lp);
            _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // Clears both flags and restores the primary tint, the default that onActivityCreated
            // sets for every fragment.
            setStatusBarTintRes(R.color.colorPrimary);
            WindowManager.LayoutParams attr = _mActivity.getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            _mActivity.getWindow().setAttributes(attr);
            _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    PopupWindow floatPop;
    TextView tvContent;

    public void showFloatView(String msg, View anchor) {
        // The popup is built once and reused, so later calls only change the text and the anchor.
        // It is focusable and ignores outside touches.
        if (floatPop == null) {
            View popView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_pop_float, null);
            tvContent = (TextView) popView.findViewById(R.id.tv_content);

            floatPop = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            //非弹窗模式
            floatPop.setOutsideTouchable(false);
            // A fully transparent background, so only the layout's own background shows.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            floatPop.setBackgroundDrawable(dw);
        }

        tvContent.setText(msg);

        // 显示PopupWindow
        floatPop.showAsDropDown(anchor);
    }

    /*上传头像*/
    private Uri photoUri;


    /**
     * 从相机获取
     */
    public void camera() {
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // An empty MediaStore row gives the camera a target URI. photoUri is kept so
        // onActivityResult can read the saved picture back through the same URI.
        photoUri = _mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues());
        cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 将拍取的照片保存到指定URI
        // Started on the host activity with REQ_FROM_CAM, the code that onActivityResult below
        // matches.
        _mActivity.startActivityForResult(cameraintent, ConstantValue.REQ_FROM_CAM);
    }

    /**
     * 从相册获取
     */
    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        _mActivity.startActivityForResult(intent, ConstantValue.REQ_FROM_GALLERY);
    }

    private void crop(String photoUri, final File outPutFile) {
        File sourceFile = new File(photoUri);
        // Nothing is cropped when no avatar file was set with setFileAvatar. Otherwise a 512 by
        // 512 crop is written to that file and answered with REQ_CROP, which this class does not
        // handle.
        if (outPutFile != null) {
            cropImageByUri(_mActivity, Uri.fromFile(sourceFile), Uri.fromFile(outPutFile), 512, 512, ConstantValue.REQ_CROP);
        }
    }

    /**
     * Asks whatever activity handles the crop action for a square crop. The result comes back to
     * the given activity under requestCode.
     */
    public void cropImageByUri(Activity activity, Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP"); // 剪裁图片的动作
        cropIntent.setDataAndType(uri, "image/*"); // 设置数据和类型
        cropIntent.putExtra("crop", true);// 允许剪裁
        cropIntent.putExtra("aspectX", 1);// 按X方向缩放
        cropIntent.putExtra("aspectY", 1);// 按Y方向缩放
        cropIntent.putExtra("outputX", outputX);// 剪裁后宽度
        cropIntent.putExtra("outputY", outputY);// 剪裁后高度
        cropIntent.putExtra("scale", true);// 支持剪裁后缩放
        cropIntent.putExtra("return-data", false);// 是否在Intent中返回数据
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri); // 将剪切的图片保存到目标Uri中
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(cropIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results stop here. Of the rest, only RESULT_OK with the gallery or camera
        // request code is handled.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case ConstantValue.REQ_FROM_GALLERY:
                        Uri uri = data.getData();

                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column. If the query returns null or reading the column throws, the
                        // raw URI path is used instead.
                        Cursor cursor = _mActivity.getContentResolver().query(uri, null, null, null, null);

                        String path = null;
                        try {
                            cursor.moveToFirst();
                            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            path = cursor.getString(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                            path = uri.getPath();
                        }

                        if (cursor != null) {
                            cursor.close();
                            cursor = null;
                        }
                        crop(path, getFileAvatar());
                        break;
                    case ConstantValue.REQ_FROM_CAM:
                        // Reads the row created in camera() and takes column 1 as the photo path.
                        // If the query returns null, nothing is cropped.
                        Cursor cursor2 = _mActivity.getContentResolver().query(photoUri, null, null, null, null);
                        if (cursor2 != null) {
                            cursor2.moveToFirst();
                            String photoPath = cursor2.getString(1);
                            cursor2.close();
                            cursor2 = null;
                            crop(photoPath, getFileAvatar());
                        }
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Target file for cropped images. Subclasses set it before starting a pick, or crop skips the
     * result.
     */
    private File fileAvatar = null;

    protected void setFileAvatar(File file) {
        this.fileAvatar = file;
    }

    protected File getFileAvatar() {
        return fileAvatar;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // XPermissionUtils gets the permission result before the superclass does.
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
