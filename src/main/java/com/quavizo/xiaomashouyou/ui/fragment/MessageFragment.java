/*
 * Lists stored messages, keeps them in step with a shared message model, and lets the user open,
 * delete or mark messages. bindView loads the list from MessageDb into messageList, which
 * RowAdapter wraps directly, so list edits show after notifyDataSetChanged. The fragment registers
 * as an Observer of MessageModel in bindView and deregisters in onDestroy. Posts with action 1 add
 * an entry, 2 remove one and 3 refresh the list. Local changes are written to MessageDb, and
 * deletes and opens are also posted through MessageModel so other observers can follow.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.adapter.RowAdapter;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MessageFragment extends BaseFragment implements Observer {

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.tv_one_key_all_read)
    TextView tv_one_key_all_read;

    @BindView(R.id.layout_listview)
    ExpandableLayoutListView layout_listview;

    /**
     * Built in bindView over messageList, so positions from the list view index the same list that
     * remove and update edit.
     */
    private RowAdapter rowAdapter;

    private List<Message> messageList;

    @Override
    protected String getBaseFragmentTag() {
        return "消息列表";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.tv_one_key_all_read)
    public void allRead() {
        // With nothing listed there is nothing to mark, so the database is not touched.
        if (messageList == null || messageList.size() == 0) return;

        // The database is updated in one call, then each in-memory item is set to 1 so the rows
        // repaint as read without reloading.
        MessageDb.getInstance().readAllMessage();
        for (Message message : messageList) {
            message.setRead(1);
        }
        rowAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (_mActivity instanceof MainActivity) {
            initActionBackBarAndTitle("我的消息", false);
        } else {
            initActionBackBarAndTitle("我的消息", true);
        }

        // Pairs with deleteObserver in onDestroy; without that, the model would keep calling
        // update on a destroyed fragment.
        MessageModel.getInstance().addObserver(this);

        // A fresh list is filled rather than using the database list itself, and a null result
        // leaves it empty so the no-message image shows.
        messageList = new ArrayList<>();
        List<Message> list = MessageDb.getInstance().getMessageList();
        if (list != null) {
            messageList.addAll(list);
        }

        rowAdapter = new RowAdapter(_mActivity, messageList);
        layout_listview.setAdapter(rowAdapter);
        layout_listview.setCanExpand(false);
        setEmptyImage();


        layout_listview.setMenuCreator(creator);

        // Index is the item's place in the swipe menu; creator adds only the delete item, so index
        // 0 is delete. Returning false lets the list close the menu after the action.
        layout_listview.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    // delete
                    remove(position);
                    break;
                case 1:
                    // mark as unread
                    unread(position);
                    break;

            }
            return false;
        });



		/*
         * 列表点击事件
		 */
        layout_listview.setOnItemClickListener((parent, view, position, id) -> {
            // Opening a message marks it read in memory and in the database, repaints, and posts
            // action 3 so other observers refresh before the detail opens.
            Message item = rowAdapter.getItem(position);
            if (item == null) return;

            item.setRead(1);
            MessageDb.getInstance().readMessage(item.getId());

            rowAdapter.notifyDataSetChanged();

            MessageModel.getInstance().post(3, item);

            // The page type becomes the detail's messageType, so page type 0 shows HTML with the
            // jump button. No URL is passed, so that button uses its default page.
            MessageDetailFragment messageDetailFragment = MessageDetailFragment
                    .newInstance(item.getPage_type(), item.getTitle(),
                            item.getMsg());

            // Inside MainActivity the detail opens in a separate FragmentHolderActivity; elsewhere
            // it is pushed onto this fragment's stack with start.
            if (_mActivity instanceof MainActivity) {
                FragmentHolderActivity.startFragmentInActivity(_mActivity, messageDetailFragment);
            } else {
                start(messageDetailFragment);
            }

        });

        // 隐藏一键全部已读
        tv_one_key_all_read.setVisibility(View.GONE);
    }

    /**
     * This is a field initializer, but getActivity is only called when the list builds a menu,
     * after the fragment is attached. Item widths are 72dp converted to pixels for the screen
     * density.
     */
    SwipeMenuCreator creator = menu -> {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getActivity());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(
                0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(SizeUtils.dp2px(getActivity(), 72));

        deleteItem.setTitle("删除");

        deleteItem.setTitleSize(18);

        deleteItem.setTitleColor(Color.WHITE);
        // create "mark as unread" item, which is not added to the menu
        SwipeMenuItem unReadItem = new SwipeMenuItem(
                getActivity());
        // set item background
        unReadItem.setBackground(new ColorDrawable(Color.rgb(
                0xF9, 0x3F, 0x25)));
        // set item width
        unReadItem.setWidth(SizeUtils.dp2px(getActivity(), 72));

        unReadItem.setTitle("标记未读");

        unReadItem.setTitleSize(18);

        unReadItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    };

    /**
     * Sets read to 0 both in memory and in the database; the list size does not change.
     */
    private void unread(int position) {
        if (rowAdapter == null) return;

        Message item = rowAdapter.getItem(position);
        item.setRead(0);

        MessageDb.getInstance().unReadMessage(item.getId());

        rowAdapter.notifyDataSetChanged();

        setEmptyImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageModel.getInstance().deleteObserver(this);
    }

    /**
     * Reads the item before removing it, so its id and object are still at hand for the database
     * delete and the action-2 post.
     */
    public void remove(int position) {
        if (rowAdapter == null) return;

        Message item = rowAdapter.getItem(position);

        MessageDb.getInstance().deleteMessage(item.getId());

        // Removal by position relies on messageList being the adapter's backing list.
        messageList.remove(position);

        rowAdapter.notifyDataSetChanged();

        setEmptyImage();


        // If this fragment receives its own post, the item is already gone, so update's remove
        // returns false and no second repaint happens.
        MessageModel.getInstance().post(2, item);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Anything that is not a Message is ignored, though the empty image is still refreshed at
        // the end.
        if (arg != null && arg instanceof Message) {
            Message message = (Message) arg;
            Logger.e("收到新的消息 message:"+message.toString());

            // Action 1 inserts at the top: with [A, B] listed, a new C gives [C, A, B].
            if (message.getAction() == 1) {
                messageList.add(0, message);
                if (rowAdapter != null) {
                    rowAdapter.notifyDataSetChanged();
                }
            } else if (message.getAction() == 3) {

                // Action 3 changes no list entry, so a repaint is enough to show the updated
                // state.
                if (rowAdapter != null) {
                    rowAdapter.notifyDataSetChanged();
                }
            } else if (message.getAction() == 2) {
                // Action 2 removes by equality, not by position, and repaints only when something
                // was actually removed.
                if (messageList.remove(message)) {

                    if (rowAdapter != null) {
                        rowAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        setEmptyImage();
    }


    private void setEmptyImage() {
        // Shows the no-message image whenever the adapter holds zero rows, for example after the
        // last delete.
        if (rowAdapter.getCount() == 0) {
            iv_no_data.setImageResource(R.mipmap.img_no_message);
            iv_no_data.setVisibility(View.VISIBLE);
        } else {
            iv_no_data.setVisibility(View.GONE);
        }
    }
}
