/*
 * Shows one server-opening entry: its server name and its start time, formatted as month-day
 * hour:minute.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

/**
 * 游戏开服列表
 */
public class GameServerHolder extends BaseHolder<ClientDetailInfoBean.ServerlistBean> {

    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.tv_time)
    TextView tvTime;

    ClientDetailInfoBean.ServerlistBean serverlistBean;

    public GameServerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<ClientDetailInfoBean.ServerlistBean> datas, int position) {
        super.setDatas(datas, position);
        serverlistBean=datas.get(position);
        tvServer.setText(serverlistBean.getServername());
        // begintime is a string of seconds, and multiplying by 1000 turns it into milliseconds, so
        // "120" becomes 120000 before formatting with the MM-dd HH:mm pattern. A non-numeric value
        // throws NumberFormatException.
        tvTime.setText(Utils.formatTimeStamp(Long.parseLong(serverlistBean.getBegintime())*1000,"MM-dd HH:mm"));
    }
}
