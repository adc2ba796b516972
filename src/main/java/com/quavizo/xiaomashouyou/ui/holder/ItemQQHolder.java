/*
 * Row holder for a support QQ entry. setDatas stores the bean and shows its z_key after a label.
 * The contact button opens a chat with that same value through the mqqwpa URI scheme.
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
import com.quavizo.xiaomashouyou.model.bean.QQBean;
import com.quavizo.xiaomashouyou.utils.UIHelper;

import java.util.List;

/**
 * 客服QQ
 */
public class ItemQQHolder extends BaseHolder<QQBean> {

    @BindView(R.id.tv_qq)
    TextView tvQQ;

    /**
     * setDatas sets this field, and contactQQ reads it, so setDatas must run before the button is
     * used.
     */
    private QQBean qqBean;

    public ItemQQHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<QQBean> datas, int position) {
        super.setDatas(datas, position);
        qqBean = datas.get(position);
        tvQQ.setText("客服QQ：" + qqBean.getZ_key());
    }

    @OnClick(R.id.btn_contact)
    public void contactQQ() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qqBean.getZ_key()));
        // startActivity throws when no app on the device handles the URI. The catch turns that
        // into a toast instead of a crash.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast("未安装手Q或安装的版本不支持");
        }
    }
}
