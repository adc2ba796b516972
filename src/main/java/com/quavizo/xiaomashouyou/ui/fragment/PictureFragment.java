/*
 * Full-screen screenshot viewer: it takes a list of image URLs and a start index, pages through
 * them in a ViewPager, and closes when any image is tapped. bindView builds the adapter from the
 * arguments. onStart and onStop toggle full-screen mode for as long as the fragment is visible.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.ArrayList;

/**
 * @describe  游戏截图
 */
public class PictureFragment extends BaseFragment {

	@BindView(R.id.viewpager)
	ViewPager mViewPager;

	private ArrayList<String> mUrls;

	/**
	 * Initial page index; getInt yields 0 when the key is absent.
	 */
	private int position;

	public static PictureFragment newInstance(ArrayList<String> mUrls,int position) {

		Bundle args = new Bundle();
		args.putStringArrayList("mUrls",mUrls);
		args.putInt("position",position);
		PictureFragment fragment = new PictureFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void bindView(Bundle savedInstanceState) {
		if(getArguments()!=null){
			mUrls = getArguments().getStringArrayList("mUrls");
			position = getArguments().getInt("position");
		}

		// With no URL list the pager gets no adapter and stays blank.
		if(mUrls!=null){
			PicPageAdapter picPageAdapter = new PicPageAdapter(_mActivity,mUrls);
			// Keeps every page alive around the current one, so each image loads once; ViewPager
			// raises values below 1 to 1, so an empty list still works.
			mViewPager.setOffscreenPageLimit(mUrls.size());
			mViewPager.setAdapter(picPageAdapter);
			// Must come after setAdapter, otherwise the pager has no items to move to.
			mViewPager.setCurrentItem(position);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Enters full screen on start and leaves it on stop, so the two calls stay paired across
		// lifecycle changes.
		full(true);
		getView().setSystemUiVisibility(View.INVISIBLE);
	}

	@Override
	public void onStop() {
		super.onStop();
		full(false);
		getView().setSystemUiVisibility(View.VISIBLE);
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected String getBaseFragmentTag() {
		return "游戏截图";
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_pictrue;
	}

	/**
	 * Inner non-static class, so the page click listener can call the fragment's pop.
	 */
	class PicPageAdapter extends PagerAdapter{

		private Context mContext;
		private ArrayList<String> mUrls;


		public PicPageAdapter(Context context, ArrayList<String> mUrls) {
			this.mUrls = mUrls;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return mUrls == null? 0: mUrls.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page is a new image view that fills the container and shows a placeholder while
			// its URL loads.
			BaseImageView imageView = new BaseImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			imageView.loadImageNoFade(mUrls.get(position), R.mipmap.icon_default_vertical);
			imageView.setOnClickListener(v->{
				pop();
			});
			// The view itself is the page key, which isViewFromObject compares by identity.
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeViewAt(position);
			super.destroyItem(container, position, object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
