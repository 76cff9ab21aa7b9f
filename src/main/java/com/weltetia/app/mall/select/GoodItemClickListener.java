/*
 * Handles taps on GoodActivity's list and acts only when the tapped adapter item is a
 * RecommendItem2. Action type 1 with a non-empty URL opens that URL through CommercialJumper, with
 * share details built from the item's share fields. Action type 2 with native target "ware_detail"
 * opens the product detail page for the item's SKU.
 */
package com.weltetia.app.mall.select;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GoodItemClickListener implements AdapterView.OnItemClickListener {
    private final GoodActivity activity;

    GoodItemClickListener(GoodActivity goodActivity) {
        this.activity = goodActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.activity.listView.getAdapter().getItem(position);
        if (item instanceof RecommendItem2) {
            RecommendItem2 item2 = (RecommendItem2) this.activity.listView.getAdapter().getItem(position);
            // actionType must not be null, since unboxing it with intValue would throw.
            if (item2.actionType.intValue() == 1 && !TextUtils.isEmpty(item2.toUrl)) {
                ShareInfo shareInfo = new ShareInfo();
                String url = SelectHelper.buildShareUrl(item2.toUrl, item2.shareImg , item2.shareTitle , item2.shareSummary);
                shareInfo.setIconUrl(item2.shareImg);
                shareInfo.setTitle(item2.shareTitle);
                shareInfo.setUrl(url);
                shareInfo.setWxcontent(item2.shareSummary);
                CommercialJumper.jump(this.activity, item2.toUrl, shareInfo);
            }
            if (item2.actionType.intValue() == 2 && TextUtils.equals(item2.nativeTarget, "ware_detail")) {
                ProductNavigator.openProductDetail(this.activity, item2.skuId, null, new SourceEntity("zhidemai", null));
            }
            // Logged for every RecommendItem2 tap, even when neither action matched; position 3
            // and id 42 give "3_42".
            JDMtaUtils.onClick(this.activity, "GoodProduct_Product", GoodActivity.class.getName(), position + "_" + item2.id);
        }
    }
}
