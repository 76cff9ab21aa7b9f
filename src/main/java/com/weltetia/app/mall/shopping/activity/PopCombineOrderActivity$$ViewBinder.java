/*
 * Connects the view fields of PopCombineOrderActivity to views in its layout for the ButterKnife
 * view-injection library. bind finds each view by resource id in source and casts it to the
 * field's type. unbind sets each of the same twelve fields back to null. bind has to run before
 * the activity touches these fields.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/**
 * The type parameter lets this binder fill the fields for PopCombineOrderActivity or any subclass
 * of it.
 */
public class PopCombineOrderActivity$$ViewBinder<T extends PopCombineOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused as scratch space for every lookup; each value is written to
        // its field before the next lookup.
        View view;
        // findRequiredView raises an error when no view with this id exists in source, so every id
        // here must be present in the layout. The quoted field name only serves to make that error
        // message readable.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        // castView converts the found view to the declared type of the field and reports the same
        // field name if the type does not match.
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.combine_order_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.combine_order_list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.combine_order_title_text, "field 'combineOrderTitleText'");
        target.combineOrderTitleText = finder.castView(view, R.id.combine_order_title_text, "field 'combineOrderTitleText'");
        view = finder.findRequiredView(source, R.id.combine_order_floor, "field 'combineOrderFloor'");
        target.combineOrderFloor = finder.castView(view, R.id.combine_order_floor, "field 'combineOrderFloor'");
        view = finder.findRequiredView(source, R.id.combine_order_floor_text1, "field 'combineOrderFloorText1'");
        target.combineOrderFloorText1 = finder.castView(view, R.id.combine_order_floor_text1, "field 'combineOrderFloorText1'");
        view = finder.findRequiredView(source, R.id.combine_order_floor_text2, "field 'combineOrderFloorText2'");
        target.combineOrderFloorText2 = finder.castView(view, R.id.combine_order_floor_text2, "field 'combineOrderFloorText2'");
        view = finder.findRequiredView(source, R.id.shopping_cart_reback, "field 'shoppingCartReback'");
        target.shoppingCartReback = finder.castView(view, R.id.shopping_cart_reback, "field 'shoppingCartReback'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        // The error and empty states each bind a pair: a container (network_tip_content,
        // nodata_tip_content) and an inner view (network_tip, nodata_tip), under field names that
        // differ from the ids.
        view = finder.findRequiredView(source, R.id.network_tip_content, "field 'errorViewLayout'");
        target.errorViewLayout = finder.castView(view, R.id.network_tip_content, "field 'errorViewLayout'");
        view = finder.findRequiredView(source, R.id.network_tip, "field 'errorView'");
        target.errorView = finder.castView(view, R.id.network_tip, "field 'errorView'");
        view = finder.findRequiredView(source, R.id.nodata_tip_content, "field 'emptyViewLayout'");
        target.emptyViewLayout = finder.castView(view, R.id.nodata_tip_content, "field 'emptyViewLayout'");
        view = finder.findRequiredView(source, R.id.nodata_tip, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.nodata_tip, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the activity's references to its views. Views reached
        // through a field after unbind are null.
        target.titleBack = null;
        target.listView = null;
        target.combineOrderTitleText = null;
        target.combineOrderFloor = null;
        target.combineOrderFloorText1 = null;
        target.combineOrderFloorText2 = null;
        target.shoppingCartReback = null;
        target.content = null;
        target.errorViewLayout = null;
        target.errorView = null;
        target.emptyViewLayout = null;
        target.emptyView = null;
    }
}
