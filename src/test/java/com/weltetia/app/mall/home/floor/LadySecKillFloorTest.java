package com.weltetia.app.mall.home.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.entity.HomeFloorNewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lady flash-sale floor: title, session clock and four products on the left, a panel on the right. */
@RunWith(RobolectricTestRunner.class)
public class LadySecKillFloorTest {

    static MallFloor_Lady_SecKill bind(int products) {
        StringBuilder skus = new StringBuilder();
        for (int i = 0; i < products; i++) {
            skus.append(i == 0 ? "" : ",").append("{\"wareId\":\"100").append(i)
                    .append("\",\"jump\":{\"des\":\"productDetail\",\"srv\":\"s\",\"params\":\"{\\\"skuId\\\":\\\"100").append(i).append("\\\"}\"}}");
        }
        HomeFloorNewModel model = HomeFloorNewModel.toList(JDJSONArray.parseArray("[{\"type\":\"ladySecKill\",\"floorId\":\"s1\","
                + "\"content\":{\"timeRemain\":3,\"nameText\":\"10点场\",\"data\":[{\"showName\":\"秒杀\",\"rightCorner\":\"更多\"},"
                + "{\"showName\":\"好店\",\"imageType\":1}]},\"skuList\":[" + skus + "]}]")).get(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MallFloor_Lady_SecKill floor = new MallFloor_Lady_SecKill(activity);
        floor.mFragment = new JDHomeFragment();
        LinearLayout floors = new LinearLayout(activity);
        activity.setContentView(floors);
        floors.addView(floor);
        floor.getPresenter().bindFloorData(model, null);
        for (int i = 0; i < 100 && floor.getChildCount() < 2; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        return floor;
    }

    @Test
    public void showsFourProductsOpensOneAndTheClockEndsAtZero() {
        MallFloor_Lady_SecKill floor = bind(5);
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertEquals("10点场", ((TextView) floor.findViewById(R.id.tv_limit_buy_name)).getText().toString());
        LinearLayout row = floor.findViewById(R.id.layout_product);
        assertEquals(4, row.getChildCount());

        row.getChildAt(1).performClick();
        Activity activity = (Activity) floor.getContext();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the product's page opens", opened);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("1001"));

        TextView clock = floor.findViewById(R.id.layout_limit_buy_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", clock.getText().toString());
        assertEquals(0L, floor.getPresenter().getPanicFloorEntity().getRemainTime());
    }

    @Test
    public void fewerThanFourProductsHideTheFloor() {
        MallFloor_Lady_SecKill floor = bind(3);
        for (int i = 0; i < 100 && floor.getVisibility() != View.GONE; i++) {
            ExchangeAdvertFloorTest.idle();
        }
        assertEquals(View.GONE, floor.getVisibility());
    }
}
