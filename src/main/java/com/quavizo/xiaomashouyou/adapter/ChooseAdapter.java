/*
 * Shows a list of label strings as single-choice radio buttons in a RecyclerView. The adapter
 * keeps the selection itself. A click stores the clicked position, rebinds every row so only that
 * row is checked, and then tells the listener. A label may carry extra text after "@": only the
 * part before it is displayed, while getItemString returns the whole string.
 */
package com.quavizo.xiaomashouyou.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.ui.inner.OnItemClickListenter;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<String> mLabels;
    /**
     * The selected row position. It starts at the first row, and releaseSelected resets it there.
     */
    private int mSelectedItem = 0;
    private int styleType = 0;

    private OnItemClickListenter onItemClickListenter;

    public ChooseAdapter(Context context, List<String> labels){
        this.mContext = context;
        this.mLabels = labels;
    }

    @Override
    public ChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_text, parent, false);
        return new ChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = mLabels.get(position);
        ChooseHolder chooseHolder = ((ChooseHolder) holder);
        // For example, "Hot@3" shows "Hot", and a label without "@" shows in full.
        chooseHolder.radioButton.setText(item.split("@")[0]);
        chooseHolder.radioButton.setId(position);
        chooseHolder.radioButton.setChecked(position == mSelectedItem);
        // Style 1 sets color, bold text and background; style 0 keeps the layout defaults. Rows
        // bound before setStyleType is called keep the old look until they are rebound.
        if (styleType == 1){
            ColorStateList cs = mContext.getResources().getColorStateList(R.color.selector_filter_text_color);
            chooseHolder.radioButton.setTextColor(cs);
            chooseHolder.radioButton.getPaint().setFakeBoldText(true);
            chooseHolder.radioButton.setBackgroundResource(R.drawable.selector_bg_radiobutton);
        }
    }

    @Override
    public int getItemCount() {
        return mLabels.size();
    }

    public void releaseSelected(){
        mSelectedItem = 0;
        notifyDataSetChanged();
    }

    public void setStyleType(int type){
        styleType = type;
    }

    class ChooseHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public ChooseHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.tv_name);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the row is being removed, getAdapterPosition returns -1 (NO_POSITION).
                    // Then no row is checked, and the listener receives -1.
                    mSelectedItem = getAdapterPosition();
                    // A full rebind is needed to uncheck the previously selected row, because its
                    // position is overwritten.
                    notifyDataSetChanged();
                    if (onItemClickListenter != null)
                        onItemClickListenter.onItemClick(view, mSelectedItem);
                }
            };
            itemView.setOnClickListener(clickListener);
            // Both views get the listener, because the radio button takes its own clicks and they
            // would otherwise not reach the row.
            radioButton.setOnClickListener(clickListener);
        }
    }

    public String getItemString(int position){
        return mLabels.get(position);
    }

    public void addAll(List<String> strings){
        mLabels.addAll(strings);
        // Insertion starts at the old size. For example, 3 labels plus 2 new ones notify 2 items
        // inserted from position 3.
        notifyItemRangeInserted(mLabels.size() - strings.size() , strings.size());
    }

    public void clear(){
        // No change notification is sent here, and mSelectedItem keeps its value.
        mLabels.clear();
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }
}
