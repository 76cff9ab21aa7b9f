package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.weltetia.app.mall.basic.JDNavigationFragment;
import com.weltetia.app.mall.utils.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older tab bar (not routed: the main frame keeps its own bar), in a host activity: its five default tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class JDNavigationFragmentTest {

    @Test
    public void tappedTabIsSelectedAndFrameSwitchOnlyMovesTheBar() {
        new StartApp().start();
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        JDNavigationFragment fragment = JDNavigationFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        StartApp.idle();
        RadioGroup tabs = (RadioGroup) fragment.getView().findViewById(R.id.tab_group);
        assertEquals(5, tabs.getChildCount());
        assertEquals(0, tabs.getCheckedRadioButtonId());

        tabs.findViewById(1).performClick();
        assertEquals(1, tabs.getCheckedRadioButtonId());
        assertEquals(1, fragment.getSelectedIndex());

        // the frame already shows the cart: the bar follows
        fragment.switchTab(3);
        assertEquals(3, tabs.getCheckedRadioButtonId());
        assertEquals(3, fragment.getSelectedIndex());
    }
}
