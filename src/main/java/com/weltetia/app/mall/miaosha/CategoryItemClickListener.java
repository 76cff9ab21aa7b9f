/*
 * Handles a tap on a category in the popup grid. It reports the click, closes the popup, opens
 * MiaoShaCategoryInnerActivity for that category, and clears the adapter's selected id. It reaches
 * the activity through the CategoryLoadedRunnable that created it, and then through that
 * runnable's CategoryHttpListener.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;

import com.weltetia.app.mall.miaosha.model.adapter.CategoryAdapter;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryItemClickListener implements CategoryAdapter.OnCategoryListener {
    final CategoryLoadedRunnable owner;

    CategoryItemClickListener(CategoryLoadedRunnable categoryLoadedRunnable) {
        owner = categoryLoadedRunnable;
    }

    public final void onCategorySelected(MiaoshaCategoryEntity miaoshaCategoryEntity) {
        try {
            // The tapped entity's sourceValue is sent along with the click report.
            JDMtaUtils.onClickWithPageId(owner.owner.activity.mContext, "HandSeckill_Tags", "MiaoShaActivity", miaoshaCategoryEntity.sourceValue, "HandSeckill_Main");
            ((MiaoShaWithCommonTitleActivity) this.owner.owner.activity).popupWindow.dismiss();
            Intent intent = new Intent();
            intent.putExtra("id", miaoshaCategoryEntity.cateId);
            // The extra named categoryJson carries pageTitle, which CategoryLoadedRunnable set to
            // the full text of the category response JSON.
            intent.putExtra("categoryJson", owner.owner.activity.pageTitle);
            intent.setClass(owner.owner.activity, MiaoShaCategoryInnerActivity.class);
            this.owner.owner.activity.startActivity(intent);
            ((MiaoShaWithCommonTitleActivity) this.owner.owner.activity).categoryAdapter.selectedCateId = -1;
        } catch (Exception exception) {
            // Any exception, such as one thrown when popupWindow is null, is only printed, so the
            // tap can end part way through.
            exception.printStackTrace();
        }
    }
}
