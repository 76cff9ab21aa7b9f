/*
 * Responds to a tap on one category in the popup grid. It records the click, closes the popup and
 * opens MiaoShaCategoryInnerActivity with the category id and the full category response text held
 * in pageName. It then resets the adapter's selected id to -1.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.content.Intent;

import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter.CategoryClickListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryItemClickListener implements CategoryClickListener {

     final CategoryLoadedRunnable parent;

     CategoryItemClickListener(CategoryLoadedRunnable parent) {
    	this.parent = parent;
    }

     @Override
    public void onCategoryClick(MiaoshaCategoryEntity entity) {
         //添加点击跳转
        try {
            JDMtaUtils.onClickWithPageId(parent.listener.activity.mContext, "HandSeckill_Tags","MiaoShaActivity", entity.sourceValue, "HandSeckill_Main");
             ((MiaoShaWithCommonTitleActivity) parent.listener.activity).menuPopupWindow.dismiss();
             Intent intent = new Intent();
             // pageName holds the whole category JSON stored by CategoryLoadedRunnable, so the
             // inner activity receives the full list alongside the chosen id.
             intent.putExtra("id", entity.cateId);
             intent.putExtra("categoryJson", parent.listener.activity.pageName);
             intent.setClass(parent.listener.activity, MiaoShaCategoryInnerActivity.class);
             // The selected id is reset to -1 only after startActivity, which is the same value
             // the adapter is created with. Any exception along the way is printed, and the
             // remaining steps are skipped.
             parent.listener.activity.startActivity(intent);
             ((MiaoShaWithCommonTitleActivity) parent.listener.activity).titleAdapter.selectedCateId = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
     }
}
