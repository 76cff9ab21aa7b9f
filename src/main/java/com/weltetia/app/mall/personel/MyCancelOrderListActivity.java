package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;
import com.weltetia.app.mall.utils.MyActivity;

/**
 * 已取消订单列表
 */
public class MyCancelOrderListActivity extends MyOrderListActivity {

    /**
     * Opens the cancelled orders in the caller's frame; clearTop clears what stands above an open
     * instance.
     */
    public static void startOrderList(MyActivity parent, String title, String functionId, boolean clearTop) {
        Intent intent = new Intent(parent.getThisActivity(), MyCancelOrderListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("functionId", functionId);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        parent.startActivityInFrame(intent);
    }
}
