/*
 * Binds one account application to a row: the platform username, and a status label whose text and
 * colour follow the status code. init takes the hosting fragment and a Handler from the item
 * view's tags. setDatas stores the bean that the click handler reads, so a bind must come before
 * any tap. Tapping the label of a failed application asks the fragment for a hint bubble anchored
 * on that label.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.RecyclerAccountBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;

import java.util.List;

public class RecyclerAccountHolder extends BaseHolder<RecyclerAccountBean> {
    private static final int countTime120 = 120;
    private static final int countTime180 = 180;

    @BindView(R.id.tv_recycle_account)
    TextView tvRecycleAccount;
    @BindView(R.id.tv_account_status)
    TextView tvAccountStatus;

    RecyclerAccountBean accountBean;

    BaseFragment fragment;
    Handler targetHandler;

    public RecyclerAccountHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // getTag returns null when nothing is stored under the id, so fragment may be null, and
        // accountStatus checks for that; anything stored there must be a BaseFragment, or the cast
        // throws.
        fragment = (BaseFragment)mView.getTag(R.id.tag_first);
        targetHandler = (Handler) mView.getTag(R.id.tag_second);
    }

    @Override
    public void setDatas(List<RecyclerAccountBean> list, int position) {
        super.setDatas(list, position);
        accountBean = list.get(position);
        // Rows are striped by index: position 3 gives 3 % 2 = 1, a white row, and position 4 gives
        // a light grey row.
        if(position % 2 == 0){
            itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }else if(position % 2 == 1){
            itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        tvRecycleAccount.setText(accountBean.getPlat_username());
        // Only codes "1" (applying), "2" (failed, with an arrow marking it as tappable) and "10"
        // (approved) change the label; any other code leaves the text and colour from an earlier
        // bind.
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

    }

    @OnClick({R.id.tv_account_status})
    public void accountStatus(){
        switch (accountBean.getStatus()) {
            case "1": {
                break;
            }
            // Only a failed application reacts; the hint tells the user to download the game and
            // register a new account in its login box.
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
