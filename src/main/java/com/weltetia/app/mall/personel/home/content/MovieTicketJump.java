package com.weltetia.app.mall.personel.home.content;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;

/**
 * 电影票业务
 */
final class MovieTicketJump implements Runnable {
    final BaseActivity activity;

    MovieTicketJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Holds only the activity; run just delegates to ProductNavigator.
        ProductNavigator.openMovieTicket(activity);
    }
}
