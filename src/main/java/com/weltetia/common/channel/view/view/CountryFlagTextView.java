/*
 * A TextView that shows plain text at once when no URL is given. With a URL it queues an
 * asynchronous GET whose listener receives this view and the text. FlagSpan is an ImageSpan that
 * draws its bitmap vertically centred in the line.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 海外购专用TextView
 *
 */
public class CountryFlagTextView extends TextView {
    Context mContext;
    SpannableString spannable;

    public CountryFlagTextView(Context context) {
        this(context, null, 0);
    }

    public CountryFlagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryFlagTextView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * An empty URL sets the text directly, skipped when it is null, and returns without any
     * request.
     */
    public void setText(String url, final String txt) {
        if (TextUtils.isEmpty(url)) {
            if (txt != null) {
                setText(txt);
            }
            return;
        }
        // The request is a GET with type 5000, effect 0 and user notification turned off. It is
        // added to the pool returned for 5000, so the result arrives later through
        // CountryFlagLoadListener.
        HttpSetting setting = new HttpSetting();
        setting.setUrl(url);
        setting.setType(5000);
        setting.setNotifyUser(false);//关闭网络提示
        setting.setPost(false);
        setting.setEffect(0);
        setting.setListener(new CountryFlagLoadListener(this, txt));
        HttpGroupUtils.getHttpGroupaAsynPool(5000).add(setting);
    }

    /**
     * 设置显示flag
     * span让国旗居中
     *
     */
    static class FlagSpan extends ImageSpan {

        public FlagSpan(Context context, Bitmap b) {
            super(context, b);
        }

        /**
         * @see android.text.style.ImageSpan#draw(android.graphics.Canvas,
         * java.lang.CharSequence, int, int, float, int, int, int,
         * android.graphics.Paint)
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            // The drawable is centred between top and bottom. For example, top 0, bottom 40 and
            // drawable height 24 give (40 - 24) >> 1 = 8, so drawing starts 8 px down.
            int transY = (bottom - top - b.getBounds().bottom) >> 1;
            transY += top;
            canvas.translate(x, transY);

            b.draw(canvas);
            // The restore undoes the translate, so text drawn after the span is not shifted.
            canvas.restore();
        }

    }

}
