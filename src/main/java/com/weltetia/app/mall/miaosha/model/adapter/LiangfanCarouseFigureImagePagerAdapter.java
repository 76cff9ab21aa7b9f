/*
 * Supplies the pages of a brand-day carousel from a DataSource2. In carousel mode with at least
 * two entities, it adds two extra pages and maps every pager position through getRealIndex, so
 * each end page shows the entity from the opposite end. Each page is an inflated item view with a
 * click listener bound to this adapter. bindItem fills in the brand image and the tag visibility,
 * and attaches a product list builder that is cached per entity id. Two views built in advance are
 * reused at positions 1 and getCount() - 2 instead of being inflated again.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanBrandDayEntity;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanConstants;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanBrandDayItem;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class LiangfanCarouseFigureImagePagerAdapter extends PagerAdapter {
    /**
     * Keyed by entity id, so binding the same entity again reuses its builder. Entries are only
     * ever added here, so a builder keeps the goodsList it was given on first bind.
     */
    private SparseArray<LiangfanProductViewBuilder> itemAdapters = new SparseArray<>();
    private ViewGroup.LayoutParams imageLayoutParams;
    private ViewGroup.LayoutParams itemLayoutParams;
    /**
     * Source of the counts, entities, image options and click handling. When it is null, getCount
     * returns 0 and no pages exist.
     */
    DataSource2 dataSource;
    private boolean isCarousel;

    private View firstCloneView;
    private View lastCloneView;
    private JDDisplayImageOptions displayOptions;

    public LiangfanCarouseFigureImagePagerAdapter(boolean isCarousel, DataSource2 dataSource) {
        this.isCarousel = isCarousel;
        this.dataSource = dataSource;
        // The clone views are created here only if the carousel already qualifies.
        // notifyDataSetChanged repeats the check, so they appear once the data grows to two
        // entries.
        ensureCloneViews();
    }

    @Override
    public void notifyDataSetChanged() {
        // This runs before super so that getCount and instantiateItem, called during the refresh,
        // see the clone views.
        ensureCloneViews();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 entities in carousel mode give 5 pages, while a single entity gives 1 page,
        // because the +2 needs isTrueCarousel.
        return dataSource == null ? 0 : dataSource.getCount() + (isTrueCarousel() ? 2 : 0);
    }

    private boolean isTrueCarousel() {
        return dataSource == null ? false : isCarousel && dataSource.getCount() >= 2 ? true : false;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each clone is built at most once and then kept for the adapter's lifetime.
     */
    private void ensureCloneViews() {
        if (isTrueCarousel()) {
            if (firstCloneView == null) {
                firstCloneView = getItemView();
            }
            if (lastCloneView == null) {
                lastCloneView = getItemView();
            }
        }
    }

    /**
     * Example with 3 entities: position 0 maps to 2, positions 1..3 map to 0..2, and position 4
     * maps to 0. Outside carousel mode the position is returned unchanged.
     */
    final int getRealIndex(int position) {
        int currentPage = position;
        if (isCarousel && dataSource.getCount() > 1) {
            currentPage = (position - 1) % dataSource.getCount();
            // Java's % keeps the sign of the dividend, so position 0 gives -1 and must be wrapped
            // to the last index.
            if (currentPage < 0)
                currentPage += dataSource.getCount();
        }
        return currentPage;
    }

    private View getItemView() {
        View cuponView = ImageUtil.inflate(R.layout.miaosha_liangfan_brandday_viewgaper_item, null);
        // Every page view, clones included, gets its own listener holding this adapter.
        cuponView.setOnClickListener(new CarouselItemClickListener(this));
        return cuponView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int position) {
        View itemView = null;
        try {
            // Positions 1 and getCount() - 2 reuse the prebuilt views, and all other positions
            // inflate a fresh view.
            if (isCarousel && firstCloneView != null && position == 1) {
                itemView = firstCloneView;
            } else if (isCarousel && lastCloneView != null && position == getCount() - 2) {
                itemView = lastCloneView;
            } else {
                itemView = getItemView();
            }
            // The view id is set to the pager position and not to the data index.
            itemView.setId(position);
            arg0.addView(itemView);
            // The view is attached before binding, so if binding throws, the catch block returns a
            // view that is already in the container.
            bindItem(itemView, dataSource.getEntity(getRealIndex(position)));
        } catch (Exception e) {
            // If inflation or adding failed, this still makes sure a view is attached and
            // returned, so destroyItem later has a view to remove.
            if (itemView == null) {
                itemView = getItemView();
            }
            if (itemView.getParent() == null) {
                arg0.addView(itemView);
            }
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * The method does nothing when either the view or the entity is null.
     */
    public void bindItem(View itemView, LiangfanBrandDayEntity data) {
        if (itemView == null || data == null) {
            return;
        }

        //图片
        SimpleDraweeView brandImage = (SimpleDraweeView) itemView.findViewById(R.id.id_miaosha_liangfan_brandday_brand_iv);
        // The layout params are held in a field that is overwritten on every bind.
        imageLayoutParams = brandImage.getLayoutParams();
        imageLayoutParams.height = LiangfanConstants.FloorValue.BRAND_DAY_FLOOR_TOP_IMG_HEIGH;
        brandImage.setLayoutParams(imageLayoutParams);
        loadImage(brandImage, data.brandImg, dataSource.getJDDisplayImageOptions());

        ImageView brandTag = (ImageView) itemView.findViewById(R.id.id_miaosha_liangfan_brandday_tomorrow_iv);
        // The tag is visible only when both the start and end remaining times are positive.
        if (data.startRemainTime <= 0 || data.endRemainTime <= 0) {
            brandTag.setVisibility(View.GONE);
        } else {
            brandTag.setVisibility(View.VISIBLE);
        }

        if (itemAdapters.get(data.id) == null) {
            itemAdapters.put(data.id, new LiangfanProductViewBuilder(data.goodsList));
        }

        LiangfanBrandDayItem brandDayItem = (LiangfanBrandDayItem) itemView.findViewById(R.id.id_miaosha_liangfan_brandday_item);
        itemLayoutParams = brandDayItem.getLayoutParams();
        itemLayoutParams.height = LiangfanConstants.FloorValue.BRAND_DAY_FLOOR_BOTTOM_PRODUCT_HEIGHT;
        brandDayItem.setLayoutParams(itemLayoutParams);

        brandDayItem.setBackgroundColor(LiangfanConstants.parseColor(data.frameColor, 0xFFFFFF));

        brandDayItem.setAdapter(itemAdapters.get(data.id));
    }

    public void loadImage(SimpleDraweeView simpleDraweeView, String imgUrl, JDDisplayImageOptions options) {
        // Options are fixed on the first call: the argument is used if it is non-null, otherwise a
        // default. Later calls ignore their options argument.
        if (displayOptions == null) {
            if (options == null) {
                displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(new ExceptionDrawable("\u793a\u4f8b"));
            } else {
                displayOptions = options;
            }
        }
        // RGB_565 is applied again on every call to the cached options object.
        displayOptions.bitmapConfig(Bitmap.Config.RGB_565);
        JDImageUtils.displayImage(imgUrl, simpleDraweeView, displayOptions);
    }

    /**
     * getEntity receives the index computed by getRealIndex, which lies in 0..getCount()-1
     * whenever the carousel mapping applies.
     */
    public interface DataSource2 {
        int getCount();

        LiangfanBrandDayEntity getEntity(int position);

        JDDisplayImageOptions getJDDisplayImageOptions();

        void onClick(int position);
    }
}
