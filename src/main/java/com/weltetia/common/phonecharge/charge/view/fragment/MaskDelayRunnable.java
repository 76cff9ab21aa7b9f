package com.weltetia.common.phonecharge.charge.view.fragment;

/**
 * Posted after a tap on the mask or a cell: the mask goes once the number list is gone.
 */
final class MaskDelayRunnable implements Runnable {
    final PhoneFlowChargeFragment fragment;

    MaskDelayRunnable(PhoneFlowChargeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.setViewMaskVisible2(false);
    }
}
