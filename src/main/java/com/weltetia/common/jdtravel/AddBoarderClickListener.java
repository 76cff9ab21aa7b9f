package com.weltetia.common.jdtravel;

/**
 * Posted when a boarder is to be edited: boarders are changed on the add-boarder screen.
 */
final class AddBoarderClickListener implements Runnable {
    final BoarderListActivity activity;

    AddBoarderClickListener(BoarderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openAddBoarder();
    }
}
