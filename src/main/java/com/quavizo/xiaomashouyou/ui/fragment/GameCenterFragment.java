/*
 * Game-hall screen that shows one child game list inside R.id.fragment_container and switches
 * lists when tabs are tapped. newInstance stores a tab type in the arguments. bindView reads that
 * type, sets the title and creates the matching child, then changeTabFragment shows it. Tab clicks
 * move an underline indicator, and the recycle and BT tabs also create and show their own child on
 * first use. changeTabFragment tracks the visible child in mContent and hides it before showing
 * the next one. Both search controls open the search screen.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;

/**
 * @功能介绍: 游戏大厅
 */
public class GameCenterFragment extends BaseFragment {
    /**
     * bindView reads the type back; the TAB_ constants below are the values it recognises.
     */
    public static GameCenterFragment newInstance(int type) {
        GameCenterFragment fragment = new GameCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "游戏大厅";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_game_center;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    public static final int TAB_NEW_GAME = 1;
    public static final int TAB_HOT_GAME = 2;
    public static final int TAB_H5_GAME = 3;
    public static final int TAB_RECYCLE_GAME = 4;
    public static final int TAB_BT_GAME = 5;

    public static final int TAB_REBATE_GAME = 6;
    public static final int TAB_MICRO_GAME = 7;

    /**
     * Stays 0 when no arguments were set, which falls to the default branch in bindView.
     */
    private int tabType = 0;

    @BindView(R.id.tab_mobile)
    RelativeLayout tabMobile;
    @BindView(R.id.tab_h5)
    RelativeLayout tabH5;
    @BindView(R.id.tab_bt)
    RelativeLayout tabBt;

    @BindView(R.id.line_tab_1)
    View line_tab_1;
    @BindView(R.id.line_tab_2)
    View line_tab_2;
    @BindView(R.id.line_tab_3)
    View line_tab_3;
    @BindView(R.id.line_tab_4)
    View line_tab_4;


    /**
     * The child currently shown in the container; it is null until the first real switch.
     */
    private Fragment mContent;

    BaseFragment h5GameFragment;
    BaseFragment mobileGameFragment;
    BaseFragment btGameFragment;
    BaseFragment recycleGameFragment;

    /**
     * Child created from the tab type in bindView, kept separate from the per-tab children that
     * clicks create.
     */
    BaseFragment tagFragment;

    @Override
    public void bindView(Bundle savedInstanceState) {

        if (getArguments() != null) {
            tabType = getArguments().getInt("tabType");
        }


        // Only the BT, recycle, micro and rebate types create a child, passing 3, 2, 4 or 1 as the
        // first argument along with their own type. Any other type, including 0, TAB_NEW_GAME,
        // TAB_HOT_GAME and TAB_H5_GAME, leaves tagFragment null and sets no title.
        switch (tabType) {
            case TAB_BT_GAME:
                initActionBackBarAndTitle("变态福利区");

                if (null == tagFragment) {
                    tagFragment = GameChildCenterFragment.newInstance(3, TAB_BT_GAME);
                }
                break;

            case TAB_RECYCLE_GAME:
                initActionBackBarAndTitle("现金回收区");
                if (null == tagFragment) {
                    tagFragment = GameChildCenterFragment.newInstance(2, TAB_RECYCLE_GAME);
                }
                break;


            case TAB_MICRO_GAME:    //微端手游区
                initActionBackBarAndTitle("微端手游区");
                if (null == tagFragment) {
                    tagFragment = GameChildCenterFragment.newInstance(4, TAB_MICRO_GAME);
                }
                break;

            case TAB_REBATE_GAME://自动打折区
                initActionBackBarAndTitle("自动打折区");
                if (null == tagFragment) {
                    tagFragment = GameChildCenterFragment.newInstance(1, TAB_REBATE_GAME);
                }
                break;

            default:
                break;
        }

        // When tagFragment is null, mContent is also null on the first bind, so changeTabFragment
        // returns at its identity check and the container stays empty.
        changeTabFragment(tagFragment);

    }

    /**
     * Hides the current child instead of removing it, so each child keeps its state and is added
     * only once, then shown again on later switches. Passing the child already shown does nothing.
     * Example: the first switch from recycle to BT hides recycle and adds BT, and switching back
     * hides BT and shows recycle.
     */
    private void changeTabFragment(Fragment to) {
        if (mContent == to)
            return;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (!to.isAdded()) { // 先判断是否被add过
            if (null != mContent) {
                transaction.hide(mContent);
            }
            // commitAllowingStateLoss does not throw if the host's state was already saved, but
            // this change may then be lost on restore.
            transaction.add(R.id.fragment_container, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到容器中
        } else {
            if (null != mContent) {
                transaction.hide(mContent);
            }
            transaction.show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
        mContent = to;
    }

    /**
     * Clears all four underlines so that gameTabSwitch can make only the chosen tab's line
     * visible.
     */
    private void hideLines() {
        line_tab_1.setVisibility(View.INVISIBLE);
        line_tab_2.setVisibility(View.INVISIBLE);
        line_tab_3.setVisibility(View.INVISIBLE);
        line_tab_4.setVisibility(View.INVISIBLE);
    }

    @OnClick(value = {R.id.tab_mobile, R.id.tab_h5, R.id.tab_recycle, R.id.tab_bt})
    public void gameTabSwitch(View view) {
        hideLines();
        switch (view.getId()) {
            case R.id.tab_mobile:
                line_tab_1.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_h5:
                line_tab_4.setVisibility(View.VISIBLE);
                break;


            case R.id.tab_recycle:
                line_tab_2.setVisibility(View.VISIBLE);

                // Created on the first click and reused afterwards, so changeTabFragment finds it
                // already added and just shows it.
                if (null == recycleGameFragment) {
                    recycleGameFragment = GameChildCenterFragment.newInstance(2, TAB_RECYCLE_GAME);
                }
                changeTabFragment(recycleGameFragment);

                break;
            case R.id.tab_bt:
                line_tab_3.setVisibility(View.VISIBLE);

                if (null == btGameFragment) {
                    btGameFragment = GameChildCenterFragment.newInstance(3, TAB_BT_GAME);
                }
                changeTabFragment(btGameFragment);
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.ll_layout_search)
    public void doSearch() {
        start(SearchGameFragment.newInstance(false));
    }

    /**
     * Same action as doSearch, bound to the search icon instead of the search bar.
     */
    @OnClick(R.id.iv_search)
    public void ivSearch() {
        start(SearchGameFragment.newInstance(false));
    }

}
