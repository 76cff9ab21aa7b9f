/*
 * Button listener for the alert raised by NewShiShiCaiActivity$4 when the entered bet is not
 * legal. The left button does nothing; the right one opens the confirm list without adding the
 * entry.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.common.AlertDialogFragment$ActionClickListener;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;

    class NewShiShiCaiActivity$4$1
            implements AlertDialogFragment$ActionClickListener
    {
        public void onLeftClicked()
        {

        }

        public void onRightClicked()
        {
            // The activity is reached through the enclosing click handler, so the play type code
            // is read when the button is pressed.
            ConfirmListActivity.launch(this_order.activity,LotteryType.NewShiCai,
                    this_order.activity.mCurrentPlayType.getCode());
        }
         NewShiShiCaiActivity$4$1( final NewShiShiCaiActivity$4 this_order){
             super();
             this.this_order = this_order;
         }
        /**
         * The enclosing click handler, kept only to reach its activity.
         */
        private final NewShiShiCaiActivity$4 this_order;
    }
