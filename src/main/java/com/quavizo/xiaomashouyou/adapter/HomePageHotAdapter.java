/*
 * Fills an AdapterView with hot-game rows: an icon, a name, and a tag whose text depends on the
 * game's numeric type. Rows are recycled through a ViewHolder kept as the view's tag. Every bind
 * therefore sets every view again, including the tag's visibility. clear and addAll change the
 * list in place and send no change notification.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.List;

public class HomePageHotAdapter extends BaseAdapter {
    private Context mContext;
    private List<GameInfoBean> gameInfoBeanList;
    private GameInfoBean gameInfoBean;

    public HomePageHotAdapter(List<GameInfoBean> gameInfoBeanList, Context mContext) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_game, null);
            holder = new ViewHolder(convertView);
            holder.gameIconIV = (RoundImageView) convertView.findViewById(R.id.gameIconIV);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The field is overwritten on each call and only holds the game for the row currently
        // being bound.
        gameInfoBean = gameInfoBeanList.get(position);
        holder.gameIconIV.loadImageDefault(gameInfoBean.getGameicon());
        holder.tvGameName.setText(gameInfoBean.getGamename());

        // A null or non-numeric type throws; the tag is then hidden, so a recycled row does not
        // keep the previous game's tag.
        try {
            String tag = "";
            int type = Integer.parseInt(gameInfoBean.getType());
            // Made visible first because a recycled row may have been hidden by type 3 or by an
            // error.
            holder.tvTag.setVisibility(View.VISIBLE);
            // Type 1 gives, for example, "首充5折" for a minimum discount of 5. Type 2 gives "30%回收"
            // for a recycle discount of 30. Type 3 hides the tag, and type 4 shows a fixed text.
            // Any other number leaves the tag visible with empty text.
            switch (type) {
                case 1:
                    tag = "首充" + gameInfoBean.getA_min_discount() + "折";
                    break;
                case 2:
                    tag = gameInfoBean.getRecycle_discount() + "%回收";
                    break;
                case 3:
                    holder.tvTag.setVisibility(View.GONE);
                    break;
                case 4:
                    tag = "查看详情";
                    break;
            }
            // This also runs for type 3, where it clears the text of the hidden tag.
            holder.tvTag.setText(tag);
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvTag.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private View itemView;
        private RoundImageView gameIconIV;
        private TextView tvGameName;
        private TextView tvTag;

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
