/*
 * Shows one gift-code card in a list row (game icon, card name, log date and the code itself) and
 * lets the user copy the code. setDatas fills the row from the card at the given position. The
 * copy button, wired through the matching view binding, reads the code back from the text view
 * rather than from the card.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.Card;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class MyGiftHolder extends BaseHolder<Card> {

    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.text_code)
    TextView tvCode;
    Card card;

    public MyGiftHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.btn_copy)
    public void copy() {
        // Trimmed view text is used, so a code that is blank or only spaces copies nothing and
        // shows no toast.
        String codeStr = tvCode.getText().toString().trim();
        if (!TextUtils.isEmpty(codeStr) && Utils.copyString(mContext, codeStr)) {
            UIHelper.showToast("码已复制");
        }
    }

    @Override
    public void setDatas(List<Card> datas, int position) {
        super.setDatas(datas, position);
        card = datas.get(position);

        gameIconIV.loadImageDefault(card.getGameicon());
        tvGameName.setText(card.getCardname());

        // logtime holds seconds as a decimal string, and times 1000 gives milliseconds, e.g.
        // "1500000000" becomes 1500000000000 before it is formatted as a date.
        Long logTimeL = Long.parseLong(card.getLogtime()) * 1000;
        tvTime.setText(Utils.formatTimeStamp(logTimeL, "yyyy-MM-dd"));

        tvCode.setText(card.getCard());
    }
}
