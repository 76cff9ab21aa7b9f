/*
 * Closes the popup it was built with when the bound view is tapped.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;
import android.widget.PopupWindow;

    class NewShiShiCaiActivity$8 implements View.OnClickListener
    {

        /**
         * The activity is stored, but onClick only uses the popup.
         */
        NewShiShiCaiActivity$8(final NewShiShiCaiActivity activity,final PopupWindow popup){
            this.activity = activity;
            this.popup = popup;
        }
        public void onClick(View view)
        {
            popup.dismiss();
        }
        final PopupWindow popup;
        final NewShiShiCaiActivity activity;
    }
