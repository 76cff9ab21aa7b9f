/*
 * Shows a floor of shops as an endless pager whose pages are 80% of the pager width, so
 * neighbouring pages show at the sides and shrink toward them. initView must run first: it
 * inflates the layout and wires the adapter, the scale transformer and the page listener. update
 * stores the floor's shop list in mDatas, which the adapter reads, sizes the pager from the
 * template flags and forces every page to be rebound. Each page binds one ShopEntity and posts
 * exposure events through EventBus, while two helpers measure text with characters in one CJK
 * range counted as 1 and all others as 0.5.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.BabelNumUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.TplCfgEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑主题专栏楼层
 *
 */

public class BabelShopHorizontalView extends LinearLayout implements FloorView<FloorEntity> {

    /**
     * Used to inflate the item layouts and, in runAfterLogin, checked for being a BaseActivity.
     */
    Context mContext;

    ShopPagerAdapter mAdapter = null;
    /**
     * Shared with the adapter; update replaces this reference with the entity's list, which may be
     * null, and getCount then reports no pages.
     */
    List<ShopEntity> mDatas = new ArrayList<>();

    ViewPager mViewPager = null;
    TextView mIndex;
    TextView mSize;

    /**
     * Side length in px of each square product image; it stays 0 until update computes it, and
     * instantiateItem and onConfigurationChanged both rely on it.
     */
    private int productImgWidth;

    public BabelShopHorizontalView(Context context) {
        super(context);

        if (Log.D) {
            Log.d("MMM", "BabelShopHorizontalView");
        }

        mContext = context;

    }

