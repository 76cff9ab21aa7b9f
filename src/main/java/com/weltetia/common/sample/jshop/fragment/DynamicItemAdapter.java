/*
 * Binds shop activities to list rows built by the superclass, caching the row's child views in a
 * SecKillViewHolder kept in the row's tag. getView resets visibility on every bind because rows
 * are recycled. It then picks either the description text or the countdown widget, and lays out
 * the media area by activity type: a sign image for type 11, a cover image for type 3, otherwise a
 * grid of up to nine product cells filled through bindProduct. Last it fills the view, like and
 * comment counters and attaches click listeners that capture the adapter and the item. toggleLiked
 * changes an item's like state in memory, updatePraiseCount sends that state to the shop host, and
 * bindGoodCount redraws the like counter from it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

final class DynamicItemAdapter extends MySimpleAdapter {
    /**
     * Page loader that owns this adapter; binds and listeners reach the fragment, its resources,
     * shop ids, commentSwitch and interactDown through this field.
     */
    final ShopDynamicPageLoader owner;

    DynamicItemAdapter(ShopDynamicPageLoader owner, IMyActivity activity, List list, int layoutId, String[] from, int[] to, boolean flag, JDDisplayImageOptions options) {
        super(activity, list, R.layout.jshop_dynamic_fragment_new_item, from, to, true, options);
        this.owner = owner;
    }

    /**
     * Sends the like or unlike for one activity through the host activity's async pool. The
     * reply is not used.
     */
    static void updatePraiseCount(DynamicItemAdapter adapter, TextView view, long goodCount, boolean praise, String activityId, long validTime, String venderId) {
        // Builds a JSON request to the shop host's updateActivityPraiseCount function carrying the
        // activity id, the new like state and validTime.
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("updateActivityPraiseCount");
        setting.putJsonParam("activityId", activityId);
        setting.putJsonParam("praise", praise);
        setting.putJsonParam("validTime", validTime);
        // If venderId is not a number, the error is printed and the request is still sent, just
        // without a venderId field.
        try {
            setting.putJsonParam("venderId", Long.parseLong(venderId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new EmptyHttpListener(adapter));
        // Queued on the host activity's async pool, so this method returns before any reply
        // arrives.
        adapter.owner.dynamicFragment.mActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Flips the like flag and moves praiseCount by one in the same direction, keeping the two
     * consistent; for example 41 likes with hadPraised false becomes 42 with true, and a second
     * call returns to 41 and false. It changes only the item: nothing is redrawn or sent here.
     */
    static void toggleLiked(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item) {
        if (item.hadPraised) {
            item.praiseCount -= 1L;
            item.hadPraised = false;
        } else {
            item.praiseCount += 1L;
            item.hadPraised = true;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The superclass supplies the row view, new or recycled; its tag already holds a holder
        // when this row was bound here before.
        View itemView = super.getView(position, convertView, parent);
        JShopIndependentDynamicFragment.SecKillViewHolder holder = (JShopIndependentDynamicFragment.SecKillViewHolder)itemView.getTag();
        // First bind of this row: every child is looked up once and kept in the tag, so later
        // binds of the recycled row skip findViewById.
        if(holder == null) {
            holder = new JShopIndependentDynamicFragment.SecKillViewHolder();
            holder.shadowView = itemView.findViewById(R.id.shop_divider);
            holder.rowFour = itemView.findViewById(R.id.shop_recommend_a);
            holder.rowFive = itemView.findViewById(R.id.shop_recommend_b);
            holder.rowSix = itemView.findViewById(R.id.header);
            holder.iconView = itemView.findViewById(R.id.header_1);
            holder.mFooter = itemView.findViewById(R.id.footer_view);
            holder.endTimeText = (TextView)itemView.findViewById(R.id.shop_time_1);
            holder.remainText = (TextView)itemView.findViewById(R.id.activity_icon);
            holder.shopDescriptionText = (TextView)itemView.findViewById(R.id.shop_description);
            holder.secKillView = (JShopSecKillView)itemView.findViewById(R.id.shop_description_seckill);
            holder.secKillLayout = (LinearLayout)itemView.findViewById(R.id.shop_activity);
            holder.priceLayout = itemView.findViewById(R.id.shop_browser);
            holder.countdownText = (TextView)itemView.findViewById(R.id.browser_num);
            holder.oldPriceText = (TextView)itemView.findViewById(R.id.good_num);
            holder.priceText = (TextView)itemView.findViewById(R.id.comment_num);
            holder.rowOne = itemView.findViewById(R.id.row_one);
            holder.rowTwo = itemView.findViewById(R.id.row_two);
            holder.rowThree = itemView.findViewById(R.id.row_three);
            itemView.setTag(holder);
        }

        // The cast expects the list to hold ShopActivity objects; a null item leaves the row
        // exactly as the superclass returned it.
        ShopDynamicInfo.ShopActivity item = (ShopDynamicInfo.ShopActivity) this.getItem(position);
        if(item != null) {
            // Visibility is set explicitly on every bind, not only when showing a view, because a
            // recycled row still carries whatever the previous item turned on.
            holder.shadowView.setVisibility(View.VISIBLE);
            holder.rowFour.setVisibility(View.GONE);
            holder.rowFive.setVisibility(View.GONE);
            holder.rowSix.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.mFooter.setVisibility(View.GONE);
            holder.endTimeText.setText(item.modified);
            
            if (item.browserHidden) {
				holder.priceLayout.setVisibility(View.GONE);
			} else {
				holder.priceLayout.setVisibility(View.VISIBLE);
			}

            // Splits the remaining time into h/m/s. For example, 3,725,000 ms gives 1 h 2 min 5 s.
            // Hours are the total whole hours left, so whole days count toward hour.
            long lastSecKillTime = item.seckillTime;
            long second = lastSecKillTime / 1000 % 60;
            long minute = lastSecKillTime / 1000 / 60 % 60;
            long hour = lastSecKillTime / 1000 / 60 / 60;
            // Both description views are hidden first; the branches below turn on at most one of
            // them.
            holder.shopDescriptionText.setVisibility(View.GONE);
            holder.secKillView.setVisibility(View.GONE);

            // Three outcomes: no description hides both views; plain text is shown when the type
            // is not 4, 5 or 10, when one or more whole hours remain, or when the remaining time
            // is exactly zero; otherwise the countdown widget. For example a type 5 item with
            // 3,725,000 ms has hour 1 and shows text, while 1,925,000 ms gives hour 0, minute 32,
            // second 5 and shows the countdown.
            if (TextUtils.isEmpty(item.activityDesc)) {
                holder.shopDescriptionText.setVisibility(View.GONE);
                holder.secKillView.setVisibility(View.GONE);
            } else if(item.activityType != 4 && item.activityType != 5 && item.activityType != 10
                || (item.activityType == 4 || item.activityType == 5 || item.activityType == 10) && hour > 0
                || hour == 0 && minute == 0 && second == 0){//秒杀类活动剩余不足一小时且未结束时才显示倒计时
                holder.shopDescriptionText.setVisibility(View.VISIBLE);
                holder.secKillView.setVisibility(View.GONE);
                holder.shopDescriptionText.setText(item.activityDesc);

                ShopUtils.setActivityTag(this.owner.dynamicFragment.mActivity, holder.shopDescriptionText, (int) item.activityType);
                // Tapping the description forwards to secKillLayout, so it behaves like whichever
                // listener that layout gets further down.
                holder.shopDescriptionText.setOnClickListener(new ActivityClickListener(this, holder));
            } else {
                holder.shopDescriptionText.setVisibility(View.GONE);
                holder.secKillView.setVisibility(View.VISIBLE);
                // Only minutes and seconds are passed because this branch is reached only with
                // hour equal to zero.
                holder.secKillView.setSeckillInfo(String.valueOf(minute), String.valueOf(second), item.activityDesc);
            }

            holder.iconView.setOnClickListener(new DelegateClickListener2(this, holder));
            // The media area starts hidden and is shown only by the type 11 branch, the type 3
            // branch, or a non-empty product list.
            holder.secKillLayout.setVisibility(View.GONE);

            int top;
            LinearLayout.LayoutParams params;
            View pdhascontent;
            View pd2;
            View pd3;
            // Type 11: a single square image in the first cell, sized as two grid cells plus one
            // gap.
            if(item.activityType == 11) {
                holder.secKillLayout.setVisibility(View.VISIBLE);
                // A grid cell is the screen width minus two paddings and two gaps, divided by
                // three; two cells plus a gap give the big square. For example with width 1080,
                // padding 30 and gap 15: (1080 - 60 - 30) / 3 = 330, and 330 * 2 + 15 = 675.
                // Integer division drops any remainder.
                top = (DPIUtil.getWidth() - (int) this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2
                        - (int) this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space) * 2) / 3 * 2
                        + (int) this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space);
                params = new LinearLayout.LayoutParams(top, top);
                holder.rowOne.setVisibility(View.VISIBLE);
                holder.rowTwo.setVisibility(View.GONE);
                holder.rowThree.setVisibility(View.GONE);
                pdhascontent = holder.rowOne.findViewById(R.id.pd_1);
                pd2 = holder.rowOne.findViewById(R.id.pd_2);
                pd3 = holder.rowOne.findViewById(R.id.pd_3);
                pdhascontent.setVisibility(View.VISIBLE);
                pd2.setVisibility(View.GONE);
                pd3.setVisibility(View.GONE);
                // Price, mask and more label of the cell are hidden, so only the picture remains
                // inside the resized container.
                pdhascontent.findViewById(R.id.shop_price).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_mask).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_more).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_pd_container).setLayoutParams(params);
                pdhascontent.findViewById(R.id.price_view).setVisibility(View.GONE);
                ImageView signImage = (ImageView)pdhascontent.findViewById(R.id.shop_product);
                signImage.setOnClickListener(new SignUpClickListener(this, item));
                // The picture and the surrounding layout get different listeners, so a tap on the
                // image and a tap elsewhere in the area can lead to different places.
                holder.secKillLayout.setOnClickListener(new ActivityClickListener2(this, item));
                // Without a signPic URL a bundled drawable is set as background, chosen by whether
                // activitySubType is 1; with a URL the image is loaded into the same view.
                if(TextUtils.isEmpty(item.signPic)) {
                    if(item.activitySubType == 1) {
                        signImage.setBackgroundResource(R.drawable.jshop_dynamic_sign_icon);
                    } else {
                        signImage.setBackgroundResource(R.drawable.jshop_dynamic_prize_icon);
                    }
                } else {
                    JDImageUtils.displayImage(ShopUtils.formatImageUrl(item.signPic), signImage);
                }
            } else if(item.activityType == 3) {
                holder.secKillLayout.setVisibility(View.VISIBLE);
                int width;
                if(item.activitySubType == 1) {
                    top = (DPIUtil.getWidth() - (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2 - (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space) * 2) / 3 * 2 + (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space);
                    width = top;
                } else {
                    // The banner spans the screen minus two list margins and its height is width *
                    // 168 / 600, truncated; a 1032 px width gives 173376 / 600 = 288.
                    width = DPIUtil.getWidth() - (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right) * 2;
                    top = width * 168 / 600;
                }

                params = new LinearLayout.LayoutParams(width, top);
                holder.rowOne.setVisibility(View.VISIBLE);
                holder.rowTwo.setVisibility(View.GONE);
                holder.rowThree.setVisibility(View.GONE);
                pdhascontent = holder.rowOne.findViewById(R.id.pd_1);
                pd2 = holder.rowOne.findViewById(R.id.pd_2);
                pd3 = holder.rowOne.findViewById(R.id.pd_3);
                pdhascontent.setVisibility(View.VISIBLE);
                pd2.setVisibility(View.GONE);
                pd3.setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_price).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_mask).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_more).setVisibility(View.GONE);
                pdhascontent.findViewById(R.id.shop_pd_container).setLayoutParams(params);
                pdhascontent.findViewById(R.id.price_view).setVisibility(View.GONE);
                ImageView imageView = (ImageView)pdhascontent.findViewById(R.id.shop_product);
                imageView.setOnClickListener(new TopicClickListener2(this, item));
                holder.secKillLayout.setOnClickListener(new ActivityJumpListener(this, item));
                JDImageUtils.displayImage(ShopUtils.formatImageUrl(item.dynamicSetCover), imageView);
            } else {
                // Other types: products are parsed from item.getProducts(); an empty result leaves
                // the media area hidden, though its click listener is still set below.
                ArrayList products = ShopDynamicInfo.ShopActivity.ProductItem.parseProducts(item.getProducts());
                if (products.size() > 0) {
                    holder.secKillLayout.setVisibility(View.VISIBLE);

                    int itemSize;
                    LinearLayout.LayoutParams itemParams;
                    View pdView1;
                    View pdView2;
                    View pdView3;
                    int size;
                    int more;
                    // A single product gets the big square cell, the same size as the type 11
                    // image.
                    if (products.size() == 1) {
                        itemSize = (DPIUtil.getWidth() - (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2 - (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space) * 2) / 3 * 2 + (int)this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space);
                        itemParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                        holder.rowOne.setVisibility(View.VISIBLE);
                        holder.rowTwo.setVisibility(View.GONE);
                        holder.rowThree.setVisibility(View.GONE);
                        View singlePdView = holder.rowOne.findViewById(R.id.pd_1);
                        pdView1 = holder.rowOne.findViewById(R.id.pd_2);
                        pdView2 = holder.rowOne.findViewById(R.id.pd_3);
                        singlePdView.setVisibility(View.VISIBLE);
                        pdView1.setVisibility(View.GONE);
                        pdView2.setVisibility(View.GONE);
                        this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem)products.get(0), singlePdView, itemParams, 0);
                    } else if (products.size() > 1){
                        // Two or more products use plain one-third cells (330 px in the example
                        // above) in a grid of up to three rows of three.
                        itemSize = (DPIUtil.getWidth() - (int) this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_padding) * 2 - (int) this.owner.dynamicFragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space) * 2) / 3;
                        itemParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                        // All three rows and all nine cells are hidden first; the branches below
                        // reveal only the rows and cells they fill.
                        holder.rowOne.setVisibility(View.GONE);
                        holder.rowTwo.setVisibility(View.GONE);
                        holder.rowThree.setVisibility(View.GONE);
                        pdView1 = holder.rowOne.findViewById(R.id.pd_1);
                        pdView2 = holder.rowOne.findViewById(R.id.pd_2);
                        pdView3 = holder.rowOne.findViewById(R.id.pd_3);
                        View pdView4 = holder.rowTwo.findViewById(R.id.pd_1);
                        View pdView5 = holder.rowTwo.findViewById(R.id.pd_2);
                        View pdView6 = holder.rowTwo.findViewById(R.id.pd_3);
                        View pdView7 = holder.rowThree.findViewById(R.id.pd_1);
                        View pdView8 = holder.rowThree.findViewById(R.id.pd_2);
                        View pdView9 = holder.rowThree.findViewById(R.id.pd_3);
                        pdView1.setVisibility(View.GONE);
                        pdView2.setVisibility(View.GONE);
                        pdView3.setVisibility(View.GONE);
                        pdView4.setVisibility(View.GONE);
                        pdView5.setVisibility(View.GONE);
                        pdView6.setVisibility(View.GONE);
                        pdView7.setVisibility(View.GONE);
                        pdView8.setVisibility(View.GONE);
                        pdView9.setVisibility(View.GONE);
                        size = products.size();
                        boolean hasMore = false;
                        more = 0;
                        // Beyond nine, only nine cells are drawn and the ninth carries a count
                        // label; more = size - 8 counts that ninth product plus the undrawn ones.
                        // For example 12 products give more = 4 and the ninth cell shows 4+.
                        if (size > 9) {
                            hasMore = true;
                            more = size - 8;
                            size = 9;
                        }

                        // Four products go two by two: the third cell of the first row is
                        // INVISIBLE rather than GONE so it keeps its space and both pairs line up,
                        // and products 2 and 3 go to the first two cells of row two.
                        if (size == 4) {
                            holder.rowOne.setVisibility(View.VISIBLE);
                            holder.rowTwo.setVisibility(View.VISIBLE);
                            pdView1.setVisibility(View.VISIBLE);
                            pdView2.setVisibility(View.VISIBLE);
                            pdView3.setVisibility(View.INVISIBLE);
                            pdView4.setVisibility(View.VISIBLE);
                            pdView5.setVisibility(View.VISIBLE);
                            this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(0), pdView1, itemParams, 0);
                            this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(1), pdView2, itemParams, 1);
                            this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(2), pdView4, itemParams, 2);
                            this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(3), pdView5, itemParams, 3);
                        } else {
                            // 各分支依次贯穿，填充其余商品格子
                            switch (size) {
                                case 1:
                                    holder.rowOne.setVisibility(View.VISIBLE);
                                    pdView1.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(0), pdView1, itemParams, 0);
                                    break;
                                default:
                                    break;
                                // Entry at size n binds products n-1 down to 0, one cell per step
                                // before falling into the next case. For example size 6 starts at
                                // case 6, fills row two's three cells with products 3 to 5, then
                                // row one with 0 to 2. Only the ninth cell passes hasMore and
                                // more; the rest use bindProductAt.
                                case 9:
                                    pdView9.setVisibility(View.VISIBLE);
                                    this.bindProduct(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(8), pdView9, itemParams, hasMore, 8, more);
                                case 8:
                                    pdView8.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(7), pdView8, itemParams, 7);
                                case 7:
                                    // Row three is shown at case 7, the smallest size that needs
                                    // it; sizes 8 and 9 reach this line by falling through.
                                    holder.rowThree.setVisibility(View.VISIBLE);
                                    pdView7.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(6), pdView7, itemParams, 6);
                                case 6:
                                    pdView6.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(5), pdView6, itemParams, 5);
                                case 5:
                                    // Case 5 is the smallest size that needs row two, so sizes 6
                                    // to 9 depend on falling through here to show it.
                                    holder.rowTwo.setVisibility(View.VISIBLE);
                                    pdView4.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(3), pdView4, itemParams, 3);
                                    pdView5.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(4), pdView5, itemParams, 4);
                                case 3:
                                    pdView3.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(2), pdView3, itemParams, 2);
                                case 2:
                                    pdView2.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(1), pdView2, itemParams, 1);
                                    // Row one is shown last, at case 2, which the fall-through
                                    // reaches from every size from 2 to 9 except 4.
                                    holder.rowOne.setVisibility(View.VISIBLE);
                                    pdView1.setVisibility(View.VISIBLE);
                                    this.bindProductAt(item, (ShopDynamicInfo.ShopActivity.ProductItem) products.get(0), pdView1, itemParams, 0);
                            }
                        }
                    }
                }

                // For these types the whole media area opens through MoreClickListener, set even
                // when the product list was empty and the area stays hidden.
                holder.secKillLayout.setOnClickListener(new MoreClickListener(this, item));
            }

            // countdownText holds the view count, oldPriceText the like count and priceText the
            // comment count.
            TextView textview = holder.countdownText;
            // The numeric viewCount decides whether anything shows, but the text comes from the
            // preformatted viewCounts string; at zero or less the text and icon are cleared so a
            // recycled row shows nothing stale.
            if (item.viewCount <= 0L) {
                textview.setVisibility(View.VISIBLE);
                textview.setText("");
                textview.setCompoundDrawables(null,null,null,null);
            } else {
                textview.setVisibility(View.VISIBLE);
                textview.setText(String.format(DynamicItemAdapter.this.owner.dynamicFragment.getResources().getString(R.string.jshop_browser_num), item.viewCounts));
                Drawable map = DynamicItemAdapter.this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_dynamic_browse);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set from
                // its minimum size first.
                map.setBounds(0, 0, map.getMinimumWidth(), map.getMinimumHeight());
                textview.setCompoundDrawablePadding(DPIUtil.dip2px(5));
                textview.setCompoundDrawables(map, null, null, null);
            }

            TextView goodView = holder.oldPriceText;
            this.bindGoodCount(goodView, item);
            TextView commentView = holder.priceText;
            // With no comments the label string and icon are shown in the normal colour; otherwise
            // the preformatted commentCounts string is shown.
            if(item.commentCount <= 0L) {
                commentView.setText(this.owner.dynamicFragment.getResources().getString(R.string.jshop_comment));
                Drawable commentIcon = this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
                commentIcon.setBounds(0, 0, commentIcon.getMinimumWidth(), commentIcon.getMinimumHeight());
                commentView.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));
                commentView.setCompoundDrawables(commentIcon, null, null, null);
                commentView.setTextColor(this.owner.dynamicFragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
            } else {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(item.commentCounts);
                Drawable commentIcon = this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
                commentIcon.setBounds(0, 0, commentIcon.getMinimumWidth(), commentIcon.getMinimumHeight());
                commentView.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));
                commentView.setCompoundDrawables(commentIcon, null, null, null);
            }

            // Only the exact string "1" in commentSwitch shows the comment counter; null or any
            // other value hides it.
            if("1".equals(this.owner.commentSwitch)) {
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setVisibility(View.GONE);
            }

            if(this.owner.interactDown) {
                holder.priceLayout.setVisibility(View.GONE);
            } else {
                holder.priceLayout.setVisibility(View.VISIBLE);
            }

            // New listeners capture this holder and item on every bind, so taps on a recycled row
            // act on the item it shows now.
            goodView.setOnClickListener(new ThumbClickListener3(this, holder, item));
            commentView.setOnClickListener(new CommentClickListener2(this, item));
            // The footer appears only under the final row, and only once the owner reports that
            // the last page is loaded.
            if(position == this.getCount() - 1 && this.owner.isLoadedLastPage()) {
                holder.mFooter.setVisibility(View.VISIBLE);
            } else {
                holder.mFooter.setVisibility(View.GONE);
            }
        }

        return itemView;
    }


    /**
     * Redraws the like counter from item.praiseCount and hadPraised alone, so calling it after
     * toggleLiked shows the new state.
     */
    final void bindGoodCount(TextView view, ShopDynamicInfo.ShopActivity item) {
        view.setVisibility(View.VISIBLE);
        // Zero or fewer likes show the label string and normal icon instead of a number.
        if(item.praiseCount <= 0L) {
            view.setText(this.owner.dynamicFragment.getResources().getString(R.string.jshop_good));
            Drawable st = this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
            st.setBounds(0, 0, st.getMinimumWidth(), st.getMinimumHeight());
            view.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));
            view.setCompoundDrawables(st, null, null, null);
            view.setTextColor(this.owner.dynamicFragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
        } else {
            String goodText = item.praiseCounts;
            // Below 10000 the exact number is shown, exactly 10000 is written as 1万 (ten
            // thousand), and above that the item's preformatted praiseCounts is used; for example
            // 9999 shows 9999 and 10000 shows 1万.
            if(item.praiseCount < 10000L) {
                goodText = "" + item.praiseCount;
            } else if(item.praiseCount == 10000L) {
                goodText = "1万";
            }

            view.setText(goodText);
            Drawable st1;
            // Liked items get the pressed icon and tab colour; others get the normal icon and
            // colour, which also resets a recycled view.
            if(item.hadPraised) {
                st1 = this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_good_icon_press);
                st1.setBounds(0, 0, st1.getMinimumWidth(), st1.getMinimumHeight());
                view.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));
                view.setCompoundDrawables(st1, null, null, null);
                view.setTextColor(this.owner.dynamicFragment.getResources().getColor(R.color.jshop_dyna_tab));
            } else {
                st1 = this.owner.dynamicFragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
                st1.setBounds(0, 0, st1.getMinimumWidth(), st1.getMinimumHeight());
                view.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));
                view.setCompoundDrawables(st1, null, null, null);
                view.setTextColor(this.owner.dynamicFragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
            }
        }

    }

    /**
     * Fills one product cell: size, image, click target, status mask, prices and, on the ninth
     * cell of a long list, the count label. index is the product's position in the list and goes
     * to the click listener.
     */
    private void bindProduct(ShopDynamicInfo.ShopActivity item, ShopDynamicInfo.ShopActivity.ProductItem product, View productView, LinearLayout.LayoutParams params, boolean hasMore, int index, int moreCount) {
        productView.findViewById(R.id.shop_pd_container).setLayoutParams(params);
        String imgPath = "";

        try {
            imgPath = product.imgPath;
        } catch (Exception e) {
        }

        ImageView imageView = (ImageView)productView.findViewById(R.id.shop_product);
        JDImageUtils.displayImage(ShopUtils.formatImageUrl(imgPath), imageView);
        imageView.setOnClickListener(new ProductClickListener2(this, hasMore, item, product, index));
        TextView maskView = (TextView)productView.findViewById(R.id.shop_mask);
        // The status mask depends on both the activity type and the product's status.
        ShopUtils.setStatusMask(maskView, (int) item.activityType, product.status);
        View priceView = productView.findViewById(R.id.price_view);
        TextView jdPriceView = (TextView)productView.findViewById(R.id.shop_price);
        TextView marketPriceView = (TextView)productView.findViewById(R.id.origin_price);
        // All price views start hidden; type 3 keeps them hidden and every other type shows them.
        priceView.setVisibility(View.GONE);
        jdPriceView.setVisibility(View.GONE);
        marketPriceView.setVisibility(View.GONE);
        if(item.activityType != 3) {
            priceView.setVisibility(View.VISIBLE);
            jdPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setVisibility(View.VISIBLE);
            String jdPrice = product.jdPrice;
            String marketPrice = product.mPrice;
            // Valid prices get the price label prefix and ShopUtils formatting; anything else is
            // shown as the raw string.
            if(ShopUtils.isValidPrice(jdPrice)) {
                jdPriceView.setText(this.owner.dynamicFragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
            } else {
                jdPriceView.setText(jdPrice);
            }

            // Type 1 never shows a market price; other types show it only when it is a valid
            // price.
            if(item.activityType != 1 && ShopUtils.isValidPrice(marketPrice)) {
                marketPriceView.setVisibility(View.VISIBLE);
                marketPriceView.setText(this.owner.dynamicFragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(marketPrice));
                // The market price is struck through. setFlags replaces any other flags already set
                // on the paint.
                marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                marketPriceView.setVisibility(View.GONE);
                marketPriceView.setText(jdPrice);
            }
        } else {
            priceView.setVisibility(View.GONE);
        }

        TextView moreTextView = (TextView)productView.findViewById(R.id.shop_more);
        moreTextView.setVisibility(View.GONE);
        // On the count cell the mask and prices are hidden, so only the count label covers the
        // image.
        if(hasMore) {
            // For more = 4 the label is "4+", and the size span covers index 0 up to the "+" at
            // index 1.
            String morelabel = "" + moreCount + "+";
            Spannable spannable = new SpannableString(morelabel);
            // Only the number is enlarged to 28dp and the "+" keeps the default size.
            spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(28.0F)), 0, morelabel.indexOf("+"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            moreTextView.setVisibility(View.VISIBLE);
            moreTextView.setText(spannable);
            maskView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }

    }

    /**
     * Used for every cell except the count cell: no count label and a count of zero.
     */
    private void bindProductAt(ShopDynamicInfo.ShopActivity item, ShopDynamicInfo.ShopActivity.ProductItem product, View productView, LinearLayout.LayoutParams params, int index) {
        this.bindProduct(item, product, productView, params, false, index, 0);
    }
}
