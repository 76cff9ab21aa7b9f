/*
 * Sends a bundle whose cid is the empty string to the fragment's closeAndRefresh2, reporting that
 * all categories replaced any chosen category.
 */
package com.weltetia.app.mall.product;

import android.os.Bundle;

final class ClearCidRunnable implements Runnable{

    final AllCategoryClickListener allCategoryListener;

    ClearCidRunnable(AllCategoryClickListener allCategoryListener) {
        this.allCategoryListener = allCategoryListener;
    }

    @Override
    public final void run() {
        Bundle resultBundle = new Bundle();
        resultBundle.putString("cid", "");
        allCategoryListener.filterLayout.fragment.closeAndRefresh2(resultBundle);
    }

}
