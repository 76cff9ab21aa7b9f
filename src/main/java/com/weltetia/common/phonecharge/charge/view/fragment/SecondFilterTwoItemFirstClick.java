/*
 * Handles a choice from the game form's list: the row shows the chosen label, the presenter stores
 * the chosen DataBean's k under the field name and the label under game_save_info, and then the
 * area dialog closes if it is showing.
 */
package com.weltetia.common.phonecharge.charge.view.fragment;

import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter3;
import com.weltetia.common.phonecharge.charge.presenter.adapter.QQGameBusinessAdapter;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeGameServiceLayout;

import java.util.List;

/**
 * A choice made in the game form's dialog: the row shows it, the presenter keeps its key under the
 * field's name, and the dialog closes.
 */
final class SecondFilterTwoItemFirstClick implements QQGameBusinessAdapter.ItemSelectListener {
    final QQGameChargeFragment fragment;
    final ChargeGameServiceLayout view;
    final List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas;
    final String name;

    SecondFilterTwoItemFirstClick(QQGameChargeFragment fragment, ChargeGameServiceLayout view,
                                  List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas, String name) {
        this.fragment = fragment;
        this.view = view;
        this.datas = datas;
        this.name = name;
    }

    public void onItemSelected(String data, int position, String type) {
        view.setContent(data);
        ChargePresenter3 presenter = (ChargePresenter3) fragment.getPresenter();
        // position indexes datas, so the adapter's list must be in the same order as datas; the
        // label shown and the key stored then come from the same slot.
        presenter.putGameParam(name, datas.get(position).k);
        // Every choice overwrites game_save_info, so only the latest label across all fields is
        // kept.
        presenter.putGameParam("game_save_info", data);
        // Guarded because the dialog may be null or already closed.
        if (fragment.gameAreaDialog != null && fragment.gameAreaDialog.isShowing()) {
            fragment.gameAreaDialog.dismiss();
        }
    }
}
