/*
 * Drives the phone-bill and data-pack tabs. A typed number leads to a price or pack query, a
 * choice from the grid leads to a query for its coupons and beans, and each step redraws the total
 * through showTotal. submit turns the current choice into an order and then a payment. All of
 * these steps share chargeType, phoneValid, the current selection, the favourable answer and
 * useJdBean. The constructor registers this instance with the ChargePresenter singleton, which
 * owns the shared bottom bar, price text and contacts.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.Contact;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.common.phonecharge.charge.engin.entity.PczFavourableInfo;
import com.weltetia.common.phonecharge.charge.engin.entity.PczPriceList;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFavourableInfo;
import com.weltetia.common.phonecharge.charge.engin.entity.RscFlowProduct;
import com.weltetia.common.phonecharge.charge.presenter.view.PhoneFlowChargeView;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.phone.ContactsHelper;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the phone-bill (charge type 0) and data-pack (1) tabs (PhoneFlowChargeFragment):
 * the number's face values (searchPczPriceList) or packs (searchRscFlowProduct), what the chosen one
 * may be paid with (queryPczFavourableInfo, getRscFavourableInfo), the numbers charged before and
 * the address book's similar numbers, and the order (submitPczOrder, submitRscFlowOrder) that the
 * charge page's submit sends on to payment.
 */
public class PhoneFlowChargePresenter extends BasePresenter<PhoneFlowChargeView> {
    private final Activity activity;
    private int chargeType;
    private String phoneNumber = "";
    /**
     * Set by length in queryPhoneInfo or directly by setPhoneValid. Every server query and submit
     * checks it.
     */
    private boolean phoneValid;
    private boolean inputEmpty = true;
    private String operatorName = "";
    private String areaName = "";
    /**
     * A face price to select when the next price list arrives. It is cleared after one use,
     * whether or not it matched.
     */
    private String pendingFacePrice;
    public String straightPaySku;

    private PczPriceList priceList;
    private PczPriceList.SkuListEntity selectedSku;
    private PczFavourableInfo phoneFavourable;
    public int areaCode;
    public int mutCode;
    public long discountPackageId;
    private RscFlowProduct flowProduct;
    private FlowProduct selectedFlowProduct;
    private RscFavourableInfo flowFavourable;
    /**
     * Reset to false on every new selection, so beans must be switched on again for each choice.
     */
    private boolean useJdBean;
    /**
     * Shared by both tabs; chargeType decides which getter exposes its first entry.
     */
    private final ArrayList<Coupons> selectedCoupons = new ArrayList<Coupons>();

