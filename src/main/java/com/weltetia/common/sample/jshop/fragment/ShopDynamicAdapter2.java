/*
 * Drives one row type of a shop-activity feed: getView fills a recycled row layout from a
 * ShopDynamicInfo item and its activity JSON, and attaches click listeners that carry the item and
 * its list position. Row flags and the grid of up to nine product cells are chosen from the item's
 * fields and from state on the loader held in `holder`, such as isNewComer, hasFence, interactDown
 * and commentSwitch. The static helpers take the adapter as an argument and reach the fragment
 * through adapter.holder.fragment. They remove a row, ask before hiding a shop, send a praise
 * update, follow a shop and flip the local praise state. togglePraise writes its result back into
 * the item's JSON, and getView rebuilds ShopActivity from that JSON on every bind, so a redraw
 * shows the new count.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.weltetia.common.sample.jshop.JShopDynamicSetActivity;
import com.weltetia.common.sample.jshop.ui.JShopSecKillView;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list adapter over the fragment's product list that binds each ShopDynamicInfo into the fixed
 * layout passed to super. The views and flags it reads belong to the loader and its fragment, not
 * to the adapter itself.
 */
final class ShopDynamicAdapter2 extends MySimpleAdapter {
    /**
     * The loader that supplies the fragment (activity, resources, list views, product loader) and
     * the feed flags read on every bind. The static helpers also reach the fragment through this
     * field.
     */
    final DynamicListLoader holder;

    /**
     * The layout id is fixed here, so the i argument does not choose the row layout. from and to
     * are passed through to the super adapter unchanged.
     */
    ShopDynamicAdapter2(DynamicListLoader loader, IMyActivity iMyActivity, List list, int i, String[] from, int[] to, boolean z, JDDisplayImageOptions options) {
        super(iMyActivity, list, R.layout.jshop_dynamic_fragment_new_item, from, to, true, null);
        this.holder = loader;
    }

