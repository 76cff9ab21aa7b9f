/*
 * Builds the intents and bundles that move the order-filling flow to its sub-pages and starts them
 * from the given BaseActivity. Address pages are opened through DeepLinkAddressHelper with a
 * Bundle, while the other pages are opened with an Intent that names the activity class. Most
 * methods start a page for a result, each with its own request code: 1000 or 1101 for address
 * pages, 1 for the address list's editor, and 3, 4, 5, 8 and 11 for the others. The caller tells
 * the returns apart by that code; openOrderCommodity alone starts its page without one. The class
 * keeps no state, and every value comes from the arguments, mostly from the NewCurrentOrder.
 */
package com.weltetia.app.mall.settlement.navigator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoEditNewActivity;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.changeservice.view.ChangeServiceActivity;
import com.weltetia.app.mall.settlement.commodity.view.OrderCommodityActivity;
import com.weltetia.app.mall.settlement.payment.view.PaymentActivity;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.view.activity.EditJDCardActivity;
import com.weltetia.app.mall.settlement.view.activity.EditOrderAddressActivityNew;
import com.weltetia.app.mall.settlement.view.activity.EditYouHuiLipinActivity;
import com.weltetia.app.mall.settlement.view.activity.SelectPaymentAndDeliveryActivity;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.FreightRiskInfos;
import com.weltetia.common.entity.FreightRiskList;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.LastOrderInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.PaymentAndDelivery;
import com.weltetia.common.entity.PaymentParams;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.NewAddressIntentParameter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 填写订单页的页面跳转
 */
public class AddressNavigator extends BaseNavigator {
    /**
     * Opens the virtual-payment editor: virtual_type 1 picks the first of the two editor
     * activities, and any other value, such as 0 or 2, picks the second. Both editors get the
     * type, the order and the cart info under the same keys, and the result comes back under
     * request code 5.
     */
    public void openVirtualPaymentEdit(final BaseActivity activity, final int virtual_type, final NewCurrentOrder order,
                                       final SubmitOrderProductInfo mSelectedCartResponseInfo) {

        Intent newIntent = null;
        if (virtual_type == 1) {
            newIntent = new Intent(activity, EditJDCardActivity.class);
        } else {
            newIntent = new Intent(activity, EditYouHuiLipinActivity.class);
        }
        newIntent.putExtra("virtual_type", virtual_type);
        newIntent.putExtra("ExtraNewCurrentOrder", order);
        newIntent.putExtra("selectedCartResponseInfo", (Parcelable) mSelectedCartResponseInfo);
        activity.startActivityForResultNoException(newIntent, 5);
    }

    /**
     * Opens the address list with request code 1000. The order goes in as the older UserInfo
     * model, keyed by that class's simple name, next to the fixed value 1002 under
     * retract_dialog_update_address and the order's transferJson.
     */
    public void openEditOrderAddressList(BaseActivity activity,
                                         NewCurrentOrder order) {
        Bundle bundle = new Bundle();
        bundle.putInt("retract_dialog_update_address", 1002);
        bundle.putSerializable(UserInfo.class.getSimpleName(), order.toOldModelForUserInfo());
        bundle.putString("transferJson", order.transferJson);
        DeepLinkAddressHelper.startEditOrderAddressListDynamic(activity, bundle, true, 1000);
    }

    /**
     * 打开地址列表
     */
    public void openAddressListWithCode(BaseActivity activity, NewCurrentOrder order, UserInfo userInfo, int from, boolean showHJDProduct) {
        // The request code defaults to 1000. A from value of 11101 switches it to 1101, also puts
        // that code in the bundle and sets the choose-sender-address title. For example, from
        // 11101 gives request 1101 with a title, while from 0 gives 1000 and the page gets no
        // title or requestCode key.
        int requestCode = 1000;
        Bundle bundle = new Bundle();
        if (from == 11101) {
            bundle.putInt("requestCode", 1101);
            bundle.putString("title", activity.getResources().getString(R.string.fill_order_address_choose_sender_address));
            requestCode = 1101;
        }

        // show_location carries showHJDProduct. The list also gets the order both as UserInfo and
        // as the UserAddress built from it with the passed userInfo.
        bundle.putBoolean("show_location", showHJDProduct);
        bundle.putSerializable(UserInfo.class.getSimpleName(), order.toOldModelForUserInfo());
        bundle.putParcelable("UserAddress", order.toModelForUserAddress(userInfo));
        bundle.putString("transferJson", order.transferJson);
        DeepLinkAddressHelper.startEditOrderAddressListDynamic(activity, bundle, true, requestCode);
    }

