/*
 * Shows the signed-in user's saved games in two sections, mobile and H5, each with one large
 * featured game and a grid of the rest that ends in an add cell. getMyClientGame fetches the list
 * from the server, splits it by client type into mMobileGames and mH5Games, and setClientGames
 * fills each section's featured slot and grid adapter. Tapping a grid item swaps it with the
 * featured game: exChangeData updates the data and sends the new choice to the server, then
 * exChangeView plays an overlay animation guarded by isAnimation. Screens opened with request code
 * 0x2221, and notifications from the user and event observables, both lead back to a fresh fetch.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.MyGameGridAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.EventModel;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:我的游戏
 */
public class MyGameFragment extends BaseFragment implements Observer {

    @BindView(R.id.iv_mobile_selected)
    BaseImageView ivMobileSelected;
    @BindView(R.id.tv_mobile_game_name)
    TextView tvMobileGameName;
    @BindView(R.id.tv_mobile_plat_name)
    TextView mTvMobilePlatName;
    @BindView(R.id.tv_mobile_charge)
    TextView tvMobileCharge;
    @BindView(R.id.tv_more_mobile_game)
    TextView tvMoreMobileGame;

    @BindView(R.id.iv_h5_selected)
    BaseImageView ivH5Selected;
    @BindView(R.id.tv_h5_game_name)
    TextView tvH5GameName;
    @BindView(R.id.tv_h5_plat_name)
    TextView mTvH5PlatName;
    @BindView(R.id.tv_h5_charge)
    TextView tvH5Charge;
    @BindView(R.id.tv_more_h5_game)
    TextView tvMorH5Game;

    @BindView(R.id.gridviewGame)
    GridView mGridViewGame;

    @BindView(R.id.gridviewH5)
    GridView mGridViewH5;

    @BindView(R.id.rl_content)
    RelativeLayout mFlContent;

    MyGameGridAdapter mAdapterGame;
    MyGameGridAdapter mAdapterH5;

    /**
     * Game shown in the large mobile slot; null means the section is empty and shows the add-game
     * placeholder. After a fetch it is the first entry of mMobileGames, but a swap replaces it
     * with the tapped grid item without reordering that list.
     */
    private GameClientInfoBean mobileGameClient;
    /**
     * Every game the server returned with client type "1", in server order; the list is cleared
     * and reused on each fetch, so it is null only before the first successful response.
     */
    private List<GameClientInfoBean> mMobileGames;

    /**
     * H5 counterpart of mobileGameClient, taken from mH5Games and shown in the large H5 slot.
     */
    private GameClientInfoBean h5GameClient;
    /**
     * Every game returned with client type "3"; games of any other client type go into neither
     * list.
     */
    private List<GameClientInfoBean> mH5Games;

