/*
 * Fills message-center rows from a list of Message records, each row sitting in an expandable
 * layout. Binding picks the sender label and icon by page_type (3 gives the activity label, any
 * other value the system label), formats add_time, colours the title and renders the content as
 * HTML for page_type 0, and shows an unread marker when read is null or 0. Expanding an unread row
 * marks it read in memory and through MessageDb, refreshes the list, and posts the message with
 * code 3 to MessageModel. setAnimation is a separate slide-in helper keyed on lastPosition.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayoutItem;
import com.andexert.expandablelayout.library.OnExpandListener;
import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.widget.RedTipTextView;

import java.util.List;

/**
 * des:消息中心适配器
 */
public class RowAdapter extends BaseAdapter {
    private List<Message> messageList;
    private Context mContext;
    /**
     * Highest position that has been animated so far; it starts at -1 so that position 0 is the
     * first to animate.
     */
    protected int lastPosition = -1;

    /**
     * A single flag shared by all rows; each expansion of an unread message flips it, and the
     * detail slide-in plays only when it was false.
     */
    private boolean isShowDetail = false;

    public RowAdapter(Context mContext, List<Message> messageList) {
        this.mContext = mContext;
        this.messageList = messageList;
    }



    @Override
    public int getCount() {
        // A null or empty list both give a count of 0.
        return messageList != null && messageList.size() !=0 ? messageList.size() : 0;
    }

    @Override
    public Message getItem(int position) {
        // Unlike getCount, this uses the list without a null check.
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_row, null);

            holder.ic_portrait = (ImageView) convertView.findViewById(R.id.ic_portrait);
            holder.tv_name = (RedTipTextView) convertView.findViewById(R.id.tv_name);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.rl_detail =  convertView.findViewById(R.id.rl_detail);

            holder.iv_message_new = (ImageView) convertView.findViewById(R.id.iv_message_new);
            holder.row = (ExpandableLayoutItem) convertView.findViewById(R.id.row);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        Message message = messageList.get(position);

        int page_type = message.getPage_type();

        if(page_type == 3){
            holder.tv_name.setText("活动消息");
            holder.ic_portrait.setImageResource(R.mipmap.ic_event);
        }else{
            holder.tv_name.setText("系统消息");
            holder.ic_portrait.setImageResource(R.mipmap.ic_message_setting);
        }

        String add_time = message.getAdd_time();
        // An empty or null add_time leaves the time text as the recycled row had it, and a
        // non-numeric value makes parseLong throw.
        if (!TextUtils.isEmpty(add_time)) {
            // add_time is in seconds
            holder.tv_time.setText(Utils.formatTimeStamp(Long.parseLong(add_time) * 1000L, "yyyy-MM-dd  HH:mm:ss"));
        }

        holder.tv_title.setText(message.getTitle());
        // page_type 0 gets a red title and HTML content; every other type gets a light-gray title
        // and plain text.
        if (page_type == 0) {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
        } else {
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_light_gray));
        }

        String msg = message.getMsg();
        if (page_type == 0) {
            holder.tv_content.setText(Html.fromHtml(msg));
        } else {
            holder.tv_content.setText(msg);
        }

        // Read values of null or 0 show the unread marker and 1 hides it; any other value leaves
        // the marker as the recycled view had it.
        if (message.getRead() == null || message.getRead() == 0) {
            holder.iv_message_new.setVisibility(View.VISIBLE);
        } else if (message.getRead() == 1) {
            holder.iv_message_new.setVisibility(View.GONE);
        }

        // The listener animates the detail area through this holder, so it acts on the row it was
        // bound to.
        final ViewHolder finalHolder = holder;
        // The listener is replaced on every bind, so a recycled row acts on the message it
        // currently shows.
        holder.row.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only the first expansion of an unread message does this work; once setRead(1)
                // runs, later expansions skip it.
                if (isExpand && (message.getRead() == null || message.getRead() == 0)) {
                    if (!isShowDetail) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_bottom_in);
                        finalHolder.rl_detail.startAnimation(animation);
                    }
                    isShowDetail = !isShowDetail;
                    // The message is marked read in memory before the refresh so the rebind hides
                    // its marker, and persisted by id so the state survives reloads.
                    message.setRead(1);
                    MessageDb.getInstance().readMessage(message.getId());
                    notifyDataSetChanged();
                    MessageModel.getInstance().post(3, message);
                }
            }
        });

        return convertView;
    }

    /**
     * Slides a view in only for positions past the highest one animated so far; for example, after
     * rows 0 to 5 have animated, scrolling back to row 3 does not replay it.
     */
    protected void setAnimation(View view, int position) {
        if (view == null) {
            return;
        }
        if (position > lastPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.item_bottom_in));
            lastPosition = position;
        }
    }

    /**
     * A static holder keeps no reference to the adapter; it caches the row's child views so they
     * are looked up only once per inflated row.
     */
    static class ViewHolder {
        public ImageView ic_portrait;
        public ImageView iv_message_new;
        public View rl_detail;
        public ExpandableLayoutItem row;
        public TextView tv_content;
        public RedTipTextView tv_name;
        public TextView tv_time;
        public TextView tv_title;
    }
}
