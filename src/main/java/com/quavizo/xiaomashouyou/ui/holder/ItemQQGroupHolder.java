/*
 * Lists groups in reverse order, each labelled from a string array. Only the first row offers a
 * join button; the others show a full label. init reads the hosting fragment from the view tag and
 * loads the labels. The join click checks login and then launches a deep link built from the
 * group's key.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.QQGroupBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.utils.UIHelper;

import java.util.List;

public class ItemQQGroupHolder extends BaseHolder<QQGroupBean> {

    @BindView(R.id.tv_name_qq_group)
    TextView tv_name_qq_group;

    @BindView(R.id.join_qq_group)
    TextView join_qq_group;

    @BindView(R.id.full)
    TextView full;

    private String[] qqGroupIndexs;
    private QQGroupBean qqGroup;

    BaseFragment fragment;

    public ItemQQGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        fragment = (BaseFragment) mView.getTag(R.id.tag_first);
        qqGroupIndexs = mContext.getResources().getStringArray(R.array.QQGroupIndex);
    }

    @Override
    public void setDatas(List<QQGroupBean> datas, int position) {
        super.setDatas(datas, position);

        // Row order is reversed. With 3 groups, position 0 shows item 2 with label index 2, and
        // position 2 shows item 0. The string array needs at least as many entries as the list.
        qqGroup = datas.get(datas.size() - 1 - position);
        tv_name_qq_group.setText(qqGroupIndexs[datas.size() - position - 1]);

        // Only the top row, which holds the list's last group, can be joined.
        if (position == 0) {
            join_qq_group.setVisibility(View.VISIBLE);
            full.setVisibility(View.GONE);
        } else {
            join_qq_group.setVisibility(View.GONE);
            full.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.join_qq_group)
    public void joinQQGroup() {
        if (null != qqGroup) {
            // Joining goes ahead only when the fragment's checkLogin returns true.
            if (fragment.checkLogin()) {
                joinQQGroup(qqGroup.getZ_key());
            }
        }
    }

    private void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to the end of a fixed deep-link URI, and no action is set
        // on the intent.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }
}
