/*
 * Binds one game row. setDatas first writes the common fields and hides the tag and platform
 * views. A switch on the game's type then overrides the button text and background, the
 * description, the size and the tag for each kind. Because a recycled holder keeps the state of
 * its previous row, the reset must come before the switch. Clicking the icon or the button passes
 * the current game to a HotGameRankFragment stored in the row view's tag, if one is there.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.HotGameRankFragment;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.List;

/**
 * 手游列表行, 与 HomePageMobileAdapter 的行相同: 1普通，2可回收，3变态服，4微端
 */
public class MoblieGameHolder extends BaseHolder<GameInfoBean> {
    @BindView(R.id.home_area)
    LinearLayout homeArea;
    @BindView(R.id.gameIconIV)
    RoundImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.btn_discount)
    Button btnDiscount;
    @BindView(R.id.layout_game_platform)
    LinearLayout layoutGamePlatform;

    /**
     * The current row's game. Each setDatas call replaces it, and goGameDetail reads it.
     */
    GameInfoBean gameInfoBean;

    public MoblieGameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<GameInfoBean> datas, int position) {
        super.setDatas(datas, position);
        gameInfoBean = datas.get(position);
        // Always hidden; no branch makes it visible.
        layoutGamePlatform.setVisibility(View.GONE);
        gameIconIV.loadImageDefault(gameInfoBean.getGameicon());
        tvGameName.setText(gameInfoBean.getGamename());
        textDescription.setText(gameInfoBean.getGameintro());
        tvGameType.setText(gameInfoBean.getGenre_name());
        tvGameSize.setText(gameInfoBean.getA_size() + "M");
        btnDiscount.setText(gameInfoBean.getA_min_discount() + "折");
        // Hidden before the switch so a recycled row does not keep the tag of a previous game.
        // Only showTag makes it visible again.
        tvTag.setVisibility(View.GONE);
        // String.valueOf lets the switch compare strings whatever type getType returns. Values
        // other than 1 to 4 keep the common texts and leave the button background as it was.
        switch (String.valueOf(gameInfoBean.getType())) {
            case "1":
                btnDiscount.setBackgroundResource(R.mipmap.btn_button);
                // Type 1 shows the 首发 tag only when is_first equals the string 1.
                if ("1".equals(gameInfoBean.getIs_first())) {
                    showTag("首发", R.drawable.bg_shape_yellow);
                }
                break;
            case "2":
                // Replaces the discount text with the recycle rate, so a recycle_discount of 80
                // shows 80%回收.
                btnDiscount.setText(gameInfoBean.getRecycle_discount() + "%回收");
                btnDiscount.setBackgroundResource(R.mipmap.btn_button_green);
                showTag("可回收", R.drawable.bg_shape_green);
                break;
            case "3":
                btnDiscount.setText("详情");
                btnDiscount.setBackgroundResource(R.mipmap.btn_button_orange);
                // Type 3 shows the BT benefit text in place of the game intro.
                textDescription.setText(gameInfoBean.getBt_benefit());
                showTag("变态服", R.drawable.bg_shape_light_blue);
                break;
            case "4":
                showTag("微端", R.drawable.bg_shape_light_purple);
                // Type 4 shows fsize in place of a_size, e.g. 120M.
                tvGameSize.setText(gameInfoBean.getFsize() + "M");
                btnDiscount.setText("查看详情");
                btnDiscount.setBackgroundResource(R.drawable.bg_shape_light_purple);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the tag visible with the given text and background resource. It is used only by the
     * switch branches.
     */
    private void showTag(String text, int background) {
        tvTag.setVisibility(View.VISIBLE);
        tvTag.setText(text);
        tvTag.setBackgroundResource(background);
    }

    @OnClick({R.id.gameIconIV, R.id.btn_discount})
    public void goGameDetail() {
        // The tag under tag_first is set outside this holder. With no tag, or an object of any
        // other type, the click does nothing.
        Object fragment = mView.getTag(R.id.tag_first);
        if (fragment instanceof HotGameRankFragment) {
            ((HotGameRankFragment) fragment).goGameDetail(gameInfoBean);
        }
    }
}
