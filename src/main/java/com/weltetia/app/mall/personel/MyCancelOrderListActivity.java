package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity;

/**
 * 已取消订单列表
 */
public class MyCancelOrderListActivity extends MyOrderListActivity {
}
