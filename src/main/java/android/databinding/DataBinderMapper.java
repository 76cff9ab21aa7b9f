package android.databinding;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ordercommodity.FillOrderCommodityItemBinding;
import com.weltetia.app.mall.ordercommodity.MustGiftItemBinding;
import com.weltetia.app.mall.ordercommodity.OrderCommodityIconContentBinding;
import com.weltetia.app.mall.ordercommodity.OrderCommodityIconContentItemBinding;
import com.weltetia.app.mall.ordercommodity.SuitItemContentBinding;

/**
 * The app's layout-to-binding table, which the data-binding build step writes for each app.
 * DataBindingUtil asks it for the binding of an inflated layout, by layout id or by the root's
 * "layout/NAME_0" tag, and for the name of a variable id.
 */
class DataBinderMapper {

    /** Variable names by id, as the bindings' setters pass them to notifyPropertyChanged. */
    private static final String[] BR_NAMES = {"_all", "commodity", "plainMode", "useAltText", "selected", "name",
            "tipTextAlt", "tipText", "type"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fill_order_commodity_item:
                return FillOrderCommodityItemBinding.bind(view, bindingComponent);
            case R.layout.commodity_suit_item_layout_content:
                return SuitItemContentBinding.bind(view, bindingComponent);
            case R.layout.commodity_must_gift_item_layout:
                return MustGiftItemBinding.bind(view, bindingComponent);
            case R.layout.order_commodity_icon_content:
                return OrderCommodityIconContentBinding.bind(view, bindingComponent);
            case R.layout.order_commodity_icon_content_item:
                return OrderCommodityIconContentItemBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No layout of this app is a merge layout, so a group of root views has no binding. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fill_order_commodity_item_0":
                return R.layout.fill_order_commodity_item;
            case "layout/commodity_suit_item_layout_content_0":
                return R.layout.commodity_suit_item_layout_content;
            case "layout/commodity_must_gift_item_layout_0":
                return R.layout.commodity_must_gift_item_layout;
            case "layout/order_commodity_icon_content_0":
                return R.layout.order_commodity_icon_content;
            case "layout/order_commodity_icon_content_item_0":
                return R.layout.order_commodity_icon_content_item;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
