/*
 * Renders one GameClientInfoBean as a game list row whose button, tag and secondary line depend on
 * the bean's numeric type, and turns taps into navigation or info dialogs. init takes a
 * GameChildCenterFragment from the row view's tag_first tag; setDatas stores the bean and repaints
 * the row; taps on the icon, the button or home_area pass that bean to goGameDetail. For types 2
 * and 3 the tag opens a rules dialog that is built once per holder.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.GameChildCenterFragment;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class GameClientHolder extends BaseHolder<GameClientInfoBean> {

    @BindView(R.id.tv_game_name)
    TextView tvGameName;//游戏名

    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;


    @BindView(R.id.tv_game_platform)
    TextView tvGamePlatform;//游戏平台
    @BindView(R.id.tv_game_type)
    TextView tvGameType;//游戏类型
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;//游戏大小

    @BindView(R.id.text_description)
    TextView textDescription;


    @BindView(R.id.btn_discount)
    Button btnDiscount;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.layout_game_platform)
    View layoutGamePlatform;
    @BindView(R.id.tv_bt_description)
    TextView tvBtDescription;


    GameChildCenterFragment fragment;

    /**
     * Created on first use by showRecycleDialog or showBtDialog and kept, so later taps reuse the
     * same dialog.
     */
    private CommonDialog recycleDialog;
    private CommonDialog btDialog;

    /**
     * Bound to three views; it forwards whatever bean the last setDatas stored, or null before the
     * first bind, and does nothing without a tagged fragment.
     */
    @OnClick({R.id.home_area, R.id.gameIconIV, R.id.btn_discount})
    public void goGameDetail() {
        if (fragment != null) {
            fragment.goGameDetail(gameClientInfoBean);
        }
    }

    GameClientInfoBean gameClientInfoBean;

    public GameClientHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void init() {
        super.init();
        // The tag must hold a GameChildCenterFragment or be absent; any other object makes the
        // cast throw ClassCastException.
        fragment = (GameChildCenterFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<GameClientInfoBean> mDataList, int position) {
        super.setDatas(mDataList, position);
        gameClientInfoBean = mDataList.get(position);

        gameIconIV.loadImageDefault(gameClientInfoBean.getGameicon());

        tvGameName.setText(gameClientInfoBean.getGamename());
        tvGameType.setText(gameClientInfoBean.getGenre_name());
        tvGamePlatform.setText(gameClientInfoBean.getPlat_name());
        // fsize gets an M suffix, e.g. 120 becomes 120M; text and colour are reset on each bind
        // because the type 1 / client_type 3 branch overwrites both.
        tvGameSize.setText(gameClientInfoBean.getFsize() + "M");
        tvGameSize.setTextColor(Color.parseColor("#8b8b8b"));

        // Color.parseColor throws on a null or malformed value; catching it lets the row still
        // bind, and the platform text then keeps its previous colour.
        try {
            tvGamePlatform.setTextColor(Color.parseColor(gameClientInfoBean.getPlat_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Holders are reused, so these lines undo what the type 3 branch changes (hidden platform
        // line, visible BT text, tag listener) before this bean's branch runs.
        layoutGamePlatform.setVisibility(View.VISIBLE);
        tvBtDescription.setVisibility(View.GONE);
        tvTag.setOnClickListener(null);
        int gameType = 0;
        // A null or non-numeric type leaves gameType at 0, which matches no branch below, so
        // btnDiscount, tvTag and textDescription keep whatever an earlier bind set.
        try {
            gameType = Integer.parseInt(gameClientInfoBean.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1 默认折扣 2 回收 3 BT   4 微端
        if (gameType == 1) {
            textDescription.setText(gameClientInfoBean.getGameintro());
            // e.g. an f_pay_discount of 3.5 shows as 3.5折 on the btn_button background.
            btnDiscount.setText(gameClientInfoBean.getF_pay_discount() + "折");

            btnDiscount.setBackgroundResource(R.mipmap.btn_button);

            // client_type 1 keeps btn_button; client_type 3 also replaces the size text with 手机页游
            // in color_blue and switches to btn_button_2; other values change nothing further.
            if("1".equals(gameClientInfoBean.getClient_type())){
                btnDiscount.setBackgroundResource(R.mipmap.btn_button);
            }else if("3".equals(gameClientInfoBean.getClient_type())){
                tvGameSize.setText("手机页游");
                tvGameSize.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                btnDiscount.setBackgroundResource(R.mipmap.btn_button_2);
            }

            if ("1".equals(gameClientInfoBean.getIs_first())) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(R.drawable.bg_shape_yellow);
                tvTag.setText("首发");
            } else {
                tvTag.setVisibility(View.GONE);
            }
        } else if (gameType == 2) {
            // e.g. a recycle_discount of 80 shows 80%回收; the tag becomes tappable and opens the
            // recycle rules.
            btnDiscount.setText(gameClientInfoBean.getRecycle_discount() + "%回收");
            btnDiscount.setBackgroundResource(R.mipmap.btn_button_green);

            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackgroundResource(R.drawable.bg_shape_green);
            tvTag.setText("可回收");
            tvTag.setOnClickListener(view -> showRecycleDialog());
        } else if (gameType == 3) {
            // Type 3 swaps the platform line for the bt_benefit text and makes the tag open the BT
            // rules dialog.
            btnDiscount.setText("详情");
            btnDiscount.setBackgroundResource(R.mipmap.btn_button_orange);

            tvTag.setVisibility(View.VISIBLE);
            tvTag.setBackgroundResource(R.drawable.bg_shape_light_blue);
            tvTag.setText("变态服");

            layoutGamePlatform.setVisibility(View.GONE);
            tvBtDescription.setVisibility(View.VISIBLE);
            tvBtDescription.setText(gameClientInfoBean.getBt_benefit());

            tvTag.setOnClickListener(view -> showBtDialog());
        } else if (gameType == 4) {
            // Type 4 leaves textDescription untouched, and the tag has no listener because it was
            // cleared above.
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("微端");
            tvTag.setBackgroundResource(R.drawable.bg_shape_light_purple);

            btnDiscount.setText("查看详情");
            btnDiscount.setBackgroundResource(R.drawable.bg_shape_light_purple);
        }

    }

    /**
     * 游戏回收规则
     */
    private void showRecycleDialog() {
        if (recycleDialog == null) {
            // Sized to the screen width less SizeUtils.dp2px(mContext, 24) and centred; tv_content
            // gets the string_recycler_game resource parsed as HTML.
            recycleDialog = new CommonDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_recycle, null), ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            TextView tvContent = (TextView) recycleDialog.findViewById(R.id.tv_content);
            tvContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.string_recycler_game)));

            recycleDialog.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                if (recycleDialog != null && recycleDialog.isShowing()) {
                    recycleDialog.dismiss();
                }
            });
        }
        recycleDialog.show();
    }

    /**
     * 变态服说明
     */
    private void showBtDialog() {
        // Built lazily once per holder like the recycle dialog, but only the confirm handler is
        // set here.
        if (btDialog == null) {
            btDialog = new CommonDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_bt, null), ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            btDialog.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                if (btDialog != null && btDialog.isShowing()) {
                    btDialog.dismiss();
                }
            });
        }
        btDialog.show();
    }
}
