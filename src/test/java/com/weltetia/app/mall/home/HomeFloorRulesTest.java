/*
 * Starts the main frame so the home fragment exists. It then binds two floors parsed from inline
 * JSON through JDHomeFragment.bindHomeFloors and inspects the fragment's floor container. A second
 * test checks FloorHelper.sanitizeText on a word that only contains "null".
 */
package com.weltetia.app.mall.home;

import static com.weltetia.app.mall.home.HomeEngineFloorsTest.idle;
import static com.weltetia.app.mall.home.HomeEngineFloorsTest.start;
import static com.weltetia.app.mall.home.HomeEngineFloorsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.config.FloorHelper;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules of the home tab's floor drawing: a type the floor engine doesn't support keeps the generic floor; an engine floor hides itself when its data is too little for it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFloorRulesTest {

    @Test
    public void unsupportedTypesKeepTheGenericFloorAndACountdownWithoutItsClockIsHidden() {
        // start runs first so that getInstance has a created home fragment to return.
        start();
        JDHomeFragment fragment = JDHomeFragment.getInstance();
        // The recommend type gets the generic floor. The countdown has a time remaining and a text
        // but no clock data, so it is expected to hide itself.
        String json = "[{\"type\":\"recommend\",\"floorId\":\"r\",\"showName\":\"为你推荐\",\"content\":{\"data\":[{\"showName\":\"绿茶\"}]}},"
                + "{\"type\":\"countdown\",\"floorId\":\"c\",\"content\":{\"timeRemain\":600,\"inCountdownText\":\"秒杀\"}}]";
        ArrayList<HomeFloorNewModel> floors = HomeFloorNewModel.toList(JDJSONArray.parseArray(json));
        fragment.bindHomeFloors(floors, false);
        ViewGroup container = fragment.floorContainer;
        // One child per floor, in the JSON's order.
        assertEquals(2, container.getChildCount());
        View generic = container.getChildAt(0);
        assertFalse(generic instanceof MallBaseFloor);
        assertTrue(texts(generic, new ArrayList<String>()).contains("绿茶"));

        View countdown = container.getChildAt(1);
        assertTrue(countdown instanceof MallFloor_Countdown);
        // The countdown may still be visible right after binding; the loop idles up to 100 rounds
        // until it is not.
        for (int i = 0; i < 100 && countdown.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void floorTextThatOnlyContainsNullIsKept() {
        // Null as part of a word leaves the text unchanged, while the whole word, here in
        // capitals, becomes empty.
        assertEquals("annulled", FloorHelper.sanitizeText("annulled"));
        assertEquals("", FloorHelper.sanitizeText("NULL"));
    }
}
