/*
 * Shows one tab of the game center as a paged, pull-to-refresh list of games, fetched from the
 * server with the query held in keyMap. bindView reads the tab arguments, builds the list and its
 * header, then picks a starting filter; choosing a filter clears keyMap, resets page to 1 and
 * calls getGameClientList. Refresh and reaching the bottom reuse keyMap with a new page number.
 * The hot and new tabs and the three popups (genre, initial letter, discount sort) each clear
 * keyMap before adding their key, so at most one filter key is sent, and each popup also clears
 * the selection shown in the other two. page also marks the end of the list: it becomes -1 when a
 * later page comes back empty. goGameDetail opens a detail screen chosen by a game's type.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.ChooseAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameTypeBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.GameClientHolder;
import com.quavizo.xiaomashouyou.ui.holder.SortHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import me.yokeyword.fragmentation.SupportFragment;

public class GameChildCenterFragment extends BaseFragment {

    @BindView(R.id.lRecyclerView)
    LRecyclerView mLRecyclerView;

    /**
     * Set by pull-to-refresh so that the next response, success or error, ends the refresh
     * animation; that response clears it again.
     */
    private boolean isRefresh = false;

    /**
     * Query parameters for the list request. A TreeMap keeps its keys sorted, so keyMap.toString()
     * is the same for the same parameters whatever order they were put in, and the stale-response
     * check in getGameClientList relies on that.
     */
    private Map<String, String> keyMap = new TreeMap<>();

    /**
     * Holds the game rows. lRecyclerViewAdapter wraps it so the list can carry header and footer
     * views, and data changes are announced through the wrapper.
     */
    BaseRecyclerAdapter mAdapter = null;
    LRecyclerViewAdapter lRecyclerViewAdapter = null;

    /**
     * The 1-based page to request. onBottom increments it before fetching, a failed later page
     * decrements it again, and -1 tells onBottom that no more pages exist.
     */
    private int page = 1;

    /**
     * Read from the arguments and added to every list request when it is non-empty.
     */
    private String client_type = "";

    /**
     * tabType picks the header and the starting filter in bindView; type is sent as the "type"
     * parameter.
     */
    private int tabType = 0;
    private int type = 0;

    @BindView(R.id.rg_tab_layout)
    View rgTabLayout;
    @BindView(R.id.tab_new)
    public RadioButton tabNew;
    @BindView(R.id.tab_hot)
    public RadioButton tabHot;
    @BindView(R.id.tab_sort)
    public RadioButton tabSort;

    /**
     * Hot and new each start a fresh query holding only their flag at page 1. For example, hot
     * yields {is_hot=1}, and getGameClientList then adds page, ct and type. The sort, letter and
     * genre tabs only open their popups, which run the query once an item is picked. bindView also
     * calls this directly with a tab view to set the starting filter.
     */
    @OnClick({R.id.tab_hot, R.id.tab_new, R.id.tab_sort, R.id.tab_type, R.id.tab_litter})
    public void filterTabSwitch(View view) {
        switch (view.getId()) {
            case R.id.tab_hot:
                keyMap.clear();
                page = 1;
                is_hot = "1";
                keyMap.put("is_hot", is_hot);
                getGameClientList();
                break;
            case R.id.tab_litter:
                showFilterLitterPop();
                break;
            case R.id.tab_new:
                keyMap.clear();
                page = 1;
                lastest = "1";
                keyMap.put("lastest", lastest);
                getGameClientList();
                break;
            case R.id.tab_sort:
                showSortPop();
                break;
            case R.id.tab_type:
                showTypeList();
                break;
            default:
                break;
        }
    }

    /**
     * Stores type and tabType as arguments, which bindView reads back.
     */
    public static GameChildCenterFragment newInstance(int type, int tabType) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("tabType", tabType);
        GameChildCenterFragment fragment = new GameChildCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getBaseFragmentTag() {
        return "游戏列表";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_child_game_center;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The list is built first because every branch below either adds a header to
     * lRecyclerViewAdapter or requests data into it. The filter bar and first query are then set
     * up for tabType, and the genre list for the genre popup is loaded last.
     */
    @Override
    public void bindView(Bundle state) {
        if (getArguments() != null) {
            client_type = getArguments().getString("client_type");
            tabType = getArguments().getInt("tabType");
            type = getArguments().getInt("type");
        }
        initListL();

        //设置 tabType
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(_mActivity), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Recycle and BT tabs hide the filter bar and load an unfiltered list. Rebate and H5 tabs
        // show the bar and start on the new filter, with H5 also hiding the sort tab. The hot tab
        // starts on hot, and any other tab on new. Each header is inflated without a parent, so
        // its root is given screen-width params with 6dp top and bottom margins.
        if (tabType == GameCenterFragment.TAB_RECYCLE_GAME) {
            //tabType = 4
            rgTabLayout.setVisibility(View.GONE);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_game_recycle_2, null);
            View view1 = view.findViewById(R.id.root);
            rootParam.setMargins(0, SizeUtils.dp2px(_mActivity, 6), 0, SizeUtils.dp2px(_mActivity, 6));
            view1.setLayoutParams(rootParam);
            lRecyclerViewAdapter.addHeaderView(view);
            doGetGameClientList();
        } else if (tabType == GameCenterFragment.TAB_BT_GAME) {
            //BT游戏tabType = 5
            rgTabLayout.setVisibility(View.GONE);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_game_bt, null);
            View view1 = view.findViewById(R.id.root);
            rootParam.setMargins(0, SizeUtils.dp2px(_mActivity, 6), 0, SizeUtils.dp2px(_mActivity, 6));
            view1.setLayoutParams(rootParam);
            lRecyclerViewAdapter.addHeaderView(view);
            doGetGameClientList();
        } else if (tabType == GameCenterFragment.TAB_REBATE_GAME) {
            //返利游戏tabType = 6
            rgTabLayout.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_game_rebate, null);
            View view1 = view.findViewById(R.id.root);
            rootParam.setMargins(0, SizeUtils.dp2px(_mActivity, 6), 0, SizeUtils.dp2px(_mActivity, 6));
            view1.setLayoutParams(rootParam);
            lRecyclerViewAdapter.addHeaderView(view);
            // The filter is applied by calling the handler directly, because setChecked only
            // changes the checked state and does not fire the click listener, so exactly one
            // request is made.
            filterTabSwitch(tabNew);
            tabNew.setChecked(true);
        } else if (tabType == GameCenterFragment.TAB_MICRO_GAME) {
            //H5游戏tabType = 7
            rgTabLayout.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_head_game_h5, null);
            View view1 = view.findViewById(R.id.root);
            rootParam.setMargins(0, SizeUtils.dp2px(_mActivity, 6), 0, SizeUtils.dp2px(_mActivity, 6));
            view1.setLayoutParams(rootParam);
            lRecyclerViewAdapter.addHeaderView(view);
            tabSort.setVisibility(View.GONE);
            filterTabSwitch(tabNew);
            tabNew.setChecked(true);
        } else if (tabType == GameCenterFragment.TAB_HOT_GAME) {
            //热门游戏tabType = 2
            filterTabSwitch(tabHot);
            tabHot.setChecked(true);
        } else {
            //其他tabType默认显示最新游戏
            filterTabSwitch(tabNew);
            tabNew.setChecked(true);
        }


        getGameTypeList();
    }

    /**
     * Loads page 1 with no filter key: after the clear, only client_type, page, ct and type are
     * sent.
     */
    private void doGetGameClientList() {
        keyMap.clear();
        page = 1;
        getGameClientList();
    }

    /**
     * 初始化RecycleView
     */
    private void initListL() {
        //  控制列表的布局,用户可通过xml直接设置即可,这里为了方便
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(linearLayoutManager);
        //创建Adapter，并指定数据集
        List list = new ArrayList();
        // The adapter starts empty and carries this fragment under the R.id.tag_first tag.
        mAdapter = new BaseRecyclerAdapter(list, R.layout.item_common_game_center, GameClientHolder.class).setTag(R.id.tag_first,this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        //设置Adapter
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        mLRecyclerView.setRefreshProgressStyle(3);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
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

            // Reloads page 1 but keeps the current filter key, since keyMap is not cleared.
            // Resetting the footer lets a list that had reached its end load more pages again.
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                isRefresh = true;
                page = 1;
                getGameClientList();
            }

            @Override
            public void onBottom() {
                // page is below zero only after a later page came back with no data, so the footer
                // just shows the end state and no request is sent.
                if (page < 0) {
                    RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.TheEnd, null);
                } else {
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mLRecyclerView);
                    // While a page is still loading, further bottom events are ignored so page is
                    // not advanced twice.
                    if (state == LoadingFooter.State.Loading) {
                        Logger.e("the state is Loading, just wait..");
                        return;
                    }

                    RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.Loading, null);
                    // For example, after page 1 the next request asks for page 2.
                    page++;
                    getGameClientList();
                }
            }
        });
    }

    /**
     * A missing or non-numeric type leaves data_type at 0, which matches no case, so nothing
     * opens. Types 1 to 4 start GameDetailFragment, GameRecycleDetailFragment,
     * GameBTDetailFragment or MicroGameFragment for the game's cid. They are started on the parent
     * fragment, which must be a SupportFragment for the cast to succeed.
     */
    public void goGameDetail(GameClientInfoBean bean) {
        if (bean == null) {
            return;
        }
        int data_type = 0;
        try {
            data_type = Integer.parseInt(bean.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (data_type) {
            case 1:
                ((SupportFragment) getParentFragment()).start(GameDetailFragment.newInstance(bean.getCid()));
                break;
            case 2:
                ((SupportFragment) getParentFragment()).start(GameRecycleDetailFragment.newInstance(bean.getCid()));
                break;
            case 3:
                ((SupportFragment) getParentFragment()).start(GameBTDetailFragment.newInstance(bean.getCid()));
                break;
            case 4:
                ((SupportFragment) getParentFragment()).start(MicroGameFragment.newInstance(bean.getCid()));
                break;
            default:
                break;
        }
    }

    /**
     * Adds the common parameters to whatever filter key the caller left in keyMap, records keyMap
     * as a string, then sends the request. With the new filter on page 2 and type 0, the recorded
     * string is {ct=android, lastest=1, page=2, type=0}. If a filter change or a later page alters
     * keyMap before the answer arrives, the two strings no longer match.
     */
    private void getGameClientList() {
        if (!TextUtils.isEmpty(client_type)) {
            keyMap.put("client_type", client_type);
        }
        keyMap.put("page", String.valueOf(page));
        keyMap.put("ct", "android");
        if (page != 0) {
            keyMap.put("type", String.valueOf(type));
        }
        if (page == 1) {
            // A new first page clears the list's no-more flag so that further pages can load
            // again.
            mLRecyclerView.setNoMore(false);
        }
        // A response whose query is no longer the current one (an older filter or page) is dropped.
        String query = keyMap.toString();

        // The request runs on an io thread. The second subscribeOn makes doOnSubscribe, and so
        // loading(), run on the main thread, and results and errors are also delivered there.
        addSubscrebe(RetrofitManager.build().getGameClientList(keyMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            if (!query.equals(keyMap.toString())) {
                                return;
                            }
                            loadingComplete();
                            if (isRefresh) {
                                isRefresh = false;
                                mLRecyclerView.refreshComplete();
                            }

                            if (null != bean) {
                                if (bean.isStateOK()) {
                                    if (bean.getData() != null) {
                                        // Page 1 replaces the rows, while later pages are
                                        // appended.
                                        if (page == 1) {
                                            mAdapter.clear();
                                        }
                                        mAdapter.addAll(bean.getData());
                                        lRecyclerViewAdapter.notifyDataSetChanged();
                                        RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                                    } else {
                                        // An empty first page empties the list. An empty later
                                        // page sets page to -1, so onBottom stops requesting and
                                        // keeps showing the end footer.
                                        if (page == 1) {
                                            mAdapter.clear();
                                            lRecyclerViewAdapter.notifyDataSetChanged();
                                        } else {
                                            UIHelper.showToast("没有更多记录了");
                                            page = -1;
                                        }
                                        RecyclerViewStateUtils.setFooterViewState(_mActivity, mLRecyclerView, 12, LoadingFooter.State.TheEnd, null);
                                    }

                                } else {
                                    // On a failed state the list is left as it was and a failed
                                    // later page is asked again on the next bottom event.
                                    UIHelper.showToast(bean.getMsg());
                                    if (page > 1) {
                                        page--;
                                        RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                                    }
                                }
                            }
                        }
                        , e -> {
                            if (!query.equals(keyMap.toString())) {
                                return;
                            }
                            e.printStackTrace();
                            loadingComplete();
                            if (isRefresh) {
                                isRefresh = false;
                                mLRecyclerView.refreshComplete();
                            }
                            Logger.e("onError:" + e.getMessage());
                            UIHelper.showToast(e.getMessage());
                            // For example, if page 3 fails, page goes back to 2 and the next
                            // bottom event asks for page 3 again; a failed page 1 leaves page as
                            // it is.
                            if (page > 1) {
                                page--;
                                RecyclerViewStateUtils.setFooterViewState(mLRecyclerView, LoadingFooter.State.Normal);
                            }
                        }
                ));
    }

    /**
     * Genre entries in "name@id" form. The popup's adapter is built over this same list, which is
     * why it is filled in place rather than replaced.
     */
    private List<String> gameGenreBeanList = new ArrayList<>();
    private ChooseAdapter tyepAdapter;
    private PopupWindow typePopWindow;
    private RecyclerView recyclerView;


    /**
     * Called once, from bindView. On success it fills gameGenreBeanList, and refreshes the popup's
     * adapter only if the popup was built before the answer arrived.
     */
    private void getGameTypeList() {

        addSubscrebe(RetrofitManager.build().getGameTypeList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(GameChildCenterFragment.this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                            loadingComplete();

                            if (null != bean) {
                                if (bean.isStateOK()) {

                                    if (gameGenreBeanList == null) {
                                        gameGenreBeanList = new ArrayList<>();
                                    }
                                    // The all-games entry goes first so it is the first cell of
                                    // the grid; its id -1 is read as "no genre" when picked.
                                    gameGenreBeanList.add("全部游戏@-1");
                                    for (GameTypeBean typeBean : bean.getData()) {
                                        gameGenreBeanList.add(typeBean.getGenre_name() + "@" + typeBean.getGenre_id());
                                    }
                                    // The popup may already be built over this list.
                                    if (tyepAdapter != null) {
                                        tyepAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                        , e -> {
                            e.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + e.getMessage());
                            UIHelper.showToast(e.getMessage());
                        }
                ));
    }

    /**
     * Builds the genre popup on first use, then toggles it. When opening it, the letter popup is
     * closed first so the two do not stack under the filter bar.
     */
    private void showTypeList() {
        if (typePopWindow == null) {
            initTypeList();
        }
        if (typePopWindow.isShowing()) {
            typePopWindow.dismiss();
        } else {
            if (litterPop != null && litterPop.isShowing()) {
                litterPop.dismiss();
            }

            typePopWindow.showAsDropDown(rgTabLayout);
        }
    }

    /**
     * The genre popup is a 4-column grid over gameGenreBeanList, shown in a screen-wide focusable
     * window.
     */
    private void initTypeList() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        tyepAdapter = new ChooseAdapter(getActivity(), gameGenreBeanList);
        tyepAdapter.setStyleType(1);
        recyclerView.setAdapter(tyepAdapter);

        // Picking an entry replaces the whole query with its genre. For example, "name@12" sends
        // genre_id=12, while the all-games entry (-1) sends no genre key. page resets to 1, the
        // letter and sort selections are cleared, and the popup closes.
        tyepAdapter.setOnItemClickListenter((view1, position) -> {
            String string = tyepAdapter.getItemString(position);
            String[] split = string.split("@");
            keyMap.clear();
            if (split.length > 1) {
                genre_id = split[1];
                if (!"-1".equals(genre_id)) {
                    keyMap.put("genre_id", genre_id);
                }
            }
            page = 1;
            getGameClientList();
            if (litterAdapter != null) {
                litterAdapter.releaseSelected();
            }

            cleanSort();

            typePopWindow.dismiss();
        });

        typePopWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopWindow.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        typePopWindow.setBackgroundDrawable(dw);
    }

    /**
     * These keep the last value picked for each filter; requests themselves are built only from
     * keyMap.
     */
    private String is_hot = "";
    private String lastest = "";
    private String genre_id = "";
    private String word = "";//起始字母

    private String dis_sort = "";//折扣排序（1高折扣到低折扣，2 低折扣到高折扣）


    private RecyclerView litterRecyclerView = null;
    private PopupWindow litterPop;
    private ChooseAdapter litterAdapter;

    /**
     * Builds the letter popup once, as a 9-column grid over R.array.litter_list entries in
     * "label@value" form, and shows it under the filter bar on each call. Picking an entry
     * replaces the query with word=value, or with no key for -1, and clears the genre and sort
     * selections.
     */
    private void showFilterLitterPop() {
        if (litterPop == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);
            if (litterRecyclerView == null) {
                litterRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 9);
                litterRecyclerView.setLayoutManager(gridLayoutManager);
                String[] stringArray = getActivity().getResources().getStringArray(R.array.litter_list);
                litterAdapter = new ChooseAdapter(getActivity(), Arrays.asList(stringArray));
                litterAdapter.setStyleType(1);
                litterRecyclerView.setAdapter(litterAdapter);

                litterAdapter.setOnItemClickListenter((view1, position) -> {
                    String string = litterAdapter.getItemString(position);
                    String[] split = string.split("@");
                    keyMap.clear();
                    if (split.length > 1) {
                        word = split[1];
                        if (!"-1".equals(word)) {
                            keyMap.put("word", word);
                        }
                    }
                    page = 1;
                    getGameClientList();
                    if (tyepAdapter != null) {
                        tyepAdapter.releaseSelected();
                    }

                    cleanSort();

                    litterPop.dismiss();
                });
            }

            litterPop = new PopupWindow(view, ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            litterPop.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            litterPop.setBackgroundDrawable(dw);
        }

        litterPop.showAsDropDown(rgTabLayout);
    }

    private RecyclerView sortRecyclerView = null;
    private BaseRecyclerAdapter sortAdapter;
    private PopupWindow sortPopWindow;

    /**
     * Built once, over R.array.sort_list. Entries have the form "label@dis_sort@flag", and
     * split[1] becomes the dis_sort parameter unless it is -1.
     */
    private void showSortPop() {
        if (sortPopWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);
            if (sortRecyclerView == null) {
                sortRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                sortRecyclerView.setLayoutManager(linearLayoutManager);

                String[] stringArray = getActivity().getResources().getStringArray(R.array.sort_list);
                List list = new ArrayList();
                for (int i = 0; i < stringArray.length; i++) {
                    list.add(stringArray[i]);
                }

                sortAdapter = new BaseRecyclerAdapter(list, R.layout.item_simple_text, SortHolder.class);
                sortRecyclerView.setAdapter(sortAdapter);

                sortAdapter.setmOnItemClickListener((itemView, viewType, data) -> {
                    if (data != null && data instanceof String) {
                        String string = (String) data;
                        String[] split = string.split("@");
                        keyMap.clear();
                        if (split.length > 1) {
                            dis_sort = split[1];
                            if (!"-1".equals(dis_sort)) {
                                keyMap.put("dis_sort", dis_sort);
                            }
                        }
                        page = 1;
                        getGameClientList();
                        List sortList = new ArrayList();
                        // The two entries are rebuilt so the flag is 1 on one and 0 on the other.
                        // viewType 0 marks the dis_sort 2 entry, and viewType 1 marks the dis_sort
                        // 1 entry.
                        if (viewType == 0) {
                            sortList.add("从低到高@2@1");
                            sortList.add("从高到低@1@0");
                        } else if (viewType == 1) {
                            sortList.add("从低到高@2@0");
                            sortList.add("从高到低@1@1");
                        }
                        sortAdapter.clear();
                        sortAdapter.addAll(sortList);
                        sortAdapter.notifyDataSetChanged();
                        sortPopWindow.dismiss();
                        if (tyepAdapter != null) {
                            tyepAdapter.releaseSelected();
                        }

                        if (litterAdapter != null) {
                            litterAdapter.releaseSelected();
                        }
                    }
                });
            }

            sortPopWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            sortPopWindow.setOutsideTouchable(false);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            sortPopWindow.setBackgroundDrawable(dw);
        }
        sortPopWindow.showAsDropDown(rgTabLayout);
    }

    /**
     * Restores both sort entries with flag 0. Picking a genre or letter calls this so that no sort
     * entry stays marked.
     */
    public void cleanSort() {
        if (sortAdapter != null) {
            List sortList = new ArrayList();
            sortList.add("从低到高@2@0");
            sortList.add("从高到低@1@0");
            sortAdapter.clear();
            sortAdapter.addAll(sortList);
        }
    }

}
