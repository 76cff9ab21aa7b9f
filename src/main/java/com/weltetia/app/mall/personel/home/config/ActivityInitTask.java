package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.movie.main.MovieActivity;

/**
 * Runnable that opens the movie ticket screen (电影票); unlike the sibling tasks it makes no
 * isContextNull check first.
 */
final class ActivityInitTask implements Runnable {
    final BaseActivity activity;

    ActivityInitTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void run() {
        this.activity.startActivity(new Intent(this.activity, MovieActivity.class));
    }
}