    public BabelShopHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

    }

    @Override
    public void initView(String tag) {

        ImageUtil.inflate(mContext, R.layout.babel_shop_horizontal_view, this);

        mViewPager = findViewById(R.id.babel_shop_horizontal_viewpager);
        mIndex = findViewById(R.id.babel_shop_horizontal_index);
        mSize = findViewById(R.id.babel_shop_horizontal_size);

        mAdapter = new ShopPagerAdapter();

        // The transformer shrinks pages down to 0.6 of their size at one page away from the
        // centre.
        mViewPager.setPageTransformer(true, new ScalePageTransformer2(0.6f));
        mViewPager.setPageMargin(DensityUtils.dip2px(10));
        mViewPager.setOnPageChangeListener(new ShopHorizontalPageChangeListener(this));

        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

    @Override
    public void update(@NonNull FloorEntity entity) {

        if (Log.D) {
            Log.d("MMM", "BabelShopHorizontalView updateBelt");
        }

        // Takes the page's 0.8 share of the screen width less the 10dp page margin, subtracts 30dp
        // and splits the rest across three images; with a 1080 px screen where 10dp is 30 px and
        // 30dp is 90 px: (1080 - 30) * 0.8 = 840, 840 - 90 = 750, 750 / 3 = 250.
        productImgWidth = (int) (((DensityUtils.getScreenWidth() - DensityUtils.dip2px(10)) * 0.8 - DensityUtils.dip2px(30)) / 3.0);

        //获取背景方案
        BabelBackgroundUtils.applyBackground(entity.sameColor, BabelShopHorizontalView.this, BabelColorUtils.parseColor(entity.backgroundColor, 0xfff9f9f9));

        mDatas = entity.shopList;
        mSize.setText(Integer.toString(mDatas == null ? 0 : mDatas.size()));
        // With product images hidden the pager is 77dp high, or 97dp when slogans show; otherwise,
        // including when tplCfg is null, it is 97dp plus one image side. The params are
        // RelativeLayout ones, so the pager's parent in the inflated layout must be a
        // RelativeLayout.
        if (entity.tplCfg != null && entity.tplCfg.showWare == 0) {
            int with = DensityUtils.dip2px(77);
            if (entity.tplCfg.showSlgn == 1) {
                with = DensityUtils.dip2px(97);
            }
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, with));
        } else {
            mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(97) + productImgWidth));
        }
        // Goes through the adapter's override, which sets needRefresh so pages already on screen
        // are dropped and rebound with the new list and image size.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the adapter again drops the current pages and instantiates them afresh.
        // productImgWidth and the pager height with product images are recomputed for the new width.
        if (mViewPager != null && mAdapter != null) {
            int oldWidth = productImgWidth;
            productImgWidth = (int) (((DensityUtils.getScreenWidth() - DensityUtils.dip2px(10)) * 0.8 - DensityUtils.dip2px(30)) / 3.0);
            ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
            // Only a height equal to 97dp plus the old image side is rescaled; the compact 77dp or
            // 97dp heights keep theirs, and so does a view never updated, whose oldWidth is 0.
            if (oldWidth > 0 && lp != null && lp.height == DensityUtils.dip2px(97) + oldWidth) {
                lp.height = DensityUtils.dip2px(97) + productImgWidth;
                mViewPager.setLayoutParams(lp);
            }
            mViewPager.setAdapter(mAdapter);
        }
    }

    /**
     * Pages over mDatas in a loop; every instantiated page re-applies image sizes from
     * productImgWidth and rebinds all shop fields, so a reused item never keeps stale sizes.
     */
    class ShopPagerAdapter extends PagerAdapter {

        /**
         * Set by notifyDataSetChanged so getItemPosition answers POSITION_NONE and ViewPager
         * discards its current pages; the first page rebound with a non-null shop clears it again.
         */
        private boolean needRefresh;
        final BabelShopHorizontalView owner = BabelShopHorizontalView.this;

        private ShopPagerAdapter() {}

        @Override
        public int getCount() {
            // With at least one shop the count is Integer.MAX_VALUE and instantiateItem wraps
            // positions modulo the list size, so the pager never reaches an end.
            if (mDatas == null || mDatas.isEmpty()) {
                return 0;
            } else {
                //设置成最大，使用户看不到边界
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Example: 4 shops and position 10 give real position 2. getCount is 0 for an empty or
            // null list, so this modulo is only reached with data.
            int realPosition = position % mDatas.size();

            // A child of the container whose id equals the real position is reused with the holder
            // stored in its tag; otherwise a fresh item is inflated and gets a new holder.
            View layout = container.findViewById(realPosition);

            ShopViewHolder holder;
            if (layout == null) {
                layout = ImageUtil.inflate(mContext, R.layout.babel_shop_horizontal_item, null);
                holder = new ShopViewHolder(layout);
                //新的图片view设置给tag
                layout.setTag(holder);
            } else {
                holder = (ShopViewHolder)layout.getTag();
            }

            // The first two images get a 5dp right margin and the third none, so the row is three
            // image sides plus 10dp of gaps.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(productImgWidth, productImgWidth);
            imgParams.setMargins(0, 0, DensityUtils.dip2px(5), 0);
            holder.productImages[0].setLayoutParams(imgParams);
            holder.productImages[1].setLayoutParams(imgParams);
            LinearLayout.LayoutParams imgLast = new LinearLayout.LayoutParams(productImgWidth, productImgWidth);
            imgLast.setMargins(0, 0, 0, 0);
            holder.productImages[2].setLayoutParams(imgLast);

            int padding = DensityUtils.dip2px(10.5f);
            holder.titleLayout.setPadding(padding, padding, padding, padding);

            // Adding only to a ViewPager pairs with destroyItem, which removes only from a
            // ViewPager.
            if (container instanceof ViewPager) {
                container.addView(layout);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleSubLayout.getLayoutParams();;
            if(params != null) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                holder.titleSubLayout.setLayoutParams(params);
            }

            ShopEntity shop = mDatas.get(realPosition);
            if (shop != null) {

                // An exposure event for the shop is posted every time this page is instantiated,
                // not once per shop.
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv", shop.getBabelId(), shop.expoSrv, "Babel_ShopExpo"));

                TplCfgEntity tpl = shop.p_tplConfig;

                displayShopProduct(shop, tpl, holder);
                if (!TextUtils.isEmpty(shop.logo)) {
                    JDImageUtils.displayImage(shop.logo, holder.logo);
                    holder.logo.setVisibility(View.VISIBLE);
                } else {
                    holder.logo.setVisibility(View.GONE);
                }

                //显示附加信息
                if (tpl != null && tpl.showAuxPic == 1 && !TextUtils.isEmpty(shop.auxPic)) {
                    JDImageUtils.displayImage(shop.auxPic, holder.auxPic, null, false, new ShopHorizontalImageListener(this), null);
                } else {
                    holder.auxPic.setVisibility(View.GONE);
                }

                // The coupon badge needs both the template switch showCps and the shop's own
                // coupon flag set to 1.
                if (tpl != null && tpl.showCps == 1 && shop.coupon == 1) {
                    holder.coupon.setVisibility(View.VISIBLE);
                } else {
                    holder.coupon.setVisibility(View.GONE);
                }

                // The image reflects whether hasFollowed is exactly "Y"; the click listener
                // receives the shop and holder so it can act on this same button.
                if (tpl != null && tpl.showFollowButton == 1) {
                    holder.followButton.setVisibility(View.VISIBLE);
                    if ("Y".equals(shop.hasFollowed)) {
                        holder.followButton.setImageResource(R.drawable.babel_shop_entrance_attened);
                    } else {
                        holder.followButton.setImageResource(R.drawable.babel_shop_entrance_unatten);
                    }
                    holder.followButton.setOnClickListener(new FollowButtonClickListener(this, shop, holder));
                } else {
                    holder.followButton.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(shop.name)) {
                    holder.name.setText(shop.name);
                    holder.name.setVisibility(View.VISIBLE);
                } else {
                    holder.name.setVisibility(View.GONE);
                }

                if (tpl != null && tpl.showAttn == 1 && !TextUtils.isEmpty(shop.atten)) {
                    holder.attention.setText(shop.atten);
                    holder.attention.setVisibility(View.VISIBLE);
                } else {
                    holder.attention.setVisibility(View.GONE);
                }
                if (tpl != null && tpl.showSlgn == 1 && !TextUtils.isEmpty(shop.slogan)) {
                    holder.promotion.setText(shop.slogan);
                    holder.promotion.setVisibility(View.VISIBLE);
                } else {
                    holder.promotion.setVisibility(View.GONE);
                }

                // Must run after coupon and attention visibility are set above: the aux row hides
                // only when both are gone, and the slogan and aux picture do not count.
                if (holder.coupon.getVisibility() == View.GONE && holder.attention.getVisibility() == View.GONE) {
                    holder.auxLayout.setVisibility(View.GONE);
                } else {
                    holder.auxLayout.setVisibility(View.VISIBLE);
                }

                layout.setOnClickListener(new ShopEntityClickListener(this, shop));

                if (needRefresh) {
                    needRefresh = false;
                }
            }

            return layout;
        }

        /**
         * Acts only for a non-null shop when the context is a BaseActivity; the follow action is
         * wrapped in a FollowShopRunnable and handed to LoginUserHelper with that activity, and
         * any other context does nothing.
         */
        final void runAfterLogin(final ShopEntity shop, final SimpleDraweeView followBtn) {
            if (shop != null) {
                if(mContext instanceof BaseActivity) {
                    final BaseActivity activity = (BaseActivity) mContext;
                    FollowShopRunnable loginRun = new FollowShopRunnable(this, shop, activity, followBtn);
                    LoginUserHelper.getInstance().executeLoginRunnable(activity, loginRun);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager) {
                container.removeView((View)object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page takes 80% of the pager width, which with the 10dp page margin leaves part of
         * the neighbouring pages visible; productImgWidth is derived from the same 0.8.
         */
        @Override
        public float getPageWidth(int position) {
            return 0.8f;
        }


        @Override
        public int getItemPosition(Object object) {
            return needRefresh ? POSITION_NONE : POSITION_UNCHANGED;
        }

        /**
         * The flag must be set before super, because super makes ViewPager ask getItemPosition
         * about each current page during this call.
         */
        @Override
        public void notifyDataSetChanged() {
            needRefresh = true;
            super.notifyDataSetChanged();

        }
    }

    /**
     * Kept in the item view's tag and looked up again when a page is reused; no RecyclerView is
     * involved here.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout titleLayout;
        LinearLayout auxLayout;
        RelativeLayout titleSubLayout;
        private SimpleDraweeView logo;
        private SimpleDraweeView auxPic;
        SimpleDraweeView followButton;
        private TextView name;
        private SimpleDraweeView coupon;
        private TextView attention;
        private TextView promotion;
        private LinearLayout imgLayout;
        /**
         * Exactly three slots, which is why displayShopProduct caps both image lists at 3.
         */
        private SimpleDraweeView[] productImages = new SimpleDraweeView[3];

        public ShopViewHolder(View itemView) {
            super(itemView);

            titleLayout = itemView.findViewById(R.id.babel_shop_horizontal_title);
            auxLayout = itemView.findViewById(R.id.babel_shop_title_aux_layout);
            titleSubLayout = itemView.findViewById(R.id.babel_shop_title_relativelayout);
            logo = itemView.findViewById(R.id.babel_shop_title_logo);
            auxPic = itemView.findViewById(R.id.babel_shop_title_aux_pic);
            followButton = itemView.findViewById(R.id.babel_shop_atten_btn);
            name = itemView.findViewById(R.id.babel_shop_title_name);
            coupon = itemView.findViewById(R.id.babel_shop_title_coupon);
            attention = itemView.findViewById(R.id.babel_shop_title_attention);

            promotion = itemView.findViewById(R.id.babel_shop_horizontal_promotion);

            imgLayout = itemView.findViewById(R.id.babel_shop_horizontal_img_layout);
            productImages[0] = itemView.findViewById(R.id.babel_shop_horizontal_img1);
            productImages[1] = itemView.findViewById(R.id.babel_shop_horizontal_img2);
            productImages[2] = itemView.findViewById(R.id.babel_shop_horizontal_img3);
        }
    }

    /**
     * With showWare 1, SKU images take precedence: up to three are shown, each posting its own
     * exposure event and getting a click listener; only when there are no SKUs are up to three
     * hotPics shown, without listeners. A null tplCfg or any other showWare hides the image row.
     */
    private void displayShopProduct(ShopEntity shop, TplCfgEntity tplCfg, ShopViewHolder holder) {
        if (tplCfg != null && tplCfg.showWare == 1) {
            holder.imgLayout.setVisibility(View.VISIBLE);

            if (shop.skuInfoList != null && shop.skuInfoList.size() > 0) {
                int len = BabelNumUtils.min(shop.skuInfoList.size(), 3);
                for (int i = 0; i < len; i++) {
                    JDImageUtils.displayImage(shop.skuInfoList.get(i).pictureUrl, holder.productImages[i]);

                    EventBus.getDefault().post(new ExpoEvent("send_expo_srv", shop.getBabelId(), shop.skuInfoList.get(i).expoSrv, "Babel_ShopExpo"));

                    setImgClickListener(holder.productImages[i], shop.skuInfoList.get(i).jump, tplCfg, shop);
                }
            } else {
                if (shop.hotPics != null && shop.hotPics.size() > 0) {
                    int len = BabelNumUtils.min(shop.hotPics.size(), 3);
                    for (int i = 0; i < len; i++) {
                        JDImageUtils.displayImage(shop.hotPics.get(i), holder.productImages[i]);
                    }
                }
            }

        } else {
            holder.imgLayout.setVisibility(View.GONE);
        }
    }


    /**
     * tplCfg must be non-null, which displayShopProduct checks before calling. With isDirectLink 1
     * the image opens jumpEntity for the shop; otherwise it is made unclickable.
     */
    private void setImgClickListener(SimpleDraweeView image, final JumpEntity jumpEntity, final TplCfgEntity tplCfg, final ShopEntity shop) {
        if (tplCfg.isDirectLink == 1) {
            image.setClickable(true);
            image.setOnClickListener(new ShopImageClickListener(this, jumpEntity, shop));
        } else {
            image.setClickable(false);
        }
    }

/**
 * position is 0 for the centred page and ±1 one page away; finalScale = scale + (1 - scale) * (1 -
 * |position|). With 0.6 that gives 1.0 at the centre, 0.8 at -0.5 and 0.6 at ±1; the value is not
 * clamped, so position 2 gives 0.2.
 */
class ScalePageTransformer2 implements ViewPager.PageTransformer {
        private float scale;

        ScalePageTransformer2(float scale) {
            super();
            this.scale = scale;
        }

        @Override
        public void transformPage(View page, float position) {
            // Pivoting on the edge that faces the centre keeps a shrunken neighbour against the
            // centre page instead of pulling it away; vertically each page scales about its
            // middle.
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() >> 1);
            float finalScale = scale + ((1 - scale) / 1) * (position < 0 ? (1 + position) : (1 - position));
            page.setScaleX(finalScale);
            page.setScaleY(finalScale);
        }
    }


    /**
     * Counts each character in the CJK range the pattern names as 1 and every other one as 0.5,
     * then rounds up: "ab中" gives 2, "a中" gives 1.5 and so 2, an empty string 0. value must not be
     * null.
     */
    public double getLength(String value) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
//		进位取整
        return Math.ceil(valueLength);
    }

    /**
     * Returns the index of the last character whose rounded running length stays within maxLength,
     * or value.length() - 1 when the whole string fits. Example: "中中a" with maxLength 2 runs 1, 2,
     * then 2.5 rounds to 3 > 2 at i = 2, so it returns 1. An empty string, or a first character
     * already over maxLength, gives -1.
     */
    public int getLengthIndex(String value, int maxLength) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        int index = value.length() - 1;
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }

            if (Math.ceil(valueLength) > maxLength) {
                index = i - 1;
                break;
            } else {
                index = value.length() - 1;
            }
        }

        return index;
    }
}
