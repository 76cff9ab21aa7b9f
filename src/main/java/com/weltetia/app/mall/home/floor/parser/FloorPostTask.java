/*
 * Background job that waits for its parser's uiClassName to become non-empty, then posts the
 * FloorEvent on the default EventBus with that name in a Bundle under "UIClassName".
 */
package com.weltetia.app.mall.home.floor.parser;

import android.os.Bundle;

import com.weltetia.app.mall.home.floor.event.FloorEvent;

import de.greenrobot.event.EventBus;

final class FloorPostTask implements Runnable {
    final FloorParser parser;
    final FloorEvent floor;

    FloorPostTask(FloorParser parser, FloorEvent event) {
        this.parser = parser;
        this.floor = event;
    }

    @Override
    public final void run() {
        // wait up to 3000 * 20 ms for the UI class name to be set
        for (int i = 0; i < 3000 && (parser.uiClassName == null || parser.uiClassName.isEmpty()); ++i) {
            try {
                Thread.sleep(20L);
            }catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        if (parser.uiClassName != null) {
            synchronized (parser.uiClassName) {
                bundle.putString("UIClassName", parser.uiClassName);
            }
            floor.setBundle(bundle);
            EventBus.getDefault().post(floor);
        }
    }
}
