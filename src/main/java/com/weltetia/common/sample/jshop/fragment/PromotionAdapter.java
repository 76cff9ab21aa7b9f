/*
 * Loads JShopPromotionFragment's product list page by page on top of NextPageLoader2. toList turns
 * each response into SuitWareItem objects, and toSecondList pairs them into two-column rows.
 * toSecondList also stores the rule title and rule text when mType is 10, and decides whether to
 * post ShowContentTask or take the empty path. bindItemView fills one row, while showErrorView and
 * showEmptyView swap the list for the fragment's placeholder. The page count worked out in toList
 * sets fragment.hasLoadedPage, which PromotionLoadMoreListener reads. curPageNum is shared by
 * toList, toSecondList and showEmpty.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.sample.jshop.Entity.SuitWarePairItem;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.NextPageLoader2;
import com.weltetia.common.sample.jshop.ui.JShopProRuleTextView;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PromotionAdapter extends NextPageLoader2 {
    /**
     * Holds the "page" field of the latest response, or -1 when that field is absent. showEmpty
     * only acts while this value is 1 or less.
     */
    private int curPageNum = 0;
    /**
     * Line limit handed to the rule text view in the header row. A value of 1 selects the up-arrow
     * icon, and any other value selects the down arrow.
     */
    int maxLines = 1;
    /**
     * Rule text read from otherMap when mType is 10. It stays "" until such a response arrives.
     */
    String promRule = "";
    /**
     * Rule title read from otherMap when mType is 10. It stays "" until such a response arrives.
     */
    String promTitle = "";
    final JShopPromotionFragment fragment;
    private int spareCount = 0;
    private int spareIndex = 0;

    PromotionAdapter(JShopPromotionFragment fragment, IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, View view, String functionId, JSONObject params) {
        super(activity, httpGroup, adapterView, null, functionId, params);
        this.fragment = fragment;
    }

    /**
     * Switches the fragment from its list to the placeholder in its network-failure form. That
     * form shows the failure image, a grey first line, a check-network second line and a reload
     * label, and hides the third line. The button is hidden and then shown, so it ends up visible.
     */
    static void showErrorView(PromotionAdapter adapter) {
        adapter.fragment.mListView.setVisibility(View.GONE);
        adapter.fragment.mFavoEmptyView.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyText2.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyText3.setVisibility(View.GONE);
        adapter.fragment.mEmptyButton.setVisibility(View.GONE);
        adapter.fragment.mEmptyText1.setTextColor(adapter.fragment.getResources().getColor(R.color.c_848689));
        adapter.fragment.mEmptyButton.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyImage.setBackgroundResource(R.drawable.y_03);
        adapter.fragment.mEmptyText1.setText(adapter.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_fail));
        adapter.fragment.mEmptyText2.setText(adapter.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_check));
        adapter.fragment.mEmptyButton.setText(adapter.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_load));
        // Inside JshopMainShopActivity the placeholder is pushed down by 20dp.
        if (adapter.fragment.getActivity() != null && adapter.fragment.getActivity() instanceof JshopMainShopActivity) {
            adapter.fragment.mFavoEmptyView.setTopOffset(DPIUtil.dip2px(20.0f));
        }
    }

    /**
     * Binds one row, which holds up to two products (left and right) and an optional rule header.
     * Row p holds products 2p and 2p+1, and that index goes to bindProductClick; row 3, for
     * example, binds products 6 and 7.
     */
    static void bindItemView(PromotionAdapter adapter, int position, JShopPromotionFragment.PromotionViewHolder holder, SuitWarePairItem item) {
        holder.mTitleView.setVisibility(View.GONE);
        holder.mItemRoot.setVisibility(View.GONE);
        // When mSize is 1 and this is row 0, this block is skipped and both the title and the
        // header area stay hidden.
        if (adapter.fragment.mSize != 1 || position != 0) {
            holder.mTitleView.setVisibility(View.GONE);
            holder.mItemRoot.setVisibility(View.VISIBLE);
            // The promotion rule header is shown above the first row only
            if (position == 0 && adapter.fragment.mType == 10) {
                holder.mItemRoot.setVisibility(View.VISIBLE);
                holder.mTitle.setText(adapter.promTitle);
                holder.mRuleText.setText(adapter.promRule);
                JShopProRuleTextView ruleTextView = holder.mRuleText;
                ruleTextView.maxLinesNum = adapter.maxLines;
                ImageView arrowView = holder.mTagImage;
                arrowView.setBackgroundResource(adapter.maxLines == 1 ? com.weltetia.app.mall.R.drawable.jshop_list_arrow_up
                        : com.weltetia.app.mall.R.drawable.jshop_list_arrow_down);
                // When the rule can expand, tapping the header runs ToggleLinesClickListener with
                // the rule view and its arrow. Otherwise the arrow is hidden and no click listener
                // is set here.
                if (adapter.fragment.ruleExpandable) {
                    arrowView.setVisibility(View.VISIBLE);
                    holder.mItemRoot.setOnClickListener(new ToggleLinesClickListener(adapter, ruleTextView, arrowView));
                } else {
                    arrowView.setVisibility(View.GONE);
                }
                // A new global layout listener is added on every bind, so EllipsisLayoutListener
                // sees the rule text after it has been laid out.
                ruleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsisLayoutListener(adapter, ruleTextView, arrowView, holder));
            } else {
                holder.mItemRoot.setVisibility(View.GONE);
            }
        }
        if (item != null) {
            // Both columns start INVISIBLE, so a reused row never keeps showing a product from its
            // previous binding. Each filled side is made visible below.
            holder.mPriceContainer.setVisibility(View.INVISIBLE);
            holder.mDividerView.setVisibility(View.INVISIBLE);
            // Each column is half of the screen width minus 30dp. For example, a 1080px screen at
            // density 3 gives (1080 - 90) / 2 = 495px, which is used as both the image width and
            // height.
            int itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(30.0f)) / 2;
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // -1 marks an empty slot. That slot stays INVISIBLE rather than GONE, so the
            // filled item keeps its column width and position.
            if (item.leftWareId != -1L) {
                adapter.bindProductClick(holder.mPriceContainer, item.leftWareId, position * 2);
                Log.d("JShopPromotionFragment", "position == : " + position + " , show first product !!!");
                holder.mPriceContainer.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(item.leftImgPath, holder.mBadgeImage);
                holder.mBadgeImage.setLayoutParams(imageParams);
                holder.mSubtitle.setText(item.leftWareName);
                // Column height is the square image plus 90dp for name, label and price. The left
                // column gets only a 10dp left margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, DPIUtil.dip2px(90.0f) + itemWidth);
                layoutParams.setMargins(DPIUtil.dip2px(10.0f), 0, 0, 0);
                holder.mPriceContainer.setLayoutParams(layoutParams);
                ShopUtils.showPromotionLabel(holder.mDescText, item.leftPromFlag, item.leftPromName, holder.mCountText, item.leftPromDesc);
                adapter.setPriceText(holder.mOldPriceText, item.leftPrice, 14,
                        adapter.fragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_prmotion_kit_price_red));
            }
            if (item.rightWareId != -1L) {
                adapter.bindProductClick(holder.mDividerView, item.rightWareId, position * 2 + 1);
                Log.d("JShopPromotionFragment", "position == : " + position + " , show second product !!!");
                holder.mDividerView.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(item.rightImgPath, holder.mImage);
                holder.mImage.setLayoutParams(imageParams);
                holder.mTagText.setText(item.rightWareName);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, DPIUtil.dip2px(90.0f) + itemWidth);
                // The right column gets 10dp on both sides, so the row keeps equal outer margins.
                layoutParams.setMargins(DPIUtil.dip2px(10.0f), 0, DPIUtil.dip2px(10.0f), 0);
                holder.mDividerView.setLayoutParams(layoutParams);
                ShopUtils.showPromotionLabel(holder.mDiscountText, item.rightPromFlag, item.rightPromName, holder.mStockText, item.rightPromDesc);
                adapter.setPriceText(holder.mPriceText, item.rightPrice, 14,
                        adapter.fragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_prmotion_kit_price_red));
            }
            // Without any promotion labels the items get a shorter height
            if (item.leftWareId != -1L && item.rightWareId != -1L && TextUtils.isEmpty(item.leftPromName) && TextUtils.isEmpty(item.rightPromName) && isNormalType(item.leftPromFlag)
                    && isNormalType(item.rightPromFlag) && TextUtils.isEmpty(item.leftPromDesc) && TextUtils.isEmpty(item.rightPromDesc)) {
                // The extra height drops from 90dp to 70dp. One params object with only a left
                // margin is shared by both columns.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, DPIUtil.dip2px(70.0f) + itemWidth);
                layoutParams.setMargins(DPIUtil.dip2px(10.0f), 0, 0, 0);
                holder.mPriceContainer.setLayoutParams(layoutParams);
                holder.mDividerView.setLayoutParams(layoutParams);
            }
            // The same shorter height applies when only the left side is filled and it has no
            // label, flag or description. A row with only a right product never takes this path.
            if (item.leftWareId != -1L && item.rightWareId == -1L && TextUtils.isEmpty(item.leftPromName) && isNormalType(item.leftPromFlag) && TextUtils.isEmpty(item.leftPromDesc)) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, DPIUtil.dip2px(70.0f) + itemWidth);
                layoutParams.setMargins(DPIUtil.dip2px(10.0f), 0, 0, 0);
                holder.mPriceContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Switches to the placeholder in its no-content form. That form shows the empty image, a light
     * grey first line, a go-to-another-page second line and a visible third line. The button is
     * shown and then hidden, so it ends up gone, and the same 20dp offset applies inside
     * JshopMainShopActivity.
     */
    static void showEmptyView(PromotionAdapter adapter) {
        adapter.fragment.mListView.setVisibility(View.GONE);
        adapter.fragment.mFavoEmptyView.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyText2.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyText3.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyButton.setVisibility(View.VISIBLE);
        adapter.fragment.mEmptyText1.setTextColor(adapter.fragment.getResources().getColor(R.color.c_BFBFBF));
        adapter.fragment.mEmptyButton.setVisibility(View.GONE);
        adapter.fragment.mEmptyImage.setBackgroundResource(R.drawable.y_04);
        adapter.fragment.mEmptyText1.setText(adapter.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_no_content));
        adapter.fragment.mEmptyText2.setText(adapter.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_go_other_page));
        if (adapter.fragment.getActivity() != null && adapter.fragment.getActivity() instanceof JshopMainShopActivity) {
            adapter.fragment.mFavoEmptyView.setTopOffset(DPIUtil.dip2px(20.0f));
        }
    }

    /**
     * Shows mHomeToTop once curItem passes 12; item 13 shows it and item 12 hides it. INVISIBLE
     * keeps the view's layout space while it is hidden.
     */
    @Override
    protected final void onScrolled(int curItem) {
        if (curItem > 12) {
            this.fragment.mHomeToTop.setVisibility(View.VISIBLE);
        } else {
            this.fragment.mHomeToTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the product array by mType. Type 10 reads otherMap.promList, and any other type
     * reads the top-level wareList. With type 10 and no otherMap, the list stays empty.
     */
    @Override
    protected final ArrayList<SuitWareItem> toList(HttpGroup.HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            return new ArrayList();
        }
        ArrayList<SuitWareItem> list = new ArrayList();
        JSONObject json = response.getJSONObject();
        JSONArray array = null;
        if (this.fragment.mType == 10) {
            JSONObject otherMap = json.optJSONObject("otherMap");
            if (otherMap != null) {
                array = otherMap.optJSONArray("promList");
                list = SuitWareItem.toList(array);
            }
        } else {
            array = json.optJSONArray("wareList");
            list = SuitWareItem.toList(array);
        }
        // optInt gives 0 when totalCount is missing, which skips the paging block and leaves
        // hasLoadedPage unchanged.
        int totalCount = json.optInt("totalCount");
        this.curPageNum = json.optInt("page", -1);
        if (totalCount != 0) {
            final int extraPage;
            // Page count rounds up at 10 items per page. totalCount 25 gives 2 + 1 = 3 pages, so
            // hasLoadedPage is true only when "page" is 3; totalCount 30 gives exactly 3.
            int pageCount = totalCount / 10;
            if (totalCount % 10 == 0) {
                extraPage = 0;
            } else {
                extraPage = 1;
            }
            pageCount += extraPage;
            // The last page is reached when the page count equals the current page
            this.fragment.hasLoadedPage = pageCount == this.curPageNum;
            if (this.fragment.mListView != null) {
                // NextCategoryHintTask is posted only once the list view exists.
                this.fragment.mActivity.post(new NextCategoryHintTask(this));
            }
        }
        Log.d("JShopPromotionFragment", "  list  size  ==  " + list.size());
        return list;
    }

    @Override
    protected final ArrayList<SuitWarePairItem> toSecondList(HttpGroup.HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            return new ArrayList();
        }
        ArrayList<SuitWarePairItem> list = new ArrayList();
        JSONObject json = response.getJSONObject();
        this.curPageNum = json.optInt("page", -1);
        Log.d("JShopPromotionFragment", "curPageNum  ===   " + this.curPageNum);
        if (this.fragment.mType == 10) {
            JSONObject otherMap = json.optJSONObject("otherMap");
            if (otherMap != null) {
                // optString returns "" when promTitle or promRule is missing, so the header then
                // shows empty text.
                this.promTitle = otherMap.optString("promTitle");
                this.promRule = otherMap.optString("promRule");
                // This calls toList again on the same response, which also recomputes
                // hasLoadedPage and stores the same curPageNum once more.
                list = SuitWarePairItem.toList(toList(response));
            }
        } else {
            list = SuitWarePairItem.toList(toList(response));
        }
        // Content is shown when this page has rows or when getPageNum() is above 0. An empty later
        // page therefore does not replace a list that is already filled.
        if (list.size() > 0 || getPageNum().intValue() > 0) {
            this.fragment.post(new ShowContentTask(this));
        } else {
            // Passing true leaves the decision to showEmpty's curPageNum check.
            showEmpty(true);
        }
        return list;
    }

    /**
     * Posts ReloadOuterTask only while getPageNum() is 0 or less. A failure at a higher page
     * number posts nothing here.
     */
    @Override
    protected final void showError() {
        Log.d("JShopPromotionFragment", "  showError  ===   ");
        if (getPageNum().intValue() <= 0) {
            this.fragment.post(new ReloadOuterTask(this));
        }
    }

    /**
     * Acts only when netError is true and curPageNum is at most 1. A value of -1, from a response
     * without "page", also passes.
     */
    @Override
    protected final void showEmpty(boolean netError) {
        if (netError && this.curPageNum <= 1) {
            this.fragment.post(new RefreshOuterTask(this));
        }
    }

    /**
     * Builds the row adapter over the paired items, using the jshop_promotion_fragment_item
     * layout, empty key and view-id arrays, and a rounded-bitmap image displayer.
     */
    @Override
    protected final MySimpleAdapter createAdapter(ArrayList<?> arrayList) {
        return new PromotionItemAdapter(this, this.fragment.mActivity, arrayList, com.weltetia.app.mall.R.layout.jshop_promotion_fragment_item, new String[0], new int[0], true, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
    }

    /**
     * Returns false for the twelve flags listed below and true for any other value, including 0
     * and negative values. bindItemView keeps the taller row whenever a product's flag makes this
     * return false.
     */
    static boolean isNormalType(int suitFlag) {
        switch (suitFlag) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 9:
            case 10:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 27:
                return false;
            default:
                return true;
        }
    }

    /**
     * An empty or null price hides the view but keeps its space. Otherwise the view starts at
     * 12dip in the red price colour.
     */
    final void setPriceText(TextView textView, String price, int i, int color) {
        if (TextUtils.isEmpty(price)) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        textView.setTextColor(this.fragment.getResources().getColor(com.weltetia.app.mall.R.color.jshop_prmotion_kit_price_red));
        // A price that isValidPrice accepts is prefixed with the product_jd_price_label string,
        // sized to 14dip through SpannableStringUtils, and drawn in color.
        if (ShopUtils.isValidPrice(price)) {
            try {
                textView.setText(SpannableStringUtils.createDipSizedSpannable(this.fragment.getString(com.weltetia.app.mall.R.string.product_jd_price_label) + price, 14.0f));
                textView.setTextColor(color);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // A non-numeric price is shown as-is at 14dip in color.
        textView.setText(price);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textView.setTextColor(color);
    }

    /**
     * Each bind sets a new ProductClickListener3 that carries the product index and ware id,
     * replacing any listener the reused view had before.
     */
    final void bindProductClick(View view, long wareId, int position) {
        view.setOnClickListener(new ProductClickListener3(this, position, wareId));
    }
}
