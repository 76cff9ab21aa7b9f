/*
 * Binds a search result list in which each row shows two products side by side, with up to two
 * full-width special rows placed at configurable list positions. getCount adds rows for those
 * positions, and getView subtracts the special rows that come before a position so the backing
 * list only has to hold product pairs; special rows come from Callback2.getHeaderView. For a
 * product row, getView inflates or reuses a two-cell layout, binds the left product itself and
 * hands the right one to bindSecondProduct, which runs the same steps. Each cell is bound in a
 * fixed order: image, price, a width budget of labels, then ad, pre-sale and stock state, and the
 * later steps read visibilities set by the earlier ones. setConfig should run before the list is
 * drawn, because listWidth and sourceType decide which labels are laid out.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.TwoProduct;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页，一个Item中显示两个商品
 */
public final class ProductListAdapter extends BaseAdapter {

    /**
     * Used for resource strings and colors, and passed on to SearchViewHelper.fillLabels.
     */
    private Context context;
    /**
     * Backing rows; getView casts every non-special entry to TwoProduct. The constructor keeps the
     * caller's list reference rather than a copy, so later changes to that list appear at the next
     * getCount and getView.
     */
    private List<?> items;
    /**
     * Supplies the views for special positions; getView calls it without a null check, so
     * setCallback must run before any special row is displayed.
     */
    Callback2 callback;
    /**
     * Full list width in pixels; half of it minus 13dp is each cell's label budget. It stays 0
     * until setConfig runs, which makes that budget negative, so every width check fails and the
     * budgeted labels stay hidden.
     */
    private int listWidth;
    /**
     * Only "category", "search" and "jshop" turn on the promotion icons and the comment-count
     * block in both cells; any other value, including the initial empty string, skips that block.
     */
    private String sourceType = "";
    /**
     * When true, rows use the long item layout and load each product's longImgUrl instead of
     * imageurl.
     */
    private boolean longImageMode = false;

    /**
     * 第一特殊条目位置，设置该值为-1时不放置特殊条目
     */
    private int firstSpecialIndex = -1;

    /**
     * 第二特殊条目位置，设置该值为-1时不放置特殊条目
     */
    private int secondSpecialIndex = -1;

    /**
     * Stores the context and the list; setConfig or the setters supply everything else, and the
     * callback must be added separately.
     */
    public ProductListAdapter(Context context, ArrayList<?> itemIterms) {
        this.context = context;
        this.items = itemIterms;
    }

    /**
     * Sets every layout input at once. Changing the special indices here changes how getCount and
     * getView map positions, so the list must be redrawn to match.
     */
    public void setConfig(int listWidth, int firstSpecialIndex, int secondSpecialIndex, String sourceType, boolean longImageMode) {
        this.listWidth = listWidth;
        this.firstSpecialIndex = firstSpecialIndex;
        this.secondSpecialIndex = secondSpecialIndex;
        this.sourceType = sourceType;
        this.longImageMode = longImageMode;
    }

