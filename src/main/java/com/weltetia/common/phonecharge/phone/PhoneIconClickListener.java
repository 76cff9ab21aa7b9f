/*
 * Routes a tap on the shared icon area to whichever icon is currently showing.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 号码右侧小图标区域的点击：显示清除图标时清空号码，否则打开通讯录
 */
final class PhoneIconClickListener implements View.OnClickListener {
    final PhoneFlowChargeFragment fragment;

    PhoneIconClickListener(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // performClick reuses the clear icon's own listener instead of duplicating its logic.
        if (fragment.clearPhoneIcon.getVisibility() == View.VISIBLE) {
            fragment.clearPhoneIcon.performClick();
        } else if (fragment.selectContactIcon.isEnabled()) {
            fragment.onSelectContactClick();
        }
    }
}
