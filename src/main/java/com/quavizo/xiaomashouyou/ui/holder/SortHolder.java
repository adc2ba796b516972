/*
 * Shows one sort option encoded as a string with @-separated parts: part 0 is the label and part 2
 * drives a checkbox that the user cannot tap.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;

import java.util.List;

public class SortHolder extends BaseHolder<String> {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.add_checkbox)
    CheckBox mAddCheckBox;

    public SortHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setDatas(List<String> list, int position) {
        super.setDatas(list, position);

        String data = list.get(position);

        // For example "Hot@5@1" gives the label "Hot" and a checked box; a string with fewer than
        // three parts makes array[2] throw ArrayIndexOutOfBoundsException.
        String[] array = data.split("@");

        tv.setText(array[0]);

        mAddCheckBox.setVisibility(View.VISIBLE);
        mAddCheckBox.setClickable(false);

        String selected=array[2];

        if("1".equals(selected)){
            mAddCheckBox.setChecked(true);
        }else{
            mAddCheckBox.setChecked(false);
        }
    }
}
