/*
 * Handles the confirm tap in EditJDCardActivity. It flags gift cards whose selection changed with
 * isModify, clears the selected flag on every card of the other tab, then returns currentOrder to
 * the caller as the "ExtraNewCurrentOrder" extra and finishes. It works on the activity's shared
 * lists eGiftCards and giftCards, the index sets selectedEGiftIndices and selectedGiftIndices, and
 * the eCardTabSelected flag.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.entity.GiftCartInfo;

final class ConfirmJDCardClickListener implements View.OnClickListener
{
    final EditJDCardActivity activity;


    ConfirmJDCardClickListener(EditJDCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("UseJDCard_Confirm", "NeworderJDCardECardInformation");
        // This branch runs only on the e-card tab, with e-cards available on the order and
        // eGiftCards non-empty; if neither branch applies, nothing is flagged and the order is
        // returned as is.
        if ((activity.eCardTabSelected) && (activity.currentOrder.iseCardAvailable()) && (activity.eGiftCards != null) && (!activity.eGiftCards.isEmpty())) {
            if (!activity.selectedEGiftIndices.isEmpty()) {
                int size = activity.eGiftCards.size();
                for (Integer index : activity.selectedEGiftIndices) {
                    // Indices at or past the list size are skipped; a card is flagged only when
                    // its index is in the set but its selected flag is false, e.g. index 1 in the
                    // set with card 1 unselected gets isModify = true.
                    if ((index < size) && (!((GiftCartInfo)activity.eGiftCards.get(index)).getSelected())) {
                        ((GiftCartInfo)activity.eGiftCards.get(index)).isModify = true;
                    }
                }
            }

            // Every gift card is deselected, then each in-range index from selectedGiftIndices is
            // flagged as modified whatever its previous state.
            for (GiftCartInfo giftCartInfo : activity.giftCards)
                giftCartInfo.setSelected(false);
            if (!activity.selectedGiftIndices.isEmpty()) {
                int size = activity.giftCards.size();
                for (Integer index : activity.selectedGiftIndices) {
                    if (index < size) {
                        ((GiftCartInfo)activity.giftCards.get(index)).isModify = true;
                    }
                }
            }
        }
        else if ((!activity.eCardTabSelected) && (activity.eGiftCards != null) && (!activity.eGiftCards.isEmpty())) {
            // Runs for the gift-card tab, but only when eGiftCards is non-empty; the two lists
            // swap roles compared with the branch above.
            if (!activity.selectedGiftIndices.isEmpty()) {
                int size = activity.giftCards.size();
                for (Integer index : activity.selectedGiftIndices)
                    if ((index < size) && (!((GiftCartInfo)activity.giftCards.get(index)).getSelected())) {
                        ((GiftCartInfo)activity.giftCards.get(index)).isModify = true;
                    }
            }

            for (GiftCartInfo eGiftCartInfo : activity.eGiftCards)
                eGiftCartInfo.setSelected(false);
            if (!activity.selectedEGiftIndices.isEmpty()) {
                int size = activity.eGiftCards.size();
                for (Integer index : activity.selectedEGiftIndices) {
                    if (index < size) {
                        ((GiftCartInfo)activity.eGiftCards.get(index)).isModify = true;
                    }
                }
            }
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("ExtraNewCurrentOrder", activity.currentOrder);
        // The result code comes from the activity's resultCode field, and the order is sent even
        // when neither branch ran.
        activity.setResult(activity.resultCode, localIntent);
        activity.finish();
    }

}
