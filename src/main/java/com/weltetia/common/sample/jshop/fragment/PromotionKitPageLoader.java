/*
 * Pages promotion kits (suit packs) into the kit fragment's list and draws their rows.
 * NextPageLoader drives the requests; toList parses each JSON response into SuitPackItem objects,
 * works out whether the last page has been reached and posts tasks that show the list, show a
 * no-content screen or update the footer. showError and showEmpty route network failures to a
 * retry screen. The static helpers are called from those posted tasks and from the list adapter,
 * and every view change goes through fragment fields shared with the task classes.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.common.R;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.Entity.SuitPackItem;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;
import com.weltetia.common.sample.jshop.adapter.JShopPromotionAdapter;
import com.weltetia.common.sample.jshop.ui.JshopViewPager;
import com.weltetia.common.sample.jshop.utils.SpannableStringUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class PromotionKitPageLoader extends NextPageLoader {

    final JShopPromotionKitFragment fragment;
    private int pageStart = 0;
    private int lastPageNum = 0;

    PromotionKitPageLoader(JShopPromotionKitFragment fragment, IMyActivity activity, AdapterView listView, View view, String subUrl, JSONObject jsonbody, String catesgoryId) {
        super(activity, listView, null, subUrl, jsonbody, catesgoryId);
        this.fragment = fragment;
    }

    /**
     * Switches the fragment to its empty view with the no-content message, and does nothing when
     * mSize is 1 or less, which leaves the list showing. Unlike showNetFail, it hides the retry
     * button and shows the third text.
     */
    static void showNoContent(PromotionKitPageLoader loader) {
        if (loader.fragment.mSize > 1) {
            loader.fragment.mListView.setVisibility(View.GONE);
            loader.fragment.mFavoEmptyView.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyText2.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyText3.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyText1.setTextColor(loader.fragment.getResources().getColor(R.color.c_BFBFBF));
            loader.fragment.mEmptyButton.setVisibility(View.GONE);
            loader.fragment.mEmptyImage.setBackgroundResource(R.drawable.y_04);
            loader.fragment.mEmptyText1.setText(loader.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_no_content));
            loader.fragment.mEmptyText2.setText(loader.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_go_other_page));
            // Inside JshopMainShopActivity the empty view is moved down by 20 dp, converted to
            // pixels for the screen density.
            if (loader.fragment.getActivity() != null && (loader.fragment.getActivity() instanceof JshopMainShopActivity)) {
                loader.fragment.mFavoEmptyView.setTopOffset(DPIUtil.dip2px(20.0F));
            }
        }
    }

    /**
     * Binds one kit row. The header is set bold on every bind, and each branch sets both the pager
     * and the container visibility, because a recycled row may have last shown the other state.
     */
    static void bindKitItem(PromotionKitPageLoader loader, int position, JShopPromotionKitFragment.PromotionKitViewHolder holder, SuitPackItem item) {
        holder.mHeaderText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (!item.expanded) {
            // collapsed: the wares are paged in a view pager
            holder.mHeaderView.setVisibility(View.GONE);
            holder.mViewPager.setVisibility(View.VISIBLE);
            holder.mHeaderText.setVisibility(View.VISIBLE);
            holder.mBannerImage.setImageResource(com.weltetia.app.mall.R.drawable.jshop_list_arrow_up);
            JshopViewPager viewPager = holder.mViewPager;
            // touchBlocked is set when the kit has three or fewer wares, so 3 wares give true and
            // 4 give false.
            viewPager.touchBlocked = item.combList.size() <= 3;
            viewPager.setOnPageChangeListener(new KitPagerChangeListener(loader, viewPager));
            // A new page listener and pager adapter are made on each bind so they refer to the
            // current item, not the one the recycled row showed before.
            JShopPromotionAdapter pagerAdapter = new JShopPromotionAdapter(loader.fragment.mActivity, loader, item);
            holder.mViewPager.setAdapter(pagerAdapter);
        } else {
            // expanded: every ware gets its own view in the container
            holder.mHeaderView.setVisibility(View.VISIBLE);
            holder.mViewPager.setVisibility(View.GONE);
            holder.mHeaderText.setVisibility(View.GONE);
            holder.mBannerImage.setImageResource(com.weltetia.app.mall.R.drawable.jshop_list_arrow_down);
            int size = item.combList.size();
            // Old children are removed first; without this a recycled row would append the new
            // wares after the previous ones.
            holder.mContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                SuitWareItem ware = item.combList.get(i);
                View view = ImageUtil.inflate(loader.fragment.mActivity, com.weltetia.app.mall.R.layout.jshop_promotion_kit_pd, null);
                ImageView imageView = (ImageView) view.findViewById(com.weltetia.app.mall.R.id.kit_pd_img);
                Log.d("JShopPromotionKitFragment", "pd.getImgPath()  ==  " + ware.imgPath);
                JDImageUtils.displayImage(ware.imgPath, imageView);
                ((TextView) view.findViewById(com.weltetia.app.mall.R.id.kit_pd_name)).setText(ware.wareName);
                holder.mContainer.addView(view);
                // Each ware view gets its own KitProductClickListener that carries that ware.
                view.setOnClickListener(new KitProductClickListener(loader, ware));
            }
        }
        // The size is reset to 12 on each bind because non-numeric prices below raise it to 15
        // and rows are reused.
        holder.mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        holder.mSubText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        // A numeric price is shown as the price label plus the value in a 15 dip span, with the
        // views left at 12 dip; a non-numeric value is shown as is, and the whole views are raised
        // to 15 dip.
        if (SpannableStringUtils.isNumeric(item.suitPrice)) {
            try {
                Spannable spannable = SpannableStringUtils.createDipSpannableNoColor(loader.fragment.getString(com.weltetia.app.mall.R.string.product_jd_price_label)
                        + item.suitPrice, 15.0F);
                holder.mHeaderText.setText(spannable);
                holder.mSubText1.setText(spannable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.mHeaderText.setText(item.suitPrice);
            holder.mSubText1.setText(item.suitPrice);
            holder.mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            holder.mSubText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        }
        holder.mSubText2.setText(loader.fragment.getString(com.weltetia.app.mall.R.string.product_jd_price_label) + item.origPrice);
        holder.mSubText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mActionText.setText("\u7acb\u7701" + loader.fragment.getString(com.weltetia.app.mall.R.string.product_jd_price_label)
                + item.savePrice);
        // The arrow image gets a KitSelectClickListener and the footer a KitDetailClickListener,
        // both bound to this item.
        holder.mBannerImage.setOnClickListener(new KitSelectClickListener(loader, item));
        holder.mFooterView.setOnClickListener(new KitDetailClickListener(loader, item));
    }

    /**
     * Switches to the network-failure screen with a visible retry button and the third text
     * hidden; like showNoContent it does nothing unless mSize exceeds 1. ShowNetFailTask calls it
     * only while no page has loaded.
     */
    static void showNetFail(PromotionKitPageLoader loader) {
        if (loader.fragment.mSize > 1) {
            loader.fragment.mListView.setVisibility(View.GONE);
            loader.fragment.mFavoEmptyView.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyText2.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyText3.setVisibility(View.GONE);
            loader.fragment.mEmptyText1.setTextColor(loader.fragment.getResources().getColor(R.color.c_848689));

            loader.fragment.mEmptyButton.setVisibility(View.VISIBLE);
            loader.fragment.mEmptyImage.setBackgroundResource(R.drawable.y_03);
            loader.fragment.mEmptyText1.setText(loader.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_fail));
            loader.fragment.mEmptyText2.setText(loader.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_check));
            loader.fragment.mEmptyButton.setText(loader.fragment.getResources().getString(com.weltetia.app.mall.R.string.jshop_net_load));
            // The same 20 dp offset as on the no-content screen is applied inside
            // JshopMainShopActivity.
            if (loader.fragment.getActivity() != null && (loader.fragment.getActivity() instanceof JshopMainShopActivity)) {
                loader.fragment.mFavoEmptyView.setTopOffset(DPIUtil.dip2px(20.0F));
            }
        }
    }

    @Override
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The go-to-top button shows once the first visible row index reaches 12: index 11 keeps
        // it hidden and 12 shows it. INVISIBLE, not GONE, keeps its space in the layout.
        if (firstVisibleItem >= 12) {
            this.fragment.mHomeToTop.setVisibility(View.VISIBLE);
        } else {
            this.fragment.mHomeToTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scroll state changes are overridden with an empty body, so they trigger nothing here.
     */
    @Override
    protected final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Calls to setSelection on this loader do nothing.
     */
    @Override
    public final void setSelection(int index) {
    }

    /**
     * Parses one page response. A missing response or JSON body returns null and posts no task.
     */
    @Override
    protected final ArrayList<SuitPackItem> toList(HttpGroup.HttpResponse response) {
        ArrayList<SuitPackItem> list = null;
        if (response != null && response.getJSONObject() != null) {
            JSONObject jsonobject = response.getJSONObject();
            Log.d("JShopPromotionKitFragment", "promotion kit, response == " + jsonobject.toString());
            // optInt gives 0 for a missing key, so a response without totalCount skips the
            // last-page step and leaves hasLoadedPage unchanged.
            int total = jsonobject.optInt("totalCount");
            int currentPage = jsonobject.optInt("page");
            Log.d("JShopPromotionKitFragment", "curPageNum  ==  " + currentPage);
            if (total != 0) {
                // ten suits per page; the last page is reached when the page count equals the current page
                int i2 = (total / 10) + ((total % 10) == 0 ? 0 : 1);
                fragment.hasLoadedPage = i2 == currentPage ? true : false;
                // The footer update is posted to the activity so it runs on the UI thread, and
                // only when the list view exists.
                if (fragment.mListView != null) {
                    fragment.mActivity.post(new NotifyCategoryTask(this));
                }
            }
            list = SuitPackItem.toList(jsonobject.optJSONArray("suitList"));
            // An empty list counts as no content only while getPageNum is 0 or less; an empty
            // later page still goes to ShowKitListTask.
            if (list.size() > 0 || getPageNum().intValue() > 0) {
                fragment.post(new ShowKitListTask(this, currentPage, list));
            } else {
                fragment.post(new ShowNoContentTask(this));
            }
        }
        // The parsed list is returned whichever task was posted.
        return list;
    }

    /**
     * toList already shows the no-content screen for an empty first page; a network error goes to
     * showError.
     */
    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        if (isNetWorkError) {
            showError();
        }
    }

    @Override
    protected final void showError() {
        // The failure screen is posted rather than shown here, and ShowNetFailTask skips it when a
        // page has already loaded.
        Log.d("JShopPromotionKitFragment", "  showError  ===   ");
        this.fragment.post(new ShowNetFailTask(this));
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView lv, ArrayList<?> datas) {
        // No field-to-view mappings are passed, since PromotionKitListAdapter binds the rows
        // itself; images use a rounded displayer with radius 6.
        return new PromotionKitListAdapter(this, this.fragment.mActivity, datas, com.weltetia.app.mall.R.layout.jshop_promotion_fragment_item_kit, new String[]{},
                new int[]{}, true, new JDDisplayImageOptions().displayer(new JDRoundedBitmapDisplayer(6)));
    }

    /**
     * Builds a Pack from a suit and adds it to the cart through BalanceBeansController. The first
     * ware of combList becomes the main item, and every ware in combList becomes a Product in the
     * pack's product list.
     */
    public final void addPackToCart(SuitPackItem suitpackitem) {
        SuitWareItem suitwareitem = null;
        ArrayList<SuitWareItem> combList = suitpackitem.combList;
        // With an empty combList no main ware is found, no fields are copied, and the Pack goes to
        // addOnePack as newly constructed.
        if (combList.size() > 0) {
            suitwareitem = combList.get(0);
        }
        Pack pack = new Pack();
        if (suitpackitem != null && suitwareitem != null) {
            pack.setId(suitpackitem.packId);
            pack.setMainId(suitwareitem.wareId);
            pack.setMainSkuName(suitwareitem.wareName);
            pack.setName("");
            pack.setNum(0);
            pack.setMainSkuPicUrl(suitwareitem.imgPath);
            pack.setOriginalPrice(suitpackitem.origPrice);
            pack.setFinalPrice(suitpackitem.suitPrice);
            pack.setDiscount(suitpackitem.savePrice);
            ArrayList<SuitWareItem> wares = suitpackitem.combList;
            List<Product> jdlist = new ArrayList<Product>();
            for (SuitWareItem ware : wares) {
                Product jd = new Product();
                jd.setId(ware.wareId);
                jd.setName(ware.wareName);
                jd.setImage(ware.imgPath, null);
                jdlist.add(jd);
            }
            pack.setProductList(jdlist);
            pack.setSourceEntity(null);
        }
        BalanceBeansController.addOnePack(fragment.mActivity, pack, true, true, false);
    }
}
