/*
 * Receives the image URL list from an ordinary level-two category load and makes it the fragment's
 * imageUrls, the list the next left-row tap passes to JDFrescoUtils.clearMemoryCache.
 */
package com.weltetia.app.mall.category;

import com.weltetia.app.mall.category.fragment.OrdinaryL2CategoryFragment;

import java.util.List;

final class OrdinaryL2ListListenerImpl
implements OrdinaryL2CategoryFragment.OnOrdinaryListUpdatedListener {

    final JDNewCategoryFragment fragment;
    OrdinaryL2ListListenerImpl(JDNewCategoryFragment fragment) {
        this.fragment = fragment;
    }

    // 拉取普标二级品类的回调
    public final void onListUpdated(List<String> list) {
        fragment.imageUrls.clear();
        fragment.imageUrls = list;
    }
}
