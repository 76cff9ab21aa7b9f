/*
 * Handles the product type list response for the fragment on the UI thread. It first schedules
 * delete_click to hide after 500 ms. A non-empty errorMessage is toasted and, for a logged-in
 * user, submission is disabled. Otherwise result is parsed into typeProducts, and typeIndex and
 * brandId are chosen according to the listener's type. A submit state refresh follows 500 ms later
 * on every success path, including a null body; a parse exception returns without it.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class FragmentProductResponseRunnable implements Runnable {
    final FragmentTypeLoadListener listener;
    final HttpGroup.HttpResponse response;

    FragmentProductResponseRunnable(FragmentTypeLoadListener fragmentTypeLoadListener, HttpGroup.HttpResponse httpResponse) {
        this.listener = fragmentTypeLoadListener;
        this.response = httpResponse;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 0;
        this.listener.fragment.chargeActivity.post(new FragmentHideDeleteRunnable(this), 500);
        JSONObjectProxy jSONObject = this.response.getJSONObject();
        Log.d("QBChargeFragment", "--> QQChargeType , json = " + jSONObject);
        // A null body, a missing errorMessage and an empty one all count as success.
        if (jSONObject == null || jSONObject.getStringOrNull("errorMessage") == null || "".equals(jSONObject.getStringOrNull("errorMessage"))) {
            if (jSONObject != null) {
                try {
                    this.listener.fragment.typeProducts = GameProduct.toList(jSONObject.getJSONArrayOrNull("result"), 1);
                } catch (Exception e) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                        return;
                    }
                    return;
                }
                // A null or empty list leaves typeIndex, brandId and the type label as they were.
                if (this.listener.fragment.typeProducts != null && this.listener.fragment.typeProducts.size() > 0) {
                    // Type 0 selects the first product. Type 3 looks up the current brandId and
                    // falls back to the first product. Any other type only looks up brandId and
                    // records -1 when there is no match.
                    if (this.listener.type != 0) {
                        if (this.listener.type == 3) {
                            int index;
                            // A linear search: break leaves index at the match, while a full pass
                            // leaves it equal to the size, so with three products and no match
                            // index ends at 3 and typeIndex becomes 0 below.
                            for (index = 0; index < this.listener.fragment.typeProducts.size(); index++) {
                                if (this.listener.fragment.brandId == ((GameProduct) this.listener.fragment.typeProducts.get(index)).brandId) {
                                    this.listener.fragment.typeIndex = index;
                                    break;
                                }
                            }
                            if (this.listener.fragment.typeProducts.size() == index) {
                                this.listener.fragment.typeIndex = 0;
                            }
                            this.listener.fragment.chargeTypeText.setText(((GameProduct) this.listener.fragment.typeProducts.get(this.listener.fragment.typeIndex)).brandName);
                            // requestBrandInfo receives the chosen product's brandId before the
                            // field is reassigned; on a match the value stays the same, and on the
                            // fallback it moves to the first product's brand.
                            this.listener.fragment.requestBrandInfo(((GameProduct) this.listener.fragment.typeProducts.get(this.listener.fragment.typeIndex)).brandId, 3);
                            this.listener.fragment.brandId = ((GameProduct) this.listener.fragment.typeProducts.get(this.listener.fragment.typeIndex)).brandId;
                        } else {
                            for (; i < this.listener.fragment.typeProducts.size(); i++) {
                                if (this.listener.fragment.brandId == ((GameProduct) this.listener.fragment.typeProducts.get(i)).brandId) {
                                    this.listener.fragment.typeIndex = i;
                                    break;
                                }
                            }
                            if (this.listener.fragment.typeProducts.size() == i) {
                                // Unlike type 3, a miss here sets typeIndex to -1 without touching
                                // the label or brandId or requesting brand info, so code that
                                // indexes typeProducts with typeIndex has to check for -1 first.
                                this.listener.fragment.typeIndex = -1;
                            }
                        }
                    } else {
                        // Type 0 takes the first product whatever brandId held before, and
                        // requests its brand info passing 0.
                        this.listener.fragment.chargeTypeText.setText(((GameProduct) this.listener.fragment.typeProducts.get(0)).brandName);
                        this.listener.fragment.requestBrandInfo(((GameProduct) this.listener.fragment.typeProducts.get(0)).brandId, 0);
                        this.listener.fragment.brandId = ((GameProduct) this.listener.fragment.typeProducts.get(0)).brandId;
                        this.listener.fragment.typeIndex = 0;
                    }
                }
            }
            this.listener.fragment.chargeActivity.post(new FragmentRefreshAfterLoadRunnable(this), 500);
            return;
        }
        ToastUtils.shortToast(jSONObject.getStringOrNull("errorMessage"));
        // For a logged-in user, submission is turned off in two places: the activity's button and
        // the fragment's submitEnabled flag.
        if (LoginUser.hasLogin()) {
            this.listener.fragment.chargeActivity.submitButton.setEnabled(false);
            this.listener.fragment.submitEnabled = false;
        }
    }
}
