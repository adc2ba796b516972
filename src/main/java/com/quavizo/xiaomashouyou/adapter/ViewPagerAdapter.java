/*
 * PagerAdapter over a fixed array of views built in advance, with a parallel list of titles.
 * ViewPager asks for a page when it needs it and removes it when it leaves range, and the same
 * View instance is added again each time.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 固定页面的 ViewPager 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Indexed by position; titles needs at least pages.length entries, or getPageTitle throws.
     */
    private final View[] pages;
    private final List<String> titles;

    public ViewPagerAdapter(View[] pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
