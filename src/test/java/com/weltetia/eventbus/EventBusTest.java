/*
 * Checks the default EventBus. A registered object's @Subscribe method gets events of its
 * parameter type and of subtypes, delivered before post returns, until the object is unregistered.
 * A MAIN-mode subscriber gets an event posted on another thread only once the main looper runs.
 * Both subscribers are unregistered after every test because the default bus is shared across
 * tests.
 */
package com.weltetia.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    static class Base {
    }

    static class Derived extends Base {
    }

    static class Posting {
        final List<Base> got = new ArrayList<Base>();

        @Subscribe
        public void onEvent(Base event) {
            got.add(event);
        }

        // Not annotated: never called.
        public void onOther(Base event) {
            got.add(null);
        }
    }

    static class OnMain {
        final List<Thread> threads = new ArrayList<Thread>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Derived event) {
            threads.add(Thread.currentThread());
        }
    }

    private final EventBus bus = EventBus.getDefault();
    private final Posting posting = new Posting();
    private final OnMain onMain = new OnMain();

    @After
    public void tearDown() {
        bus.unregister(posting);
        bus.unregister(onMain);
    }

    @Test
    public void registeredSubscriberGetsItsTypeAndSubtypesUntilUnregistered() {
        bus.register(posting);
        assertTrue(bus.isRegistered(posting));

        Base base = new Base();
        Derived derived = new Derived();
        bus.post(base);
        bus.post(derived);
        // A String matches no subscriber method and is dropped, so only base and derived arrive,
        // in post order.
        bus.post("unrelated");
        assertEquals(2, posting.got.size());
        assertSame(base, posting.got.get(0));
        assertSame(derived, posting.got.get(1));

        bus.unregister(posting);
        assertFalse(bus.isRegistered(posting));
        // After unregister, a new post adds nothing to the list.
        bus.post(new Base());
        assertEquals(2, posting.got.size());
    }

    @Test
    public void mainSubscriberGetsAnEventPostedElsewhereOnTheMainLooper() throws Exception {
        bus.register(onMain);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                bus.post(new Derived());
                bus.post(new Base()); // the parameter type Derived does not accept a Base
            }
        });
        poster.start();
        poster.join();
        // join has returned, yet nothing has been delivered: MAIN mode queued the event on the
        // main looper rather than calling the subscriber on the poster thread.
        assertTrue(onMain.threads.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the queued call once, on the main looper's thread; the Base post produced no
        // call.
        assertEquals(1, onMain.threads.size());
        assertSame(Looper.getMainLooper().getThread(), onMain.threads.get(0));
    }
}
