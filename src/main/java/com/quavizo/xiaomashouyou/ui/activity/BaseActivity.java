/*
 * Base for activities. onCreate tints the status bar, inflates getContentLayout, binds views with
 * ButterKnife, attaches the presenter from getPresenter when the activity implements IBaseView,
 * and then calls bindView; onDestroy undoes these steps. It also collects Rx subscriptions in one
 * CompositeSubscription, reports resume and pause to Umeng, and offers login helpers.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.base.IBase;
import com.quavizo.xiaomashouyou.base.IBaseView;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.fragment.LoginFragment;
import com.quavizo.xiaomashouyou.ui.inner.OnLoginListener;
import com.quavizo.xiaomashouyou.utils.SystemBarTintManager;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类: 与 BaseFragment 相同的 presenter、ButterKnife、状态栏、订阅和登录处理
 */
public abstract class BaseActivity extends SupportActivity implements IBase {
	private Unbinder mUnbinder;
	protected View mRootView;
	protected BasePresenter mPresenter;
	/**
	 * Created lazily by addSubscrebe and unsubscribed in onDestroy, so pending requests stop
	 * delivering to a destroyed activity.
	 */
	protected CompositeSubscription mCompositeSubscription;
	private SystemBarTintManager tintManager;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		mRootView = createView(getLayoutInflater(), null, savedInstanceState);
		setContentView(mRootView);
		// Binds after setContentView, because ButterKnife looks views up in the activity's
		// content.
		mUnbinder = ButterKnife.bind(this);
		mPresenter = getPresenter();
		// The instanceof check lets activities with no view interface skip attaching;
		// H5WebActivity, which returns null, skips it as well.
		if (mPresenter != null && this instanceof IBaseView) {
			mPresenter.attach((IBaseView) this);
		}
		// Runs last, so subclasses can use the bound views and the attached presenter inside
		// bindView.
		bindView(savedInstanceState);
	}

	/*状态栏着色*/
	protected void initWindow() {
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.colorPrimary);
	}

	public SystemBarTintManager getTintManager() {
		return tintManager;
	}

	protected void setStatusBarTintRes(int tintResId) {
		if (tintManager != null) {
			tintManager.setStatusBarTintResource(tintResId);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getContentLayout(), container, false);
	}

	@Override
	public View getView() {
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The presenter is detached and set to null first, so it holds no view once the activity
		// is gone.
		if (mPresenter != null && this instanceof IBaseView) {
			mPresenter.detachView();
			mPresenter = null;
		}
		unSubscribe();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		super.onDestroy();
	}

	/**
	 * 未登录时打开登录页并返回 false
	 */
	public boolean checkLogin() {
		// A null user info means not logged in. The LoginFragment then opens in
		// FragmentHolderActivity, and on false the caller should stop its action.
		if (UserInfoModle.getInstance().getUserInfo() == null) {
			FragmentHolderActivity.startFragmentInActivity(this, new LoginFragment());
			return false;
		}
		return true;
	}

	/**
	 * 根据本地保存的 auth 登录
	 */
	public void loginByAuth(OnLoginListener listener) {
		// Exactly one of onLoginSuccess and onLoginFailure runs, always followed by onLoginAfter,
		// on the main thread. A network error and a state that is not ok both count as failure.
		// The subscription is tracked, so onDestroy cancels it.
		addSubscrebe(RetrofitManager.build()
				.loginByAuth()
				.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bean -> {
					if (bean != null && bean.isStateOK()) {
						UserInfoModle.getInstance().setUserInfo(bean.getData());
						listener.onLoginSuccess();
					} else {
						listener.onLoginFailure();
					}
					listener.onLoginAfter();
				}, e -> {
					e.printStackTrace();
					Logger.e("onError：" + e.getMessage());
					listener.onLoginFailure();
					listener.onLoginAfter();
				}));
	}

	public void unSubscribe() {
		if (mCompositeSubscription != null) {
			// A CompositeSubscription cannot be reused after unsubscribe: anything added to it
			// later is unsubscribed at once.
			mCompositeSubscription.unsubscribe();
		}
	}

	public void addSubscrebe(Subscription subscription) {
		if (mCompositeSubscription == null) {
			mCompositeSubscription = new CompositeSubscription();
		}
		mCompositeSubscription.add(subscription);
	}
}
