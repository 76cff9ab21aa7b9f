/*
 * Builds the coupon-center banner: one inflated layout that shows either a single static image or
 * an endlessly scrolling ViewPager of CouponAct pages, plus a "view more" text link. The
 * constructor inflates the views. Callers then optionally set the more-url and the page param, and
 * call setUp with the list, which runs initEvent to choose the layout. getView returns the root to
 * insert. Tapping a page opens the shop home when the act has a shop id, otherwise a WebActivity
 * for its jump url, and each tap is reported through JDMtaUtils together with page_param.
 */
package com.weltetia.common.coupons;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponBanner implements View.OnClickListener, View.OnTouchListener, CouponConstants {

    private Context mContext;
    private View mRootView;
    private ViewPager mViewPager;
    private TextView mAllText;
    private SimpleDraweeView mDraweeView;
    private String mMoreUrl;
    private List<CouponAct> mList = new ArrayList<>();
    /**
     * Sent with every click event; it stays empty until setPageParam is called.
     */
    private String page_param = "";

    public CouponBanner(Context context) {
        mContext = context;
        initView();
    }

    public void setUp(List<CouponAct> list) {
        if (list != null && list.size() > 1) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
        } else {
            // A null list leaves mList null, which initEvent renders as the default banner image.
            mList = list == null ? null : new ArrayList<>(list);
        }
        initEvent();
    }

    public void setPageParam(String page_param) {
        this.page_param = page_param;
    }

    private void initView() {
        mRootView = View.inflate(mContext, R.layout.coupon_center_banner, null);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.coupon_center_banner_viewpager);
        mAllText = (TextView) mRootView.findViewById(R.id.coupon_center_banner_top_right);
        mDraweeView = (SimpleDraweeView) mRootView.findViewById(R.id.coupon_center_banner_image);
        mAllText.setOnClickListener(this);

    }

    private void initEvent() {
        // This is the only check, so setUrl must be called before setUp; once hidden, the link is
        // never made visible again.
        if (TextUtils.isEmpty(mMoreUrl) && mAllText != null) {
            mAllText.setVisibility(View.INVISIBLE);
        }
        if (mList != null) {
            // Zero or one item shows the static image and hides the pager; with zero items the
            // bundled default drawable is shown and no click handler is set.
            if (mList.size() <= 1) {
                CouponAct couponAct = null;
                if (mList.size() == 1) {
                    couponAct = mList.get(0);
                }
                if (couponAct != null) {
                    if (!TextUtils.isEmpty(couponAct.androidImg)) {
                        mDraweeView.setImageURI(Uri.parse(couponAct.androidImg));
                    }
                    mDraweeView.setOnClickListener(new MyClickListener(mContext, couponAct, 0));
                } else {
                    mDraweeView.setImageResource(R.drawable.coupon_default_banner);
                }
                mDraweeView.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.INVISIBLE);
            } else {
                CouponBannerAdapter adapter = new CouponBannerAdapter(mContext, mList);
                mViewPager.setPageMargin(DPIUtil.dip2px(10));   //每页的间隔
                // Both the root and the pager send their touches to onTouch, so a scrolling parent
                // cannot take over horizontal swipes.
                mRootView.setOnTouchListener(this);
                mViewPager.setOnTouchListener(this);
                mViewPager.setAdapter(adapter);
                if (mList.size() > 1) {
                    try {
                        // Starting far into the virtual range lets the user swipe left as well as
                        // right: with 3 items, page 3000 maps to 3000 % 3 = 0, the first act. If
                        // this throws, the middle of the int range is used instead.
                        mViewPager.setCurrentItem(mList.size() * 1000);  //默认显示第一项
                    } catch (Exception e) {
                        e.printStackTrace();
                        mViewPager.setCurrentItem(Integer.MAX_VALUE / 2);
                    }
                }
            }
        }else {
            mDraweeView.setImageResource(R.drawable.coupon_default_banner);
        }


    }

    /**
     * Pages over a virtual count of Integer.MAX_VALUE and maps each position to position % list
     * size, so the acts repeat. getPageWidth returns 270dp as a fraction of the screen width, for
     * example 810 px of 1080 px = 0.75, so part of the next page stays visible.
     */
    class CouponBannerAdapter extends PagerAdapter {
        //每页的宽度(元素宽度)，得到此宽度后就可以实现Item之间的距离
        private float pageWidth = DPIUtil.dip2px(270) / (float) DPIUtil.getWidth();

        private List<CouponAct> mList = new ArrayList<>();
        private Context mContext;

        public CouponBannerAdapter(Context context, List<CouponAct> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView view = (SimpleDraweeView) View.inflate(mContext, R.layout.coupon_center_banner_item, null);
            if (mList.get(position % mList.size()) != null) {
                container.removeView(view);
            }
            CouponAct couponAct = mList.get(position % mList.size());
            String imgUrl = couponAct.androidImg;
            if (!TextUtils.isEmpty(imgUrl)){
                view.setImageURI(Uri.parse(imgUrl));
            }
            if (Log.D){
                Log.d("CouponBanner","instantiateItem position = " + position + " imgUrl = " + imgUrl);
            }
            // The listener receives the real index (position modulo size), which becomes the
            // prefix of the tracking label.
            view.setOnClickListener(new MyClickListener(mContext, couponAct, position % mList.size()));
            container.addView(view);
            return view;

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
            // existing views.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so only pages near the current one stay
            // attached.
            container.removeView((View) object);
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }
    }

    private class MyClickListener implements View.OnClickListener {
        private Context mContext;
        private CouponAct mAct;
        private int mPosition;

        MyClickListener(Context context, CouponAct act,int position) {
            mContext = context;
            mAct = act;
            mPosition = position;
        }

        @Override
        public void onClick(View view) {
            String jumpUrl = mAct.jumpUrl;
            String id = mAct.shopId;
            // A non-empty shop id wins over jumpUrl; the id is passed as a JSON string under the
            // "brand.json" key of the extras Bundle.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent();
                JSONObject json = new JSONObject();
                try {
                    json.put("shopId", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("brand.json", json.toString());
                DeepLinkJShopHomeHelper.gotoJShopHome(mContext, intent.getExtras());
            } else if (!TextUtils.isEmpty(jumpUrl)) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", jumpUrl);
                mContext.startActivity(intent);
            }
            // Logged on every tap, even when neither target is set; the label is index_shopId or
            // index_jumpUrl, for example "2_1001".
            JDMtaUtils.onClickWithPageId(mContext, "CouponCenter_FocusPic", CouponCenterActivity.class.getSimpleName(), mPosition + "_" + (!TextUtils.isEmpty(id) ? id : jumpUrl), page_param, "Coupons_GetCenter");
        }
    }

    /**
     * 返回根布局
     */
    public View getView() {
        return mRootView;
    }

    public void setUrl(String url) {
        this.mMoreUrl = url;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Asks the parent to stop intercepting touches for this gesture; returning false leaves
        // the event for the view's own handling.
        if (view != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);   //禁止父布局拦截触摸事件，此后，该控件单独处理事件
        }
        return false;
    }


    @Override
    public void onClick(View v) {

        // Handles taps on the "view more" text only; nothing happens when no url was set.
        String url = mMoreUrl;
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
            JDMtaUtils.onClickWithPageId(mContext, "CouponCenter_ViewMore", CouponCenterActivity.class.getSimpleName(), page_param, "Coupons_GetCenter");
        }
    }

}
