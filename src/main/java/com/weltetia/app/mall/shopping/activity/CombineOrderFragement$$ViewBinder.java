/*
 * Wires the views of a combine-order screen's layout into fields of a CombineOrderFragement
 * through ButterKnife's binder contract. ButterKnife calls bind with a Finder and a source view or
 * activity. Each entry looks up one required view by resource id, casts it to the field's declared
 * type and stores it on the target. unbind later clears the same fourteen fields, so bind must run
 * first, and the target's fields must not be private for the direct assignments to compile.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/**
 * Typed on T, so subclasses of CombineOrderFragement reuse the same wiring; fields are set by
 * plain assignment.
 */
public class CombineOrderFragement$$ViewBinder<T extends CombineOrderFragement> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first id that is absent from source or whose view has the wrong type, and
   * the fields bound before it stay set; the one local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field only for the error message raised when the id is not found.
    view = finder.findRequiredView(source, R.id.combine_order_list_view, "field 'listView'");
    // castView takes its result type from the field being assigned, so a layout element of another
    // class fails here instead of later in fragment code.
    target.listView = finder.castView(view, R.id.combine_order_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.combine_order_search_space_layout, "field 'combineOrderSearchSpaceLayout'");
    target.combineOrderSearchSpaceLayout = finder.castView(view, R.id.combine_order_search_space_layout, "field 'combineOrderSearchSpaceLayout'");
    view = finder.findRequiredView(source, R.id.search_space_layout, "field 'searchSpaceLayout'");
    target.searchSpaceLayout = finder.castView(view, R.id.search_space_layout, "field 'searchSpaceLayout'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.combine_order_search_space_container, "field 'combineOrderSearchSpaceContainer'");
    target.combineOrderSearchSpaceContainer = finder.castView(view, R.id.combine_order_search_space_container, "field 'combineOrderSearchSpaceContainer'");
    // The error and empty states each bind two ids, an outer tip container and an inner tip view,
    // giving the target separate references to both.
    view = finder.findRequiredView(source, R.id.network_tip_content, "field 'errorViewLayout'");
    target.errorViewLayout = finder.castView(view, R.id.network_tip_content, "field 'errorViewLayout'");
    view = finder.findRequiredView(source, R.id.network_tip, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.network_tip, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.nodata_tip_content, "field 'emptyViewLayout'");
    target.emptyViewLayout = finder.castView(view, R.id.nodata_tip_content, "field 'emptyViewLayout'");
    view = finder.findRequiredView(source, R.id.combine_order_nodata_plus_guide_image, "field 'emptyViewPlusGuideImage'");
    target.emptyViewPlusGuideImage = finder.castView(view, R.id.combine_order_nodata_plus_guide_image, "field 'emptyViewPlusGuideImage'");
    view = finder.findRequiredView(source, R.id.nodata_tip, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.nodata_tip, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.combine_order_floor, "field 'combineOrderFloor'");
    target.combineOrderFloor = finder.castView(view, R.id.combine_order_floor, "field 'combineOrderFloor'");
    view = finder.findRequiredView(source, R.id.combine_order_floor_text1, "field 'combineOrderFloorText1'");
    target.combineOrderFloorText1 = finder.castView(view, R.id.combine_order_floor_text1, "field 'combineOrderFloorText1'");
    view = finder.findRequiredView(source, R.id.combine_order_floor_text2, "field 'combineOrderFloorText2'");
    target.combineOrderFloorText2 = finder.castView(view, R.id.combine_order_floor_text2, "field 'combineOrderFloorText2'");
    view = finder.findRequiredView(source, R.id.shopping_cart_reback, "field 'shoppingCartReback'");
    target.shoppingCartReback = finder.castView(view, R.id.shopping_cart_reback, "field 'shoppingCartReback'");
  }

  /**
   * Clears every field bound above, in the same order, so the target keeps no view references
   * after teardown; a second call is harmless because it only assigns null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.combineOrderSearchSpaceLayout = null;
    target.searchSpaceLayout = null;
    target.content = null;
    target.combineOrderSearchSpaceContainer = null;
    target.errorViewLayout = null;
    target.errorView = null;
    target.emptyViewLayout = null;
    target.emptyViewPlusGuideImage = null;
    target.emptyView = null;
    target.combineOrderFloor = null;
    target.combineOrderFloorText1 = null;
    target.combineOrderFloorText2 = null;
    target.shoppingCartReback = null;
  }
}
