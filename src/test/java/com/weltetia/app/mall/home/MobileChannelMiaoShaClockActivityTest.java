/*
 * Builds the flash-sale reminder activity from intent extras and checks the message it shows, the
 * labels of its two buttons and that a button click finishes it. Each test gets its activity from
 * remind, so the views are in place before any lookup.
 */
package com.weltetia.app.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flash-sale reminder: it names the product (a long title cut to 15 characters) or counts several, and either button closes it. */
@RunWith(RobolectricTestRunner.class)
public class MobileChannelMiaoShaClockActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so findViewById on the returned
     * instance finds the inflated views.
     */
    private static MobileChannelMiaoShaClockActivity remind(Intent intent) {
        return Robolectric.buildActivity(MobileChannelMiaoShaClockActivity.class, intent).setup().get();
    }

    @Test
    public void namesTheProductAndCloses() {
        MobileChannelMiaoShaClockActivity shown = remind(new Intent(RuntimeEnvironment.getApplication(), MobileChannelMiaoShaClockActivity.class)
                .putExtra("msg", "蓝牙耳机B2无线降噪运动款长续航版本黑色"));
        // The 20-character title keeps its first 15 characters, ending at "长续", and then gets
        // "..." before the closing quote mark.
        assertEquals("您选好的“蓝牙耳机B2无线降噪运动款长续...”还有3分钟就开抢了", ((TextView) shown.findViewById(R.id.tv_txt)).getText().toString());
        assertEquals("确定", ((Button) shown.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("取消", ((Button) shown.findViewById(R.id.btn_cancel)).getText().toString());
        shown.findViewById(R.id.btn_ok).performClick();
        // isFinishing turns true once the OK click has called finish on the activity.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void countsSeveralProducts() {
        MobileChannelMiaoShaClockActivity shown = remind(new Intent(RuntimeEnvironment.getApplication(), MobileChannelMiaoShaClockActivity.class)
                .putExtra("msg", "耳机").putExtra("list", new String[]{"1", "2", "3"}).putExtra("size", 3));
        // With a list and a size of 3, the message counts "3件商品", and the msg title "耳机" does not
        // appear in it.
        assertEquals("您选好的3件商品还有3分钟就开抢了", ((TextView) shown.findViewById(R.id.tv_txt)).getText().toString());
    }
}
