/*
 * Shows a swipeable pager of videos with a dot indicator, and can advance it on a timer. initView
 * must run first: it builds the pager and indicator and decides whether the timer runs.
 * update(String) keeps only the entries that have a video URL and sets the dot count to match.
 * Touch, window attach or detach, and player callbacks all start or stop one handler message, 0.
 * That message is scheduled 3000 ms ahead by startPlay.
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.view.view.BabelCarouselIndicator;
import com.weltetia.common.babel.view.view.BabelVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomVideoCarousel extends RelativeLayout implements ElementView, BabelVideoPlayerView.PlayerStateListener {

    ViewPager mViewPager;
    BabelCarouselIndicator mIndicator;
    List<CustomerChildEntity> mList = new ArrayList<>();

    FloorEntity mFloorEntity;
    private FlexibleStyleEntity mFlexibleStyleEntity;
    private PagerAdapter mPagerAdapter;

    /**
     * Starts true, so no timer message is ever scheduled until initView reads isRolling and sets
     * it to false.
     */
    boolean isStopAnimation = true;
    boolean isViewAttach;
    boolean isReleased = true;
    private String mCacheStr;
    /**
     * Runs on the main looper, so the delayed message 0 is handled on the UI thread.
     * removeMessages(0) in stopPlay, touch-down and detach cancels it before it fires.
     */
    Handler mHandler = new CarouselHandler2(this, Looper.getMainLooper());

    public CustomVideoCarousel(Context context, FloorEntity entity) {
        super(context);
        mFloorEntity = entity;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isViewAttach = true;
        // Re-arms the timer each time the view is attached, because detaching dropped any pending
        // message.
        startPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending message so the handler gets no tick while the view is off screen.
        mHandler.removeMessages(0);
        isViewAttach = false;
    }

    private void stopPlay() {
        mHandler.removeMessages(0);
    }

    /**
     * Has no effect while isStopAnimation is set. Otherwise it removes any pending message before
     * posting a new one, so repeated calls leave a single tick due 3000 ms from the last call.
     */
    final void startPlay() {
        if (!isStopAnimation) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Press stops the timer and lift or cancel restarts it, so no timed advance lands while a
        // finger is on the pager. The event is always passed on to the children afterwards.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView(FlexibleStyleEntity styleEntity) {

        mFlexibleStyleEntity = styleEntity;
        // An isRolling of 0 turns the timer off. Any other value turns it on.
        isStopAnimation = mFlexibleStyleEntity.isRolling == 0;
        // Runs before the pager exists, which is fine because it only posts a delayed message.
        startPlay();

        mViewPager = new ViewPager(getContext());
        mPagerAdapter = new CarouselPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new CarouselPageChangeListener(this));
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new BabelCarouselIndicator(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.bottomMargin = DensityUtils.dip2px(10.0f);
        addView(mIndicator,layoutParams);
    }

    @Override
    public void initView(String data) {

    }

    @Override
    public void update(@NonNull String data) {
        if(mFlexibleStyleEntity==null){
            throw  new IllegalStateException("Can't call updateBelt before initView");
        }

        // The same payload as last time changes nothing, so it returns early. The timer and the
        // pages stay as they are.
        if(!TextUtils.isEmpty(mCacheStr)&&mCacheStr.equals(data)){
            return;
        }
        // Cached before parsing, so a payload that fails to parse is also skipped when it comes
        // again.
        mCacheStr = data;
        //停止播放
        stopPlay();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Cleared only after the JSON object parses. If new JSONObject throws, the old list
            // and pages stay.
            mList.clear();
            List<CustomerChildEntity> tempList = JDJSON.parseArray(jsonObject.optString(mFlexibleStyleEntity.key), CustomerChildEntity.class);
            for (CustomerChildEntity childEntity : tempList) {
                // Entries without a video URL are dropped. The dot count and page count come only
                // from the entries that are left.
                if(!TextUtils.isEmpty(childEntity.videoUrl))
                    mList.add(childEntity);
            }
            mIndicator.setPointCount(mList.size());
            // With more than one item, the pager starts near 5000 at an exact multiple of the
            // count. For 3 items: 5000 % 3 = 2, so it starts at 4998. A single item keeps the
            // current position.
            if(mList.size()>1)
                mViewPager.setCurrentItem(5000-5000%mList.size());
            mPagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If parsing fails partway, the indicator and adapter still refresh from whatever
            // mList holds now.
            mIndicator.setPointCount(mList.size());
            mPagerAdapter.notifyDataSetChanged();
        }
        //开始播放
        startPlay();
    }

    @Override
    public void update(@NonNull FloorEntity data) {

    }

    /**
     * Walks the whole subtree depth-first and calls releasePlayer on every BabelVideoPlayerView it
     * finds. Other ViewGroups are searched too.
     */
    final void pauseVideos(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof BabelVideoPlayerView) {
                // 取消视频播放
                ((BabelVideoPlayerView) child).releasePlayer();
            } else if (child instanceof ViewGroup){
                pauseVideos((ViewGroup) child);
            }
        }
    }

    @Override
    public void playBtnOnClick(boolean b) {

    }

    @Override
    public void onCreatePlayer() {
        // A player being created cancels the timer, so the pager does not move away from a video
        // that has begun.
        isReleased = false;
        stopPlay();
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void release() {
        // Releasing the player sets the flag and re-arms the timer, subject to isStopAnimation.
        isReleased = true;
        startPlay();
    }

    @Override
    public boolean onError(int i, int i1) {
        return false;
    }
}
