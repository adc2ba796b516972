/*
 * Binds one game-client entry in the user's game list: name, platform label and colour, a two-line
 * type badge, and an action button whose text and style follow the entry's type. init reads the
 * owning fragment from the item view's tag. setDatas consults it for manager mode, which gives the
 * action button a delete style, and goDetail hands it the current entry. Both uses do nothing
 * unless the fragment is a MyNewGameFragment. setDatas must run before a click, since goDetail
 * passes whatever entry was last bound.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.MyNewGameFragment;

import java.util.List;

public class NewMyGameHolder extends BaseHolder<GameClientInfoBean> {
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_client)
    TextView tvGameClient;
    @BindView(R.id.btn_detail)
    TextView btnDetail;
    String gameType;
    /**
     * Raw type codes of the last bound entry; the switch below compares them as strings.
     */
    String client_type;

    GameClientInfoBean gameClientInfoBean;

    BaseFragment fragment;

    public NewMyGameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The tag stored under tag_first must be a BaseFragment or absent. When it is absent, both
        // the delete mode and the click do nothing.
        fragment = (BaseFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<GameClientInfoBean> datas, int position) {
        super.setDatas(datas, position);
        gameClientInfoBean = datas.get(position);

        gameType = gameClientInfoBean.getType();
        client_type = gameClientInfoBean.getClient_type();

        tvGameName.setText(gameClientInfoBean.getGamename());
        tvGameClient.setText(gameClientInfoBean.getPlat_name());
        // plat_color is a colour string Color.parseColor accepts, such as "#RRGGBB"; anything else
        // leaves the colour as it was.
        try {
            tvGameClient.setTextColor(Color.parseColor(gameClientInfoBean.getPlat_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type codes "1" to "4" each set the badge and the button. Any other code changes neither,
        // so a reused row keeps the badge and button it showed for its previous entry.
        switch (gameType) {
            case "1"://折扣
                // For type "1" the badge depends on client_type: "1" gets the discount badge, "3"
                // the H5 badge and any other none.
                if ("1".equals(client_type)) {
                    tvGameType.setText("折扣\n专区");
                    tvGameType.setBackgroundResource(R.drawable.shape_bg_game_discount);
                } else if ("3".equals(client_type)) {
                    tvGameType.setText("手机\n页游");
                    tvGameType.setBackgroundResource(R.drawable.shape_bg_game_h5);
                } else {
                    tvGameType.setText("");
                    tvGameType.setBackgroundResource(0);
                }
                btnDetail.setText("充值");
                btnDetail.setBackgroundResource(R.drawable.btn_shape_game_discount);
                btnDetail.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case "2"://回收
                tvGameType.setText("回收\n专区");
                tvGameType.setBackgroundResource(R.drawable.shape_bg_game_recycle);
                btnDetail.setText("回收");
                btnDetail.setBackgroundResource(R.drawable.btn_shape_game_recycle);
                btnDetail.setTextColor(Color.parseColor("#FFB548"));
                break;
            case "3"://变态
                tvGameType.setText("变态\n专区");
                tvGameType.setBackgroundResource(R.drawable.shape_bg_game_bt);
                btnDetail.setText("详情");
                btnDetail.setBackgroundResource(R.drawable.btn_shape_game_bt);
                btnDetail.setTextColor(Color.parseColor("#4ACE43"));
                break;
            case "4"://微端
                tvGameType.setText("微端\n手游");
                tvGameType.setBackgroundResource(R.drawable.shape_bg_game_h5);
                btnDetail.setText("返金币");
                btnDetail.setBackgroundResource(R.drawable.btn_shape_game_discount);
                btnDetail.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
        // Runs after the switch so that, in manager mode, the delete text, red colour and stroke
        // background override whatever the type set. Outside manager mode the type's button stays
        // as set above.
        if ((fragment != null)&&(fragment instanceof MyNewGameFragment)) {
            boolean isGameManager = ((MyNewGameFragment) fragment).isManager();
            if (isGameManager) {
                btnDetail.setText("删除");
                btnDetail.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                btnDetail.setBackgroundResource(R.drawable.button_shape_stroke_red);
            }
        }
    }

    @OnClick(R.id.btn_detail)
    public void goDetail() {
        // The entry passed is the one from the latest setDatas call on this holder.
        if (null != fragment && (fragment instanceof MyNewGameFragment)) {
            ((MyNewGameFragment) fragment).goClientDetail(gameClientInfoBean);
        }
    }
}
