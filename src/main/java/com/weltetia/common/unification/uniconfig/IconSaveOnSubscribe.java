/*
 * Rx subscription action that clears a model's path, saves the model to the store, and completes
 * without emitting any value.
 */
package com.weltetia.common.unification.uniconfig;

import rx.Observable;
import rx.Subscriber;

class IconSaveOnSubscribe implements Observable.OnSubscribe<String> {
    final UnIconConfigController controller;
    final IconConfigModel model;

    IconSaveOnSubscribe(UnIconConfigController controller, IconConfigModel model) {
        this.controller = controller;
        this.model = model;
    }


    @Override
    public void call(Subscriber<? super String> subscriber) {
        model.path = "";
        IconConfigStore.getInstance().saveIcon(model);
        // It completes even when the save fails, because saveIcon's result is not checked.
        subscriber.onCompleted();
    }
}