    @Override
    public int getCount() {
        // The first special row is added only when there are at least 5 items. The second is added
        // only when the count, already including the first extra row, reaches 11. Example: 10
        // pairs with both indices set gives 10 → 11 → 12 rows; with only the second index set, 10
        // stays 10; 4 pairs gives 4; an empty list gives 0 whatever the indices are.
        int itemCount = 0;
        if (items.size() != 0) {
            itemCount = items.size();
            if (itemCount >= 5 && firstSpecialIndex != -1) {
                itemCount += 1;
            }
            if (itemCount >= 11 && secondSpecialIndex != -1) {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // Expects a position that has already been shifted past special rows. Any position at or
        // beyond the list size returns null, and getView then skips binding. Exceptions thrown by
        // the list are swallowed and printed only when Log.D is set.
        try {
            if (position < items.size()) {
                return items.get(position);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the ID, so IDs are not stable when rows are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks special rows and type 1 product pairs, so ListView recycles the two kinds
        // separately and a convertView offered in the product branch is a row this method built.
        return isSpecialPosition(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Has to equal the number of distinct values getItemViewType returns (0 and 1).
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder2 holder;
        if (isSpecialPosition(position)) {
            // Special rows pass the raw list position, not a shifted one, and the whole view comes
            // from the callback.
            v = callback.getHeaderView(position);
        } else {
            // Turns the list position into an index into items by subtracting the special rows
            // that precede it. With first = 4 and second = 10: position 5 → 4, 9 → 8, 11 → 9, and
            // positions below 4 are unchanged.
            if (position == firstSpecialIndex || position == secondSpecialIndex) {
                // 特殊条目位置不调整
            } else if (firstSpecialIndex != -1 && secondSpecialIndex != -1) {
                if (position >= firstSpecialIndex) {
                    if (position > firstSpecialIndex && position < secondSpecialIndex) {
                        position -= 1;
                    } else if (position > secondSpecialIndex) {
                        position -= 2;
                    }
                }
            } else if (firstSpecialIndex != -1 && secondSpecialIndex == -1) {
                // With only the first index set to 4, position 6 → 5 and positions up to 3 are
                // unchanged.
                if (position > firstSpecialIndex) {
                    position -= 1;
                }
            } else if (firstSpecialIndex == -1 && secondSpecialIndex != -1) {
                // With only the second index set to 10, position 12 → 11 and positions below 10
                // are unchanged.
                if (position > secondSpecialIndex) {
                    position -= 1;
                }
            }
            // A new row is built only when there is nothing to reuse. Each ViewStub is inflated
            // once here, so a recycled row already has both cells and its holder stored in the
            // tag.
            if (convertView == null) {
                if (longImageMode) {
                    v = ImageUtil.inflate(R.layout.product_two_long_product_item, null);
                } else {
                    v = ImageUtil.inflate(R.layout.product_two_product_item, null);
                }
                holder = new ViewHolder2();
                // Each cell gets half of DPIUtil.getWidth() after 2dp is taken off. For example,
                // 1080px with 2dp = 6px gives (1080 - 6) / 2 = 537px per cell. The width is fixed
                // when the row is inflated and is not recomputed when the row is reused.
                int width = (DPIUtil.getWidth() - DPIUtil.dip2px(2f)) / 2;
                // Both stubs are looked up in the freshly inflated row; a stub missing from the
                // layout leaves that cell's holder fields null.
                ViewStub one = (ViewStub) v.findViewById(R.id.product_list_one_item_layout);
                ViewStub two = (ViewStub) v.findViewById(R.id.product_list_two_item_layout);
                if (one != null) {
                    View oneLayout = one.inflate();
                    // The layout params are edited in place and requestLayout is called so the new
                    // width takes effect.
                    ViewGroup.LayoutParams lp = oneLayout.getLayoutParams();
                    lp.width = width;
                    oneLayout.requestLayout();
                    holder.oneImage = (ImageView) oneLayout.findViewById(R.id.product_item_image);
                    holder.onePrice = (TextView) oneLayout.findViewById(R.id.product_item_jdPrice);
                    holder.oneLowestBuyView = (TextView) oneLayout.findViewById(R.id.product_item_grid_lowestBuy_icon);
                    holder.oneManjianView = (TextView) oneLayout.findViewById(R.id.product_item_grid_manjian_icon);
                    holder.oneJiangIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_jiang_icon);
                    holder.oneZengIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_zeng_icon);
                    holder.oneShanIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_shan_icon);
                    holder.oneTuanIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_tuan_icon);
                    holder.oneVipIcon = (ImageView) oneLayout.findViewById(R.id.product_item_grid_vip_icon);
                    holder.oneDouIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_dou_icon);
                    holder.oneQuanIcon = (TextView) oneLayout.findViewById(R.id.product_item_grid_quan_icon);
                    holder.oneInternationalIcon = (TextView) oneLayout.findViewById(R.id.international_goods_icon);
                    holder.oneLocView = (TextView) oneLayout.findViewById(R.id.product_item_grid_loc);
                    holder.one618Image = (ImageView) oneLayout.findViewById(R.id.product_item_618);
                    holder.oneEbookIcon = (ImageView) oneLayout.findViewById(R.id.product_item_ebook_icon);
                    holder.oneAdsGridImage = (ImageView) oneLayout.findViewById(R.id.hot_ads_grid_one);
                    holder.oneNameView = (TextView) oneLayout.findViewById(R.id.product_item_name);
                    // holder.layout is the left cell's click target; binding attaches the click
                    // and long-click listeners to it.
                    holder.layout = (RelativeLayout) oneLayout.findViewById(R.id.product_list_one_item_layout);
                    holder.oneSellerView = (TextView) oneLayout.findViewById(R.id.product_item_seller_text);
                    holder.oneRankLayout = (LinearLayout) oneLayout.findViewById(R.id.product_item_persenal_or_rank);
                    holder.oneBoughtView = (TextView) oneLayout.findViewById(R.id.product_attention_bought_img);
                    holder.oneRankView = (TextView) oneLayout.findViewById(R.id.product_item_rank);
                    holder.oneRankNameView = (TextView) oneLayout.findViewById(R.id.product_item_rank_name);
                    holder.oneHasEbookView = (TextView) oneLayout.findViewById(R.id.product_item_has_ebook);
                    holder.oneNoStockImage = (ImageView) oneLayout.findViewById(R.id.product_item_no_stock_img);
                    holder.oneNoStockText = (TextView) oneLayout.findViewById(R.id.product_item_no_stock_text);
                    holder.oneAdsTextView = (TextView) oneLayout.findViewById(R.id.product_item_ads_text);
                    holder.oneAuthor = (TextView) oneLayout.findViewById(R.id.first_product_item_author);
                    holder.onePriceKeepImage = (ImageView) oneLayout.findViewById(R.id.product_item_price_keep);
                    holder.oneCustomAttrLayout = (LinearLayout) oneLayout.findViewById(R.id.first_product_item_container);
                    holder.oneSelfView = (TextView) oneLayout.findViewById(R.id.first_isSelf);
                    holder.oneCommentCountView = (TextView) oneLayout.findViewById(R.id.first_product_item_commentNumber);
                    holder.oneGoodView = (TextView) oneLayout.findViewById(R.id.first_product_item_good);
                    holder.oneBookingView = (TextView) oneLayout.findViewById(R.id.first_product_item_booking_text);
                    holder.onePreSaleView = (TextView) oneLayout.findViewById(R.id.first_product_item_preSale_text);
                }
                if (two != null) {
                    // The right cell is wired the same way as the left. Its click target is stored
                    // as twoContainer, which bindSecondProduct hides when a row has no second
                    // product.
                    View twoView = two .inflate();
                    ViewGroup.LayoutParams lp = twoView.getLayoutParams();
                    lp.width = width;
                    twoView.requestLayout();
                    holder.twoImage = (ImageView) twoView.findViewById(R.id.product_item_image);
                    holder.twoPrice = (TextView) twoView.findViewById(R.id.product_item_jdPrice);
                    holder.twoLowestBuyView = (TextView) twoView.findViewById(R.id.product_item_grid_lowestBuy_icon);
                    holder.twoManjianView = (TextView) twoView.findViewById(R.id.product_item_grid_manjian_icon);
                    holder.twoJiangIcon = (TextView) twoView.findViewById(R.id.product_item_grid_jiang_icon);
                    holder.twoZengIcon = (TextView) twoView.findViewById(R.id.product_item_grid_zeng_icon);
                    holder.twoShanIcon = (TextView) twoView.findViewById(R.id.product_item_grid_shan_icon);
                    holder.twoTuanIcon = (TextView) twoView.findViewById(R.id.product_item_grid_tuan_icon);
                    holder.twoVipIcon = (ImageView) twoView.findViewById(R.id.product_item_grid_vip_icon);
                    holder.twoDouIcon = (TextView) twoView.findViewById(R.id.product_item_grid_dou_icon);
                    holder.twoQuanIcon = (TextView) twoView.findViewById(R.id.product_item_grid_quan_icon);
                    holder.twoInternationalIcon = (TextView) twoView.findViewById(R.id.international_goods_icon);
                    holder.twoLocView = (TextView)  twoView.findViewById(R.id.product_item_grid_loc);
                    holder.two618Image = (ImageView) twoView.findViewById(R.id.product_item_618);
                    holder.twoEbookIcon = (ImageView) twoView.findViewById(R.id.product_item_ebook_icon);
                    holder.twoAdsGridImage = (ImageView) twoView.findViewById(R.id.hot_ads_grid_one);
                    holder.twoNameView = (TextView)  twoView.findViewById(R.id.product_item_name);
                    holder.twoContainer = (RelativeLayout)  twoView.findViewById(R.id.product_list_one_item_layout);
                    holder.twoSellerView = (TextView)  twoView.findViewById(R.id.product_item_seller_text);
                    holder.twoRankLayout = (LinearLayout)  twoView.findViewById(R.id.product_item_persenal_or_rank);
                    holder.twoBoughtView = (TextView)  twoView.findViewById(R.id.product_attention_bought_img);
                    holder.twoRankView = (TextView)  twoView.findViewById(R.id.product_item_rank);
                    holder.twoRankNameView = (TextView)  twoView.findViewById(R.id.product_item_rank_name);
                    holder.twoHasEbookView = (TextView)  twoView.findViewById(R.id.product_item_has_ebook);
                    holder.twoNoStockImage = (ImageView)  twoView.findViewById(R.id.product_item_no_stock_img);
                    holder.twoNoStockText = (TextView)  twoView.findViewById(R.id.product_item_no_stock_text);
                    holder.twoAdsTextView = (TextView)  twoView.findViewById(R.id.product_item_ads_text);
                    holder.twoAuthor = (TextView)  twoView.findViewById(R.id.first_product_item_author);
                    holder.twoPriceKeepImage = (ImageView)  twoView.findViewById(R.id.product_item_price_keep);
                    holder.twoCustomAttrLayout = (LinearLayout)  twoView.findViewById(R.id.first_product_item_container);
                    holder.twoSelfView = (TextView)  twoView.findViewById(R.id.first_isSelf);
                    holder.twoCommentCountView = (TextView)  twoView.findViewById(R.id.first_product_item_commentNumber);
                    holder.twoGoodView = (TextView)  twoView.findViewById(R.id.first_product_item_good);
                    holder.twoBookingView = (TextView)  twoView.findViewById(R.id.first_product_item_booking_text);
                    holder.twoPreSaleView = (TextView)  twoView.findViewById(R.id.first_product_item_preSale_text);
                }
                // The holder travels with the row through the tag, so reuse needs no further view
                // lookups.
                v.setTag(holder);
            } else {
                v = convertView;
                // The cast holds because a convertView here always comes from the type-1 branch
                // above.
                holder = (ViewHolder2) v.getTag();
            }
            // Uses the shifted position. A null item skips all binding and returns the row as it
            // is; a non-TwoProduct entry at that index would throw ClassCastException.
            TwoProduct twoProduct = (TwoProduct) getItem(position);
            if ((twoProduct != null) && (holder != null)) {
                // A null left product skips only the left-cell binding; the right product is still
                // bound below.
                WareInfoBean product = twoProduct.getProductOne();

                if ((product != null) && (holder != null)) {
                    // Book items show an author line, set INVISIBLE rather than GONE when the
                    // author is empty so the line keeps its space, and leave the custom attribute
                    // row untouched. Other items hide the author and may show the attribute row
                    // instead.
                    if (product.isBookDisc) {
                        if (!TextUtils.isEmpty(product.author)) {
                            holder.oneAuthor.setVisibility(View.VISIBLE);
                            holder.oneAuthor.setText(product.author);
                        } else {
                            holder.oneAuthor.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.oneAuthor.setVisibility(View.GONE);
                        if (product.isShowNetContent) {
                            // customAttrList takes precedence over the single customAttr. Either
                            // way the values are copied into a new list before
                            // SearchViewHelper.fillLabels, with a width of half the list minus
                            // 13dp.
                            if (product.customAttrList != null) {
                                List<String> attrList = new ArrayList<>();
                                attrList.addAll(product.customAttrList);
                                holder.oneCustomAttrLayout.setVisibility(View.VISIBLE);
                                int width = listWidth / 2 - DPIUtil.dip2px(13f);
                                SearchViewHelper.fillLabels(context, holder.oneCustomAttrLayout, attrList, width);
                            } else if(!TextUtils.isEmpty(product.customAttr)) {
                                List<String> attrList = new ArrayList<>();
                                attrList.add(product.customAttr);
                                holder.oneCustomAttrLayout.setVisibility(View.VISIBLE);
                                int width = listWidth / 2 - DPIUtil.dip2px(13f);
                                SearchViewHelper.fillLabels(context, holder.oneCustomAttrLayout, attrList, width);
                            } else {
                                // With no attributes to show, the row is pinned at 13dp high and
                                // set INVISIBLE, so it still takes up that space in the cell.
                                ViewGroup.LayoutParams layoutParams = holder.oneCustomAttrLayout.getLayoutParams();
                                layoutParams.height = DPIUtil.dip2px(13f);
                                holder.oneCustomAttrLayout.setLayoutParams(layoutParams);
                                holder.oneCustomAttrLayout.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.oneCustomAttrLayout.setVisibility(View.GONE);
                        }
                    }
                    if (product.self) {
                        holder.oneSelfView.setVisibility(View.VISIBLE);
                    } else {
                        holder.oneSelfView.setVisibility(View.GONE);
                    }
                    // New listeners are created at every bind, so a recycled row reports the
                    // product and shifted position it currently shows.
                    holder.layout.setOnClickListener(new LeftItemClickListener(this, product, position));
                    holder.layout.setOnLongClickListener(new LeftItemLongClickListener(this, product, position, holder));
                    JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(new JDFadeInBitmapDisplayer(300));
                    // An image is requested only when the view has no drawable, no URL has been
                    // recorded, or the recorded URL differs, so rebinding the same product to a
                    // recycled row skips a reload. The URL is recorded before the request, so it
                    // reflects the last URL asked for, not one known to have loaded.
                    if (longImageMode) {
                        if (holder.oneImage.getDrawable() == null || holder.oneImageUrl == null || !holder.oneImageUrl.equals(product.longImgUrl) ) {
                            holder.oneImageUrl = product.longImgUrl;
                            JDImageUtils.displayImage(holder.oneImageUrl, holder.oneImage, options);
                        }
                    } else if (holder.oneImage.getDrawable() == null || holder.oneImageUrl == null || !holder.oneImageUrl.equals(product.imageurl)) {
                        holder.oneImageUrl = product.imageurl;
                        JDImageUtils.displayImage(holder.oneImageUrl, holder.oneImage, options);
                    }

                    CharSequence priceStr = SearchViewHelper.formatPrice(product.jdPrice,false);
                    holder.onePrice.setText(priceStr);

                    // Running width of the label line. It starts as the price width plus a 5dp
                    // gap, and each label that fits adds its own width plus 5dp.
                    int charViewWidth =SearchViewHelper.getViewWidth(holder.onePrice) + DPIUtil.dip2px(5f);// 价格宽度
                    // Label budget per cell; for example, listWidth 720px at 2px per dp gives 360
                    // - 26 = 334px.
                    int maxWidth = listWidth / 2 - DPIUtil.dip2px(13f);// 单个控件最大显示宽度

                    // The rank row is reset first and re-shown only by a branch below that fills
                    // it, so a recycled row does not keep the previous product's row.
                    SearchViewHelper.hideView(holder.oneRankLayout);
                    String priority = product.priority;
                    // A non-empty priority claims the row for the bought/followed text and hides
                    // the rank and e-book views. Codes 1 to 6 each pick one of six resource
                    // strings; any other non-empty value shows the row without setting new text.
                    if (!TextUtils.isEmpty(priority)) {
                        if ("3".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.havebought_shop));
                        } else if ("4".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.havebought_brand));
                        } else if ("5".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.haveattention_shop));
                        } else if ("6".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.haveattention_brand));
                        } else if ("1".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.havebought_product));
                        } else if ("2".equals(priority)) {
                            holder.oneBoughtView.setText(context.getResources().getString(R.string.haveattention_product));
                        }
                        SearchViewHelper.showView(holder.oneRankLayout);
                        holder.oneBoughtView.setVisibility(View.VISIBLE);
                        holder.oneRankView.setVisibility(View.GONE);
                        holder.oneRankNameView.setVisibility(View.GONE);
                        SearchViewHelper.hideView(holder.oneHasEbookView);
                    } else {
                        holder.oneBoughtView.setVisibility(View.GONE);
                        holder.oneRankView.setVisibility(View.GONE);
                        holder.oneRankNameView.setVisibility(View.GONE);
                        SearchViewHelper.hideView(holder.oneHasEbookView);
                        // Without a priority, a rank of 1, 2 or 3 after trimming shows the
                        // hot-sale label with the category name; the label text uses the untrimmed
                        // value. The e-book hint is checked only when wareRank is null, so a
                        // product whose rank falls outside 1–3 shows neither.
                        if (product.wareRank != null) {
                            String currentRank = product.wareRank.currentRank;
                            if (!TextUtils.isEmpty(currentRank) && (currentRank.trim().equals("1") || currentRank.trim().equals("2") || currentRank.trim().equals("3"))) {
                                holder.oneRankView.setText("热卖NO." + currentRank );
                                holder.oneRankNameView.setText(product.wareRank.cid3Name);
                                holder.oneRankView.setVisibility(View.VISIBLE);
                                holder.oneRankNameView.setVisibility(View.VISIBLE);
                                SearchViewHelper.showView(holder.oneRankLayout);
                            }
                        } else if (!TextUtils.isEmpty(product.ebookId)) {
                            SearchViewHelper.showView(holder.oneHasEbookView);
                            SearchViewHelper.showView(holder.oneRankLayout);
                        }
                    }
                    // INVISIBLE rather than GONE, so the price-keep slot keeps its space whether
                    // or not the flag is set.
                    if (product.priceKeep) {
                        holder.onePriceKeepImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.onePriceKeepImage.setVisibility(View.INVISIBLE);
                    }
                    // Both branches set the same name; the international flag only toggles its
                    // icon.
                    if (product.international) {
                        holder.oneInternationalIcon.setVisibility(View.VISIBLE);
                        String productName = product.getName();
                        holder.oneNameView.setText(productName);
                    } else {
                        holder.oneInternationalIcon.setVisibility(View.GONE);
                        holder.oneNameView.setText(product.getName());
                    }
                    // -1 means no usable value. An unparsable string stays -1 after the caught
                    // exception, and only values above 1 are shown. For example, " 3 " parses to 3
                    // and is shown if it fits, while "1" or "abc" hides the label.
                    int lowestBuyInt = -1;
                    if (!TextUtils.isEmpty(product.lowestBuy)) {
                        try {
                            lowestBuyInt = Integer.parseInt(product.lowestBuy.trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (lowestBuyInt > 1) {
                            holder.oneLowestBuyView.setText(context.getString(R.string.label_lowestBuy, lowestBuyInt + ""));
                            // Uses <= against the budget, as the manjian label below does; later
                            // labels use a strict <. Example: a 100px price gives a running width
                            // of 110; an 80px label needs 80 + 110 + 10 = 200 ≤ 334, so it is
                            // shown and the running width becomes 200.
                            if (SearchViewHelper.getViewWidth(holder.oneLowestBuyView) + charViewWidth + DPIUtil.dip2px(5f) <= maxWidth) {
                                SearchViewHelper.showView(holder.oneLowestBuyView);
                                charViewWidth += SearchViewHelper.getViewWidth(holder.oneLowestBuyView) + DPIUtil.dip2px(5f);
                            } else {
                                SearchViewHelper.hideView(holder.oneLowestBuyView);
                            }
                        } else {
                            SearchViewHelper.hideView(holder.oneLowestBuyView);
                        }
                    } else {
                        SearchViewHelper.hideView(holder.oneLowestBuyView);
                    }
                    // 满减文字
                    if (!TextUtils.isEmpty(product.upToSaving)) {
                        // The full saving text is tried first. If it overflows, the short manjian
                        // resource string is tried, and if that also overflows, the label is
                        // hidden. Continuing the example: with the running width at 200, a 150px
                        // text needs 360 > 334; a 40px short text needs 250 ≤ 334, so the short
                        // text is shown and the running width becomes 250.
                        SearchViewHelper.showView(holder.oneManjianView);
                        holder.oneManjianView.setText(product.upToSaving);
                        if ((SearchViewHelper.getViewWidth(holder.oneManjianView)) + charViewWidth + DPIUtil.dip2px(5f) <=
                                maxWidth) {
                            charViewWidth += SearchViewHelper.getViewWidth(holder.oneManjianView) + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneManjianView.setText(context.getString(R.string.manjian));
                            if (SearchViewHelper.getViewWidth(holder.oneManjianView) + charViewWidth + DPIUtil.dip2px(5f) <=
                                    maxWidth) {
                                charViewWidth += SearchViewHelper.getViewWidth(holder.oneManjianView) + DPIUtil.dip2px(5f);
                            } else {
                                SearchViewHelper.hideView(holder.oneManjianView);
                            }
                        }
                    } else {
                        SearchViewHelper.hideView(holder.oneManjianView);
                    }
                    // The width is measured before the flag is checked, and the label appears only
                    // with strict room to spare. From 250, a 30px label needs 250 + 30 + 10 = 290
                    // < 334, so it is shown and the running width becomes 290.
                    int locViewLength = SearchViewHelper.getViewWidth(holder.oneLocView);
                    if (product.loc && charViewWidth + locViewLength + DPIUtil.dip2px(5f) < maxWidth) {
                        holder.oneLocView.setVisibility(android.view.View.VISIBLE);
                        charViewWidth += locViewLength + DPIUtil.dip2px(5f);
                    } else {
                        holder.oneLocView.setVisibility(android.view.View.GONE);
                    }
                    // The icons and the comment block below run only for these three source types.
                    // Other types leave those views as they are.
                    if (TextUtils.equals(sourceType, "category") || TextUtils.equals(sourceType, "search") || TextUtils.equals(sourceType, "jshop")) {
                        // Jiang, zeng, tuan, dou and quan each cost a fixed 16dp instead of their
                        // measured width; vip and shan use their measured width. At 2px per dp a
                        // fixed icon costs 32 + 10 = 42px, so from 290 one more fits (332 < 334)
                        // and the next does not.
                        int iconViewWidth = DPIUtil.dip2px(16f);// 内部图标宽度
                        // 手机特价
                        if (!TextUtils.isEmpty(product.diffMobilePrice) && SearchViewHelper.getViewWidth(holder.oneVipIcon) + charViewWidth
                                + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneVipIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += SearchViewHelper.getViewWidth(holder.oneVipIcon) + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneVipIcon.setVisibility(android.view.View.GONE);
                        }
                        // promotionFlag is tested with String.contains, so each code matches
                        // anywhere in the string. For example, "15" enables both the "1" and the
                        // "5" icons, space permitting.
                        if (product.promotionFlag != null && product.promotionFlag.contains("1") && charViewWidth
                                + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneJiangIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneJiangIcon.setVisibility(android.view.View.GONE);
                        }
                        // 是否显示赠标示
                        if (product.promotionFlag != null && product.promotionFlag.contains("5") && charViewWidth +
                                iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneZengIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneZengIcon.setVisibility(android.view.View.GONE);
                        }
                        // 闪购信息
                        if (product.flashBuy && SearchViewHelper.getViewWidth(holder.oneShanIcon) +
                                charViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneShanIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += SearchViewHelper.getViewWidth(holder.oneShanIcon) + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneShanIcon.setVisibility(android.view.View.GONE);
                        }
                        // 团购信息
                        if (product.groupBuyFlag && charViewWidth + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneTuanIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneTuanIcon.setVisibility(android.view.View.GONE);
                        }
                        // 京豆标示
                        if (product.promotionFlag != null && product.promotionFlag.contains("4") && charViewWidth
                                + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            holder.oneDouIcon.setVisibility(android.view.View.VISIBLE);
                            charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                        } else {
                            holder.oneDouIcon.setVisibility(android.view.View.GONE);
                        }
                        // 是否显示优惠券
                        if (product.promotionFlag != null && product.promotionFlag.contains("3") && charViewWidth +
                                iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                            // Quan is checked last and adds nothing to the running width, since
                            // nothing after it is measured.
                            holder.oneQuanIcon.setVisibility(android.view.View.VISIBLE);
                        } else {
                            holder.oneQuanIcon.setVisibility(android.view.View.GONE);
                        }
                        // An empty good value shows the no-comment text alone. Otherwise the count
                        // text always shows and the good-rate view is added only when there are
                        // comments and room for it.
                        Integer totalCount = product.totalCount;
                        String good = product.good;
                        if (TextUtils.isEmpty(good)) {
                            holder.oneCommentCountView.setVisibility(android.view.View.VISIBLE);
                            holder.oneCommentCountView.setText(context.getString(R.string.product_list_no_comment));
                            holder.oneGoodView.setVisibility(android.view.View.GONE);
                        } else {
                            holder.oneCommentCountView.setVisibility(android.view.View.VISIBLE);
                            // A null or zero totalCount is treated as having no comments, even
                            // when good has a value.
                            if (totalCount == null || totalCount.intValue() == 0) {
                                holder.oneGoodView.setVisibility(android.view.View.GONE);
                                holder.oneCommentCountView.setText(context.getString(R.string.product_list_no_comment));
                            } else {
                                holder.oneGoodView.setVisibility(android.view.View.VISIBLE);
                                holder.oneCommentCountView.setText(context.getString(R.string.productlist_comment_count_search, String.valueOf(totalCount)));
                                holder.oneGoodView.setText(good + context.getString(R.string.productlist_good));
                                // && binds tighter than ||, so this reads as (self and self + good
                                // + count + 12dp over budget) or (not self and good + count + 9dp
                                // over budget). Only the good-rate view is dropped; the count
                                // stays visible.
                                if (product.self && SearchViewHelper.getViewWidth(holder.oneSelfView) + SearchViewHelper.getViewWidth(holder
                                        .oneGoodView) + SearchViewHelper.getViewWidth(holder.oneCommentCountView) +
                                        DPIUtil.dip2px(12f) > maxWidth || !product.self && SearchViewHelper.getViewWidth
                                        (holder.oneGoodView) + SearchViewHelper.getViewWidth(holder.oneCommentCountView) +
                                        DPIUtil.dip2px(9f) > maxWidth) {
                                    holder.oneGoodView.setVisibility(android.view.View.GONE);
                                }
                            }
                        }
                    }

                    // Only book items touch the seller line. It needs both the multi-supplier flag
                    // and non-empty text, and clicking it goes to a WareClickListener for this
                    // product.
                    if (product.isBookDisc) {
                        WareInfoBean.MultiSuppliersBean multiSuppliersBean = product.multiSuppliers;
                        boolean isMultiSupply = multiSuppliersBean != null ? multiSuppliersBean.isMultiFlag() : false;
                        if (isMultiSupply && !TextUtils.isEmpty(multiSuppliersBean.getText())) {
                            holder.oneSellerView.setVisibility(View.VISIBLE);
                            holder.oneSellerView.setText(multiSuppliersBean.getText());
                            holder.oneSellerView.setOnClickListener(new WareClickListener(this, product));
                        } else if (holder.oneSellerView.getVisibility() != View.GONE) {
                            holder.oneSellerView.setVisibility(View.GONE);
                        }
                    }
                    // A non-empty stockState hides the one618 image and the ad text but leaves the
                    // ad grid image as it was. Otherwise, a non-empty targetUrl shows the grid
                    // image when flow_order is 1 and the shifted position is below 5, and the ad
                    // text in every other case.
                    if ((product != null) && (holder != null)) {
                        // hasHaveInStock is true whenever stockState is non-empty; the stock block
                        // below uses the same test to grey out the cell.
                        boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                        if (hasHaveInStock) {
                            holder.one618Image.setVisibility(View.GONE);
                            holder.oneAdsTextView.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(product.targetUrl)) {
                                if (product.flow_order == 1) {
                                    if (position < 5) {
                                        holder.oneAdsTextView.setVisibility(View.GONE);
                                        holder.oneAdsGridImage.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.oneAdsTextView.setVisibility(View.VISIBLE);
                                        holder.oneAdsGridImage.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.oneAdsTextView.setVisibility(View.VISIBLE);
                                    holder.oneAdsGridImage.setVisibility(View.GONE);
                                }
                            } else {
                                holder.oneAdsTextView.setVisibility(View.GONE);
                                holder.oneAdsGridImage.setVisibility(View.GONE);
                            }
                        }
                    }

                    // 预售标签
                    if ((holder.oneAdsTextView != null) && holder.oneAdsTextView.getVisibility() != View.VISIBLE) {
                        // This branch runs only while the ad text is hidden; the else below hides
                        // both tags on ad cells. Pre-sale outranks panic buying, which outranks
                        // booking.
                        if (product.preSale) {
                            SearchViewHelper.showView(holder.onePreSaleView);
                            SearchViewHelper.hideView(holder.oneBookingView);
                        } else {
                            SearchViewHelper.hideView(holder.onePreSaleView);
                            if (product.onPanicBuying) {
                                SearchViewHelper.showView(holder.oneBookingView);
                                holder.oneBookingView.setText(context.getResources().getString(R.string.product_list_panicBuying));
                            } else if (product.isBooking) {
                                SearchViewHelper.showView(holder.oneBookingView);
                                holder.oneBookingView.setText(context.getResources().getString(R.string.product_list_isbooking));
                            } else {
                                holder.oneBookingView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        SearchViewHelper.hideView(holder.oneBookingView);
                        SearchViewHelper.hideView(holder.onePreSaleView);
                    }
                    // Must run after the tag block because it reads the booking and pre-sale
                    // visibilities just set: a cell with non-empty stockState is greyed out only
                    // when neither tag is visible.
                    if ((product != null) && (holder != null)) {
                        boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                        int quality = product.stockQuantity;
                        if (hasHaveInStock && (holder.oneBookingView != null) && holder.oneBookingView.getVisibility() !=
                                View.VISIBLE && ((holder.onePreSaleView != null && holder.onePreSaleView.getVisibility
                                () != View.VISIBLE))) {
                            // The no-stock image replaces the remaining-stock text, and most views
                            // are dimmed to half alpha with grey text.
                            holder.oneNoStockText.setVisibility(View.INVISIBLE);
                            holder.oneNoStockImage.setVisibility(View.VISIBLE);
                            // View.setAlpha exists from API 11, so older devices skip the dimming
                            // and only get the visibility changes.
                            if (Build.VERSION.SDK_INT >= 11) {
                                holder.oneImage.setAlpha(0.5f);
                                holder.onePrice.setTextColor(context.getResources().getColor(R.color.pd_gray));
                                holder.oneZengIcon.setAlpha(0.5f);
                                holder.oneShanIcon.setAlpha(0.5f);
                                holder.oneTuanIcon.setAlpha(0.5f);
                                holder.oneJiangIcon.setAlpha(0.5f);
                                holder.oneVipIcon.setAlpha(0.5f);
                                holder.oneDouIcon.setAlpha(0.5f);
                                holder.oneQuanIcon.setAlpha(0.5f);
                                holder.oneInternationalIcon.setAlpha(0.5f);
                                holder.oneLocView.setAlpha(0.5f);
                                holder.oneRankView.setAlpha(0.5f);
                                holder.oneRankNameView.setAlpha(0.5f);
                                holder.oneHasEbookView.setAlpha(0.5f);
                                holder.one618Image.setAlpha(0.5f);
                                holder.oneEbookIcon.setAlpha(0.5f);
                                holder.oneNameView.setTextColor(context.getResources().getColor(R.color.pd_gray));
                                holder.oneBoughtView.setAlpha(0.5f);
                                holder.onePriceKeepImage.setAlpha(0.5f);
                                if (null != holder.oneSellerView) {
                                    holder.oneSellerView.setTextColor(context.getResources().getColor(R.color.pd_gray));
                                }
                                holder.oneCustomAttrLayout.setAlpha(0.5f);
                                holder.oneSelfView.setAlpha(0.5f);
                                holder.oneGoodView.setAlpha(0.5f);
                                holder.oneCommentCountView.setAlpha(0.5f);
                                holder.oneManjianView.setAlpha(0.5f);
                                holder.oneLowestBuyView.setAlpha(0.5f);
                            }
                        } else {
                            holder.oneNoStockImage.setVisibility(View.INVISIBLE);
                            // The remaining-stock text gives way to any visible ad, booking or
                            // pre-sale tag. Otherwise a positive stockQuantity shows it, e.g. 3
                            // gives "仅剩3件"; zero or less leaves it INVISIBLE.
                            if (((holder.oneAdsTextView != null) && holder.oneAdsTextView.getVisibility() == View.VISIBLE) || ((holder
                                    .oneBookingView != null) && holder.oneBookingView.getVisibility() == View
                                    .VISIBLE) || ((holder.onePreSaleView != null) && holder.onePreSaleView.getVisibility
                                    () == View.VISIBLE)) {
                                holder.oneNoStockText.setVisibility(View.GONE);
                            } else if (quality > 0) {
                                holder.oneNoStockText.setVisibility(View.VISIBLE);
                                holder.oneNoStockText.setText("仅剩" + quality + "件");
                            } else {
                                holder.oneNoStockText.setVisibility(View.INVISIBLE);
                            }

                            // Full alpha and the normal colors are restored here because a
                            // recycled row may still be dimmed from a previous product.
                            if (Build.VERSION.SDK_INT >= 11) {
                                holder.oneImage.setAlpha(1.0f);
                                holder.onePrice.setTextColor(context.getResources().getColor(R.color.c_F15353));
                                holder.oneZengIcon.setAlpha(1.0f);
                                holder.oneShanIcon.setAlpha(1.0f);
                                holder.oneTuanIcon.setAlpha(1.0f);
                                holder.oneJiangIcon.setAlpha(1.0f);
                                holder.oneVipIcon.setAlpha(1.0f);
                                holder.oneDouIcon.setAlpha(1.0f);
                                holder.oneQuanIcon.setAlpha(1.0f);
                                holder.oneInternationalIcon.setAlpha(1.0f);
                                holder.oneLocView.setAlpha(1.0f);
                                holder.oneRankView.setAlpha(1.0f);
                                holder.oneRankNameView.setAlpha(1.0f);
                                holder.oneHasEbookView.setAlpha(1.0f);
                                holder.one618Image.setAlpha(1.0f);
                                holder.oneEbookIcon.setAlpha(1.0f);
                                holder.oneNameView.setTextColor(context.getResources().getColor(R.color.c_252525));
                                holder.oneBoughtView.setAlpha(1.0f);
                                if (null != holder.oneSellerView) {
                                    holder.oneSellerView.setTextColor(context.getResources().getColor(R.color.c_666666));
                                }
                                holder.oneCustomAttrLayout.setAlpha(1.0f);
                                holder.oneSelfView.setAlpha(1.0f);
                                holder.oneGoodView.setAlpha(1.0f);
                                holder.oneCommentCountView.setAlpha(1.0f);
                                holder.oneManjianView.setAlpha(1.0f);
                                holder.onePriceKeepImage.setAlpha(1.0f);
                                holder.oneBookingView.setAlpha(1.0f);
                                holder.oneLowestBuyView.setAlpha(1.0f);
                            }
                        }
                    }
                    // Reads the ad-text visibility decided above, so the promotion icon is shown
                    // only while the ad text is hidden and only for a non-empty promotionIconUrl.
                    // A non-empty stockState hides both again.
                    if ((product != null) && (holder != null)) {
                        boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                        if (hasHaveInStock) {
                            holder.one618Image.setVisibility(View.GONE);
                            holder.oneAdsTextView.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(product.promotionIconUrl) && holder.oneAdsTextView != null && holder
                                    .oneAdsTextView.getVisibility() != View.VISIBLE) {
                                // 活动图标的显示
                                holder.one618Image.setVisibility(View.VISIBLE);
                                JDImageUtils.displayImage(product.promotionIconUrl, holder.one618Image);
                            } else {
                                holder.one618Image.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The right product gets the same shifted position; a null second product hides
                // the right cell.
                bindSecondProduct(twoProduct.getProductTwo(), holder, position);
            }
        }
        return v;
    }

    /**
     * A position is special only when it equals an index that is not -1; negative positions never
     * are. getView checks this first, so its position adjustment only handles product rows.
     */
    private boolean isSpecialPosition(int position) {
        return position >= 0 && ((firstSpecialIndex != -1 && position == firstSpecialIndex) || (secondSpecialIndex != -1 && position == secondSpecialIndex));
    }


    /**
     * Binds the right cell with the same rules and step order as the left-cell code in getView, so
     * a rule change on one side needs the same change on the other. position is the
     * already-shifted index, used for the listeners and the ad check.
     */
    private void bindSecondProduct(WareInfoBean product, ViewHolder2 holder, int position) {
        // A missing second product hides the whole right cell, which happens when the last pair
        // holds only one product.
        if (product == null) {
            holder.twoContainer.setVisibility(View.GONE);
        } else {
            // The cell is made visible again because a recycled row may have had it hidden for a
            // single-product pair.
            if (holder.twoContainer.getVisibility() != View.VISIBLE) {
                holder.twoContainer.setVisibility(View.VISIBLE);
            }
            if (product.isBookDisc) {
                if (!TextUtils.isEmpty(product.author)) {
                    holder.twoAuthor.setVisibility(View.VISIBLE);
                    holder.twoAuthor.setText(product.author);
                } else {
                    holder.twoAuthor.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.twoAuthor.setVisibility(View.GONE);
                // Same attribute rules as the left cell: the list takes precedence over the single
                // value, and an empty case pins the row at 13dp and sets it INVISIBLE.
                if (product.isShowNetContent) {
                    if (product.customAttrList != null) {
                        holder.twoCustomAttrLayout.setVisibility(View.VISIBLE);
                        List<String> attrList = new ArrayList<>();
                        attrList.addAll(product.customAttrList);

                        int width = listWidth / 2 - DPIUtil.dip2px(13f);
                        SearchViewHelper.fillLabels(context, holder.twoCustomAttrLayout, attrList, width);
                    } else if(!TextUtils.isEmpty(product.customAttr)) {
                        holder.twoCustomAttrLayout.setVisibility(View.VISIBLE);
                        List<String> attrList = new ArrayList<>();
                        attrList.add(product.customAttr);

                        int width = listWidth / 2 - DPIUtil.dip2px(13f);
                        SearchViewHelper.fillLabels(context, holder.twoCustomAttrLayout, attrList, width);
                    } else {
                        ViewGroup.LayoutParams layoutParams = holder.twoCustomAttrLayout.getLayoutParams();
                        layoutParams.height = DPIUtil.dip2px(13f);
                        holder.twoCustomAttrLayout.setLayoutParams(layoutParams);
                        holder.twoCustomAttrLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.twoCustomAttrLayout.setVisibility(View.GONE);
                }
            }
            if (product.self) {
                holder.twoSelfView.setVisibility(View.VISIBLE);
            } else {
                holder.twoSelfView.setVisibility(View.GONE);
            }
            // New listeners at every bind keep a recycled row reporting the product and position
            // it currently shows.
            holder.twoContainer.setOnClickListener(new RightItemClickListener(this, product, position));
            holder.twoContainer.setOnLongClickListener(new RightItemLongClickListener(this, product, position, holder));
            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(new JDFadeInBitmapDisplayer(300));
            // The image is reloaded only when the drawable is missing or the recorded URL is
            // absent or different; the URL is recorded before the request is made.
            if (longImageMode) {
                if (holder.twoImage.getDrawable() == null || holder.twoImageUrl == null || !holder.twoImageUrl.equals(product.longImgUrl)) {
                    holder.twoImageUrl = product.longImgUrl;
                    JDImageUtils.displayImage(holder.twoImageUrl, holder.twoImage, options);
                }
            } else {
                if (holder.twoImage.getDrawable() == null || holder.twoImageUrl == null || !holder.twoImageUrl.equals(product.imageurl)) {
                    holder.twoImageUrl = product.imageurl;
                    JDImageUtils.displayImage(holder.twoImageUrl, holder.twoImage, options);
                }
            }


            CharSequence priceStr = SearchViewHelper.formatPrice(product.jdPrice,false);
            holder.twoPrice.setText(priceStr);

            // Running label width for the right cell, starting from the price width plus 5dp.
            int charViewWidth = SearchViewHelper.getViewWidth(holder.twoPrice) + DPIUtil.dip2px(5f);// 价格宽度
            // Same budget as the left cell, because both cells share listWidth.
            int maxWidth = listWidth / 2 - DPIUtil.dip2px(13f);// 单个控件最大显示宽度

            // The rank row is reset so a recycled row does not keep the previous product's
            // content.
            SearchViewHelper.hideView(holder.twoRankLayout);
            String priority = product.priority;
            // A non-empty priority shows the bought/followed text for codes 1 to 6 and hides rank
            // and e-book; other non-empty values show the row without new text.
            if (!TextUtils.isEmpty(priority)) {
                if ("3".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.havebought_shop));
                } else if ("4".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.havebought_brand));
                } else if ("5".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.haveattention_shop));
                } else if ("6".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.haveattention_brand));
                } else if ("1".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.havebought_product));
                } else if ("2".equals(priority)) {
                    holder.twoBoughtView.setText(context.getResources().getString(R.string.haveattention_product));
                }
                SearchViewHelper.showView(holder.twoRankLayout);
                holder.twoBoughtView.setVisibility(View.VISIBLE);
                holder.twoRankView.setVisibility(View.GONE);
                holder.twoRankNameView.setVisibility(View.GONE);
                SearchViewHelper.hideView(holder.twoHasEbookView);
            } else {
                holder.twoBoughtView.setVisibility(View.GONE);
                holder.twoRankView.setVisibility(View.GONE);
                holder.twoRankNameView.setVisibility(View.GONE);
                SearchViewHelper.hideView(holder.twoHasEbookView);
                // Ranks 1, 2 and 3 after trimming show the hot-sale label; the e-book hint applies
                // only when wareRank is null.
                if (product.wareRank != null) {
                    String currentRank = product.wareRank.currentRank;
                    if (!TextUtils.isEmpty(currentRank) && (currentRank.trim().equals("1") || currentRank.trim().equals
                            ("2")|| currentRank.trim().equals("3"))) {
                        holder.twoRankView.setText("热卖NO." + currentRank );
                        holder.twoRankNameView.setText(product.wareRank.cid3Name);
                        SearchViewHelper.showView(holder.twoRankLayout);
                        holder.twoRankView.setVisibility(View.VISIBLE);
                        holder.twoRankNameView.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(product.ebookId)) {
                    SearchViewHelper.showView(holder.twoHasEbookView);
                    SearchViewHelper.showView(holder.twoRankLayout);
                }
            }
            if (product.priceKeep) {
                holder.twoPriceKeepImage.setVisibility(View.VISIBLE);
            } else {
                holder.twoPriceKeepImage.setVisibility(View.INVISIBLE);
            }

            if (product.international) {
                holder.twoInternationalIcon.setVisibility(View.VISIBLE);
                String productName = product.getName();
                holder.twoNameView.setText(productName);
            } else {
                holder.twoInternationalIcon.setVisibility(View.GONE);
                holder.twoNameView.setText(product.getName());
            }
            // -1 stays when the value is unparsable, and only counts above 1 produce the
            // lowest-buy label.
            int lowestBuyInt = -1;
            if (!TextUtils.isEmpty(product.lowestBuy)) {
                try {
                    lowestBuyInt = Integer.parseInt(product.lowestBuy.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (lowestBuyInt > 1) {
                    holder.twoLowestBuyView.setText(context.getString(R.string.label_lowestBuy, lowestBuyInt + ""));
                    if (SearchViewHelper.getViewWidth(holder.twoLowestBuyView) + charViewWidth + DPIUtil.dip2px(5f) <=
                            maxWidth) {
                        SearchViewHelper.showView(holder.twoLowestBuyView);
                        charViewWidth += SearchViewHelper.getViewWidth(holder.twoLowestBuyView) + DPIUtil.dip2px(5f);
                    } else {
                        SearchViewHelper.hideView(holder.twoLowestBuyView);
                    }
                } else {
                    SearchViewHelper.hideView(holder.twoLowestBuyView);
                }
            } else {
                SearchViewHelper.hideView(holder.twoLowestBuyView);
            }
            // 满减文字
            if (!TextUtils.isEmpty(product.upToSaving)) {
                // The full saving text is tried, then the short manjian string, and the label is
                // hidden if neither fits the remaining budget.
                SearchViewHelper.showView(holder.twoManjianView);
                holder.twoManjianView.setText(product.upToSaving);
                if (SearchViewHelper.getViewWidth(holder.twoManjianView) + charViewWidth + DPIUtil.dip2px(5f) <=
                        maxWidth) {
                    charViewWidth += SearchViewHelper.getViewWidth(holder.twoManjianView) + DPIUtil.dip2px(5f);
                } else {
                    holder.twoManjianView.setText(context.getString(R.string.manjian));
                    if (SearchViewHelper.getViewWidth(holder.twoManjianView) + charViewWidth + DPIUtil.dip2px(5f) <=
                            maxWidth) {
                        charViewWidth += SearchViewHelper.getViewWidth(holder.twoManjianView) + DPIUtil.dip2px(5f);
                    } else {
                        SearchViewHelper.hideView(holder.twoManjianView);
                    }
                }
            } else {
                SearchViewHelper.hideView(holder.twoManjianView);
            }
            int locViewLength = SearchViewHelper.getViewWidth(holder.twoLocView);
            // The location label needs strict room: running + label + 5dp must stay below the
            // budget.
            if (product.loc && charViewWidth + locViewLength + DPIUtil.dip2px(5f) < maxWidth) {
                holder.twoLocView.setVisibility(android.view.View.VISIBLE);
                charViewWidth += locViewLength + DPIUtil.dip2px(5f);
            } else {
                holder.twoLocView.setVisibility(android.view.View.GONE);
            }
            // Only the three listed source types run the icon and comment checks for the right
            // cell.
            if (TextUtils.equals(sourceType, "category") || TextUtils.equals(sourceType, "search") || TextUtils.equals(sourceType, "jshop")) {
                // Fixed-cost icons are charged 16dp plus the 5dp gap; vip and shan use their
                // measured widths instead.
                int iconViewWidth = DPIUtil.dip2px(16f);// 内部图标宽度
                // 手机特价
                if (!TextUtils.isEmpty(product.diffMobilePrice) && SearchViewHelper.getViewWidth(holder.twoVipIcon) + charViewWidth
                        + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoVipIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += SearchViewHelper.getViewWidth(holder.twoVipIcon) + DPIUtil.dip2px(5f);
                } else {
                    holder.twoVipIcon.setVisibility(android.view.View.GONE);
                }
                if (product.promotionFlag != null && product.promotionFlag.contains("1") && charViewWidth
                        + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoJiangIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                } else {
                    holder.twoJiangIcon.setVisibility(android.view.View.GONE);
                }
                // 是否显示赠标示
                if (product.promotionFlag != null && product.promotionFlag.contains("5") && charViewWidth +
                        iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoZengIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                } else {
                    holder.twoZengIcon.setVisibility(android.view.View.GONE);
                }
                // 闪购信息
                if (product.flashBuy && SearchViewHelper.getViewWidth(holder.twoShanIcon) +
                        charViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoShanIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += SearchViewHelper.getViewWidth(holder.twoShanIcon) + DPIUtil.dip2px(5f);
                } else {
                    holder.twoShanIcon.setVisibility(android.view.View.GONE);
                }
                // 团购信息
                if (product.groupBuyFlag && charViewWidth + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoTuanIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                } else {
                    holder.twoTuanIcon.setVisibility(android.view.View.GONE);
                }
                // 京豆标示
                if (product.promotionFlag != null && product.promotionFlag.contains("4") && charViewWidth
                        + iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    holder.twoDouIcon.setVisibility(android.view.View.VISIBLE);
                    charViewWidth += iconViewWidth + DPIUtil.dip2px(5f);
                } else {
                    holder.twoDouIcon.setVisibility(android.view.View.GONE);
                }
                // 是否显示优惠券
                if (product.promotionFlag != null && product.promotionFlag.contains("3") && charViewWidth +
                        iconViewWidth + DPIUtil.dip2px(5f) < maxWidth) {
                    // Quan is the last check and does not add to the running width.
                    holder.twoQuanIcon.setVisibility(android.view.View.VISIBLE);
                } else {
                    holder.twoQuanIcon.setVisibility(android.view.View.GONE);
                }
                Integer totalCount = product.totalCount;
                String good = product.good;
                if (TextUtils.isEmpty(good)) {
                    holder.twoCommentCountView.setVisibility(android.view.View.VISIBLE);
                    holder.twoCommentCountView.setText(context.getString(R.string.product_list_no_comment));
                    holder.twoGoodView.setVisibility(android.view.View.GONE);
                } else {
                    holder.twoCommentCountView.setVisibility(android.view.View.VISIBLE);
                    // A null or zero totalCount shows the no-comment text and hides the good-rate
                    // view.
                    if (totalCount == null || totalCount.intValue() == 0) {
                        holder.twoGoodView.setVisibility(android.view.View.GONE);
                        holder.twoCommentCountView.setText(context.getString(R.string.product_list_no_comment));
                    } else {
                        holder.twoGoodView.setVisibility(android.view.View.VISIBLE);
                        holder.twoCommentCountView.setText(context.getString(R.string.productlist_comment_count_search,
                                String.valueOf(totalCount)));
                        holder.twoGoodView.setText(good + context.getString(R.string.productlist_good));
                        // Parsed as (self and self + good + count + 12dp over budget) or (not self
                        // and good + count + 9dp over budget); only the good-rate view is hidden.
                        if (product.self && SearchViewHelper.getViewWidth(holder.twoSelfView) + SearchViewHelper
                                .getViewWidth(holder.twoGoodView) + SearchViewHelper.getViewWidth(holder
                                .twoCommentCountView) + DPIUtil.dip2px(12f) > maxWidth || !product.self && SearchViewHelper.getViewWidth(holder.twoGoodView) + SearchViewHelper.getViewWidth(holder.twoCommentCountView) +
                                DPIUtil.dip2px(9f) > maxWidth) {
                            holder.twoGoodView.setVisibility(android.view.View.GONE);
                        }
                    }
                }
            }
            if (product.isBookDisc) {
                WareInfoBean.MultiSuppliersBean multiSuppliersBean = product.multiSuppliers;
                boolean isMultiSupply = multiSuppliersBean != null ? multiSuppliersBean.isMultiFlag() : false;
                // As in the left cell, the line needs both the multi-supplier flag and non-empty
                // text.
                if (isMultiSupply && !TextUtils.isEmpty(multiSuppliersBean.getText())) {
                    holder.twoSellerView.setVisibility(View.VISIBLE);
                    holder.twoSellerView.setText(multiSuppliersBean.getText());
                    holder.twoSellerView.setOnClickListener(new WareTagClickListener(this, product));
                } else if (holder.twoSellerView.getVisibility() != View.GONE) {
                    holder.twoSellerView.setVisibility(View.GONE);
                }
            }
            // A non-empty stockState hides the two618 image and the ad text. Otherwise an ad shows
            // the grid image for flow_order 1 below position 5, and the text otherwise.
            if ((product != null) && (holder != null)) {
                boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                if (hasHaveInStock) {
                    holder.two618Image.setVisibility(View.GONE);
                    holder.twoAdsTextView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(product.targetUrl)) {
                        if (product.flow_order == 1) {
                            if (position < 5) {
                                holder.twoAdsTextView.setVisibility(View.GONE);
                                holder.twoAdsGridImage.setVisibility(View.VISIBLE);
                            } else {
                                holder.twoAdsTextView.setVisibility(View.VISIBLE);
                                holder.twoAdsGridImage.setVisibility(View.GONE);
                            }
                        } else {
                            holder.twoAdsTextView.setVisibility(View.VISIBLE);
                            holder.twoAdsGridImage.setVisibility(View.GONE);
                        }
                    } else {
                        holder.twoAdsTextView.setVisibility(View.GONE);
                        holder.twoAdsGridImage.setVisibility(View.GONE);
                    }
                }
            }
            // 预售标签
            if ((holder.twoAdsTextView != null) && holder.twoAdsTextView.getVisibility() != View.VISIBLE) {
                // Reached only while the ad text is hidden; pre-sale outranks panic buying, which
                // outranks booking.
                if (product.preSale) {
                    SearchViewHelper.showView(holder.twoPreSaleView);
                    SearchViewHelper.hideView(holder.twoBookingView);
                } else {
                    SearchViewHelper.hideView(holder.twoPreSaleView);
                    if (product.onPanicBuying) {
                        SearchViewHelper.showView(holder.twoBookingView);
                        holder.twoBookingView.setText(context.getResources().getString(R.string.product_list_panicBuying));
                    } else if (product.isBooking) {
                        SearchViewHelper.showView(holder.twoBookingView);
                        holder.twoBookingView.setText(context.getResources().getString(R.string.product_list_isbooking));
                    } else {
                        SearchViewHelper.hideView(holder.twoBookingView);
                    }
                }
            } else {
                SearchViewHelper.hideView(holder.twoBookingView);
                SearchViewHelper.hideView(holder.twoPreSaleView);
            }

            // Reads the tag visibilities set above: a non-empty stockState dims the cell only when
            // neither booking nor pre-sale is visible.
            if ((product != null) && (holder != null)) {
                boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                int quality = product.stockQuantity;
                if (hasHaveInStock && (holder.twoBookingView != null) && holder.twoBookingView.getVisibility() != View
                        .VISIBLE && ((holder.twoPreSaleView != null && holder.twoPreSaleView.getVisibility() != View
                        .VISIBLE))) {
                    holder.twoNoStockText.setVisibility(View.INVISIBLE);
                    holder.twoNoStockImage.setVisibility(View.VISIBLE);
                    // Dimming needs View.setAlpha, which is available from API 11.
                    if (Build.VERSION.SDK_INT >= 11) {
                        holder.twoImage.setAlpha(0.5f);
                        holder.twoPrice.setTextColor(context.getResources().getColor(R.color.pd_gray));
                        holder.twoZengIcon.setAlpha(0.5f);
                        holder.twoShanIcon.setAlpha(0.5f);
                        holder.twoTuanIcon.setAlpha(0.5f);
                        holder.twoJiangIcon.setAlpha(0.5f);
                        holder.twoVipIcon.setAlpha(0.5f);
                        holder.twoDouIcon.setAlpha(0.5f);
                        holder.twoQuanIcon.setAlpha(0.5f);
                        holder.twoInternationalIcon.setAlpha(0.5f);
                        holder.twoLocView.setAlpha(0.5f);
                        holder.twoRankView.setAlpha(0.5f);
                        holder.twoRankNameView.setAlpha(0.5f);
                        holder.twoHasEbookView.setAlpha(0.5f);
                        holder.two618Image.setAlpha(0.5f);
                        holder.twoEbookIcon.setAlpha(0.5f);
                        holder.twoNameView.setTextColor(context.getResources().getColor(R.color.pd_gray));
                        holder.twoSellerView.setTextColor(context.getResources().getColor(R.color.pd_gray));
                        holder.twoBoughtView.setAlpha(0.5f);
                        holder.twoPriceKeepImage.setAlpha(0.5f);
                        holder.twoCustomAttrLayout.setAlpha(0.5f);
                        holder.twoSelfView.setAlpha(0.5f);
                        holder.twoGoodView.setAlpha(0.5f);
                        holder.twoCommentCountView.setAlpha(0.5f);
                        holder.twoManjianView.setAlpha(0.5f);
                        holder.twoLowestBuyView.setAlpha(0.5f);
                    }
                } else {
                    holder.twoNoStockImage.setVisibility(View.INVISIBLE);
                    // The remaining-stock text yields to a visible ad, booking or pre-sale tag;
                    // otherwise it shows "仅剩N件" for N > 0 and stays INVISIBLE for zero or less.
                    if (((holder.twoAdsTextView != null) && holder.twoAdsTextView.getVisibility() == View.VISIBLE) || ((holder
                            .twoBookingView != null) && holder.twoBookingView.getVisibility() == View
                            .VISIBLE) || ((holder.twoPreSaleView != null) && holder.twoPreSaleView.getVisibility() ==
                            View.VISIBLE)) {
                        holder.twoNoStockText.setVisibility(View.GONE);
                    } else if (quality > 0) {
                        holder.twoNoStockText.setVisibility(View.VISIBLE);
                        holder.twoNoStockText.setText("仅剩" + quality + "件");
                    } else {
                        holder.twoNoStockText.setVisibility(View.INVISIBLE);
                    }

                    // Restores full alpha and the normal colors, since the recycled row may have
                    // been dimmed earlier.
                    if (Build.VERSION.SDK_INT >= 11) {
                        holder.twoImage.setAlpha(1.0f);
                        holder.twoPrice.setTextColor(context.getResources().getColor(R.color.c_F15353));
                        holder.twoZengIcon.setAlpha(1.0f);
                        holder.twoShanIcon.setAlpha(1.0f);
                        holder.twoTuanIcon.setAlpha(1.0f);
                        holder.twoJiangIcon.setAlpha(1.0f);
                        holder.twoVipIcon.setAlpha(1.0f);
                        holder.twoDouIcon.setAlpha(1.0f);
                        holder.twoQuanIcon.setAlpha(1.0f);
                        holder.twoInternationalIcon.setAlpha(1.0f);
                        holder.twoLocView.setAlpha(1.0f);
                        holder.twoRankView.setAlpha(1.0f);
                        holder.twoRankNameView.setAlpha(1.0f);
                        holder.twoHasEbookView.setAlpha(1.0f);
                        holder.two618Image.setAlpha(1.0f);
                        holder.twoEbookIcon.setAlpha(1.0f);
                        holder.twoNameView.setTextColor(context.getResources().getColor(R.color.c_252525));
                        holder.twoSellerView.setTextColor(context.getResources().getColor(R.color.c_666666));
                        holder.twoBoughtView.setAlpha(1.0f);
                        holder.twoCustomAttrLayout.setAlpha(1.0f);
                        holder.twoSelfView.setAlpha(1.0f);
                        holder.twoGoodView.setAlpha(1.0f);
                        holder.twoCommentCountView.setAlpha(1.0f);
                        holder.twoManjianView.setAlpha(1.0f);
                        holder.twoPriceKeepImage.setAlpha(1.0f);
                        holder.twoBookingView.setAlpha(1.0f);
                        holder.twoLowestBuyView.setAlpha(1.0f);
                    }
                }
            }
            // The promotion icon shows only with an empty stockState, a non-empty promotionIconUrl
            // and hidden ad text.
            if ((product != null) && (holder != null)) {
                boolean hasHaveInStock = (TextUtils.isEmpty(product.stockState) ? false : true);
                if (hasHaveInStock) {
                    holder.two618Image.setVisibility(View.GONE);
                    holder.twoAdsTextView.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(product.promotionIconUrl) && holder.twoAdsTextView != null && holder
                            .twoAdsTextView.getVisibility() != View.VISIBLE) {
                        // 活动图标的显示
                        holder.two618Image.setVisibility(View.VISIBLE);
                        JDImageUtils.displayImage(product.promotionIconUrl, holder.two618Image);
                    } else {
                        holder.two618Image.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Needed before any special row is drawn, since getView calls getHeaderView on this reference.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Holds the views of both cells of a product row so a recycled row is rebound without lookups.
     * one* fields belong to the left cell and two* to the right; layout is the left cell's click
     * target.
     */
    static final class ViewHolder2 {
        ImageView oneImage;
        TextView onePrice;
        TextView oneJiangIcon;
        TextView oneZengIcon;
        TextView oneShanIcon;
        TextView oneTuanIcon;
        ImageView oneVipIcon;
        TextView oneDouIcon;
        TextView oneQuanIcon;
        TextView oneInternationalIcon;
        ImageView one618Image;
        TextView oneLocView;
        /**
         * Left cell's click target, receiving the click and long-click listeners at each bind.
         */
        RelativeLayout layout;
        ImageView oneAdsGridImage;
        TextView oneAdsTextView;
        TextView oneNameView;
        TextView oneSellerView;
        LinearLayout oneRankLayout;
        TextView oneBoughtView;
        TextView oneRankView;
        TextView oneRankNameView;
        TextView oneHasEbookView;
        ImageView oneNoStockImage;
        TextView oneNoStockText;
        ImageView oneEbookIcon;
        TextView oneAuthor;
        ImageView onePriceKeepImage;
        LinearLayout oneCustomAttrLayout;
        TextView oneSelfView;
        TextView oneCommentCountView;
        TextView oneGoodView;
        TextView oneBookingView;
        TextView onePreSaleView;
        ImageView twoImage;
        TextView twoPrice;
        TextView twoJiangIcon;
        TextView twoZengIcon;
        TextView twoShanIcon;
        TextView twoTuanIcon;
        ImageView twoVipIcon;
        TextView twoDouIcon;
        TextView twoQuanIcon;
        TextView twoInternationalIcon;
        ImageView two618Image;
        TextView twoLocView;
        /**
         * Right cell's click target, hidden when the pair has no second product.
         */
        RelativeLayout twoContainer;
        ImageView twoAdsGridImage;
        TextView twoAdsTextView;
        TextView twoNameView;
        TextView twoSellerView;
        LinearLayout twoRankLayout;
        TextView twoBoughtView;
        TextView twoRankView;
        TextView twoRankNameView;
        TextView twoHasEbookView;
        ImageView twoNoStockImage;
        TextView twoNoStockText;
        ImageView twoEbookIcon;
        TextView twoAuthor;
        ImageView twoPriceKeepImage;
        LinearLayout twoCustomAttrLayout;
        TextView twoSelfView;
        TextView twoCommentCountView;
        TextView twoGoodView;
        TextView twoBookingView;
        TextView twoPreSaleView;

        /**
         * Last image URL requested for each cell, compared at bind time to skip reloading an
         * unchanged image.
         */
        String oneImageUrl;
        String twoImageUrl;

        //左侧低价购买
        TextView oneLowestBuyView;
        //左侧满减标签
        TextView oneManjianView;
        /**
         * Right-cell counterparts of the two labels above, bound under the same width budget
         * rules.
         */
        TextView twoLowestBuyView;
        TextView twoManjianView;
    }

    /**
     * This class calls only getHeaderView, for special positions, passing the raw list position.
     * The other three methods receive a product, with a position or view where given, for item
     * clicks and long clicks.
     */
    public interface Callback2 {
        void onItemClick(WareInfoBean product);

        void onItemPositionClick(WareInfoBean product, int position);

        boolean onItemLongClick(WareInfoBean product, int position, View v);

        /**
         * 获取特殊条目View
         * @param position 条目位置
         * @return 特殊条目View
         */
        View getHeaderView(int position);
    }

    /**
     * Changes the position mapping that getCount, getItemViewType and getView read; -1 removes
     * that special row. It does not notify the list.
     */
    public void setFirstSpecialIndex(int firstSpecialIndex) {
        this.firstSpecialIndex = firstSpecialIndex;
    }

    /**
     * Same as the first index; a second special row also needs a count of at least 11 in getCount.
     */
    public void setSecondSpecialIndex(int secondSpecialIndex) {
        this.secondSpecialIndex = secondSpecialIndex;
    }

    /**
     * 设置搜索来源类型
     *
     * @param sourceType 来源类型
     */
    public void setSource(String sourceType) {
        // Only "category", "search" and "jshop" enable the icon and comment-count block.
        this.sourceType = sourceType;
    }

}
