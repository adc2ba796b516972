/*
 * Binds one account application record: the username, a colour-coded status label and the
 * application time. init takes the hosting fragment from the item view's tag_first. setDatas
 * stores the bean that the label's click handler reads, so binding must come before any click.
 * Only a failed application responds to a tap, with a hint bubble from the fragment.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.RecyclerAccountBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

public class RecyclerAccountRecordHolder extends BaseHolder<RecyclerAccountBean> {
    @BindView(R.id.tv_recycle_account)
    TextView tvRecycleAccount;
    @BindView(R.id.tv_account_status)
    TextView tvAccountStatus;
    @BindView(R.id.tv_str_time)
    TextView tvStrTime;

    RecyclerAccountBean accountBean;

    BaseFragment fragment;

    public RecyclerAccountRecordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        fragment = (BaseFragment)mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<RecyclerAccountBean> list, int position) {
        super.setDatas(list, position);
        accountBean = list.get(position);
        // Even positions get light grey and odd ones white, so adjacent rows alternate.
        if(position % 2 == 0){
            itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }else if(position % 2 == 1){
            itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        tvRecycleAccount.setText(accountBean.getPlat_username());
        // Codes other than "1", "2" and "10" leave the label as an earlier bind left it.
        switch (accountBean.getStatus()) {
            case "1": {
                tvAccountStatus.setText("申请中");
                tvAccountStatus.setTextColor(Color.parseColor("#FF5151"));
                break;
            }
            case "2": {
                tvAccountStatus.setText("申请失败 >");
                tvAccountStatus.setTextColor(Color.parseColor("#999999"));
                break;
            }
            case "10": {
                tvAccountStatus.setText("申请通过");
                tvAccountStatus.setTextColor(Color.parseColor("#1B1B1B"));
                break;
            }
        }

        // apply_time holds whole seconds as text; it is parsed and multiplied by 1000 to get
        // milliseconds, so "1500000000" becomes 1500000000000, and the pattern puts the date and
        // the time on two lines.
        tvStrTime.setText(Utils.formatTimeStamp(Long.parseLong(accountBean.getApply_time()) * 1000, "yyyy-MM-dd\nHH:mm:ss"));

    }

    @OnClick({R.id.tv_account_status})
    public void accountStatus(){
        switch (accountBean.getStatus()) {
            case "1": {
                break;
            }
            // The hint asks the user to download the game and register a new account from its
            // login box.
            case "2": {
                if (fragment != null) {
                    fragment.showFloatView("下载游戏，在登陆框上注册新的游戏账号",tvAccountStatus);
                }
                break;
            }
            case "10": {
                break;
            }
        }
    }
}
