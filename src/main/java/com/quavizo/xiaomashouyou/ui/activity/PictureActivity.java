/*
 * Full-screen image viewer. newInstance sends a list of image URLs and a start position, and
 * bindView passes them to a PictureFragment placed in R.id.content.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.ui.fragment.PictureFragment;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity {

    private ArrayList<String> mUrls;
    private int position;

    @Override
    public int getContentLayout() {
        return R.layout.activity_picture;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // If there is no intent, mUrls stays null and position stays 0, and both still go to
        // PictureFragment.
        if (getIntent() != null) {
            mUrls = getIntent().getStringArrayListExtra("mUrls");
            position = getIntent().getIntExtra("position", 0);
        }

        PictureFragment fragment = PictureFragment.newInstance(mUrls, position);
        // replace, not add, so a second run of bindView swaps the fragment instead of stacking it.
        // commitAllowingStateLoss does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Starts the activity rather than returning an instance. The extra keys must match those read
     * in bindView.
     */
    public static void newInstance(Activity activity, ArrayList<String> mUrls, int position) {
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra("mUrls", mUrls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintRes(R.color.transparent);
    }
}
