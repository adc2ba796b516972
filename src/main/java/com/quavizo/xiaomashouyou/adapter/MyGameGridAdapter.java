/*
 * Supplies a grid of GameClientInfoBean icons, showing a local placeholder image whenever an entry
 * has no icon URL. Icon taps go to MyGameFragment, and the handler is chosen by a mode string set
 * through setTag: "mobile" or "h5" picks a handler, while null, empty or any other value ignores
 * the tap. The list is held by reference and changed directly by addAll, clear and replace.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.MyGameFragment;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class MyGameGridAdapter extends BaseAdapter {

    private List<GameClientInfoBean> gameClientInfoBeen;
    private Context mContext;
    private MyGameFragment fragment;
    @Override
    public int getCount() {
        // The list has no null check here, so it must be non-null before the grid asks for a
        // count.
        return gameClientInfoBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GameClientInfoBean bean = gameClientInfoBeen.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_game,null);
            holder.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty icon URL shows the local placeholder image instead of a remote one.
        if(TextUtils.isEmpty(bean.getGameicon())){
            holder.iv.loadLocalImage(R.mipmap.add_game_big);
        }else {
            holder.iv.loadImageDefault(bean.getGameicon());
        }

        // The listener is set again on every bind so a recycled icon captures its current bean and
        // position, and the mode is read at tap time, so calling setTag later changes what
        // existing icons do.
        holder.iv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tag))
                return;
            switch (tag) {
                case "mobile":
                    fragment.onItemMobileClick((ImageView) v, bean, position);
                    break;
                case "h5":
                    fragment.onItemH5Click((ImageView) v, bean, position);
                    break;
                default:
                    break;
            }

        });
        return convertView;
    }

    public MyGameGridAdapter(List<GameClientInfoBean> gameClientInfoBeen, Context context, MyGameFragment fragment) {
        this.gameClientInfoBeen = gameClientInfoBeen;
        this.mContext = context;
        this.fragment = fragment;
    }

    /**
     * Mode string that selects the fragment callback for taps; it stays null until setTag is
     * called.
     */
    private String tag;
    public void setTag(String tag){
        this.tag = tag;
    }

    class ViewHolder {
        private BaseImageView iv;
    }


    public void addAll(List<GameClientInfoBean> list) {
        gameClientInfoBeen.addAll(list);
    }

    public void clear() {
        gameClientInfoBeen.clear();
    }

    /**
     * Removes the entry and inserts the new one at the same index, so the size is unchanged and
     * position must be in 0..size-1.
     */
    public void replace(int position, GameClientInfoBean bean){
        gameClientInfoBeen.remove(position);
        gameClientInfoBeen.add(position,bean);
    }
}
