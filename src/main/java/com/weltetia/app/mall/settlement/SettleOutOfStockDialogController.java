/*
 * Controls the settlement page's partial out-of-stock dialog. The left button returns to the cart
 * by closing the dialog and finishing the activity. The right button either reports index 4001 to
 * an IndexCallback when the order relies on out-of-stock transfer, or hands the items to a new
 * OutOfStockHandler together with the cart listener, product info and success listener. Which
 * constructor was used decides which of these fields is set.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.DialogEntity;

import java.util.ArrayList;

/**
 * [功能]:订单结算页面中的缺货处理dialog
 */
public class SettleOutOfStockDialogController extends OutOfStockDialog{
    private final String TAG = SettleOutOfStockDialogController.class.getSimpleName();

    /** 完成转单回调接口 */
    private IndexCallback stockListener;

    /** 购物车操作监听 */
    private ShoppingBaseController.ShoppingListener mShoppingListener;
    /** 购物车界面提交到订单页面的数据模型 */
    public SubmitOrderProductInfo submitProductInfo;
    /** 完成缺货处理回调接口 */
    private OutOfStockHandler.OutOfStockListener successListener;

    /**
     * 依赖缺货转单时使用的构造方法
     *
     * @param builder
     * @param currentOrder
     * @param dialogEntity
     * @param stockListener 缺货转单时以4001回调IndexCallback.onIndexSelected(int index)
     */
    public SettleOutOfStockDialogController(final MyActivity builder,
                                            final NewCurrentOrder currentOrder,
                                            final DialogEntity dialogEntity,
                                            final IndexCallback stockListener) {
        // Only the callback is kept here; the cart listener, product info and success listener
        // stay null.
        super(builder, currentOrder, dialogEntity);
        this.stockListener = stockListener;
    }

    /**
     * 处理缺货商品时使用的构造方法
     *
     * @param activity     MyActivity
     * @param currentOrder 订单模型
     * @param dialogEntity 对话框的数据模型，由服务器返回
     */
    public SettleOutOfStockDialogController(MyActivity activity,
                                            NewCurrentOrder currentOrder, DialogEntity dialogEntity,
                                            SubmitOrderProductInfo submitProductInfo,
                                            ShoppingBaseController.ShoppingListener listener,
                                            OutOfStockHandler.OutOfStockListener successListener) {
        // This form leaves stockListener null, so the transfer path of onRightClick reports
        // nothing.
        super(activity, currentOrder, dialogEntity);
        this.mShoppingListener = listener;
        this.submitProductInfo = submitProductInfo;
        this.successListener = successListener;
    }

    @Override
    public final void onLeftClick() {
        dismissDialog();
        finishActivity();
        onClickEventWithPageId("Neworder_PartOutofStockBacktoCart", "SettleAccounts_OrderNew");
    }

    @Override
    public final void onRightClick() {
        // The branch is chosen by the order's flag alone.
        if (currentOrder.isRelySubmitNoStock()) {
            if (stockListener != null) {
                // 4001 is the fixed index the constructor's doc gives for out-of-stock transfer.
                stockListener.onIndexSelected(4001);
            }
            onClickEventWithPageId("Neworder_PartOutofStockMoveProd", "SettleAccounts_OrderNew");
            // After reporting, the dialog closes but the activity stays open, unlike the left
            // button.
            dismissDialog();
        } else {
            //处理缺货商品
            new OutOfStockHandler(mActivity, jdDialog, currentOrder, successListener, submitProductInfo, mShoppingListener).handleNoStockItems();

        }
    }

    @Override
    protected final ArrayList<OrderCommodity> getDialogCommodityList() {
        // The dialog lists the same out-of-stock items it was built with.
        return getNoStockCommodityList();
    }
}
