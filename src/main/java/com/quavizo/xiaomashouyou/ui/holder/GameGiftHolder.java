/*
 * Shows one gift card in a list and lets the user claim it. init reads the hosting game-detail
 * fragment from the item view's tag. setDatas fills in the name, the content, a progress bar and
 * the percentage of cards still left. The receive click passes the bound bean back to that
 * fragment.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.CardInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.AbstractGameDetailFragment;

import java.util.List;

public class GameGiftHolder extends BaseHolder<CardInfoBean> {

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_content)
    TextView tvCardContent;
    @BindView(R.id.tv_left_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_card_cost)
    TextView tvCardCost;
    @BindView(R.id.gift_progressBar)
    ProgressBar giftProgressBar;

    /**
     * Holds the bean from the latest setDatas call, so a reused holder sends the entry it shows
     * now.
     */
    CardInfoBean cardInfoBean;
    AbstractGameDetailFragment fragment;
    public GameGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // A tag of another type throws ClassCastException. An absent tag leaves fragment null, and
        // then clicks do nothing.
        fragment = (AbstractGameDetailFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<CardInfoBean> datas, int position) {
        super.setDatas(datas, position);
        cardInfoBean = datas.get(position);
        tvCardName.setText(cardInfoBean.getPlat_cardname());
        tvCardContent.setText(cardInfoBean.getCardcontent());

        // Both counts arrive as strings, and a non-numeric one throws NumberFormatException.
        int total=Integer.parseInt(cardInfoBean.getCardcountall());
        int receiveNum=Integer.parseInt(cardInfoBean.getCardcountget());
        int remain = total-receiveNum;
        giftProgressBar.setMax(total);
        giftProgressBar.setProgress(remain);
        if (total==0){
            tvPercentage.setText("0%");
        }else{
            // Integer division truncates. With total 3 and received 1, remain is 2 and 200/3 = 66,
            // so the label reads 66%.
            int percentage=remain*100/total;//剩余百分比
            tvPercentage.setText(percentage+"%");
        }

        tvCardCost.setText("免费");
    }

    @OnClick(R.id.btn_receive)
    public void btnReceive(){
        if (fragment!=null){
            fragment.showBtnReceive(cardInfoBean);
        }
    }
}
