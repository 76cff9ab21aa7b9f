/*
 * Both tap paths of a ChargeGameServiceLayout row run open(), which finds the DataBean that the
 * row's current text begins with and passes that index, the list, the field's name and the row to
 * the fragment's showGameAreaDialog.
 */
package com.weltetia.common.phonecharge.charge.view.fragment;

import android.view.View;

import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeGameServiceLayout;

import java.util.List;

/**
 * A choice row of the game form (area, server or another list): its choices open in a dialog,
 * the one shown marked.
 */
final class SecondFilterOneItemClick implements ChargeGameServiceLayout.ClickListener {
    final QQGameChargeFragment fragment;
    final GameRecgDetail.ResultBean.FormsListBean bean;
    final List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas;
    final ChargeGameServiceLayout layout;
    final int index;

    SecondFilterOneItemClick(QQGameChargeFragment fragment, GameRecgDetail.ResultBean.FormsListBean bean,
                             List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas, ChargeGameServiceLayout layout, int index) {
        this.fragment = fragment;
        this.bean = bean;
        this.datas = datas;
        this.layout = layout;
        this.index = index;
    }

    public void onFirstClick(View v) {
        open();
    }

    public void onSecondClick(View v) {
        open();
    }

    void open() {
        // Stays -1 when no entry's v begins the row's text.
        int shown = -1;
        for (int i = 0; i < datas.size(); i++) {
            // Null entries are skipped. The loop never breaks, so the last match wins: text "12
            // Area" matches both v 1 and v 12, and the index of whichever comes later is kept.
            if (datas.get(i) != null && layout.getContent().startsWith(String.valueOf(datas.get(i).v))) {
                shown = i;
            }
        }
        fragment.showGameAreaDialog(datas, shown, bean.name, layout);
    }
}
