/*
 * Binds a list of GameInfoBean items to game-list rows and fills each row's icon, name, intro,
 * genre, size, tag badge and action button according to the game's numeric type. Inflated rows are
 * reused through a ViewHolder kept in the row's tag, so every bind must reset each field the type
 * branches touch. The holder also acts as the click listener for the row area, the icon and the
 * button. It reads the row position from a view tag and hands the item to goGameDetail, which
 * forwards it to whichever of three fragment types the adapter was built with.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.HomeFragment;
import com.quavizo.xiaomashouyou.ui.fragment.HotGameRankFragment;
import com.quavizo.xiaomashouyou.ui.fragment.NewHomeFragment;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.List;

/**
 * des:手游列表通用adapter
 */
public class HomePageMobileAdapter extends BaseAdapter {

    /**
     * Held by reference, so clear and addAll change the caller's own list; getCount and getItem
     * treat null as empty, but getView, clear and addAll use it without a null check.
     */
    private List<GameInfoBean> gameInfoBeanList;
    /**
     * Overwritten on every getView call, so it only ever holds the item of the row bound most
     * recently.
     */
    private GameInfoBean gameInfoBean;
    private Context mContext;
    /**
     * Target for detail navigation; when it is null, or is not one of the three fragment types
     * checked in goGameDetail, taps do nothing.
     */
    private BaseFragment baseFragment;

    public HomePageMobileAdapter(List<GameInfoBean> gameInfoBeanList, Context context, BaseFragment fragment) {
        this.gameInfoBeanList = gameInfoBeanList;
        this.mContext = context;
        this.baseFragment = fragment;
    }

    @Override
    public int getCount() {
        return gameInfoBeanList == null ? 0 : gameInfoBeanList.size();
    }

