/*
 * Turns a launch Bundle marked as coming from a widget into one click-tracking event, picking the
 * event id from the module id the Bundle carries.
 */
package com.weltetia.app.mall.widget;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.jdsdk.mta.JDMtaUtils;

public class WidgetClickReporter {
    public static void reportWidgetClick(Context context, Bundle bundle) {
        // A null context or bundle returns at once without reporting.
        if (context == null || bundle == null) {
            return;
        }
        boolean isWidget = bundle.getBoolean("isFromWidget", false);
        // The -1 default matches no case, so a Bundle without this key reports nothing.
        int flag = bundle.getInt("appJumpModuleId", -1);
        // May be null; it is passed on unchanged as the page id.
        String widgetPageIdentify = bundle.getString("pageName");
        if (isWidget) {
            // Every case sends the same category and empty parameter, varying only the event id;
            // for example, 10 reports MyJD_Widget_Recharge, and unlisted ids report nothing.
            switch (flag) {
                // 待收货
                case 302:
                    JDMtaUtils.onClickWithPageId(context, "MyJD_Widget_NotReceived", widgetPageIdentify, "", "MyJD_Widget");
                    break;
                case 124:
                    JDMtaUtils.onClickWithPageId(context, "MyJD_Widget_Air", widgetPageIdentify, "", "MyJD_Widget");
                    break;
                // 充值
                case 10:
                    JDMtaUtils.onClickWithPageId(context, "MyJD_Widget_Recharge", widgetPageIdentify, "", "MyJD_Widget");
                    break;
                // 二维码
                case 7:
                    JDMtaUtils.onClickWithPageId(context, "MyJD_Widget_QRcode", widgetPageIdentify, "", "MyJD_Widget");
                    break;
                // 搜索
                case 3:
                    JDMtaUtils.onClickWithPageId(context, "MyJD_Widget_Search", widgetPageIdentify, "", "MyJD_Widget");
                    break;
            }
        }
    }

    public static boolean isFromWidget(Bundle bundle) {
        // Returns false for a null bundle or a missing key.
        return bundle != null ? bundle.getBoolean("isFromWidget", false) : false;
    }
}
