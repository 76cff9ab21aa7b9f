/*
 * Clears the bet content fragment, then passes null to the activity's basic-info text setter.
 */
package com.jd.lottery.lib.ui.lotteryhall.xinshishi;

import android.view.View;

    class NewShiShiCaiActivity$5 implements View.OnClickListener
    {
        public void onClick(View view)
        {
            // The fragment is cleaned before the text is reset.
            activity.mBetContentFragment.clean();
           activity.setbetBasicInfoText(null);
        }
       NewShiShiCaiActivity$5( final NewShiShiCaiActivity activity){
            this.activity = activity;
        }
     private final NewShiShiCaiActivity activity;
    }
