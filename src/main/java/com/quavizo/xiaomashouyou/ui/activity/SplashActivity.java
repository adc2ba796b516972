/*
 * Launch screen with two paths chosen by the isGudie flag. After the guide has been seen, it shows
 * a splash image and a timer then opens MainActivity. On the first run it shows a swipeable guide
 * whose last page has a start button. Both paths end in runnable, and the mHandler timer that
 * posts it is cancelled in onPause and initLogin and posted again in onResume or after login. Side
 * requests load the splash ad, store hide info in ConstantValue, and on a background thread set
 * AppConfig.JIUAO_URL, which the ad click reads.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.quavizo.xiaomashouyou.AppApplication;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.HideInfoBean;
import com.quavizo.xiaomashouyou.model.bean.HomeAdBean;
import com.quavizo.xiaomashouyou.model.bean.HomeNewADBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.net.utils.AppConfig;
import com.quavizo.xiaomashouyou.sp.SharedPrefsValues;
import com.quavizo.xiaomashouyou.ui.inner.OnLoginListener;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

	/**
	 * 5000 ms before moving on when no login runs.
	 */
	private final int DELAY_TIME = 1000 * 5;
	
	/**
	 * Read once in bindView. true means the guide has been finished, so the splash path runs.
	 */
	private boolean isGuide;
	
	@BindView(R.id.img_welcome)
	BaseImageView img_welcome;

	@BindView(R.id.fl_splash)
	FrameLayout mFlSplash;

	@BindView(R.id.mViewPager)
	ViewPager mViewPager;

	private List<View> imageViews;

	/**
	 * Created with the activity on the main thread, so runnable runs there.
	 */
	private Handler mHandler = new Handler();

	/**
	 * The single exit from this screen. It starts MainActivity and finishes, and every path posts
	 * it instead of navigating directly.
	 */
	private Runnable runnable = () -> {

		boolean isGudie2 = new SPUtils(SplashActivity.this, SharedPrefsValues.generalSettings).getBoolean(SharedPrefsValues.isGudie2);
		
		Intent mIntent = new Intent(SplashActivity.this,MainActivity.class);
		startActivity(mIntent);
		finish();

	};

	@Override
	public int getContentLayout() {
		return R.layout.activity_splash;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		       WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void bindView(Bundle savedInstanceState) {
		SPUtils instance = new SPUtils(AppApplication.getContext(), SharedPrefsValues.generalSettings);
		isGuide = instance.getBoolean(SharedPrefsValues.isGudie);
		initData();
		if(isGuide){
			// onResume calls initLogin, which removes this post and schedules again, so the delay
			// that counts starts from resume.
			mHandler.postDelayed(runnable, DELAY_TIME);
			mFlSplash.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
		}else{
			// The pages must exist before the adapter is set, because getCount reads imageViews.
			bindViews();
			mFlSplash.setVisibility(View.GONE);
			mViewPager.setVisibility(View.VISIBLE);
			mViewPager.setAdapter(new ViewPagerAdapter());
		}
		// Both requests run on either path.
		getSplashInfo();
		getTgidHideInfo();
	}

	@Override
	protected void initWindow() {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On a first run there is no timer. Navigation waits for the start button.
		if(isGuide){
			initLogin();
		}
	}

	private void initLogin(){
		// Cancels any earlier post so that only one launch is pending.
		mHandler.removeCallbacks(runnable);
		SPUtils spUtils = new SPUtils(AppApplication.getContext(), SharedPrefsValues.generalSettings);
		String userName = spUtils.getString(SharedPrefsValues.lastUserName);
		String auth = spUtils.getString(SharedPrefsValues.auth);
		// Auto login needs both a stored user name and an auth value. Otherwise the plain 5-second
		// wait is used.
		if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(auth)){

			loginByAuth(new OnLoginListener() {
				@Override
				public void onLoginSuccess() {
				}

				@Override
				public void onLoginAfter() {
					// Only onLoginAfter schedules navigation, 3 seconds later. The success and
					// failure callbacks do nothing here.
					mHandler.postDelayed(runnable, 3000);
				}

				@Override
				public void onLoginFailure() {
				}
			});
		}else{
			mHandler.postDelayed(runnable, DELAY_TIME);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops a launch while the activity is in the background. A later onResume schedules it
		// again, but only when isGuide is true.
		mHandler.removeCallbacks(runnable);
	}

	private void doLogin(String name, String password) {
		addSubscrebe(RetrofitManager.build().doLogin(name,password)
				.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseBean<UserInfoBean>>() {
					@Override
					public void call(BaseBean<UserInfoBean> bean) {
						if (bean!=null) {
							if (bean.isStateOK()){
								UserInfoModle.getInstance().setUserInfo(bean.getData());
							}else {
								UIHelper.showToast(bean.getMsg());
							}
							// A null bean schedules nothing. Any non-null response, OK or not,
							// moves on after 3 seconds.
							mHandler.postDelayed(runnable, 3000);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
						Logger.e("onError:" + throwable.getMessage());
						mHandler.postDelayed(runnable, 3000);
					}
				}));
	}

	/**
	 * Four pages: three full-stretch images, then an inflated layout that holds the start button.
	 */
	private void bindViews() {
		imageViews = new ArrayList<>();
		ImageView img1 = new ImageView(this);
		img1.setImageResource(R.mipmap.img_guide_page_1);
		img1.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView img2 = new ImageView(this);
		img2.setImageResource(R.mipmap.img_guide_page_2);
		img2.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView img3 = new ImageView(this);
		img3.setImageResource(R.mipmap.img_guide_page_3);
		img3.setScaleType(ImageView.ScaleType.FIT_XY);
		//设置开启按钮的页面
		View view = LayoutInflater.from(this).inflate(R.layout.layout_guide, null);
		imageViews.add(img1);
		imageViews.add(img2);
		imageViews.add(img3);
		imageViews.add(view);

		ButterKnife.findById(view,R.id.btn_start).setOnClickListener(view1 -> {
			// Disabled at once so repeated taps cannot post runnable more than once.
			view1.setEnabled(false);
			btnStart();
		});
	}

	public void btnStart() {
		SPUtils spUtils = new SPUtils(AppApplication.getContext(), SharedPrefsValues.generalSettings);
		// Saving the flag makes the next launch take the splash path.
		spUtils.putBoolean(SharedPrefsValues.isGudie, true);
		// Posted with no delay, so navigation follows straight away.
		mHandler.post(runnable);
	}


	public void getSplashInfo(){
		addSubscrebe(RetrofitManager.build().getSplashInfo()
				.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseBean<HomeNewADBean>>() {
					@Override
					public void call(BaseBean<HomeNewADBean> bean) {
						if (bean!=null && bean.isStateOK() && bean.getData()!=null) {
							HomeNewADBean data = bean.getData();
							// ConstantValue.isDebugHomeAD picks the ceshi or the zhengshi entry
							// from the same response.
							if(ConstantValue.isDebugHomeAD){
								setSplashInfo(data.getCeshi());
							}else {
								setSplashInfo(data.getZhengshi());
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
						Logger.e("onError:" + throwable.getMessage());
					}
				}));
	}

	private void setSplashInfo(HomeAdBean homeAdBean) {
		if(homeAdBean==null){
			return;
		}
		Glide.with(this).load(homeAdBean.getImgurl()).dontAnimate().crossFade().into(img_welcome);
		// Only an ishow value of 1 makes the image clickable. Any other value leaves it as display
		// only.
		if(homeAdBean.getIshow()==1){
			img_welcome.setOnClickListener(v -> {
				// The pending launch is cancelled first. The jump happens only if initData has
				// already set JIUAO_URL; otherwise the screen stays.
				mHandler.removeCallbacks(runnable);

				if (!TextUtils.isEmpty(AppConfig.JIUAO_URL)){
					AppConfig.jump(SplashActivity.this);
				}
			});
		}
	}

	class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// imageViews is null on the splash path because bindViews never runs there, so the
			// count is 0.
			return imageViews == null ? 0 : imageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same View object is returned, which isViewFromObject relies on.
			container.addView(imageViews.get(position), 0);
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imageViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Runs a blocking request on a plain thread. AppConfig.JIUAO_URL is set only when status is
	 * non-empty, status is not "err", and url is non-empty. Errors are only printed, and the URL
	 * keeps its earlier value.
	 */
	private void initData() {
		new Thread(() -> {
			Response execute;
			try {
				execute = OkHttpUtils.get("http://api.example/index.php/Extra/zhuantiinfo/id/12")
						.cacheMode(CacheMode.NO_CACHE)
						.execute();
				// Reads the whole body as one string, which JSONObject then parses.
				String string = execute.body().string();
				JSONObject jsonObject = new JSONObject(string);
				String status = jsonObject.optString("status");
				if (!TextUtils.isEmpty(status) && !status.equals("err")) {
					String urlString = jsonObject.optString("url");
					if (!TextUtils.isEmpty(urlString)) {
						AppConfig.JIUAO_URL = urlString;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}).start();
	}



	private void getTgidHideInfo(){
		addSubscrebe(RetrofitManager.build().getTgidHideInfo()
				.subscribeOn(Schedulers.io())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseBean<HideInfoBean>>() {
					@Override
					public void call(BaseBean<HideInfoBean> bean) {
						if (bean!=null && bean.isStateOK()) {
							HideInfoBean data = bean.getData();
							if(data !=null){
								// A null data leaves the earlier ConstantValue.hideInfoBean in
								// place.
								ConstantValue.hideInfoBean = data;
							}
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();
						Logger.e("onError:" + throwable.getMessage());
						// Unlike the splash ad request, a failure here is also shown to the user
						// as a toast.
						UIHelper.showToast(throwable.getMessage());
					}
				}));
	}
	
}
