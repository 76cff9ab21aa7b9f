/*
 * Holds one order's invoice inputs and forwards loading, content ordering and the rules dialog to
 * an InvoiceDataLoader built with the caller's callback. It also edits the order's invoice header
 * from a title, wires clear buttons to text fields, moves an EditText cursor to the end, and
 * builds an AddressGlobal from VAT or gift invoice consignee data. Invoice query and rule results
 * arrive through that callback, not as return values; only the content map is returned directly.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.presenter;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.weltetia.app.mall.settlement.ReceiptInfo.invoice.model.InvoiceDataLoader;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.InvoiceType;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.VatInvoiceType;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.corelib.utils.Log;

import java.util.Map;

/**
 * 控制输出相关的东东
 */
public class InvoiceFormController {

    private String TAG = InvoiceFormController.class.getSimpleName();
    private Context context;

    /**
     * Created in the constructor and shares the caller's callback, so every asynchronous result
     * goes straight to the caller.
     */
    private InvoiceDataLoader dataLoader;

    private SubmitOrderProductInfo productInfo;
    private InvoiceInfoParams params;
    private NewCurrentOrder order;
    /**
     * Passed as the isLogin flag, deciding whether the user's pin goes into the invoice request.
     */
    private boolean includePin;


    public InvoiceFormController(InvoiceDataLoader.InvoiceCallback callback, Context context, SubmitOrderProductInfo productInfo, InvoiceInfoParams params, NewCurrentOrder order, boolean includePin) {
        this.productInfo = productInfo;
        this.params = params;
        this.order = order;
        this.includePin = includePin;
        this.context = context;
        dataLoader = new InvoiceDataLoader(callback, context);
    }

    /**
     * Sends the query with the values captured at construction; a null order makes it return with
     * no callback.
     */
    public final void loadInvoiceData() {
        dataLoader.queryInvoiceData(productInfo, params, order, includePin);
    }

    public final void openInvoiceDialog() {
        dataLoader.launchInvoiceDialog();
    }

    public final Map<String, Object> getContentMap(InvoiceContent invoiceContent) {
        return dataLoader.buildContentMap(invoiceContent);
    }

    /**
     * An EditText's text is an Editable, which is Spannable; any exception is caught and only
     * logged in debug builds.
     */
    public final void moveCursorToEnd(EditText editText) {
        try {
            if (editText != null) {
                CharSequence text = editText.getText();
                if (text != null) {
                    Selection.setSelection((Spannable) text, text.length());
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d(TAG, e.getMessage());
            }
        }

    }

    /**
     * A non-empty title sets the header to 单位 with header type 5 and the title as company name;
     * null or empty resets it to 个人, a blank company name and type 4. The order given at
     * construction must be non-null and hold an invoice object.
     */
    public final void applyInvoiceTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            order.getNewCurrentOrderInvoice().setInvoiceTitle("单位");
            order.getNewCurrentOrderInvoice().setCompanyName(title);
            order.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(5);
        } else {
            order.getNewCurrentOrderInvoice().setInvoiceTitle("个人");
            order.getNewCurrentOrderInvoice().setCompanyName("");
            order.getNewCurrentOrderInvoice().setIdInvoiceHeaderType(4);
        }
    }

    /**
     * Each call adds another watcher, so binding the same field twice toggles the button from
     * both.
     */
    public final void bindClearButton(EditText editText, ImageView clearImageView) {
        editText.addTextChangedListener(new ClearButtonWatcher(this, clearImageView));
    }

    /**
     * Fills only a null address: a non-null argument is returned untouched, and missing VAT data
     * yields a new empty AddressGlobal. The VAT country id and name fill the area fields.
     */
    public static AddressGlobal fillAddressFromVatInvoice(AddressGlobal addressGlobal, InvoiceInfoNew invoiceInfo) {
        if (addressGlobal == null) {
            addressGlobal = new AddressGlobal();
            if (invoiceInfo != null && invoiceInfo.getVatInvoice() != null) {
                VatInvoiceType invoiceType = invoiceInfo.getVatInvoice();
                addressGlobal.setIdProvince(invoiceType.getProvinceId());
                addressGlobal.setIdCity(invoiceType.getCityId());
                addressGlobal.setIdArea(invoiceType.getCountryId());
                addressGlobal.setIdTown(invoiceType.getTownId());
                addressGlobal.setProvinceName(invoiceType.getConsigneeProvince());
                addressGlobal.setCityName(invoiceType.getConsigneeCity());
                addressGlobal.setAreaName(invoiceType.getConsigneeCountry());
                addressGlobal.setTownName(invoiceType.getConsigneeTown());
            }
        }
        return addressGlobal;
    }

    /**
     * Same rule as above, reading the gift consignee map instead; its county id and name fill the
     * area fields.
     */
    public static AddressGlobal fillAddressFromInvoiceType(AddressGlobal addressGlobal, InvoiceType invoiceType) {
        if (addressGlobal == null) {
            addressGlobal = new AddressGlobal();
            if (invoiceType != null && null != invoiceType.getConsigneeMap()) {
                GiftInvoiceConsigneeMap consigneeMap = invoiceType.getConsigneeMap();
                addressGlobal.setIdProvince(consigneeMap.getConsigneeProvinceId());
                addressGlobal.setIdCity(consigneeMap.getConsigneeCityId());
                addressGlobal.setIdArea(consigneeMap.getConsigneeCountyId());
                addressGlobal.setIdTown(consigneeMap.getConsigneeTownId());
                addressGlobal.setProvinceName(consigneeMap.getConsigneeProvince());
                addressGlobal.setCityName(consigneeMap.getConsigneeCity());
                addressGlobal.setAreaName(consigneeMap.getConsigneeCounty());
                addressGlobal.setTownName(consigneeMap.getConsigneeTown());
            }
        }
        return addressGlobal;
    }

}
