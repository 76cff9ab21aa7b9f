/*
 * Row of promotion tag labels: initView creates promotionNum TextViews styled with the promotion
 * colour and keeps them in mList. update fills them from a JSON string stored in the product's
 * flexibleData under the style key. Tags are read from promotionTag, promotionTag2 and
 * promotionTag3 in that order, label i showing tag i, and an empty tag hides its label. initView
 * must run first, and update swallows any exception it hits.
 */
package com.weltetia.common.babel.view.view.flexible;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelViewUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.contract.FlexibleStyleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FlexibleLabel extends LinearLayout implements FlexibleStyleView {

    private FlexibleStyleEntity mFlexibleStyleEntity;
    /**
     * Labels in the order they were added, so index i pairs with the i-th tag in update; initView
     * appends without clearing, so each call adds more.
     */
    private List<TextView> mList = new ArrayList<>();

    public FlexibleLabel(Context context) {
        super(context);
    }

    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        for (int i = 0; i < mFlexibleStyleEntity.promotionNum; i++) {
            TextView mTextView = new TextView(getContext());
            BabelViewUtils.setLabelStyle(mTextView,
                    BabelColorUtils.parseColor(mFlexibleStyleEntity.promotionColor, 0xfff00000 + 9487));
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 12));
            // Only labels after the first get a 5dp gap, so the row starts flush with its edge.
            if(i != 0) lp.leftMargin = DensityUtils.dip2px(5);
            addView(mTextView, lp);
            mList.add(mTextView);
        }
    }

    @Override
    public void initView(String styleId) {
    }

    @Override
    public void update(@NonNull ProductEntity productEntity) {
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        try {
            if (productEntity.flexibleData != null) {
                for (TextView label : mList) {
                    // Everything is hidden before parsing, so that if parsing throws, no stale tag
                    // text stays visible.
                    label.setVisibility(GONE);
                }
                // The value under key is a JSON object string. A missing value or bad JSON throws
                // here, and the catch below leaves the labels hidden.
                JSONObject jsonObject = new JSONObject(productEntity.flexibleData.get(mFlexibleStyleEntity.key));
                // optString returns an empty string for a missing field, so the list always holds
                // exactly three entries; a promotionNum above three makes list.get(3) throw, which
                // the catch absorbs after the first three labels are set.
                List<String> list = new ArrayList<>();
                list.add(jsonObject.optString("promotionTag"));
                list.add(jsonObject.optString("promotionTag2"));
                list.add(jsonObject.optString("promotionTag3"));
                for (int i = 0; i < mFlexibleStyleEntity.promotionNum; i++) {
                    // For example, with promotionNum 2, promotionTag "A" and an empty
                    // promotionTag2, label 0 shows "A" and label 1 is hidden.
                    if (TextUtils.isEmpty(list.get(i))) {
                        mList.get(i).setVisibility(GONE);
                    } else {
                        mList.get(i).setVisibility(VISIBLE);
                        mList.get(i).setText(list.get(i));
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    public boolean isLegal(@NonNull ProductEntity productEntity) {
        return false;
    }
}
