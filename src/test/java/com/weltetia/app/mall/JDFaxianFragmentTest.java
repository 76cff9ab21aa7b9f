/*
 * Hosts the discovery fragment in the container activity, naming the fragment class in the
 * fragment_instace extra, and checks that the tab strip and the pager agree. Three article types
 * must give three tabs and three pages, with the first type's article text on screen.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weltetia.app.mall.faxian.JDFaxianFragment;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older discovery tab page loads its floors from the stand-in and gives each article type a tab and a page. */
@RunWith(RobolectricTestRunner.class)
public class JDFaxianFragmentTest {

    @Test
    public void showsATabAndAPagePerArticleType() {
        new StartApp().start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", JDFaxianFragment.class.getName());
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        // idle() runs the posted loading work so the tabs exist before they are counted.
        StartApp.idle();
        View root = host.getWindow().getDecorView();
        assertEquals(3, ((ChannelTab) root.findViewById(R.id.faxian_fragment_atc_tab)).getTabCount());
        assertTrue("the tabs show", root.findViewById(R.id.faxian_fragment_atc_tab).isShown());
        assertTrue("the first type's articles", NewFillOrderActivityTest.hasText(root, "新手机上手体验"));
        // The pager's page count must equal the tab count checked above, one page per tab.
        assertEquals(3, ((ViewPager) root.findViewById(R.id.faxian_fragment_vp)).getAdapter().getCount());
    }
}
