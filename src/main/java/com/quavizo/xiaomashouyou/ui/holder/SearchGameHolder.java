/*
 * Binds one GameClientInfoBean to a search-result row that works in one of two modes, picked by a
 * Boolean tagged onto the item view. In add mode a checkbox adds or removes the game for the
 * logged-in user through RetrofitManager calls. Otherwise the icon, button and row area open a
 * detail page chosen by the game's type. init reads the mode and the host fragment from the view
 * tags and setDatas depends on both, so init must run first. The type string also picks the button
 * text, colours and tag label, and for types 2 and 3 the tag opens a dialog built on first use.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameBTDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.GameRecycleDetailFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MicroGameFragment;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchGameHolder extends BaseHolder<GameClientInfoBean> {

    @BindView(R.id.add_checkbox)
    CheckBox addCheckBox;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.home_area)
    LinearLayout homeArea;
    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_game_platform)
    TextView tvGamePlatform;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;

    /**
     * Read from the tag_first tag in init; true shows the checkbox instead of the button. setDatas
     * unboxes it, so a missing tag throws a NullPointerException there.
     */
    Boolean isAddGame;
    /**
     * Host fragment from tag_second, used to start detail pages and to collect the network
     * subscriptions; when null, goGameDetail does nothing.
     */
    BaseFragment fragment;

    /**
     * Built on the first tag tap for a type 2 row and reused for later taps on this holder.
     */
    private CommonDialog recycleDialog;

    private CommonDialog btDialog;

    /**
     * Item bound by the latest setDatas; the network callbacks compare against it to tell whether
     * the row has since been rebound to another game.
     */
    GameClientInfoBean gameClientInfoBean;

    public SearchGameHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs after the CheckBox has already toggled itself, so isChecked is the new state: unchecked
     * asks for removal, checked asks for adding. Before any item is bound nothing is sent.
     */
    @OnClick(R.id.add_checkbox)
    public void onClickCheckBox(View view) {
        CheckBox checkBox = (CheckBox) view;
        if (gameClientInfoBean != null) {
            if (!checkBox.isChecked()) {
                deleteClientGame(checkBox, gameClientInfoBean.getCid());
            } else {
                addClientGame(checkBox, gameClientInfoBean.getCid());
            }
        }
    }

    @Override
    public void init() {
        super.init();
        // Both tags must be set on the view before init; the casts throw ClassCastException if the
        // tagged objects have other types.
        isAddGame = (Boolean) mView.getTag(R.id.tag_first);
        fragment = (BaseFragment) mView.getTag(R.id.tag_second);
    }

    @Override
    public void setDatas(List<GameClientInfoBean> list, int position) {
        super.setDatas(list, position);
        gameClientInfoBean = list.get(position);

        int type = 0;//0：普通游戏     1：折扣游戏       2：回收游戏     3:变态游戏      4 微端游戏

        // In add mode the row is driven only by the checkbox; the other branch wires the icon,
        // button and whole row to the same detail navigation.
        if (isAddGame) {
            addCheckBox.setVisibility(View.VISIBLE);

            btnDiscount.setVisibility(View.GONE);
        } else {
            addCheckBox.setVisibility(View.GONE);

            btnDiscount.setVisibility(View.VISIBLE);

            // Each lambda reads the field gameClientInfoBean when clicked, so after a rebind it
            // opens the newly bound game.
            gameIconIV.setOnClickListener(view -> {
                goGameDetail(fragment, gameClientInfoBean);
            });

            btnDiscount.setOnClickListener(view -> {
                goGameDetail(fragment, gameClientInfoBean);
            });

            homeArea.setOnClickListener(view -> {
                goGameDetail(fragment, gameClientInfoBean);
            });
        }


        // The checkbox mirrors the bean's selected flag, which the add and delete callbacks set to
        // "1" or "0"; anything but "1", including null, shows unchecked.
        if ("1".equals(gameClientInfoBean.getSelected())) {
            addCheckBox.setChecked(true);
        } else {
            addCheckBox.setChecked(false);
        }

        gameIconIV.loadImageDefault(gameClientInfoBean.getGameicon());
        tvGameName.setText(gameClientInfoBean.getGamename());
        tvGameType.setText(gameClientInfoBean.getGenre_name());
        // The size is the raw fsize value plus an M suffix, e.g. 120 becomes 120M; discount rows
        // with client type 3 overwrite this below.
        tvGameSize.setText(gameClientInfoBean.getFsize() + "M");

        // Colour is reset on every bind because the client type 3 branch turns it blue, and a
        // recycled row would otherwise keep that colour.
        tvGameSize.setTextColor(Color.parseColor("#8b8b8b"));
        tvGamePlatform.setText(gameClientInfoBean.getPlat_name());

        // Any exception while resolving the colour is only printed; the platform text is still
        // set.
        try {
            tvGamePlatform.setTextColor(mContext.getResources().getColor(R.color.tab_red));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Cleared first so that only type 2 and 3 rows, which set their own listener below, react
        // to taps on the tag.
        tvTag.setOnClickListener(null);

        // A null or non-numeric type makes parseInt throw; the catch leaves type at 0, which
        // matches no branch below.
        try {
            type = Integer.parseInt(gameClientInfoBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Discount games: the button shows f_pay_discount plus a fixed suffix, so "3.5" becomes
        // "3.5" and that suffix. Client types 1 and 3 pick different button backgrounds, and type
        // 3 also replaces the size text with a fixed label in blue.
        if (type == 1) {
            btnDiscount.setText(gameClientInfoBean.getF_pay_discount() + "折");

            if ("1".equals(gameClientInfoBean.getClient_type())) {
                btnDiscount.setBackgroundResource(R.mipmap.btn_button);
            } else if ("3".equals(gameClientInfoBean.getClient_type())) {

                tvGameSize.setText("手机页游");
                tvGameSize.setTextColor(mContext.getResources().getColor(R.color.color_blue));

                btnDiscount.setBackgroundResource(R.mipmap.btn_button_2);
            }

            // Tag precedence: add mode repeats the discount; otherwise a fixed label appears only
            // when is_first is "1", and the tag is hidden in every other case.
            if (isAddGame) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(gameClientInfoBean.getF_pay_discount() + "折");
            } else if ("1".equals(gameClientInfoBean.getIs_first())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText("首发");
            } else {
                tvTag.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            // Recycle games: recycle_discount plus a percent label, e.g. "30" becomes "30%" and a
            // suffix, on a green button; the tag is always shown and opens the recycle dialog.
            btnDiscount.setText(gameClientInfoBean.getRecycle_discount() + "%回收");
            btnDiscount.setBackgroundResource(R.mipmap.btn_button_green);

            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackgroundResource(R.drawable.bg_shape_green);
            tvTag.setText("可回收");

            tvTag.setOnClickListener(view -> {
                showRecycleDialog();
            });
        } else if (type == 3) {
            // Type 3 rows show a fixed details label on an orange button and a tag that opens
            // showBtDialog.
            btnDiscount.setText("详情");
            btnDiscount.setBackgroundResource(R.mipmap.btn_button_orange);

            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackgroundResource(R.drawable.bg_shape_light_blue);
            tvTag.setText("变态服");

            tvTag.setOnClickListener(view -> {
                showBtDialog();
            });
        } else if (type == 4) {
            // Type 4 rows use the light purple shape for both tag and button, and the tag gets no
            // click listener.
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("微端");
            tvTag.setBackgroundResource(R.drawable.bg_shape_light_purple);

            btnDiscount.setText("查看详情");
            btnDiscount.setBackgroundResource(R.drawable.bg_shape_light_purple);
        }
    }

    /**
     * Opens the detail fragment that matches the bean's type, passing its cid; types 1 to 4 each
     * map to one fragment class. With a null bean or fragment, or any other type (an unparsable
     * one stays at -1), nothing happens.
     */
    public void goGameDetail(BaseFragment fragment, GameClientInfoBean cInfoBean) {
        if (cInfoBean == null || fragment == null) {
            return;
        }

        int type = -1;
        try {
            type = Integer.parseInt(cInfoBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (type) {

            case 1:
                fragment.start(GameDetailFragment.newInstance(cInfoBean.getCid()));
                break;
            case 2:
                fragment.start(GameRecycleDetailFragment.newInstance(cInfoBean.getCid()));
                break;
            case 3:
                fragment.start(GameBTDetailFragment.newInstance(cInfoBean.getCid()));
                break;
            case 4:
                fragment.start(MicroGameFragment.newInstance(cInfoBean.getCid()));
                break;
            default:

                break;
        }
    }


    /**
     * Asks the server to remove gameId for the logged-in user; with no user info nothing is sent
     * and the checkbox keeps the state the tap gave it. The bean is captured now because
     * gameClientInfoBean may point to another item by the time the reply arrives.
     */
    private void deleteClientGame(CompoundButton compoundButton, String gameId) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {

            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            GameClientInfoBean bean = gameClientInfoBean;

            // The request runs on an io thread and the result is delivered on the main thread,
            // where changing the CheckBox and showing toasts is allowed.
            Subscription subscription = RetrofitManager.build().deleteClientGame(username, token, gameId)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        // On success the bean's selected flag is updated too, so a later rebind
                        // shows the same state. A refused delete checks the box again. The box is
                        // left alone once the row shows another game.
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                if (bean == gameClientInfoBean) {
                                    compoundButton.setChecked(false);
                                }
                                UIHelper.showToast("删除游戏成功");
                                bean.setSelected("0");
                            } else {
                                if (bean == gameClientInfoBean) {
                                    compoundButton.setChecked(true);
                                }
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }, throwable -> {
                        // A network or parsing failure only logs and shows the message; the
                        // checkbox is not changed.
                        throwable.printStackTrace();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    });

            // The subscription goes to the fragment through addSubscrebe; with no fragment it is
            // kept nowhere.
            if (fragment != null) {
                fragment.addSubscrebe(subscription);
            }

        }
    }

    /**
     * Mirror of deleteClientGame for adding: success checks the box if the row still shows the
     * captured bean and sets selected to "1", while a refusal unchecks it and shows the server
     * message.
     */
    private void addClientGame(CompoundButton compoundButton, String gameId) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {

            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            GameClientInfoBean bean = gameClientInfoBean;

            Subscription subscription = RetrofitManager.build().addClientGame(username, token, gameId)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        if (baseBean != null) {
                            if (baseBean.isStateOK()) {
                                if (bean == gameClientInfoBean) {
                                    compoundButton.setChecked(true);
                                }
                                UIHelper.showToast("添加游戏成功");
                                bean.setSelected("1");
                            } else {
                                if (bean == gameClientInfoBean) {
                                    compoundButton.setChecked(false);
                                }
                                UIHelper.showToast(baseBean.getMsg());
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        Logger.e("onError:" + throwable.getMessage());
                        UIHelper.showToast(throwable.getMessage());
                    });

            if (fragment != null) {
                fragment.addSubscrebe(subscription);
            }

        }
    }


    /**
     * Builds the dialog once per holder, inflating the layout and rendering the HTML string
     * resource into tv_content, then shows it on every call. The width is the screen width minus
     * 24dp, e.g. a 1080px screen at density 3 gives 1080 - 72 = 1008px.
     */
    private void showRecycleDialog() {
        if (recycleDialog == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_recycle, null);
            recycleDialog = new CommonDialog(mContext, v
                    , ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24)
                    , ViewGroup.LayoutParams.WRAP_CONTENT
                    , Gravity.CENTER);

            TextView tvContent = (TextView) recycleDialog.findViewById(R.id.tv_content);
            tvContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.string_recycler_game)));

            // The confirm button only dismisses; the dialog object is kept for the next tap.
            recycleDialog.findViewById(R.id.btn_confirm).setOnClickListener(v1 -> {
                if (recycleDialog != null && recycleDialog.isShowing()) {
                    recycleDialog.dismiss();
                }
            });
        }
        recycleDialog.show();
    }

    /**
     * Same build-once-then-show pattern as showRecycleDialog, but no content text is set here, so
     * the dialog shows whatever the inflated layout holds.
     */
    private void showBtDialog() {
        if (btDialog == null) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_bt, null);
            btDialog = new CommonDialog(mContext, v
                    , ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24)
                    , ViewGroup.LayoutParams.WRAP_CONTENT
                    , Gravity.CENTER);
            btDialog.findViewById(R.id.btn_confirm).setOnClickListener(v1 -> {
                if (btDialog != null && btDialog.isShowing()) {
                    btDialog.dismiss();
                }
            });
        }
        btDialog.show();
    }


}
