/*
 * Fetches the boarders the user keeps, turns the answer into Boarder objects, and hands them to
 * the boarder list page. The page's shared list, the adapter's checks and the view swap are
 * changed only on the page's thread, after the answer is parsed.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the boarder list with the boarders the user keeps (getUsedBoarders); a failed answer
 * shows the error layout with its retry button.
 */
final class BoarderResponseListener implements HttpGroup.OnCommonListener {
    final BoarderListActivity activity;

    BoarderResponseListener(BoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public final void onEnd(HttpResponse response) {
        JSONArrayPoxy array = null;
        // Only a "code" of the string "0" counts as success. Any other code, or a success with no
        // "result" array, takes the failure path.
        if ("0".equals(FlightJsonParser.getString("code", response.getJSONObject()))) {
            array = FlightJsonParser.getJSONArrayPoxy("result", response.getJSONObject());
        }
        if (array == null) {
            // Passing null is fine here, since onError only logs and shows the error layout and
            // never reads its argument.
            onError(null);
            return;
        }
        final List<Boarder> boarders = new ArrayList<Boarder>();
        // This mapping is the reverse of BoarderHelper.toPassenger (firstName holds the server
        // id), so a boarder keeps its id on the way back to a booking.
        for (Passenger passenger : FlightJsonParser.parsePassengerList(array)) {
            Boarder boarder = new Boarder();
            boarder.passengerId = passenger.firstName;
            boarder.name = passenger.fullName;
            boarder.ticketType = passenger.psgType;
            boarder.setPapersType(passenger.certType);
            boarder.idNumber = passenger.certId;
            boarder.birthday = passenger.birthDate;
            boarders.add(boarder);
        }
        // The list is built on the response thread. The static list and the views are touched only
        // inside the posted runnable.
        activity.post(new Runnable() {
            @Override
            public void run() {
                BoarderListActivity.boarderList.clear();
                BoarderListActivity.boarderList.addAll(boarders);
                // The booking's earlier pick is checked again. Boarder equality is by document
                // type and number, so newly parsed objects still match it, and picks the list no
                // longer holds are dropped.
                activity.boarderAdapter.setSelectedBoarders(BoarderHelper.getSelectedBoarders());
                activity.errorLayout.setVisibility(View.GONE);
                activity.mList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onError(HttpError error) {
        Log.d("BoarderListActivity", "getUsedBoarders failed");
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.mList.setVisibility(View.GONE);
            }
        });
    }
}
