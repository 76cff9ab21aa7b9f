/*
 * Binds Q&A floors from lists of JSON cards and checks the visible text of a card, the page a tap
 * opens, and that an empty list hides the floor. bind builds the model, adds the floor to a fresh
 * layout set as the activity's content, gives it a new JDHomeFragment, binds through the presenter
 * and idles until the floor is built or hidden. texts collects the text of the visible TextViews.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Answer;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Q&A floor: a card per question with its author and answer; a tap opens the card's jump; no card hides it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerFloorTest {

    /**
     * cards is the comma-joined inside of the data array; an empty string gives an empty array.
     */
    private static MallFloor_Answer bind(Activity activity, String cards) {
        String json = "{\"type\":\"answer\",\"floorId\":\"q1\",\"content\":{\"data\":[" + cards + "]}}";
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
        MallFloor_Answer floor = new MallFloor_Answer(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        // Stops when the floor has at least two children, when it is no longer VISIBLE, or after
        // 100 idle rounds, so it ends both for a filled list and for an empty one.
        for (int i = 0; i < 100 && floor.getChildCount() < 2 && floor.getVisibility() == View.VISIBLE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        return floor;
    }

    /**
     * Walks depth-first and appends each visible TextView's text followed by '|'. Hidden TextViews
     * add nothing. ViewGroups are walked whatever their own visibility.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheCardAndATapOpensItsJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Answer floor = bind(activity, "{\"question\":\"Which lens?\",\"answer\":\"The 50mm\",\"authorName\":\"Li\","
                + "\"jump\":{\"des\":\"productDetail\",\"srv\":\"qa\",\"params\":{\"skuId\":\"3003\"}}}");
        StringBuilder shown = new StringBuilder();
        // Reads only the floor's second child, which holds the card.
        texts(floor.getChildAt(1), shown);
        // The card's texts come in order (question, author, answer), each ending in '|', which
        // gives "Which lens?|Li|The 50mm|".
        assertEquals("question, author, answer; no area, so no divider", "Which lens?|Li|The 50mm|", shown.toString());
        floor.performClick();
        // Returns the intent of the activity that the tap started, or null if none started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the card's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The skuId from the jump's params is looked for in the string form of the intent's
        // extras.
        assertTrue(opened.getExtras().toString().contains("3003"));
    }

    @Test
    public void hiddenWithoutCards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Answer floor = bind(activity, "");
        // With no cards the floor is GONE and has built no children.
        assertEquals(View.GONE, floor.getVisibility());
        assertEquals(0, floor.getChildCount());
    }
}
