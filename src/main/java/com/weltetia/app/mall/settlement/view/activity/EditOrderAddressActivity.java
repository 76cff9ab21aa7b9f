package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.utils.MyActivity;

/**
 * 编辑订单地址
 */
public class EditOrderAddressActivity extends MyActivity {
}
