package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeSpecialFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MallServer;

/**
 * The special data-pack screen of the MVP charge page: nothing in this version opens it, so it starts by name with
 * an area and carrier. It lists the province's packs from the server; a tapped pack shows OK, which hands the pack
 * back to the opener; an area without packs shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeSpecialFlowActivityTest {

    static Activity open(int areaCode) {
        MallServer.start();
        return StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), ChargeSpecialFlowActivity.class)
                .putExtra("areaCode", areaCode).putExtra("mutCode", 1));
    }

    @Test
    public void chosenPackGoesBackToTheOpenerAndADistrictHasNone() {
        Activity page = open(1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("30M", ((TextView) first.findViewById(R.id.special_flow_amount)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_ok).getVisibility());

        first.findViewById(R.id.root_view).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_ok).getVisibility());
        page.findViewById(R.id.btn_ok).performClick();

        assertTrue(page.isFinishing());
        FlowProduct chosen = shadowOf(page).getResultIntent().getParcelableExtra("flowProduct");
        assertEquals("中国移动北京流量30M ¥2.48", chosen.skuName + " ¥" + chosen.price);

        Activity district = open(72);
        assertEquals("a district has no packs of its own", View.VISIBLE, district.findViewById(R.id.error_view).getVisibility());
    }
}
