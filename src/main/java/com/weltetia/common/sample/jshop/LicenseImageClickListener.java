/*
 * Opens the image viewer on the full list of license image URLs, starting at the image that was
 * tapped.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

import java.util.ArrayList;

class LicenseImageClickListener implements View.OnClickListener {
    final JshopLicenseActivity activity;
    final ArrayList imageUrls;

    LicenseImageClickListener(JshopLicenseActivity activity, ArrayList urls) {
        this.activity = activity;
        this.imageUrls = urls;
    }

    public void onClick(View v) {
        // The tapped view's tag holds its URL; if that URL is not in the list, the viewer opens at
        // position 0.
        String url = ((String) v.getTag());
        int defaultPosition = 0;
        if (imageUrls.contains(url)) {
            defaultPosition = imageUrls.indexOf(url);
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("image_show_list_url", imageUrls);
        intent.putExtra("position", defaultPosition);
        // Only the intent's extras are passed on, so the intent just serves to build the bundle.
        DeepLinkCommonHelper.startActivityDirect(activity,"imageactivity",intent.getExtras());
    }
}
