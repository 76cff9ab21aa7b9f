/*
 * Runnable that BrandListPageLoader posts when a page comes back short; it inflates the brand list
 * footer layout, keeps it in footerView and appends it to the list.
 */
package com.weltetia.app.mall.select;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

final class AddFooterTask implements Runnable {
    final BrandListPageLoader loader;

    AddFooterTask(BrandListPageLoader brandListPageLoader) {
        loader = brandListPageLoader;
    }

    @Override
    public final void run() {
        loader.goodActivity.footerView = ImageUtil.inflate(R.layout.fragment_select_brand_list_footer, null);
        loader.goodActivity.listView.addFooterView(loader.goodActivity.footerView);
    }
}
