package com.weltetia.app.mall.face2face;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * A tap on a user of the grid (more than six users) selects or unselects that user.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final Face2FaceSelectActivity activity;

    GridItemClickListener(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toggleUser((ViewGroup) view, true);
    }
}
