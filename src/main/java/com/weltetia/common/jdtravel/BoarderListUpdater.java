/*
 * Parses a passenger JSON array into the static boarders list of BoarderListActivity, hands that
 * list to the activity's adapter, hides the error layout and shows the list. It changes views, so
 * it is posted to the UI thread.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

final class BoarderListUpdater implements Runnable {
    final BoarderListListener outer;
    final JSONArrayPoxy array;

    BoarderListUpdater(BoarderListListener outer, JSONArrayPoxy array) {
        this.outer = outer;
        this.array = array;
    }

    @Override
    public void run() {
        try {
            // The parsed list replaces the static field, so every reader of
            // BoarderListActivity.boarders sees it. If any step throws, the error is only logged
            // and the later view changes are skipped.
            BoarderListActivity.boarders = FlightJsonParser.parsePassengerList(array);
            Log.d("BoarderListActivity", "mBoarders = " + BoarderListActivity.boarders.size());
            outer.activity.adapter.setBoarders(BoarderListActivity.boarders);
            outer.activity.errorLayout.setVisibility(View.GONE);
            outer.activity.mList.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            Log.e("BoarderListActivity", "", e);
        }
    }
}
