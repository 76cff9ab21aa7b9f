/*
 * Makes the tapped number button the single highlighted choice in the dialog. Other buttons in
 * owner.buttons lose their selected state and get the default text colour, btn gets the pressed
 * colour, position becomes owner.selectedIndex, selectionListener is told the index and the dialog
 * is dismissed. No analytics event is sent.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.game.ChargeSelectDialog.PayProductAdapter;

/**
 * 方法处理点击事件
 */
final class NumberSelectListener implements View.OnClickListener {
    private final PayProductAdapter holder;
    private final int position;
    /**
     * Button whose index in owner.buttons equals position.
     */
    private final Button btn;

    NumberSelectListener(PayProductAdapter holder, int position, Button btn) {
        this.holder = holder;
        this.position = position;
        this.btn = btn;
    }

    @Override
    public void onClick(View v) {
        // Picking a different position resets every button in owner.buttons other than the one
        // for this position to unselected with the default colour.
        if (holder.owner.selectedIndex != position) {
            // 撤销再前一位的选中
            for (int i = 0; i < holder.owner.buttons.size(); i++) {
                if (i == position) {
                    continue;
                }
                holder.owner.buttons.get(i).setSelected(false);
                ColorStateList selectTextColor = holder.context.getResources()
                        .getColorStateList(
                                R.color.lib_game_charge_dialog_item_text_default);
                holder.owner.buttons.get(i).setTextColor(selectTextColor);
            }
        }

        ColorStateList selectTextColor = holder.context.getResources()
                .getColorStateList(
                        R.color.lib_game_charge_dialog_item_text_press);
        // The pressed colour is applied even when the same position is tapped again, which skips
        // the reset loop.
        btn.setTextColor(selectTextColor);
        holder.owner.selectedIndex = position;
        // A null selectionListener only skips the notification; the dialog still closes.
        if (holder.owner.selectionListener != null) {
            holder.owner.selectionListener
                    .onSelected(holder.owner.selectedIndex);
        }
        holder.owner.dialog.dismiss();
    }

}
