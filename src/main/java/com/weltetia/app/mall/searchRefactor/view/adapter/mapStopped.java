package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.view.View;

/**
 * A view of a list row by its id.
 */
final class mapStopped {
    private mapStopped() {
    }

    static View get(View row, int id) {
        return row.findViewById(id);
    }
}
