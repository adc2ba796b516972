/*
 * Full-screen guide that shows one image per tap from a fixed list of four. After the last image
 * it opens MainActivity with the jumpDiscount extra, finishes, and stores the isGudie2 flag. The
 * back key is swallowed, so tapping through is the only way out.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.sp.SharedPrefsValues;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView imageView;

    /**
     * Order here is display order. Adding pages needs no other change, because the end test uses
     * resId.length.
     */
    private int[] resId = new int[]{R.mipmap.img_guide_2_page_1, R.mipmap.img_guide_2_page_2
            , R.mipmap.img_guide_2_page_3, R.mipmap.img_guide_2_page_4};
    
    /**
     * 1-based page number. setData reads resId[index-1], so the value 1 shows the first image.
     */
    private int index = 1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setData();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.image)
    public void imageClick() {

        // With 4 pages, taps 1 to 3 raise index to 2, 3 and 4 and show pages 2 to 4. Tap 4 makes
        // index 5, which is greater than 4, and leaves the guide.
        index++;
        if (index > resId.length) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jumpDiscount", true);
            startActivity(intent);
            finish();
            // The flag is written after finish(), which only schedules the finish, so the write
            // still runs.
            SPUtils spUtils = new SPUtils(this, SharedPrefsValues.generalSettings);
            spUtils.putBoolean(SharedPrefsValues.isGudie2, true);
        } else {
            setData();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the guide cannot be skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);  // hide status bar
    }

    @Override
    protected void onStop() {
        super.onStop();
        getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);  //显示状态栏
    }

    private void setData(){
        imageView.setImageResource(resId[index-1]);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar tint, so the full-screen image shows behind it.
        setStatusBarTintRes(R.color.transparent);
    }
}
