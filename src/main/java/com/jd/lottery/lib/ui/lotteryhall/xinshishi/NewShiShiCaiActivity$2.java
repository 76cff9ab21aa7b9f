/*
 * Routes the three taps on the NewShiShiCai title bar back into the owning activity. Left exits,
 * the title opens the play-type popup, and right shows the rules dialog for this lottery.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.common.NewShiShiTitle$TitleClickListener;
import com.jd.lottery.lib.ui.common.RulesDialogFragment;

    class NewShiShiCaiActivity$2 implements NewShiShiTitle$TitleClickListener
    {
        NewShiShiCaiActivity$2( final NewShiShiCaiActivity activity)
        {
            this.activity = activity;
        }

        public void onLeftClicked()
        {
            // dealExitThis is consulted first: only a false result makes this handler call finish,
            // so a true result keeps the activity open.
            if (!activity.dealExitThis())
            {
                activity.finish();
            }
        }

        public void onTitleClicked()
        {
            activity.showPlayTypePopupWindow(activity.mNewShiShiTitle);
        }

        public void onRightClicked()
        {
            // Each tap builds a new rules dialog and shows it under the fragment tag "rules".
            RulesDialogFragment.newInstance(LotteryType.NewShiCai).
                    show(activity.getSupportFragmentManager(), "rules");
        }
        /**
         * The owning activity, held so every callback can reach its fields and methods.
         */
        final NewShiShiCaiActivity activity;
    }
