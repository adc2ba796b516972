/*
 * Binds one game card to a row: the icon, the name, the platform name in the platform's own
 * colour, the recycle rate, and a nested list of the game's items. On each bind it sizes the inner
 * RecyclerView to fit every item at a fixed row height. It also gives that list a fresh adapter of
 * InnerRecyclerCenterHolder rows, handing them the hosting fragment and the game's discount
 * through tags. init must run first, so the fragment from tag_first is ready to pass on.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class RecyclerCenterHolder extends BaseHolder<GameClientInfoBean> {
    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_platform)
    TextView tvGamePlatform;
    @BindView(R.id.tv_recycle_rate)
    TextView tvRecycleRate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    GameClientInfoBean gameClientInfoBean;
    BaseFragment baseFragment;

    public RecyclerCenterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // This is null when the item view has no tag_first, and it is passed on to the inner rows
        // as it is.
        baseFragment = (BaseFragment) mView.getTag(R.id.tag_first);

    }

    @Override
    public void setDatas(List<GameClientInfoBean> list, int position) {
        super.setDatas(list, position);

        gameClientInfoBean = list.get(position);

        gameIconIV.loadImageDefault(gameClientInfoBean.getGameicon());
        tvGameName.setText(gameClientInfoBean.getGamename());
        tvGamePlatform.setText(gameClientInfoBean.getPlat_name());
        // plat_color is a string Color.parseColor accepts, such as "#RRGGBB"; null or other text
        // leaves the colour as it was.
        try {
            tvGamePlatform.setTextColor(Color.parseColor(gameClientInfoBean.getPlat_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The discount is shown followed by a percent sign, so a discount of 85 reads 85%.
        tvRecycleRate.setText(gameClientInfoBean.getRecycle_discount() + "%");

        // With null or empty items, the inner list is emptied and takes no height.
        if(gameClientInfoBean.getItems() != null &&gameClientInfoBean.getItems().size()>0) {
            ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
            int count = gameClientInfoBean.getItems().size();
            // Each inner row gets 56dp, converted to pixels for the screen density; 3 items give
            // 168dp, so the inner list shows every row without scrolling inside the card.
            params.height = SizeUtils.dp2px(mContext, 56) * count;

            mRecyclerView.setLayoutParams(params);

            // reverseLayout is true, so the first item is drawn at the bottom and the last at the
            // top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true);

            mRecyclerView.setLayoutManager(layoutManager);

            // A new adapter on every bind keeps items from a previously bound game out of this
            // card; the fragment and the discount go to the inner rows under tag_first and
            // tag_second.
            BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<>(gameClientInfoBean.getItems(), R.layout.item_inner_recycler_center, InnerRecyclerCenterHolder.class)
                    .setTag(R.id.tag_first, baseFragment)
                    .setTag(R.id.tag_second, gameClientInfoBean.getRecycle_discount());

            mRecyclerView.setAdapter(baseRecyclerAdapter);
        } else {
            mRecyclerView.getLayoutParams().height = 0;
            mRecyclerView.setAdapter(null);
        }


    }
}
