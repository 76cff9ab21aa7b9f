/*
 * Handles a category tap by logging a click event and then opening the category inner screen. The
 * list adapter passed in supplies both the activity that logs and launches and the source tag
 * forwarded to the new screen.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.content.Intent;

import com.weltetia.app.mall.miaosha.activity.MiaoShaCategoryInnerActivity;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class CategoryClickNavigator implements MiaoshaCategoryAdapter.CategoryClickListener
{
    final MiaoShaListAdapter presenter;

    CategoryClickNavigator(MiaoShaListAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryClick(MiaoshaCategoryEntity miaoshaCategoryEntity) {
        JDMtaUtils.onClickWithPageId(presenter.activity, "HandSeckill_TagMiddle", presenter.activity.getClass().getSimpleName(), miaoshaCategoryEntity.sourceValue, "HandSeckill_Main");
        Intent intent = new Intent();
        // The opened screen receives the category id under "id" and the adapter's source tag under
        // "categoryJson".
        intent.putExtra("id", miaoshaCategoryEntity.cateId);
        intent.putExtra("categoryJson", presenter.sourceTag);
        intent.setClass(presenter.activity,MiaoShaCategoryInnerActivity.class);
        presenter.activity.startActivity(intent);
    }
}
