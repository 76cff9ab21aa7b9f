/*
 * Handles the title bar of the passenger list page. One right action closes the page. The other
 * opens the add-passenger page with the seat limit and the capital store flag, and expects a
 * result under request code 101.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class BoarderTitleListener implements TravelTitle.TitleClickListener {
    final BoarderListActivity activity;

    BoarderTitleListener(BoarderListActivity boarderListActivity) {
        this.activity = boarderListActivity;
    }

    @Override
    public final void onRightClick() {
        this.activity.finish();
    }

    @Override
    public final void onRightClick2() {
        Intent intent = new Intent(this.activity, FlightAddBoarderActivity.class);
        intent.putExtra("maxseat", this.activity.maxSeatNum);
        intent.putExtra("isCapitalStore", this.activity.capitalStore);
        this.activity.startActivityForResult(intent, 101);
    }

    /**
     * Back clicks are ignored here.
     */
    @Override
    public final void onBackClick() {
    }
}
