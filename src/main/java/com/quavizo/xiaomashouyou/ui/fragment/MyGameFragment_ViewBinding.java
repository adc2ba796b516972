/*
 * Connects views in a game fragment's layout to fields on a MyGameFragment and sends their clicks
 * to its handler methods. The constructor finds every required view in the given root, stores it
 * on the fragment and attaches debounced click listeners. Views that only carry a listener are
 * kept in this binding's own fields, because unbind needs them again. Call unbind exactly once: it
 * clears the fragment's view fields and detaches every listener it attached.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class MyGameFragment_ViewBinding implements Unbinder {
    private MyGameFragment target;

    /**
     * These six views have click listeners attached; they are held here only so unbind can remove
     * those listeners later.
     */
    private View tvMoreMobileGameView;
    private View tvMoreH5GameView;
    private View tvAddGameView;
    private View tvDownloadView;
    private View llMyMobileGameView;
    private View llMyH5GameView;

    @UiThread
    public MyGameFragment_ViewBinding(final MyGameFragment target, View source) {
        // The fragment is kept so that unbind can null its fields; setting it to null afterwards
        // is what marks these bindings as cleared.
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is missing from the
        // layout or the view is of another type. A layout that drops or retypes one of these ids
        // therefore fails here, at bind time.
        target.ivMobileSelected = Utils.findRequiredViewAsType(source, R.id.iv_mobile_selected, "field 'ivMobileSelected'", BaseImageView.class);
        target.ivH5Selected = Utils.findRequiredViewAsType(source, R.id.iv_h5_selected, "field 'ivH5Selected'", BaseImageView.class);
        target.tvMobileGameName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_game_name, "field 'tvMobileGameName'", TextView.class);
        target.tvH5GameName = Utils.findRequiredViewAsType(source, R.id.tv_h5_game_name, "field 'tvH5GameName'", TextView.class);
        target.mGridViewGame = Utils.findRequiredViewAsType(source, R.id.gridviewGame, "field 'mGridViewGame'", GridView.class);
        target.mGridViewH5 = Utils.findRequiredViewAsType(source, R.id.gridviewH5, "field 'mGridViewH5'", GridView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mFlContent'", RelativeLayout.class);

        View view;
        // A single lookup supplies both the field and the click target, so the fragment's field
        // and the view holding the listener are the same instance.
        view = Utils.findRequiredView(source, R.id.tv_more_mobile_game, "field 'tvMoreMobileGame' and method 'moreGames'");
        target.tvMoreMobileGame = Utils.castView(view, R.id.tv_more_mobile_game, "field 'tvMoreMobileGame'", TextView.class);
        tvMoreMobileGameView = view;
        // Both "more" views call moreGames with the clicked view, so moreGames has to tell the
        // mobile and H5 entries apart by that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreGames(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_more_h5_game, "field 'tvMorH5Game' and method 'moreGames'");
        target.tvMorH5Game = Utils.castView(view, R.id.tv_more_h5_game, "field 'tvMorH5Game'", TextView.class);
        tvMoreH5GameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moreGames(v);
            }
        });

        target.tvMobileCharge = Utils.findRequiredViewAsType(source, R.id.tv_mobile_charge, "field 'tvMobileCharge'", TextView.class);
        target.tvH5Charge = Utils.findRequiredViewAsType(source, R.id.tv_h5_charge, "field 'tvH5Charge'", TextView.class);
        target.mTvH5PlatName = Utils.findRequiredViewAsType(source, R.id.tv_h5_plat_name, "field 'mTvH5PlatName'", TextView.class);
        target.mTvMobilePlatName = Utils.findRequiredViewAsType(source, R.id.tv_mobile_plat_name, "field 'mTvMobilePlatName'", TextView.class);

        // No fragment field is set for this view; the fragment reaches it only through the addGame
        // click.
        tvAddGameView = Utils.findRequiredView(source, R.id.tv_add_game, "method 'addGame'");
        tvAddGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGame();
            }
        });

        tvDownloadView = Utils.findRequiredView(source, R.id.tv_download, "method 'tvDownload'");
        tvDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvDownload();
            }
        });

        // Both game rows share gameDetail, which receives the tapped row as its argument.
        llMyMobileGameView = Utils.findRequiredView(source, R.id.ll_my_mobile_game, "method 'gameDetail'");
        llMyMobileGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gameDetail(v);
            }
        });

        llMyH5GameView = Utils.findRequiredView(source, R.id.ll_my_h5_game, "method 'gameDetail'");
        llMyH5GameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gameDetail(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        MyGameFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivMobileSelected = null;
        target.ivH5Selected = null;
        target.tvMobileGameName = null;
        target.tvH5GameName = null;
        target.mGridViewGame = null;
        target.mGridViewH5 = null;
        target.mFlContent = null;
        target.tvMoreMobileGame = null;
        target.tvMorH5Game = null;
        target.tvMobileCharge = null;
        target.tvH5Charge = null;
        target.mTvH5PlatName = null;
        target.mTvMobilePlatName = null;

        // Removing each listener drops the listener's captured reference to the fragment, so the
        // views no longer keep the fragment reachable.
        tvMoreMobileGameView.setOnClickListener(null);
        tvMoreMobileGameView = null;
        tvMoreH5GameView.setOnClickListener(null);
        tvMoreH5GameView = null;
        tvAddGameView.setOnClickListener(null);
        tvAddGameView = null;
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
        llMyMobileGameView.setOnClickListener(null);
        llMyMobileGameView = null;
        llMyH5GameView.setOnClickListener(null);
        llMyH5GameView = null;
    }
}
