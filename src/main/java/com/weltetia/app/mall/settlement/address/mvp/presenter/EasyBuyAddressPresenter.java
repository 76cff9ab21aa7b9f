/*
 * Adds easy-buy calls to the region and search loading it inherits. Saving, reading the user's
 * easy-buy information and deleting all go through one EasyBuyAddressApi that shares the parent's
 * HttpGroup. Both save paths end in reportSaved, which parses the reply into
 * EasyBuyAddAddressAllInfo. An answer reaches the view only when the attached view is an
 * EasyBuyAddressView; with a plain AddressView or no view the answer is lost. Unlike the list
 * presenter, answers are passed on in whatever thread the callback runs on.
 */
package com.weltetia.app.mall.settlement.address.mvp.presenter;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.easybuy.EasyBuyAddressApi;
import com.weltetia.app.mall.easybuy.DeleteAddressCallback;
import com.weltetia.app.mall.easybuy.EasyBuyRequestParams;
import com.weltetia.app.mall.easybuy.ResultCallback;
import com.weltetia.app.mall.settlement.address.mvp.view.AddressView;
import com.weltetia.app.mall.settlement.address.mvp.view.EasyBuyAddressView;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.entity.settlement.EasyBuyAddAddressAllInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * The easy-buy address editor's presenter: besides the region levels it saves the address and
 * loads the user's easy-buy information through EasyBuyAddressApi.
 */
public class EasyBuyAddressPresenter extends NewAddressPresenter {

    private final EasyBuyAddressApi addressApi;

    public EasyBuyAddressPresenter(HttpGroup httpGroup, JDAddress addressInfo) {
        super(httpGroup, addressInfo);
        this.addressApi = new EasyBuyAddressApi(httpGroup);
    }

    /**
     * Sends an insert or update built by the editor; the reply is the saved address.
     */
    public void requestAddress(EasyBuyRequestParams params) {
        addressApi.submitRequest(params, new ResultCallback() {
            @Override
            public void onResult(boolean success, HttpGroup.HttpResponse response) {
                // The success flag is only a precondition: reportSaved decides the reported
                // outcome from whether the reply parses.
                reportSaved(success, response);
            }
        });
    }

    public void saveAddress(NewEasyBuyAddress address) {
        addressApi.updateAddress(address, new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                // Any reply that ends counts as a sent request, but a missing or unparsable body
                // still becomes a failed save in reportSaved.
                reportSaved(true, response);
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                reportSaved(false, null);
            }
        });
    }

    /**
     * The easy-buy part of the editor shows only when the user's easy-buy address could be read.
     */
    public void loadEasyBuyInfo() {
        addressApi.fetchAddress(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpGroup.HttpResponse response) {
                EasyBuyAddressView view = getEasyBuyView();
                if (view != null) {
                    // Only the presence of a JSON body decides; its content is not read here.
                    view.onEasyBuyInfoLoaded(response != null && response.getJSONObject() != null);
                }
            }

            @Override
            public void onError(HttpGroup.HttpError error) {
                EasyBuyAddressView view = getEasyBuyView();
                if (view != null) {
                    view.onEasyBuyInfoLoaded(false);
                }
            }
        });
    }

    /**
     * Deletes the address; the view hears whether the request succeeded, with the parsed reply.
     */
    public void deleteAddress(NewEasyBuyAddress address) {
        addressApi.deleteAddress(address, new DeleteAddressCallback() {
            @Override
            public void onDeleteResult(boolean success, EasyBuyDeleteAddress response) {
                EasyBuyAddressView view = getEasyBuyView();
                if (view != null) {
                    view.onDeleteResult(success, response);
                }
            }
        });
    }

    void reportSaved(boolean success, HttpGroup.HttpResponse response) {
        EasyBuyAddressView view = getEasyBuyView();
        if (view == null) {
            return;
        }
        EasyBuyAddAddressAllInfo info = null;
        // Example: success true with a body that fails to parse reports onSaveResult(false, null),
        // and the parse error is printed only when Log.D is set.
        if (success && response != null && response.getJSONObject() != null) {
            try {
                info = JDJSON.parseObject(response.getJSONObject().toString(), EasyBuyAddAddressAllInfo.class);
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
        // The outcome comes from the parsed info, not from the request's flag, so the view sees
        // success only together with data.
        view.onSaveResult(info != null, info);
    }

    private EasyBuyAddressView getEasyBuyView() {
        AddressView view = getUI();
        // An attached view of any other AddressView type yields null, so easy-buy answers are
        // dropped for it.
        return view instanceof EasyBuyAddressView ? (EasyBuyAddressView) view : null;
    }
}
