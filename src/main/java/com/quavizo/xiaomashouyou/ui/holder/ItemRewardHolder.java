/*
 * Row holder for invite rewards. It shows the invited friend's masked username, their registration
 * date and the reward total, all taken from the item at the given position.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.InviteInfoBean;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

/**
 * 邀请奖励: 好友、注册时间、奖励
 */
public class ItemRewardHolder extends BaseHolder<InviteInfoBean.ItemInviteBean> {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_regtime)
    TextView tvRegtime;
    @BindView(R.id.tv_invite_total)
    TextView tvInviteTotal;

    public ItemRewardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<InviteInfoBean.ItemInviteBean> datas, int position) {
        super.setDatas(datas, position);
        InviteInfoBean.ItemInviteBean bean = datas.get(position);
        // Usernames of 11 or more characters have characters 4 to 7 masked, so 12345678901 becomes
        // 123****8901. Shorter or empty names are shown unchanged.
        tvUsername.setText(Utils.hideTelNum(bean.getUsername()));
        // regtime is a string of seconds; multiplying by 1000 gives the milliseconds
        // formatTimeStamp needs, so 90 becomes 90000. Long.parseLong throws on null or non-numeric
        // text.
        tvRegtime.setText(Utils.formatTimeStamp(Long.parseLong(bean.getRegtime()) * 1000, "yyyy-MM-dd"));
        tvInviteTotal.setText(bean.getInvite_total());
    }
}
