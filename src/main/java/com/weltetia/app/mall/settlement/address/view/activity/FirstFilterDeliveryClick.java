/*
 * Handles the contacts entry and holds the permission callback shared with the position entry. A
 * click first calls onSaveEnd or onSaveStart depending on addressMode, then asks PermissionHelper
 * for contacts access; a true answer picks a contact at once, otherwise GrantedCallback does it
 * when the grant arrives.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.phonecharge.phone.ContactsHelper;

/**
 * The contacts entry: reports the click, then picks a contact once the contacts permission is
 * granted.
 */
final class FirstFilterDeliveryClick implements View.OnClickListener {
    final NewAddressBaseActivityNew activity;

    FirstFilterDeliveryClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 1 calls onSaveEnd and any other mode calls onSaveStart; this runs even when the
        // permission is not yet granted.
        if (activity.addressMode == 1) {
            activity.onSaveEnd();
        } else {
            activity.onSaveStart();
        }
        Bundle bundle = PermissionHelper.generateBundle("settlement", activity.getClass().getSimpleName(), "onClick");
        if (PermissionHelper.hasGrantedContacts(activity, bundle, new GrantedCallback(activity, false))) {
            ContactsHelper.pickContact(activity);
        }
    }

    /**
     * A permission granted later goes on with the contacts pick, or with the location page.
     */
    static final class GrantedCallback implements PermissionHelper.PermissionResultCallBack {
        final NewAddressBaseActivityNew activity;
        /**
         * True for the position entry (start locating), false for the contacts entry (pick a
         * contact).
         */
        final boolean locate;

        GrantedCallback(NewAddressBaseActivityNew activity, boolean locate) {
            this.activity = activity;
            this.locate = locate;
        }

        @Override
        public void onGranted() {
            if (locate) {
                activity.startLocate();
            } else {
                ContactsHelper.pickContact(activity);
            }
        }

        /**
         * Denial, cancel, ignore and opening settings all leave the screen unchanged.
         */
        @Override
        public void onDenied() {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onIgnored() {
        }

        @Override
        public void onOpenSetting() {
        }
    }
}
