/*
 * Shows a coupon center screen: a tab strip and pager with one CouponCategoryFragment per coupon
 * category, which are loaded through CouponController when the screen is created. A separate
 * first-tab label and indicator view are shown or hidden by the tab scroll and page change
 * listeners, and they depend on curPos to tell which way the user moved. The "more columns" button
 * opens a grid popup that jumps straight to a category. The title-bar buttons open the user's own
 * coupons after login, or toggle a small two-item menu with share and tips. Most user actions also
 * record an event through onClickWithPageId with PAGEID.
 */
package com.weltetia.common.coupons;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JumpManager;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.helper.PDHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Implements CouponConstants so that the event ids such as CouponCenter_ClassifyTab can be used
 * without a qualifier. Its PAGEID hides the interface field of the same name and has the same
 * value.
 */
public class CouponCenterActivity extends MyActivity implements View.OnClickListener, CouponConstants {
    private static final String TAG = "CouponCenterActivity";
    public static final String PAGEID = "Coupons_GetCenter";
    /**
     * The two-item share/tips menu; it is null until initMore runs on the first openOrClose.
     */
    private JDPopupWindow popupWindow;
    View smart_indicator;
    TextView smart_text;
    private ImageView mybags;
    private ImageView share;
    private TextView title;
    SmartTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * The category filter popup; it is built on the first showPopupByCategory and reused after
     * that.
     */
    PopupWindow mPopupWindow1;
    private View mRootView;
    /**
     * Set by the category request callback and null before it. The page listener and the filter
     * popup index into it by pager position, so the list order must match the page order.
     */
    ArrayList<CouponCategory> categoryList;
    FragmentPagerItemAdapter fragmentPagerItemAdapter;
    private View moreLayout;
    private CouponFilterAdapter mFilterAdapter;
    private ImageView moreView;
    private View headView;
    FragmentPagerItems fragmentPagerItems;
    /**
     * The page selected most recently. onPageSelected compares it with the new position before
     * overwriting it, so it always holds the previous page at the time of the comparison.
     */
    int curPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_center);
        setPageId(PAGEID);
        // The order matters: initValue sets from before initCategory copies it into each page
        // bundle, and initEvent finds the views that the category callback later fills.
        initValue();
        initEvent();
        initCategory();

    }

    private void initValue() {
        if (getIntent() != null) {
            // The "from" extra replaces the field only when it is non-empty; otherwise the field
            // keeps its current value.
            String tempFrom = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(tempFrom))
                from = tempFrom;
        }


        // Clears the static batch id on CouponController each time this screen is created.
        CouponController.updateBatchId = null;
    }

    private void initEvent() {
        ImageView titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(titleBack);
        // If the titleBg view is missing, findViewById returns null and the resulting exception is
        // caught, so the title bar keeps its default background.
        try {
            /*! 添加颜色 */
            findViewById(com.weltetia.common.R.id.titleBg).setBackgroundColor(Color.WHITE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        title = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        title.setText("");
        // The title bar's share button is reused for the wallet entry (see onClick), and the close
        // button shows the "more" icon and toggles the menu.
        share = (ImageView) findViewById(com.jd.lib.now.R.id.web_share_btn);
        share.setVisibility(View.VISIBLE);
        share.setImageResource(R.drawable.coupon_wallet);
        mybags = (ImageView) findViewById(com.jd.lib.now.R.id.web_share_close);
        mybags.setImageResource(R.drawable.pd_nav_more);
        mybags.setVisibility(View.VISIBLE);

        headView = findViewById(R.id.coupon_list_title);
        tabLayout = (SmartTabLayout) findViewById(R.id.smart_tab);
        smart_text = (TextView) findViewById(R.id.smart_text);
        smart_indicator = findViewById(R.id.smart_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        moreLayout = findViewById(R.id.ll_more_columns);
        moreView = (ImageView) findViewById(R.id.button_more_columns);
        share.setOnClickListener(CouponCenterActivity.this);
        mybags.setOnClickListener(CouponCenterActivity.this);
        smart_text.setOnClickListener(CouponCenterActivity.this);
        moreLayout.setOnClickListener(CouponCenterActivity.this);
        /*! 设置ScrollView不可以越界滚动 */
        tabLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
        /*! 添加tabLayout监听器，在指定的位置滚动Indicator消失的时机的时机 */
        tabLayout.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
            // Hides the first-tab indicator only while the second page is selected and the tab
            // strip scrolls left (scrollX shrinking, e.g. 40 to 25). It stays hidden until
            // onPageSelected or onPageScrolled makes it visible again.
            @Override
            public void onScrollChanged(int scrollX, int oldScrollX) {
                if (Log.D) {
                    Log.i(TAG, "tabLayout scrollX = " + scrollX + " oldScrollX = " + oldScrollX);
                }
                //处理当滑动时Indicator消失的情况
                if (curPos == 1 && scrollX < oldScrollX) {
                    //表示往左滑动
                    smart_indicator.setVisibility(View.INVISIBLE);
                }
            }
        });

        /*! 设置ViewPager监听器，在滑动到指定位置时，改变Indicator的显示或隐藏 */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The two colors are read once, when the listener is created. Red marks the separate
            // first-tab label as selected, and nor is its normal color.
            int red = CouponCenterActivity.this.getResources().getColor(com.weltetia.app.pay.R.color.c_F23030);
            int nor = CouponCenterActivity.this.getResources().getColor(com.jd.lib.now.R.color.c_252525);

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (Log.D) {
                    Log.d(TAG, "onPageScrolled position = " + position + " positionOffset = " + positionOffset + " positionOffsetPixels = " + positionOffsetPixels);
                }
                // Only the drag away from page 0 matters here. Any pixel offset (e.g. 120 px
                // toward page 1) removes the indicator with GONE, and an offset of 0 shows it
                // again.
                if (position == 0) {
                    if (positionOffsetPixels > 0)
                        smart_indicator.setVisibility(View.GONE);
                    else
                        smart_indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (Log.D)
                    Log.e(TAG, "onPageSelected position = " + position);
                // The label is reset to the normal color first, so that only position 0 leaves it
                // red.
                smart_text.setTextColor(nor);
                if (position == 0) {
                    smart_text.setTextColor(red);
                    smart_indicator.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    // Reaching page 1 from page 2 or beyond (curPos 2 > 1) uses GONE. Coming from
                    // page 0 uses INVISIBLE, which keeps the indicator's layout space.
                    if (curPos > position) {
                        //往右边滑动
                        smart_indicator.setVisibility(View.GONE);
                    } else {
                        smart_indicator.setVisibility(View.INVISIBLE);
                    }
                } else {
                    smart_indicator.setVisibility(View.INVISIBLE);
                }
                curPos = position;
                // The list is always set by this time, because the adapter is attached only after
                // categoryList is assigned.
                CouponCategory category = categoryList.get(position);
                if (category != null) {
                    JDMtaUtils.onClickWithPageId(CouponCenterActivity.this, CouponCenter_ClassifyTab, CouponCenterActivity.class.getSimpleName(), category.categoryName, category.biInfoOrder + "", CouponCenterActivity.PAGEID);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (Log.D)
                    Log.d(TAG, "onPageScrollStateChanged i = " + state);
            }
        });
    }

    String from;


    private void initCategory() {

        // CouponCallback is Parcelable, so describeContents and writeToParcel must be implemented;
        // these bodies write nothing.
        CouponController.requestCouponCategory(CouponCenterActivity.this, new CouponCallback() {
            // 必须要重写的两个方法
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }

            @Override
            public void onSuceess(Object obj) {
                // The result is cast without a check. If it is null, the loop below adds no pages.
                categoryList = (ArrayList<CouponCategory>) obj;
                // Builds one pager item per category, titled with the category name, in list
                // order.
                fragmentPagerItems = new FragmentPagerItems(getThisActivity());
                for (int i = 0; categoryList != null && i < categoryList.size(); i++) {
                    CouponCategory category = categoryList.get(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    bundle.putParcelable("category", category);
                    // Each page gets a callback that advances the pager one page, wrapping at the
                    // end. For example, with 4 pages and current item 3, curItem becomes 4, which
                    // is greater than 3, so it wraps to 0.
                    bundle.putParcelable("callback", new CouponCallback() {
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {

                        }

                        @Override
                        public void onSuceess(Object obj) {
                            if (viewPager != null) {
                                int curItem = viewPager.getCurrentItem() + 1;
                                curItem = curItem > viewPager.getAdapter().getCount() - 1 ? 0 : curItem;
                                viewPager.setCurrentItem(curItem, true);
                            }
                        }

                        @Override
                        public void onFail(Object obj) {

                        }
                    });
                    // Only the last category's bundle gets isLast; the others have no such key.
                    if (i == categoryList.size() - 1)
                        bundle.putBoolean("isLast", true);
                    String categoryName = category.categoryName;
                    fragmentPagerItems.add(FragmentPagerItem.of(categoryName, CouponCategoryFragment.class, bundle));
                }
                fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                // Sets the separate first-tab label, attaches the adapter and then binds the tab
                // strip. setViewPager needs the adapter to be set first. It then records the page
                // view with the first category's Biimpr, or an empty string.
                post(new Runnable() {
                    @Override
                    public void run() {
                        CouponCategory category = categoryList.get(0);
                        if (category != null)
                            smart_text.setText(category.categoryName);
                        viewPager.setAdapter(fragmentPagerItemAdapter);
                        tabLayout.setViewPager(viewPager);
                        JDMtaUtils.onClickWithPageId(CouponCenterActivity.this, "CouponCenter_Pv", CouponCenterActivity.this.getClass().getSimpleName(), "", category != null ? category.Biimpr : "", CouponCenterActivity.PAGEID);
                    }
                });
            }

            @Override
            public void onFail(Object obj) {
            }
        });
    }

    /**
     * The arrow points up while the filter popup is open and down after it is dismissed.
     */
    final void onChangeArrow(boolean flag) {
        int resId = flag ? R.drawable.coupon_item_icon_up : R.drawable.coupon_item_icon_down;
        moreView.setImageResource(resId);
    }

    /**
     * If the popup is already showing, it is dismissed and then shown again with the current page
     * highlighted. setmData runs only on the first build, with categoryList as it was at that
     * time.
     */
    private void showPopupByCategory() {
        if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
            mPopupWindow1.dismiss();
        }
        if (mPopupWindow1 == null) {
            View contentView = ImageUtil.inflate(R.layout.coupon_filter_category_layout, null);
            View mShowLessButtonLayout = contentView.findViewById(R.id.ll_more_columns);
            ((ImageView) contentView.findViewById(R.id.button_more_columns)).setImageResource(R.drawable.coupon_item_icon_up);
            mShowLessButtonLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopupWindow1.dismiss();
                }
            });
            // The popup fills the whole window, so a tap on its content outside the grid reaches
            // the contentView listener below and dismisses it.
            mPopupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow1.setFocusable(true);
            mPopupWindow1.update();
            mPopupWindow1.setOutsideTouchable(true);
            mPopupWindow1.setAnimationStyle(R.style.popup_anim_alpha_style);
            mFilterAdapter = new CouponFilterAdapter(this);
            // Picking a grid cell jumps to that page without animation, records the pick, and then
            // closes the popup.
            mFilterAdapter.setOnItemClick(new CouponFilterAdapter.OnItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, false);
                        CouponCategory category = categoryList.get(position);
                        if (category != null) {
                            JDMtaUtils.onClickWithPageId(CouponCenterActivity.this, CouponCenter_ClassifyPick, CouponCenterActivity.class.getSimpleName(), category.categoryName, category.biInfoOrder + "", CouponCenterActivity.PAGEID);
                        }
                    }
                    mPopupWindow1.dismiss();
                }
            });
            GridView gridView = (GridView) contentView.findViewById(R.id.coupon_filter_grid);
            gridView.setAdapter(mFilterAdapter);
            ColorDrawable cd = new ColorDrawable(0x01000000);
            // A background drawable is set so that setOutsideTouchable has an effect.
            mPopupWindow1.setBackgroundDrawable(cd);
            contentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mPopupWindow1.dismiss();
                }
            });
            mFilterAdapter.setmData(categoryList);
        }
        // Highlights the page that is showing now, so it stays correct on every open, not just the
        // first.
        if (viewPager != null) {
            int curItem = viewPager.getCurrentItem();
            mFilterAdapter.setCurrentPostion(curItem);
        }
        mFilterAdapter.notifyDataSetChanged();
        // Drops the popup just below the list header, offset by 1 dp converted to pixels.
        mPopupWindow1.showAsDropDown(headView, 0, DPIUtil.dip2px(1));
        onChangeArrow(true);
        // The dismiss listener is set again on every show, and it always turns the arrow back
        // down.
        mPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onChangeArrow(false);
            }
        });
        JDMtaUtils.onClickWithPageId(this, CouponCenter_ClassifyFilter, CouponCenterActivity.class.getSimpleName(), PAGEID);
    }

    /**
     * Builds a ShareInfo from string resources and the bundled icon bitmap, with an empty URL, and
     * opens the share dialog. The cast assumes that the jd_buy_icon resource decodes to a
     * BitmapDrawable.
     */
    final void onShare() {
        JDMtaUtils.onClickWithPageId(CouponCenterActivity.this, "CouponCenter_ShareTopRight", CouponCenterActivity.class.getSimpleName(), PAGEID);
        final String wxTitle = getString(R.string.coupon_share_main_wxtitle);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.jd_buy_icon);
        Bitmap bmp = drawable.getBitmap();
        final String normalText = getString(R.string.coupon_share_main_normaltext) + "";
        final String wxcontent = getString(R.string.coupon_share_main_wxcontent);
        ShareInfo info = new ShareInfo();
        info.setTitle(wxTitle);
        info.setWxcontent(wxcontent);
        info.setWxMomentsContent(wxcontent);
        info.setUrl("");
        info.setShareLogo(bmp);
        info.setEventFrom("shareFromTakeCoupon");
        info.setNormalText(normalText);
        info.setCancelEventId("Share_Cancel");
        ShareUtil.showShareDialog(CouponCenterActivity.this, info);
    }

    /**
     * Runs through executeLoginRunnable from the wallet button, and jumps with the "fromWhere"
     * marker and code 262.
     */
    private Runnable loginRunnable  = new Runnable() {
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putString("fromWhere", "CouponCenterMine");
            JumpManager.getInstance().jump(bundle, 262);
        }
    };

    @Override
    public void onClick(View v) {
        // lockClick is called first for every click, before the switch on the view id.
        CouponController.lockClick(v, CouponCenterActivity.this);
        switch (v.getId()) {
            case com.jd.lib.now.R.id.web_share_btn:
                LoginUser.getInstance().executeLoginRunnable(this, loginRunnable);
                JDMtaUtils.onClickWithPageId(CouponCenterActivity.this, CouponCenter_Mine, getClass().getSimpleName(), PAGEID);
                break;
            case com.jd.lib.now.R.id.web_share_close:
                openOrClose();
                JDMtaUtils.onClick(this, CouponCenter_Tips, getClass().getSimpleName());
                break;
            case R.id.ll_more_columns:
                showPopupByCategory();
                break;
            case R.id.smart_text:
                //当点击第一个Indecator的文字时，跳转到第一页
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
        }
    }

    /**
     * Builds the menu once: one row per entry of iconArr/stringArr, and each row is followed by a
     * divider 1 px high. The count value is used as that height in pixels. The row tag holds its
     * index, and the listener uses it to choose the action.
     */
    private void initMore() {
        int[] iconArr = {R.drawable.coupon_share, R.drawable.coupon_tips};
        int[] stringArr = {R.string.cart_share_to_friend, R.string.my_coupon_tips};
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PDHelper.canClick()) {// 防止快速点击
                    int itemIndex = (Integer) v.getTag();
                    // Index 0 shares and index 1 opens the tips page. After the action the menu is
                    // toggled closed; a click rejected by canClick does nothing.
                    switch (itemIndex) {
                        case 0:
                            onShare();
                            break;
                        case 1:
                            // Opens the tips page through CommercialJumper with an empty string
                            // and a null Commercial.
                            CommercialJumper.jump((BaseActivity) CouponCenterActivity.this, "", (Commercial) null);
                            break;
                    }
                    openOrClose();
                }
            }
        };
        mRootView = ImageUtil.inflate(R.layout.product_detail_navigator, null);
        // A tap on the menu background outside the rows toggles the menu closed.
        mRootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openOrClose();
            }
        });
        LinearLayout layout1 = (LinearLayout) mRootView.findViewById(com.weltetia.app.pay.R.id.l_layout_1);
        int count = 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, count);
        for (int i = 0; i < 2; i++) {
            View view = ImageUtil.inflate(R.layout.product_detail_navigator_item, null);
            if (view != null) {
                ImageView image = (ImageView) view.findViewById(com.weltetia.app.pay.R.id.img_1);
                image.setImageResource(iconArr[i]);
                TextView text = (TextView) view.findViewById(com.weltetia.app.pay.R.id.txt_1);
                text.setText(stringArr[i]);
                layout1.addView(view);
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.pd_deliver_nav);
                layout1.addView(imageView, params);
                view.setTag(Integer.valueOf(i));
                view.setOnClickListener(listener);
            }
        }
        popupWindow = new JDPopupWindow(this);
        popupWindow.addContent(mRootView);
    }

    /**
     * Builds the menu on first use, then shows it if it is hidden or closes it if it is showing.
     * It is anchored to the title, with 66 dp and 3 dp offsets converted to pixels.
     */
    final void openOrClose() {
        if (mRootView == null) {
            initMore();
        }
        popupWindow.showOrClose(title, DPIUtil.dip2px(66), DPIUtil.dip2px(3));
    }


}
