package com.weltetia.app.mall.face2face;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on a user of the circle selects or unselects that user.
 */
final class UserClickListener implements View.OnClickListener {
    final Face2FaceSelectActivity activity;

    UserClickListener(Face2FaceSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleUser((ViewGroup) view, false);
    }
}
