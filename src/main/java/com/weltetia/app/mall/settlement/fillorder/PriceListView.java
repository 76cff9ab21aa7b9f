/*
 * Declares what a price list section must support: visibility, expansion and its buttons, the
 * total, count and item rows, a loading state, an error state with a message, and a task for
 * retrying.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.entity.NewCurrentOrderPriceItem;

import java.util.List;

public interface PriceListView {

    void setPriceVisible(boolean visible);

    void setPriceTotal(String totalPrice);

    void showPriceLoading();

    void hidePriceLoading();

    Runnable getPriceRetryTask();

    void setPriceExpanded(boolean expand);

    void showPriceError(boolean flag, String message);

    void setPriceCount(int priceCount);

    void showPriceItems(List<NewCurrentOrderPriceItem> priceItems);

    void addPriceItem(NewCurrentOrderPriceItem priceItem);

    void updatePriceButtons(boolean showWithExpandButton, boolean expanded);

}
