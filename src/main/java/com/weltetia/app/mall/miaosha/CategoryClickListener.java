/*
 * Reacts to a category tag being picked. It first records a click event with the category's source
 * value and the current activity's simple class name, then opens the category inner screen with
 * the category id and the adapter's categoryJson. That JSON is whatever addMiaoShaProduct last
 * stored, and it is null if that method was never called.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Intent;

import com.weltetia.app.mall.miaosha.model.adapter.CategoryAdapter;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CategoryClickListener implements CategoryAdapter.OnCategoryListener {
    final MiaoShaProductAdapter adapter;

    CategoryClickListener(MiaoShaProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCategorySelected(MiaoshaCategoryEntity cate) {
        JDMtaUtils.onClickWithPageId(adapter.activity, "HandSeckill_TagMiddle", adapter.activity
                .getClass().getSimpleName(), cate.sourceValue, "HandSeckill_Main");
        Intent intent = new Intent();
        intent.putExtra("id", cate.cateId);
        intent.putExtra("categoryJson", adapter.categoryJson);
        intent.setClass(adapter.activity, MiaoShaCategoryInnerActivity.class);
        adapter.activity.startActivity(intent);
    }
}
