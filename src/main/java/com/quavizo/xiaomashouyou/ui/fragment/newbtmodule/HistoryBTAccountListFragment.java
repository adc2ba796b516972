/*
 * Shows the account list passed in by ApplyRebatesFragment and returns the tapped entry. bindView
 * reads the list and the last picked position from the arguments, and the position goes to the
 * adapter as a tag. A tap sets result code 202 with the position and the account, then pops back
 * to the caller.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.BTAccountBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.holder.HistoryBTAccountHolder;

import java.util.ArrayList;

/**
 * <p>
 * 描述：BT历史账号列表
 * </p>
 */
public class HistoryBTAccountListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BaseRecyclerAdapter mAdapter;

    private ArrayList<BTAccountBean> btAccountBeanList;
    private int currentItem = -1;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_history_btaccount_list;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "BT历史账号";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            btAccountBeanList = getArguments().getParcelableArrayList("btAccountBeanList");
            // getInt returns 0 when the key is absent, which replaces the -1 default;
            // ApplyRebatesFragment always sets the key, to -1 before any pick.
            currentItem = getArguments().getInt("currentItem");
        }
        initActionBackBarAndTitle("历史账号");
        initList();
    }

    private void initList() {
        // With no list, no layout manager or adapter is set and the screen stays blank.
        if (btAccountBeanList != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
            recyclerView.setLayoutManager(linearLayoutManager);
            mAdapter = new BaseRecyclerAdapter<BTAccountBean>(btAccountBeanList, R.layout.item_history_bt_account, HistoryBTAccountHolder.class)
                    .setTag(R.id.tag_first, currentItem);
            recyclerView.setAdapter(mAdapter);

            mAdapter.setmOnItemClickListener((itemView, position, item) -> {
                if (item != null && item instanceof BTAccountBean) {
                    BTAccountBean btAccountBean = (BTAccountBean) item;
                    Bundle bundle = new Bundle();
                    // The tapped position becomes the caller's currentItem; for example, tapping
                    // the third row returns 2, and that value is passed back in the next time the
                    // list opens.
                    bundle.putInt("currentItem", position);
                    bundle.putParcelable("btAccountBean", btAccountBean);
                    setFramgentResult(202, bundle);
                    pop();
                }
            });
        }
    }


}
