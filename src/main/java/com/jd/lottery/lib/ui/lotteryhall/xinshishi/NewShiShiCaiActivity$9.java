/*
 * Handles a tap inside the play-type popup. It makes the twelve radio buttons act as one group,
 * selects the tapped play type on the activity and then closes the popup.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import com.jd.lottery.lib.constants.PlayType;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.jd.lottery.lib.constants.PlayType.NewShiShiCaiPlayType;

import java.util.Map;

    class NewShiShiCaiActivity$9 implements View.OnClickListener
    {
        NewShiShiCaiActivity$9(final NewShiShiCaiActivity activty, final Map radioButtonMap ,
                               final PopupWindow pop ){
            this.activity = activty;
            this.radioButtonMap = radioButtonMap;
            this.popup = pop;
        }
        public void onClick(View v)
        {
            // Goes over keys 0 to 11, autoboxed from i, so the map must hold a RadioButton under
            // each of them. A button is checked only when its id equals the tapped view's id;
            // every other button is unchecked.
            for (int i = 0; i < 12; i++)
            {
                if (((RadioButton) radioButtonMap.get(i)).getId() == v.getId())
                {
                    ((RadioButton) radioButtonMap.get(i)).setChecked(true);
                }
                else
                {
                    ((RadioButton) radioButtonMap.get(i)).setChecked(false);
                }
            }
            // The tapped view's tag must hold a PlayType.NewShiShiCaiPlayType, or the cast throws.
            activity.selectPlayType((PlayType.NewShiShiCaiPlayType) v.getTag());
            // Dismissed after selectPlayType, so the popup stays up while the selection is
            // applied.
            popup.dismiss();
        }
        final Map radioButtonMap;
        final NewShiShiCaiActivity activity;
        final PopupWindow popup;
    }
