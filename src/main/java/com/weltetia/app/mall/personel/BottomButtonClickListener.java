/*
 * Handles the two bottom buttons of the subscription detail screen, chosen by the view's Integer
 * tag. Tag 0 logs a block click and asks for shield confirmation with the activity's subTypeId,
 * subId and venderId. Tag 1 logs an add click and opens the shielded-subscription screen. The
 * panel is then toggled through openOrClose.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class BottomButtonClickListener implements View.OnClickListener {

    final MessageCenterShowSubActivity 	activity;

    BottomButtonClickListener(MessageCenterShowSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // PDHelper.canClick gates the whole handler, so a refused click neither logs nor toggles
        // the panel.
        if (PDHelper.canClick()) {
            String str = null;
            Intent intent;
            // Any tag other than 0 or 1 skips both branches but still reaches openOrClose below.
            switch ((Integer) v.getTag()) {
                case 0:
                    str = activity.subId;
                    JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "MessageCenter_BlockButton",
                            activity.getClass().getName(), str, "MessageCenter_MessageMerge");
                    MessageCenterShowSubActivity.showShieldConfirm(activity, activity.subTypeId, activity.subId, activity.venderId);
                    break;
                case 1:
                    str = activity.subId;
                    JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "MessageCenter_AddButton",
                            activity.getClass().getName(), str, "MessageCenter_MessageMerge");
                    intent = new Intent(activity, MessageCenterShieldSubscriptionNumberActivity.class);
                    activity.startActivity(intent);
                    break;
            }
            activity.openOrClose();
        }
    }
}
