/*
 * Drives the address editor's region data through one AddressDataLoader built around the same
 * JDAddress the presenter keeps, so the loader reads the parent ids the editor has written into
 * that object. Each level request makes a fresh loader task, wires its answer to the view and
 * starts it. Search and location requests go through the loader with callbacks of their own. Every
 * answer looks up the view when it arrives, and this presenter's onDetach stops nothing that is
 * already under way.
 */
package com.weltetia.app.mall.settlement.address.mvp.presenter;

import com.weltetia.app.mall.settlement.AddressDataLoader;
import com.weltetia.app.mall.settlement.address.mvp.view.AddressView;
import com.weltetia.app.mall.settlement.view.activity.LocationPickerActivity;
import com.weltetia.app.mall.settlement.view.activity.NewAddressBaseActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.JDAddress;
import com.weltetia.common.entity.AddressSearch;
import com.weltetia.common.entity.settlement.AddressSearchAllData;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.location.AddressHolder;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * Loads the region levels of the address being edited, the address suggestions and the region of
 * the current location, and hands each answer to the attached AddressView.
 */
public class NewAddressPresenter extends BasePresenter<AddressView> {

    /**
     * Also handed to the loader, so the editor must set the parent's current id here before it
     * loads the level below.
     */
    protected final JDAddress addressInfo;

    protected final AddressDataLoader addressLoader;

    public NewAddressPresenter(HttpGroup httpGroup, JDAddress addressInfo) {
        this.addressInfo = addressInfo;
        this.addressLoader = new AddressDataLoader(httpGroup, addressInfo);
    }

    public void loadProvinces() {
        loadLevel(1);
    }

    /**
     * The parent id is read from addressInfo (currProvinceId, currCityId, currAreaId).
     */
    public void loadCities() {
        loadLevel(2);
    }

    public void loadAreas() {
        loadLevel(3);
    }

    public void loadTowns() {
        loadLevel(4);
    }

    /**
     * Each call builds a new inner task of this loader, so several loads can run at once and
     * answer in any order. A taskType from 1 to 4 runs from provinces down to towns.
     */
    private void loadLevel(int taskType) {
        AddressDataLoader.AddressTask task = addressLoader.new AddressTask();
        task.taskType = taskType;
        // Below the provinces the level is loaded for its parent, as the picker does.
        if (taskType != 1) {
            task.loadMode = 1;
        }
        task.setCallback(new AddressDataLoader.AddressResultCallback() {
            @Override
            public void onFinish3(JDAddress address, int type, boolean success) {
                AddressView view = getUI();
                if (view != null) {
                    view.onAddressLoaded(address, type, success);
                }
            }
        });
        // The callback is set before start, so no answer can come back with nobody listening.
        task.start();
    }

    public void searchAddress(AddressSearch search) {
        addressLoader.searchAddress(search, new NewAddressBaseActivity.AddressSearchCallback() {
            @Override
            public void onAddressSearched(boolean success, AddressSearchAllData data) {
                // The view is read when the search answers, not when it was sent.
                AddressView view = getUI();
                if (view != null) {
                    view.onSearchResult(success, data);
                }
            }
        });
    }

    /**
     * Asks for the region of the last known location, waiting at most 3 seconds.
     */
    public void queryLocationRegion() {
        ToAddressBody body = new ToAddressBody();
        body.coord_type = 4;
        // Both coordinates are read from AddressHolder when this call is made, not when the answer
        // comes.
        body.latitude = AddressHolder.getUserAddress().getLatitudeDB();
        body.longitude = AddressHolder.getUserAddress().getLongitudeDB();
        addressLoader.requestRegionByCoordinate(new LocationPickerActivity.RegionCallback() {
            @Override
            public void onRegionResult(boolean success, CoordinateToRegion region) {
                AddressView view = getUI();
                if (view != null) {
                    view.onLocateResult(success, region);
                }
            }

            @Override
            public void onRegionError() {
                AddressView view = getUI();
                if (view != null) {
                    view.onLocateResult(false, null);
                }
            }
        }, body, 3000);
    }

    /**
     * Without a view the answers are dropped.
     */
    @Override
    protected AddressView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(AddressView view) {
    }

    @Override
    protected void onDetach(AddressView view) {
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
