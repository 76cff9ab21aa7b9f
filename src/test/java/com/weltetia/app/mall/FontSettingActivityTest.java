package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.font.FontSettingActivity;
import com.weltetia.app.mall.font.FontUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The font page lists the server's fonts under the system font and downloads one. */
@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    /** 下载 (圆体), confirmed on a mobile network, saves the server's font as fontId.ttf; the row then offers 使用. */
    @Test
    public void downloadsAFont() {
        MallServer.start();
        System.setProperty("start.activity", FontSettingActivity.class.getName());
        System.setProperty("start.click", "text:下载,id:jd_dialog_neg_button");
        new StartApp().start();
        assertTrue(new File(FontUtils.getFontDir(), "1.ttf").length() > 0);
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "楷体"));
        assertFalse(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "取消下载"));
    }
}
