/*
 * Adapter for a mixed list whose items are either Strings or Products. Strings appear as title
 * rows built in code; Products use the product_camera_list_item layout through MySimpleAdapter.
 * For product rows, after the superclass binds its from/to fields, getView fills price, market
 * price, rating, comment count and promotion badges from the Product. The two view types stop the
 * list from giving a title TextView to a product row, or a product row to a title.
 */
package com.weltetia.app.mall.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MarketPriceFormatter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

final class ProductListAdapter extends MySimpleAdapter {
    final CPProductListActivity activity;

    ProductListAdapter(CPProductListActivity activity, IMyActivity act, List data, int resource, String[] from, int[] to) {
        super(act, data, R.layout.product_camera_list_item, from, to);
        this.activity=activity;
    }
    /**
     * 0 means a String title row; 1 means anything else, including null, which getView treats as a
     * product row.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof String) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, or the list cannot
        // keep recycled views apart by type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (getItemViewType(position) == 0) {
            TextView textView;
            // A recycled view for type 0 was built here as a TextView, so the cast is valid.
            if (convertView == null) {
                textView = new TextView(activity);
                view = textView;
            } else {
                textView = (TextView) convertView;
                view = textView;
            }
            if (Log.D) {
                Log.d(CPProductListActivity.class.getName(), "getView() " + "TITLE_VIEW -->> " + view);
            }
            // All styling is set again on each call because a recycled TextView may have come from
            // another title row.
            textView.setText(getItem(position).toString());
            textView.setTextSize(16);
            textView.setTextColor(activity.getResources().getColor(R.color.c_555555));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DPIUtil.dip2px(10.0F), DPIUtil.dip2px(0.0F), DPIUtil.dip2px(10.0F), DPIUtil.dip2px(0.0F));
            textView.setBackgroundResource(R.drawable.product_string_item);
        } else {
            view = super.getView(position, convertView, parent);
            if (Log.D) {
                Log.d(CPProductListActivity.class.getName(), "getView() " + "CONTENT_VIEW -->> " + view);
            }
            // Positions 3, 5, 7 and so on get the even-row background; positions 0, 1, 2, 4, 6 and
            // so on get the odd-row one.
            if (!(position == 1 || position % 2 != 1)) {
                view.setBackgroundResource(R.drawable.product_list_even_row);
            } else {
                view.setBackgroundResource(R.drawable.product_list_odd_row);
            }
            Product product = (Product) getItem(position);
            if (product != null) {
                MarketPriceFormatter marketPriceFormatter = new MarketPriceFormatter(activity, product);
                TextView jdPriceTV = (TextView) view.findViewById(R.id.product_item_jdPrice);
                TextView martPriceTV = (TextView) view.findViewById(R.id.product_item_martPrice);
                TextView scoreViews = (TextView) view.findViewById(R.id.product_item_score);
                // The same score view is looked up again below and shown only when a rating is
                // available.
                scoreViews.setVisibility(View.GONE);
                /* 京东价 */
                jdPriceTV.setText(TextUtils.isEmpty(product.getJdPrice()) ? "" : activity.getString(R.string.pg_home_jdpirce, product.getJdPrice()));
                /* 市场价 */
                if (!"暂无报价".equals(product.getMarketPrice())) {
                    martPriceTV.setVisibility(View.VISIBLE);
                    martPriceTV.setText(marketPriceFormatter.getMarketPrice());
                } else {
                    martPriceTV.setVisibility(View.INVISIBLE);
                }

                /* 好评与评论数 */
                TextView score = (TextView) view.findViewById(R.id.product_item_score);
                TextView commentNumbers = (TextView) view.findViewById(R.id.product_item_commentNumber);
                ImageView mark_left = (ImageView) view.findViewById(R.id.product_item_mark_image_left);
                ImageView mark_right = (ImageView) view.findViewById(R.id.product_item_mark_image_right);
                Integer totalCount = product.getTotalCount();
                String good = product.getGood();
                // Rating and count are shown only when both exist. The span bolds just the good
                // part after the prefix; for example, prefix length 4 and good "98%" bold
                // characters 4 to 7.
                if (totalCount != null && !TextUtils.isEmpty(good)) {
                    String prefix = activity.getString(R.string.product_list_good_comment);
                    SpannableString content = new SpannableString(prefix + good);
                    content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), prefix.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentNumbers.setVisibility(View.VISIBLE);
                    String countString = activity.getString(R.string.productlist_comment_count, String.valueOf(totalCount));
                    SpannableString spContent = new SpannableString(countString);
                    spContent.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentNumbers.setText(spContent);
                    score.setVisibility(View.VISIBLE);
                    score.setText(content);
                } else {
                    commentNumbers.setVisibility(View.GONE);
                    score.setVisibility(View.GONE);
                }
                // Both flags put zeng on the right and jiang on the left. Jiang alone goes on the
                // right, zeng alone also goes on the right, and neither hides both badges. Every
                // branch sets both visibilities because rows are recycled.
                if (product.getIsPromotionJiang()) {
                    mark_right.setVisibility(View.VISIBLE);
                    if (product.getIsPromotionZeng()) {
                        mark_right.setImageResource(R.drawable.android_productlist_zeng);
                        mark_left.setVisibility(View.VISIBLE);
                        mark_left.setImageResource(R.drawable.android_productlist_jiang);
                    } else {
                        mark_right.setImageResource(R.drawable.android_productlist_jiang);
                        mark_left.setVisibility(View.GONE);
                    }
                } else {
                    mark_left.setVisibility(View.GONE);
                    if (product.getIsPromotionZeng()) {
                        mark_right.setVisibility(View.VISIBLE);
                        mark_right.setImageResource(R.drawable.android_productlist_zeng);
                    } else {
                        mark_right.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (Log.D) {
            Log.d(CPProductListActivity.class.getName(), "getView() " + "view -->> " + view);
        }
        return view;
    }


}
