/*
 * Runnable posted by AddressLoadListener that clears the owner's address, but only when the
 * listener's captured address is non-null and has one specific province name.
 */
package com.weltetia.app.mall.product;

final class AddressClearTask implements Runnable {

    final AddressLoadListener parent;

    AddressClearTask(AddressLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (parent.addressGlobal != null) {
            if ("钓鱼岛".equals(parent.addressGlobal.getProvinceName())) {
                parent.owner.clearAddress();
            }
        }
    }
}
