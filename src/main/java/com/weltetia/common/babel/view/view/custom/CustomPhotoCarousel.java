/*
 * An auto-rotating picture carousel filled from a JSON array. initView builds the ViewPager with
 * its adapter, page transformer and page listener, plus a bottom-centred indicator. update fills
 * mList with the entries that have a picture URL and refreshes both. Auto play uses a main-looper
 * Handler with message 0 scheduled 3 seconds ahead. It is stopped while the user touches the view,
 * while an update runs and after the view leaves the window, and restarted afterwards if rolling
 * is enabled. The adapter, transformer, listener and handler all receive this view.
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
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.BabelCarouselIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomPhotoCarousel extends RelativeLayout implements ElementView {

    FloorEntity mFloorEntity;

    public CustomPhotoCarousel(Context context, FloorEntity entity) {
        super(context);
        this.mFloorEntity = entity;
    }

    FlexibleStyleEntity mFlexibleStyleEntity;

    ViewPager mViewPager;
    BabelCarouselIndicator mIndicator;
    private PagerAdapter mPagerAdapter;

    /**
     * Holds only entries with a non-empty pictureUrl; it is cleared and refilled on each accepted
     * update.
     */
    List<CustomerChildEntity> mList = new ArrayList<>();
    private String mCacheStr;
    boolean isViewAttach;
    /**
     * True when rolling is off, which makes startPlay do nothing. It defaults to true, so nothing
     * is scheduled before initView reads isRolling.
     */
    boolean isStopAnimation = true;
    Handler mHandler = new CarouselHandler(this, Looper.getMainLooper());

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

    /**
     * Removing pending messages first keeps at most one tick queued, so repeated calls only push
     * the next tick 3000 ms out.
     */
    private void startPlay() {

        if (!isStopAnimation) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing on touch down and resuming on up or cancel keeps auto play from moving
                // the pager mid-drag. The event is always passed on, so the pager still scrolls.
                stopPlay();
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView(FlexibleStyleEntity entity) {
        mFlexibleStyleEntity = entity;
        // An isRolling of 0 disables auto play; any other value enables it.
        isStopAnimation = mFlexibleStyleEntity.isRolling == 0;

        startPlay();
        mViewPager = new ViewPager(getContext());
        mPagerAdapter = new CarouselAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, new CarouselPageTransformer(this));
        mViewPager.setOnPageChangeListener(new CarouselPageListener(this));
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new BabelCarouselIndicator(getContext());
        LayoutParams indicatorLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorLP.addRule(ALIGN_PARENT_BOTTOM);
        indicatorLP.addRule(CENTER_HORIZONTAL);
        indicatorLP.bottomMargin = DensityUtils.dip2px(10.0F);
        addView(mIndicator, indicatorLP);
    }

    @Override
    public void initView(String json) {

    }

    @Override
    public void update(@NonNull FloorEntity entity) {

    }

    @Override
    public void update(@NonNull String str) {


        // initView must come first; it creates the mViewPager, mIndicator and adapter that this
        // method uses.
        if (mFlexibleStyleEntity == null) {
            throw new IllegalStateException("Can't call updateBelt before initView");
        }
        if (TextUtils.isEmpty(mCacheStr) || !mCacheStr.equals(str)) {
            mCacheStr = str;

            // Stops playback so no tick fires while the list is being replaced.
            stopPlay();

            try {
                JSONObject json = new JSONObject(str);

                mList.clear();

                List<CustomerChildEntity> entityList = JDJSON.parseArray(json.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);

                for (CustomerChildEntity entity : entityList) {
                    if (!TextUtils.isEmpty(entity.pictureUrl)) {
                        mList.add(entity);
                    }
                }

                mIndicator.setPointCount(mList.size());
                //设置轮播时起始位置
                if (mList.size() > 1) {
                    // Starts deep inside the page range at a multiple of the list size. For
                    // example, with 3 entries 5000 % 3 = 2, giving position 4998. A single entry
                    // stays at the pager's current position.
                    int firstPos = 5000 - 5000 % mList.size();
                    mViewPager.setCurrentItem(firstPos);
                }
                mPagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // On failure the cache is kept, so the same string is not retried. The views are
                // refreshed with whatever mList holds: emptied if parsing failed after the clear,
                // unchanged if the JSON itself was malformed.
                mIndicator.setPointCount(mList.size());
                mPagerAdapter.notifyDataSetChanged();
            }

            // Resumes after success and failure alike.
            startPlay();
        }
    }

    public float multiple;

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }


}