    /**
     * Opens the address editor with an empty form. It uses the same 11101 to 1101 switch as
     * openAddressListWithCode but with the new-sender-address title, and it records an Address_New
     * click event before the editor starts.
     */
    public void openNewAddress(BaseActivity activity,
                               SubmitOrderProductInfo mSelectedCartResponseInfo, int from, boolean showHJDProduct) {
        int requestCode = 1000;
        Bundle bundle = new Bundle();
        if (from == 11101) {
            bundle.putString("title", activity.getResources().getString(R.string.fill_order_address_new_sender_address));
            bundle.putInt("requestCode", 1101);
            requestCode = 1101;
        }
        FillOrderMtaUtils.onClickEvent("Address_New");
        // empty_address, PageType 1 and addressPageType 1 are set here and in
        // openEmptyAddressEdit, while openEditAddress and openAddressFromOrder send PageType 2.
        bundle.putBoolean("empty_address", true);
        bundle.putParcelable("selectedCartResponseInfo", (Parcelable) mSelectedCartResponseInfo);

        bundle.putBoolean("show_location", showHJDProduct);
        bundle.putInt("PageType", 1);
        bundle.putInt("addressPageType", 1);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, bundle, true, requestCode);
    }


    /**
     * Starts the same editor as openNewAddress, but without the cart info, the click event, the
     * empty_address flag or the sender switch, so the request code is always 1000.
     */
    public void openEmptyAddressEdit(BaseActivity activity, boolean showHJDProduct) {
        Bundle bundle = new Bundle();
        bundle.putInt("PageType", 1);
        bundle.putInt("addressPageType", 1);
        bundle.putBoolean("show_location", showHJDProduct);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, bundle, true, 1000);
    }

    /**
     * 打开编辑地址
     */
    public void openEditAddress(BaseActivity activity, NewCurrentOrder order, UserAddress userAddress, boolean isInternationalAddress) {
        Bundle bundle = new Bundle();
        bundle.putInt("PageType", 2);
        NewAddressIntentParameter addressParam = new NewAddressIntentParameter();
        // When an address is given, the order's isAreaWrong is written onto the caller's address
        // object before it is bundled. The explanation text comes from that address unless its
        // message is empty, in which case the order's message and url are used instead. With no
        // address, the order's pair is used and no UserAddress key is put.
        if (userAddress != null) {
            userAddress.isAreaWrong = order.isAreaWrong();
            bundle.putParcelable("UserAddress", userAddress);
            if (TextUtils.isEmpty(userAddress.getAreaExplainMsg())){
                addressParam.setUserInfoCommon(SettlementTextHelper.buildUserInfoCommon(order.getAreaExplainMsg(), order.getAreaExplainUrl()));
            } else {
                addressParam.setUserInfoCommon(SettlementTextHelper.buildUserInfoCommon(userAddress.getAreaExplainMsg(), userAddress.getAreaExplainUrl()));
            }
        } else {
            addressParam.setUserInfoCommon(SettlementTextHelper.buildUserInfoCommon(order.getAreaExplainMsg(), order.getAreaExplainUrl()));
        }

        // isSelect carries the international-address flag, and the delete button is hidden on
        // every call.
        addressParam.isSelect = isInternationalAddress;
        addressParam.isShowDeleteBtn = false;
        bundle.putParcelable("userAddressParameter", addressParam);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, bundle, true, 1000);
    }

    /**
     * Opens the editor in PageType 2 on the order's own address, rebuilt from the order through
     * the UserInfo model. Unlike openEditAddress, it sends no userAddressParameter.
     */
    public void openAddressFromOrder(BaseActivity activity, NewCurrentOrder order) {
        Bundle bundle = new Bundle();
        bundle.putInt("PageType", 2);
        UserInfo userInfo = order.toOldModelForUserInfo();
        UserAddress userAddress = order.toModelForUserAddress(userInfo);
        bundle.putParcelable("UserAddress", userAddress);
        DeepLinkAddressHelper.startEditOrderAddressDynamic(activity, bundle, true, 1000);
    }

    /**
     * Shows the order's goods list, started without a request code.
     */
    public void openOrderCommodity(final BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo mSelectedCartResponseInfo, int otcSkuNum) {
        Intent intent = new Intent(activity, OrderCommodityActivity.class);
        intent.putExtra("newCurrentOrder", order);
        intent.putExtra("selectedCartResponseInfo", (Parcelable) mSelectedCartResponseInfo);
        intent.putExtra("otcSkuNum", otcSkuNum);
        activity.startActivityNoException(intent);
    }

    /**
     * Opens the invoice editor with the order, the cart info and the invoice parameters, and the
     * result comes back under request code 4.
     */
    public void openInvoiceEdit(final BaseActivity activity, NewCurrentOrder order, SubmitOrderProductInfo mSelectedCartResponseInfo, InvoiceInfoParams invoiceInfoParams) {
        Intent newIntent = new Intent(activity, ReceiptInfoEditNewActivity.class);//发票编辑页面
        newIntent.putExtra("ExtraNewCurrentOrder", order);
        newIntent.putExtra("selectedCartResponseInfo", (Parcelable) mSelectedCartResponseInfo);
        newIntent.putExtra("invoiceInfoParams", invoiceInfoParams);
        activity.startActivityForResultNoException(newIntent, 4);
    }

    public void openPaymentAndDelivery(final BaseActivity activity, NewCurrentOrder newCurrentOrder) {
        // Copies the order's payment and delivery flags into a PaymentAndDelivery, wraps the
        // order's UserInfo form in a LastOrderInfo, and starts the selection page with request
        // code 3.
        Intent newIntent = new Intent(activity, SelectPaymentAndDeliveryActivity.class);//支付方式和送货时间选择页面
        LastOrderInfo lastOrderInfo = new LastOrderInfo();
        lastOrderInfo.mUserInfo = newCurrentOrder.toOldModelForUserInfo();
        PaymentAndDelivery paymentAndDelivery = new PaymentAndDelivery();
        paymentAndDelivery.isPresale = newCurrentOrder.getIsPresale();
        paymentAndDelivery.is170 = newCurrentOrder.is170();
        paymentAndDelivery.isGiftBuy = newCurrentOrder.isGiftbuy();
        paymentAndDelivery.isSolidCard = newCurrentOrder.isSolidCard();
        paymentAndDelivery.isYYS = newCurrentOrder.isYYS();
        paymentAndDelivery.paymentTypeId = newCurrentOrder.getIdPaymentType();
        paymentAndDelivery.setLastOrderInfo(lastOrderInfo);
        paymentAndDelivery.isInternational = newCurrentOrder.getIsInternational();
        paymentAndDelivery.isIousBuy = newCurrentOrder.isIousBuy();
        paymentAndDelivery.supportType = newCurrentOrder.getSupportPaymentType();
        paymentAndDelivery.transferJson = newCurrentOrder.transferJson;
        paymentAndDelivery.setDeliverySkuList(newCurrentOrder.getDeliverySkuList());
        newIntent.putExtra(PaymentAndDelivery.class.getSimpleName(), paymentAndDelivery);
        // Sets the class loader used to unmarshal these extras, so the custom parcelable class is
        // resolved with this app's loader.
        newIntent.setExtrasClassLoader(getClass().getClassLoader());
        activity.startActivityForResultNoException(newIntent, 3);
    }


    public void openPayment(final BaseActivity activity, NewCurrentOrder order) {
        // Follows the pattern of openPaymentAndDelivery but fills PaymentParams, with no presale,
        // support-type or delivery-SKU fields. The fact price is read from the order's virtual-pay
        // part, which must not be null. The result uses request code 8.
        Intent newIntent = new Intent(activity, PaymentActivity.class);//支付方式选择页面
        LastOrderInfo lastOrderInfo = new LastOrderInfo();
        lastOrderInfo.mUserInfo = order.toOldModelForUserInfo();
        PaymentParams params = new PaymentParams();
        params.is170 = order.is170();
        params.isGiftBuy = order.isGiftbuy();
        params.isSolidCard = order.isSolidCard();
        params.isYYS = order.isYYS();
        params.paymentTypeId = order.getIdPaymentType();
        params.setLastOrderInfo(lastOrderInfo);
        params.isInternational = order.getIsInternational();
        params.isIousBuy = order.isIousBuy();
        params.FactPrice = order.getNewCurrentOrderVirtualPay().FactPrice;
        params.transferJson = order.transferJson;
        newIntent.putExtra(PaymentParams.class.getSimpleName(), params);
        newIntent.setExtrasClassLoader(getClass().getClassLoader());
        activity.startActivityForResultNoException(newIntent, 8);
    }

    /**
     * Opens the change-service page with request code 11. freightRiskInfos must not be null. A
     * null risk list or a null image map only leaves that extra out.
     */
    public void openChangeService(BaseActivity activity, NewCurrentOrder order, FreightRiskInfos freightRiskInfos) {
        Intent intent = new Intent(activity, ChangeServiceActivity.class);
        List<FreightRiskList> freightRiskList = freightRiskInfos.getFreightRiskList();
        if (freightRiskList != null) {
            int size = freightRiskList.size();
            // Each entry's checked and unchecked counts are set to 0 before the list is sent, so
            // the page opens with zero counts whatever the entries held before.
            for (int i = 0; i < size; i++) {
                FreightRiskList freight = freightRiskList.get(i);
                freight.setCheckedNum(0);
                freight.setUnCheckedNum(0);
            }
            intent.putExtra("freightRiskList", (Serializable) freightRiskList);
        }
        HashMap<String, ArrayList<String>> matchingChangeServiceImage = order.matchingChangeServiceImage();
        if (matchingChangeServiceImage != null){
            intent.putExtra("imgHashMap", matchingChangeServiceImage);
        }
        activity.startActivityForResultNoException(intent, 11);

    }

    /**
     * The address list's new address: the editor's result comes back under request code 1.
     */
    public void toCreateAddress(BaseActivity activity, int requestCode, boolean isOpenLocate) {
        Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
        // Only the code 1101 is forwarded as an extra. Any other code, such as 1000, is dropped,
        // and the editor is still started with code 1.
        if (requestCode == 1101) {
            intent.putExtra("requestCode", requestCode);
        }
        intent.putExtra("show_location", isOpenLocate);
        activity.startActivityForResultNoException(intent, 1);
    }

    /**
     * The address list's edit: isSelect tells the editor that the address is the chosen one.
     */
    public void toEditAddress(BaseActivity activity, UserAddress address, boolean isSelect, int requestCode, List<UserAddress> listData) {
        UserAddressParameter parameter = new UserAddressParameter();
        parameter.isSelect = isSelect;
        // This is true only for a list of two or more; a null list, an empty list or a single
        // address gives false.
        parameter.hasMultipleAddresses = listData != null && listData.size() > 1;
        // address must not be null, because its explanation message and url are read here before
        // the intent is built.
        parameter.setAreaExplain(SettlementUtils.buildAreaExplain(address.getAreaExplainMsg(), address.getAreaExplainUrl()));
        Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
        intent.putExtra("PageType", 2);
        intent.putExtra("UserAddress", (Parcelable) address);
        intent.putExtra("userAddressParameter", parameter);
        if (requestCode == 1101) {
            intent.putExtra("requestCode", requestCode);
        }
        activity.startActivityForResultNoException(intent, 1);
    }
}
