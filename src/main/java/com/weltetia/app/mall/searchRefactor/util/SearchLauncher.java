package com.weltetia.app.mall.searchRefactor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weltetia.app.mall.searchRefactor.view.Activity.SearchActivity;

/**
 * Opens the search page; the global-purchase form marks the search as coming from the global channel.
 */
public class SearchLauncher {

    public static void startSearch(Activity activity) {
        startSearch(activity, false);
    }

    public static void startSearch(Context context, boolean globalFromChannel) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("GLOBAL_FROM_CHANNEL", globalFromChannel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
