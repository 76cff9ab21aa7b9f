/*
 * List adapter that shows String items as plain section-title rows and every other item as a
 * product row built from the fixed color_product_list_item layout. Title rows are styled in code.
 * Product rows get alternating backgrounds, a formatted price, a market price, an optional
 * good-comment score with a comment count, and up to two promotion marks. The two view types keep
 * recycled title and product views apart.
 */
package com.weltetia.app.mall.color;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.search.CPProductListActivity;
import com.weltetia.app.mall.utils.MarketPriceFormatter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 适配器
 */
final class SimilarProductAdapter extends MySimpleAdapter {
    final SimilarProductListActivity activity;

    SimilarProductAdapter(SimilarProductListActivity similarProductListActivity, IMyActivity activity, List list, int i, String[] from, int[] to) {
        super(activity, list, R.layout.color_product_list_item, from, to);
        this.activity = similarProductListActivity;
    }

    /**
     * Item type decides the branch: type 0 (String) builds or reuses a bare TextView, and any
     * other item goes through the base adapter's layout.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        if (getItemViewType(i) == 0) {
            if (view == null) {
                TextView newView = new TextView(activity);
                view = newView;
                textView = newView;
            } else {
                // The cast holds because the list only hands back views of the same type, which
                // getViewTypeCount and getItemViewType ensure.
                TextView recycledView = (TextView) view;
                textView = recycledView;
            }
            if (Log.D) {
                Log.d(CPProductListActivity.class.getName(), "getView() TITLE_VIEW -->> " + view);
            }
            textView.setText(getItem(i).toString());
            textView.setTextSize(16.0f);
            textView.setTextColor(activity.getResources().getColor(R.color.c_555555));
            // Gravity 16 is Gravity.CENTER_VERTICAL; the text is 16 sp with 10 dp padding on the
            // left and right.
            textView.setGravity(16);
            textView.setPadding(DPIUtil.dip2px(10.0f), DPIUtil.dip2px(0.0f), DPIUtil.dip2px(10.0f), DPIUtil.dip2px(0.0f));
            textView.setBackgroundResource(R.drawable.product_string_item);
        } else {
            view = super.getView(i, view, viewGroup);
            // Odd positions get the even-row drawable and even positions the odd-row drawable, so
            // backgrounds alternate from row to row.
            if (i % 2 == 1) {
                view.setBackgroundResource(R.drawable.product_list_even_row);
            } else {
                view.setBackgroundResource(R.drawable.product_list_odd_row);
            }
            Product product = (Product) getItem(i);
            // A null product leaves the base adapter's bound row as it is, with no price, score or
            // mark changes.
            if (product != null) {
                MarketPriceFormatter marketPriceFormatter = new MarketPriceFormatter(activity, product);
                TextView jdPriceView = (TextView) view.findViewById(R.id.product_item_jdPrice);
                TextView marketPriceView = (TextView) view.findViewById(R.id.product_item_martPrice);
                // An empty price leaves the price text empty rather than showing the template with
                // no value.
                jdPriceView.setText(TextUtils.isEmpty(product.getJdPrice()) ? "" : activity.getString(R.string.pg_home_jdpirce, new Object[]{product.getJdPrice()}));
                marketPriceView.setText(marketPriceFormatter.getMarketPrice());
                TextView scoreView = (TextView) view.findViewById(R.id.product_item_score);
                TextView commentCountView = (TextView) view.findViewById(R.id.product_item_commentNumber);
                ImageView leftMarkView = (ImageView) view.findViewById(R.id.product_item_mark_image_left);
                ImageView rightMarkView = (ImageView) view.findViewById(R.id.product_item_mark_image_right);
                Integer totalCount = product.getTotalCount();
                String good = product.getGood();
                // Score and comment count are shown or hidden together, and both need a non-null
                // total count and a non-empty good value.
                if (totalCount == null || TextUtils.isEmpty(good)) {
                    commentCountView.setVisibility(8);
                    scoreView.setVisibility(8);
                } else {
                    String goodCommentLabel = activity.getString(R.string.product_list_good_comment);
                    SpannableString goodCommentText = new SpannableString(goodCommentLabel + good);
                    // Only the good value is bolded, from the label's length to the end; a
                    // 5-character label plus "98%" bolds characters 5 to 8. Flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    goodCommentText.setSpan(new StyleSpan(Typeface.BOLD), goodCommentLabel.length(), goodCommentText.length(), 33);
                    SpannableString commentCountText = new SpannableString(activity.getString(R.string.productlist_comment_count, new Object[]{String.valueOf(totalCount)}));
                    commentCountText.setSpan(new StyleSpan(Typeface.BOLD), 0, commentCountText.length(), 33);
                    commentCountView.setText(commentCountText);
                    commentCountView.setVisibility(0);
                    scoreView.setVisibility(0);
                    scoreView.setText(goodCommentText);
                }
                // The right slot is filled first. Jiang plus zeng shows zeng on the right and
                // jiang on the left, either mark alone appears on the right, and with neither mark
                // both slots are hidden.
                if (product.getIsPromotionJiang()) {
                    rightMarkView.setVisibility(0);
                    if (product.getIsPromotionZeng()) {
                        rightMarkView.setImageResource(R.drawable.android_productlist_zeng);
                        leftMarkView.setVisibility(0);
                        leftMarkView.setImageResource(R.drawable.android_productlist_jiang);
                    } else {
                        rightMarkView.setImageResource(R.drawable.android_productlist_jiang);
                        leftMarkView.setVisibility(8);
                    }
                } else {
                    leftMarkView.setVisibility(8);
                    if (product.getIsPromotionZeng()) {
                        rightMarkView.setVisibility(0);
                        rightMarkView.setImageResource(R.drawable.android_productlist_zeng);
                    } else {
                        rightMarkView.setVisibility(8);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Two types are declared so recycled views match the two layouts that getItemViewType returns.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    /**
     * Any non-String item, including null, counts as type 1, a product row.
     */
    @Override
    public final int getItemViewType(int i) {
        return getItem(i) instanceof String ? 0 : 1;
    }
}
