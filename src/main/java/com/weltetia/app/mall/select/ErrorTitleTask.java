/*
 * Runnable posted by TitleLoadListener.onError that puts the good_title_text string resource into
 * the activity's title text view, replacing whatever title was shown.
 */
package com.weltetia.app.mall.select;

import com.weltetia.app.mall.R;

final class ErrorTitleTask implements Runnable {
    private final TitleLoadListener titleRequestListener;

    ErrorTitleTask(TitleLoadListener titleRequestListener) {
        this.titleRequestListener = titleRequestListener;
    }

    @Override
    public final void run() {
        this.titleRequestListener.activity.titleText.setText(this.titleRequestListener.activity.getResources().getString(R.string.good_title_text));
    }
}
