/*
 * Positions coupon text tiles at absolute coordinates taken from style entities. setEntities
 * builds one CouponFlexibleTextView per entity, scales its box by a multiple, and records that box
 * in rectList at the same index as the child. onMeasure sizes each child to its layout params, and
 * onLayout places it at the recorded corner. setTextValues later fills each tile by looking up its
 * key in a value map; discount tiles are formatted as a price with one shrunken character.
 * setEntities must run before setTextValues, because the text pass walks viewList.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.CouponFlexibleStyleEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponFlexibleLayout extends ViewGroup {
    private Context context;
    /**
     * Parallel to the child list: index i here, in rectList and in getChildAt(i) all refer to the
     * same tile.
     */
    private List<CouponFlexibleTextView> viewList;
    private List<Rect> rectList;

    public CouponFlexibleLayout(Context context) {
        super(context);
        this.context = context;
        viewList = new ArrayList<>();
        rectList = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero specs are UNSPECIFIED with size 0. Every child carries fixed pixel width and height
        // params, so each child is measured exactly to those sizes.
        measureChildren(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Layout only happens while children and rectangles line up one to one; otherwise children
        // keep their previous bounds.
        if (count > 0 && rectList != null && count == rectList.size()) {
            for (int i = 0; i < count; i++) {
                Rect rect = rectList.get(i);
                View child = getChildAt(i);
                // Only the rectangle's top-left corner is used here; the size comes from
                // measurement, which equals the same scaled w and h.
                child.layout(rect.left, rect.top, rect.left + child.getMeasuredWidth(), rect.top + child.getMeasuredHeight());
            }
        }
    }

    public void setEntities(List<CouponFlexibleStyleEntity> entities, float multiple) {
        // All three collections are reset together so the index pairing holds; a null list leaves
        // the layout empty.
        removeAllViews();
        viewList.clear();
        rectList.clear();

        int size = entities == null ? 0 : entities.size();
        for (int i = 0; i < size; i++) {
            CouponFlexibleStyleEntity entity = entities.get(i);
            // Writes the scale back into the caller's entity, so this call changes the entity
            // object itself.
            entity.p_multiple = multiple;
            CouponFlexibleTextView textView = new CouponFlexibleTextView(context);
            int l = (int) (entity.x * multiple);
            // r holds the scaled y and serves as the top edge. For example, x=10, y=4, w=60, h=20
            // with multiple 1.5 gives a box at (15, 6) sized 90 by 30.
            int r = (int) (entity.y * multiple);
            int w = (int) (entity.w * multiple);
            int h = (int) (entity.h * multiple);
            textView.setLayoutParams(new LayoutParams(w, h));
            // Passing the scaled height lets the tile pad by half of it around a rounded
            // background.
            textView.applyStyle(entity, h);
            addView(textView);
            viewList.add(textView);

            rectList.add(new Rect(l, r, l + w, r + h));
        }
    }

    public void setTextValues(HashMap<String, String> values, String priceType) {
        if (values != null) {
            if (viewList != null && viewList.size() > 0) {
                int size = viewList.size();
                for (int i = 0; i < size; i++) {
                    CouponFlexibleTextView textView = viewList.get(i);
                    String value = lookupValue(values, textView.getKey());

                    // Covers two cases: an empty key, which lookupValue maps to "", and a key
                    // absent from the map, which yields null. Either way the tile is blanked
                    // instead of keeping its old text.
                    if (TextUtils.isEmpty(value)) {
                        textView.setText("");
                        continue;
                    }

                    if (textView.isDiscount()) {
                        applyPriceText(textView, value, priceType);
                    } else {
                        textView.setText(value);
                    }


                }
            }
        }
    }

    private String lookupValue(HashMap<String, String> values, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return values.get(key);
    }

    private void applyPriceText(TextView textView, String value, String priceType) {
        FontsUtil.changeTextFont(textView, 4097);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        // With priceType "1" the last character of the formatted discount text is drawn at half
        // size; for any other type, including null, the first character of the price text is
        // halved. For example, a 4-character result gets the span over index 3 to 4 in the first
        // case and 0 to 1 in the second.
        if ("1".equals(priceType)) {
            String text = getContext().getString(R.string.babel_coupon_discount, value);
            int spanStart = text.length() - 1;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            builder.setSpan(sizeSpan, spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            String text = getContext().getString(R.string.babel_product_price_text, value);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        }
    }
}
