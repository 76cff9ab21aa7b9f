/*
 * Watches touches on an article web view while the holder's player is not yet visible. It treats a
 * near-stationary tap close to the web view's centre as a full-screen request. The down position
 * is remembered, and the up position is checked against a window around the centre and against the
 * finger's travel. A matching tap is reported and sets holder.playerVisible, after which later
 * touches are ignored. The method returns false every time, so touches still reach the view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class ArticleFullScreenTouchListener implements View.OnTouchListener {

    final Article7ItemHolder holder;
    final View view;
    final String text;
    /**
     * These hold the ACTION_DOWN coordinates until the matching ACTION_UP compares against them.
     */
    float x = 0;
    float y = 0;
    ArticleFullScreenTouchListener(Article7ItemHolder holder, View view,String text){
        this.holder = holder;
        this.view = view;
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once playerVisible is true, nothing is tracked; this listener never sets it back to
        // false.
        if (!holder.playerVisible) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // a short tap near the centre of the web view counts as a full-screen click
                    int video_x = holder.webView.getWidth() / 2;
                    int video_y = holder.webView.getHeight() / 2;
                    // The tap must land strictly within 150 px of the centre horizontally, and
                    // from 120 px above to 100 px below it vertically, with the exact centre row
                    // excluded. For a 600x400 view the centre is (300,200), so an up at (350,260)
                    // qualifies.
                    if (Math.abs(event.getX() - video_x) < 150) {
                        if ((0f < event.getY() - video_y && event.getY() - video_y < 100f) || (event.getY() - video_y < 0 && event.getY() - video_y > -120f)) {
                            // This is the straight-line travel from the down point. A down at
                            // (340,250) and an up at (350,260) move about 14.1 px, under the 20 px
                            // limit, so the touch counts as a tap.
                            double movePixel = Math.sqrt(Math.pow((event.getX() - x), 2) + Math.pow((event.getY() - y), 2));
                            if (movePixel < 20) {
                                // The web view's tag is the event value, so it must be set before
                                // such a tap, or toString throws.
                                JDMtaUtils.onClick(view.getContext(), "Discover_ContentFullScreen", "com.weltetia.app.mail.faxian.view.activity.DiscoverArticleActivity",holder.webView.getTag().toString(), text);
                                holder.playerVisible = true;
                            }
                        }
                    }
                    break;
            }
        }
        return false;
    }
}
