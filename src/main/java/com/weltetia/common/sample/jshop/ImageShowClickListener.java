/*
 * Opens the full-screen image viewer through a deep link, passing every license image URL and the
 * index of the tapped one, read from the view's tag.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;

import java.util.ArrayList;

final class ImageShowClickListener implements View.OnClickListener {
    ImageShowClickListener(JshopLicenseActivity a, ArrayList l) {
        activity = a;
        imageUrls = l;
    }
    private final JshopLicenseActivity activity;
    private final ArrayList imageUrls;

    @Override
    public final void onClick(View v) {
        // A tag not found in the list starts the viewer at the first image, position 0.
        int position = 0;
        final String url = (String)v.getTag();
        if(imageUrls.contains(url)) {
            position = imageUrls.indexOf(url);
        }

        final Intent intent = new Intent();
        intent.putStringArrayListExtra("image_show_list_url",imageUrls);
        intent.putExtra("position",position);
        DeepLinkCommonHelper.startActivityDirect(activity,"imageactivity",intent.getExtras());
    }
}
