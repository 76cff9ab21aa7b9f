/*
 * When question data arrives, posts a task through the fragment that gives the manager to the list
 * and refreshes it.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.personel.home.manager.QuestionDynamicManager;

/**
 * 问答动态数据到达：交给列表并刷新
 */
class QuestionCallback implements QuestionDynamicManager.QuestionDynamicCallback {

    final JDPersonalFragment fragment;

    QuestionCallback(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionLoaded(QuestionDynamicManager manager) {
        // The adapter is only touched inside the posted task.
        fragment.post(new QuestionLoadedTask(this, manager));
    }
}
