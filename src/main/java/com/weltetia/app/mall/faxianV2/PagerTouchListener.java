package com.weltetia.app.mall.faxianV2;

import android.view.MotionEvent;
import android.view.View;

/**
 * The banner carousel stops turning while a finger is on it and goes on when it is lifted.
 */
class PagerTouchListener implements View.OnTouchListener {
    final BannerConfig.FxCarouselFigureView view;

    PagerTouchListener(BannerConfig.FxCarouselFigureView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                view.onPause();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.onResume();
                break;
        }
        return false;
    }
}
