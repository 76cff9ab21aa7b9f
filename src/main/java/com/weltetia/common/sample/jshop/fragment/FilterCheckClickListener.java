/*
 * Toggles the in-stock filter of a JShopFavoFilterFragment on each click. It keeps the check box,
 * the text colours, the "all" marker and inStock consistent with one another, then reports the new
 * state as on or off through JDMtaUtils.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.jd.lib.now.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FilterCheckClickListener implements View.OnClickListener {
    final JShopFavoFilterFragment fragment;

    FilterCheckClickListener(JShopFavoFilterFragment jShopFavoFilterFragment) {
        this.fragment = jShopFavoFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.fragment.inStock) {
            this.fragment.xianhuoCheck.setChecked(false);
            this.fragment.xianhuoText.setTextColor(this.fragment.getResources().getColor(R.color.c_252525));
            // Unchecking in-stock with no category chosen falls back to "all": the marker becomes
            // visible (0 is View.VISIBLE), its text is highlighted and selectedIndex resets to -1.
            if (this.fragment.categoryId == null) {
                this.fragment.allSelImage.setVisibility(0);
                this.fragment.allText.setTextColor(this.fragment.getResources().getColor(com.weltetia.common.R.color.c_F15353));
                this.fragment.selectedIndex = -1;
            }
            this.fragment.inStock = false;
        } else {
            this.fragment.xianhuoCheck.setChecked(true);
            this.fragment.xianhuoText.setTextColor(this.fragment.getResources().getColor(com.weltetia.common.R.color.c_F15353));
            // Checking in-stock hides the "all" marker (8 is View.GONE) and greys its text,
            // whether or not a category is chosen.
            this.fragment.allSelImage.setVisibility(8);
            this.fragment.allText.setTextColor(this.fragment.getResources().getColor(R.color.c_252525));
            this.fragment.inStock = true;
        }
        // This is sent after inStock has flipped, so the value reported is the new state.
        JDMtaUtils.sendCommonData(this.fragment.getActivity(), "MyFollow_FilterinStock", this.fragment.inStock ? "on" : "off", "", JShopFavoFilterFragment.class.getName(), "", "", "", "MyFollow_Main", "");
    }
}
