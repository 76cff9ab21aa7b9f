package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;

/**
 * 购物车控制器
 */
public class ShoppingBaseController {

    /**
     * 清除本地购物车（注销时调用）
     */
    public static void clearLocalCart() {
        DB_CartTable.delAllCart();
    }
}