    @Override
    public GameInfoBean getItem(int position) {
        // With a non-null list, a position outside 0..size-1 throws IndexOutOfBoundsException.
        return gameInfoBeanList == null ? null : gameInfoBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; recycled rows get the same
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_common_game_list, null);
            holder = new ViewHolder(convertView);
            holder.homeArea = convertView.findViewById(R.id.home_area);
            holder.gameIconIV = convertView.findViewById(R.id.gameIconIV);
            holder.tvGameName = convertView.findViewById(R.id.tv_game_name);
            holder.tvTag = convertView.findViewById(R.id.tv_tag);
            holder.layoutGameSize = convertView.findViewById(R.id.layout_game_size);
            holder.tvGameType = convertView.findViewById(R.id.tv_game_type);
            holder.tvGameSize = convertView.findViewById(R.id.tv_game_size);
            holder.llDescription = convertView.findViewById(R.id.ll_description);
            holder.btnDiscount = convertView.findViewById(R.id.btn_discount);
            holder.tvTag = convertView.findViewById(R.id.tv_tag);
            holder.layoutGamePlatform = convertView.findViewById(R.id.layout_game_platform);
            holder.textDescription = convertView.findViewById(R.id.text_description);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        gameInfoBean = gameInfoBeanList.get(position);
        // Hidden on every bind, so no row ever shows the platform layout.
        holder.layoutGamePlatform.setVisibility(View.GONE);
        holder.gameIconIV.loadImageDefault(gameInfoBean.getGameicon());
        holder.tvGameName.setText(gameInfoBean.getGamename());
        holder.textDescription.setText(gameInfoBean.getGameintro());
        holder.tvGameType.setText(gameInfoBean.getGenre_name());
        // The size gets an "M" suffix, so an a_size of 35 is shown as "35M".
        holder.tvGameSize.setText(gameInfoBean.getA_size()+"M");
        // This is the default button text; types 2, 3 and 4 overwrite it below, while type 1 and
        // unknown types keep it.
        holder.btnDiscount.setText(gameInfoBean.getA_min_discount()+"折");
        //1普通，2可回收，3变态服，4微端
        int type;
        // getType is a string, and a null or non-numeric value makes parseInt throw, which is
        // mapped to type 0 so the final else branch handles it.
        try {
            type = Integer.parseInt(gameInfoBean.getType());
        } catch (Exception e) {
            type = 0;
            e.printStackTrace();
        }
        // Every branch sets the badge visibility and the button background because recycled rows
        // keep the previous item's state; for example, a row that showed a type 2 green badge,
        // reused for a type 1 game without the first-release flag, must hide that badge here.
        if (1 == type) {
            holder.btnDiscount.setText(gameInfoBean.getA_min_discount()+"折");
            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button);
            // The first-release badge appears only when is_first is exactly the string "1".
            if ("1".equals(gameInfoBean.getIs_first())) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setBackgroundResource(R.drawable.bg_shape_yellow);
                holder.tvTag.setText("首发");
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }
        } else if (2 == type) {
            holder.btnDiscount.setText(gameInfoBean.getRecycle_discount()+"%回收");
            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button_green);
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setBackgroundResource(R.drawable.bg_shape_green);
            holder.tvTag.setText("可回收");
        } else if (3 == type) {
            holder.btnDiscount.setText("详情");
            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button_orange);
            // Type 3 replaces the intro text set above with the bt_benefit text.
            holder.textDescription.setText(gameInfoBean.getBt_benefit());
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setBackgroundResource(R.drawable.bg_shape_light_blue);
            holder.tvTag.setText("变态服");
        } else if (4 == type) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText("微端");
            holder.tvTag.setBackgroundResource(R.drawable.bg_shape_light_purple);
            // Type 4 overrides the size with fsize instead of a_size.
            holder.tvGameSize.setText(gameInfoBean.getFsize()+"M");
            holder.btnDiscount.setText("查看详情");
            holder.btnDiscount.setBackgroundResource(R.drawable.bg_shape_light_purple);
        } else {
            holder.tvTag.setVisibility(View.GONE);
            holder.btnDiscount.setBackgroundResource(R.mipmap.btn_button);
        }
        // The row position is stored on the clickable views so the holder's single listener can
        // tell which item was tapped.
        holder.homeArea.setTag(R.id.tag_first, position);
        holder.gameIconIV.setTag(R.id.tag_first, position);
        holder.btnDiscount.setTag(R.id.tag_first, position);

        // The row area, the icon and the button all open the game.
        holder.homeArea.setOnClickListener(holder);
        holder.gameIconIV.setOnClickListener(holder);
        holder.btnDiscount.setOnClickListener(holder);
        return convertView;
    }

    /**
     * One instance exists per inflated row; it caches the row's children and serves as the shared
     * click listener for the three clickable views.
     */
    class ViewHolder implements View.OnClickListener{
        private View itemView;
        private LinearLayout homeArea;
        private RoundImageView gameIconIV;
        private TextView tvGameName;
        private TextView tvTag;
        private LinearLayout layoutGameSize;
        private TextView tvGameType;
        private TextView tvGameSize;
        private LinearLayout llDescription;
        private Button btnDiscount;
        private LinearLayout layoutGamePlatform;
        private TextView textDescription;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.home_area:
                case R.id.btn_discount:
                case R.id.gameIconIV:
                    // The tag is rewritten on each bind, so a recycled row reports the position it
                    // currently shows, not the one it was inflated for.
                    int position = (int) v.getTag(R.id.tag_first);
                    goGameDetail(position);
                    break;
            }
        }
    }

    /**
     * clear and addAll only change the list; the caller must call notifyDataSetChanged so the view
     * picks up the change.
     */
    public void clear() {
        gameInfoBeanList.clear();
    }

    public void addAll(List<GameInfoBean> list) {
        gameInfoBeanList.addAll(list);
    }

    /**
     * The item is looked up with getItem when the tap happens, so it reflects the list contents at
     * that moment.
     */
    public void goGameDetail(int position) {
        if(baseFragment != null){
            if(baseFragment instanceof HomeFragment){
                ((HomeFragment)baseFragment).goGameDetail(getItem(position));
            }
            if(baseFragment instanceof HotGameRankFragment){
                ((HotGameRankFragment)baseFragment).goGameDetail(getItem(position));
            }
            if(baseFragment instanceof NewHomeFragment){
                ((NewHomeFragment)baseFragment).goGameDetail(getItem(position));
            }
        }
    }
}
