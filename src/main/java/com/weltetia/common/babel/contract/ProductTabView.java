/*
 * Shows a product tab set with its selected index, page number and download URL.
 */
package com.weltetia.common.babel.contract;

import com.weltetia.common.babel.model.entity.ProductTabEntity;

public interface ProductTabView {
    void showProductTab(ProductTabEntity productTabEntity, int selectedTabIndex, int pageNo, String downloadUrl);
}
