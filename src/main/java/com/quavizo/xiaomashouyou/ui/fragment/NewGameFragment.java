/*
 * Shows two tabs of games in a list with pinned section headers: upcoming games, which can be
 * booked, and newly listed games. Each tab click fetches its list through Retrofit and RxJava. A
 * successful answer is flattened into the shared itemList, one SECTION header per group followed
 * by its ITEM rows, and a single SimpleAdapter that is created on the first merge draws that list.
 * Booking or cancelling a trailer row calls the server, then flips the bean's appointment flag in
 * place and redraws. The fragment observes the user-info singleton from bindView until onDestroy,
 * and reloads the trailer tab when notified.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.model.bean.TrailerGame;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.widget.PinnedSectionListView;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新游预告Fragment
 */
public class NewGameFragment extends BaseFragment implements View.OnClickListener, Observer {

    /**
     * NewGameFragment_ViewBinding assigns these three fields from the inflated layout and sets
     * them back to null in unbind.
     */
    @BindView(R.id.listView)
    PinnedSectionListView listView;
    @BindView(R.id.tab_new_game_trailer)
    RadioButton tabNewGameTrailer;
    @BindView(R.id.tab_new_game_shelves)
    RadioButton tabNewGameShelves;

    /**
     * Stays null until the first successful merge creates it. The appointment callbacks only run
     * from a drawn row, so by then the adapter exists.
     */
    SimpleAdapter mSimpleAdapter;


    /**
     * Both tabs share this list, and the adapter holds the same reference. Each merge clears and
     * refills it in place instead of replacing it, so notifyDataSetChanged is enough for the
     * adapter to see the new rows.
     */
    List<Item> itemList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_new_game;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        listView.setFastScrollEnabled(false);
        tabNewGameTrailer.setOnClickListener(this);
        tabNewGameShelves.setOnClickListener(this);
        // Checks the trailer tab and fires onClick, which starts the first load. The trailer list
        // is therefore the initial content.
        tabNewGameTrailer.performClick();
        // The model calls update on this fragment when it notifies its observers.
        UserInfoModle.getInstance().addObserver(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is a singleton that outlives this fragment. Without removing itself here, the
        // fragment would keep being called back and would start requests after it is destroyed.
        UserInfoModle.getInstance().deleteObserver(this);
    }

    @Override
    public void onClick(View v) {
        // Every click refetches, including a click on the tab that is already checked.
        switch (v.getId()) {
            case R.id.tab_new_game_trailer:
                getMyNewGameList();
                break;
            case R.id.tab_new_game_shelves:
                getNewOnlineGameList();
                break;
            default:
                break;
        }
    }