    public PhoneFlowChargePresenter(Activity activity) {
        this.activity = activity;
        // A newer presenter replaces an older one in the singleton's field.
        ChargePresenter.getInstance().phoneFlowPresenter = this;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int type) {
        chargeType = type;
        // Kept in step with the charge type held by ChargePresenter.
        ChargePresenter.getInstance().setChargeType(type);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The page's opening number (extra "number") and tab (service type 1 opens the data packs). */
    public void initChargeData() {
        // Any service type other than 1 falls back to the phone tab.
        chargeType = ChargePresenter.getInstance().getServiceType() == 1 ? 1 : 0;
        String number = ChargePresenter.getInstance().getInitNumber();
        if (!TextUtils.isEmpty(number)) {
            getUI().updatePhoneNumber(number);
        }
        if (!TextUtils.isEmpty(ChargePresenter.getInstance().getInitMoney())) {
            // Held until loadPhonePrices has the list, because the face values are not known yet.
            pendingFacePrice = ChargePresenter.getInstance().getInitMoney();
        }
    }

    public void updateTabTip(TextView tabView, String tab, String action) {
        ChargePresenter.getInstance().updateTabTip(activity, tabView, tab, action);
    }

    public void onPhoneTabSelected() {
        setChargeType(0);
        showTotal();
    }

    public void onFlowTabSelected() {
        setChargeType(1);
        showTotal();
    }

    public boolean isPhoneBeanVisible() {
        return ChargePresenter.getInstance().showsBeans(false);
    }

    public boolean isFlowBeanVisible() {
        return ChargePresenter.getInstance().showsBeans(true);
    }

    /** A complete number (11 digits) was typed or picked: its prices (kind 1) or packs (kind 2). */
    public void queryPhoneInfo(String mobile, int kind) {
        phoneNumber = mobile == null ? "" : mobile;
        // Only the length decides validity: "138 0000 0000" with spaces has 13 characters and
        // counts as invalid.
        phoneValid = phoneNumber.length() == 11;
        // Any kind other than 1 or 2 only records the number.
        if (kind == 1) {
            loadPhonePrices(!phoneValid);
        } else if (kind == 2) {
            loadFlowProducts();
        }
    }

    /** The face values of the number's carrier; with no number, the grid's own labels. */
    public void loadPhonePrices(boolean isEmpty) {
        // The old choice is dropped and the total redrawn before any request, so a stale price is
        // not kept while the list loads.
        selectedSku = null;
        showTotal();
        // A blank input and an invalid number both clear the list instead of querying.
        if (isEmpty || !phoneValid) {
            priceList = null;
            getUI().updatePhoneNineGrid(null);
            return;
        }
        JSONObject params = new JSONObject();
        ChargeRequest.put(params, "mobile", phoneNumber);
        ChargeRequest.send(activity, "searchPczPriceList", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                // The answer is serialized again and mapped onto PczPriceList.
                priceList = JDJSON.parseObject(json.toString(), PczPriceList.class);
                setOperatorName(priceList.providerName);
                setAreaName(priceList.areaName);
                getUI().updatePhoneNineGrid(priceList);
                // Every sku whose facePrice equals the pending value is selected in turn, so with
                // duplicates the last one stays selected.
                if (pendingFacePrice != null) {
                    for (PczPriceList.SkuListEntity sku : priceList.getSkuList()) {
                        if (pendingFacePrice.equals(sku.facePrice)) {
                            selectPhoneSku(sku);
                        }
                    }
                    pendingFacePrice = null;
                }
            }
        });
    }

    public void loadFlowProducts() {
        selectedFlowProduct = null;
        showTotal();
        if (!phoneValid) {
            flowProduct = null;
            getUI().updateFlowNineGrid(null, 0, -1);
            return;
        }
        JSONObject params = new JSONObject();
        ChargeRequest.put(params, "mobile", phoneNumber);
        ChargeRequest.send(activity, "searchRscFlowProduct", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                flowProduct = JDJSON.parseObject(json.toString(), RscFlowProduct.class);
                areaCode = flowProduct.areaCode;
                mutCode = flowProduct.mutCode;
                setOperatorName(flowProduct.mutName);
                setAreaName(flowProduct.areaName);
                // faceProducts may be absent from the answer, which counts as zero products.
                int count = flowProduct.faceProducts == null ? 0 : flowProduct.faceProducts.size();
                // the page's face amount (extra "faceAmount", 500M unless given) is chosen at first
                int chosen = -1;
                // There is no break, so when several face amounts match, the last index wins; -1
                // means none matched.
                for (int i = 0; i < count; i++) {
                    if (flowProduct.faceProducts.get(i).faceAmount == ChargePresenter.getInstance().getFaceAmount()) {
                        chosen = i;
                    }
                }
                // The second argument is count divided by 3, rounded up and clamped to 1..3: 0
                // products give 1, 4 give 2, and 10 give 3.
                getUI().updateFlowNineGrid(flowProduct, Math.max(1, Math.min(3, (count + 2) / 3)), chosen);
                if (chosen >= 0) {
                    RscFlowProduct.FaceProductsBean face = flowProduct.faceProducts.get(chosen);
                    getUI().showFlowList(face);
                    // The first pack of the chosen face amount is selected so that a price shows
                    // at once.
                    if (face.products != null && !face.products.isEmpty()) {
                        selectFlowProduct(face.products.get(0));
                    }
                }
            }
        });
    }

    public void refreshPhoneCharge() {
        // Reloads using the current validity, so an invalid number clears the grid again.
        loadPhonePrices(!phoneValid);
    }

    public void refreshFlowCharge(long couponId) {
        loadFlowProducts();
    }

    public void setPendingFacePrice(String facePrice) {
        pendingFacePrice = facePrice;
    }

    /** A face value chosen: its place in the grid and what it may be paid with. */
    public void selectPhoneSku(PczPriceList.SkuListEntity sku) {
        selectedSku = sku;
        useJdBean = false;
        // priceList must already be loaded, because its sku list is read here. indexOf gives -1
        // for a sku that is not in the list.
        getUI().updatePhoneNineGridSelected(priceList, priceList.getSkuList().indexOf(sku));
        showTotal();
        // Signed-out users see the price only; coupons and beans are fetched only after sign-in.
        if (!LoginUser.hasLogin()) {
            return;
        }
        JSONObject params = new JSONObject();
        ChargeRequest.put(params, "mobile", phoneNumber);
        ChargeRequest.put(params, "facePrice", sku.facePrice);
        ChargeRequest.send(activity, "queryPczFavourableInfo", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                phoneFavourable = JDJSON.parseObject(json.toString(), PczFavourableInfo.class);
                // dxqInfos is counted as the usable coupons. With none, the label is empty and the
                // last argument is true.
                int usable = phoneFavourable.dxqInfos == null ? 0 : phoneFavourable.dxqInfos.size();
                getUI().updateCouponsInfo(usable > 0 ? usable + "张可用" : "", "暂无可用优惠券", "", usable == 0);
                PczFavourableInfo.BeansBean beans = phoneFavourable.beans;
                // The second argument is beans.left, which is false when the answer has no bean
                // info.
                getUI().updateJdBeanInfo(beans == null ? "" : "共" + beans.balance + "京豆", beans != null && beans.left);
                showTotal();
            }
        });
    }

    /** A custom amount typed in the charge page's dialog (1 to 500 yuan). */
    public void handleCustomPrice(int group, int position, CustomInputCallback callback) {
        ChargePresenter.getInstance().getUI().showCustomInputDialog2(group, 500, callback);
    }

    /** A pack chosen: what it may be paid with. */
    public void selectFlowProduct(FlowProduct product) {
        selectedFlowProduct = product;
        useJdBean = false;
        showTotal();
        // A null product is allowed; it just clears the choice and the total.
        if (product == null || !LoginUser.hasLogin()) {
            return;
        }
        JSONObject params = new JSONObject();
        ChargeRequest.put(params, "skuId", product.skuId);
        ChargeRequest.send(activity, "getRscFavourableInfo", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                flowFavourable = JDJSON.parseObject(json.toString(), RscFavourableInfo.class);
                int usable = flowFavourable.availableCoupons == null ? 0 : flowFavourable.availableCoupons.size();
                getUI().updateCouponsInfo(usable > 0 ? usable + "张可用" : "", "暂无可用优惠券", "", usable == 0);
                // Unlike the phone answer, the balance is always shown and the switch comes from
                // jingdouSwitch.
                getUI().updateJdBeanInfo("共" + flowFavourable.jingdouBanlance + "京豆", flowFavourable.jingdouSwitch);
                showTotal();
            }
        });
    }

    public void setUseJdBean(boolean use) {
        useJdBean = use;
        showTotal();
    }

    /** The order's price in fen: the face value's or the pack's. */
    long price() {
        // Phone bills use the sku's jdPrice as it is. Packs hold a price string in yuan, so "9.90"
        // becomes 990 fen after rounding.
        if (chargeType == 0) {
            return selectedSku == null ? 0 : selectedSku.jdPrice;
        }
        return selectedFlowProduct == null || TextUtils.isEmpty(selectedFlowProduct.price) ? 0
                : Math.round(Double.parseDouble(selectedFlowProduct.price) * 100);
    }

    /** The beans used (whole hundreds, half the price at most, what the user may use). */
    long beans() {
        if (!useJdBean) {
            return 0;
        }
        // The cap comes from the favourable answer of the current tab, and is 0 when that answer
        // is missing.
        long most = chargeType == 0
                ? (phoneFavourable == null || phoneFavourable.beans == null ? 0 : phoneFavourable.beans.useJingdouMaxCount)
                : (flowFavourable == null ? 0 : flowFavourable.maxUse);
        // Example: a price of 3100 fen with a cap of 2000 gives min(2000, 1550) = 1550, which
        // rounds down to 1500.
        long beans = Math.min(most, price() / 2);
        return beans - beans % 100;
    }

    boolean canSubmit() {
        return phoneValid && (chargeType == 0 ? selectedSku != null : selectedFlowProduct != null);
    }

    void showTotal() {
        // The total shown is the price minus the beans used, formatted by ChargeUtils.
        ChargePresenter.getInstance().getUI().setPriceText("合计: ¥" + ChargeUtils.formatPrice(String.valueOf(price() - beans())));
        ChargePresenter.getInstance().getUI().updateBottomBar(canSubmit());
    }

    /** The charge page's submit: sign-in first, then the order, then payment. */
    void submit(final Activity activity) {
        // When signed out, nothing is ordered. After sign-in, the current tab reloads so its
        // prices and offers match the account, and the user must submit again.
        if (!LoginUser.hasLogin()) {
            LoginUser.getInstance().executeLoginRunnable((BaseActivity) activity, new Runnable() {
                public void run() {
                    if (chargeType == 0) {
                        refreshPhoneCharge();
                    } else {
                        refreshFlowCharge(0);
                    }
                }
            });
            return;
        }
        if (!canSubmit()) {
            return;
        }
        // pay is computed once, so the order and the payment call carry the same amount.
        final long pay = price() - beans();
        JSONObject params = new JSONObject();
        ChargeRequest.put(params, "mobile", phoneNumber);
        String functionId;
        if (chargeType == 0) {
            functionId = "submitPczOrder";
            ChargeRequest.put(params, "facePrice", selectedSku.facePrice);
            ChargeRequest.put(params, "jdPrice", ChargeUtils.formatPrice(String.valueOf(pay)));
            // The bean payType codes apply only when at least 100 beans are used, because beans()
            // rounds down to whole hundreds.
            ChargeRequest.put(params, "payType", beans() > 0 ? "9" : "0");
            ChargeRequest.put(params, "usedJingdouNum", beans());
        } else {
            functionId = "submitRscFlowOrder";
            ChargeRequest.put(params, "skuId", selectedFlowProduct.skuId);
            // The pack order sends the pack's own price string rather than pay, and sends the
            // beans separately.
            ChargeRequest.put(params, "orderPrice", selectedFlowProduct.price);
            ChargeRequest.put(params, "payType", beans() > 0 ? "5" : "0");
            ChargeRequest.put(params, "jingdouPay", ChargeUtils.formatPrice(String.valueOf(beans())));
        }
        // The order type passed to PayUtils depends on the tab.
        final String orderType = chargeType == 0 ? "37" : "87";
        ChargeRequest.send(activity, functionId, params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                String orderId = json.getStringOrNull("orderId");
                PayUtils.doPay(activity, orderId, "0", orderType, ChargeUtils.formatPrice(String.valueOf(pay)), "");
            }
        });
    }

    public void setContact(String number, String name) {
        getUI().updatePhoneNumber(number);
        getUI().updatePhoneName(name);
    }

    public void clearPhoneNumber() {
        phoneNumber = "";
        getUI().updatePhoneNumber("");
    }

    public void pickContact(Activity activity) {
        ContactsHelper.pickContact(activity);
    }

    public void setPhoneValid(boolean valid) {
        phoneValid = valid;
        showTotal();
    }

    public void setInputEmpty(boolean empty) {
        inputEmpty = empty;
        // Emptying the input resets the grid on the phone tab; the flow tab keeps its packs.
        if (empty && chargeType == 0) {
            loadPhonePrices(true);
        }
    }

    public void setOperatorName(String name) {
        operatorName = name == null ? "" : name;
        // Both setters rebuild the shown name as area followed by operator, so the order of the
        // two calls does not change the result.
        getUI().updatePhoneName(areaName + operatorName);
    }

    public void setAreaName(String name) {
        areaName = name == null ? "" : name;
        getUI().updatePhoneName(areaName + operatorName);
    }

    /**
     * Also forgets both favourable answers, so the coupon lists are empty until the next choice
     * fetches them again.
     */
    public void resetCoupons() {
        selectedCoupons.clear();
        phoneFavourable = null;
        flowFavourable = null;
        useJdBean = false;
        getUI().resetCouponsAndBeanUI2();
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach this presenter.
     */
    void setSelectedCoupons(List<Coupons> coupons) {
        selectedCoupons.clear();
        if (coupons != null) {
            selectedCoupons.addAll(coupons);
        }
        showTotal();
    }

    public void hideSoftInput() {
        ChargePresenter.getInstance().getUI().hideSoftInput();
    }

    public void saveHistoryNumber(String number) {
        // The name is looked up in the address book and is "" when the number is not found.
        ContactHistoryManager.getInstance().addRecord(number, contactName(number));
    }

    public void deleteHistoryNumber(String number) {
        ContactHistoryManager.getInstance().removeNumber(number);
    }

    public void showHistoryNumbers() {
        // History is offered only while the input is empty.
        if (inputEmpty) {
            getUI().updateSimilarNumber(ContactHistoryManager.getInstance().getHistoryList(), 0);
        }
    }

    /** The numbers charged before and the address book's that begin with what was typed. */
    public void searchSimilarNumbers(String typed) {
        // Spaces are stripped, so "138 0" matches "13800000000". History matches come first, then
        // contacts, and the prefix length goes to the UI.
        String prefix = typed.replaceAll(" ", "");
        List<Contact.ContactBean> found = new ArrayList<Contact.ContactBean>();
        for (Contact.ContactBean history : ContactHistoryManager.getInstance().getHistoryList()) {
            if (history.number.startsWith(prefix)) {
                found.add(history);
            }
        }
        for (HashMap<String, String> contact : ChargePresenter.getInstance().contacts) {
            // Contacts whose number normalizes to null are skipped.
            String number = ContactsHelper.normalizePhone(contact.get("phonenumber"));
            if (number != null && number.startsWith(prefix)) {
                found.add(new Contact.ContactBean(contact.get("phonename"), number));
            }
        }
        getUI().updateSimilarNumber(found, prefix.length());
    }

    String contactName(String number) {
        for (HashMap<String, String> contact : ChargePresenter.getInstance().contacts) {
            // The first contact whose normalized number matches supplies the name.
            if (number.equals(ContactsHelper.normalizePhone(contact.get("phonenumber")))) {
                return contact.get("phonename");
            }
        }
        return "";
    }

    /** The server's real-name page, where beans need a verified name. */
    public String getRealNameUrl() {
        return phoneFavourable == null ? "" : phoneFavourable.realNameUrl;
    }

    public ArrayList<Coupons> getPhoneUsableCoupons() {
        // The phone list is copied, while the flow lists below are returned as they are.
        return phoneFavourable == null || phoneFavourable.dxqInfos == null ? null : new ArrayList<Coupons>(phoneFavourable.dxqInfos);
    }

    public ArrayList<Coupons> getPhoneUnusableCoupons() {
        return null;
    }

    public Coupons getPhoneSelectedCoupon() {
        return chargeType == 0 && !selectedCoupons.isEmpty() ? selectedCoupons.get(0) : null;
    }

    public boolean isPhoneCouponSelected() {
        return getPhoneSelectedCoupon() != null;
    }

    /** The coupon screen's coupon type: 0 for phone bills. */
    public int getPhoneCouponExtra() {
        return 0;
    }

    public ArrayList<Coupons> getFlowUsableCoupons() {
        return flowFavourable == null ? null : flowFavourable.availableCoupons;
    }

    public ArrayList<Coupons> getFlowUnusableCoupons() {
        return flowFavourable == null ? null : flowFavourable.unavailableCoupons;
    }

    public Coupons getFlowSelectedCoupon() {
        return chargeType == 1 && !selectedCoupons.isEmpty() ? selectedCoupons.get(0) : null;
    }

    public boolean isFlowCouponSelected() {
        return getFlowSelectedCoupon() != null;
    }

    /** The coupon screen's coupon type: 1 for data packs. */
    public int getFlowCouponExtra() {
        return 1;
    }

    @Override
    protected PhoneFlowChargeView createNullObject() {
        // Used while no fragment is attached, so calls on getUI() in late answers are dropped.
        return ChargeRequest.nullObject(PhoneFlowChargeView.class);
    }

    /**
     * Attach, detach, suspend and events need no work; all updates come from direct calls.
     */
    @Override
    protected void onAttach(PhoneFlowChargeView ui) {
    }

    @Override
    protected void onDetach(PhoneFlowChargeView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
