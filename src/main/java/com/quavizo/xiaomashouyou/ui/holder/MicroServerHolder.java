/*
 * Row holder for a game's server-opening list. It shows the server name and its start time
 * formatted as month, day, hour and minute.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.MicroServerInfoBean;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

/**
 * 微端游戏开服列表
 */
public class MicroServerHolder extends BaseHolder<MicroServerInfoBean> {

    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public MicroServerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<MicroServerInfoBean> datas, int position) {
        super.setDatas(datas, position);
        MicroServerInfoBean serverInfoBean = datas.get(position);
        tvServerName.setText(serverInfoBean.getServername());
        // begintime must be numeric seconds; times 1000 gives milliseconds, so 60 becomes 60000.
        // The time is formatted in the device's default time zone.
        tvTime.setText(Utils.formatTimeStamp(Long.parseLong(serverInfoBean.getBegintime()) * 1000, "MM-dd HH:mm"));
    }
}
