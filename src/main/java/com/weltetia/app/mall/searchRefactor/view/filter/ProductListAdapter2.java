/*
 * Feeds an Android product list with rows built from WareInfoBean items and splices in up to two
 * extra rows that an OnItemActionListener supplies. getCount adds one row for each configured
 * insert position once the data is long enough, and isSpecialPosition marks those rows. getView
 * either asks the listener for the inserted row or maps the row position back to a data index,
 * inflates or reuses a layout through a ViewHolder2, and fills it. The fill step fits the tags
 * beside the price into a width budget: each tag that fits uses up part of it, and a tag that does
 * not fit is hidden. screenWidth, pageType and both insert positions are shared by every row, so
 * setConfig and setListener should run before the list first draws.
 */
package com.weltetia.app.mall.searchRefactor.view.filter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDFadeInBitmapDisplayer;
import com.weltetia.common.ui.CustomTextViewNoEnter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain BaseAdapter with the view-holder pattern: product rows keep their looked-up child views
 * in a ViewHolder2 stored as the row's tag, and inserted rows come from the listener each time.
 */
public final class ProductListAdapter2 extends BaseAdapter {

    /**
     * Used for resources, formatted strings and text measuring in getView, and passed to the label
     * helpers and the click listeners.
     */
    private Context context;
    /** 列表中对应的数据集合*/
    private List<?> dataList;
    /**
     * Pixel width that the label budgets are derived from; it stays 0 until setConfig runs, and
     * then every budget is negative, so each optional tag beside the price is hidden.
     */
    private int screenWidth;
    /**
     * Must be set through setListener before any inserted row is drawn, because getView calls it
     * for those rows without a null check.
     */
    OnItemActionListener listener;
    /**
     * Compared with equals in getView, so it must not be null; the empty default matches none of
     * the page types tested there.
     */
    private String pageType = "";
    /**
     * A row position in list coordinates, not a data index; -1 means no first inserted row.
     */
    private int firstInsertPos = -1;
    /**
     * Also a row position, counted with the first inserted row already in place; -1 means no
     * second inserted row.
     */
    private int secondInsertPos = -1;

    /**
     * Keeps the given list object itself, so later changes to it show in the list after the
     * adapter is notified.
     */
    public ProductListAdapter2(Context context, ArrayList<?> searchResultObjs){
        super();
        this.context = context;
        this.dataList = searchResultObjs;
    }

    /**
     * 根据需要，设置相关配置信息
     *
     * @param screenWidth     适应页面的宽度
     * @param firstInsertPos  第一个插入位置
     * @param secondInsertPos 第二个插入位置
     * @param pageType        页面类型
     */
    public final void setConfig(int screenWidth, int firstInsertPos, int secondInsertPos, String pageType) {
    	 // All four values apply to every row on its next bind, so rows already on screen keep
    	 // their old layout until the list redraws.
    	 this.screenWidth = screenWidth;
    	 this.firstInsertPos = firstInsertPos;
    	 this.secondInsertPos = secondInsertPos;
    	 this.pageType = pageType;
    }

    @Override
    public final int getViewTypeCount() {
        // Type 0 is an inserted row and type 1 is any product row. Normal and book layouts share
        // type 1, so a recycled row can hold either layout whatever the current product is, and
        // the fields found in only one layout are checked for null before use.
        return 2;
    }
    
