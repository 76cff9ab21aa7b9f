/*
 * Shows an ad carousel floor: a ViewPager of ad pictures followed by one extra "more" page, over
 * an image or colour background, with an optional "current/total" indicator. initView inflates the
 * layout and wires the pager, adapter and page listener, so it must run before update. update
 * casts the data and bindFloor sizes the view in proportion to the screen width, sets the
 * background, hands the picture list to the adapter and sets up the indicator. Item clicks go
 * through listeners given the adapter and position, and onAdsClick runs the floor's jump.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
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
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class BabelFrameAdsMoreView extends RelativeLayout implements FloorView {

    /**
     * Height in design units used when the entity gives none; it is scaled in bindFloor like a
     * provided height.
     */
    public static final int defaultHeight = DensityUtils.dip2px(480);
    private SimpleDraweeView backgroundView;
    
    
    ViewPager mViewPager;
    TextView currentIndexView;
    TextView totalCountView;
    AdsPagerAdapter adapter;
    FrameAdsFloorEntity floorEntity;

    /*是否显示楼层锚点指示*/
    boolean showAnchor;
    int scrollState;
    boolean jumpPending;
    /*连接viewPager和锚点指示的监听器*/
    private ViewPager.SimpleOnPageChangeListener pageListener =  new PageChangeListener(this);
    
    @Override
    public void update(@NonNull BabelExtendEntity data) {
        // The cast means update accepts only FrameAdsFloorEntity; any other BabelExtendEntity
        // throws ClassCastException.
        bindFloor((FrameAdsFloorEntity)data);
    }

    public BabelFrameAdsMoreView(Context context) {
        super(context);
    }
    
    @Override
    public void initView(String p_userPin) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_frame_more_adview,this,true);
        backgroundView = (SimpleDraweeView) findViewById(R.id.babel_frame_ad_more_bg);
        mViewPager = (ViewPager) findViewById(R.id.babel_frame_ad_more_viewpager);
        currentIndexView = (TextView) findViewById(R.id.babel_frame_ad__more_info_cur);
        totalCountView = (TextView) findViewById(R.id.babel_frame_ad__more_info_total);
        // Page margin, three offscreen pages and ScalePageTransformer together set how
        // neighbouring ads show beside the current one.
        mViewPager.setPageMargin(DensityUtils.dip2px(20));
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        
        
        adapter = new  AdsPagerAdapter() ;
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(pageListener);
    }

    
    public void bindFloor(@NonNull FrameAdsFloorEntity floorEntity) {

        // A floor with no ads list leaves the view and its previous floorEntity unchanged.
        if (isValidFloor(floorEntity)) {
            this.floorEntity = floorEntity;

            // Example: screen width 1080, width 0 and height 600 give a ratio of 1080 / 1125 =
            // 0.96, so the view is 576 px tall; with width 750 and height 0 the ratio is 1.44 and
            // defaultHeight is scaled by 1.44.
            int viewHeight = (floorEntity.height <= 0) ? defaultHeight : floorEntity.height;
            float scaleRatio;
            if (floorEntity.width <= 0) {
                scaleRatio = (float) ((DensityUtils.getScreenWidth()) / 1125.0f);
            } else {
                scaleRatio = (float) DensityUtils.getScreenWidth() / floorEntity.width;
            }
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,((int) (viewHeight * scaleRatio))));

            RelativeLayout.LayoutParams viewpagerParams = (LayoutParams) mViewPager.getLayoutParams();
            if (viewpagerParams != null) {
                // The pager height is the screen width less 135dp, times 1.333; only its top
                // margin follows the floor's scale ratio.
                viewpagerParams.height = (int)((DensityUtils.getScreenWidth() - DensityUtils.dip2px(135))*1.333f);
                viewpagerParams.topMargin = (int)(floorEntity.floorTopPadding * scaleRatio );
            }
            applyBackground(floorEntity.bgStyle, floorEntity.bgPic, floorEntity.backgroundColor);
            adapter.setData(floorEntity.adsList);
            //是否有指示锚点
            if (TextUtils.isEmpty(floorEntity.showAnchor) || !"1".equals(floorEntity.showAnchor)) {
                showAnchor = false;
            } else {
                showAnchor = true;
            }
            currentIndexView.setVisibility(showAnchor ? VISIBLE : GONE);
            totalCountView.setVisibility(showAnchor ? VISIBLE : GONE);
            if(showAnchor) {
                currentIndexView.setTextColor(BabelColorUtils.parseColor(floorEntity.anchorForeColor, 0xff999999));
                totalCountView.setTextColor(BabelColorUtils.parseColor(floorEntity.anchorForeColor, 0xff999999));
                // Resets to the first page; the total is the picture count, which excludes the
                // extra "more" page.
                mViewPager.setCurrentItem(0);
                currentIndexView.setText("1/");
                totalCountView.setText(""+ adapter.getPicCount());
            }
        }

    }

    private void applyBackground(int bgStyle, String bgPic, String backgroundColor) {

        // 1 为图片背景
        if (bgStyle == 1) {
            backgroundView.setVisibility(VISIBLE);
            JDImageUtils.displayImage(bgPic, backgroundView);
        } else {
            backgroundView.setVisibility(GONE);
            setBackgroundColor(BabelColorUtils.parseColor(backgroundColor, 0xffffffff));
        }
    }


    public boolean isValidFloor(@NonNull FrameAdsFloorEntity data) {
        return data != null && data.adsList != null;
    }


    /**
     * Inner adapter that serves one page per picture plus a final "more" page.
     */
    class AdsPagerAdapter extends PagerAdapter {
        final BabelFrameAdsMoreView owner = BabelFrameAdsMoreView.this;
        List<PicEntity> pics;

        public void setData(List<PicEntity> pics) {
            this.pics = pics;
            notifyDataSetChanged();
        }

        public int getPicCount(){
            return pics ==null ?0:pics.size();
        }
        
        /**
         * True only for the extra position after the last picture.
         */
        public boolean isLastPage(int position){
            return position == getCount() - 1;
        }
        
        @Override
        public int getCount() {
            // Example: 3 pictures give 4 pages, positions 0 to 2 show pictures and 3 shows the
            // "more" layout; a null list gives 0 pages.
            return pics == null ? 0 : pics.size() +1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view;
            // The last page inflates the "more" layout and loads nothing, so pics.get is only
            // called for positions below the list size.
            if(isLastPage(position)) {
                view =  LayoutInflater.from(container.getContext()).inflate(R.layout.babel_frame_ads_more_view,container,false);
            } else {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.babel_frame_ads_loop_item, container, false);
                SimpleDraweeView iv = (SimpleDraweeView) view.findViewById(R.id.iv);
                JDImageUtils.displayImage(pics.get(position).pictureUrl, iv);
            }

            // Every page, including "more", gets a click listener built from this adapter and its
            // position.
            view.setOnClickListener(new AdsItemClickListener(this,position));

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page after setData calls
            // notifyDataSetChanged, so a new list never shows stale pages.
            return POSITION_NONE;
        }
        
        
    }

    /**
     * jumpPending is cleared before the jump runs; without a floor or jump nothing else happens.
     */
    final void onAdsClick(){
        
        jumpPending = false;
        if(floorEntity!=null && floorEntity.jump!=null) {

            // Runs the floor's jump with type 6, then logs "Babel_SlideMore" with the activity id,
            // the jump's srv and the page id.
            JumpUtil.execJump(getContext(),floorEntity.jump,6);
            JDMtaUtils.onClick(getContext(),"Babel_SlideMore",floorEntity.p_activityId,floorEntity.jump.getSrv(),floorEntity.p_pageId);

        }
    }


  
}
