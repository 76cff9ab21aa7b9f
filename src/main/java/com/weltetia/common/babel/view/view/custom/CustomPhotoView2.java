/*
 * Shows picture items as a ViewPager carousel with a BabelCarouselIndicator pinned bottom-centre.
 * initView builds both and reads isRolling. update parses the array under the style's key, keeps
 * items with a pictureUrl, sets the indicator's point count and refreshes the adapter. When
 * isRolling is non-zero, startPlay posts message 0 to CarouselHandler 3000 ms later. A touch down
 * cancels that message, lifting or cancelling the touch posts it again, and detaching removes it.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.FlexiblePicEntity;
import com.weltetia.common.babel.view.view.BabelCarouselIndicator;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomPhotoView2 extends RelativeLayout implements ElementView {

    private String mCacheStr;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private JDDisplayImageOptions displayOptions
            = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(null);


    /**
     * When true, startPlay posts nothing; initView sets it from whether isRolling is 0.
     */
    boolean noRolling = true;
    List<FlexiblePicEntity> mList = new ArrayList<FlexiblePicEntity>();
    ViewPager mViewPager;

    BabelCarouselIndicator carouselIndicator;

    Handler mHandler;

    private PagerAdapter pagerAdapter;
    FloorEntity mFloorEntity;
    public CustomPhotoView2(final Context context,FloorEntity floorEntiy) {
        super(context);
    	this.mFloorEntity=floorEntiy;
        mHandler = new CarouselHandler(this, Looper.getMainLooper());
    }

    boolean isViewAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isViewAttach = true;
        startPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(0);
        isViewAttach = false;
    }

    private void stopPlay() {
        mHandler.removeMessages(0);
    }

    private void startPlay() {
        if (!noRolling) {
            // Removing first keeps at most one pending message, so repeated starts restart the
            // 3000 ms wait instead of stacking.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        // Pausing is only a side effect; the event still reaches the children as usual.
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initView(FlexibleStyleEntity flexibleStyleEntity) {
        mFlexibleStyleEntity = flexibleStyleEntity;
        // startPlay reads noRolling, so this assignment must come first.
        noRolling = mFlexibleStyleEntity.isRolling == 0;
        startPlay();

        mViewPager = new ViewPager(getContext());
        pagerAdapter = new CarouselPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new CarouselPageTransformer(this));
        mViewPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
        mViewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mViewPager, lp1);

        carouselIndicator = new BabelCarouselIndicator(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = DPIUtil.dip2px(10);
        addView(carouselIndicator, lp);

    }

    @Override
    public void update(@NonNull String babelId) {
        if (mFlexibleStyleEntity == null) throw new IllegalStateException("Can't call updateBelt before initView");
        boolean isChanged = TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(babelId);
        // A failed string stays cached here, so passing the same string again after a failure does
        // nothing.
        if (isChanged) {
            mCacheStr = babelId;
            // Auto-advance is paused while the list changes, and restarted below after both
            // success and failure.
            stopPlay();
            try {
                JSONObject json = new JSONObject(babelId);
                mList.clear();
                List<FlexiblePicEntity> list = JDJSON.parseArray(json.optString(mFlexibleStyleEntity.key), FlexiblePicEntity.class);
                for (FlexiblePicEntity entity : list) {
                    if (!TextUtils.isEmpty(entity.pictureUrl)) {
                        mList.add(entity);
                    }
                }
                carouselIndicator.setPointCount(mList.size());
                if (mList.size() > 1) {
                    // Moves to a multiple of the item count near 5000. With 3 items, 5000 % 3 is
                    // 2, so the pager moves to 4998, and 4998 % 3 is 0. With one item the current
                    // position is left as is.
                    mViewPager.setCurrentItem(5000 - 5000 % mList.size());
                }
                pagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // If the JSON constructor threw, mList still holds the previous items, and the
                // indicator and pager are refreshed from them.
                carouselIndicator.setPointCount(mList.size());
                pagerAdapter.notifyDataSetChanged();
            }
            startPlay();
        }
    }

    @Override
    public void initView(String property) {

    }

    @Override
    public void update(@NonNull FloorEntity property) {

    }

}
