/*
 * Moves the content pager to whichever channel tab is checked and logs the change, turning tab ids
 * into page indexes through the fragment's indexByTabId.
 */
package com.weltetia.app.mall.faxian;

import android.widget.RadioGroup;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final JDFaxianFragment fragment;
    /**
     * Repeated callbacks for the same id are ignored until another id is checked.
     */
    int lastCheckedId;

    TabCheckListener(JDFaxianFragment fragment) {
        this.fragment = fragment;
        lastCheckedId = -1;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (lastCheckedId != checkedId && fragment.indexByTabId.indexOfKey(checkedId) >= 0) {
            lastCheckedId = checkedId;
            int lastIndex = fragment.indexByTabId.get(checkedId);
            // Logged only when the pager really changes page, so a tab checked by
            // PageChangeListener after a swipe, with the pager already there, is not counted.
            boolean switched = false;
            if (fragment.viewPager != null) {
                switched = fragment.viewPager.getCurrentItem() != lastIndex;
                fragment.viewPager.setCurrentItem(lastIndex);
            }
            if (switched) {
                JDMtaUtils.onClick(fragment.thisActivity, "Discover_ArticleClassification", this.getClass().getName(), String.valueOf(checkedId));
            }
        }
    }
}
