/*
 * Renders one row of an order or account-history table in four columns and shows the row's remark
 * when the row is tapped. What the columns hold depends on the owning fragment's type. Order rows
 * show creation time, total, payment type and status. Coin and integral rows show log time,
 * amount, balance and type name. Rows alternate grey and white backgrounds by position, and
 * without a fragment tag the columns are left unfilled and taps do nothing.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.OrderInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.OrderDetailFragment;
import com.quavizo.xiaomashouyou.utils.Utils;

import java.util.List;

public class OrderDetailHolder extends BaseHolder<OrderInfoBean> {
    @BindView(R.id.fl_tab)
    View flTab;
    @BindView(R.id.tv_tab_1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab_2)
    TextView mTvTab2;
    @BindView(R.id.tv_tab_3)
    TextView mTvTab3;
    @BindView(R.id.tv_tab_4)
    TextView mTvTab4;

    OrderInfoBean orderInfoBean;

    OrderDetailFragment fragment;

    public OrderDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        fragment = (OrderDetailFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<OrderInfoBean> datas, int position) {
        super.setDatas(datas, position);

        orderInfoBean = datas.get(position);

        // Even positions get light grey and odd ones white, e.g. position 3 gives 1 and a white
        // row.
        switch (position % 2) {
            case 0:
                itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
                break;
            case 1:
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                break;
        }
        if (fragment != null) {
            int type = fragment.getType();
            // Any other type leaves all four columns as the reused row last showed them.
            if (type == OrderDetailFragment.DETAIL_ORDER) {
                Long logTimeL = Long.parseLong(orderInfoBean.getCreate_time()) * 1000;
                mTvTab1.setText(Utils.formatTimeStamp(logTimeL, "yyyy-MM-dd\nHH:mm:ss"));
                mTvTab2.setText(orderInfoBean.getTotal());
                // Positive totals are red; zero and negative totals, e.g. "0" or "-10.00", are
                // blue.
                if (Float.parseFloat(orderInfoBean.getTotal()) > 0) {
                    //红色
                    mTvTab2.setTextColor(Color.parseColor("#FF5151"));
                } else {
                    //蓝色
                    mTvTab2.setTextColor(Color.parseColor("#77A7FF"));
                }
                mTvTab3.setText(orderInfoBean.getPaytype_name());
                mTvTab4.setText(orderInfoBean.getStatus_type());
            } else if (type == OrderDetailFragment.DETAIL_COIN || type == OrderDetailFragment.DETAIL_INTEGRAL) {
                // Coin and integral rows share this branch and time their entries by logtime
                // instead of create_time, again seconds scaled to milliseconds.
                Long logTimeL = Long.parseLong(orderInfoBean.getLogtime()) * 1000;
                mTvTab1.setText(Utils.formatTimeStamp(logTimeL, "yyyy-MM-dd\nHH:mm:ss"));
                mTvTab2.setText(orderInfoBean.getAmount());
                if (Float.parseFloat(orderInfoBean.getAmount()) > 0) {
                    //红色
                    mTvTab2.setTextColor(Color.parseColor("#FF5151"));
                } else {
                    //蓝色
                    mTvTab2.setTextColor(Color.parseColor("#77A7FF"));
                }
                mTvTab3.setText(orderInfoBean.getBalance());
                mTvTab4.setText(orderInfoBean.getType_name());
            }
        }
    }

    @OnClick(R.id.fl_tab)
    public void showDetail() {
        if (fragment != null) {
            // Passes the remark of the last bound order together with the tapped tab view.
            fragment.showFloatView(orderInfoBean.getRemark(), flTab);
        }
    }
}
