/*
 * Binds one recycling record: time, currency, amount, rate and a status label, with rows striped
 * by index. init takes the hosting RecyclerRecordFragment from tag_first. setDatas stores the item
 * that showFloat reads, so a bind must come before a tap. Tapping the status asks the fragment for
 * a bubble that states the total paid and whether recycling is in progress or finished.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.AccountRecyclerInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.RecyclerRecordFragment;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

public class RecyclerRecordHolder extends BaseHolder<AccountRecyclerInfoBean.RecycleItem> {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    AccountRecyclerInfoBean.RecycleItem recycleItem;

    RecyclerRecordFragment fragment;

    public RecyclerRecordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The object under tag_first must be a RecyclerRecordFragment or absent; any other type
        // makes the cast throw.
        fragment = (RecyclerRecordFragment) mView.getTag(R.id.tag_first);

    }

    @Override
    public void setDatas(List<AccountRecyclerInfoBean.RecycleItem> list, int position) {
        super.setDatas(list, position);

        recycleItem = list.get(position);

        if(position % 2 == 0){
            itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }else if(position % 2 == 1){
            itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // recycle_time is seconds as text, scaled by 1000 to milliseconds and shown as the date
        // above the time.
        tvTime.setText(Utils.formatTimeStamp(Long.parseLong(recycleItem.getRecycle_time()) * 1000, "yyyy-MM-dd\nHH:mm:ss"));

        // Type "1" shows rmb; any other value, null included, shows gold coins.
        tvCurrency.setText("1".equals(recycleItem.getRecycle_type()) ? "rmb" : "金币");

        tvAmount.setText(recycleItem.getRecycle_amount());
        tvRate.setText(recycleItem.getRecycle_discount() + "%");
        // Only status "10" reads as complete; every other status shows as paying out.
        tvStatus.setText("10".equals(recycleItem.getRecycle_status()) ? "完成" : "打款中");

    }

    @OnClick({R.id.tv_status})
    public void showFloat(){
        if (fragment != null) {
            // Status "1" gives the in-progress message and "10" the finished one, both with
            // pay_total in yuan; other statuses show no bubble, even though their label reads as
            // paying out.
            if ("1".equals(recycleItem.getRecycle_status())) {
                fragment.showFloatView("累计充值"+recycleItem.getPay_total()+"元，正在回收。", tvStatus);
            } else if ("10".equals(recycleItem.getRecycle_status())) {
                fragment.showFloatView("累计充值"+recycleItem.getPay_total()+"元，回收完毕。", tvStatus);
            }
        }
    }
}
