/*
 * Applies a game product list response to GameChargeFragment. It parses the result into
 * mainProducts, then picks a game (firstListIndex) and a recharge product in it (selectedIndex,
 * with payProducts holding that game's list) and updates price, value, type text, check boxes and
 * layouts. The path depends on requestListener.type and on whether the current skuId appears in
 * the response. Type 4 with the sku only reprices it; type 3 selects the match or falls back to
 * the first game; other nonzero types select the match. Type 0, or an absent sku, takes defaults
 * from the first game.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import android.view.View;

/**
 * Only requestListener.type and requestListener.fragment are read from the listener; every choice
 * made here is written back into the fragment's fields and views.
 */
final class GameProductListTask implements Runnable {
    final OrderRequestListener2 requestListener;
    final HttpGroup.HttpResponse response;

    GameProductListTask(OrderRequestListener2 requestListener, HttpGroup.HttpResponse response) {
        this.requestListener = requestListener;
        this.response = response;
    }

    @Override
    public final void run() {
        // Posted before any checks, so delete_click is hidden also on the errorMessage path and
        // the early returns below.
        requestListener.fragment.chargeActivity.post(new HideDeleteButtonTask(this), 500);
        JSONObjectProxy jsonObject = response.getJSONObject();
        Log.d("GameChargeFragment", "--> QQChargeNumberAndDiscount , json = " + jsonObject);
        // A non-empty errorMessage is toasted and ends processing: mainProducts keeps its old
        // value and RefreshLayoutTask is not posted.
        if (jsonObject != null && jsonObject.getStringOrNull("errorMessage") != null && !"".equals(jsonObject.getStringOrNull("errorMessage"))) {
            ToastUtils.shortToast(jsonObject.getStringOrNull("errorMessage"));
        } else {
            if (jsonObject != null) {
                // containsSku is a plain substring test of skuId against the whole JSON text,
                // taken before parsing. Every branch below that searches for the current sku
                // requires it.
                boolean containsSku = false;
                if (jsonObject.toString().contains(requestListener.fragment.skuId)) {
                    containsSku = true;
                }
                try {
                    // If toList throws, the assignment never happens, so mainProducts keeps its
                    // previous list.
                    requestListener.fragment.mainProducts = GameProduct.toList(jsonObject.getJSONObjectOrNull("result"));
                } catch (Exception e) {
                    if (NetUtils.isNetworkAvailable()) {
                        ToastUtils.shortToast("系统错误，请重试");
                    }
                    // This return skips RefreshLayoutTask; the toast above appears only when a
                    // network is available.
                    return;
                }
                // Type 4 with a known sku only relocates skuId and reprices it. It changes no
                // other view and returns without posting RefreshLayoutTask.
                if (requestListener.type == 4 && containsSku && requestListener.fragment.mainProducts != null) {
                    int i;
                    // Two-level search for skuId. The inner loop stops at the first rechargeType
                    // entry whose skuId text equals it and records both indices; j equal to the
                    // size means no match, so selectedIndex is reset to -1 and the next game is
                    // tried. Example: skus [[11,12],[21,22]] with skuId "22": game 0 ends with j=2
                    // and selectedIndex -1, then game 1 matches at j=1, giving firstListIndex 1
                    // and selectedIndex 1, and the outer loop breaks with i=1.
                    for (i = 0; i < requestListener.fragment.mainProducts.size(); i++) {
                        // payProducts is overwritten for each game visited, so it ends as the
                        // matched game's list or the last game's list.
                        requestListener.fragment.payProducts = requestListener.fragment.mainProducts.get(i).rechargeType;
                        if (requestListener.fragment.payProducts != null) {
                            int j;
                            for (j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                                if (requestListener.fragment.skuId.equals(requestListener.fragment.mainProducts.get(i).rechargeType.get(j).skuId + "")) {
                                    requestListener.fragment.selectedIndex = j;
                                    requestListener.fragment.firstListIndex = i;
                                    break;
                                }
                            }
                            if (requestListener.fragment.payProducts.size() != j) {
                                break;
                            }
                            requestListener.fragment.selectedIndex = -1;
                        }
                    }
                    // i equal to the list size means no game held the sku; firstListIndex -1 then
                    // makes the get calls below throw, and the catch absorbs it.
                    if (requestListener.fragment.mainProducts.size() == i) {
                        requestListener.fragment.firstListIndex = -1;
                    }
                    try {
                        String number = requestListener.fragment.numberText.getText().toString().trim();
                        // count is the numberText entry unless the type text is 直充 or the entry is
                        // blank, in which case it is "1". Example: type text 卡密, entry "3", prize
                        // 50 sends formatPrice("150") to the activity, while priceLabelText shows
                        // the single prize 50.
                        String count = !requestListener.fragment.typeText.getText().toString().trim().equals("直充")
                                && !"".equals(number.trim()) ? number : "1";
                        requestListener.fragment.priceLabelText.setText("¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType.get(requestListener.fragment.selectedIndex).prize + ""));
                        PhoneChargeActivity activity = requestListener.fragment.chargeActivity;
                        int pageId = requestListener.fragment.pageId;
                        long prize = requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType.get(requestListener.fragment.selectedIndex).prize;
                        // Multiplying by the long prize widens count to long. A non-numeric entry
                        // makes parseInt throw, which skips this setPrice even though
                        // priceLabelText was already updated.
                        activity.setPrice(pageId, "¥" + ChargeUtils.formatPrice(Integer.parseInt(count) * prize + ""));
                    } catch (Exception e) {
                        // no matching product or invalid count: price stays unchanged
                    }
                    return;
                }
                // A null or empty list leaves every view untouched, but RefreshLayoutTask is still
                // posted at the end.
                if (requestListener.fragment.mainProducts != null && requestListener.fragment.mainProducts.size() > 0) {
                    // Sku-driven selection needs a nonzero type and the sku present in the
                    // response; otherwise the else branch picks defaults from the first game.
                    if (requestListener.type != 0 && containsSku) {
                        // Type 3 always ends with a concrete selection: the matching product, or a
                        // fallback in the first game.
                        if (requestListener.type == 3) {
                            if (requestListener.fragment.mainProducts != null) {
                                int i;
                                // Same two-level search as in the type 4 branch, including the -1
                                // reset of selectedIndex for each game without a match.
                                for (i = 0; i < requestListener.fragment.mainProducts.size(); i++) {
                                    requestListener.fragment.payProducts = requestListener.fragment.mainProducts.get(i).rechargeType;
                                    if (requestListener.fragment.payProducts != null) {
                                        int j;
                                        for (j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                                            if (requestListener.fragment.skuId.equals(requestListener.fragment.mainProducts.get(i).rechargeType.get(j).skuId + "")) {
                                                requestListener.fragment.selectedIndex = j;
                                                requestListener.fragment.firstListIndex = i;
                                                break;
                                            }
                                        }
                                        if (requestListener.fragment.payProducts.size() != j) {
                                            break;
                                        }
                                        requestListener.fragment.selectedIndex = -1;
                                    }
                                }
                                if (requestListener.fragment.mainProducts.size() == i) {
                                    // sku not found: fall back to the first game, preferring a type 2 product
                                    requestListener.fragment.valueText.setText(requestListener.fragment.mainProducts.get(0).value + "元");
                                    requestListener.fragment.firstListIndex = 0;
                                    // payProducts is reset to game 0 here, since the search left
                                    // it holding the last game's list.
                                    requestListener.fragment.payProducts = requestListener.fragment.mainProducts.get(0).rechargeType;
                                    int k;
                                    // k stops at the first type 2 product; if there is none, k
                                    // equals the size and index 0 is used. Example: types [1,2]
                                    // give 1, and types [1,1] give 0.
                                    for (k = 0; k < requestListener.fragment.payProducts.size() && requestListener.fragment.payProducts.get(k).type != 2; k++) {
                                    }
                                    int typeIndex = k >= requestListener.fragment.payProducts.size() ? 0 : k;
                                    requestListener.fragment.selectedIndex = typeIndex;
                                }
                                // Both outcomes leave firstListIndex and selectedIndex pointing at
                                // a product, so value, prices and type text are rewritten from it,
                                // and skuId becomes that product's own id.
                                requestListener.fragment.valueText.setText(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).value + "元");
                                requestListener.fragment.priceLabelText.setText("¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType.get(requestListener.fragment.selectedIndex).prize + ""));
                                requestListener.fragment.chargeActivity.setPrice(requestListener.fragment.pageId,
                                        "¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType
                                        .get(requestListener.fragment.selectedIndex).prize + ""));
                                requestListener.fragment.typeText.setText(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType
                                        .get(requestListener.fragment.selectedIndex).getTypeValue());
                                requestListener.fragment.skuId = requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType
                                        .get(requestListener.fragment.selectedIndex).skuId + "";
                                // The type text just written decides the mode. 卡密 queries the max
                                // count for the selected sku with 0, shows item7Layout and
                                // line7View, calls setFormsVisible(1) and checks only kamiCheck.
                                // Any other text hides both views, calls setFormsVisible(0) and
                                // checks only rechargeCheck.
                                if (requestListener.fragment.typeText.getText().toString().trim().equals("卡密")) {
                                    if (requestListener.fragment.selectedIndex >= 0 && requestListener.fragment.selectedIndex < requestListener.fragment.payProducts.size()) {
                                        requestListener.fragment.queryMaxCount(String.valueOf(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType
                                                .get(requestListener.fragment.selectedIndex).skuId), 0);
                                    }
                                    requestListener.fragment.item7Layout.setVisibility(View.VISIBLE);
                                    requestListener.fragment.line7View.setVisibility(View.VISIBLE);
                                    requestListener.fragment.setFormsVisible(1);
                                    requestListener.fragment.rechargeCheck.setChecked(false);
                                    requestListener.fragment.kamiCheck.setChecked(true);
                                } else {
                                    requestListener.fragment.item7Layout.setVisibility(View.GONE);
                                    requestListener.fragment.line7View.setVisibility(View.GONE);
                                    requestListener.fragment.setFormsVisible(0);
                                    requestListener.fragment.rechargeCheck.setChecked(true);
                                    requestListener.fragment.kamiCheck.setChecked(false);
                                }
                                // Both layouts start hidden, and each is shown if any product of
                                // the selected game has its type: 2 shows rechargeLayout, 1 shows
                                // kamiLayout, and other values show neither.
                                requestListener.fragment.kamiLayout.setVisibility(View.GONE);
                                requestListener.fragment.rechargeLayout.setVisibility(View.GONE);
                                for (int j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                                    if (requestListener.fragment.payProducts.get(j).type == 2) {
                                        requestListener.fragment.rechargeLayout.setVisibility(View.VISIBLE);
                                    } else if (requestListener.fragment.payProducts.get(j).type == 1) {
                                        requestListener.fragment.kamiLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Runs on every type 3 pass, after all views have been set.
                            requestListener.fragment.updateSubmitState();
                        } else if (requestListener.fragment.mainProducts != null) {
                            int i;
                            for (i = 0; i < requestListener.fragment.mainProducts.size(); i++) {
                                requestListener.fragment.payProducts = requestListener.fragment.mainProducts.get(i).rechargeType;
                                if (requestListener.fragment.payProducts == null) {
                                    continue;
                                }
                                int j;
                                for (j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                                    if (requestListener.fragment.skuId.equals(requestListener.fragment.mainProducts.get(i).rechargeType.get(j).skuId + "")) {
                                        requestListener.fragment.selectedIndex = j;
                                        requestListener.fragment.firstListIndex = i;
                                        break;
                                    }
                                }
                                if (requestListener.fragment.payProducts.size() != j) {
                                    break;
                                }
                                requestListener.fragment.selectedIndex = -1;
                            }
                            // No match leaves firstListIndex -1 and an empty payProducts, so the
                            // layout loop shows neither layout and the price lookups in the try
                            // end in its catch.
                            if (requestListener.fragment.mainProducts.size() == i) {
                                requestListener.fragment.firstListIndex = -1;
                                requestListener.fragment.payProducts = new ArrayList<>();
                            }
                            if (requestListener.fragment.typeText.getText().toString().trim().equals("卡密")) {
                                // The bound on i excludes the no-match case, where i equals the
                                // list size. The max count query uses 1 here, against 0 in the
                                // type 3 and default branches.
                                if (i >= 0 && i <= requestListener.fragment.mainProducts.size() - 1 && requestListener.fragment.selectedIndex >= 0
                                        && requestListener.fragment.selectedIndex < requestListener.fragment.payProducts.size()) {
                                    requestListener.fragment.queryMaxCount(String.valueOf(requestListener.fragment.mainProducts.get(i).rechargeType
                                            .get(requestListener.fragment.selectedIndex).skuId), 1);
                                }
                                requestListener.fragment.item7Layout.setVisibility(View.VISIBLE);
                                requestListener.fragment.line7View.setVisibility(View.VISIBLE);
                                requestListener.fragment.setFormsVisible(1);
                                requestListener.fragment.rechargeCheck.setChecked(false);
                                requestListener.fragment.kamiCheck.setChecked(true);
                            } else {
                                requestListener.fragment.item7Layout.setVisibility(View.GONE);
                                requestListener.fragment.line7View.setVisibility(View.GONE);
                                requestListener.fragment.setFormsVisible(0);
                                requestListener.fragment.rechargeCheck.setChecked(true);
                                requestListener.fragment.kamiCheck.setChecked(false);
                            }
                            // Same layout rule as the type 3 branch: a type 2 product shows
                            // rechargeLayout, a type 1 product shows kamiLayout.
                            requestListener.fragment.kamiLayout.setVisibility(View.GONE);
                            requestListener.fragment.rechargeLayout.setVisibility(View.GONE);
                            for (int j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                                if (requestListener.fragment.payProducts.get(j).type == 2) {
                                    requestListener.fragment.rechargeLayout.setVisibility(View.VISIBLE);
                                } else if (requestListener.fragment.payProducts.get(j).type == 1) {
                                    requestListener.fragment.kamiLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            try {
                                String number = requestListener.fragment.numberText.getText().toString().trim();
                                // Same count and price rule as the type 4 branch. Unlike type 3,
                                // skuId, valueText and typeText are not rewritten here.
                                String count = !requestListener.fragment.typeText.getText().toString().trim().equals("直充")
                                        && !"".equals(number.trim()) ? number : "1";
                                requestListener.fragment.priceLabelText.setText("¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType.get(requestListener.fragment.selectedIndex).prize + ""));
                                PhoneChargeActivity activity = requestListener.fragment.chargeActivity;
                                int pageId = requestListener.fragment.pageId;
                                long prize = requestListener.fragment.mainProducts.get(requestListener.fragment.firstListIndex).rechargeType
                                        .get(requestListener.fragment.selectedIndex).prize;
                                activity.setPrice(pageId, "¥" + ChargeUtils.formatPrice(Integer.parseInt(count) * prize + ""));
                            } catch (Exception e) {
                                // no matching product or invalid count: price stays unchanged
                            }
                        }
                    } else {
                        // Default selection: the first game, its first type 2 product, or its
                        // first product when none has type 2.
                        requestListener.fragment.valueText.setText(requestListener.fragment.mainProducts.get(0).value + "元");
                        requestListener.fragment.firstListIndex = 0;
                        requestListener.fragment.payProducts = requestListener.fragment.mainProducts.get(0).rechargeType;
                        requestListener.fragment.kamiLayout.setVisibility(View.GONE);
                        requestListener.fragment.rechargeLayout.setVisibility(View.GONE);
                        for (int j = 0; j < requestListener.fragment.payProducts.size(); j++) {
                            if (requestListener.fragment.payProducts.get(j).type == 2) {
                                requestListener.fragment.rechargeLayout.setVisibility(View.VISIBLE);
                            } else if (requestListener.fragment.payProducts.get(j).type == 1) {
                                requestListener.fragment.kamiLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        int typeIndex;
                        // typeIndex stops at the first type 2 product. Reaching the size means
                        // there is none, which switches to card mode with index 0 and queries the
                        // max count of the first product. Example: types [1,2] give index 1 and
                        // recharge mode; types [1] give index 0 and card mode.
                        for (typeIndex = 0; typeIndex < requestListener.fragment.payProducts.size() && requestListener.fragment.payProducts.get(typeIndex).type != 2; typeIndex++) {
                        }
                        if (typeIndex >= requestListener.fragment.payProducts.size()) {
                            requestListener.fragment.queryMaxCount(String.valueOf(requestListener.fragment.mainProducts.get(0).rechargeType.get(0).skuId), 0);
                            requestListener.fragment.item7Layout.setVisibility(View.VISIBLE);
                            requestListener.fragment.line7View.setVisibility(View.VISIBLE);
                            requestListener.fragment.setFormsVisible(1);
                            requestListener.fragment.kamiCheck.setChecked(true);
                            requestListener.fragment.rechargeCheck.setChecked(false);
                            typeIndex = 0;
                        } else {
                            requestListener.fragment.item7Layout.setVisibility(View.GONE);
                            requestListener.fragment.line7View.setVisibility(View.GONE);
                            requestListener.fragment.setFormsVisible(0);
                            requestListener.fragment.kamiCheck.setChecked(false);
                            requestListener.fragment.rechargeCheck.setChecked(true);
                        }
                        // Set only after the mode choice, because that choice can reset typeIndex
                        // to 0.
                        requestListener.fragment.selectedIndex = typeIndex;
                        requestListener.fragment.typeText.setText(requestListener.fragment.mainProducts.get(0).rechargeType.get(typeIndex).getTypeValue());
                        requestListener.fragment.skuId = requestListener.fragment.mainProducts.get(0).rechargeType.get(typeIndex).skuId + "";
                        requestListener.fragment.priceLabelText.setText("¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(0).rechargeType.get(typeIndex).prize + ""));
                        // A logged-in user gets resetPayState and the virtual layout instead of a
                        // direct setPrice. Without login, the activity price is the single prize
                        // with no count applied.
                        if (LoginUser.hasLogin()) {
                            requestListener.fragment.resetPayState();
                            requestListener.fragment.phone_charge_virtual_layout.setVisibility(View.VISIBLE);
                        } else {
                            requestListener.fragment.chargeActivity.setPrice(requestListener.fragment.pageId,
                                    "¥" + ChargeUtils.formatPrice(requestListener.fragment.mainProducts.get(0).rechargeType.get(typeIndex).prize + ""));
                        }
                        requestListener.fragment.updateSubmitState();
                    }
                }
            }
            // Reached on every path except the errorMessage toast, the parse failure return and
            // the type 4 return.
            requestListener.fragment.chargeActivity.post(new RefreshLayoutTask(this), 500);
        }
    }
}
