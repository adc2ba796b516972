/*
 * Fills an AdapterView with game rows from a list of GameInfoBean, showing an icon, a name and a
 * discount label. getView inflates a row only when no recycled view is passed. It caches the child
 * views in a ViewHolder stored as the view's tag, so recycled rows skip the findViewById lookups.
 * clear and addAll change the list in place and send no notifyDataSetChanged, so callers notify
 * after them.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.List;

public class HomePageH5Adapter extends BaseAdapter {
    private Context mContext;
    private List<GameInfoBean> gameInfoBeanList;
    private GameInfoBean gameInfoBean;

    public HomePageH5Adapter(List<GameInfoBean> gameInfoBeanList,Context mContext) {
        this.gameInfoBeanList = gameInfoBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // getCount and getItem treat a null list as empty, but getView, clear and addAll read the
        // list directly.
        return gameInfoBeanList == null ? 0 : gameInfoBeanList.size();
    }

    @Override
    public GameInfoBean getItem(int position) {
        return gameInfoBeanList == null ? null : gameInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_h5_game, null);
            holder = new ViewHolder(convertView);
            holder.gameIconIV = (RoundImageView) convertView.findViewById(R.id.gameIconIV);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.tvDiscount = (Button) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The field is overwritten on each call, so it only holds the game for the row currently
        // being bound.
        gameInfoBean = gameInfoBeanList.get(position);


        holder.gameIconIV.loadImageDefault(gameInfoBean.getGameicon());
        holder.tvGameName.setText(gameInfoBean.getGamename());
        // For example, a minimum discount of 3.5 shows as "3.5折".
        holder.tvDiscount.setText(gameInfoBean.getA_min_discount() + "折");
        // With the button not clickable, a tap goes through to the list row.
        holder.tvDiscount.setClickable(false);

        return convertView;
    }

    class ViewHolder {
        private View itemView;
        private RoundImageView gameIconIV;
        private TextView tvGameName;
        private Button tvDiscount;

        public ViewHolder(View convertView) {
            this.itemView = convertView;
        }
    }

    public void clear(){
        gameInfoBeanList.clear();
    }

    public void addAll(List<GameInfoBean> gameInfoBeanList){
        this.gameInfoBeanList.addAll(gameInfoBeanList);
    }
}
