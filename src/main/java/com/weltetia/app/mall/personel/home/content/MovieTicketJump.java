/*
 * A Runnable that opens MovieActivity from the stored activity with no extras; HomeJumpHelper
 * creates it for the dianyingpiao entry.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.movie.main.MovieActivity;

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
        activity.startActivity(new Intent(activity, MovieActivity.class));
    }
}