    /**
     * Cap on cells per grid, counting the trailing add cell, so at most five games after the
     * featured one are shown.
     */
    private int gameSize = 6;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_game;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "旧版我的游戏";
    }

    /**
     * Header add button; it passes origin 1 to AddGameFragment, while the empty mobile and H5
     * slots pass 2 and 3.
     */
    @OnClick(R.id.iv_add_game)
    public void addGame() {
        doAddGame(1);
    }

    @OnClick(R.id.tv_download)
    public void tvDownload() {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new DownloadManageFragment());
    }

    /**
     * Tapping a featured slot opens its detail screen, or the add-game screen if the slot is
     * empty. For the mobile slot the game type picks the screen: "1" GameDetailFragment, "2"
     * GameRecycleDetailFragment, "3" GameBTDetailFragment, and any other type does nothing. The H5
     * slot always opens GameDetailFragment.
     */
    @OnClick({R.id.ll_my_mobile_game, R.id.ll_my_h5_game})
    public void gameDetail(View view) {
        switch (view.getId()) {
            case R.id.ll_my_mobile_game:
                if (mobileGameClient != null) {
                    if ("1".equals(mobileGameClient.getType())) {
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailFragment.newInstance(mobileGameClient.getCid()));
                    } else if ("2".equals(mobileGameClient.getType())) {
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameRecycleDetailFragment.newInstance(mobileGameClient.getCid()));
                    } else if ("3".equals(mobileGameClient.getType())) {
                        FragmentHolderActivity.startFragmentInActivity(_mActivity, GameBTDetailFragment.newInstance(mobileGameClient.getCid()));
                    }
                } else {
                    doAddGame(2);
                }
                break;
            case R.id.ll_my_h5_game:
                if (h5GameClient != null) {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailFragment.newInstance(h5GameClient.getCid()));
                } else {
                    doAddGame(3);
                }
                break;
        }
    }

    /**
     * Each section opens MyGameDetailFragment with the client type code used to split the list,
     * "1" or "3", and the shared request code, so coming back triggers a reload in
     * onActivityResult.
     */
    @OnClick({R.id.tv_more_mobile_game, R.id.tv_more_h5_game})
    public void moreGames(View view) {

        switch (view.getId()) {
            case R.id.tv_more_mobile_game:
                FragmentHolderActivity.startFragmentForResult(_mActivity, MyGameDetailFragment.newInstance("1"), 0x2221);
                break;
            case R.id.tv_more_h5_game:
                FragmentHolderActivity.startFragmentForResult(_mActivity, MyGameDetailFragment.newInstance("3"), 0x2221);
                break;
        }

    }

    /**
     * The grids need adapters before getMyClientGame can fill them; the observers registered here
     * are removed again in onDestroy.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {

        initList();

        getMyClientGame();
        UserInfoModle.getInstance().addObserver(this);
        EventModel.getInstance().addObserver(this);
    }

    /**
     * Unregisters from both singletons; java.util.Observable keeps references to its observers, so
     * without this the destroyed fragment would stay reachable and keep receiving update() calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoModle.getInstance().deleteObserver(this);
        EventModel.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts both grids empty; each adapter gets this fragment and a tag naming its section, and
     * setClientGames later refills them in place.
     */
    private void initList() {
        List<GameClientInfoBean> listGame = new ArrayList<>();
        mAdapterGame = new MyGameGridAdapter(listGame, _mActivity, this);
        mAdapterGame.setTag("mobile");
        mGridViewGame.setAdapter(mAdapterGame);

        List<GameClientInfoBean> listH5 = new ArrayList<>();
        mAdapterH5 = new MyGameGridAdapter(listH5, _mActivity, this);
        mAdapterH5.setTag("h5");
        mGridViewH5.setAdapter(mAdapterH5);
    }

    /**
     * Every add-game and more-games screen uses request code 0x2221, which onActivityResult
     * answers with a reload.
     */
    private void doAddGame(int where) {
        FragmentHolderActivity.startFragmentForResult(_mActivity, AddGameFragment.newInstance(where), 0x2221);
    }

    /**
     * Handles a tap in the mobile grid. The last position is always the placeholder appended by
     * setClientGames, so it opens the add screen. Any other tap swaps with the featured game, but
     * only when no swap animation is running and a featured game exists.
     */
    public void onItemMobileClick(ImageView ivIcon, GameClientInfoBean otherImgs, int position) {
        if (position == mAdapterGame.getCount() - 1) {
            doAddGame(2);
        } else {
            if (isAnimation) return;
            if (mobileGameClient != null) {
                // The current icons are stored on both views before exChangeData runs, because the
                // swap reloads the featured view with the new game at once; exChangeView reads
                // these tags to draw the old icons in flight.
                ivMobileSelected.setTag(R.id.tag_first, mobileGameClient.getGameicon());
                ivIcon.setTag(R.id.tag_first, otherImgs.getGameicon());
                exChangeData(ivMobileSelected, otherImgs, position);
                exChangeView(ivMobileSelected, ivIcon);
            }
        }
    }

    /**
     * Same flow as onItemMobileClick, for the H5 grid and featured slot.
     */
    public void onItemH5Click(ImageView ivIcon, GameClientInfoBean otherImgs, int position) {
        if (position == mAdapterH5.getCount() - 1) {
            doAddGame(3);
        } else {
            if (isAnimation) return;
            if (h5GameClient != null) {
                ivH5Selected.setTag(R.id.tag_first, h5GameClient.getGameicon());
                ivIcon.setTag(R.id.tag_first, otherImgs.getGameicon());
                exChangeData(ivH5Selected, otherImgs, position);
                exChangeView(ivH5Selected, ivIcon);
            }
        }
    }

    /**
     * Sends the tapped game's cid through updateClientGame, puts the old featured game into the
     * tapped grid cell and makes the tapped game featured; the view id decides the section. The
     * server call is not awaited, so if it fails only a toast appears and the local swap stays.
     */
    private void exChangeData(View obj, GameClientInfoBean otherImgs, int position) {
        if (isAnimation) return;
        updateClientGame(otherImgs.getCid());
        if (obj.getId() == ivMobileSelected.getId()) {
            mAdapterGame.replace(position, mobileGameClient);
            mobileGameClient = otherImgs;
            setMobileGameFirst();
            mAdapterGame.notifyDataSetChanged();
        } else if (obj.getId() == ivH5Selected.getId()) {
            mAdapterH5.replace(position, h5GameClient);
            h5GameClient = otherImgs;
            setH5GameFirst();
            mAdapterH5.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing without user info. On success both featured games are cleared first, so a
     * section with no games falls back to the placeholder in setClientGames. A failed state shows
     * the server message, a null response only ends loading, and an error shows its message.
     */
    public void getMyClientGame() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            String is_special = UserInfoModle.getInstance().getUserInfo().getIs_special();
            // In RxJava 1 the first subscribeOn sets the thread for the request itself (io), while
            // the later subscribeOn(mainThread) sets where doOnSubscribe runs, so loading() is
            // called on the main thread.
            addSubscrebe(RetrofitManager.build().getClientGame(userName, token, is_special).subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::loading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(clientInfoListBean -> {
                        loadingComplete();
                        if (clientInfoListBean != null) {
                            if (clientInfoListBean.isStateOK()) {

                                mobileGameClient = null;
                                h5GameClient = null;

                                if (mMobileGames == null) {
                                    mMobileGames = new ArrayList<>();
                                }
                                if (mH5Games == null) {
                                    mH5Games = new ArrayList<>();
                                }
                                mMobileGames.clear();
                                mH5Games.clear();
                                if (clientInfoListBean.getData() != null) {
                                    // Example: client types "1", "3", "1", "2" give two mobile
                                    // games and one H5 game, and the "2" entry is dropped.
                                    for (GameClientInfoBean clientInfoList : clientInfoListBean.getData()) {
                                        if ("1".equals(clientInfoList.getClient_type())) {
                                            mMobileGames.add(clientInfoList);
                                        } else if ("3".equals(clientInfoList.getClient_type())) {
                                            mH5Games.add(clientInfoList);
                                        }
                                    }
                                }
                                setClientGames();
                            } else {
                                UIHelper.showToast(clientInfoListBean.getMsg());
                            }
                        }
                    },
                            throwable -> {
                                throwable.printStackTrace();
                                loadingComplete();
                                Logger.e("onError:" + throwable.getMessage());
                                UIHelper.showToast(throwable.getMessage());
                            }));
        }
    }

    /**
     * The count labels include every game in the list, both the featured one and any beyond the
     * grid cap.
     */
    private void setClientGames() {
        tvMoreMobileGame.setText(mMobileGames.size() + "个游戏");
        tvMorH5Game.setText(mH5Games.size() + "个游戏");

        if (mMobileGames.size() > 0) {
            mobileGameClient = mMobileGames.get(0);
        }

        // Worked example with gameSize 6: eight mobile games give subList(1, 6), five games plus
        // the placeholder, six cells in all; three games give subList(1, 3), two games plus the
        // placeholder; one or zero games give only the placeholder. Index 0 is skipped because it
        // is the featured game.
        List<GameClientInfoBean> listGame = new ArrayList<>();
        listGame.clear();
        if (mMobileGames.size() > 1) {
            if (mMobileGames.size() > gameSize) {
                listGame.addAll(mMobileGames.subList(1, gameSize));
            } else {
                listGame.addAll(mMobileGames.subList(1, mMobileGames.size()));
            }
        }
        // An empty bean is always appended last; the click handlers treat the last position as the
        // add cell, so it must stay the final element.
        listGame.add(new GameClientInfoBean());
        mAdapterGame.clear();
        mAdapterGame.addAll(listGame);
        mAdapterGame.notifyDataSetChanged();
        setMobileGameFirst();

        if (mH5Games.size() > 0) {
            h5GameClient = mH5Games.get(0);
        }

        // Same layout rules as the mobile grid above.
        List<GameClientInfoBean> listH5 = new ArrayList<>();
        listH5.clear();
        if (mH5Games.size() > 1) {
            if (mH5Games.size() > gameSize) {
                listH5.addAll(mH5Games.subList(1, gameSize));
            } else {
                listH5.addAll(mH5Games.subList(1, mH5Games.size()));
            }
        }
        listH5.add(new GameClientInfoBean());
        mAdapterH5.clear();
        mAdapterH5.addAll(listH5);
        mAdapterH5.notifyDataSetChanged();
        setH5GameFirst();
    }

    /**
     * Only failures are reported, through a toast; success changes nothing locally because
     * exChangeData has already swapped the data.
     */
    private void updateClientGame(String cid) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().updateClientGame(userName, token, cid).subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(clientInfoBean -> {
                        if (clientInfoBean != null) {
                            if (!clientInfoBean.isStateOK()) {
                                UIHelper.showToast(clientInfoBean.getMsg());
                            }
                        }
                    },
                            throwable -> {
                                throwable.printStackTrace();
                                Logger.e("onError:" + throwable.getMessage());
                                UIHelper.showToast(throwable.getMessage());
                            }));
        }
    }

    /**
     * Null shows the add-game image and label and hides the name and platform texts. Otherwise the
     * button label follows the game type as in gameDetail ("1" recharge, "2" recycle, "3"
     * details), and for any other type the label keeps its previous text.
     */
    public void setMobileGameFirst() {
        if (mobileGameClient == null) {
            ivMobileSelected.setImageResource(R.mipmap.add_game_big);
            tvMobileGameName.setVisibility(View.INVISIBLE);
            mTvMobilePlatName.setVisibility(View.INVISIBLE);
            tvMobileCharge.setText("添加游戏");
        } else {
            if ("1".equals(mobileGameClient.getType())) {
                tvMobileCharge.setText("充值");
            } else if ("2".equals(mobileGameClient.getType())) {
                tvMobileCharge.setText("回收");
            } else if ("3".equals(mobileGameClient.getType())) {
                tvMobileCharge.setText("详情");
            }
            ivMobileSelected.loadImageDefault(mobileGameClient.getGameicon());
            tvMobileGameName.setVisibility(View.VISIBLE);
            tvMobileGameName.setText(mobileGameClient.getGamename());
            mTvMobilePlatName.setVisibility(View.VISIBLE);
            mTvMobilePlatName.setText(mobileGameClient.getPlat_name());
        }
    }

    /**
     * Unlike the mobile slot, the H5 button label does not depend on the game type.
     */
    public void setH5GameFirst() {
        if (h5GameClient == null) {
            ivH5Selected.setImageResource(R.mipmap.add_game_big);
            tvH5GameName.setVisibility(View.INVISIBLE);
            mTvH5PlatName.setVisibility(View.INVISIBLE);
            tvH5Charge.setText("添加游戏");
        } else {
            tvH5Charge.setText("充值");
            ivH5Selected.loadImageDefault(h5GameClient.getGameicon());
            tvH5GameName.setVisibility(View.VISIBLE);
            tvH5GameName.setText(h5GameClient.getGamename());
            mTvH5PlatName.setVisibility(View.VISIBLE);
            mTvH5PlatName.setText(h5GameClient.getPlat_name());
        }
    }

    /**
     * True only while the swap animation runs, from onAnimationStart to its end or cancel; the
     * click handlers, exChangeData and exChangeView ignore taps while it is set.
     */
    private boolean isAnimation = false;

    /**
     * Draws copies of both icons in mFlContent at the originals' positions, hides the originals,
     * and moves each copy onto the other's place over 500 ms. The copies load their icon URLs from
     * the tag_first tags, so callers must set those tags first.
     */
    public void exChangeView(ImageView who1, ImageView who2) {
        if (isAnimation) {
            return;
        }
        mFlContent.setVisibility(View.VISIBLE);
        final String tags1 = (String) who1.getTag(R.id.tag_first);
        final String tags2 = (String) who2.getTag(R.id.tag_first);
        // getGlobalVisibleRect gives positions measured from the window top, so the status bar
        // height is subtracted from each top margin when placing the copies in mFlContent.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(_mActivity);
        // The width ratio drives both scalings: with a 120px featured view and a 60px cell, rate
        // is 2, so the large copy shrinks to 0.5 and the small copy grows to 2.
        final float rate = Float.valueOf(who1.getWidth()) / Float.valueOf(who2.getWidth());
        final RoundImageView iv1 = new RoundImageView(_mActivity);
        iv1.setBackgroundColor(Color.parseColor("#00000000"));
        iv1.setBorderRadius(10);
        iv1.setType(1);
        iv1.loadImageDefault(tags1);
        int sizeW1 = who1.getWidth();
        int sizeH1 = who1.getHeight();
        int sizeW2 = who2.getWidth();
        int sizeH2 = who2.getHeight();
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Rect rect1 = new Rect();
        who1.getGlobalVisibleRect(rect1);
        params1.width = sizeW1;
        params1.height = sizeH1;
        params1.setMargins(rect1.left, rect1.top - statusBarHeight, rect1.right, rect1.bottom);
        mFlContent.addView(iv1, params1);

        final RoundImageView iv2 = new RoundImageView(_mActivity);
        iv2.setBackgroundColor(Color.parseColor("#00000000"));
        iv2.setType(1);
        iv2.setBorderRadius(10);
        iv2.loadImageDefault(tags2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Rect rect2 = new Rect();
        who2.getGlobalVisibleRect(rect2);
        params2.width = sizeW2;
        params2.height = sizeH2;
        params2.setMargins(rect2.left, rect2.top - statusBarHeight, rect2.right, rect2.bottom);
        mFlContent.addView(iv2, params2);

        // Each copy is moved by the difference between the two rectangles' left and top edges,
        // shifted by 8dp in opposite directions for the two copies.
        ObjectAnimator iv1ScaleX = ObjectAnimator.ofFloat(iv1, "scaleX", 1.0f, 1.0f / rate);
        ObjectAnimator iv1ScaleY = ObjectAnimator.ofFloat(iv1, "scaleY", 1.0f, 1.0f / rate);
        ObjectAnimator iv1TranslationX = ObjectAnimator.ofFloat(iv1, "translationX", 0.0f, rect2.left - rect1.left - SizeUtils.dp2px(_mActivity, 8));
        ObjectAnimator iv1TranslationY = ObjectAnimator.ofFloat(iv1, "translationY", 0.0f, rect2.top - rect1.top - SizeUtils.dp2px(_mActivity, 8));

        ObjectAnimator iv2ScaleX = ObjectAnimator.ofFloat(iv2, "scaleX", 1.0f, rate);
        ObjectAnimator iv2ScaleY = ObjectAnimator.ofFloat(iv2, "scaleY", 1.0f, rate);
        ObjectAnimator iv2TranslationX = ObjectAnimator.ofFloat(iv2, "translationX", 0.0f, rect1.left - rect2.left + SizeUtils.dp2px(_mActivity, 8));
        ObjectAnimator iv2TranslationY = ObjectAnimator.ofFloat(iv2, "translationY", 0.0f, rect1.top - rect2.top + SizeUtils.dp2px(_mActivity, 8));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(iv1ScaleX, iv1ScaleY, iv1TranslationX, iv1TranslationY, iv2ScaleX, iv2ScaleY, iv2TranslationX, iv2TranslationY);
        // isAnimation becomes true only when the set actually starts, not when exChangeView is
        // called.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
                mFlContent.setVisibility(View.VISIBLE);
                who1.setVisibility(View.INVISIBLE);
                who2.setVisibility(View.INVISIBLE);
                who1.setEnabled(false);
                who2.setEnabled(false);
            }

            // End and cancel restore the same way: originals visible and enabled again, copies
            // removed and overlay hidden, so a cancelled animation leaves no copies behind.
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
                who1.setVisibility(View.VISIBLE);
                who2.setVisibility(View.VISIBLE);
                who1.setEnabled(true);
                who2.setEnabled(true);
                mFlContent.removeView(iv1);
                mFlContent.removeView(iv2);
                mFlContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimation = false;
                who1.setVisibility(View.VISIBLE);
                who2.setVisibility(View.VISIBLE);
                who1.setEnabled(true);
                who2.setEnabled(true);
                mFlContent.removeView(iv1);
                mFlContent.removeView(iv2);
                mFlContent.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();


    }

    /**
     * Reloads after any screen started with 0x2221 returns, whatever the resultCode, so games
     * added or changed elsewhere show up here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x2221:
                getMyClientGame();
                break;
        }
    }

    /**
     * A UserInfoModle notification reloads only when it carries an argument, and getMyClientGame
     * still does nothing without user info; any EventModel notification reloads.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof UserInfoModle) {
            if (null != arg) {
                getMyClientGame();
            }
        } else if (o instanceof EventModel) {
            this.getMyClientGame();
        }
    }
}
