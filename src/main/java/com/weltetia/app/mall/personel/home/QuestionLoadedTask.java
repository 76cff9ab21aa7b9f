/*
 * Runs after question data arrives. It gives the manager to the home adapter, marks the exposure
 * as pending, recomputes the visible items and refreshes. It does nothing while the adapter is
 * null.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.manager.QuestionDynamicManager;

class QuestionLoadedTask implements Runnable {

    final QuestionCallback callback;
    final QuestionDynamicManager manager;

    QuestionLoadedTask(QuestionCallback callback, QuestionDynamicManager manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (callback.fragment.personalHomeAdapter != null) {
            callback.fragment.personalHomeAdapter.setQuestionManager(manager);
            // Unlike the community task, there is no once-only flag here, so every load marks the
            // question exposure as pending again.
            callback.fragment.personalHomeAdapter.questionExposePending = true;
            callback.fragment.applyOptionsHomeConfig();
            callback.fragment.notifyAdapterChanged();
        }
    }
}
