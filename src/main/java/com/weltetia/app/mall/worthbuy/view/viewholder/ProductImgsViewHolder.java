/*
 * Shows a product's images in a swipeable pager with a row of dot indicators. bindImgs builds one
 * dot per image, creates an ImgsPagerAdapter over the image list and attaches a page-change
 * listener. currentIndex records which dot is drawn selected, and selectIndicator moves that
 * highlight. The adapter adds one trailing page after the images that shows a "more" prompt
 * instead of a picture. Tapping any image page calls trackImgClick, which opens the goods page for
 * the bound sku through the hosting detail activity.
 */
package com.weltetia.app.mall.worthbuy.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.jump.FaxianGoodsJumper;
import com.weltetia.app.mall.utils.ui.JDViewPager;
import com.weltetia.app.mall.worthbuy.model.entity.ImgsEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyDetailActivity;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductImgsViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = getClass().getSimpleName();

    Context mContext;
    ImgsEntity imgsEntity;
    JDViewPager viewPager;
    private LinearLayout pageIndicator;
    private int currentIndex;  // 当前选中的指示器位置
    private ImgsPagerAdapter adapter;

    public ProductImgsViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        viewPager = (JDViewPager) itemView.findViewById(R.id.viewpager);
        pageIndicator = (LinearLayout) itemView.findViewById(R.id.page_indicator);
    }

    /**
     * Binds a new image set, but a null or empty list returns early without touching the pager or
     * dots. currentIndex is reset to 0 before addIndicatorDots runs, so the first dot is the one
     * highlighted, and the pager is moved to page 0 to match.
     */
    public void bindImgs(ImgsEntity imgs, String srv) {
        if (imgs == null || imgs.getImgs() == null || imgs.getImgs().size() == 0) return;
        imgsEntity = imgs;
        currentIndex = 0;
        int size = imgs.getImgs().size();
        addIndicatorDots(size);
        adapter = new ImgsPagerAdapter(imgs.getImgs(), imgs.getSku(), srv);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);

        // 设置监听器
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this, size, imgs, srv));
    }

    // 动态加载指示器
    private void addIndicatorDots(int size) {
        // When the layout has no page_indicator view, no dots are drawn.
        if (pageIndicator == null) return;
        // Clears the dots from a previous binding, so a recycled holder shows exactly size dots.
        pageIndicator.removeAllViews();
        ImageView imgView;
        // All dots share this one LayoutParams instance: an 8dp square with a 5dp left gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DPIUtil.dip2px(8f), DPIUtil.dip2px(8f));
        layoutParams.leftMargin = DPIUtil.dip2px(5f);
        for (int i = 0; i < size; i++) {
            imgView = new ImageView(mContext);
            imgView.setImageResource(R.drawable.worthbuy_dot_normal);
            pageIndicator.addView(imgView, i, layoutParams);
        }

        // 默认选择第一个指示灯
        if (currentIndex < size)
            ((ImageView) pageIndicator.getChildAt(currentIndex)).setImageResource(R.drawable.worthbuy_dot_selected);

    }

    // 更新指示器选中状态
    final void selectIndicator(int pageSize, int position) {
        // Positions outside 0..pageSize-1 are ignored. With 3 images, the trailing "more" page is
        // position 3, so reaching it leaves the last image's dot selected.
        if (position < 0 || position >= pageSize) return;
        // Only the old and new dots are redrawn, so currentIndex must always name the child that
        // is currently highlighted.
        if (currentIndex != position) {
            ((ImageView) pageIndicator.getChildAt(currentIndex)).setImageResource(R.drawable.worthbuy_dot_normal);
            ((ImageView) pageIndicator.getChildAt(position)).setImageResource(R.drawable.worthbuy_dot_selected);
            currentIndex = position;
        }
    }

    /**
     * Pager adapter over its own copy of the image URLs, plus one extra trailing page.
     */
    class ImgsPagerAdapter extends PagerAdapter {
        String sku, srv;
        private List<String> mList = new ArrayList<>();

        /**
         * A null image list yields an empty adapter whose getCount is 0.
         */
        public ImgsPagerAdapter(List imgs, String sku, String srv) {
            if (imgs != null) {
                mList.addAll(imgs);
            }
            this.sku = sku;
            this.srv = srv;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public int getCount() {
            // Adds one page for the "more" view. For example, 3 images give a count of 4:
            // positions 0 to 2 are images and 3 is the more page. An empty list gives 0, with no
            // more page.
            return (mList == null || mList.size() <= 0) ? 0 : mList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough here.
            return view == (object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v;
            // The last position has no image URL behind it, so it must be built by getLast and
            // never reach mList.get.
            if (position == getCount() - 1) { // 更多页
                v = getLast();
            } else {
                v = getView(position);
            }
            container.addView(v);
            return v;
        }

        /**
         * Builds the more page: a horizontal row, vertically centred and as wide as its content,
         * holding a loading icon followed by the "more" string. setEms(1) makes the text one em
         * wide, so the string wraps into a vertical column.
         */
        private View getLast() {
            LinearLayout container = new LinearLayout(mContext);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setPadding(
                    DPIUtil.dip2px(12.5f), 0, DPIUtil.dip2px(33f), 0);
            container.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            SimpleDraweeView imageView = new SimpleDraweeView(mContext);
            imageView.setImageResource(R.drawable.worthbuy_detail_more_loading_icon);
            linearLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView textView = new TextView(mContext);
            textView.setTextColor(Color.parseColor("#9b9b9b"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setText(mContext.getResources().getString(R.string.worthbuy_more));
            textView.setEms(1);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DPIUtil.dip2px(12f);
            linearLayout.addView(textView, layoutParams);
            return container;
        }

        private View getView(int position) {
            FrameLayout container = new FrameLayout(mContext);
            container.addView(getZdmImg(position), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return container;
        }

        private View getZdmImg(final int position) {
            SimpleDraweeView image = new SimpleDraweeView(mContext);
            // FIT_XY stretches the picture to the page size without keeping its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            JDImageUtils.displayImage(mList.get(position), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every image page reports the same sku, the one bound with the whole set,
                    // whichever image was tapped.
                    trackImgClick(sku);
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, because that view is the key object.
            container.removeView((View) object);
        }
    }

    /**
     * Requires the holder's context to be a WorthbuyDetailActivity, otherwise the cast throws
     * ClassCastException. The jump happens only when that activity reports a non-empty union id;
     * pin and AdvertUtils.getAdvertSi() are passed along unchanged.
     */
    final void trackImgClick(String sku) {
        String unionId = ((WorthbuyDetailActivity) mContext).getUnionId();
        String pin = ((WorthbuyDetailActivity) mContext).getPin();
        if (!TextUtils.isEmpty(unionId)) {
            FaxianGoodsJumper.jumpToGoods(((WorthbuyDetailActivity) mContext), sku, unionId, pin, AdvertUtils.getAdvertSi());
        }
    }
}
