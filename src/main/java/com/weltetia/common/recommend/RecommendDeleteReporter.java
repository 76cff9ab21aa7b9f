/*
 * Reports the deletion of a recommended product to JDMtaUtils.sendCommonData. The event id, page
 * id and page name are chosen from an integer that identifies the hosting screen. Only
 * feedbackSourceValue is read from the product, and the remaining string slots are sent empty.
 */
package com.weltetia.common.recommend;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 猜你喜欢删除商品的统计
 *
 */
public final class RecommendDeleteReporter {

    public static void reportDeleteEvent(BaseActivity activity, RecommendProduct product, int currentFragment) {
        String eventID = null;
        String fragmentId = null;
        String fragmentName = null;
        // The switch handles 0, 1, 2, 3, 4, 6 and 9; for example, 6 selects
        // Shopcart_Recommend_Delete with Shopcart_Main. Any other value leaves all three strings
        // null, and the report is still sent with those nulls.
        switch (currentFragment) {
            case 0:
                eventID = "MyJD_Recommend_Delete";
                fragmentId = "MyJD_Main";
                fragmentName = "JDPersonalFragment";
                break;
            case 1:
                eventID = "MyFollow_DeleteRecommendProduct";
                fragmentId = "MyFollow_Main";
                fragmentName = "FavoListFragmentActivity";
                break;
            case 6:
                eventID = "Shopcart_Recommend_Delete";
                fragmentId = "Shopcart_Main";
                fragmentName = "JDShoppingCartFragment";
                break;
            case 9:
                eventID = "Home_DeleteSku";
                fragmentId = "Home_Main";
                fragmentName = "JDHomeFragment";
                break;
            case 3:
                eventID = "OrderDetail_DeleteSku";
                fragmentId = "OrderCenter_Detail";
                fragmentName = "OrderDetailActivity";
                break;
            case 2:
                eventID = "OrderFinish_Recommend_Delete";
                fragmentId = "Neworder_Success";
                fragmentName = "CompleteOrderActivity";
                break;
            case 4:
                eventID = "OrderFollow_DeleteSku";
                fragmentId = "OrderCenter_Follow";
                fragmentName = "LogisticsOrderDetail";
                break;
            default:
        }
        // Any exception, including the one a null product raises here, is swallowed so the caller
        // never sees a reporting failure; the stack trace is printed only when Log.D is set.
        try {
            JDMtaUtils.sendCommonData(activity,
                    eventID, product.feedbackSourceValue, "", fragmentName, "", "", "", fragmentId);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

}
