package com.weltetia.common.listui.view;

import com.weltetia.common.listui.Observable;

/**
 * One list event of the data layer, handed to the page.
 */
class ListEventAction implements Observable.Action {
    final BaseUIRecyleViewFragment fragment;
    final String event;

    ListEventAction(BaseUIRecyleViewFragment fragment, String event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void call(Object data) {
        fragment.onListEvent(event, data);
    }
}
