/*
 * Re-enables the contact icon. PhoneIconClickListener ignores taps on the icon area while the
 * contact icon is disabled.
 */
package com.weltetia.common.phonecharge.phone;

/**
 * 打开通讯录 500ms 后恢复通讯录图标可点
 */
final class ContactIconEnableRunnable implements Runnable {
    final PhoneFlowChargeFragment fragment;

    ContactIconEnableRunnable(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.selectContactIcon.setEnabled(true);
    }
}
