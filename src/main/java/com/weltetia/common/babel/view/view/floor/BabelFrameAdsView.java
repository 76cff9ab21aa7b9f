/*
 * Shows a floor of picture ads in a horizontally paging carousel over a background image or color,
 * with an optional current/total page indicator. initView(String) must run first: it inflates the
 * layout, finds the views, and attaches the adapter and page listener that bindFloor relies on.
 * update casts the entity and passes it to bindFloor. bindFloor sizes the floor from the design
 * width, sets the background and indicator, and hands the picture list to AdsPagerAdapter. It then
 * jumps to a page near the middle of the adapter's 1000 virtual pages so the user can swipe either
 * way.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.ScalePageTransformer;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FrameAdsFloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * 轮播区楼层
 */

@SuppressWarnings("unused")
public class BabelFrameAdsView extends RelativeLayout implements FloorView {
    /**
     * Fallback design height, used when the entity's height is 0 or less; bindFloor scales it like
     * any other design height.
     */
    public static final int defaultHeight = DensityUtils.dip2px(480);
    /**
     * The indicator texts are shown only when showAnchor is "1". Like the fields after them, they
     * are package-private, so other classes in this package can reach them.
     */
    TextView curIndexText;
    TextView totalIndexText;
    FrameAdsFloorEntity floorEntity;
    AdsPagerAdapter adapter;
    boolean anchorShown = false;
    private SimpleDraweeView bgImage;
    private ViewPager mViewPager;
    /**
     * Created with this view as its argument and registered on the pager in initView.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new FrameAdsPageChangeListener(this);

    public BabelFrameAdsView(Context context) {
        super(context);
    }

    @Override
    public void initView(String style) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_frame_adview, this, true);
        bgImage = (SimpleDraweeView) findViewById(R.id.babel_frame_ad_bg);
        mViewPager = (ViewPager) findViewById(R.id.babel_frame_ad_viewpager);
        curIndexText = (TextView) findViewById(R.id.babel_frame_ad_info_cur);
        totalIndexText = (TextView) findViewById(R.id.babel_frame_ad_info_total);

        mViewPager.setPageMargin(DensityUtils.dip2px(20));
        // Keeps up to three pages built on each side of the current one, so nearby ads are not
        // re-inflated while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        adapter = new AdsPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void update(@NonNull BabelExtendEntity entity) {
        // Any other entity type throws ClassCastException here.
        FrameAdsFloorEntity floorEntity = (FrameAdsFloorEntity) entity;
        bindFloor(floorEntity);
    }


    @SuppressWarnings("ConstantConditions")
    public void bindFloor(@NonNull FrameAdsFloorEntity floorEntity) {
        // A null picture list leaves the previous binding in place.
        if (!isValid(floorEntity)) return;
        this.floorEntity = floorEntity;
        // Design sizes are scaled by screen width over design width, with 1125 used when width is
        // unset. For example, a 1080 px screen with width 0 gives a ratio of 0.96, so a height of
        // 500 becomes 480 px.
        int firstScreenHeight = floorEntity.height <= 0 ? defaultHeight : floorEntity.height;
        float realRatio = floorEntity.width <= 0 ? DensityUtils.getScreenWidth() / (float) 1125 : DensityUtils.getScreenWidth() / (float) floorEntity.width;
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) (realRatio * firstScreenHeight)));


        RelativeLayout.LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        if (params != null) {
            // Pager height is 4:3 of the screen width minus 135 dp: if 135 dp is 405 px, a 1080 px
            // screen gives (1080 − 405) × 1.333 ≈ 899 px. Only topMargin follows the design ratio.
            params.height = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dip2px(135)) * 1.333f);
            params.topMargin = (int) (realRatio * floorEntity.floorTopPadding);
        }

        updateBackground(floorEntity.bgStyle, floorEntity.bgPic, floorEntity.backgroundColor);

        // Only the exact string "1" turns the indicator on; any other value hides both texts.
        anchorShown = !TextUtils.isEmpty(floorEntity.showAnchor) && "1".equals(floorEntity.showAnchor);
        curIndexText.setVisibility(anchorShown ? VISIBLE : GONE);
        totalIndexText.setVisibility(anchorShown ? VISIBLE : GONE);
        //noinspection ResourceType
        curIndexText.setTextColor(BabelColorUtils.parseColor(floorEntity.anchorForeColor, Color.parseColor("#999999")));
        totalIndexText.setTextColor(BabelColorUtils.parseColor(floorEntity.anchorForeColor, Color.parseColor("#999999")));

        // Pictures are set before setCurrentItem so the pager already has its 1000 pages when
        // asked to move.
        adapter.setPics(floorEntity.adsList);
        // 1000/picCount/2  * picCount 取中间级
        if (!floorEntity.adsList.isEmpty()) {
            // For example, 3 pictures give 1000 / 3 = 333, / 2 = 166, × 3 = 498, and 498 % 3 = 0,
            // so the first picture shows with room to swipe both ways.
            mViewPager.setCurrentItem(1000 / floorEntity.adsList.size() / 2 * floorEntity.adsList.size());
        }

    }

    private void updateBackground(int type, String bg, String backgroundColor) {
        // Type 1 shows the background picture. Any other type hides it and paints the view with
        // the given color, falling back to white.
        if (type == 1) {
            bgImage.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(bg, bgImage);
        } else {
            bgImage.setVisibility(View.GONE);
            //noinspection ResourceType
            setBackgroundColor(BabelColorUtils.parseColor(backgroundColor, Color.WHITE));
        }
    }

    /**
     * Checks only for null; an empty list passes and gives the pager zero pages.
     */
    public boolean isValid(@NonNull FrameAdsFloorEntity entity) {
        return entity != null && entity.adsList != null;
    }

    /**
     * Repeats the picture list over 1000 virtual pages and maps each page back to a picture with
     * getRealPosition.
     */
    class AdsPagerAdapter extends PagerAdapter {

        List<PicEntity> pics;

        public AdsPagerAdapter() {}

        public void setPics(List<PicEntity> pics) {
            this.pics = pics;
            // Every existing page is rebuilt after this, because getItemPosition returns
            // POSITION_NONE.
            notifyDataSetChanged();
        }

        public int getPicCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public int getCount() {
            // Always 1000 once a non-empty list is set. getPicCount gives the real count.
            return pics == null || pics.isEmpty() ? 0 : 1000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.babel_frame_ads_loop_item, container, false);
            SimpleDraweeView image = (SimpleDraweeView) item.findViewById(R.id.iv);
            int realPosition = getRealPosition(position);
            // Only reached when the list is non-empty, since getCount is 0 otherwise, so the
            // modulo in getRealPosition never divides by zero.
            JDImageUtils.displayImage(pics.get(realPosition).pictureUrl, image);
            // The listener gets the virtual position, not the picture index.
            item.setOnClickListener(new FrameAdsItemClickListener(this, position));
            container.addView(item);
            return item;
        }

        public int getRealPosition(int position) {
            // For example, page 500 with 3 pictures maps to picture index 2.
            return position % pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated item itself, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged makes the pager destroy and
            // re-create them with the new pictures.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leaving the offscreen range are removed and later inflated anew, never reused.
            container.removeView((View) object);
        }
    }
}
