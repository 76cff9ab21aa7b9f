/*
 * Launches the fragment container activity with extras that name BabelContainer and give an
 * activity id of 01, then checks which child fragment the container holds. At first the child is
 * an ErrorFragment. An ExpoEvent posted on the default EventBus with another id leaves it
 * unchanged, while one carrying the container's own id swaps in NoDestoryCommonMFragment.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.faxianV2.view.fragment.BabelContainer;
import com.weltetia.app.mall.faxianV2.view.fragment.ErrorFragment;
import com.weltetia.app.mall.faxianV2.view.fragment.NoDestoryCommonMFragment;
import com.weltetia.common.babel.common.helper.ExpoEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The babel container shows the page its arguments name, and its activity's event swaps it to the native page. */
@RunWith(RobolectricTestRunner.class)
public class BabelContainerTest {

    @Test
    public void showsTheNamedPageAndSwapsOnItsEvent() {
        new StartApp().start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", BabelContainer.class.getName())
                .putExtra("Fragment_isInit", true)
                .putExtra("isNative", "0")
                .putExtra("doge", "{\"activityId\":\"01\"}");
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        Fragment container = host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(BabelContainer.class, container.getClass());
        assertEquals(ErrorFragment.class, child(container).getClass());

        // The bus is the process-wide default, so the event reaches the container without a direct
        // reference; idle lets any work it posted to the main looper run before the check.
        EventBus.getDefault().post(new ExpoEvent("toNative", "02"));
        StartApp.idle();
        assertEquals("another activity's event", ErrorFragment.class, child(container).getClass());
        EventBus.getDefault().post(new ExpoEvent("toNative", "01"));
        StartApp.idle();
        assertEquals(NoDestoryCommonMFragment.class, child(container).getClass());
    }

    static Fragment child(Fragment container) {
        // Pending child transactions are run first so that a committed swap is visible; get(0)
        // throws if the container has no child yet.
        container.getChildFragmentManager().executePendingTransactions();
        return container.getChildFragmentManager().getFragments().get(0);
    }
}
