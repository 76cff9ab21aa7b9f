/*
 * Handles touches on four views of the feedback form to report first touches and to manage the
 * keyboard and nested scrolling. Two activity flags make the reports one-shot: pageActive gates
 * the content report and resumed gates the phone report. Each flag is cleared when its report
 * fires and set again by touches on other views. Returning false leaves normal event handling to
 * the views.
 */
package com.weltetia.app.mall.more;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;

class FeedbackTouchListener implements View.OnTouchListener {

    final FeedbackActivity feedbackActivity;

    FeedbackTouchListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            if (v.getId() == R.id.feedback_scrollview) { //点击其他区域
                feedbackActivity.pageActive = true;
                feedbackActivity.resumed = true;
            } else if (v.getId() == R.id.feedback_edit_content) { //编辑框
                // Example: touching the content field reports it and clears pageActive, a second
                // touch there reports nothing, a touch on the scroll view sets pageActive again,
                // and the next content touch is reported again.
                if (feedbackActivity.pageActive) {
                    HomeClickTracker.trackClickWithPageId(feedbackActivity, "MyJD_Feedback_Content", feedbackActivity.className, "", "MyJD_Feedback"); //触摸编辑区上报
                    feedbackActivity.pageActive = false;
                }
                feedbackActivity.resumed = true;
            } else if (v.getId() == R.id.feedback_dragView) { //拖动图片框
                feedbackActivity.pageActive = true;
                feedbackActivity.resumed = true;
            } else if (v.getId() == R.id.feedback_personal_phone) { //手机输入框
                if (feedbackActivity.resumed) {
                    HomeClickTracker.trackClickWithPageId(feedbackActivity, "MyJD_Feedback_Phone", feedbackActivity.className, "", "MyJD_Feedback"); //每次进入手机输入框都上报
                    feedbackActivity.resumed = false;
                }
                feedbackActivity.pageActive = true;
            }
        }

        if (v.getId() == R.id.feedback_scrollview) {

            if (v.getId() != R.id.feedback_edit_content) {
                feedbackActivity.hideKeyboard(v);
            }
        }
        // 该代码实现把 问题描述显示区域 做为一个独立的 ScrollView, 而这个 ScrollView  在 外层的 ScrollView 之中 .
        else if (v.getId() == R.id.feedback_edit_content) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                feedbackActivity.scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                // Down and move events stop the outer scrollView from intercepting, so the edit
                // box scrolls its own text; ACTION_UP hands scrolling back to the outer view.
                feedbackActivity.scrollView.requestDisallowInterceptTouchEvent(true);

            }
        }
        return false;
    }
}
