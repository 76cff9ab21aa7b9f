/*
 * Title-bar callbacks for the boarder list screen: the left button closes the activity, the right
 * button opens IntFlightAddBoarderActivity for a result, and taps on the title text are ignored.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class BoarderListTitleListener implements TravelTitle.TitleClickListener {
    final IntBoarderListActivity boarderListActivity;

    BoarderListTitleListener(IntBoarderListActivity intBoarderListActivity) {
        this.boarderListActivity = intBoarderListActivity;
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onLeftClicked() {
        this.boarderListActivity.finish();
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onRightClicked() {
        // The list activity gets request code 101 back in its result callback when the add screen
        // finishes.
        this.boarderListActivity.startActivityForResult(new Intent(this.boarderListActivity, IntFlightAddBoarderActivity.class), 101);
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onTitleTapped() {
    }
}
