/*
 * Decides how a tap moves on to the confirm list, based on the bet content fragment's state. If
 * the fragment is empty, the list opens at once. If its entry is legal, the entry is added first.
 * If it is not legal, an alert is shown, and its right button (NewShiShiCaiActivity$4$1) opens the
 * list without adding. Every path that opens the list passes NewShiCai and the current play type
 * code.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.common.AlertDialogFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.ConfirmListActivity;

    class NewShiShiCaiActivity$4 implements View.OnClickListener
    {
        public void onClick(View view)
        {
            // The empty check comes first, so the legality check only runs when something has been
            // entered.
            if (activity.mBetContentFragment.isEmpty())
            {
                ConfirmListActivity.launch(activity,LotteryType.NewShiCai,
                        activity.mCurrentPlayType.getCode());
            }
            else if (activity.mBetContentFragment.isLegalLottery())
            {
                // 输入框中合法
                activity.mBetContentFragment.addLottery();
                // Launched only after addLottery, so the new entry is already added when the list
                // opens.
                ConfirmListActivity.launch(activity,LotteryType.NewShiCai,
                        activity.mCurrentPlayType.getCode());
            }
            else
            {

                // 输入框中不合法
                AlertDialogFragment af = AlertDialogFragment.newInstance(activity.
                                getString(R.string.dialog_clear_lottery_title) ,
                        activity.getString(R.string.dialog_legal_lottery));
                // The listener gets this handler rather than the activity, and reads the activity
                // through it.
                af.setOnActionClickListener(new NewShiShiCaiActivity$4$1(this));
                // The dialog tag is the lottery name followed by the play type's string form. Each
                // play type therefore gets its own tag.
                af.show(activity.getSupportFragmentManager(),
                        LotteryType.NewShiCai.getName() +
                                String.valueOf(activity.mCurrentPlayType));

            }
        }
        NewShiShiCaiActivity$4(final NewShiShiCaiActivity activity ){
            super();
            this.activity = activity;
        }
       final  NewShiShiCaiActivity activity;
    }
