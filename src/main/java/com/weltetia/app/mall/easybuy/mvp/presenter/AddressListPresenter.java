/*
 * Wraps EasyBuyAddressApi for the address list screen. Each call passes a listener whose answer is
 * posted to a main-looper Handler and is delivered only if getUI() still returns a view, so the
 * view's methods run on the main thread. Loads and set-default share AddressListener and are told
 * apart by type (-1 for a load, 1 for set default), while deletes use their own callback.
 */
package com.weltetia.app.mall.easybuy.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.easybuy.DeleteAddressCallback;
import com.weltetia.app.mall.easybuy.EasyBuyAddressApi;
import com.weltetia.app.mall.easybuy.mvp.view.AddressListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * Loads the user's easy-buy addresses (easyBuyGetAddress), sets one as default
 * (easyBuyUpdateAddress) and deletes one (easyBuyDeleteAddress), handing each answer to the
 * attached AddressListView on the main thread.
 */
public class AddressListPresenter extends BasePresenter<AddressListView> {

    private final EasyBuyAddressApi addressApi;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AddressListPresenter(HttpGroup httpGroup) {
        addressApi = new EasyBuyAddressApi(httpGroup);
    }

    public void loadAddressList() {
        // -1 marks a plain load: no operation result is shown, and a failed load shows the blank
        // view.
        addressApi.fetchAddress(new AddressListener(-1));
    }

    public void setDefault(NewEasyBuyAddress address) {
        // The item is flagged as default before the upload, so the caller's object is changed even
        // if the update then fails.
        address.setIsDefaultAddr(true);
        addressApi.updateAddress(address, new AddressListener(1));
    }

    public void delete(NewEasyBuyAddress address) {
        addressApi.deleteAddress(address, new DeleteAddressCallback() {
            @Override
            public void onDeleteResult(final boolean success, final EasyBuyDeleteAddress response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getUI() != null) {
                            getUI().showDeleteResult(success, response);
                        }
                    }
                });
            }
        });
    }

    /**
     * An answer carrying the address list (addressList, addressLimit, isOpenLocate, openAreaFlag
     * and Flag, whether the change was made). For a change (type 1) its result is shown too; a
     * failed load shows the blank view.
     */
    private final class AddressListener implements HttpGroup.OnCommonListener {
        private final int type;

        AddressListener(int type) {
            this.type = type;
        }

        @Override
        public void onEnd(HttpGroup.HttpResponse response) {
            final JSONObjectProxy json = response.getJSONObject();
            // The list is parsed before the answer is posted; when there is no JSON body, toList
            // is handed null.
            final ArrayList<NewEasyBuyAddress> addresses = NewEasyBuyAddress.toList(json == null ? null : json.getJSONArrayOrNull("addressList"));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddressListView view = getUI();
                    if (view == null) {
                        return;
                    }
                    // Without a JSON body the shown list stays as it is, but a change still
                    // reports failure below.
                    if (json != null) {
                        view.showAddresses(addresses, json.optInt("addressLimit"), json.optBoolean("isOpenLocate"), json.optBoolean("openAreaFlag"));
                    }
                    // Only a change (type 1) reports a result, read from Flag; for example, a
                    // set-default answer with Flag true both refreshes the list and reports
                    // success.
                    if (type >= 0) {
                        view.showOperationResult(type, json != null && json.optBoolean("Flag"));
                    }
                }
            });
        }

        @Override
        public void onError(HttpGroup.HttpError error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddressListView view = getUI();
                    if (view != null && type >= 0) {
                        // A failed change reports type 0, which the view reads as a failed
                        // request, not the change's own type.
                        view.showOperationResult(0, false);
                    } else if (view != null) {
                        view.showBlankView();
                    }
                }
            });
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
        }
    }

    /**
     * Without a view the answers are dropped.
     */
    @Override
    protected AddressListView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(AddressListView view) {
    }

    @Override
    protected void onDetach(AddressListView view) {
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
