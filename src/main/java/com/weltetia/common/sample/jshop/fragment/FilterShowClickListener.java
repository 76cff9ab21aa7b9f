/*
 * Resets a JShopFavoFilterFragment's filter to "all" when clicked. It shows the all marker,
 * highlights its text, unchecks in-stock, clears selectedIndex and categoryId, and refreshes the
 * adapter.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.R;
import com.weltetia.corelib.utils.Log;

final class FilterShowClickListener implements View.OnClickListener {
    final JShopFavoFilterFragment fragment;

    FilterShowClickListener(JShopFavoFilterFragment jShopFavoFilterFragment) {
        this.fragment = jShopFavoFilterFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Acts only while the marker is hidden (8 is View.GONE); a click while "all" is already
        // showing changes nothing.
        if (this.fragment.allSelImage.getVisibility() == 8) {
            this.fragment.allSelImage.setVisibility(0);
            // Each colour lookup is wrapped on its own, so a failure is printed only when Log.D is
            // set and the rest of the reset still runs.
            try {
                this.fragment.allText.setTextColor(this.fragment.getResources().getColor(R.color.c_F15353));
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            this.fragment.xianhuoCheck.setChecked(false);
            try {
                this.fragment.xianhuoText.setTextColor(this.fragment.getResources().getColor(com.jd.lib.now.R.color.c_252525));
            } catch (Exception e2) {
                if (Log.D) {
                    e2.printStackTrace();
                }
            }
            this.fragment.inStock = false;
            this.fragment.selectedIndex = -1;
            this.fragment.categoryId = null;
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
