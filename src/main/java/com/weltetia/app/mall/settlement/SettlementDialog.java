/*
 * Base for settlement dialogs built on JDDialog. It holds the activity, the current order and the
 * dialog entity. A subclass builds its dialog in createDialog, and initDialog attaches listeners
 * to it, routing the two buttons through LeftClickListener and RightClickListener back to
 * onLeftClick and onRightClick. Helpers report clicks, open the address list, close the dialog or
 * the activity, and turn the order's commodities into a no-stock list adapter.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.view.activity.EditOrderAddressListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public abstract class SettlementDialog {

    final String TAG = SettlementDialog.class.getSimpleName();

    public BaseActivity mActivity;

    protected NewCurrentOrder currentOrder;

    protected DialogEntity dialogEntity;

    protected JDDialog jdDialog;

    /**
     * This is read only when initDialog runs, so a subclass must set it before that call for it to
     * take effect.
     */
    public boolean cancelOnTouchOutside = false;

    public SettlementDialog(BaseActivity mActivity, DialogEntity dialogEntity) {
        this.mActivity = mActivity;
        this.dialogEntity = dialogEntity;
    }

    public SettlementDialog(BaseActivity mActivity, NewCurrentOrder currentOrder, DialogEntity dialogEntity) {
        this.mActivity = mActivity;
        this.currentOrder = currentOrder;
        this.dialogEntity = dialogEntity;
    }

    public abstract void onLeftClick();

    public abstract void onRightClick();

    public abstract Dialog createDialog();

    /**
     * Attaches key, dismiss and button listeners to the dialog and centres its message text; both
     * button listeners call back into this object. A null dialog is left untouched.
     */
    protected final void initDialog(JDDialog dialog){
        if(dialog!=null){
            dialog.setOnKeyListener(new DialogKeyListener(this));
            if (dialog.messageView != null){
                dialog.messageView.setGravity(Gravity.CENTER);
            }
            dialog.setOnDismissListener(new DialogDismissListener(this, dialog));
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setOnRightButtonClickListener(new RightClickListener(this));
            dialog.setOnLeftButtonClickListener(new LeftClickListener(this));
        }
    }

    /**
     * Reports a click through JDMtaUtils, using the subclass's simple name as the page. Nothing is
     * sent when mActivity is null.
     */
    protected final void onClickEvent(String buttonName, String className){
        if (Log.D){
            Log.d(TAG, "onClickEvent clickId-->> " + buttonName);
        }
        if (mActivity != null) {
            JDMtaUtils.onClick(mActivity.getBaseContext(), buttonName, getClass().getSimpleName(), className);
        }
    }

    protected final void onClickEventWithPageId(String buttonName, String pageId){
        if (Log.D){
            Log.d(TAG, "onClickEvent clickId-->> " + buttonName);
            Log.d(TAG, "onClickEvent pageId-->> " + pageId);
        }
        if (mActivity != null) {
            JDMtaUtils.onClickWithPageId(mActivity.getBaseContext(), buttonName, getClass().getSimpleName(), pageId);
        }
    }


    /**
     * Needs currentOrder, which the two-argument constructor leaves null. Opens the address list
     * for a result with request code 1000 and passes along the order's user info, then records the
     * change-address click.
     */
    protected final void goToAddressList() {
        Intent intent = new Intent(mActivity, EditOrderAddressListActivity.class);
        intent.putExtra("retract_dialog_update_address", 1002);
        intent.putExtra("type_to_address_list", 1);
        intent.putExtra(UserInfo.class.getSimpleName(), currentOrder.toOldModelForUserInfo());
        mActivity.startActivityForResultNoException(intent, 1000);
        this.onClickEventWithPageId("Neworder_OutofStockChangeAddress", "SettleAccounts_OrderNew");
    }

    /**
     * Does nothing until a subclass assigns jdDialog.
     */
    public final void dismissDialog() {
        if (jdDialog != null) {
            jdDialog.dismiss();
        }
    }

    protected final void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Subclasses may override this to choose which commodities the dialog shows; by default it
     * returns the whole order list, like getAllCommodityList.
     */
    protected ArrayList<OrderCommodity> getDialogCommodityList(){
        return currentOrder.getOrderCommodityArrayList();
    }

    /**
     * Returns null for a null or empty list; otherwise it builds an adapter over the items whose
     * id is not "-". For ids 1, -, 2 the adapter has two rows, and if every id is "-" the result
     * is a non-null adapter with no rows.
     */
    protected final MySimpleAdapter createNoStockAdapter(ArrayList<OrderCommodity> commodities) {
        if (Log.D){
            Log.d(TAG, "getCustomAdapter -->> ");
        }

        MySimpleAdapter adapter = null;
        if(commodities!=null && commodities.size()!=0){
            int commoditySizes = commodities.size();
            ArrayList<OrderCommodity> currCommodities = new ArrayList<OrderCommodity>();
            for (int i=0; i<commoditySizes; i++){
                if(!TextUtils.equals(commodities.get(i).getId(), "-")){
                    currCommodities.add(commodities.get(i));
                }
            }

            adapter = new OutOfStockAdapter(this, mActivity, currCommodities, R.layout.fill_order_no_stock_item, new String[]{
                    "imageUrl", "name", "num"}, new int[]{R.id.fill_order_no_stock_item_img,
                    R.id.fill_order_no_stock_item_name, R.id.fill_order_no_stock_item_product_price});
            if (Log.D){
                Log.d(TAG, "getCount -->> " + adapter.getCount());
            }
        }
        return adapter;

    }

    protected final ArrayList<OrderCommodity> getNoStockCommodityList(){
        ArrayList<OrderCommodity> commodities = null;
        // Yields null when the order has no SubmitOrderInfo; createNoStockAdapter accepts that
        // null and then returns null itself.
        SubmitOrderInfo orderInfo = currentOrder.getSubmitOrderInfo();
        if(orderInfo!=null){
            commodities = orderInfo.getShowNoStockOrderCommodityList();
        }

        return commodities;
    }

    protected final ArrayList<OrderCommodity> getAllCommodityList(){
        return currentOrder.getOrderCommodityArrayList();
    }

}
