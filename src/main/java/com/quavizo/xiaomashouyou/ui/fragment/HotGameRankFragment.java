/*
 * Shows the hot-game ranking, with the first three games in a header and any others in a
 * pull-to-refresh list below it. bindView builds the header, then the list, then fetches the data.
 * A single request both fills the header's three slots and refills the list. The isRefresh flag,
 * shared by the refresh listener and the response handlers, decides whether the list's refresh
 * spinner must be stopped. Taps on a header slot or a list item open SearchGameFragment for that
 * game.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.HotGameRankHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Note 热门游戏 - 排行榜
 */
public class HotGameRankFragment extends BaseFragment implements
        View.OnClickListener {

    @BindView(R.id.lRecyclerView)
    public LRecyclerView mLRecyclerView;

    /**
     * Header views come from layout_rank_top_3 rather than the fragment layout, so they are looked
     * up by hand in initHeadView instead of through the binder.
     */
    private LinearLayout layoutRank;
    private LinearLayout layoutRank2;
    private RoundImageView ivRank2;
    private TextView tvRankName2;
    private Button btnButton2;
    private LinearLayout layoutRank1;
    private RoundImageView ivRank1;
    private TextView tvRankName1;
    private Button btnButton1;
    private LinearLayout layoutRank3;
    private RoundImageView ivRank3;
    private TextView tvRankName3;
    private Button btnButton3;

    private View headView;

    /**
     * Holds at most three games, in rank order, for the header slots. It stays null until the
     * first non-empty response, and both onClick and setRankViewData check for that.
     */
    private List<GameInfoBean> gameRank3List;//头部游戏数据

    BaseRecyclerAdapter<GameInfoBean> mAdapter = null;
    LRecyclerViewAdapter lRecyclerViewAdapter = null;

    /**
     * True only while a pull-to-refresh request is in flight. Both response paths reset it after
     * calling refreshComplete.
     */
    private boolean isRefresh = false;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_hot_game_rank;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("热门游戏排行");
        // initHeadView must run before initListL, because initListL adds headView as the list
        // header and would otherwise add null.
        initHeadView();
        initListL();

        getHotRankingGame();
    }

    private void initListL() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(mLinearLayoutManager);
        List<GameInfoBean> list = new ArrayList<>();
        // setTag returns the adapter, so the chained call still yields the BaseRecyclerAdapter; it
        // attaches this fragment under the tag_first key.
        mAdapter = new BaseRecyclerAdapter<GameInfoBean>(list, R.layout.item_common_game_list, HotGameRankHolder.class)
                .setTag(R.id.tag_first, this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        // 设置下拉刷新Progress的样式，可选
        mLRecyclerView.setRefreshProgressStyle(3);
        // 设置下拉刷新箭头，可选
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the request so the response handler knows to stop the
                // refresh spinner.
                isRefresh = true;
                getHotRankingGame();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onBottom() {

            }
        });

        // The header goes into the wrapping LRecyclerViewAdapter, which keeps it apart from the
        // game items in mAdapter.
        lRecyclerViewAdapter.addHeaderView(headView);
    }

    /**
     * Public so other code can open a game's detail page. A null bean is ignored.
     */
    public void goGameDetail(GameInfoBean bean) {
        if (bean != null) {
            start(SearchGameFragment.newInstance(bean.getGameid(), bean.getGamename()));
        }
    }

    /**
     * 初始化头部控件
     */
    private void initHeadView() {
        // Inflated with no parent because the header is attached later through addHeaderView.
        headView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_rank_top_3, null);
        layoutRank = (LinearLayout) headView.findViewById(R.id.layout_rank);
        layoutRank2 = (LinearLayout) headView.findViewById(R.id.layout_rank_2);
        ivRank2 = (RoundImageView) headView.findViewById(R.id.iv_rank_2);
        tvRankName2 = (TextView) headView.findViewById(R.id.tv_rank_name_2);
        btnButton2 = (Button) headView.findViewById(R.id.btn_button_2);
        layoutRank1 = (LinearLayout) headView.findViewById(R.id.layout_rank_1);
        ivRank1 = (RoundImageView) headView.findViewById(R.id.iv_rank_1);
        tvRankName1 = (TextView) headView.findViewById(R.id.tv_rank_name_1);
        btnButton1 = (Button) headView.findViewById(R.id.btn_button_1);
        layoutRank3 = (LinearLayout) headView.findViewById(R.id.layout_rank_3);
        ivRank3 = (RoundImageView) headView.findViewById(R.id.iv_rank_3);
        tvRankName3 = (TextView) headView.findViewById(R.id.tv_rank_name_3);
        btnButton3 = (Button) headView.findViewById(R.id.btn_button_3);

        ivRank2.setOnClickListener(this);
        tvRankName2.setOnClickListener(this);
        btnButton2.setOnClickListener(this);

        ivRank1.setOnClickListener(this);
        tvRankName1.setOnClickListener(this);
        btnButton1.setOnClickListener(this);

        ivRank3.setOnClickListener(this);
        tvRankName3.setOnClickListener(this);
        btnButton3.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps before the first successful response do nothing.
        if (null == gameRank3List) return;
        switch (v.getId()) {
            case R.id.iv_rank_1:
            case R.id.tv_rank_name_1:
            case R.id.btn_button_1:
                // Each group of three ids maps to one index, and the size check skips that index
                // when the response had fewer games. For example, with two games, taps on the
                // third slot are ignored.
                if (gameRank3List.size() > 0) {
                    start(SearchGameFragment.newInstance(gameRank3List.get(0).getGameid(), gameRank3List.get(0).getGamename()));
                }
                break;
            case R.id.iv_rank_2:
            case R.id.tv_rank_name_2:
            case R.id.btn_button_2:
                if (gameRank3List.size() > 1) {
                    start(SearchGameFragment.newInstance(gameRank3List.get(1).getGameid(), gameRank3List.get(1).getGamename()));
                }
                break;
            case R.id.iv_rank_3:
            case R.id.tv_rank_name_3:
            case R.id.btn_button_3:
                if (gameRank3List.size() > 2) {
                    start(SearchGameFragment.newInstance(gameRank3List.get(2).getGameid(), gameRank3List.get(2).getGamename()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置头部数据
     */
    private void setRankViewData() {
        // Slots past the list size are not touched, so they keep their layout defaults or the text
        // from an earlier response.
        if (null == gameRank3List) return;
        //第一名
        if (gameRank3List.size() > 0) {
            ivRank1.loadImageDefault(gameRank3List.get(0).getGameicon());
            tvRankName1.setText(gameRank3List.get(0).getGamename());
            // Shows the game's minimum discount followed by the discount unit character, for
            // example 3.5 becomes "3.5折".
            btnButton1.setText(gameRank3List.get(0).getA_min_discount() + "折");
        }
        //第二名
        if (gameRank3List.size() > 1) {
            ivRank2.loadImageDefault(gameRank3List.get(1).getGameicon());
            tvRankName2.setText(gameRank3List.get(1).getGamename());
            btnButton2.setText(gameRank3List.get(1).getA_min_discount() + "折");
        }
        //第三名
        if (gameRank3List.size() > 2) {
            ivRank3.loadImageDefault(gameRank3List.get(2).getGameicon());
            tvRankName3.setText(gameRank3List.get(2).getGamename());
            btnButton3.setText(gameRank3List.get(2).getA_min_discount() + "折");
        }
    }


    private void getHotRankingGame() {
        // The query asks for up to 12 hot games (is_hot=1, client_type=1), which gives 3 header
        // games and up to 9 list items.
        Map<String, String> map = new TreeMap<>();
        map.put("is_hot", "1");
        map.put("client_type", "1");
        map.put("limit", "12");
        // In RxJava 1 the first subscribeOn puts the network call on the io scheduler, while the
        // later mainThread subscribeOn makes doOnSubscribe run loading() on the main thread.
        // observeOn then delivers the result and errors on the main thread, where views may be
        // changed.
        addSubscrebe(RetrofitManager.build().getGameList(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    // Stops the spinner only for a pull-to-refresh. The first load calls loading()
                    // and loadingComplete() instead.
                    if (isRefresh) {
                        isRefresh = false;
                        mLRecyclerView.refreshComplete();
                    }

                    if (null != bean) {
                        if (bean.isStateOK()) {

                            // An empty or null data list leaves both the header and the list as
                            // they were.
                            if (null != bean.getData() && bean.getData().size() > 0) {


                                if (gameRank3List == null) {
                                    gameRank3List = new ArrayList<>();
                                }
                                gameRank3List.clear();
                                // With fewer than three games, every game goes into the header and
                                // the list adapter is left as it was. With 12 games, indices 0 to
                                // 2 fill the header and subList(3, 12) puts 9 games in the list.
                                if (bean.getData().size() < 3) {
                                    gameRank3List.addAll(bean.getData().subList(0, bean.getData().size()));
                                } else {
                                    gameRank3List.addAll(bean.getData().subList(0, 3));

                                    // The old items are cleared before the new page is added, so a
                                    // refresh replaces the list and does not append to it.
                                    mAdapter.clear();
                                    mAdapter.addAll(bean.getData().subList(3, bean.getData().size()));
                                    lRecyclerViewAdapter.notifyDataSetChanged();
                                }
                                setRankViewData();
                            }


                        } else {
                            // A response that is not in the OK state shows the server's message
                            // and leaves the current data as it is.
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, throwable -> {
                    // The error path repeats the loading and refresh cleanup, so neither spinner
                    // stays up after a failed request.
                    throwable.printStackTrace();
                    loadingComplete();
                    if (isRefresh) {
                        isRefresh = false;
                        mLRecyclerView.refreshComplete();
                    }
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }

    @Override
    protected String getBaseFragmentTag() {
        // Fixed tag string that BaseFragment asks for to identify this screen.
        return "热门游戏排行榜";
    }
}
