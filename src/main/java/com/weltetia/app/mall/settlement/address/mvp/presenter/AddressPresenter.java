/*
 * Runs the address list's network calls through one AddressRequestHelper and receives their
 * answers as its AddressCallback. An answer may arrive on any thread, so each one is posted to the
 * main looper, and the view is looked up only when the posted task runs. A missing view, or a null
 * list or delete result, drops the answer, while status codes always reach an attached view.
 * Detaching the view releases the helper.
 */
package com.weltetia.app.mall.settlement.address.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.app.mall.settlement.AddressRequestHelper;
import com.weltetia.app.mall.settlement.address.mvp.view.IEditOrderAddressListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.utils.HttpGroup;

/**
 * The order's address list: loads the user's addresses, deletes one or makes it the default
 * through AddressRequestHelper, and hands each answer to the attached list on the main thread.
 */
public class AddressPresenter extends BasePresenter<IEditOrderAddressListView> implements AddressCallback {

    private final AddressRequestHelper requestHelper;

    /**
     * Bound to the main looper so that every view call happens on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AddressPresenter(HttpGroup httpGroup) {
        this.requestHelper = new AddressRequestHelper(httpGroup);
    }

    public void loadAddresses() {
        // Code 10 marks the first load; other loads pass their own code through reloadAddresses.
        reloadAddresses(10);
    }

    public void reloadAddresses(int code) {
        requestHelper.queryAddressWithFlag(this, code);
    }

    public void deleteAddress(UserAddress address) {
        requestHelper.deleteAddress(address, this);
    }

    public void setDefaultAddress(UserAddress address, boolean isDefault) {
        requestHelper.setDefaultAddress(address, isDefault, this);
    }

    @Override
    public void onAddressStatusChanged(final int status) {
        mainHandler.post(() -> {
            IEditOrderAddressListView view = getUI();
            if (view != null) {
                view.onUiStateChanged(status);
            }
        });
    }

    @Override
    public void onAddressesLoaded(final int type, final AllAddressByPin info) {
        mainHandler.post(() -> {
            IEditOrderAddressListView view = getUI();
            if (view != null && info != null) {
                view.onAddressListLoaded(type, info);
            }
        });
    }

    @Override
    public void onAddressDeleted(final int type, final DeleteAddress result) {
        mainHandler.post(() -> {
            IEditOrderAddressListView view = getUI();
            if (view != null && result != null) {
                view.onAddressOperationResult(type, result);
            }
        });
    }

    @Override
    protected IEditOrderAddressListView createNullObject() {
        // No null object is supplied, so every use of getUI here checks for null itself.
        return null;
    }

    @Override
    protected void onAttach(IEditOrderAddressListView view) {
    }

    @Override
    protected void onDetach(IEditOrderAddressListView view) {
        // Tasks that were posted before the release still check for a view before they use it.
        requestHelper.release();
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
