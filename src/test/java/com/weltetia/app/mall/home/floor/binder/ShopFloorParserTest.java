/*
 * Checks how the good-shop floor parser turns a result array into shown shops, a categories string
 * and a floor event. Each test feeds handleExtra a JSON answer and reads the entity's lists. It
 * then waits for the first FloorEvent posted on the default EventBus, whose type tells data from
 * failure. Events arrive through onEvent and are shared with the polling awaitEvent under one
 * lock.
 */
package com.weltetia.app.mall.home.floor.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.ShopFloorEntity;
import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The good-shop floor's answer: the last shop is the 'more' jump and is not shown, the shops' categories go to the
 * brand list, and an answer without shops reports the failure ("2") instead of the data ("1").
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFloorParserTest {

    /**
     * Collects every FloorEvent delivered to this test; guarded by its own monitor because onEvent
     * may run on the posting thread while awaitEvent reads.
     */
    private final List<FloorEvent> events = new ArrayList<>();

    /**
     * The greenrobot EventBus of this style finds handlers by the onEvent name, so this method
     * receives the parser's FloorEvent posts once the test is registered.
     */
    public void onEvent(FloorEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    /**
     * Registers before each test so no event posted by handleExtra is missed.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters after each test so the default bus holds no reference to a finished test and
     * later tests do not collect its events.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about five seconds), and returns the first event seen;
     * if none comes it fails with an AssertionError.
     */
    private FloorEvent awaitEvent() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (events) {
                if (!events.isEmpty()) {
                    return events.get(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no floor event");
    }

    /**
     * Builds the JSON of shop i: name "店" + i, source "s" + i, one category named "数码" + i with
     * cid i, and one ware whose image path ends in i + ".jpg".
     */
    private static String shop(int i) {
        return "{\"shopName\":\"店" + i + "\",\"sourceValue\":\"s" + i + "\",\"shopCategories\":{\"name\":\"数码" + i
                + "\",\"cid\":\"" + i + "\"},\"wareList\":[{\"wareId\":\"" + i + "\",\"imgPath\":\"http://127.0.0.1/" + i + ".jpg\"}]}";
    }

    @Test
    public void lastShopIsTheJumpAndCategoriesAreKept() throws Exception {
        ShopFloorParser parser = new ShopFloorParser();
        parser.setUiClassName("MallFloor_Shop");
        ShopFloorEntity entity = new ShopFloorEntity();
        // Three shops go in; the third plays the 'more' jump.
        parser.handleExtra(false, new JSONObjectProxy(new JSONObject("{\"result\":[" + shop(1) + "," + shop(2) + "," + shop(3) + "]}")), entity);

        ArrayList<GoodShopModel> shown = entity.getItemTmpList();
        // Three shops in, two shown: the last one is dropped from the visible list.
        assertEquals(2, shown.size());
        assertEquals("店1", shown.get(0).shopName);
        assertEquals("数码2", shown.get(1).shopCategoriesTitle);
        // The cid arrives as the string "2" and is read back as the number 2.
        assertEquals(2, shown.get(1).getShopCategoriesId());
        assertEquals("http://127.0.0.1/2.jpg", shown.get(1).getWareList().get(0).imgPath);
        // The categories string is a JSON array and still holds the third shop's category, so the
        // jump shop's category is kept even though the shop is not shown.
        assertTrue(entity.getCatigoriesStr().startsWith("[{") && entity.getCatigoriesStr().contains("数码3"));
        // Type "1" is the data event.
        assertEquals("1", awaitEvent().getType());
    }

    @Test
    public void answerWithoutShopsReportsFailure() throws Exception {
        ShopFloorParser parser = new ShopFloorParser();
        parser.setUiClassName("MallFloor_Shop");
        ShopFloorEntity entity = new ShopFloorEntity();
        // An empty result array with code "0" is the failing case.
        parser.handleExtra(false, new JSONObjectProxy(new JSONObject("{\"result\":[],\"code\":\"0\"}")), entity);

        assertEquals("2", awaitEvent().getType());
        // No shops are added to the shown list when the answer carries none.
        assertTrue(entity.getItemTmpList().isEmpty());
    }
}
