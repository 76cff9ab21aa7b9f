/*
 * Sends a click on the first face-value option to fragment.selectFaceValue, with the clicked view,
 * index 0 and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class OptionClickListener0
    implements View.OnClickListener
{

    OptionClickListener0(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        fragment.selectFaceValue(v, 0, 1);
    }

    final FlowChargeFragment fragment;
}
