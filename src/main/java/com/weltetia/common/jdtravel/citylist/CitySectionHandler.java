/*
 * A Handler that only keeps the activity passed to its constructor and overrides no methods.
 */
package com.weltetia.common.jdtravel.citylist;

import android.os.Handler;

final class CitySectionHandler extends Handler {

    final CustomSectionAbstractActivity activity;

    CitySectionHandler(CustomSectionAbstractActivity activity) {
        this.activity = activity;
    }
}
