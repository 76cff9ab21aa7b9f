/*
 * Opens GameListSelectFindActivity for a result, handing it the full gameList and the hotProducts
 * list as parcelable extras.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.view.View;

final class FindGameClickListener implements View.OnClickListener {
    private final GameListSelectActivity activity;

    FindGameClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, GameListSelectFindActivity.class);
        intent.putParcelableArrayListExtra("gameList", activity.gameList);
        intent.putParcelableArrayListExtra("gameHotList", activity.hotProducts);
        // Request code 200 identifies this screen's reply when the activity receives its result.
        activity.startActivityForResult(intent, 200);
    }

}