    @Override
    public final Object getItem(int arg0) {
    	// Returns null for an index at or past the end; a negative index or a null list throws
    	// inside the try and also ends in null.
    	try {
            if (arg0 < dataList.size()) {
                return dataList.get(arg0);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return null;
        }
    	 return null;
    }

    @Override
    public final long getItemId(int arg0) {
        // The row position serves as the id, so ids are not stable across inserts.
        return arg0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Must agree with getViewTypeCount: inserted rows are type 0 and product rows type 1,
        // which keeps the list from handing a product row to an inserted slot on recycle.
        return isSpecialPosition(position) ? 0 : 1;
    }

    @Override
    public final int getCount() {
        // Empty data stays at 0 even with inserts configured.
        int count = dataList.size();
        if (count != 0) {
            // 添加插入的View
            if (count >= 10 && firstInsertPos != -1) {
                count += 1;
            }

            if (count >= 21 && secondInsertPos != -1) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// A view is returned for every position; an inserted row ignores convertView and is built
    	// by the listener.
    	View view = null;
    	if (isSpecialPosition(position)) { // 插入的View
            // The second argument is always false here.
            view = listener.getInsertedView(position, false);
        } else {
        	// Converts a row position to a data index by subtracting the inserted rows above it.
        	// With firstInsertPos 10 and secondInsertPos 21, row 5 maps to index 5, row 15 to 14
        	// and row 25 to 23.
        	int index = position;
        	if (position == firstInsertPos || position == secondInsertPos) {

            } else {
                if (firstInsertPos != -1 && secondInsertPos != -1) {
                    if (position <= firstInsertPos) {
                        index = position;
                    } else if (position > firstInsertPos && position <= secondInsertPos) {
                        index = position - 1;
                    } else if (position > secondInsertPos) {
                        index = position - 2;
                    }
                } else if (firstInsertPos != -1 && secondInsertPos == -1) {
                    if (position <= firstInsertPos) {
                        index = position;
                    } else {
                        index = position - 1;
                    }
                } else if (firstInsertPos == -1 && secondInsertPos != -1) {
                    if (position <= secondInsertPos) {
                        index = position;
                    } else {
                        index = position - 1;
                    }
                }
            }
        	
            // Can be null when the index runs past the data, and a null product falls into the
            // book layout below.
            final WareInfoBean product = (WareInfoBean) getItem(index);
            ViewHolder2 holder = null;

            // Child lookups happen only when a row is first inflated; recycled rows reuse the
            // holder from their tag.
            if (convertView == null) {
                holder = new ViewHolder2();
                // The layout is picked by the product that first fills this row. Only the normal
                // layout has netContentLayout, and only the book layout has sellerText and author;
                // in the other layout these holder fields stay null.
                if (product != null && !product.isBookDisc) { // 普通商品布局
                    convertView = ImageUtil.inflate(R.layout.product_list_item_new, null);
                    holder.netContentLayout = (LinearLayout) convertView.findViewById(R.id.product_item_netcontent);
                } else { // 图书商品布局
                    convertView = ImageUtil.inflate(R.layout.product_list_item_book_disc_new, null);
                    holder.sellerText = (TextView) convertView.findViewById(R.id.product_item_seller_text);
                    holder.author = (TextView) convertView.findViewById(R.id.product_item_author);
                }
                holder.personalTag = (TextView) convertView.findViewById(R.id.product_item_persenal_tag);
                holder.rankText = (TextView) convertView.findViewById(R.id.product_item_rank);
                holder.rankNameText = (TextView) convertView.findViewById(R.id.product_item_rank_name);
                holder.hasEbookText = (TextView) convertView.findViewById(R.id.product_item_has_ebook);
                holder.selfText = (TextView) convertView.findViewById(R.id.isSelf);
                holder.personalOrRankLayout = (LinearLayout) convertView.findViewById(R.id.product_item_persenal_or_rank);
                holder.locText = (TextView) convertView.findViewById(R.id.product_item_list_loc);

                holder.nameText = (CustomTextViewNoEnter) convertView.findViewById(R.id.product_item_name);
                holder.adwordText = (TextView) convertView.findViewById(R.id.product_item_adword);
                holder.internationalIcon = (TextView) convertView.findViewById(R.id.international_goods_icon);
                holder.productImage = (ImageView) convertView.findViewById(R.id.product_item_image);
                holder.ebookIcon = (ImageView) convertView.findViewById(R.id.product_item_ebook_icon);
                holder.hotAdsIcon = (ImageView) convertView.findViewById(R.id.hot_ads);

                holder.sellerName = (TextView) convertView.findViewById(R.id.product_item_seller_name);
                holder.jdPrice = (TextView) convertView.findViewById(R.id.product_item_jdPrice);
                holder.commentCountText = (TextView) convertView.findViewById(R.id.product_item_commentNumber);
                holder.adsText = (TextView) convertView.findViewById(R.id.product_item_ads_text);
                holder.dividerLine = convertView.findViewById(R.id.product_item_divider_line);
                holder.lowestBuyIcon = (TextView) convertView.findViewById(R.id.product_item_list_lowestBuy_icon);
                holder.manjianIcon = (TextView) convertView.findViewById(R.id.product_item_list_manjian_icon);
                holder.bookingText = (TextView) convertView.findViewById(R.id.product_item_booking_text);
                holder.preSaleText = (TextView) convertView.findViewById(R.id.product_item_preSale_text);
                holder.jiangIcon = (TextView) convertView.findViewById(R.id.product_item_list_jiang_icon);
                holder.zengIcon = (TextView) convertView.findViewById(R.id.product_item_list_zeng_icon);
                holder.shanIcon = (TextView) convertView.findViewById(R.id.product_item_list_shan_icon);
                holder.tuanIcon = (TextView) convertView.findViewById(R.id.product_item_list_tuan_icon);
                holder.mobilePriceIcon = (TextView) convertView.findViewById(R.id.product_item_list_vip_icon);
                holder.douIcon = (TextView) convertView.findViewById(R.id.product_item_list_dou_icon);
                holder.quanIcon = (TextView) convertView.findViewById(R.id.product_item_list_quan_icon);
                holder.promotionIcon = (ImageView) convertView.findViewById(R.id.product_item_list_618);
                holder.goodText = (TextView) convertView.findViewById(R.id.product_item_good);
                // Loaded once for each new holder and not read anywhere else in getView.
                holder.attentionDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.product_grid_attentionorbug_img);

                holder.noStockImage = (ImageView) convertView.findViewById(R.id.product_item_no_stock_img);
                holder.noStockText = (TextView) convertView.findViewById(R.id.product_item_no_stock_text);
                holder.shopCartButton = (ImageButton) convertView.findViewById(R.id.btn_shopcart);
                holder.priceKeepText = (TextView) convertView.findViewById(R.id.product_item_price_keep_text);

                // Without the tag the recycle branch below would get null and skip the whole fill.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            view = convertView;

            if (holder != null) {

                // Normal products get two name lines and book items one. This is set on every bind
                // because the row may have held the other kind before.
                if (holder.nameText != null) {
                    if (product != null && !product.isBookDisc) {
                        holder.nameText.setMaxLinesNum(2);
                    } else {
                        holder.nameText.setMaxLinesNum(1);
                    }
                }

                // Hides the divider on the product row just above each inserted row. && binds
                // tighter than ||, so each half is tested on its own. With firstInsertPos 10 the
                // data index is 9. With secondInsertPos 21 it is 19: that item sits at row 20
                // because one inserted row lies above it.
                if (firstInsertPos != -1 && index == firstInsertPos - 1 || secondInsertPos != -1 && index == secondInsertPos - 2) { // 解决加入分隔线之后,分割线的问题
                    holder.dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    holder.dividerLine.setVisibility(View.VISIBLE);
                }

            }

            //数据填充
            if (product != null && holder != null) {
                // All tags and texts below are set or reset on every bind, because a recycled row
                // keeps whatever the previous product left in it.
                if (holder != null && product != null) {
                    // 设置商品广告语和展示的图片
                    holder.adwordText.setText(product.adword);
                    if (product.eBookFlag) {
                        holder.ebookIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.ebookIcon.setVisibility(View.GONE);
                    }
                    if (product.self) {
                        holder.selfText.setVisibility(View.VISIBLE);
                    } else {
                        holder.selfText.setVisibility(View.GONE);
                    }
                    // Fade-in of 300 ms for images loaded by this bind.
                    JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().displayer(new JDFadeInBitmapDisplayer(300));
                    // A new load starts only when the view has no image or the URL changed.
                    // Binding the same product again into the same row keeps its image and does
                    // not restart the request.
                    if (holder.productImage.getDrawable() == null
                            || holder.imageUrl == null
                            || !holder.imageUrl.equals(product.imageurl)) {

                        holder.imageUrl = product.imageurl;
                        JDImageUtils.displayImage(holder.imageUrl,
                                holder.productImage, options);
                    }

                    // customAttrList wins over the single customAttr. With neither, the layout is
                    // INVISIBLE, which keeps its space, while isShowNetContent false uses GONE and
                    // frees the space.
                    if (product.isShowNetContent) {
                        if (holder.netContentLayout != null) {
                            if (product.customAttrList != null) {
                                holder.netContentLayout.setVisibility(View.VISIBLE);
                                // The attributes are copied into a new list before fillLabels gets
                                // them, so the product's own list is not passed on.
                                List<String> customAttrs = new ArrayList<String>();
                                customAttrs.addAll(product.customAttrList);
                                // Label width is the screen width less 130dp, the same base budget
                                // that the price-line tags use below.
                                int totalWidth = screenWidth - DPIUtil.dip2px(130);
                                SearchViewHelper.fillLabels(context, holder.netContentLayout, customAttrs, totalWidth);
                            } else if (!TextUtils.isEmpty(product.customAttr)) {
                                holder.netContentLayout.setVisibility(View.VISIBLE);
                                List<String> customAttrs = new ArrayList<String>();
                                customAttrs.add(product.customAttr);
                                int totalWidth = screenWidth - DPIUtil.dip2px(130);
                                SearchViewHelper.fillLabels(context, holder.netContentLayout, customAttrs, totalWidth);
                            } else {
                                holder.netContentLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        if (holder.netContentLayout != null) {
                            holder.netContentLayout.setVisibility(View.GONE);
                        }
                    }
                    // The price is set before it is measured, so getViewWidth sees the new text.
                    CharSequence jdPriceText = SearchViewHelper.formatPrice(product.jdPrice, false);
                    holder.jdPrice.setText(jdPriceText);
                    // 动态计算价格部分的宽度
                    int jdPriceWidth = SearchViewHelper.getViewWidth(holder.jdPrice);

                    // Running width already used on the price line: the price plus a 5dp gap. Each
                    // tag that fits adds its own width and a further 5dp.
                    int isPriceCapacity = jdPriceWidth + DPIUtil.dip2px(5);
                    //根据页面类型计算标签可用的宽度
                    int StandNum = screenWidth - DPIUtil.dip2px(130);
                    if (pageType.equals("productDetail") || product.isFood || pageType.equals("couponbatch")){
                    	StandNum = screenWidth - DPIUtil.dip2px(130) - DPIUtil.dip2px(20);
                    }

                    // 设置“推荐”信息标签
                    String priority = product.priority;
                    // Codes 1 to 6 pick the personal tag text. Any other non-empty value still
                    // shows the tag, with the text the recycled view already held.
                    if (!TextUtils.isEmpty(priority)) {
                        if ("3".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.havebought_shop));
                        } else if ("4".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.havebought_brand));
                        } else if ("5".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.haveattention_shop));
                        } else if ("6".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.haveattention_brand));
                        } else if ("1".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.havebought_product));
                        } else if ("2".equals(priority)) {
                            holder.personalTag.setText(context.getResources().getString(R.string.haveattention_product));
                        }

                        holder.personalOrRankLayout.setVisibility(View.VISIBLE);
                        holder.personalTag.setVisibility(View.VISIBLE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankNameText.setVisibility(View.GONE);
                        // The personal tag takes the row alone, so rank and e-book texts are
                        // hidden on this path.
                        SearchViewHelper.hideView(holder.hasEbookText);
                    } else { // 显示其他标签
                    	
                    	// Everything in the tag row is cleared first, and then at most one of the
                    	// rank texts or the e-book text is turned back on.
                    	holder.personalOrRankLayout.setVisibility(View.GONE);
                        holder.personalTag.setVisibility(View.GONE);
                        holder.rankText.setVisibility(View.GONE);
                        holder.rankNameText.setVisibility(View.GONE);
                        SearchViewHelper.hideView(holder.hasEbookText);
                        if (product.wareRank != null) {
                            String currentRank = product.wareRank.currentRank;
                            if (!TextUtils.isEmpty(currentRank)) {
                                // Only ranks 1, 2 or 3 are shown, tested after trimming, though
                                // the shown text uses the untrimmed value.
                                if (currentRank.trim().equals("1") || currentRank.trim().equals("2") || currentRank.trim().equals("3")) {
                                    holder.rankText.setVisibility(View.VISIBLE);
                                    holder.rankNameText.setVisibility(View.VISIBLE);
                                    holder.personalOrRankLayout.setVisibility(View.VISIBLE);
                                    holder.rankText.setText("热卖NO." + currentRank);
                                    holder.rankNameText.setText(product.wareRank.cid3Name);
                                }
                            }
                        } else if (!TextUtils.isEmpty(product.ebookId)) {
                            SearchViewHelper.showView(holder.personalOrRankLayout);
                            SearchViewHelper.showView(holder.hasEbookText);
                        }
                    }

                    // 设置商品名称
                    if (holder.nameText != null) {
                        try {
                            holder.nameText.setText(product.getName());
                            if (product.international) {
                                holder.internationalIcon.setVisibility(View.VISIBLE);
                                // The international name gets leading spaces on top of the plain
                                // setText above; any exception is printed and the row keeps
                                // whatever name text it holds.
                                holder.nameText.setText("           " + product.getName());
                            } else {
                                holder.nameText.setText(product.getName());
                                holder.internationalIcon.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //起购数量
                    int lowestBuyNum = -1;
                    if (!TextUtils.isEmpty(product.lowestBuy)) {
                        try {
                            lowestBuyNum = Integer.parseInt(product.lowestBuy.trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (lowestBuyNum > 1) {
                            holder.lowestBuyIcon.setText(context.getString(R.string.label_lowestBuy, lowestBuyNum + ""));
                            // A tag fits when its width plus the used width plus 5dp is at most
                            // the budget. With budget 690, used 215 and a tag 120 px wide: 120 +
                            // 215 + 15 = 350, so the tag is shown and used becomes 350.
                            if (SearchViewHelper.getViewWidth(holder.lowestBuyIcon) + isPriceCapacity + DPIUtil.dip2px(5) <= StandNum) {

                                SearchViewHelper.showView(holder.lowestBuyIcon);
                                isPriceCapacity += SearchViewHelper.getViewWidth(holder.lowestBuyIcon) + DPIUtil.dip2px(5);
                            } else {
                                SearchViewHelper.hideView(holder.lowestBuyIcon);
                            }
                        } else {
                            SearchViewHelper.hideView(holder.lowestBuyIcon);
                        }
                    } else {
                        SearchViewHelper.hideView(holder.lowestBuyIcon);
                    }

                    // The view is shown before it is measured. The full text is tried first, then
                    // a short fallback string, and only when both overflow is the tag hidden.
                    if (!TextUtils.isEmpty(product.upToSaving)) {
                        SearchViewHelper.showView(holder.manjianIcon);
                        holder.manjianIcon.setText(product.upToSaving);
                        //先判断"满xxx减xxx",的宽度是否会溢出
                        if (SearchViewHelper.getViewWidth(holder.manjianIcon) + isPriceCapacity + DPIUtil.dip2px(5) <= StandNum) {
                            isPriceCapacity += SearchViewHelper.getViewWidth(holder.manjianIcon) + DPIUtil.dip2px(5);
                        } else {
                            //再判断"满减"的宽度是否会溢出
                            holder.manjianIcon.setText(context.getString(R.string.manjian));
                            if (SearchViewHelper.getViewWidth(holder.manjianIcon) + isPriceCapacity + DPIUtil.dip2px(5) <= StandNum) {
                                isPriceCapacity += SearchViewHelper.getViewWidth(holder.manjianIcon) + DPIUtil.dip2px(5);
                            } else {
                                SearchViewHelper.hideView(holder.manjianIcon);
                            }
                        }
                    } else {
                        SearchViewHelper.hideView(holder.manjianIcon);
                    }


                    //产地
                    int locLength = SearchViewHelper.getViewWidth(holder.locText);
                    if (product.loc && isPriceCapacity + locLength + DPIUtil.dip2px(5) < StandNum) {
                        holder.locText.setVisibility(View.VISIBLE);
                        isPriceCapacity += locLength + DPIUtil.dip2px(5);
                    } else {
                        holder.locText.setVisibility(View.GONE);
                    }

                    // The comment count, rating and promotion tags are filled only for these five
                    // page types; on any other page only the comment and rating texts are hidden.
                    if(TextUtils.equals(pageType, "category")
                            || TextUtils.equals(pageType, "search")
                            || TextUtils.equals(pageType, "jshop") || TextUtils.equals(pageType, "productDetail")
                            || TextUtils.equals(pageType, "couponbatch")){

                        // 设置商品评论数
                        Integer number = product.totalCount;
                        String rate = product.good;
                        // An empty rating shows the no-comment text. A rating with a null or 0
                        // count does the same, and the null test must come first because number ==
                        // 0 unboxes the Integer.
                        if (TextUtils.isEmpty(rate)) {
                            holder.commentCountText.setVisibility(View.VISIBLE);
                            holder.commentCountText.setText(context.getString(R.string.product_list_no_comment));
                            holder.goodText.setVisibility(View.GONE);
                        } else {
                            holder.commentCountText.setVisibility(View.VISIBLE);
                            if (number == null || number == 0) {
                                holder.goodText.setVisibility(View.GONE);
                                holder.commentCountText.setText(context.getString(R.string.product_list_no_comment));
                            } else {
                                holder.goodText.setVisibility(View.VISIBLE);
                                // The rating text is the product's rating string with the rating
                                // suffix string appended.
                                holder.commentCountText.setText(context.getString(R.string.productlist_comment_count_search, String.valueOf(number)));
                                holder.goodText.setText(rate + context.getString(R.string.productlist_good));
                            }
                        }

                        // 根据手机专享价、降、送、闪、团、豆、券标签的宽度决定是否显示相关标签和显示多少个标签
                        if (!TextUtils.isEmpty(product.diffMobilePrice)) {
                            holder.mobilePriceIcon.setText(product.diffMobilePrice);
                            //先判断宽度是否会溢出
                            if (SearchViewHelper.getViewWidth(holder.mobilePriceIcon) + isPriceCapacity + DPIUtil.dip2px(5) < StandNum) {
                                holder.mobilePriceIcon.setVisibility(View.VISIBLE);
                                isPriceCapacity += SearchViewHelper.getViewWidth(holder.mobilePriceIcon) + DPIUtil.dip2px(5);
                            } else {
                                holder.mobilePriceIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.mobilePriceIcon.setVisibility(View.GONE);
                        }

                        // Jiang, zeng, tuan, dou and quan are counted at a fixed 16dp width, while
                        // the mobile-price and flash-sale tags are measured from their views.
                        int iconWidth = DPIUtil.dip2px(16);
                        // promotionFlag is tested by substring, so a value of "15" turns on both
                        // this tag and the zeng tag.
                        if (product.promotionFlag != null && product.promotionFlag.contains("1")) {
                            // 判断降标签的宽度是否会溢出
                            if (isPriceCapacity + iconWidth + DPIUtil.dip2px(5) < StandNum) {
                                holder.jiangIcon.setVisibility(View.VISIBLE);
                                isPriceCapacity += iconWidth + DPIUtil.dip2px(5);
                            } else {
                                holder.jiangIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.jiangIcon.setVisibility(View.GONE);
                        }
                        // 1 means the flag string contains "5" and -1 means it does not, including
                        // when the string is null.
                        int promotionFlag = product.promotionFlag != null && product.promotionFlag.contains("5") ? 1 : -1;

                        // 判断送标签的宽度是否会溢出
                        if (promotionFlag == 1 && isPriceCapacity + iconWidth + DPIUtil.dip2px(5) < StandNum) {
                            holder.zengIcon.setVisibility(View.VISIBLE);
                            isPriceCapacity += iconWidth + DPIUtil.dip2px(5);
                        } else {
                            holder.zengIcon.setVisibility(View.GONE);
                        }

                        // The flash-sale tag keeps its text from the layout and is measured as it
                        // stands.
                        if (product.flashBuy) {
                            // 判断闪标签的宽度是否会溢出
                            if (SearchViewHelper.getViewWidth(holder.shanIcon) + isPriceCapacity + DPIUtil.dip2px(5) < StandNum) {
                                holder.shanIcon.setVisibility(View.VISIBLE);
                                isPriceCapacity += SearchViewHelper.getViewWidth(holder.shanIcon) + DPIUtil.dip2px(5);
                            } else {
                                holder.shanIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.shanIcon.setVisibility(View.GONE);
                        }

                        if (product.groupBuyFlag) {
                            // 判断团标签的宽度是否会溢出
                            if (isPriceCapacity + iconWidth + DPIUtil.dip2px(5) < StandNum) {
                                holder.tuanIcon.setVisibility(View.VISIBLE);
                                isPriceCapacity += iconWidth + DPIUtil.dip2px(5);
                            } else {
                                holder.tuanIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.tuanIcon.setVisibility(View.GONE);
                        }

                        // Same substring test as above with "4"; the dou tag follows the tuan tag
                        // in the fill order.
                        int douFlag = product.promotionFlag != null && product.promotionFlag.contains("4") ? 1 : -1;

                        // 判断豆标签的宽度是否会溢出
                        if (douFlag == 1 && isPriceCapacity + iconWidth + DPIUtil.dip2px(5) < StandNum) {
                            holder.douIcon.setVisibility(View.VISIBLE);
                            isPriceCapacity += iconWidth + DPIUtil.dip2px(5);
                        } else {
                            holder.douIcon.setVisibility(View.GONE);
                        }

                        // Same substring test with "3". The quan tag is the last one placed, so
                        // the used width is not increased after it.
                        int quanFlag = product.promotionFlag != null && product.promotionFlag.contains("3") ? 1 : -1;

                        // 判断券标签的宽度是否会溢出
                        if (quanFlag == 1 && isPriceCapacity + iconWidth + DPIUtil.dip2px(5) < StandNum) {
                            holder.quanIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.quanIcon.setVisibility(View.GONE);
                        }
                    }else{
                        holder.commentCountText.setVisibility(View.GONE);
                        holder.goodText.setVisibility(View.GONE);
                    }


                    if (product != null) {
                        // A non-empty targetUrl marks the product as an ad. flow_order 1 with a
                        // data index under 10 shows the hot icon; any other ad shows the ad text
                        // instead. The test uses the data index, not the row position.
                        if (!TextUtils.isEmpty(product.targetUrl)) {
                            if (product.flow_order == 1) {
                                if (index < 10) {
                                    holder.adsText.setVisibility(View.GONE);
                                    holder.hotAdsIcon.setVisibility(View.VISIBLE);
                                } else {
                                    holder.adsText.setVisibility(View.VISIBLE);
                                    holder.hotAdsIcon.setVisibility(View.GONE);
                                }
                            } else {
                                holder.adsText.setVisibility(View.VISIBLE);
                                holder.hotAdsIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.adsText.setVisibility(View.GONE);
                            holder.hotAdsIcon.setVisibility(View.GONE);
                        }
                    }

                    // Book items alone use author, sellerText and the seller name below; those
                    // views exist only in the book layout.
                    if (product.isBookDisc) { // 图书商品
                        
                        if (holder.author != null) {
                            holder.author.setText(product.author);
                        }

                        // Stays false when multiSuppliers is null, and then sellerText is hidden.
                        boolean isGiftVoucherFlag = false;
                        WareInfoBean.MultiSuppliersBean giftVoucherBean = product.multiSuppliers;
                        if (giftVoucherBean != null) {
                            isGiftVoucherFlag = giftVoucherBean.isMultiFlag();
                        }

                        if (holder.sellerText != null) {
                            if (isGiftVoucherFlag) {
                                holder.sellerText.setVisibility(View.VISIBLE);
                                if (giftVoucherBean != null) {
                                    holder.sellerText.setText(giftVoucherBean.getText());
                                }
                                // A new listener is attached on each bind, so a click acts on the
                                // product bound last, not on one from an earlier bind.
                                holder.sellerText.setOnClickListener(new GiftWareClickListener(this, product));
                            } else {
                                holder.sellerText.setVisibility(View.GONE);
                            }
                        }

                        // The seller name is shown only for a non-self product with a shop name
                        // whose ad text is not visible, which is why the ad text is decided first.
                        if (!TextUtils.isEmpty(product.shopName) && holder.adsText != null && holder.adsText.getVisibility() != View.VISIBLE && !product.self) {
                            SearchViewHelper.showView(holder.sellerName);
                            if (holder.sellerName != null) {
                                holder.sellerName.setText(product.shopName);
                            }
                        } else {
                            SearchViewHelper.hideView(holder.sellerName);
                        }

                        // The rating, comment and seller texts are measured together at 13sp, and
                        // the seller name is hidden when the rest of the width runs out. On a
                        // device 1080 px wide at 3x density, a joined width of 600 gives 1080 -
                        // 438 - (600 + 60) = -18, so the name is hidden.
                        String goodText = holder.goodText.getText().toString();
                        String commentCountText = holder.commentCountText.getText().toString();
                        String nameText = holder.sellerName.getText().toString();
                        String text = goodText + commentCountText + nameText;
                        Paint p = new Paint();
                        p.setTextSize(DPIUtil.sp2px(context, 13));
                        Rect textBound = new Rect();
                        if (text != null && !TextUtils.isEmpty(text.trim())) {
                            p.getTextBounds(text, 0, text.length(), textBound);
                            int width = textBound.width();
                            // 剩余宽度不足时隐藏商家名
                            int remainWidth = DPIUtil.getWidth() - DPIUtil.dip2px(146) - (width + DPIUtil.dip2px(20));
                            if (remainWidth < 0) {
                                holder.sellerName.setVisibility(View.GONE);
                            } else if (holder.sellerName.getVisibility() == View.VISIBLE) {
                                holder.sellerName.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // INVISIBLE keeps the space for the price-keep text when it is off; the stock
                    // logic below may still hide it.
                    if (product.priceKeep) {
                        holder.priceKeepText.setVisibility(View.VISIBLE);
                    } else {
                        holder.priceKeepText.setVisibility(View.INVISIBLE);
                    }
                    // Pre-sale wins over panic buying, and panic buying wins over booking, so at
                    // most one of the two texts is shown.
                    if (product.preSale) {
                        SearchViewHelper.showView(holder.preSaleText);
                        SearchViewHelper.hideView(holder.bookingText);
                    } else {
                        SearchViewHelper.hideView(holder.preSaleText);
                        if (product.onPanicBuying) {
                            SearchViewHelper.showView(holder.bookingText);
                            holder.bookingText.setText(context.getResources().getString(R.string.product_list_panicBuying));
                        } else if (product.isBooking) {
                            SearchViewHelper.showView(holder.bookingText);
                            holder.bookingText.setText(context.getResources().getString(R.string.product_list_isbooking));
                        } else {
                            SearchViewHelper.hideView(holder.bookingText);
                        }
                    }

                    // Any non-empty stockState counts as out of stock here, unless the product is
                    // pre-sale or both panic buying and booking.
                    boolean stockState = !TextUtils.isEmpty(product.stockState);
                    int stockQuantity = product.stockQuantity;
                    if (stockState && !(product.onPanicBuying && product.isBooking) && !product.preSale) {
                        // 无货
                        holder.noStockText.setVisibility(View.INVISIBLE);
                        holder.noStockImage.setVisibility(View.VISIBLE);
                        SearchViewHelper.hideView(holder.priceKeepText);
                        SearchViewHelper.hideView(holder.bookingText);
                        SearchViewHelper.hideView(holder.preSaleText);
                        // setAlpha only exists from API level 11, so older devices skip the
                        // dimming and the color changes.
                        if (Build.VERSION.SDK_INT >= 11) {
                            if (holder.nameText != null) {
                                holder.nameText.setAlpha(0.5f);
                            }
                            holder.productImage.setAlpha(0.5f);
                            holder.ebookIcon.setAlpha(0.5f);
                            holder.selfText.setAlpha(0.5f);

                            holder.jdPrice.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.commentCountText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.zengIcon.setAlpha(0.5f);
                            holder.shanIcon.setAlpha(0.5f);
                            holder.tuanIcon.setAlpha(0.5f);
                            holder.jiangIcon.setAlpha(0.5f);
                            holder.mobilePriceIcon.setAlpha(0.5f);
                            holder.douIcon.setAlpha(0.5f);
                            holder.quanIcon.setAlpha(0.5f);
                            holder.internationalIcon.setAlpha(0.5f);
                            holder.personalTag.setAlpha(0.5f);
                            holder.locText.setAlpha(0.5f);
                            holder.rankText.setAlpha(0.5f);
                            holder.rankNameText.setAlpha(0.5f);
                            holder.hasEbookText.setAlpha(0.5f);
                            holder.promotionIcon.setAlpha(0.5f);
                            holder.goodText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.sellerName.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.adwordText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            if (product.isBookDisc) {

                                if (holder.author != null) {
                                    holder.author.setTextColor(context.getResources().getColor(R.color.pd_gray));
                                }
                                if (holder.sellerText != null) {
                                	holder.sellerText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                                }
                            }
                            holder.priceKeepText.setAlpha(0.5f);
                            holder.manjianIcon.setAlpha(0.5f);
                        }
                    } else {
                        // This branch restores full alpha and normal colors on each view that the
                        // out-of-stock branch dims; without it a recycled row would stay gray for
                        // an in-stock product.
                        holder.noStockImage.setVisibility(View.INVISIBLE);
                        // Panic buying, booking or pre-sale items hide both the stock text and the
                        // price-keep text, even when priceKeep is set.
                        if (product.onPanicBuying || product.isBooking || product.preSale) {
                            holder.noStockText.setVisibility(View.GONE);
                            holder.priceKeepText.setVisibility(View.GONE);
                        } else {
                            // 现货
                            if (!product.priceKeep && stockQuantity > 0) {
                                holder.noStockText.setVisibility(View.VISIBLE);
                                holder.noStockText.setText("仅剩" + stockQuantity + "件");
                            } else {
                                holder.noStockText.setVisibility(View.INVISIBLE);
                            }
                        }
                        if (Build.VERSION.SDK_INT >= 11) {
                            if (holder.nameText != null) {
                                holder.nameText.setAlpha(1);
                            }
                            holder.productImage.setAlpha(1f);
                            holder.ebookIcon.setAlpha(1f);
                            holder.selfText.setAlpha(1f);
                            holder.jdPrice.setTextColor(context.getResources().getColor(R.color.pd_red));
                            holder.commentCountText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.zengIcon.setAlpha(1f);
                            holder.shanIcon.setAlpha(1f);
                            holder.tuanIcon.setAlpha(1f);
                            holder.jiangIcon.setAlpha(1f);
                            holder.mobilePriceIcon.setAlpha(1f);
                            holder.douIcon.setAlpha(1f);
                            holder.quanIcon.setAlpha(1f);
                            holder.internationalIcon.setAlpha(1f);
                            holder.shopCartButton.setAlpha(1f);
                            holder.personalTag.setAlpha(1f);
                            holder.locText.setAlpha(1);
                            holder.rankText.setAlpha(1);
                            holder.rankNameText.setAlpha(1);
                            holder.hasEbookText.setAlpha(1);
                            holder.promotionIcon.setAlpha(1);
                            holder.goodText.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.sellerName.setTextColor(context.getResources().getColor(R.color.pd_gray));
                            holder.adwordText.setTextColor(context.getResources().getColor(R.color.c_848689));
                            if (product.isBookDisc) {

                                if (holder.author != null) {
                                    holder.author.setTextColor(context.getResources().getColor(R.color.c_848689));
                                }
                                if (holder.sellerText != null) {

                                	holder.sellerText.setTextColor(context.getResources().getColor(R.color.c_666666));
                                	
                                }
                            }
                            holder.manjianIcon.setAlpha(1f);
                            holder.bookingText.setAlpha(1f);
                            holder.priceKeepText.setAlpha(1f);
                        }
                    }

                }

                // Runs after the ad text is settled, because a visible ad text rules out the
                // promotion image.
                if (product != null && holder != null) {
                    // 在设置完The Hot label后， 再显示促销图片
                    if (holder.adsText != null && holder.adsText.getVisibility() == View.VISIBLE) {
                        SearchViewHelper.hideView(holder.promotionIcon);
                    } else if (!TextUtils.isEmpty(product.promotionIconUrl)) {
                        // Food items never show the promotion image. For a book item, showing it
                        // hides the seller name.
                        if (!product.isFood) {
	                    	holder.promotionIcon.setVisibility(View.VISIBLE);
		                    if (product.isBookDisc) {
		                    	SearchViewHelper.hideView(holder.sellerName);
		                    }
		                    if (!TextUtils.isEmpty(product.promotionIconUrl)) {
		                        JDImageUtils.displayImage(product.promotionIconUrl, holder.promotionIcon);
		                    }
                        } else {
                        	holder.promotionIcon.setVisibility(View.GONE);
                        }
                    }
                    else {
                    	holder.promotionIcon.setVisibility(View.GONE);
                    }
                }

                // 购物车按钮控制
                holder.shopCartButton.setVisibility(View.GONE);
                if(this.pageType.equals("productDetail")
                        || product.isFood
                        || this.pageType.equals("couponbatch")){
	                // The Hot label adsText 隐藏
	                if (!TextUtils.isEmpty(product.targetUrl)) {
	                	SearchViewHelper.hideView(holder.adsText);
	                }
	                if (product.isBookDisc) {
	                    SearchViewHelper.hideView(holder.sellerName);
	                }
	                // 隐藏促销图片
	                if (!TextUtils.isEmpty(product.promotionIconUrl)) {
	                	SearchViewHelper.hideView(holder.promotionIcon);
	                }
                    // 控制购物车按钮显示
                	holder.shopCartButton.setVisibility(View.VISIBLE);
                    // A shielded product gets the gray icon and is made not clickable, while any
                    // other product gets a new click listener that holds the product, its data
                    // index and this holder.
                    if (product.needShield) {
                        // 设置不能点击
                    	holder.shopCartButton.setClickable(false);
                    	holder.shopCartButton.setImageDrawable(context.getResources().getDrawable(R.drawable.product_list_shopcart_gray));
                    } else {
                        // 设置可以点击
                    	holder.shopCartButton.setImageDrawable(context.getResources().getDrawable((R.drawable.product_list_shopcart)));
                    	holder.shopCartButton.setClickable(true);
                    	holder.shopCartButton.setOnClickListener(new GiftWareLongClickListener(this, product, index, holder));
                    }

                }
            }

        }

        return view;
    }

    /**
     * A row counts as inserted when it equals a set insert position. This test does not look at
     * the data length, unlike getCount.
     */
    private boolean isSpecialPosition(int position) {
        // 是否为插入View的位置
        if (position >= 0 && (firstInsertPos != -1 && (position == firstInsertPos)
                || (secondInsertPos != -1 && position == secondInsertPos))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needed before any inserted row is drawn, since getView calls it unconditionally for those
     * rows.
     */
    public final void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Changes getCount and the index mapping, so the list has to be told with notifyDataSetChanged
     * for rows and count to stay in step.
     */
    public final void setFirstInsertPos(int position) {
        this.firstInsertPos = position;
    }

    /**
     * Given in list coordinates, counting the first inserted row, the same as the value passed to
     * setConfig.
     */
    public final void setSecondInsertPos(int position) {
        this.secondInsertPos = position;
    }

    /**
     * The value must not be null, because getView calls equals on it.
     */
    public final void setPageType(String pageType) {
        this.pageType = pageType;
    }

    
    /**
     * Holds the child views of one product row across both layouts. Fields that belong only to the
     * other layout stay null, which is why getView checks netContentLayout, author and sellerText
     * before use.
     */
    public static final class ViewHolder2 {

        View dividerLine; // 分割线

        TextView noStockText; // 一般文字无货和有货

        ImageView noStockImage; // 大的无货标记图标

        BitmapDrawable attentionDrawable; // 关注的图片

        CustomTextViewNoEnter nameText; //商品名称

        TextView personalTag;//标签；如已买过此商品，已关注此品牌

        /**
         * Holds the personal tag and the rank texts; it is made visible only when one of them is
         * shown.
         */
        LinearLayout personalOrRankLayout;

        TextView rankText;//热卖排行

        TextView rankNameText;//排行分类名称

        TextView hasEbookText;//有电子书排行

        TextView locText;//城市

        TextView jdPrice; // 商品的京东价格

        TextView commentCountText; // 商品的评价数量

        TextView adsText; // 广告图标

        /**
         * Shown in place of adsText for ad items with flow_order 1 in the first ten data items.
         */
        ImageView hotAdsIcon;

        TextView manjianIcon; // 商品满减图标

        TextView internationalIcon; // 国际商品标签

        TextView zengIcon; // 促销标签：送

        TextView shanIcon; // 闪购标记

        ImageView ebookIcon; //电子书标签

        TextView sellerText; // 图书赠品或促销内容

        TextView sellerName; // 图书商品的商家名

        TextView tuanIcon; // 促销标签：团

        TextView jiangIcon; // 促销标签：降

        TextView quanIcon; // 促销标签：抵用券

        TextView douIcon; // 促销标签：豆

        TextView lowestBuyIcon; // 商品起购价

        TextView goodText; // 商品的评论比率

        /**
         * Shown only for self products, and dimmed together with the row when it is out of stock.
         */
        TextView selfText;

        /**
         * The URL last requested for productImage, compared on each bind to skip reloading the
         * same image.
         */
        String imageUrl; // 商品的展示图片

        public ImageView productImage;

        ImageView promotionIcon; // 促销图片 618

        /**
         * Hidden on every bind, and shown only for the page types and food items tested at the end
         * of getView.
         */
        ImageButton shopCartButton;

        /**
         * Carries the product's mobile-price text; it is shown only when that text fits the
         * price-line budget.
         */
        TextView mobilePriceIcon;

        TextView bookingText; // 预约和抢购等带有倒计时的标签

        TextView preSaleText; // 预售标签

        TextView priceKeepText; // 价保标签

        TextView author; // 图书作者

        TextView adwordText; // 广告语

        /**
         * Found only in the normal layout and null in a book-layout row.
         */
        LinearLayout netContentLayout;
    }
    
    /**
     * 某个组件的点击事件监听
     */
    public interface OnItemActionListener {
        /**
         * 商品点击
         *
         * @param product  商品实体类
         * @param position 第几个商品
         * @param view     商品图片实例
         */
        void onItemClick(WareInfoBean product, int position, View view);

        /**
         * 商品按钮点击
         *
         * @param product 商品实体类
         */
        void onItemButtonClick(WareInfoBean product);

        /**
         * 获取插入位置的View
         *
         * @param position 插入位置
         *
         * @return 插入的View
         */
        View getInsertedView(int position, boolean ignored);
    }
}
