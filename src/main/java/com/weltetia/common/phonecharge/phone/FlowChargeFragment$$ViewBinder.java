/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and
 * disconnects them again. bind looks up each view by resource id in source, casts it to the type
 * of the receiving field and stores it on target. unbind sets those same fields back to null. bind
 * has to run before the fragment touches any of these fields, and unbind only after the fragment
 * is done with them. Otherwise the fields are null, or they keep pointing at views from an old
 * layout.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

/**
 * Uses T rather than FlowChargeFragment directly, so a subclass of the fragment can be bound with
 * the same assignments; every field written here has to be reachable from this package.
 */
public class FlowChargeFragment$$ViewBinder<T extends FlowChargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs fifty lookups in a fixed order: fourteen fields for the coupon, bean and product area
   * first, then nine groups of four flow fields numbered 1 to 9. The finder decides how source is
   * searched for an id; this method only pairs each id with its field. Because every lookup is
   * required, a layout that drops any of these ids cannot be bound, and the failure surfaces here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is consumed immediately by the
    // assignment that follows, so no value carries over between fields.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted field
    // description appears in that error, so the message names the field to look for. Binding stops
    // at the first missing id. For example, if flow_youhui5 were missing, every field through
    // flow_charge_value_5_value would already be assigned and the rest would keep their previous
    // values.
    view = finder.findRequiredView(source, R.id.delete_click, "field 'delete_click'");
    // castView converts the found View into the declared type of delete_click; if the layout uses
    // a different widget class for this id, the failure is reported with the same field
    // description.
    target.delete_click = finder.castView(view, R.id.delete_click, "field 'delete_click'");
    view = finder.findRequiredView(source, R.id.phone_charge_coupon_array, "field 'phone_charge_coupon_array'");
    target.phone_charge_coupon_array = finder.castView(view, R.id.phone_charge_coupon_array, "field 'phone_charge_coupon_array'");
    view = finder.findRequiredView(source, R.id.phone_charge_virtual_layout, "field 'phone_charge_virtual_layout'");
    target.phone_charge_virtual_layout = finder.castView(view, R.id.phone_charge_virtual_layout, "field 'phone_charge_virtual_layout'");
    view = finder.findRequiredView(source, R.id.charge_coupon_layout, "field 'charge_coupon_layout'");
    target.charge_coupon_layout = finder.castView(view, R.id.charge_coupon_layout, "field 'charge_coupon_layout'");
    view = finder.findRequiredView(source, R.id.charge_bean_layout, "field 'charge_bean_layout'");
    target.charge_bean_layout = finder.castView(view, R.id.charge_bean_layout, "field 'charge_bean_layout'");
    view = finder.findRequiredView(source, R.id.pay_line1, "field 'pay_line1'");
    // Assigned without castView, which only compiles because pay_line1 is declared as a plain View
    // (or wider), so any widget type with this id is accepted.
    target.pay_line1 = view;
    view = finder.findRequiredView(source, R.id.phone_charge_coupon_text, "field 'phone_charge_coupon_text'");
    target.phone_charge_coupon_text = finder.castView(view, R.id.phone_charge_coupon_text, "field 'phone_charge_coupon_text'");
    view = finder.findRequiredView(source, R.id.phone_charge_bean_text, "field 'phone_charge_bean_text'");
    target.phone_charge_bean_text = finder.castView(view, R.id.phone_charge_bean_text, "field 'phone_charge_bean_text'");
    view = finder.findRequiredView(source, R.id.phone_charge_coupon_content, "field 'phone_charge_coupon_content'");
    target.phone_charge_coupon_content = finder.castView(view, R.id.phone_charge_coupon_content, "field 'phone_charge_coupon_content'");
    view = finder.findRequiredView(source, R.id.phone_charge_coupon_content1, "field 'phone_charge_coupon_content1'");
    target.phone_charge_coupon_content1 = finder.castView(view, R.id.phone_charge_coupon_content1, "field 'phone_charge_coupon_content1'");
    view = finder.findRequiredView(source, R.id.phone_charge_coupon_content2, "field 'phone_charge_coupon_content2'");
    target.phone_charge_coupon_content2 = finder.castView(view, R.id.phone_charge_coupon_content2, "field 'phone_charge_coupon_content2'");
    view = finder.findRequiredView(source, R.id.phone_charge_bean_content, "field 'phone_charge_bean_content'");
    target.phone_charge_bean_content = finder.castView(view, R.id.phone_charge_bean_content, "field 'phone_charge_bean_content'");
    view = finder.findRequiredView(source, R.id.phone_charge_bean_cb, "field 'phone_charge_bean_cb'");
    target.phone_charge_bean_cb = finder.castView(view, R.id.phone_charge_bean_cb, "field 'phone_charge_bean_cb'");
    // The layout id flow_products and the field name productList differ; the description uses the
    // field name, so an error here mentions productList even though the id being searched is
    // flow_products.
    view = finder.findRequiredView(source, R.id.flow_products, "field 'productList'");
    target.productList = finder.castView(view, R.id.flow_products, "field 'productList'");
    // Starts the first of nine identical groups: flow_charge_value_N, its _txt and _value
    // children, then flow_youhui N. Adding or removing a slot means editing four lookups here and
    // four null assignments in unbind.
    view = finder.findRequiredView(source, R.id.flow_charge_value_1, "field 'flow_charge_value_1'");
    target.flow_charge_value_1 = finder.castView(view, R.id.flow_charge_value_1, "field 'flow_charge_value_1'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_1_txt, "field 'flow_charge_value_1_txt'");
    target.flow_charge_value_1_txt = finder.castView(view, R.id.flow_charge_value_1_txt, "field 'flow_charge_value_1_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_1_value, "field 'flow_charge_value_1_value'");
    target.flow_charge_value_1_value = finder.castView(view, R.id.flow_charge_value_1_value, "field 'flow_charge_value_1_value'");
    // Ends group 1; the same four-field pattern repeats below with N from 2 to 9.
    view = finder.findRequiredView(source, R.id.flow_youhui1, "field 'flow_youhui1'");
    target.flow_youhui1 = finder.castView(view, R.id.flow_youhui1, "field 'flow_youhui1'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_2, "field 'flow_charge_value_2'");
    target.flow_charge_value_2 = finder.castView(view, R.id.flow_charge_value_2, "field 'flow_charge_value_2'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_2_txt, "field 'flow_charge_value_2_txt'");
    target.flow_charge_value_2_txt = finder.castView(view, R.id.flow_charge_value_2_txt, "field 'flow_charge_value_2_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_2_value, "field 'flow_charge_value_2_value'");
    target.flow_charge_value_2_value = finder.castView(view, R.id.flow_charge_value_2_value, "field 'flow_charge_value_2_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui2, "field 'flow_youhui2'");
    target.flow_youhui2 = finder.castView(view, R.id.flow_youhui2, "field 'flow_youhui2'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_3, "field 'flow_charge_value_3'");
    target.flow_charge_value_3 = finder.castView(view, R.id.flow_charge_value_3, "field 'flow_charge_value_3'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_3_txt, "field 'flow_charge_value_3_txt'");
    target.flow_charge_value_3_txt = finder.castView(view, R.id.flow_charge_value_3_txt, "field 'flow_charge_value_3_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_3_value, "field 'flow_charge_value_3_value'");
    target.flow_charge_value_3_value = finder.castView(view, R.id.flow_charge_value_3_value, "field 'flow_charge_value_3_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui3, "field 'flow_youhui3'");
    target.flow_youhui3 = finder.castView(view, R.id.flow_youhui3, "field 'flow_youhui3'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_4, "field 'flow_charge_value_4'");
    target.flow_charge_value_4 = finder.castView(view, R.id.flow_charge_value_4, "field 'flow_charge_value_4'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_4_txt, "field 'flow_charge_value_4_txt'");
    target.flow_charge_value_4_txt = finder.castView(view, R.id.flow_charge_value_4_txt, "field 'flow_charge_value_4_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_4_value, "field 'flow_charge_value_4_value'");
    target.flow_charge_value_4_value = finder.castView(view, R.id.flow_charge_value_4_value, "field 'flow_charge_value_4_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui4, "field 'flow_youhui4'");
    target.flow_youhui4 = finder.castView(view, R.id.flow_youhui4, "field 'flow_youhui4'");
    // Group 5 follows exactly the same order as the others, so any index mismatch between ids and
    // field names would only show up as a wrong view, not as an error.
    view = finder.findRequiredView(source, R.id.flow_charge_value_5, "field 'flow_charge_value_5'");
    target.flow_charge_value_5 = finder.castView(view, R.id.flow_charge_value_5, "field 'flow_charge_value_5'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_5_txt, "field 'flow_charge_value_5_txt'");
    target.flow_charge_value_5_txt = finder.castView(view, R.id.flow_charge_value_5_txt, "field 'flow_charge_value_5_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_5_value, "field 'flow_charge_value_5_value'");
    target.flow_charge_value_5_value = finder.castView(view, R.id.flow_charge_value_5_value, "field 'flow_charge_value_5_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui5, "field 'flow_youhui5'");
    target.flow_youhui5 = finder.castView(view, R.id.flow_youhui5, "field 'flow_youhui5'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_6, "field 'flow_charge_value_6'");
    target.flow_charge_value_6 = finder.castView(view, R.id.flow_charge_value_6, "field 'flow_charge_value_6'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_6_txt, "field 'flow_charge_value_6_txt'");
    target.flow_charge_value_6_txt = finder.castView(view, R.id.flow_charge_value_6_txt, "field 'flow_charge_value_6_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_6_value, "field 'flow_charge_value_6_value'");
    target.flow_charge_value_6_value = finder.castView(view, R.id.flow_charge_value_6_value, "field 'flow_charge_value_6_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui6, "field 'flow_youhui6'");
    target.flow_youhui6 = finder.castView(view, R.id.flow_youhui6, "field 'flow_youhui6'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_7, "field 'flow_charge_value_7'");
    target.flow_charge_value_7 = finder.castView(view, R.id.flow_charge_value_7, "field 'flow_charge_value_7'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_7_txt, "field 'flow_charge_value_7_txt'");
    target.flow_charge_value_7_txt = finder.castView(view, R.id.flow_charge_value_7_txt, "field 'flow_charge_value_7_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_7_value, "field 'flow_charge_value_7_value'");
    target.flow_charge_value_7_value = finder.castView(view, R.id.flow_charge_value_7_value, "field 'flow_charge_value_7_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui7, "field 'flow_youhui7'");
    target.flow_youhui7 = finder.castView(view, R.id.flow_youhui7, "field 'flow_youhui7'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_8, "field 'flow_charge_value_8'");
    target.flow_charge_value_8 = finder.castView(view, R.id.flow_charge_value_8, "field 'flow_charge_value_8'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_8_txt, "field 'flow_charge_value_8_txt'");
    target.flow_charge_value_8_txt = finder.castView(view, R.id.flow_charge_value_8_txt, "field 'flow_charge_value_8_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_8_value, "field 'flow_charge_value_8_value'");
    target.flow_charge_value_8_value = finder.castView(view, R.id.flow_charge_value_8_value, "field 'flow_charge_value_8_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui8, "field 'flow_youhui8'");
    target.flow_youhui8 = finder.castView(view, R.id.flow_youhui8, "field 'flow_youhui8'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_9, "field 'flow_charge_value_9'");
    target.flow_charge_value_9 = finder.castView(view, R.id.flow_charge_value_9, "field 'flow_charge_value_9'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_9_txt, "field 'flow_charge_value_9_txt'");
    target.flow_charge_value_9_txt = finder.castView(view, R.id.flow_charge_value_9_txt, "field 'flow_charge_value_9_txt'");
    view = finder.findRequiredView(source, R.id.flow_charge_value_9_value, "field 'flow_charge_value_9_value'");
    target.flow_charge_value_9_value = finder.castView(view, R.id.flow_charge_value_9_value, "field 'flow_charge_value_9_value'");
    view = finder.findRequiredView(source, R.id.flow_youhui9, "field 'flow_youhui9'");
    // Last required lookup; once it returns, all fifty fields on target hold views from source.
    target.flow_youhui9 = finder.castView(view, R.id.flow_youhui9, "field 'flow_youhui9'");
  }

  /**
   * Drops the fragment's references to the bound views so that a destroyed layout is not kept
   * reachable through these fields. No view is touched, only fields are cleared. After this call,
   * any code in the fragment that reads these fields gets null until bind runs again.
   */
  @Override public void unbind(T target) {
    // Clears fields in the same order bind assigned them, which keeps the two lists easy to
    // compare: each of the fifty fields set in bind has exactly one null assignment here.
    target.delete_click = null;
    target.phone_charge_coupon_array = null;
    target.phone_charge_virtual_layout = null;
    target.charge_coupon_layout = null;
    target.charge_bean_layout = null;
    // pay_line1 is cleared like the others even though bind stored it without a cast.
    target.pay_line1 = null;
    target.phone_charge_coupon_text = null;
    target.phone_charge_bean_text = null;
    target.phone_charge_coupon_content = null;
    target.phone_charge_coupon_content1 = null;
    target.phone_charge_coupon_content2 = null;
    target.phone_charge_bean_content = null;
    target.phone_charge_bean_cb = null;
    // productList is the field bound from R.id.flow_products.
    target.productList = null;
    // The nine flow groups are cleared four fields at a time, mirroring their lookup order.
    target.flow_charge_value_1 = null;
    target.flow_charge_value_1_txt = null;
    target.flow_charge_value_1_value = null;
    target.flow_youhui1 = null;
    target.flow_charge_value_2 = null;
    target.flow_charge_value_2_txt = null;
    target.flow_charge_value_2_value = null;
    target.flow_youhui2 = null;
    target.flow_charge_value_3 = null;
    target.flow_charge_value_3_txt = null;
    target.flow_charge_value_3_value = null;
    target.flow_youhui3 = null;
    target.flow_charge_value_4 = null;
    target.flow_charge_value_4_txt = null;
    target.flow_charge_value_4_value = null;
    target.flow_youhui4 = null;
    target.flow_charge_value_5 = null;
    target.flow_charge_value_5_txt = null;
    target.flow_charge_value_5_value = null;
    target.flow_youhui5 = null;
    target.flow_charge_value_6 = null;
    target.flow_charge_value_6_txt = null;
    target.flow_charge_value_6_value = null;
    target.flow_youhui6 = null;
    target.flow_charge_value_7 = null;
    target.flow_charge_value_7_txt = null;
    target.flow_charge_value_7_value = null;
    target.flow_youhui7 = null;
    target.flow_charge_value_8 = null;
    target.flow_charge_value_8_txt = null;
    target.flow_charge_value_8_value = null;
    target.flow_youhui8 = null;
    target.flow_charge_value_9 = null;
    target.flow_charge_value_9_txt = null;
    target.flow_charge_value_9_value = null;
    // Last field of group 9; nothing else on target is reset by this method.
    target.flow_youhui9 = null;
  }
}