    /**
     * 获取我的新游
     */
    private void getMyNewGameList() {
        // With no logged-in user the map stays empty, and the request goes out without username or
        // token.
        Map<String, String> params = new TreeMap<>();
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            params.put("username", username);
            params.put("token", token);
        }
        // The first subscribeOn moves the network call onto the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and with it loading(), run on the main
        // thread. observeOn delivers the result and any error on the main thread so the callbacks
        // can touch views.
        addSubscrebe(RetrofitManager.build().getMyNewGameList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseBean<List<TrailerGame<TrailerGame.TrailerGameInfoBean>>> listBaseBean) -> {
                    // The spinner is hidden before the tab check, so it also closes when the
                    // answer is thrown away.
                    loadingComplete();
                    // A late answer for the tab no longer picked would fill the shared list.
                    if (listBaseBean != null && tabNewGameTrailer.isChecked()) {
                        if (listBaseBean.isStateOK()) {
                            // A null data list gives an empty itemList and an empty screen.
                            mergeData(listBaseBean.getData());
                        } else {
                            UIHelper.showToast(listBaseBean.getMsg());
                        }
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }

    /**
     * 拼装数据
     */
    private void mergeData(List<TrailerGame<TrailerGame.TrailerGameInfoBean>> dataBeanList) {
        // Example: groups A with two games and B with one become [SECTION A, ITEM, ITEM, SECTION
        // B, ITEM], five rows. Each header is built from the group's getDc value.
        itemList.clear();
        if (dataBeanList != null) {
            for (TrailerGame trailerGame : dataBeanList) {
                itemList.add(new Item(Item.SECTION, trailerGame.getDc()));
                for (int i = 0; i < trailerGame.getList().size(); i++) {
                    itemList.add(new Item(Item.ITEM, trailerGame.getList().get(i)));
                }
            }
        }
        // Only the first merge creates the adapter and attaches it; later merges reuse it and just
        // notify.
        if (mSimpleAdapter == null) {
            mSimpleAdapter = new SimpleAdapter(_mActivity, itemList);
            listView.setAdapter(mSimpleAdapter);
        }
        mSimpleAdapter.notifyDataSetChanged();
    }

    /**
     * 拼装数据
     */
    private void mergeDataNew(List<TrailerGame<GameClientInfoBean>> dataBeanList) {
        // Flattens the same way as mergeData, but here the rows hold GameClientInfoBean. getView
        // tells the two kinds apart with instanceof.
        itemList.clear();
        if (dataBeanList != null) {
            for (TrailerGame trailerGame : dataBeanList) {
                itemList.add(new Item(Item.SECTION, trailerGame.getDc()));
                for (int i = 0; i < trailerGame.getList().size(); i++) {
                    itemList.add(new Item(Item.ITEM, trailerGame.getList().get(i)));
                }
            }
        }
        if (mSimpleAdapter == null) {
            mSimpleAdapter = new SimpleAdapter(_mActivity, itemList);
            listView.setAdapter(mSimpleAdapter);
        }
        mSimpleAdapter.notifyDataSetChanged();
    }

    /**
     * 获取新游上架数据
     */
    private void getNewOnlineGameList() {
        // Unlike the trailer request, this one sends no user data.
        addSubscrebe(RetrofitManager.build().getNewOnlineGameList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseBean<List<TrailerGame<GameClientInfoBean>>> listBaseBean) -> {
                    loadingComplete();
                    // Drops an answer that arrives after the user has switched back to the trailer
                    // tab, so it cannot overwrite the trailer rows in the shared list.
                    if (listBaseBean != null && tabNewGameShelves.isChecked()) {
                        if (listBaseBean.isStateOK()) {
                            mergeDataNew(listBaseBean.getData());
                        } else {
                            UIHelper.showToast(listBaseBean.getMsg());
                        }
                    }
                }, (Throwable throwable) -> {
                    throwable.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + throwable.getMessage());
                    UIHelper.showToast(throwable.getMessage());
                }));
    }


    /**
     * 新游预告预约
     */
    private void appointmentNewGame(TrailerGame.TrailerGameInfoBean dataBean) {
        // Does nothing when no user is logged in. The row click has already passed checkLogin
        // before it gets here.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().appointmentNewGame(username, token, dataBean.getGameid())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> loading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BaseBean baseBean) -> {
                        loadingComplete();
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                // Sets the flag locally and redraws, so the button shows the
                                // booked state without reloading the list. The row's click handler
                                // reads this flag, so the next tap cancels.
                                dataBean.setAppointment(1);
                                mSimpleAdapter.notifyDataSetChanged();
                                Toast toast = Toast.makeText(_mActivity, "预约成功！游戏上线后，会发送消息给您噢。", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }, (Throwable throwable) -> {
                        throwable.printStackTrace();
                        loadingComplete();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }));
        }
    }

    /**
     * 新游预告取消预约
     */
    private void cancelAppointmentNewGame(TrailerGame.TrailerGameInfoBean dataBean) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().cancelAppointmentNewGame(username, token, dataBean.getGameid())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> loading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((BaseBean baseBean) -> {
                        loadingComplete();
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                UIHelper.showToast("取消预约成功");
                                // Resets the flag to 0, so the row shows the booking button again
                                // and the next tap books.
                                dataBean.setAppointment(0);
                                mSimpleAdapter.notifyDataSetChanged();
                            } else {
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }, (Throwable throwable) -> {
                        throwable.printStackTrace();
                        loadingComplete();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    }));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only the trailer request sends the user's credentials, so only that tab is reloaded when
        // the user info changes.
        if (tabNewGameTrailer.isChecked()) {
            getMyNewGameList();
        }
    }

    /**
     * Opens the detail screen that matches the game's type code, using the game's cid.
     */
    public void goGameDetail(GameClientInfoBean dataBean) {
        if (dataBean == null) {
            return;
        }
        // A null or non-numeric type fails to parse and leaves 0, which falls to default and opens
        // nothing. Example: type "3" parses to 3 and opens GameBTDetailFragment.
        int type = 0;
        try {
            type = Integer.parseInt(dataBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (type) {
            case 1:
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailFragment.newInstance(dataBean.getCid()));
                break;
            case 2://回收游戏
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameRecycleDetailFragment.newInstance(dataBean.getCid()));
                break;
            case 3://bt游戏
                FragmentHolderActivity.startFragmentInActivity(_mActivity, GameBTDetailFragment.newInstance(dataBean.getCid()));
                break;
            case 4://微游戏
                FragmentHolderActivity.startFragmentInActivity(_mActivity, MicroGameFragment.newInstance(dataBean.getCid()));
                break;
            default:
                break;
        }
    }


    /**
     * 数据结构
     *
     * @param <T>
     */
    static class Item<T> {
        /**
         * SECTION is 1 and ITEM is 0. getItemViewType returns this value directly, and it stays
         * inside the range 0 to getViewTypeCount()-1 that ListView requires.
         */
        public final int type;
        public final static int SECTION = 1;
        public final static int ITEM = 0;
        public final static int ITEM2 = 0;

        /**
         * Game rows fill only t, and header rows fill only text. toString therefore returns null
         * for a game row.
         */
        public T t;
        public String text;

        public Item(int type, T t) {
            this.type = type;
            this.t = t;
        }

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public T getT() {
            return t;
        }
    }

    /**
     * 适配器
     */
    class SimpleAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        Activity mContext;
        List<Item> list;

        /**
         * Keeps the caller's list by reference, so changes the merges make to itemList show up
         * here.
         */
        public SimpleAdapter(Activity context, List<Item> adapterList) {
            this.list = adapterList;
            this.mContext = context;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            // One type for section headers and one for game rows, matching Item.SECTION and
            // Item.ITEM.
            return 2;
        }

        /**
         * PinnedSectionListView keeps a row of this type stuck to the top while its group scrolls
         * past.
         */
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == Item.SECTION;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (isItemViewTypePinned(getItemViewType(position))) {
                // Header rows are inflated fresh on every call, and convertView is ignored.
                convertView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_section, null);
                TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                tvDate.setText(list.get(position).toString());
            } else {
                ViewHolder holder = null;
                // ListView hands back only views of the same view type, so a recycled convertView
                // here is always a game row carrying a ViewHolder tag.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(_mActivity).inflate(R.layout.item_common_game_list, null);
                    holder.gameIconIV = convertView.findViewById(R.id.gameIconIV);
                    holder.tvGameName = convertView.findViewById(R.id.tv_game_name);
                    holder.tvTag = convertView.findViewById(R.id.tv_tag);
                    holder.llLayoutRatingbar = convertView.findViewById(R.id.ll_layout_ratingbar);
                    holder.llLayoutMid1 = convertView.findViewById(R.id.ll_layout_mid_1);
                    holder.textDescription = convertView.findViewById(R.id.text_description);
                    holder.btnDiscount = convertView.findViewById(R.id.btn_discount);
                    holder.tvAppointment = convertView.findViewById(R.id.tv_appointment);
                    holder.homeArea = convertView.findViewById(R.id.home_area);

                    holder.tvGamePlatform = convertView.findViewById(R.id.tv_game_platform);
                    holder.tvGameType = convertView.findViewById(R.id.tv_game_type);
                    holder.tvGameSize = convertView.findViewById(R.id.tv_game_size);
                    holder.flXtb = convertView.findViewById(R.id.fl_xtb);
                    holder.llDescription = convertView.findViewById(R.id.ll_description);

                    holder.layoutGamePlatform = convertView.findViewById(R.id.layout_game_platform);
                    holder.rootView = convertView.findViewById(R.id.rootView);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Both bean kinds share one row layout. Each branch sets the visibility of the
                // parts it toggles, because a recycled view may still show the other kind's state.
                if (list.get(position).getT() instanceof TrailerGame.TrailerGameInfoBean) {
                    final TrailerGame.TrailerGameInfoBean dataBean = (TrailerGame.TrailerGameInfoBean) list.get(position).getT();
                    holder.gameIconIV.loadImageDefault(dataBean.getGameicon());
                    holder.tvGameName.setText(dataBean.getGamename());
                    holder.tvTag.setVisibility(View.GONE);
                    holder.llLayoutRatingbar.setVisibility(View.VISIBLE);
                    holder.llLayoutMid1.setVisibility(View.GONE);
                    holder.textDescription.setText(dataBean.getGameintro());
                    holder.btnDiscount.setVisibility(View.GONE);
                    holder.tvAppointment.setVisibility(View.VISIBLE);
                    holder.llDescription.setVisibility(View.VISIBLE);
                    holder.layoutGamePlatform.setVisibility(View.GONE);
                    holder.rootView.setBackgroundColor(NewGameFragment.this._mActivity.getResources().getColor(R.color.white));
                    // 0 shows the outlined "预约" button and 1 shows the filled "已预约" button. Any
                    // other value sets neither style.
                    if (dataBean.getAppointment() == 0) {
                        holder.tvAppointment.setText("预约");
                        holder.tvAppointment.setBackgroundResource(R.drawable.button_shape_stroke_red);
                        holder.tvAppointment.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                    } else if (1 == dataBean.getAppointment()) {
                        holder.tvAppointment.setText("已预约");
                        holder.tvAppointment.setBackgroundResource(R.drawable.bg_shape_red);
                        holder.tvAppointment.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                    // Removes the detail listeners a recycled listed-game row may carry, so
                    // tapping this trailer row opens nothing.
                    holder.homeArea.setOnClickListener(null);
                    holder.gameIconIV.setOnClickListener(null);
                    // The flag is read at click time, not when the row is bound. After a
                    // successful booking sets it to 1, the same button cancels.
                    holder.tvAppointment.setOnClickListener(v -> {
                        if (checkLogin()) {
                            if (dataBean.getAppointment() == 0) {
                                appointmentNewGame(dataBean);
                            } else if (1 == dataBean.getAppointment()) {
                                cancelAppointmentNewGame(dataBean);
                            }
                        }
                    });
                } else if (list.get(position).getT() instanceof GameClientInfoBean) {
                    final GameClientInfoBean dataBean = (GameClientInfoBean) list.get(position).getT();
                    holder.gameIconIV.loadImageDefault(dataBean.getGameicon());
                    holder.tvGameName.setText(dataBean.getGamename());
                    holder.textDescription.setText(dataBean.getGameintro());
                    holder.llLayoutRatingbar.setVisibility(View.GONE);
                    holder.llLayoutMid1.setVisibility(View.VISIBLE);

                    holder.tvTag.setVisibility(View.GONE);
                    holder.tvTag.setBackgroundResource(R.drawable.bg_shape_red);
                    holder.tvTag.setText(dataBean.getF_pay_discount() + "折");

                    String plat_name = dataBean.getPlat_name();
                    holder.tvGamePlatform.setText(plat_name);
                    // plat_color is a string Color.parseColor accepts, such as "#RRGGBB".
                    // Anything else leaves the colour as it was.
                    try {
                        holder.tvGamePlatform.setTextColor(Color.parseColor(dataBean.getPlat_color()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.tvGameType.setText(dataBean.getGenre_name());
                    // Example: an fsize of 120 shows "120M".
                    holder.tvGameSize.setText(dataBean.getFsize() + "M");
                    // The discount label is for type 1 games; types 2 to 4 replace it below.
                    holder.btnDiscount.setText(dataBean.getF_pay_discount() + "折");
                    // Type 1 styles the row by client_type. Client type "3" replaces the size text
                    // with "手机页游" shown in blue.
                    if ("1".equals(dataBean.getType())) {
                        if ("1".equals(dataBean.getClient_type())) {
                            holder.tvGameSize.setTextColor(Color.parseColor("#8b8b8b"));
                            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button);
                        } else if ("3".equals(dataBean.getClient_type())) {
                            holder.tvGameSize.setText("手机页游");
                            holder.tvGameSize.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button_2);
                        }
                    } else if ("2".equals(dataBean.getType())) {
                        // Example: a recycle_discount of 30 shows "30%回收".
                        holder.btnDiscount.setText(dataBean.getRecycle_discount() + "%回收");
                        holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button_green);
                    } else if ("3".equals(dataBean.getType())) {
                        holder.btnDiscount.setText("详情");
                        holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button_orange);
                    } else if ("4".equals(dataBean.getType())) {
                        holder.btnDiscount.setText("查看详情");
                        holder.btnDiscount.setBackgroundResource(R.drawable.bg_shape_light_purple);
                    }
                    // Shows the action button and the platform line, and hides the trailer-only
                    // parts.
                    holder.btnDiscount.setVisibility(View.VISIBLE);
                    holder.tvAppointment.setVisibility(View.GONE);
                    holder.flXtb.setVisibility(View.GONE);
                    holder.llDescription.setVisibility(View.GONE);
                    holder.layoutGamePlatform.setVisibility(View.VISIBLE);
                    // The row area, the icon and the action button all open the same detail
                    // screen.
                    holder.homeArea.setOnClickListener(v -> goGameDetail(dataBean));
                    holder.gameIconIV.setOnClickListener(v -> goGameDetail(dataBean));
                    holder.btnDiscount.setOnClickListener(v -> goGameDetail(dataBean));
                }
            }
            return convertView;
        }
    }

    /**
     * 优化的ViewHolder
     */
    static class ViewHolder {
        /**
         * Holds the child views looked up once when a game row is inflated. It is stored as the
         * row's tag, so recycled rows skip the findViewById calls.
         */
        private View rootView;
        private RoundImageView gameIconIV;
        private TextView tvGameName;
        private TextView tvTag;
        private LinearLayout llLayoutRatingbar;
        private LinearLayout llLayoutMid1;
        private TextView textDescription;
        private Button btnDiscount;
        private Button tvAppointment;
        private LinearLayout homeArea;

        private TextView tvGamePlatform;
        private TextView tvGameType;
        private TextView tvGameSize;
        private FrameLayout flXtb;
        private View llDescription;
        private View layoutGamePlatform;

    }


    @Override
    protected String getBaseFragmentTag() {
        // Tag string returned to BaseFragment.
        return "新游预告";
    }
}
