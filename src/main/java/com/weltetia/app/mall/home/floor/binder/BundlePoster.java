/*
 * Runs on its own thread and posts a floor event on the default EventBus, carrying a bundle that
 * holds the binder's UI class name under "UIClassName".
 */
package com.weltetia.app.mall.home.floor.binder;

import android.os.Bundle;

import com.weltetia.app.mall.home.floor.event.FloorEvent;

import de.greenrobot.event.EventBus;

class BundlePoster implements Runnable {
    final FloorBinder owner;
    final FloorEvent event;

    BundlePoster(FloorBinder binder, FloorEvent event) {
        owner = binder;
        this.event = event;
    }

    @Override
    public void run() {
        // wait until the UI class name is available
        for (int i = 0; i < 3000; ++i) {
            if (owner.uiClassName != null) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Bundle bundle = new Bundle();
        // If the name is still null after the wait, the event is dropped without being posted.
        if (owner.uiClassName != null) {
            synchronized (owner.uiClassName) {
                bundle.putString("UIClassName", owner.uiClassName);
            }
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }
    }
}
