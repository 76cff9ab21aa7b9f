/*
 * Loads the special data packs for one area and carrier, shows them through the attached
 * FlowProductClickListener, and returns the chosen pack as the opening activity's result.
 * loadFlowProducts queues a request on the hosting BaseActivity's async pool, and its listener
 * posts every UI call to the main thread through runOnUiThread. selectProduct stores the choice
 * that onConfirm later puts into the result intent, so a pack must be selected before confirm or
 * the extra is null. createNullObject supplies a listener that does nothing and reports isRetain
 * as false.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import android.app.Activity;
import android.content.Intent;

import com.jd.framework.json.JDJSON;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.common.phonecharge.charge.engin.entity.SpecialProduct;
import com.weltetia.common.phonecharge.charge.presenter.view.FlowProductClickListener;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the special data-pack screen (ChargeSpecialFlowActivity): loads the special packs of
 * an area and carrier (searchSpecialProduct: specialProducts [{code, specialProducts [FlowProduct]}],
 * shown as one list, or the error view when the request fails), keeps the chosen pack, and on
 * confirm hands it back to the page that opened the screen (extra "flowProduct").
 */
public class ChargePresenter2 extends BasePresenter<FlowProductClickListener> {
    /**
     * Used for three things: posting UI work to the main thread, reaching the HTTP pool (so it
     * must be a BaseActivity or the cast in loadFlowProducts throws), and setting the result.
     */
    private final Activity activity;
    /**
     * Null until selectProduct is called; onConfirm sends whatever it holds, null included.
     */
    private FlowProduct selectedProduct;

    public ChargePresenter2(Activity activity) {
        this.activity = activity;
    }

    public FlowProduct getSelectedProduct() {
        return selectedProduct;
    }

    public void selectProduct(FlowProduct product) {
        selectedProduct = product;
        // Passing null clears the choice and hides the OK button, so confirm is only offered with
        // a pack chosen.
        getUI().setOkButtonVisible(product != null);
    }

    /**
     * Returns at once; the outcome arrives later through the listener below, which drives the
     * progress, error and list views.
     */
    public void loadFlowProducts(int areaCode, int mutCode) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("searchSpecialProduct");
        setting.putJsonParam("areaCode", areaCode);
        setting.putJsonParam("mutCode", mutCode);
        setting.setListener(new HttpGroup.CustomOnAllListener() {
            public void onStart() {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getUI().showProgress();
                    }
                });
            }

            public void onProgress(int max, int progress) {
            }

            public void onEnd(HttpResponse response) {
                JSONObjectProxy json = response.getJSONObject();
                final List<FlowProduct> products = new ArrayList<FlowProduct>();
                // Any response without JSON, or whose "code" is not the string "0", counts as a
                // failure, e.g. code "1" leaves the list empty and shows the error view.
                final boolean failed = json == null || !"0".equals(json.getStringOrNull("code"));
                if (!failed) {
                    // A missing "specialProducts" key falls back to "[]", so the parse gives an
                    // empty list rather than failing; a null parse result is still guarded on the
                    // next line.
                    List<SpecialProduct> groups = JDJSON.parseArray(json.optString("specialProducts", "[]"), SpecialProduct.class);
                    // Flattens every group's packs into one list in response order, skipping
                    // groups whose inner list is null.
                    for (SpecialProduct group : groups == null ? new ArrayList<SpecialProduct>() : groups) {
                        if (group.specialProducts != null) {
                            products.addAll(group.specialProducts);
                        }
                    }
                }
                // The list is fully built before posting, so the UI thread only reads it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getUI().hideProgress();
                        // Passing false on success hides an error view left by an earlier failed
                        // load.
                        getUI().showErrorView(failed);
                        // Also runs on failure with an empty list, clearing packs shown by an
                        // earlier load.
                        getUI().showProducts(products);
                    }
                });
            }

            // Unlike onEnd, this leaves the current list as it is and only shows the error view.
            public void onError(HttpError error) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        getUI().hideProgress();
                        getUI().showErrorView(true);
                    }
                });
            }
        });
        ((BaseActivity) activity).getHttpGroupaAsynPool().add(setting);
    }

    public void onConfirm() {
        // Only sets the result; closing the screen is left to the caller.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("flowProduct", selectedProduct));
    }

    public void onBack() {
        activity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected FlowProductClickListener createNullObject() {
        return new FlowProductClickListener() {
            public void showProducts(List<FlowProduct> products) {
            }

            public void showErrorView(boolean show) {
            }

            public void setOkButtonVisible(boolean visible) {
            }

            public void showProgress() {
            }

            public void hideProgress() {
            }

            public void showToast(String message) {
            }

            public boolean isRetain() {
                return false;
            }
        };
    }

    /**
     * The lifecycle and event hooks are intentionally empty; all work is driven by the calls
     * above.
     */
    @Override
    protected void onAttach(FlowProductClickListener ui) {
    }

    @Override
    protected void onDetach(FlowProductClickListener ui) {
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
