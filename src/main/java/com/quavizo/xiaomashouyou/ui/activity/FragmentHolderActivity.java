/*
 * Hosts any SupportFragment in one shared activity. The static launchers put the fragment's class
 * and its arguments bundle into the intent. On first creation bindView builds a new instance from
 * them and loads it as the root fragment in R.id.content. Results started through
 * startFragmentForResult come back through onActivityResult, which hands them to the top fragment.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentHolderActivity extends BaseActivity {

	/**
	 * Intent extra keys shared by the launchers and bindView, so they must stay in step.
	 */
	public static final String FRAGMENTCLASS = "FRAGMENTCLASS";
	public static final String FRAGMENTEXTRA = "FRAGMENTEXTRA";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void bindView(Bundle bundle) {
		// A non-null bundle means the activity is being recreated, and the fragment library
		// restores the old fragment. Building a new one here as well would stack a second copy.
		if (bundle == null && getIntent() != null) {
			// Unchecked cast. The class travels as a Serializable extra, and any class that is not
			// a SupportFragment fails here or at newInstance and ends in the catch-all below.
			Class<? extends SupportFragment> clazz = (Class<? extends SupportFragment>) getIntent().getSerializableExtra(FRAGMENTCLASS);
			if (clazz != null) {
				try {

					// Needs a public no-argument constructor. Only the arguments bundle carries
					// state, so fields set on the caller's instance are lost.
					SupportFragment fragment = clazz.newInstance();
					if (getIntent().getBundleExtra(FRAGMENTEXTRA) != null) {
						fragment.setArguments(getIntent().getBundleExtra(FRAGMENTEXTRA));
					}
					loadRootFragment(R.id.content, fragment);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					Logger.d(e.getMessage());
				} catch (InstantiationException e) {
					e.printStackTrace();
					Logger.d(e.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
					Logger.d(e.getMessage());
				}
			}
		}

	}

	@Override
	public int getContentLayout() {
		return R.layout.activity_fragment_holder;
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	/**
	 * Same as the three-argument form with singleTop false.
	 */
	public static void startFragmentInActivity(Activity activity,SupportFragment fragment){
		startFragmentInActivity(activity, fragment, false);
	}

	public static void startFragmentInActivity(Activity activity,SupportFragment fragment,boolean singleTop){
		Intent intent = new Intent(activity, FragmentHolderActivity.class);
		if (singleTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}

		// The caller's fragment instance itself is never shown. Only its class and getArguments()
		// are sent.
		intent.putExtra(FRAGMENTCLASS, fragment.getClass());
		intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
		activity.startActivity(intent);
	}

	public static void startFragmentInActivity(Context context,SupportFragment fragment){
		Intent intent = new Intent(context, FragmentHolderActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity, such as an
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(FRAGMENTCLASS, fragment.getClass());
		intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
		context.startActivity(intent);
	}

	/**
	 * The result arrives in this activity's onActivityResult and is forwarded to the top fragment.
	 */
	public static void startFragmentForResult(Activity activity,SupportFragment fragment,int requestCode){
		Intent intent = new Intent(activity, FragmentHolderActivity.class);
		intent.putExtra(FRAGMENTCLASS, fragment.getClass());
		intent.putExtra(FRAGMENTEXTRA, fragment.getArguments());
		activity.startActivityForResult(intent, requestCode);
	}

    public static void startFragmentInActivity(Activity activity,Class fragmentClass,Bundle extras){
        Intent intent = new Intent(activity, FragmentHolderActivity.class);
        intent.putExtra(FRAGMENTCLASS, fragmentClass);
        intent.putExtra(FRAGMENTEXTRA, extras);
        activity.startActivity(intent);
    }

	/**
	 * If the name does not resolve, nothing is started and only a stack trace is printed.
	 */
	public static void startFragmentInActivity(Activity activity,String fragmentClassName,Bundle extras){
		Intent intent = new Intent(activity, FragmentHolderActivity.class);
		try {
			Class<?> mClass = Class.forName(fragmentClassName);
			intent.putExtra(FRAGMENTCLASS, mClass);
			intent.putExtra(FRAGMENTEXTRA, extras);
			activity.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to whatever fragment is on top. super is not called.
		getTopFragment().onActivityResult(requestCode, resultCode, data);
	}
}
