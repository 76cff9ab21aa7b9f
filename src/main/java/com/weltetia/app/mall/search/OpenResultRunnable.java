/*
 * Opens CPProductListActivity with a picture-search result and sends a Scan_PhotoBuyn_Photo
 * tracking event. The product list travels as a Serializable bundle extra under "picSearch", and
 * the image path and raw result list go as string extras. Any of them may be null, because
 * PicSearchResultListener passes them on unchecked.
 */
package com.weltetia.app.mall.search;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class OpenResultRunnable implements Runnable {
    final PicSearchResultListener outer;
    final ArrayList products;
    final String imgPath;
    final String resultList;
    OpenResultRunnable(PicSearchResultListener outer, ArrayList products, String imgPath, String resultList) {
        this.outer = outer;
        this.products = products;
        this.imgPath = imgPath;
        this.resultList = resultList;
    }

    @Override
    public void run() {
        Intent intent = new Intent(outer.activity, CPProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("picSearch", products);
        intent.putExtras(bundle);
        intent.putExtra("imgPath", imgPath);
        intent.putExtra("resultList", resultList);
        outer.activity.startActivity(intent);
        JDMtaUtils.sendCommonData(outer.activity.getBaseContext(), "Scan_PhotoBuyn_Photo", "", "", outer.activity, "", CPProductListActivity.class, "");
    }

}
