/*
 * Shows one account entry: the game name, the username in brackets, and a line joining server,
 * role name and role id. The checkbox is checked only on the row whose position equals the index
 * stored in the view's tag. That index is read in init, not on each bind.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.BTAccountBean;

import java.util.List;

public class HistoryBTAccountHolder extends BaseHolder<BTAccountBean> {

    @BindView(R.id.tv_game_name)
    public TextView tvGameName;
    @BindView(R.id.tv_bt_game_account)
    public TextView tvBtGameAccount;
    @BindView(R.id.tv_bt_game_info)
    public TextView tvBtGameInfo;
    @BindView(R.id.cb_bt_account)
    public CheckBox cbBtAccount;

    private int currentItem;

    BTAccountBean btAccountBean;

    public HistoryBTAccountHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        // The tag must hold an Integer. Unboxing throws NullPointerException when the tag is
        // unset.
        currentItem = (int) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<BTAccountBean> datas, int position) {
        super.setDatas(datas, position);
        btAccountBean = datas.get(position);

        tvGameName.setText(btAccountBean.getGamename());
        tvBtGameAccount.setText("（" + btAccountBean.getPlat_username() + "）");


        // Each non-empty part is appended as two spaces, the text, two spaces and a bar, except
        // that the first part has no leading spaces. With server S1 and role Bob, the builder
        // holds "S1  |  Bob  |".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(btAccountBean.getYouxiqufu())) {
            builder.append(btAccountBean.getYouxiqufu());
            builder.append("  |");
        }
        if (!TextUtils.isEmpty(btAccountBean.getJueseming())) {
            builder.append("  ");
            builder.append(btAccountBean.getJueseming());
            builder.append("  |");
        }
        if (!TextUtils.isEmpty(btAccountBean.getJueseid())) {
            builder.append("  ");
            builder.append(btAccountBean.getJueseid());
            builder.append("  |");
        }

        // drop the trailing separator
        if (builder.length() > 0) {
            // Only the final bar goes, leaving "S1  |  Bob  ". With all three parts empty, nothing
            // was appended and the text is blank.
            builder.deleteCharAt(builder.length() - 1);
        }
        tvBtGameInfo.setText(builder);

        cbBtAccount.setChecked(position == currentItem);
    }
}
