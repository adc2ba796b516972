/*
 * A game search screen with three lists. The hot list shows up to six games and is fetched once,
 * unless the screen is in add-game mode. The suggestion list is filled by getGameInfoList after
 * typing pauses. The client list is filled by getGameClientList on an explicit search or an item
 * tap. Tapping a hot or suggestion item sets isSearchClick so that the text change it causes skips
 * the suggestion search. Each paged list keeps its own counter: 1 restarts and clears, onBottom
 * adds one, -1 marks the end, and a failed later page steps back.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.quavizo.xiaomashouyou.ConstantValue;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.SearchGameHolder;
import com.quavizo.xiaomashouyou.ui.holder.SearchGameNameHolder;
import com.quavizo.xiaomashouyou.ui.holder.SimpleHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGameFragment extends BaseFragment
{
  @BindView(R.id.edit_search)
  EditText  editSearch;
  
  /**
   * Filled from the arguments; if either gameName or gameid is set, bindView prefills the box and
   * runs a client search right away.
   */
  private String gameName;
  private String gameid;
  LRecyclerViewAdapter lNameRecyclerViewAdapter;
  LRecyclerViewAdapter lRecyclerViewAdapter;
  @BindView(R.id.ll_hot_search)
  View ll_hot_search;
  BaseRecyclerAdapter mAdapterHot;
  BaseRecyclerAdapter mAdapterSearch;
  BaseRecyclerAdapter mAdapterSearchName;
  @BindView(R.id.recyclerViewHot)
  RecyclerView mRecyclerViewHot;
  @BindView(R.id.recyclerViewSearch)
  LRecyclerView mRecyclerViewSearch;
  @BindView(R.id.recyclerViewSearchName)
  LRecyclerView mRecyclerViewSearchName;
  /**
   * Shared by both paged lists: set by either pull-to-refresh and cleared by whichever response or
   * error arrives next.
   */
  private boolean isRefresh = false;
  private Handler mHandler  = new Handler();

  /**
   * Typing pause, in milliseconds, before the suggestion search runs.
   */
  long delayMillis = 500L;
  private boolean isAddGame = false;
  /**
   * Current suggestion page; -1 means the server returned no more data, so onBottom stops
   * requesting.
   */
  private int page = 1;
  /**
   * Query for the suggestion list, reused across pages; doSearchGame resets it and getGameInfoList
   * rewrites only its page key.
   */
  Map<String, String> keyMap = new TreeMap();
  /**
   * Current client-list page, with the same meaning of 1 and -1 as page.
   */
  private int clientPage = 1;
  /**
   * Keyword captured by clientSearch, so later pages keep using it even if the box text changes.
   */
  private String clientGameName = "";
  /**
   * One-shot flag: set before an item tap writes the box text, and consumed by the next
   * afterTextChanged so that write starts no suggestion search.
   */
  private boolean isSearchClick = false;

  // Posted with a delay while typing, so the name search runs once input pauses
  Runnable searchRunnable = () -> {
    SearchGameFragment.this.search();
  };

  /**
   * Opens the screen empty; with isAddGame true the hot list stays hidden and is never fetched.
   */
  public static SearchGameFragment newInstance(boolean isAddGame)
  {
    SearchGameFragment fragment = new SearchGameFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isAddGame", isAddGame);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Opens the screen with gameName already searched; isAddGame is left false.
   */
  public static SearchGameFragment newInstance(String gameid, String gameName) {
    SearchGameFragment fragment = new SearchGameFragment();
    Bundle bundle = new Bundle();
    bundle.putString("gameName", gameName);
    bundle.putString("gameid", gameid);
    fragment.setArguments(bundle);
    return fragment;
  }

  @OnClick({R.id.tv_search})
  public void tvSearch()
  {
    // Hides the keyboard before searching so the results are not covered.
    KeyboardUtils.hideSoftInput(this._mActivity, this.editSearch);
    clientSearch();
  }

  /**
   * Reads the arguments before initList, because initList tags the client adapter with isAddGame.
   */
  @Override
  public void bindView(Bundle savedInstanceState) {
    initActionBackBarAndTitle("");
    if (getArguments() != null) {
      this.isAddGame = getArguments().getBoolean("isAddGame", false);

      this.gameid = getArguments().getString("gameid");
      this.gameName = getArguments().getString("gameName");
    }
    initList();
    if (this.isAddGame) {
      this.ll_hot_search.setVisibility(View.GONE);
    }
    else {
      getHotGame();
    }
    // Runs before the TextWatcher is added, so this setText starts no suggestion search.
    if ((!TextUtils.isEmpty(this.gameid)) || (!TextUtils.isEmpty(this.gameName))) {
      this.ll_hot_search.setVisibility(View.GONE);
      this.mRecyclerViewSearch.setVisibility(View.VISIBLE);
      this.editSearch.setText(this.gameName);
      this.editSearch.setSelection(this.editSearch.getText().toString().length());
      clientSearch();
    }

    this.editSearch.addTextChangedListener(new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			if (!SearchGameFragment.this.isSearchClick) {
				// Each change cancels the pending search and starts the timer again. For example,
				// typing "a" and then "b" 200 ms later means the search runs once, 500 ms after
				// "b".
				SearchGameFragment.this.mHandler.removeCallbacks(SearchGameFragment.this.searchRunnable);
				// An emptied box hides both result lists and shows the hot list again unless in
				// add-game mode.
				if (TextUtils.isEmpty(SearchGameFragment.this.editSearch.getText().toString().trim())) {
					SearchGameFragment.this.mRecyclerViewSearch.setVisibility(View.GONE);
					SearchGameFragment.this.mRecyclerViewSearchName.setVisibility(View.GONE);
					if (!SearchGameFragment.this.isAddGame) {
						SearchGameFragment.this.ll_hot_search.setVisibility(View.VISIBLE);
					}
				} else {
					SearchGameFragment.this.mHandler.postDelayed(SearchGameFragment.this.searchRunnable, SearchGameFragment.this.delayMillis);
				}
			} else
				SearchGameFragment.this.isSearchClick = false;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {
		}
      });
    // The send action or Enter starts a client search; returning false leaves the default editor
    // handling in place.
    this.editSearch.setOnEditorActionListener((v, actionId, event) -> {
      if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
        KeyboardUtils.hideSoftInput(this._mActivity, this.editSearch);
        clientSearch();
      }
      return false;
    });
    hideSoftInput();
  }

  /**
   * Sets up all three lists and their click and paging listeners; every list starts with an empty
   * backing list.
   */
  private void initList()
  {
    LinearLayoutManager manager = new LinearLayoutManager(this._mActivity);
    this.mRecyclerViewHot.setLayoutManager(manager);
    List hotList = new ArrayList();
    this.mAdapterHot = new BaseRecyclerAdapter(hotList, R.layout.item_simple_text, SimpleHolder.class);
    this.mRecyclerViewHot.setAdapter(this.mAdapterHot);
    this.mAdapterHot.setmOnItemClickListener((itemView, position, item) -> {
      if ((item != null) && ((item instanceof GameInfoBean))) {
        GameInfoBean gameBean = (GameInfoBean)item;
        // The setText below fires afterTextChanged, which clears this flag instead of scheduling a
        // suggestion search.
        this.isSearchClick = true;
        this.editSearch.setText(gameBean.getGamename());
        this.editSearch.setSelection(this.editSearch.getText().toString().length());
        clientSearch();
      }
    });
    LinearLayoutManager manager2 = new LinearLayoutManager(this._mActivity);
    this.mRecyclerViewSearch.setLayoutManager(manager2);
    List searchList = new ArrayList();
    // The tags pass the add-game mode and this fragment to the item holders.
    this.mAdapterSearch = new BaseRecyclerAdapter(searchList, R.layout.item_simple_game_list, SearchGameHolder.class).setTag(R.id.tag_first, Boolean.valueOf(this.isAddGame)).setTag(R.id.tag_second, this);
    this.lRecyclerViewAdapter = new LRecyclerViewAdapter(this.mAdapterSearch);
    this.mRecyclerViewSearch.setAdapter(this.lRecyclerViewAdapter);
    this.mRecyclerViewSearch.setRefreshProgressStyle(3);
    
    this.mRecyclerViewSearch.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    this.mRecyclerViewSearch.setLScrollListener(new LRecyclerView.LScrollListener() {
      @Override
	public void onRefresh() {
        // A refresh resets the footer from TheEnd or Loading and reloads page 1.
        RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearch, LoadingFooter.State.Normal);
        isRefresh = true;
        clientPage = 1;
        getGameClientList();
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
	public void onBottom() {
	        // A page of -1 means the end was already reached, so only the TheEnd footer is shown
	        // and no request is made.
	        if (clientPage < 0)
	          RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearch, 12, LoadingFooter.State.TheEnd, null);
	        else
	        {
	          LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerViewSearch);
	          // Ignores bottom events while a page request is still running, so one page is not
	          // fetched twice.
	          if (state == LoadingFooter.State.Loading) {
	            Logger.e("the state is Loading, just wait..");
	            return;
	          }
	          RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearch, 12, LoadingFooter.State.Loading, null);
	          // Counts the page before the request; the response handler subtracts it again if the
	          // request fails.
	          clientPage += 1;
	          getGameClientList();
		}
      }

	@Override
	public void onScrollStateChanged(int i) {
	}
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(this._mActivity);
    this.mRecyclerViewSearchName.setLayoutManager(layoutManager);
    List searchNameList = new ArrayList();
    this.mAdapterSearchName = new BaseRecyclerAdapter(searchNameList, R.layout.item_layout_search, SearchGameNameHolder.class);
    this.lNameRecyclerViewAdapter = new LRecyclerViewAdapter(this.mAdapterSearchName);
    this.mRecyclerViewSearchName.setAdapter(this.lNameRecyclerViewAdapter);
    this.mRecyclerViewSearchName.setRefreshProgressStyle(3);
    
    this.mRecyclerViewSearchName.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
    // Same paging rules as the client list, using page and getGameInfoList.
    this.mRecyclerViewSearchName.setLScrollListener(new LRecyclerView.LScrollListener() {
      @Override
	public void onRefresh() {
        RecyclerViewStateUtils.setFooterViewState(mRecyclerViewSearchName, LoadingFooter.State.Normal);
        isRefresh = true;
        page = 1;
        getGameInfoList();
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
	public void onBottom() {
	        if (page < 0)
	          RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearchName, 12, LoadingFooter.State.TheEnd, null);
	        else
	        {
	          LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerViewSearchName);
	          if (state == LoadingFooter.State.Loading) {
	            Logger.e("the state is Loading, just wait..");
	            return;
	          }
	          RecyclerViewStateUtils.setFooterViewState(_mActivity, mRecyclerViewSearchName, 12, LoadingFooter.State.Loading, null);
	          page += 1;
	          getGameInfoList();
	      }
	}
      
	@Override
	public void onScrollStateChanged(int i) {
			
		}
    });
    this.mAdapterSearchName.setmOnItemClickListener((itemView, position, item) -> {
		if ((item != null) && ((item instanceof GameInfoBean))) {
			GameInfoBean gameBean = (GameInfoBean)item;
			this.isSearchClick = true;
			this.editSearch.setText(gameBean.getGamename());
			this.editSearch.setSelection(this.editSearch.getText().toString().length());
			clientSearch();
			// Unlike a hot-list tap, this also hides the keyboard, which is open while suggestions
			// show.
			KeyboardUtils.hideSoftInput(this._mActivity, this.editSearch);
		}
      });
  }

  /**
   * Runs from searchRunnable; a blank trimmed box only shows a toast.
   */
  private void search() {
    String str = this.editSearch.getText().toString().trim();
    if (TextUtils.isEmpty(str)) {
      UIHelper.showToast("搜索不能为空...");
      return;
    }
    doSearchGame(str);
  }

  private void doSearchGame(String keyword) {
    // Clearing drops the previous keyword and page key, and the page resets to 1 so the next
    // response replaces the list.
    this.keyMap.clear();
    this.page = 1;
    this.keyMap.put("gamename", keyword);
    getGameInfoList();
  }

  private void clientSearch() {
    // A suggestion search still pending from typing would hide these results.
    this.mHandler.removeCallbacks(this.searchRunnable);
    // Turns loading more back on for the new keyword.
    this.mRecyclerViewSearch.setNoMore(false);
    // The counter resets even when the box is blank and no request follows.
    this.clientPage = 1;
    String str = this.editSearch.getText().toString().trim();
    if (TextUtils.isEmpty(str)) {
      UIHelper.showToast("搜索不能为空...");
      return;
    }
    this.clientGameName = str;
    getGameClientList();
  }

  /**
   * Loads one client page for clientGameName into mAdapterSearch and switches the screen to that
   * list.
   */
  private void getGameClientList()
  {
    // Returns early without a keyword, for example on a pull-to-refresh before any search.
    if (TextUtils.isEmpty(this.clientGameName))
      return;
    this.ll_hot_search.setVisibility(View.GONE);
    this.mRecyclerViewSearch.setVisibility(View.VISIBLE);
    this.mRecyclerViewSearchName.setVisibility(View.GONE);
    Map<String, String> map = new TreeMap<>();
    // Username and token are added only when a user is logged in; page and gamename are always
    // sent.
    if (UserInfoModle.getInstance().getUserInfo() != null) {
      map.put("username", UserInfoModle.getInstance().getUserInfo().getUsername());
      map.put("token", UserInfoModle.getInstance().getUserInfo().getToken());
    }
    map.put("page", String.valueOf(this.clientPage));
    map.put("gamename", this.clientGameName);

    addSubscrebe(RetrofitManager.build().getGameClientList(map)
      .subscribeOn(Schedulers.io())
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(gameRecordBean -> {
        loadingComplete();
        if (this.isRefresh) {
          this.isRefresh = false;
          this.mRecyclerViewSearch.refreshComplete();
        }
        if (gameRecordBean != null) {
          if (gameRecordBean.isStateOK()) {
            if (gameRecordBean.getData() != null)
            {
              // Page 1 clears the list so a refresh or new keyword replaces the old rows instead
              // of adding to them.
              if (this.clientPage == 1) {
                this.mAdapterSearch.clear();
              }
              // When hiding is on, any name containing "BT" or "bt" is dropped: "Super BT" is
              // removed, while "Bt" matches neither string and is kept.
              if (ConstantValue.isBTGameHide()) {
                List data1 = new ArrayList();
                for (GameClientInfoBean temp : gameRecordBean.getData()) {
                  if ((temp.getGamename().contains("BT")) || (temp.getGamename().contains("bt"))) {
                    continue;
                  }
                  data1.add(temp);
                }
                this.mAdapterSearch.addAll(data1);
              } else {
                this.mAdapterSearch.addAll(gameRecordBean.getData());
              }
              this.lRecyclerViewAdapter.notifyDataSetChanged();
              RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearch, LoadingFooter.State.Normal);
            } else {
              // Null data on page 1 empties the list. On a later page it sets the counter to -1.
              // For example, after pages 1 and 2, a null page 3 stops further onBottom requests.
              if (this.clientPage == 1) {
                this.mAdapterSearch.clear();
                this.lRecyclerViewAdapter.notifyDataSetChanged();
              } else {
                UIHelper.showToast("没有更多记录了");
                this.clientPage = -1;
              }
              RecyclerViewStateUtils.setFooterViewState(this._mActivity, this.mRecyclerViewSearch, 12, LoadingFooter.State.TheEnd, null);
            }
          } else {
            UIHelper.showToast(gameRecordBean.getMsg());
            // A failed later page is not counted, and the footer leaves Loading so onBottom asks
            // for it again.
            if (this.clientPage > 1) {
              this.clientPage -= 1;
              RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearch, LoadingFooter.State.Normal);
            }
          }
        }
      }, throwable -> {
        throwable.printStackTrace();
        loadingComplete();
        if (this.isRefresh) {
          this.isRefresh = false;
          this.mRecyclerViewSearch.refreshComplete();
        }
        Logger.e("onError:" + throwable.getMessage());
        UIHelper.showToast(throwable.getMessage());
        // A network error rolls back a later page the same way a failed response does.
        if (this.clientPage > 1) {
          this.clientPage -= 1;
          RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearch, LoadingFooter.State.Normal);
        }
      }));
  }

  /**
   * Loads one suggestion page using keyMap, whose gamename comes from doSearchGame, and switches
   * the screen to the suggestion list.
   */
  private void getGameInfoList()
  {
    this.ll_hot_search.setVisibility(View.GONE);
    this.mRecyclerViewSearch.setVisibility(View.GONE);
    this.mRecyclerViewSearchName.setVisibility(View.VISIBLE);
    // The page key is rewritten on every call, so refresh and onBottom change only this key in the
    // stored query.
    this.keyMap.put("page", String.valueOf(this.page));
    addSubscrebe(
      RetrofitManager.build().getGameList(this.keyMap).subscribeOn(Schedulers.io())
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(tGameBean -> {
        loadingComplete();
        if (isRefresh) {
          isRefresh = false;
          this.mRecyclerViewSearchName.refreshComplete();
        }
        if (tGameBean != null) {
          if (tGameBean.isStateOK()) {
            if (tGameBean.getData() != null)
            {
              // Page 1 replaces the suggestions; later pages add to them.
              if (this.page == 1) {
                this.mAdapterSearchName.clear();
              }
              if (ConstantValue.isBTGameHide()) {
             	List data1 = new ArrayList();
                for (GameInfoBean temp : tGameBean.getData()) {
                  if ((temp.getGamename().contains("BT")) || (temp.getGamename().contains("bt"))) {
                    continue;
                  }
                  data1.add(temp);
                }
              this.mAdapterSearchName.addAll(data1);
              } else {
                this.mAdapterSearchName.addAll(tGameBean.getData());
              }
              this.lNameRecyclerViewAdapter.notifyDataSetChanged();
              RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearchName, LoadingFooter.State.Normal);
            } else {
              // Mirrors the client list: null data empties page 1, or marks the end with -1 on
              // later pages.
              if (this.page == 1) {
                this.mAdapterSearchName.clear();
                this.lNameRecyclerViewAdapter.notifyDataSetChanged();
              } else {
                UIHelper.showToast("没有更多记录了");
                this.page = -1;
              }
              RecyclerViewStateUtils.setFooterViewState(this._mActivity, this.mRecyclerViewSearchName, 12, LoadingFooter.State.TheEnd, null);
            }
          } else {
            UIHelper.showToast(tGameBean.getMsg());
            // A failed later page is rolled back and the footer leaves Loading so it can be asked
            // for again.
            if (this.page > 1) {
              this.page -= 1;
              RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearchName, LoadingFooter.State.Normal);
            }
          }
        }
      }, throwable -> {
        throwable.printStackTrace();
        loadingComplete();
        if (isRefresh) {
          isRefresh = false;
          this.mRecyclerViewSearchName.refreshComplete();
        }
        Logger.e("onError:" + throwable.getMessage());
        UIHelper.showToast(throwable.getMessage());
        if (this.page > 1) {
          this.page -= 1;
          RecyclerViewStateUtils.setFooterViewState(this.mRecyclerViewSearchName, LoadingFooter.State.Normal);
        }
      }));
  }

  /**
   * Fetches up to six hot games once; the list is not paged and its results are not filtered for
   * BT names.
   */
  private void getHotGame()
  {
    Map<String, String> map = new TreeMap<>();
    map.put("is_hot", "1");
    map.put("client_type", "1");
    map.put("limit", "6");
    addSubscrebe(RetrofitManager.build().getGameList(map)
      .subscribeOn(Schedulers.io())
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(tGamebean -> {
        loadingComplete();
        if (tGamebean != null) {
          if (tGamebean.isStateOK()) {
            if (tGamebean.getData() != null) {
              this.mAdapterHot.clear();
              // Replaces the hot rows with the response data.
              this.mAdapterHot.setAll(tGamebean.getData());
            }
          } else {
            UIHelper.showToast(tGamebean.getMsg());
          }
        }
      }, throwable -> {
        throwable.printStackTrace();
        loadingComplete();
        Logger.e("onError:" + throwable.getMessage());
        UIHelper.showToast(throwable.getMessage());
      }));
  }

  // A search still waiting for the typing pause would run on the unbound views.
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Removing the callback after super still happens before the delayed search can run.
    this.mHandler.removeCallbacks(this.searchRunnable);
  }

  @Override
  protected String getBaseFragmentTag()
  {
    return "搜索中心";
  }

  @Override
  public int getContentLayout()
  {
    return R.layout.fragment_search_game;
  }

  @Override
  public BasePresenter getPresenter()
  {
    // No presenter is used; this fragment makes its requests itself through RetrofitManager.
    return null;
  }
}
