/*
 * Extends MoblieGameHolder's row with a visible rank number and swaps which divider line shows.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavizo.xiaomashouyou.R;

import java.util.List;

public class HotGameRankHolder extends MoblieGameHolder {

    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    public HotGameRankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List datas, int position) {
        super.setDatas(datas, position);
        tvRank.setVisibility(View.VISIBLE);
        // The rank starts at four: position 0 shows 4, and position 5 shows 9.
        tvRank.setText(String.valueOf(position+1+3));

        // Both lines are set on each bind, so a reused view keeps only line2 visible.
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.VISIBLE);
    }
}
