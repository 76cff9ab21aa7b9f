/*
 * Puts a loaded bitmap in front of the mixed image-text element's text, drawn in place of the
 * first character.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.weltetia.common.babel.view.view.freely.utils.BitmapSpan;
import com.weltetia.common.babel.view.view.freely.utils.ImageLoader;

/**
 * 图文元素的图取到后：图放在文字前面（占一个空格的位置）
 */
class ImageLoadCallback implements ImageLoader.Callback {
    final FreelyCommix commix;
    final String txt;

    ImageLoadCallback(FreelyCommix commix, String txt) {
        this.commix = commix;
        this.txt = txt;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Two spaces are added: the first is replaced by the bitmap span and the second leaves a
        // gap. Example: txt "Sale" becomes "  Sale", with the image covering index 0.
        SpannableStringBuilder builder = new SpannableStringBuilder("  " + txt);
        builder.setSpan(new BitmapSpan(commix.getContext(), bitmap), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commix.setText(builder);
    }
}