    /**
     * Removes one row from the shared product list, then switches between the list and the no-data
     * view to match the new size. The list is the productLoader's own list, so the removal changes
     * that loader's data directly.
     */
    static void removeItem(ShopDynamicAdapter2 adapter, int position) {
        ArrayList allProductList = adapter.holder.fragment.productLoader.getAllProductList();
        // Does nothing when the list is null or empty, or when position is outside 0..size-1, so a
        // stale position left after an earlier removal cannot throw.
        if (allProductList != null && allProductList.size() > 0 && position >= 0 && position < allProductList.size()) {
            // the flag of a removed item passes on to the item after it
            if (((ShopDynamicInfo) allProductList.get(position)).isNewActivitySrc) {
                // When the last row is removed there is no following row, so its flag is dropped.
                int next = position + 1;
                if (next < allProductList.size()) {
                    ((ShopDynamicInfo) allProductList.get(next)).isNewActivitySrc = true;
                }
            }
            // The flag is copied before this removal. Afterwards the following row has shifted
            // down to `position`.
            allProductList.remove(position);
            // Clears any earlier background first, so a list that has grown past two rows again
            // loses the footer colour set below.
            adapter.holder.fragment.pullRefreshList.setBackgroundResource(com.weltetia.common.R.drawable.none);
            // When one or two rows remain, the list is forced visible and painted in the footer
            // colour. Example: removing one of three rows leaves two, so this branch runs and then
            // the else below also runs.
            if (allProductList.size() > 0 && allProductList.size() <= 2) {
                adapter.holder.fragment.mNoDataView.setVisibility(View.GONE);
                adapter.holder.fragment.pullRefreshList.setVisibility(View.VISIBLE);
                adapter.holder.fragment.pullRefreshList.setBackgroundColor(adapter.holder.fragment.getResources()
                        .getColor(R.color.jshop_dynamic_item_shop_footer));
            }
            // An empty list hides the list, shows the no-data view and asks the fragment for its
            // empty state. The list is not notified in this case.
            if (allProductList.size() <= 0) {
                adapter.holder.fragment.mNoDataView.setVisibility(View.VISIBLE);
                adapter.holder.fragment.pullRefreshList.setVisibility(View.GONE);
                adapter.holder.fragment.showEmptyView();
            } else {
                adapter.holder.fragment.mNoDataView.setVisibility(View.GONE);
                adapter.holder.fragment.pullRefreshList.setVisibility(View.VISIBLE);
                // The notify goes through productLoader rather than this adapter, so whatever that
                // loader binds is refreshed.
                adapter.holder.fragment.productLoader.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the user to confirm hiding this shop's activity. id and position travel to the
     * right-button listener, which acts only if that button is pressed.
     */
    static void showNotRecommendDialog(ShopDynamicAdapter2 adapter, long id, int position) {
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(adapter.holder.fragment.mActivity,
                "\u672a\u6765\u4e00\u4e2a\u6708\u4e0d\u7ed9\u60a8\u63a8\u8350\u6b64\u5e97\u94fa\u7684\u52a8\u6001",
                "\u5148\u7559\u7740\u5427", "\u597d\u7684");
        // Back and touches outside the dialog close it without any action, because only the right
        // button has a listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnRightButtonClickListener(new ShieldShopClickListener(adapter, dialog, id, position));
        dialog.show();
    }

    /**
     * Queues a praise or un-praise request for one activity on the activity's asynchronous HTTP
     * pool. The view argument is not used in building the request.
     */
    static void updatePraiseCount(ShopDynamicAdapter2 adapter, TextView view, long id, boolean praise, String activityId, long validTime, long venderId) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("updateActivityPraiseCount");
        setting.putJsonParam("activityId", activityId);
        setting.putJsonParam("praise", praise);
        setting.putJsonParam("validTime", validTime);
        setting.putJsonParam("venderId", venderId);
        // The request is sent with effect 0 and user notification off, and its listener belongs to
        // this adapter. No result changes the row here, so the local count set by togglePraise
        // stands whether or not the request succeeds.
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setListener(new NoOpHttpListener(adapter));
        adapter.holder.fragment.mActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The praise action runs only after login.
     */
    static void runPraiseAction(ShopDynamicAdapter2 adapter, ShopDynamicInfo shopDynamicInfo, ShopDynamicInfo.ShopActivity shopActivity) {
        LoginUser.getInstance().executeLoginRunnable(adapter.holder.fragment.mActivity, new PraiseActionListener(adapter, shopActivity, shopDynamicInfo));
    }

    /**
     * Follows or unfollows the item's shop through a FavHelper. FollowResultCallback3 receives
     * follow and the item, so it can act on the outcome.
     */
    static void followShop(ShopDynamicAdapter2 adapter, ShopDynamicInfo shopDynamicInfo, boolean follow) {
        // The helper is created on first use and stored on the fragment, so every row and later
        // call share one instance.
        if (adapter.holder.fragment.shopFollowHelper == null) {
            adapter.holder.fragment.shopFollowHelper = new FavHelper(adapter.holder.fragment.mActivity);
        }
        // The shop id is built by string concatenation, so a numeric id of 0 becomes "0".
        String shopId = "" + shopDynamicInfo.shopId;
        if (!TextUtils.isEmpty(shopId)) {
            // A fresh, unattached View is handed to follow in place of a row view.
            adapter.holder.fragment.shopFollowHelper.follow(new View(adapter.holder.fragment.mActivity), follow, shopId, new FollowResultCallback3(adapter, follow, shopDynamicInfo));
        }
    }

    /**
     * Flips the local praise state and moves the count by one. Example: praiseCount 5 with
     * hadPraised false becomes 6 and true, and a second call brings it back to 5 and false.
     * Calling code redraws the count with bindGoodCount.
     */
    static void togglePraise(ShopDynamicAdapter2 adapter, ShopDynamicInfo shopDynamicInfo, ShopDynamicInfo.ShopActivity shopActivity) {
        if (shopActivity.hadPraised) {
            shopActivity.praiseCount -= 1L;
            shopActivity.hadPraised = false;
        } else {
            shopActivity.praiseCount += 1L;
            shopActivity.hadPraised = true;
        }
        // The new values are written into the item's activity JSON. getView builds a new
        // ShopActivity from that JSON on each bind, so without this write a scrolled or redrawn
        // row would show the old count.
        if (shopDynamicInfo != null && shopDynamicInfo.activity != null) {
            try {
                shopDynamicInfo.activity.put("praiseCount", shopActivity.praiseCount);
                shopDynamicInfo.activity.put("hadPraised", shopActivity.hadPraised);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.weltetia.common.utils.MySimpleAdapter, android.widget.Adapter, android.widget.BaseAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        int bannerWidth;
        // super inflates or recycles the row and applies the from/to bindings before the custom
        // binding below.
        View rowView = super.getView(position, convertView, parent);
        JShopDynamicFragment.SecKillViewHolder shopDynamicHolder = (JShopDynamicFragment.SecKillViewHolder) rowView.getTag();
        // A new row has no tag yet. Its views are looked up once and kept in the holder set as the
        // tag, so recycled rows skip findViewById.
        if (shopDynamicHolder == null) {
            JShopDynamicFragment.SecKillViewHolder shopDynamicHolder2 = new JShopDynamicFragment.SecKillViewHolder();
            shopDynamicHolder2.firstImage = (ImageView) rowView.findViewById(R.id.newComer);
            shopDynamicHolder2.firstView = rowView.findViewById(R.id.shop_recommend_a);
            shopDynamicHolder2.secondView = rowView.findViewById(R.id.shop_divider);
            shopDynamicHolder2.thirdView = rowView.findViewById(R.id.shop_recommend_b);
            shopDynamicHolder2.fourthView = rowView.findViewById(com.jd.lib.now.R.id.line);
            shopDynamicHolder2.firstText = (TextView) rowView.findViewById(R.id.shop_recommend_b_content);
            shopDynamicHolder2.fifthView = rowView.findViewById(R.id.shop_close_view);
            shopDynamicHolder2.sixthView = rowView.findViewById(R.id.shop_not_recommend);
            shopDynamicHolder2.seventhView = rowView.findViewById(R.id.header);
            shopDynamicHolder2.secondImage = (ImageView) rowView.findViewById(R.id.shop_icon);
            shopDynamicHolder2.secondText = (TextView) rowView.findViewById(com.weltetia.app.pay.R.id.shop_name);
            shopDynamicHolder2.thirdText = (TextView) rowView.findViewById(R.id.shop_time);
            shopDynamicHolder2.thirdImage = (ImageView) rowView.findViewById(R.id.jshop_dynamic_concern);
            shopDynamicHolder2.fourthImage = (ImageView) rowView.findViewById(R.id.jshop_dynamic_arrow);
            shopDynamicHolder2.fifthImage = (ImageView) rowView.findViewById(R.id.head_icon);
            shopDynamicHolder2.eighthView = rowView.findViewById(R.id.header_1);
            shopDynamicHolder2.descriptionView = (TextView) rowView.findViewById(R.id.shop_description);
            shopDynamicHolder2.seckillView = (JShopSecKillView) rowView.findViewById(R.id.shop_description_seckill);
            shopDynamicHolder2.contentLayout = (LinearLayout) rowView.findViewById(R.id.shop_activity);
            shopDynamicHolder2.ninthView = rowView.findViewById(R.id.shop_browser);
            shopDynamicHolder2.fourthText = (TextView) rowView.findViewById(R.id.browser_num);
            shopDynamicHolder2.fifthText = (TextView) rowView.findViewById(R.id.good_num);
            shopDynamicHolder2.sixthText = (TextView) rowView.findViewById(R.id.comment_num);
            shopDynamicHolder2.mFooter = rowView.findViewById(R.id.footer_view);
            shopDynamicHolder2.rowOne = rowView.findViewById(R.id.row_one);
            shopDynamicHolder2.rowTwo = rowView.findViewById(R.id.row_two);
            shopDynamicHolder2.rowThree = rowView.findViewById(R.id.row_three);
            rowView.setTag(shopDynamicHolder2);
            shopDynamicHolder = shopDynamicHolder2;
        }
        // A null item leaves the row exactly as super returned it, with no custom binding.
        final ShopDynamicInfo shopDynamicInfo = (ShopDynamicInfo) getItem(position);
        if (shopDynamicInfo != null) {
            // Built from the item's JSON on each call, so it reflects writes such as those in
            // togglePraise.
            final ShopDynamicInfo.ShopActivity shopActivity = new ShopDynamicInfo.ShopActivity(shopDynamicInfo.activity);
            shopDynamicHolder.firstImage.setVisibility(View.GONE);
            // Only the first row can show the newcomer banner, and only the first banner in
            // newBanners is used.
            if (position == 0) {
                if (!this.holder.isNewComer || this.holder.newBanners == null || this.holder.newBanners.length() <= 0) {
                    shopDynamicHolder.firstImage.setVisibility(View.GONE);
                } else {
                    shopDynamicHolder.firstImage.setVisibility(View.VISIBLE);
                    final JSONObject optJSONObject = this.holder.newBanners.optJSONObject(0);
                    // Banner height keeps a 180:750 ratio to screen width. Example: a width of
                    // 1080 gives 1080*180/750 = 259 after integer division.
                    int width = (DPIUtil.getWidth() * 180) / 750;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
                    shopDynamicHolder.firstImage.setLayoutParams(layoutParams);
                    JDImageUtils.displayImage(ShopUtils.formatImageUrl(optJSONObject.optString("imgUrl")), shopDynamicHolder.firstImage);
                    shopDynamicHolder.firstImage.setOnClickListener(new BannerClickListener(this, optJSONObject));
                }
            }
            // Hides every header element that the branches below may turn on, so a recycled row
            // keeps no state from its previous item.
            shopDynamicHolder.firstView.setVisibility(View.GONE);
            shopDynamicHolder.secondView.setVisibility(View.GONE);
            shopDynamicHolder.thirdView.setVisibility(View.GONE);
            shopDynamicHolder.fourthView.setVisibility(View.GONE);
            shopDynamicHolder.firstText.setVisibility(View.GONE);
            shopDynamicHolder.sixthView.setVisibility(View.GONE);
            // Without a fence the divider (secondView) is shown. With a fence, a row flagged
            // isNewActivitySrc shows firstView instead, and other rows show the divider. In each
            // case activitySrc 1 hides thirdView and fourthView.
            if (!this.holder.hasFence) {
                shopDynamicHolder.secondView.setVisibility(View.VISIBLE);
                shopDynamicHolder.firstView.setVisibility(View.GONE);
                if (shopDynamicInfo.activitySrc == 1) {
                    shopDynamicHolder.thirdView.setVisibility(View.GONE);
                    shopDynamicHolder.fourthView.setVisibility(View.GONE);
                } else {
                    // Without a fence firstText is VISIBLE. In the fenced branches below it is
                    // INVISIBLE, and sixthView is shown beside it.
                    shopDynamicHolder.fourthView.setVisibility(View.VISIBLE);
                    shopDynamicHolder.thirdView.setVisibility(View.VISIBLE);
                    shopDynamicHolder.firstText.setVisibility(View.VISIBLE);
                }
            } else if (shopDynamicInfo.isNewActivitySrc) {
                shopDynamicHolder.firstView.setVisibility(View.VISIBLE);
                shopDynamicHolder.secondView.setVisibility(View.GONE);
                if (shopDynamicInfo.activitySrc == 1) {
                    shopDynamicHolder.thirdView.setVisibility(View.GONE);
                    shopDynamicHolder.fourthView.setVisibility(View.GONE);
                } else {
                    shopDynamicHolder.thirdView.setVisibility(View.VISIBLE);
                    shopDynamicHolder.fourthView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the text's space in the layout while hiding it, so the
                    // praise layout stays in the same position.
                    shopDynamicHolder.firstText.setVisibility(View.INVISIBLE);
                    shopDynamicHolder.sixthView.setVisibility(View.VISIBLE);
                }
            } else {
                shopDynamicHolder.firstView.setVisibility(View.GONE);
                shopDynamicHolder.secondView.setVisibility(View.VISIBLE);
                if (shopDynamicInfo.activitySrc == 1) {
                    shopDynamicHolder.thirdView.setVisibility(View.GONE);
                    shopDynamicHolder.fourthView.setVisibility(View.GONE);
                } else {
                    shopDynamicHolder.thirdView.setVisibility(View.VISIBLE);
                    shopDynamicHolder.fourthView.setVisibility(View.VISIBLE);
                    shopDynamicHolder.firstText.setVisibility(View.INVISIBLE);
                    shopDynamicHolder.sixthView.setVisibility(View.VISIBLE);
                }
            }
            // Headline rows show the head icon. For activitySrc 2 they also force thirdView on,
            // even when the branch above hid it.
            shopDynamicHolder.fifthImage.setVisibility(View.GONE);
            if (shopActivity.isHeadLine) {
                shopDynamicHolder.fifthImage.setVisibility(View.VISIBLE);
                if (shopDynamicInfo.activitySrc == 2) {
                    shopDynamicHolder.thirdView.setVisibility(View.VISIBLE);
                    if (this.holder.hasFence) {
                        shopDynamicHolder.firstText.setVisibility(View.INVISIBLE);
                        shopDynamicHolder.sixthView.setVisibility(View.VISIBLE);
                    } else {
                        shopDynamicHolder.firstText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                shopDynamicHolder.fifthImage.setVisibility(View.GONE);
            }
            shopDynamicHolder.thirdImage.setVisibility(View.GONE);
            shopDynamicHolder.fourthImage.setVisibility(View.GONE);
            // A followed item shows only the arrow. Otherwise the follow button is shown, and its
            // picture follows isFollowed, a field separate from followed.
            if (shopDynamicInfo.followed) {
                shopDynamicHolder.thirdImage.setVisibility(View.GONE);
                shopDynamicHolder.fourthImage.setVisibility(View.VISIBLE);
                shopDynamicHolder.fourthImage.setOnClickListener(new ArrowClickListener(this, shopActivity, shopDynamicInfo));
            } else {
                shopDynamicHolder.thirdImage.setVisibility(View.VISIBLE);
                shopDynamicHolder.fourthImage.setVisibility(View.GONE);
                shopDynamicHolder.thirdImage.setOnClickListener(new DynamicFollowClickListener(this, shopDynamicInfo, shopActivity));
                if (shopDynamicInfo.isFollowed) {
                    shopDynamicHolder.thirdImage.setImageResource(R.drawable.jshop_dynamic_concern_yes);
                } else {
                    shopDynamicHolder.thirdImage.setImageResource(R.drawable.jshop_dynamic_concern_no);
                }
            }
            // Dynamic-set rows drop the header extras and both follow controls, whatever was
            // chosen above.
            if (shopActivity.isDynamicSet) {
                shopDynamicHolder.firstView.setVisibility(View.GONE);
                shopDynamicHolder.thirdView.setVisibility(View.GONE);
                shopDynamicHolder.fourthView.setVisibility(View.GONE);
                shopDynamicHolder.thirdImage.setVisibility(View.GONE);
                shopDynamicHolder.fourthImage.setVisibility(View.GONE);
            }
            // Inside JShopDynamicSetActivity the header extras are hidden for every row, while the
            // follow controls keep their state.
            if (this.holder.fragment.mActivity instanceof JShopDynamicSetActivity) {
                shopDynamicHolder.firstView.setVisibility(View.GONE);
                shopDynamicHolder.thirdView.setVisibility(View.GONE);
                shopDynamicHolder.fourthView.setVisibility(View.GONE);
            }
            // The first row never shows the top divider.
            if (position == 0) {
                shopDynamicHolder.secondView.setVisibility(View.GONE);
            }
            // The stats bar is hidden when the loader's interactDown flag is set or the row is a
            // dynamic set.
            if (this.holder.interactDown || shopActivity.isDynamicSet) {
                shopDynamicHolder.ninthView.setVisibility(View.GONE);
            } else {
                shopDynamicHolder.ninthView.setVisibility(View.VISIBLE);
            }
            // The close view and header listeners capture the list position. After removeItem
            // shifts the list, the positions of later rows stay stale until their rows are bound
            // again.
            shopDynamicHolder.fifthView.setOnClickListener(new PraiseClickListener(this, shopDynamicInfo, position));
            shopDynamicHolder.seventhView.setVisibility(View.VISIBLE);
            shopDynamicHolder.seventhView.setOnClickListener(new ShopItemClickListener(this, shopActivity, shopDynamicInfo, position));
            shopDynamicHolder.eighthView.setVisibility(View.GONE);
            JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopDynamicInfo.logoUrl), shopDynamicHolder.secondImage);
            shopDynamicHolder.secondText.setText(shopDynamicInfo.shopName);
            shopDynamicHolder.thirdText.setText(shopDynamicInfo.timeStamp);
            // Splits seckillTime (milliseconds) into seconds, minutes and hours, each reduced mod
            // 60 or 24. Example: 125000 ms gives hours 0, minutes 2, seconds 5.
            long j = shopActivity.seckillTime;
            long j2 = (j / 1000) % 60;
            long j3 = ((j / 1000) / 60) % 60;
            long j4 = (((j / 1000) / 60) / 60) % 24;
            shopDynamicHolder.descriptionView.setVisibility(View.GONE);
            shopDynamicHolder.seckillView.setVisibility(View.GONE);
            // With no description neither text nor countdown is shown.
            if (TextUtils.isEmpty(shopActivity.activityDesc)) {
                shopDynamicHolder.descriptionView.setVisibility(View.GONE);
                shopDynamicHolder.seckillView.setVisibility(View.GONE);
            } else if ((shopActivity.activityType != 4 && shopActivity.activityType != 5 && shopActivity.activityType != 10) || ((shopActivity.activityType == 4 || shopActivity.activityType == 5 || shopActivity.activityType == 10) && j4 > 0) || (j4 == 0 && j3 == 0 && j2 == 0)) {
                shopDynamicHolder.descriptionView.setVisibility(View.VISIBLE);
                shopDynamicHolder.seckillView.setVisibility(View.GONE);
                shopDynamicHolder.descriptionView.setText(shopActivity.activityDesc);
                ShopUtils.setActivityTag(this.holder.fragment.mActivity, shopDynamicHolder.descriptionView, (int) shopActivity.activityType);
                shopDynamicHolder.descriptionView.setOnClickListener(new DelegateClickListener(this, shopDynamicHolder));
            } else {
                shopDynamicHolder.descriptionView.setVisibility(View.GONE);
                shopDynamicHolder.seckillView.setVisibility(View.VISIBLE);
                // The countdown gets only minutes and seconds. Hours are always 0 here, because
                // any remaining hour picks the text branch.
                shopDynamicHolder.seckillView.setSeckillInfo(String.valueOf(j3), String.valueOf(j2), shopActivity.activityDesc);
                shopDynamicHolder.seckillView.setOnClickListener(new ItemDelegateClickListener(this, shopDynamicHolder));
            }
            // The content area picks one layout in this priority: dynamic set, type 11, type 3,
            // then the product grid. It stays GONE if none of these shows it.
            shopDynamicHolder.contentLayout.setVisibility(View.GONE);
            if (shopActivity.isDynamicSet) {
                shopDynamicHolder.contentLayout.setVisibility(View.VISIBLE);
                // The content width is the screen width minus two paddings and two spaces. The
                // single cell is two thirds of it plus one space. Example: 1080, padding 30 and
                // space 10 give 1000, then 333*2+10 = 676.
                int width2 = (DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2)) - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2);
                int dimension = ((width2 / 3) * 2) + ((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dimension, dimension);
                shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                shopDynamicHolder.rowTwo.setVisibility(View.GONE);
                shopDynamicHolder.rowThree.setVisibility(View.GONE);
                // Only the first cell of row one is used. Its price, mask, "more" and price views
                // are hidden, because bindProductItem is not called for it.
                View findViewById = shopDynamicHolder.rowOne.findViewById(R.id.pd_1);
                View findViewById2 = shopDynamicHolder.rowOne.findViewById(R.id.pd_2);
                View findViewById3 = shopDynamicHolder.rowOne.findViewById(R.id.pd_3);
                findViewById.setVisibility(View.VISIBLE);
                findViewById2.setVisibility(View.GONE);
                findViewById3.setVisibility(View.GONE);
                findViewById.findViewById(R.id.shop_price).setVisibility(View.GONE);
                findViewById.findViewById(R.id.shop_mask).setVisibility(View.GONE);
                findViewById.findViewById(R.id.shop_more).setVisibility(View.GONE);
                findViewById.findViewById(R.id.shop_pd_container).setLayoutParams(layoutParams2);
                findViewById.findViewById(R.id.price_view).setVisibility(View.GONE);
                ImageView imageView = (ImageView) findViewById.findViewById(R.id.shop_product);
                // The image and the whole content area both open the set, through separate
                // listener instances.
                imageView.setOnClickListener(new SpecialSetClickListener(this, shopDynamicInfo, shopActivity));
                shopDynamicHolder.contentLayout.setOnClickListener(new DuplicateSpecialSetClickListener(this, shopDynamicInfo, shopActivity));
                JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopActivity.dynamicSetImgUrl), imageView);
            } else if (shopActivity.activityType == 11) {
                shopDynamicHolder.contentLayout.setVisibility(View.VISIBLE);
                int width3 = (DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2)) - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2);
                int dimension2 = ((width3 / 3) * 2) + ((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dimension2, dimension2);
                shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                shopDynamicHolder.rowTwo.setVisibility(View.GONE);
                shopDynamicHolder.rowThree.setVisibility(View.GONE);
                View findViewById4 = shopDynamicHolder.rowOne.findViewById(R.id.pd_1);
                View findViewById5 = shopDynamicHolder.rowOne.findViewById(R.id.pd_2);
                View findViewById6 = shopDynamicHolder.rowOne.findViewById(R.id.pd_3);
                findViewById4.setVisibility(View.VISIBLE);
                findViewById5.setVisibility(View.GONE);
                findViewById6.setVisibility(View.GONE);
                findViewById4.findViewById(R.id.shop_price).setVisibility(View.GONE);
                findViewById4.findViewById(R.id.shop_mask).setVisibility(View.GONE);
                findViewById4.findViewById(R.id.shop_more).setVisibility(View.GONE);
                findViewById4.findViewById(R.id.shop_pd_container).setLayoutParams(layoutParams3);
                findViewById4.findViewById(R.id.price_view).setVisibility(View.GONE);
                ImageView imageView2 = (ImageView) findViewById4.findViewById(R.id.shop_product);
                imageView2.setOnClickListener(new TopicClickListener(this, shopActivity, shopDynamicInfo, position));
                shopDynamicHolder.contentLayout.setOnClickListener(new LookMoreClickListener(this, shopActivity, shopDynamicInfo));
                if (TextUtils.isEmpty(shopActivity.signPic)) {
                    if (shopActivity.activitySubType == 1) {
                        imageView2.setImageResource(R.drawable.jshop_dynamic_sign_icon);
                    } else {
                        imageView2.setImageResource(R.drawable.jshop_dynamic_prize_icon);
                    }
                } else {
                    JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopActivity.signPic), imageView2);
                }
            } else if (shopActivity.activityType == 3) {
                shopDynamicHolder.contentLayout.setVisibility(View.VISIBLE);
                int height;
                if (shopActivity.activitySubType == 1) {
                    int width4 = (DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2)) - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2);
                    height = ((width4 / 3) * 2) + ((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
                    bannerWidth = height;
                } else {
                    // Banner width is the screen width minus two item margins, and height keeps a
                    // 168:600 ratio. Example: 1080 with margin 30 gives 1020 and 1020*168/600 =
                    // 285.
                    bannerWidth = DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_concern_list_item_margin_left_right)) * 2);
                    height = bannerWidth * 168 / 600;
                }
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(bannerWidth, height);
                shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                shopDynamicHolder.rowTwo.setVisibility(View.GONE);
                shopDynamicHolder.rowThree.setVisibility(View.GONE);
                View findViewById7 = shopDynamicHolder.rowOne.findViewById(R.id.pd_1);
                View findViewById8 = shopDynamicHolder.rowOne.findViewById(R.id.pd_2);
                View findViewById9 = shopDynamicHolder.rowOne.findViewById(R.id.pd_3);
                findViewById7.setVisibility(View.VISIBLE);
                findViewById8.setVisibility(View.GONE);
                findViewById9.setVisibility(View.GONE);
                findViewById7.findViewById(R.id.shop_price).setVisibility(View.GONE);
                findViewById7.findViewById(R.id.shop_mask).setVisibility(View.GONE);
                findViewById7.findViewById(R.id.shop_more).setVisibility(View.GONE);
                findViewById7.findViewById(R.id.shop_pd_container).setLayoutParams(layoutParams4);
                findViewById7.findViewById(R.id.price_view).setVisibility(View.GONE);
                ImageView imageView3 = (ImageView) findViewById7.findViewById(R.id.shop_product);
                imageView3.setOnClickListener(new TopicWebClickListener(this, shopActivity, shopDynamicInfo, position));
                shopDynamicHolder.contentLayout.setOnClickListener(new DuplicateLookMoreClickListener(this, shopActivity, shopDynamicInfo));
                JDImageUtils.displayImage(ShopUtils.formatImageUrl(shopActivity.subjectUrl), imageView3);
            } else {
                new ShopDynamicInfo.ShopActivity.ProductItem();
                // The remaining types show the products parsed from the activity. An empty result
                // leaves the content area GONE, but its click listener is still set below.
                ArrayList<ShopDynamicInfo.ShopActivity.ProductItem> parseProducts = ShopDynamicInfo.ShopActivity.ProductItem.parseProducts(shopActivity.getProducts());
                if (parseProducts.size() > 0) {
                    shopDynamicHolder.contentLayout.setVisibility(View.VISIBLE);
                    // One product gets the same large square cell as the set and type 11 layouts.
                    if (parseProducts.size() == 1) {
                        int width5 = (DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2)) - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2);
                        int dimension3 = ((width5 / 3) * 2) + ((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space));
                        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(dimension3, dimension3);
                        shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                        shopDynamicHolder.rowTwo.setVisibility(View.GONE);
                        shopDynamicHolder.rowThree.setVisibility(View.GONE);
                        View findViewById10 = shopDynamicHolder.rowOne.findViewById(R.id.pd_1);
                        View findViewById11 = shopDynamicHolder.rowOne.findViewById(R.id.pd_2);
                        View findViewById12 = shopDynamicHolder.rowOne.findViewById(R.id.pd_3);
                        findViewById10.setVisibility(View.VISIBLE);
                        findViewById11.setVisibility(View.GONE);
                        findViewById12.setVisibility(View.GONE);
                        bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(0), findViewById10, layoutParams5, 0, position);
                    } else if (parseProducts.size() > 1) {
                        int width6 = (DPIUtil.getWidth() - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_padding)) * 2)) - (((int) this.holder.fragment.getResources().getDimension(R.dimen.jshop_dynamic_item_pd_space)) * 2);
                        // Each grid cell is one third of the content width. Example: 1000 gives
                        // 333 by integer division.
                        int cellSize = width6 / 3;
                        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(cellSize, cellSize);
                        // Every row and all nine cells are hidden first. A recycled row may hold a
                        // larger grid, and the code below only turns cells on.
                        shopDynamicHolder.rowOne.setVisibility(View.GONE);
                        shopDynamicHolder.rowTwo.setVisibility(View.GONE);
                        shopDynamicHolder.rowThree.setVisibility(View.GONE);
                        View findViewById13 = shopDynamicHolder.rowOne.findViewById(R.id.pd_1);
                        View findViewById14 = shopDynamicHolder.rowOne.findViewById(R.id.pd_2);
                        View findViewById15 = shopDynamicHolder.rowOne.findViewById(R.id.pd_3);
                        View findViewById16 = shopDynamicHolder.rowTwo.findViewById(R.id.pd_1);
                        View findViewById17 = shopDynamicHolder.rowTwo.findViewById(R.id.pd_2);
                        View findViewById18 = shopDynamicHolder.rowTwo.findViewById(R.id.pd_3);
                        View findViewById19 = shopDynamicHolder.rowThree.findViewById(R.id.pd_1);
                        View findViewById20 = shopDynamicHolder.rowThree.findViewById(R.id.pd_2);
                        View findViewById21 = shopDynamicHolder.rowThree.findViewById(R.id.pd_3);
                        findViewById13.setVisibility(View.GONE);
                        findViewById14.setVisibility(View.GONE);
                        findViewById15.setVisibility(View.GONE);
                        findViewById16.setVisibility(View.GONE);
                        findViewById17.setVisibility(View.GONE);
                        findViewById18.setVisibility(View.GONE);
                        findViewById19.setVisibility(View.GONE);
                        findViewById20.setVisibility(View.GONE);
                        findViewById21.setVisibility(View.GONE);
                        int size = parseProducts.size();
                        int moreCount = 0;
                        boolean showMore = false;
                        // At most nine cells are drawn. With more, the ninth cell shows the
                        // overflow count, which includes the product in that cell. Example: 12
                        // products give size 9 and moreCount 12 - 8 = 4.
                        if (parseProducts.size() > 9) {
                            showMore = true;
                            size = 9;
                            moreCount = parseProducts.size() - 8;
                        }
                        // Four products are drawn as a 2x2 grid rather than 3+1. The third cell of
                        // the first row is INVISIBLE, not GONE, so it keeps its width and the
                        // two cells line up with the row below.
                        if (size == 4) {
                            shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                            shopDynamicHolder.rowTwo.setVisibility(View.VISIBLE);
                            findViewById13.setVisibility(View.VISIBLE);
                            findViewById14.setVisibility(View.VISIBLE);
                            findViewById15.setVisibility(View.INVISIBLE);
                            findViewById16.setVisibility(View.VISIBLE);
                            findViewById17.setVisibility(View.VISIBLE);
                            bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(0), findViewById13, layoutParams6, 0, position);
                            bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(1), findViewById14, layoutParams6, 1, position);
                            bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(2), findViewById16, layoutParams6, 2, position);
                            bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(3), findViewById17, layoutParams6, 3, position);
                        } else {
                            // cases fall through so that every earlier cell is filled as well
                            switch (size) {
                                case 1:
                                    shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                                    findViewById13.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(0), findViewById13, layoutParams6, 0, position);
                                    break;
                                // Only this cell goes through bindProductItem with showMore.
                                // showMore is true only when more than nine products exist, so
                                // with exactly nine the cell is a plain product.
                                case 9:
                                    findViewById21.setVisibility(View.VISIBLE);
                                    bindProductItem(shopDynamicInfo, shopActivity, parseProducts.get(8), findViewById21, layoutParams6, showMore, 8, position, moreCount);
                                case 8:
                                    findViewById20.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(7), findViewById20, layoutParams6, 7, position);
                                case 7:
                                    shopDynamicHolder.rowThree.setVisibility(View.VISIBLE);
                                    findViewById19.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(6), findViewById19, layoutParams6, 6, position);
                                case 6:
                                    findViewById18.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(5), findViewById18, layoutParams6, 5, position);
                                // Case 5 fills the first two cells of row two with indexes 3 and
                                // 4. Case 6 above adds index 5 in the third cell.
                                case 5:
                                    shopDynamicHolder.rowTwo.setVisibility(View.VISIBLE);
                                    findViewById16.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(3), findViewById16, layoutParams6, 3, position);
                                    findViewById17.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(4), findViewById17, layoutParams6, 4, position);
                                case 3:
                                    findViewById15.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(2), findViewById15, layoutParams6, 2, position);
                                case 2:
                                    findViewById14.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(1), findViewById14, layoutParams6, 1, position);
                                    shopDynamicHolder.rowOne.setVisibility(View.VISIBLE);
                                    findViewById13.setVisibility(View.VISIBLE);
                                    bindProductItemNoMore(shopDynamicInfo, shopActivity, parseProducts.get(0), findViewById13, layoutParams6, 0, position);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // The whole content area opens the activity in the grid case as well. Taps on a
                // product image go to that cell's own listener.
                shopDynamicHolder.contentLayout.setOnClickListener(new LookMoreClickListener2(this, shopActivity, shopDynamicInfo));
            }
            // A zero or negative view count leaves the field visible but blank and without an
            // icon. Otherwise the preformatted viewCounts string is put into the string resource,
            // beside the browse icon.
            TextView browseCountText = shopDynamicHolder.fourthText;
            if (shopActivity.viewCount <= 0) {
                browseCountText.setVisibility(View.VISIBLE);
                browseCountText.setText("");
                browseCountText.setCompoundDrawables(null, null, null, null);
            } else {
                browseCountText.setVisibility(View.VISIBLE);
                browseCountText.setText(String.format(this.holder.fragment.getResources().getString(R.string.jshop_browser_num), shopActivity.viewCounts));
                Drawable drawable = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_dynamic_browse);
                // Compound drawables need bounds set before setCompoundDrawables, or they are not
                // drawn. The minimum size is used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                browseCountText.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
                browseCountText.setCompoundDrawables(drawable, null, null, null);
            }
            // The praise count is drawn by bindGoodCount, the same call that can redraw it after a
            // tap.
            bindGoodCount(shopDynamicHolder.fifthText, shopActivity);
            TextView commentCountText = shopDynamicHolder.sixthText;
            // With no comments the field shows the comment label in the normal colour. Otherwise
            // it shows the preformatted commentCounts string. Its visibility is settled afterwards
            // by commentSwitch in both cases.
            if (shopActivity.commentCount <= 0) {
                commentCountText.setText(this.holder.fragment.getResources().getString(R.string.jshop_comment));
                Drawable drawable2 = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                commentCountText.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
                commentCountText.setCompoundDrawables(drawable2, null, null, null);
                commentCountText.setTextColor(this.holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
            } else {
                commentCountText.setVisibility(View.VISIBLE);
                commentCountText.setText(shopActivity.commentCounts);
                Drawable drawable3 = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_dynamic_comment);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                commentCountText.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
                commentCountText.setCompoundDrawables(drawable3, null, null, null);
            }
            // The comment field is shown only when the loader's commentSwitch is exactly "1". A
            // null switch hides it.
            if ("1".equals(this.holder.commentSwitch)) {
                shopDynamicHolder.sixthText.setVisibility(View.VISIBLE);
            } else {
                shopDynamicHolder.sixthText.setVisibility(View.GONE);
            }
            // The thumb listener gets the row's holder, so a tap can redraw the count in place.
            shopDynamicHolder.fifthText.setOnClickListener(new ThumbClickListener(this, shopDynamicHolder, shopActivity, shopDynamicInfo));
            shopDynamicHolder.sixthText.setOnClickListener(new ShopCommentClickListener(this, shopActivity, shopDynamicInfo));
            // The footer appears only on the last row, and only once the loader reports that the
            // last page has loaded.
            if (position == getCount() - 1 && this.holder.isLoadedLastPage()) {
                shopDynamicHolder.mFooter.setVisibility(View.VISIBLE);
            } else {
                shopDynamicHolder.mFooter.setVisibility(View.GONE);
            }
        }
        return rowView;
    }

    /**
     * Draws the praise field: a label and the normal icon when there are no praises, otherwise a
     * count with the pressed or normal icon chosen by hadPraised. The field is always left
     * visible.
     */
    final void bindGoodCount(TextView textView, ShopDynamicInfo.ShopActivity shopActivity) {
        textView.setVisibility(View.VISIBLE);
        if (shopActivity.praiseCount <= 0) {
            textView.setText(this.holder.fragment.getResources().getString(R.string.jshop_good));
            Drawable drawable = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setTextColor(this.holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
            return;
        }
        // Counts below 10000 are shown as plain digits, and exactly 10000 gets a fixed short
        // label. Larger counts use the preformatted praiseCounts string. Example: 9999 shows
        // "9999", while 10001 shows praiseCounts.
        String str = shopActivity.praiseCounts;
        if (shopActivity.praiseCount < 10000) {
            str = shopActivity.praiseCount + "";
        } else if (shopActivity.praiseCount == 10000) {
            str = "1万";
        }
        textView.setText(str);
        // A praised activity uses the pressed icon and the tab colour. The normal icon and colour
        // below are used otherwise.
        if (shopActivity.hadPraised) {
            Drawable drawable2 = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_press);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textView.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
            textView.setCompoundDrawables(drawable2, null, null, null);
            textView.setTextColor(this.holder.fragment.getResources().getColor(R.color.jshop_dyna_tab));
            return;
        }
        Drawable drawable3 = this.holder.fragment.getResources().getDrawable(R.drawable.jshop_good_icon_normal);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        textView.setCompoundDrawablePadding(DPIUtil.dip2px(5.0f));
        textView.setCompoundDrawables(drawable3, null, null, null);
        textView.setTextColor(this.holder.fragment.getResources().getColor(R.color.jshop_dyna_good_num_normal));
    }

    /**
     * Binds one grid cell. showMore marks the overflow cell that shows "N+"; index is the product's
     * index in the grid, position the list position and moreCount the overflow count.
     */
    private void bindProductItem(final ShopDynamicInfo shopDynamicInfo, ShopDynamicInfo.ShopActivity shopActivity, final ShopDynamicInfo.ShopActivity.ProductItem productItem, View view, LinearLayout.LayoutParams layoutParams, boolean showMore, int index, int position, int moreCount) {
        // Each cell takes the shared size passed in, so all cells of one grid match.
        view.findViewById(R.id.shop_pd_container).setLayoutParams(layoutParams);
        String imageUrl = "";
        // Any exception while reading imgPath leaves the empty URL, which is still passed to the
        // image loader.
        try {
            imageUrl = productItem.imgPath;
        } catch (Exception e) {
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.shop_product);
        JDImageUtils.displayImage(ShopUtils.formatImageUrl(imageUrl), imageView);
        // The listener gets showMore, so a tap on the overflow cell can be handled apart from a
        // tap on a plain product.
        imageView.setOnClickListener(new ProductClickListener(this, showMore, shopDynamicInfo, shopActivity, productItem, index, position));
        TextView maskText = (TextView) view.findViewById(R.id.shop_mask);
        // The status mask is decided by the activity type and the product's status. It is hidden
        // again below for the overflow cell.
        ShopUtils.setStatusMask(maskText, (int) shopActivity.activityType, productItem.status);
        View priceView = view.findViewById(R.id.price_view);
        TextView priceText = (TextView) view.findViewById(R.id.shop_price);
        TextView originPriceText = (TextView) view.findViewById(R.id.origin_price);
        priceView.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);
        originPriceText.setVisibility(View.GONE);
        // Type 3 activities show no prices. All other types show the sale price, and an original
        // price only when it applies.
        if (shopActivity.activityType != 3) {
            priceView.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            originPriceText.setVisibility(View.VISIBLE);
            String jdPrice = productItem.jdPrice;
            String marketPrice = productItem.mPrice;
            // A valid price gets the price label in front of the formatted value. An invalid one
            // is shown exactly as received.
            if (ShopUtils.isValidPrice(jdPrice)) {
                priceText.setText(this.holder.fragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(jdPrice));
            } else {
                priceText.setText(jdPrice);
            }
            // Type 1 activities and invalid market prices hide the original price, so only the
            // sale price is shown.
            if (shopActivity.activityType == 1 || !ShopUtils.isValidPrice(marketPrice)) {
                originPriceText.setVisibility(View.GONE);
                originPriceText.setText(jdPrice);
            } else {
                originPriceText.setVisibility(View.VISIBLE);
                originPriceText.setText(this.holder.fragment.getString(R.string.product_jd_price_label) + ShopUtils.formatPrice(marketPrice));
                // This crosses out the original price. setFlags replaces the paint's other flags.
                originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            priceView.setVisibility(View.GONE);
        }
        TextView moreText = (TextView) view.findViewById(R.id.shop_more);
        // Reset on each bind, because a recycled cell may have been the overflow cell before.
        moreText.setVisibility(View.GONE);
        if (showMore) {
            // The count before "+" is drawn at 28dp.
            String moreLabel = moreCount + "+";
            SpannableString spannableString = new SpannableString(moreLabel);
            // The span ends at the "+", so only the digits are enlarged. Example: moreCount 4
            // gives "4+", and the span covers index 0 up to 1.
            spannableString.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(28.0f)), 0, moreLabel.indexOf("+"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(spannableString);
            // The overflow cell hides its mask and price, so only the count lies over the image.
            maskText.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a plain product cell: showMore is false and moreCount 0, so the overflow label stays
     * hidden.
     */
    private void bindProductItemNoMore(ShopDynamicInfo shopDynamicInfo, ShopDynamicInfo.ShopActivity shopActivity, ShopDynamicInfo.ShopActivity.ProductItem productItem, View view, LinearLayout.LayoutParams layoutParams, int index, int position) {
        bindProductItem(shopDynamicInfo, shopActivity, productItem, view, layoutParams, false, index, position, 0);
    }
}
