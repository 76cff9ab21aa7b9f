/*
 * Rebuilds the always-buy list in OrderListInteractor's state from the purchaseWareList response.
 * It adds the purchased items, or one placeholder row when there are none. Then it adds a title
 * row and the recommended items grouped two per row, and finally posts Show_Always_Buy_list.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.AlwaysBuyOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.RecomendProduct;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class PurchaseListListener implements HttpGroup.OnAllListener {
    final OrderListInteractor interactor;

    PurchaseListListener(OrderListInteractor orderListInteractor) {
        this.interactor = orderListInteractor;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (httpResponse != null) {
            this.interactor.orderListModel.sourceValue = httpResponse.getJSONObject().optString("sourceValue");
            ArrayList<AlwaysBuyOrder> purchaseOrders = AlwaysBuyOrder.getOrderListFromJsonArray(httpResponse.getJSONObject().getJSONArrayOrNull("purchaseWareList"), 1);
            // The list is cleared before refilling, so each response replaces the rows instead of
            // appending. A null response skips all of this and keeps the old rows.
            this.interactor.orderListModel.getBaseOrders().clear();
            // A null or empty result adds exactly one PlaceholderOrder, so after a response the
            // list is never empty.
            if (purchaseOrders == null || purchaseOrders.size() <= 0) {
                this.interactor.orderListModel.getBaseOrders().add(new PlaceholderOrder(this));
            } else {
                this.interactor.orderListModel.getBaseOrders().addAll(purchaseOrders);
            }
            ArrayList<AlwaysBuyOrder> recommendOrders = AlwaysBuyOrder.getOrderListFromJsonArray(httpResponse.getJSONObject().getJSONArrayOrNull("recommendWareList"), 1);
            ArrayList recommendProducts = new ArrayList();
            // The title row is added only when at least one recommended item exists.
            if (recommendOrders != null && recommendOrders.size() > 0) {
                this.interactor.orderListModel.getBaseOrders().add(new RecommendTitleOrder(this));
                int size = recommendOrders.size();
                // Recommended products are shown two per row
                int pairCount = size / 2;
                // Example: 5 recommendations give pairCount 2, producing rows with items (0,1) and
                // (2,3).
                for (int i = 0; i < pairCount; i++) {
                    RecomendProduct recomendProduct = new RecomendProduct();
                    recomendProduct.leftProduct = recommendOrders.get(i * 2);
                    recomendProduct.rightProduct = recommendOrders.get((i * 2) + 1);
                    recommendProducts.add(recomendProduct);
                }
                // With 5 items the remainder is 1, so item index 4 gets a final row of its own and
                // that row's rightProduct stays unset.
                int remainder = size % 2;
                if (remainder == 1) {
                    RecomendProduct lastProduct = new RecomendProduct();
                    lastProduct.leftProduct = recommendOrders.get(size - remainder);
                    recommendProducts.add(lastProduct);
                }
                this.interactor.orderListModel.getBaseOrders().addAll(recommendProducts);
            }
            EventBus.getDefault().post(new TimedOrderEvent("Show_Always_Buy_list", this.interactor.orderListModel.sourceId));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // On error the stored rows are left as they were; only the error event is posted.
        EventBus.getDefault().post(new TimedOrderEvent("Show_Always_Error", this.interactor.orderListModel.sourceId));
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
