/*
 * Handles a tap on a charge-option button in the dialog's GameProductAdapter. It sends an
 * analytics event chosen by owner.chargeType, then makes this button the one highlighted choice
 * among owner.buttons, stores position as owner.selectedIndex, notifies owner.selectionListener
 * and dismisses owner.dialog.
 */
package com.weltetia.common.phonecharge.game;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.game.ChargeSelectDialog.GameProductAdapter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 选择充值类型
 */
final class ChargeTypeItemClickListener implements View.OnClickListener {
    private final GameProductAdapter holder;
    private final Button btn;
    /**
     * Index of btn in owner.buttons; it becomes owner.selectedIndex and is the entry skipped by
     * the reset loop.
     */
    private final int position;

    ChargeTypeItemClickListener(GameProductAdapter holder, Button btn, int position) {
        this.holder = holder;
        this.btn = btn;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each listed chargeType maps to one click event carrying the button text; any other type
        // sends no event, but the selection steps below still run.
        if ("qq_type".equals(holder.owner.chargeType)) {
            JDMtaUtils.onClickWithPageId(holder.owner.mContext, "QBCharge_TypeCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
        } else if ("qq_denomination".equals(holder.owner.chargeType)) {
            // A button whose text contains 月 is logged as a month choice, any other text as a
            // quantity choice.
            if (btn.getText().toString().contains("月")) {
                JDMtaUtils.onClickWithPageId(holder.owner.mContext, "QBCharge_MonthCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(holder.owner.mContext, "QBCharge_QuantityCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
            }
        } else if ("qq_type1".equals(holder.owner.chargeType)) {
            JDMtaUtils.onClickWithPageId(holder.owner.mContext, "QBCharge_NumberCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
        } else if ("game_denomination".equals(holder.owner.chargeType)) {
            JDMtaUtils.onClickWithPageId(holder.owner.mContext, "GameCharge_AmountCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
        } else if ("game_type1".equals(holder.owner.chargeType)) {
            JDMtaUtils.onClickWithPageId(holder.owner.mContext, "GameCharge_NumCheck", holder.owner.mContext.getClass().getName(), btn.getText().toString(), "Charge_HomeMain");
        }
        // When a new position is picked, every button held in owner.buttons other than the
        // one for this position is reset to unselected with the default text colour.
        if (holder.owner.selectedIndex != position) {
            for (int i = 0; i < holder.owner.buttons.size(); i++) {
                if (i == position) {
                    continue;
                }
                holder.owner.buttons.get(i).setSelected(false);
                ColorStateList selectTextColor = holder.context.getResources().
                        getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
                holder.owner.buttons.get(i).setTextColor(selectTextColor);
            }
        }

        // The tapped button always gets the pressed colour, even when it was already the selected
        // one.
        ColorStateList selectTextColor = holder.context.getResources().
                getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
        btn.setTextColor(selectTextColor);
        // owner.selectedIndex is written before onSelected runs, so the owner already holds the
        // new index during the callback.
        holder.owner.selectedIndex = position;
        if (holder.owner.selectionListener != null) {
            holder.owner.selectionListener.onSelected(holder.owner.selectedIndex);
        }
        // The dialog is dismissed on every tap, whether or not the choice changed and whether or
        // not selectionListener is null.
        holder.owner.dialog.dismiss();

    }

}
