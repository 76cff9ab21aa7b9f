/*
 * Binds a two-line announcement floor, a plain announcement floor and a plain icon floor to models
 * parsed from JSON, then inspects the built views and clicks an item to check the product page it
 * opens. Each floor is bound with LiveFloorTest.bind, given a Runnable of checks on the built
 * floor. floor turns one JSON object into a floor model, and find searches the view tree. Every
 * item carries the same JUMP, so each opened page is checked by the sku 1002.
 */
package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement2Line;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_IconNormal;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-line announcement and the plain icon floor bind as their built parents and open their items' jumps. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementIconVariantFloorsTest {

    /**
     * A product-detail jump whose params are themselves a JSON string, escaped inside this one,
     * carrying skuId 1002; it is spliced into each item object.
     */
    static final String JUMP = "\"jump\":{\"des\":\"productDetail\",\"params\":\"{\\\"skuId\\\":\\\"1002\\\"}\"}";

    /**
     * toList takes an array, so the single object is wrapped in brackets and the first model is
     * returned.
     */
    static HomeFloorNewModel floor(String json) {
        return HomeFloorNewModel.toList(JDJSONArray.parseArray("[" + json + "]")).get(0);
    }

    /**
     * Depth-first search in pre-order: the root itself first, then each child in order. It returns
     * the first match, or null if none is found. For a view that is not a ViewGroup, the
     * instanceof check in the loop condition ends the loop before any cast.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void twoLineAnnouncementShowsBothRowsWithoutMoreAndOpensItsJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Announcement2Line floor = new MallFloor_Announcement2Line(activity);
        // One announcement item with slogan, showName, content and contentName, plus a moreJump;
        // the Runnable's checks expect a single flipper page for that one item.
        LiveFloorTest.bind(activity, floor, floor("{\"type\":\"announcement\",\"floorId\":\"a2\","
                + "\"moreJump\":{\"des\":\"productDetail\",\"params\":\"{}\"},\"content\":{\"img\":\"\",\"announcement\":["
                + "{\"slogan\":\"热卖\",\"showName\":\"新品上市\",\"content\":\"好物\",\"contentName\":\"限时特价\"," + JUMP + "}]}}"),
                new Runnable() {
                    @Override
                    public void run() {
                        assertNotNull(find(floor, JDViewFlipper.class));
                        assertEquals(1, find(floor, JDViewFlipper.class).getChildCount());
                    }
                });
        // The item's page has two rows, and the second row holds the content then the contentName
        // text.
        ViewGroup page = (ViewGroup) find(floor, JDViewFlipper.class).getChildAt(0);
        assertEquals(2, page.getChildCount());
        ViewGroup second = (ViewGroup) page.getChildAt(1);
        assertEquals("好物", ((TextView) second.getChildAt(0)).getText().toString());
        assertEquals("限时特价", ((TextView) second.getChildAt(1)).getText().toString());
        // the two-line floor builds no "more" entry, though the floor has a more jump
        assertNull(floor.findViewById(R.id.mallfloor_announcement_rightmore));
        // A click on the page is expected to open JUMP's product, sku 1002.
        assertEquals("1002", MarqueeFloorTest.openedSku(activity, page));
    }

    @Test
    public void builtAnnouncementStillShowsItsMoreEntryThroughTheMarginForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final MallFloor_Announcement floor = new MallFloor_Announcement(activity);
        // This item has labelWords instead of slogan, and showName as its only text.
        LiveFloorTest.bind(activity, floor, floor("{\"type\":\"announcement\",\"floorId\":\"a1\","
                + "\"moreJump\":{\"des\":\"productDetail\",\"params\":\"{}\"},\"content\":{\"img\":\"\",\"announcement\":["
                + "{\"labelWords\":\"热卖\",\"showName\":\"新品上市\"," + JUMP + "}]}}"),
                new Runnable() {
                    @Override
                    public void run() {
                        assertNotNull(floor.findViewById(R.id.mallfloor_announcement_rightmore_tv));
                        assertEquals(1, find(floor, JDViewFlipper.class).getChildCount());
                    }
                });
        View more = floor.findViewById(R.id.mallfloor_announcement_rightmore_tv);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The more entry's right margin equals the floor's left padding, so it sits as far in from
        // the right edge as the content does from the left.
        assertEquals(floor.getPaddingLeft(), ((ViewGroup.MarginLayoutParams) more.getLayoutParams()).rightMargin);
        ViewGroup page = (ViewGroup) find(floor, JDViewFlipper.class).getChildAt(0);
        // The showName is the last child of the item's page.
        assertEquals("新品上市", ((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void plainIconFloorShowsItsIconsAndOpensOne() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final MallFloor_IconNormal floor = new MallFloor_IconNormal(activity, 0);
        StringBuilder icons = new StringBuilder();
        // Builds five icon objects joined by commas, each with a title, an empty img and JUMP; the
        // comma goes only before the second and later entries, since the builder is empty before
        // the first.
        for (String title : new String[] {"图书", "茶叶", "家电", "服饰", "美妆"}) {
            icons.append(icons.length() == 0 ? "" : ",").append("{\"title\":\"").append(title).append("\",\"img\":\"\",").append(JUMP).append("}");
        }
        LiveFloorTest.bind(activity, floor, floor("{\"type\":\"appcenter\",\"floorId\":\"i1\",\"content\":{\"data\":[" + icons + "]}}"),
                new Runnable() {
                    @Override
                    public void run() {
                        GridView grid = find(floor, GridView.class);
                        assertNotNull(grid);
                        // The grid has one child per icon, five in all.
                        assertEquals(5, grid.getChildCount());
                    }
                });
        ((JDHomeFragment) floor.mFragment).thisActivity = activity;
        final GridView grid = find(floor, GridView.class);
        // The second grid child (index 1) holds the second title, "茶叶".
        assertEquals("茶叶", find(grid.getChildAt(1), TextView.class).getText().toString());
        // openedSku clicks the view it is given. This anonymous view forwards performClick to the
        // grid's item click for the second icon (position 1, id 1), so the grid's item listener
        // opens the jump.
        assertEquals("1002", MarqueeFloorTest.openedSku(activity, new View(activity) {
            @Override
            public boolean performClick() {
                return grid.performItemClick(grid.getChildAt(1), 1, 1);
            }
        }));
    }
}
