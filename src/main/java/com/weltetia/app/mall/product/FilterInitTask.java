/*
 * Syncs the delivery checkbox with the delivery filter, binds the category summary text, and wires
 * the category row's click listener.
 */
package com.weltetia.app.mall.product;

final class FilterInitTask implements Runnable {
    final SearchFilterFragment fragment;

    FilterInitTask(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Selected order 1 checks the box and any other order unchecks it; a null delivery filter
        // leaves the box as it was.
        if (fragment.deliveryFilter != null && fragment.deliveryFilter.getSelectedOrder()!=1)
            fragment.jdDeliveryCheck.setChecked(false);
        else if(fragment.deliveryFilter != null && fragment.deliveryFilter.getSelectedOrder()==1){
            fragment.jdDeliveryCheck.setChecked(true);
        }
        SearchFilterFragment.bindFilterText(fragment.productActivity, fragment.categoryFilter, fragment.categoryChosenView);
        fragment.categoryItemLayout.setOnClickListener(new FilterButtonClickListener(this));
    }
}
