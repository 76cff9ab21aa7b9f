/*
 * Launches the head fragment inside the fragment container activity for activity 9001, posts two
 * "showNavigator" events on the default event bus and checks that only the one carrying the
 * fragment's own activity id sets the title. It then clicks the cart text and reads the activity
 * the application was asked to start. Each post is followed by StartApp.idle so the fragment's
 * handling runs before the title is read.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentContainerActivity;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.view.activity.BabelHeadFragment;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The head fragment shows the head that its own activity posts, and its cart button opens the cart. */
@RunWith(RobolectricTestRunner.class)
public class BabelHeadFragmentTest {

    @Test
    public void showsItsActivitysHeadAndOpensTheCart() {
        new StartApp().start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("fragment_instace", BabelHeadFragment.class.getName())
                .putExtra("Fragment_isInit", true)
                .putExtra("activityId", "9001");
        FragmentActivity host = (FragmentActivity) StartApp.launch(intent);
        BabelHeadEntity head = new BabelHeadEntity();
        head.name = "新品上市";
        head.cartButton = 1;
        // The title view is looked up once, and both later checks read this same view after each
        // post.
        TextView title = host.findViewById(com.weltetia.app.pay.R.id.titleText);

        EventBus.getDefault().post(new BabelEvent("showNavigator", "9002", head));
        StartApp.idle();
        // The 9002 event carries the very same head, so an empty title shows the fragment filters
        // on activity id, not on the head's content.
        assertEquals("another activity's head", "", title.getText().toString());
        EventBus.getDefault().post(new BabelEvent("showNavigator", "9001", head));
        StartApp.idle();
        assertEquals("新品上市", title.getText().toString());

        // The text is searched from the decor view, so the cart button is found wherever the head
        // places it; the head shown was posted with cartButton 1.
        StartApp.find(host.getWindow().getDecorView(), "text:购物车").performClick();
        assertEquals(ShoppingCartNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
