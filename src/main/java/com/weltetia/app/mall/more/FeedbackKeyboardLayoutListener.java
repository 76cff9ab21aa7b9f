/*
 * Shows or hides parts of the feedback form by comparing the root view's height with rootLayout's
 * height on every global layout pass. When the difference exceeds 300 pixels, the submit button is
 * hidden, and editContainer is removed as well once loadedFlag is set. Otherwise both are shown
 * again.
 */
package com.weltetia.app.mall.more;

import android.view.View;
import android.view.ViewTreeObserver;

class FeedbackKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FeedbackActivity feedbackActivity;

    FeedbackKeyboardLayoutListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = feedbackActivity.rootLayout.getRootView().getHeight() - feedbackActivity.rootLayout.getHeight();

        // Example: a root of 1920 and a layout of 1100 give 820, which is above 300, so submit
        // becomes INVISIBLE and keeps its space.
        if (heightDiff > 300) {
            feedbackActivity.submitButton.setVisibility(View.INVISIBLE);
        } else {
            feedbackActivity.submitButton.setVisibility(View.VISIBLE);
        }

        if (feedbackActivity.loadedFlag) {
            if (heightDiff > 300) {
                feedbackActivity.editContainer.setVisibility(View.GONE);
            } else {
                feedbackActivity.editContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
