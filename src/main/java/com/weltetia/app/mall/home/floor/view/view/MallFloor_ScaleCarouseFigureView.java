/*
 * Shows a home-page carousel floor as a ViewPager whose pages shrink vertically as they move off
 * centre, and can instead play an entry animation in which two images slide in from both sides to
 * meet at the middle line. The presenter supplies data, autoplay flags, image URLs and exposure
 * reporting; initViewData builds or rebinds the pager and may register the floor with
 * FloorViewCounter, which then calls startPlay, pause and stopPlay. Autoplay runs through a
 * main-looper Handler whose messages carry a token, so only the most recently scheduled step moves
 * the page. A touch-down pauses autoplay and up or cancel resumes it, while a GestureDetector
 * records the slide's start position and direction for a tracking event sent once scrolling
 * settles. In carousel mode, the first two and last two pager items are swapped without animation
 * for items nearer the middle whenever the pager goes idle.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.FloorViewCounter;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.image.FloorControllerListener;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.tracking.ScrollDepthTracker;
import com.weltetia.app.mall.home.floor.tracking.TrackingRecord;
import com.weltetia.app.mall.home.floor.model.entity.ScaleCarouseFigureEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.ScaleCarouseFigurePresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.ScaleCarouseFigureEngine;
import com.weltetia.app.mall.home.floor.view.adapter.ScaleCarouseFigurePagerAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallScaleCarouselFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;


public class MallFloor_ScaleCarouseFigureView extends MallBaseFloor<ScaleCarouseFigurePresenter>
	implements ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, View.OnTouchListener,FloorAnimation,IMallScaleCarouselFloorUI {

	private static final String TAG = "MallFloor_ScaleCarouseFigureView";
	ViewPager pager;
	private PagerAdapter adapter = null;
	/**
	 * Real index of the page under the finger at touch-down, from toRealPosition; it becomes the
	 * first field of the slide tracking string.
	 */
	private int mStartSlidePos = 0;
	/**
	 * Number of page changes seen since the current slide began; onScroll and an idle scroll state
	 * reset it to zero.
	 */
	private int mSlidePageCount = 0;
	private boolean mIsSlideDirectionLeft = true;
	private GestureDetector mGestureDetector = null;
	/**
	 * True from the first onScroll of a gesture until addSlideMta consumes it, so each gesture
	 * sends at most one slide event.
	 */
	private AtomicBoolean mStartGestureSlide = new AtomicBoolean(false);



	/**
	 * Base entry-animation timings in milliseconds; startAnimOnMainThread divides them by
	 * AnimationBinder.speedScale when that is not 1.
	 */
	private static final long LEFTANIMDURATIONDEFAULT = 600;
	private static final long RIGHTANIMDURATIONDEFAULT = 800;
	private static final long STARTDELAYDEFAULT = 500;

	int width_anim_view1;
	int width_anim_view2;
	SimpleDraweeView animView1;
	SimpleDraweeView animView2;
	private ObjectAnimator anim1;
	private ObjectAnimator anim2;
	private AnimatorSet animSet;
	/**
	 * X coordinate where the two entry views meet: the left view ends with its right edge here and
	 * the right view starts here.
	 */
	private int mid_line_position;
	private long leftAnimDuration = LEFTANIMDURATIONDEFAULT;
	private long rightAnimDuration = RIGHTANIMDURATIONDEFAULT;
	private long startDelay = STARTDELAYDEFAULT;

	public MallFloor_ScaleCarouseFigureView(Context context) {
		super(context);
	}


	/**
	 * Moves the autoplay one page forward from the given item. In carousel mode, an edge item is
	 * first mapped to its inner counterpart: with a count of 8, item 0 maps to 4, 1 to 5, 6 to 2
	 * and 7 to 3, and the pager then shows the mapped item plus one. Any other value moves one
	 * past the pager's current item, not past the argument.
	 */
	protected void setCurrentItem(int position) {
		if (presenter.isCarousel()) {
			int jumpItem = pager.getCurrentItem();
			if (position == 0) {
				jumpItem = pager.getAdapter().getCount() - 4;
			}
			if (1 == position) {
				jumpItem = pager.getAdapter().getCount() - 3;
			}

			if (position == pager.getAdapter().getCount() - 2) {
				jumpItem = 2;
			}

			if (position == pager.getAdapter().getCount() - 1) {
				jumpItem = 3;
			}
			pager.setCurrentItem(jumpItem + 1);
		} else {
			// Without the carousel, wraps to the start: with 3 pages, position 2 gives (2 + 1) % 3
			// = 0.
			pager.setCurrentItem((position + 1) % pager.getAdapter().getCount());
		}

	}
	/**
	 * Uses the same edge mapping as setCurrentItem and then subtracts 2. With a count of 8,
	 * position 0 gives 4 - 2 = 2 and position 7 gives 3 - 2 = 1. A non-edge argument falls back to
	 * the pager's current item, and the result is 0 when there is no pager or adapter.
	 */
	protected int toRealPosition(int position){
		int jumpItem =0;
		if (pager != null && pager.getAdapter() != null) {
			jumpItem = pager.getCurrentItem();
			if (position == 0) {
				jumpItem = pager.getAdapter().getCount() - 4;
			}
			if (1 == position) {
				jumpItem = pager.getAdapter().getCount() - 3;
			}

			if (position == pager.getAdapter().getCount() - 2) {
				jumpItem = 2;
			}

			if (position == pager.getAdapter().getCount() - 1) {
				jumpItem = 3;
			}
			jumpItem -= 2;
		}
		return jumpItem;
	}


	@Override
	protected void beforeViewBind() {
		super.beforeViewBind();
		// Must exist before onTouch runs, because onTouch feeds every event to it without a null
		// check.
		mGestureDetector = new GestureDetector(getContext(), this);
	}

	private int mTonglanAnimPriority = 1;
	private boolean mIsTonglangAnimAllLoaded = false;
	/**
	 * Pager size passed to the pager's layout params on first creation and bound again on later
	 * initViewData calls.
	 */
	private FloorLayoutSize mPagerSize = new FloorLayoutSize(-1, 220);


	@Override
	public int getPriority() {
		// Returns 4 when there is no entry animation, or when autoplay is on and the pager is
		// missing or has other than exactly one page. Otherwise returns the priority set through
		// setPriority, which starts at 1.
		if (!presenter.hasEntryAnim() || (presenter.isAutoPlay() && (pager == null||pager.getAdapter()==null|| pager.getAdapter().getCount() !=1))) {
			return 4;
		} else {
			return mTonglanAnimPriority;
		}
	}

	public void setPriority(int priority) {
		mTonglanAnimPriority = priority;
	}


	@Override
	public void addAnimatorListener(Animator.AnimatorListener listener) {
		mAnimatorListener = listener;
	}

	@Override
	public void startPlay() {
		onResume();
	}

	@Override
	public void pause() {
		// Only pauses when autoplay has more than one page to cycle, so an entry-animation floor
		// is not paused here.
		if (presenter.isAutoPlay() && pager != null && pager.getAdapter()!=null && pager.getAdapter().getCount() >1) {
			onPause();
		}
	}

	@Override
	public void stopPlay() {
		onPause();
		// In entry-animation mode the animator set is also ended, which puts both entry views at
		// their final positions.
		if(isEntryAnimMode()){
			endAnim();
		}
	}

	@Override
	public boolean isDictator() {
		return isEntryAnimMode();
	}

	@Override
	public boolean isInDisplayArea(int x, int y) {
		// In entry-animation mode, a hit test on this view with a margin of 50 decides; otherwise,
		// whether the floor is displayed.
		return isEntryAnimMode()?ColorUtil.isInArea(MallFloor_ScaleCarouseFigureView.this, x,y, 50):isFloorDisplay();
	}
	private boolean isEntryAnimMode(){
		// Entry-animation mode needs an entry animation and either no autoplay or exactly one
		// page. With autoplay on and no pager or adapter yet, it is false.
		return  presenter.hasEntryAnim() && (!presenter.isAutoPlay() ||( pager != null &&pager.getAdapter()!=null&&   pager.getAdapter().getCount() ==1));
	}

	@Override
	public boolean isMatchOtherStartCondition() {
		// When the entry animation has already played for this model, the views jump to their end
		// positions and the start is refused.
		if (presenter.hasEntryAnim() && (!presenter.isAutoPlay() || pager != null && pager.getAdapter()!=null&& pager.getAdapter().getCount() == 1)&&AnimationBinder.hasPlayed(presenter.getModelId())) {
			if(Log.D)Log.d(TAG, "EntryAnim-hasPlayed:"+presenter.getFloorId());
			setAnimationToEnd();
			return false;
		}
		return true;

	}




	@Override
	public String getModelId() {
		return presenter.getModelId();
	}

	@Override
	public AnimationBinder.AnimationType getType() {
		if(isEntryAnimMode()){
			if (Log.D) Log.d(TAG, "EntryAnim-getType():Bereplaced");
			return AnimationBinder.AnimationType.Bereplaced;
		}
		return AnimationBinder.AnimationType.Other;
	}

	public void setModelId(String modelId) {
	}

	public void setScrollDuration(int duration) {
		presenter.setScrollDuration(duration);
	}

	@Override
	public void addFloorMaiDianData(String key, String value) {
		// Each key gets a tracking record holding the value, registered with the scroll-depth
		// tracker.
		TrackingRecord record = new TrackingRecord(getContext(), value, "", mFragment);
		ScrollDepthTracker.getInstance().registerRecord(key, record);
	}

	/**
	 * Must run on the main thread because it creates and attaches the pager. The pager is built
	 * only on the first call; later calls rebind its size and replace the adapter.
	 */
	@MainThread
	public void initViewDataOnMainThread(int floorMargin, int item_Margin, int scrollDuration) {
		presenter.prepareData();
		if (adapter != null) {
			// Tells the old adapter its data changed before prepareData's results are shown
			// through a new adapter.
			adapter.notifyDataSetChanged();
		}
		if (pager == null) {
			pager = new ViewPager(getContext());
			pager.setPageTransformer(true, new ScaleTransformer());
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mPagerSize.getWidth(),
					mPagerSize.getHeight());
			layoutParams.setMargins(mPagerSize.getMarginLeft(), mPagerSize.getMarginTop(),
					mPagerSize.getMarginRight(), mPagerSize.getPaddingBottom());
			pager.setLayoutParams(layoutParams);
			pager.setId(R.id.mallfloor_banner_pager);
			pager.setOnPageChangeListener(this);
			pager.setOnTouchListener(this);
			addView(pager, 0);
		} else {
			mPagerSize.bindView(pager);
		}
		// Set again outside the creation branch so that a rebound pager also reports page changes
		// to this floor.
		pager.setOnPageChangeListener(this);
		if (scrollDuration > 0) {
			// A custom scroller is installed only for a positive duration; otherwise the pager
			// keeps its own scroll timing.
			ViewPagerScroller scroller = new ViewPagerScroller(getContext());
			scroller.setScrollDuration(scrollDuration);
			scroller.initViewPagerScroll(pager);
		}
		adapter = new ScaleCarouseFigurePagerAdapter(getContext(), presenter.isCarousel(), presenter);
		pager.setAdapter(adapter);
		if (adapter.getCount() > 2) {
			// Starts on item 2 when there are more than two items, which toRealPosition maps to
			// real index 0.
			pager.setCurrentItem(2);
		}
		boolean viewPagerCanbeVisible = pager != null && pager.getAdapter()!=null;
		if ((presenter.isAutoPlay() && viewPagerCanbeVisible&& pager.getAdapter().getCount() >1) || isEntryAnimMode()) {
			// Registers with FloorViewCounter only when there is something to play: autoplay over
			// more than one page, or an entry animation.
			FloorViewCounter.INSTANCE.addPlayable(this);
		}
	}

	@Override
	public void initViewData(int floorMargin, int item_Margin, int scrollDuration) {
		// Resets the model's state in the counter on the calling thread before the view work,
		// which postToMainThread reaches by method name and parameter types, so the name and
		// signature here must match initViewDataOnMainThread.
		FloorViewCounter.INSTANCE.resetModel(presenter.getModelId());
		if(isMainThread()){
			initViewDataOnMainThread(floorMargin,item_Margin,scrollDuration);
		}else{
			postToMainThread("initViewDataOnMainThread",new Class[]{int.class,int.class,int.class},floorMargin,item_Margin,scrollDuration);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event); // 滑动事件接管
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// A touch pauses autoplay and cancels its pending messages so the page does not
				// jump under the finger; up or cancel resumes it.
				if (!isPause) {
					onPause();
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				onResume();
				break;
			}
			default:
				break;
		}

		// Returns false so the ViewPager still handles the swipe itself.
		return false;
	}

	@Override
	public void onClick(FloorElement floorElement, int positionInElement) {
		doSomethingBeforeClick();
		// Reports the click URL only when it is not empty; the jump happens either way.
		if (!TextUtils.isEmpty(floorElement.getClickUrl())) {
			postUrl(floorElement.getClickUrl());
		}
		FloorJumpHelper.jump(getContext(), this, floorElement.getSourceValue(), floorElement.getParam(),floorElement.getJump(),"abt",floorElement.getAbt(),"extension_id",floorElement.getExtensionId());
	}


	@Override
	@Nullable
	protected ScaleCarouseFigurePresenter createPresenter() {
		return new ScaleCarouseFigurePresenter(ScaleCarouseFigureEntity.class, ScaleCarouseFigureEngine.class);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
	private int oldCursorPosition = 0;
	@Override
	public void onPageSelected(int position) {
		// Ignored while paused. Otherwise a new position is reported for exposure and counted
		// toward the slide, and each selection schedules the next autoplay step, which becomes the
		// only valid one because its token is newer.
		if (!isPause) {
			if(oldCursorPosition!=position) {
				if (Log.D) Log.i(TAG, "onPageSelected-" + position + ":" + getFloorId());
				checkAndAddMaiDian(position);
				mSlidePageCount += 1;
			}
			autoChangeViewPagerPosition(presenter.getViewChangeInterval());
			oldCursorPosition = position;
		}

	}

	public void onPageScrollStateChanged(int state) {
		// Only acts when the pager has more than one page.
		if (pager != null && pager.getAdapter()!=null &&  pager.getAdapter().getCount() > 1) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// An idle state closes a slide, so its tracking event is sent and the page count
				// resets.
				addSlideMta(mIsSlideDirectionLeft);
				mSlidePageCount = 0;
			}
			int currentItem = pager.getCurrentItem();
			// When idle in carousel mode, an edge item is replaced without animation by its mapped
			// item: with a count of 8, resting on 7 jumps to 3 and resting on 0 jumps to 4, so the
			// user can keep swiping in either direction.
			if (state == ViewPager.SCROLL_STATE_IDLE && presenter.isCarousel()) {
				int jumpItem = currentItem;
				if (currentItem == 0) {
					jumpItem = pager.getAdapter().getCount() - 4;
				}
				if (1 == currentItem) {
					jumpItem = pager.getAdapter().getCount() - 3;
				}
				if (currentItem == pager.getAdapter().getCount() - 2) {
					jumpItem = 2;
				}

				if (currentItem == pager.getAdapter().getCount() - 1) {
					jumpItem = 3;
				}
				if (currentItem != jumpItem) {
					pager.setCurrentItem(jumpItem, false);
				}
			}

		}
	}

	protected void setAdapter(PagerAdapter pagerAdapter) {
		if (pagerAdapter != null) {
			pager.setAdapter(pagerAdapter);
		}
	}

	/**
	 * Stamp of the latest scheduled autoplay step; the handler drops any message whose stamp
	 * differs.
	 */
	long token =-1;
	/**
	 * Queues one autoplay step after the delay. The message stores the current item in what and a
	 * new timestamp token in obj, which makes any earlier queued step stale.
	 */
	private synchronized void autoChangeViewPagerPosition(int delay) {
		if (pager != null) {
			if (presenter.isAutoPlay()) {
				token = System.currentTimeMillis();
				Message msg = Message.obtain();
				msg.what = pager.getCurrentItem();
				msg.obj = token;
				handler.sendMessageDelayed(msg, delay);
			}
		}
	}

	/**
	 * Starts true, so page-selection handling and autoplay stay off until onResume.
	 */
	boolean isPause = true;

	public void onPause() {
		isPause = true;
		// Removes every pending autoplay message, not only the latest one.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onHomeResume(int scrollY, int dy) {
		super.onHomeResume(scrollY, dy);
		if(isFloorDisplay()){
			if (pager != null) {
				if(Log.D)Log.i(TAG,"onHomeResume-"+pager.getCurrentItem()+":"+getFloorId());
				presenter.onItemExposure(pager.getCurrentItem());
			}
		}
	}

	private boolean isPreSrollStopVisible = false;
	@Override
	public void onHomeScrollStop(int scrollY, int dy) {
		super.onHomeScrollStop(scrollY, dy);
		boolean isNowVisible = isFloorDisplay();
		// Reports exposure only when the floor goes from not visible to visible at a scroll stop,
		// so repeated stops while visible are not counted twice.
		if(!isPreSrollStopVisible&&isNowVisible){
			if(Log.D)Log.i(TAG,"onHomeScrollStop-"+pager.getCurrentItem()+":"+getFloorId());
			presenter.onItemExposure(pager.getCurrentItem());
		}
		isPreSrollStopVisible = isNowVisible;
	}
	private boolean mSizeChanged = false;

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first size change with a pager reports exposure for the current item.
		if(!mSizeChanged && pager != null){
			mSizeChanged = true;
			if(Log.D)Log.i(TAG,"onSizeChanged-"+pager.getCurrentItem()+":"+getFloorId());
			checkAndAddMaiDian(pager.getCurrentItem());
		}
	}

	@Override
	public void onAllSubFloorInited() {
		super.onAllSubFloorInited();
		// If no earlier check has marked the floor visible, the first item is reported now when
		// the floor is displayed.
		if(!isPreSrollStopVisible){
			checkAndAddMaiDian(0);
		}
	}

	/**
	 * Reports exposure for the position when the floor is displayed and records whether it was.
	 * This flag keeps onHomeScrollStop from reporting a visible floor a second time.
	 */
	private void checkAndAddMaiDian(int position){
		if(isFloorDisplay()){
			if (Log.D) Log.i(TAG, "checkAndAddMaiDian-" + position + ":" + getFloorId());
			presenter.onItemExposure(position);
			isPreSrollStopVisible = true;
		}else{
			isPreSrollStopVisible=false;
		}
	}

	public void onResume() {
		isPause = false;
		// Entry-animation mode plays the slide-in animation instead of scheduling autoplay.
		if(isEntryAnimMode()){
			startAnim();
		}else {
			autoChangeViewPagerPosition(presenter.getViewChangeInterval());
		}
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			// Drops stale messages: the token must equal the latest one, and autoplay must still
			// be on with the floor unpaused and displayed.
			if(msg.obj==null || !(token == (long)msg.obj)){
				return;
			}
			if (presenter == null || !presenter.isAutoPlay()) {
				return;
			}
			if(pager==null ||isPause || !isFloorDisplay()){
				return;
			}
			// msg.what holds the item that was current when the step was scheduled.
			setCurrentItem(msg.what);
		};
	};




	@Override
	public void initAnimView(boolean startImmediately) {
		String modelId = presenter.getModelId();
		removeFlickImageView(modelId);
		int layoutWidth = presenter.getLayoutWidth();
		// Middle line is the view's left plus half the layout width; for example, a left of 0 and
		// a width of 1080 give 540.
		mid_line_position = getLeft() + (layoutWidth >> 1);//中线位置
		width_anim_view1  = FloorSizeUtil.scale(333);
		width_anim_view2  = FloorSizeUtil.scale(333);
		// If this model's entry views were already set up, they are placed at their end positions
		// and only the images are reloaded.
		if (FloorViewCounter.INSTANCE.isTonglanInited(modelId)) {
			if (Log.D) Log.d(TAG, "EntryAnim-isTonglanInited:" + presenter.getFloorId());
			setAnimationToEnd();
			loadImageWithUrl();
		} else {
			if(Log.D)Log.d(TAG, "initAnimView  needAnim:" + startImmediately);
			// Marks the model as set up before the async work, so a second call takes the branch
			// above.
			FloorViewCounter.INSTANCE.markTonglanInited(modelId, getFloorPos());
			AsyncExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// both entry views start outside the floor and slide towards the middle line
					animView1 = new SimpleDraweeView(MallFloor_ScaleCarouseFigureView.this.getContext());
					MallFloor_ScaleCarouseFigureView.this.addView(animView1, new RelativeLayout.LayoutParams(width_anim_view1, RelativeLayout.LayoutParams.MATCH_PARENT));
					// The left view starts entirely past the left edge and the right view starts
					// past layoutWidth, so neither is visible before the animation.
					animView1.setX(-width_anim_view1);
					animView2 = new SimpleDraweeView(MallFloor_ScaleCarouseFigureView.this.getContext());
					MallFloor_ScaleCarouseFigureView.this.addView(animView2, new RelativeLayout.LayoutParams(width_anim_view2, RelativeLayout.LayoutParams.MATCH_PARENT));
					animView2.setX(layoutWidth + width_anim_view2);
					loadImageWithUrl();
				}
			});
		}
	}


	@Override
	public void clearEntryAnim() {
		if (isMainThread()) {
			clearEntryAnimOnMainThread();
		} else {
			postToMainThread("clearEntryAnimOnMainThread", null);
		}
	}
	@MainThread
	protected void clearEntryAnimOnMainThread(){
		if(Log.D)Log.d(TAG,"EntryAnim-clearEntryAnimOnMainThread:"+presenter.getFloorId());
		// Each view is removed and cleared only when it is still attached to a parent.
		if(animView1 !=null && animView1.getParent() != null){
			removeView(animView1);
			animView1 = null;
		}
		if(animView2 !=null && animView2.getParent() != null){
			removeView(animView2);
			animView2= null;
		}
	}

	final void setAnimationToEnd(){
		if (isMainThread()) {
			setAnimationToEndOnMainThread();
		} else {
			postToMainThread("setAnimationToEndOnMainThread", null);
		}
	}

	@MainThread
	protected void setAnimationToEndOnMainThread(){
		// Does nothing until both entry views exist.
		if (animView1 == null || animView2 == null) {
			return;
		}
		if (Log.D) Log.d(TAG, "EntryAnim-setAnimationToEndOnMainThread:" + presenter.getFloorId()+";animView1.getX():"+animView1.getX()+";animView2.getX():"+animView2.getX());
		// A middle line of 0 means initAnimView has not set it, so it and the view widths are
		// computed here the same way.
		if(mid_line_position==0){
			mid_line_position = (presenter.getLayoutWidth() >> 1)+getLeft();//中线位置
			width_anim_view1  = FloorSizeUtil.scale(333);
			width_anim_view2  = FloorSizeUtil.scale(333);
		}
		Log.d(TAG, "EntryAnim-setAnimationToEndOnMainThread2:" + presenter.getFloorId()+";mid_line_position:"+mid_line_position+";width_anim_view1:"+width_anim_view1);
		// Left view ends with its right edge on the middle line and the right view starts on it;
		// with a middle line of 540, the left view goes to 540 minus its width.
		if(animView1.getX()!= mid_line_position-width_anim_view1) {
			animView1.setX(mid_line_position - width_anim_view1);
		}
		if(animView2.getX()!= mid_line_position) {
			animView2.setX(mid_line_position);
		}

	}

	public void startAnim() {
		if (isMainThread()) {
			startAnimOnMainThread();
		} else {
			postToMainThread("startAnimOnMainThread", null);
		}
	}

	@MainThread
	public synchronized void startAnimOnMainThread() {

		// Durations and delay are divided by the speed scale; a scale of 2 gives 300 ms left, 400
		// ms right and a 250 ms delay.
		if(AnimationBinder.speedScale!=1){
			leftAnimDuration  = (long)(LEFTANIMDURATIONDEFAULT /AnimationBinder.speedScale);
			rightAnimDuration = (long)(RIGHTANIMDURATIONDEFAULT/AnimationBinder.speedScale);
			startDelay        = (long)(STARTDELAYDEFAULT /AnimationBinder.speedScale);
		}

		Log.d(TAG, "EntryAnim-startAnim: image2Ready:" + isImg2Ready + "   image3Ready:" + isImg3Ready);
		if(this.animView1 == null || this.animView2 == null){
			return;
		}
		// Animators are built once and reused, so their start X values are the positions the views
		// had at the first call.
		if (anim1 == null) {
			anim1 = ObjectAnimator.ofFloat(animView1, "x", animView1.getX(), mid_line_position - width_anim_view1).setDuration(leftAnimDuration);
		}
		if (anim2 == null) {
			anim2 = ObjectAnimator.ofFloat(animView2, "x", animView2.getX(), mid_line_position).setDuration(rightAnimDuration);
		}

		if (animSet == null) {
			animSet = new AnimatorSet();
			animSet.playTogether(anim1, anim2);
			animSet.setStartDelay(startDelay);
			// The listener field is read when each callback fires, so a listener added through
			// addAnimatorListener after creation still gets the start and end events.
			animSet.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					if(mAnimatorListener != null){
						mAnimatorListener.onAnimationStart(animation);
					}
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					if(mAnimatorListener != null){
						mAnimatorListener.onAnimationEnd(animation);
					}
				}
			});
		}
		Log.d(TAG, "anim start");
		// Starting is skipped while the set is running. Each real start sends a tracking event,
		// and an exception from that call is only printed.
		if (!animSet.isRunning()) {
			animSet.start();

			try {
				String eid = presenter.getFloorId()+"_"+presenter.getModelId();
				JDMtaUtils.sendCommonData(getContext(), "Home_TLFloorDynaEffect", eid, "", MallFloor_ScaleCarouseFigureView.this, "",
						"", "", "Home_Main");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	public void endAnim() {
		if (isMainThread()) {
			endAnimOnMainThread();
		} else {
			postToMainThread("endAnimOnMainThread", null);
		}
	}

	@MainThread
	public void endAnimOnMainThread(){
		if (animSet != null) {
			if (Log.D) Log.d(TAG, "EntryAnim-endAnim");
			// Ending the set moves both views straight to their final X values and fires the end
			// callback.
			animSet.end();
		}
	}



	//加载图片
	final void loadImageWithUrl() {
		if (isMainThread()) {
			loadImageWithUrlOnMainThread();
		}else{
			postToMainThread("loadImageWithUrlOnMainThread",null);
		}
	}

	@MainThread
	private void loadImageWithUrlOnMainThread(){
		// Both readiness flags reset before loading, so readiness needs two new successes.
		isImg2Ready = false;
		isImg3Ready = false;
		String url1 = presenter.getLeftImageUrl();
		String url2 = presenter.getRightImageUrl();
		loadEntryImageWithUrlOnMainThread(animView1, url1, true);
		loadEntryImageWithUrlOnMainThread(animView2, url2, false);
	}

	private void loadEntryImageWithUrlOnMainThread(SimpleDraweeView dv,String url,boolean isLeftImg) {
		if(dv!=null){
			Object oldURL = dv.getTag(R.id.image_last_url);
			// The image is already loaded when its last URL tag equals this URL and its status tag
			// equals 2; success is reported at once without loading again.
			if(oldURL!=null && oldURL instanceof String && ((String) oldURL).equals(url) && dv.getTag(JDImageUtils.STATUS_TAG).equals(2)){
				loadEntryImageSuccess(isLeftImg);
				return;
			}
		}
		FloorImageLoader.displayImage(dv, url, new FloorControllerListener() {
			@MainThread
			@Override
			public void onSuccess(String s, java.io.File image) {
				loadEntryImageSuccess(isLeftImg);
			}

			@Override
			public void onFailure(String s, Throwable throwable) {
			}
		});
	}

	/**
	 * Readiness of the left image and the right image.
	 */
	private boolean isImg2Ready, isImg3Ready;
	Animator.AnimatorListener mAnimatorListener = null;


	/**加载成功后，将动画置为true，当两个动画都准备就绪，则把该楼层放入局层动画管理*/
	final void loadEntryImageSuccess(boolean isLeftImg){
		// Whichever image finishes second triggers the registration. For example, the left image
		// sets the first flag while the second is still false, so nothing happens; the right image
		// then finds the left one ready.
		if (isLeftImg)
		  isImg2Ready = true;
		else
		  isImg3Ready = true;
		if (isLeftImg ? isImg3Ready : isImg2Ready){
		    addEntryAnimationToCtrl();
		}
	}

	private synchronized void addEntryAnimationToCtrl() {
		if(presenter.hasEntryAnim()){
			// When the model was never set up or the counter does not hold this floor, the views
			// are put at their end positions instead of waiting to animate.
			if (!FloorViewCounter.INSTANCE.isTonglanInited(presenter.getModelId())
					|| !FloorViewCounter.INSTANCE.contains(this)) {
				if (Log.D) Log.d(TAG, "EntryAnim-addEntryAnimationToCtrl:" + presenter.getFloorId());
				setAnimationToEnd();
			}
			mIsTonglangAnimAllLoaded = true;
			FloorViewCounter.INSTANCE.onAnimFloorReady(this);
		}

	}

	@Override
	public void onBackgroundImageEndLoading(int position) {
		super.onBackgroundImageEndLoading(position);
		if(isEntryAnimMode()){
			FloorViewCounter.INSTANCE.onAnimFloorReady(this);
		}
	}

	public int getSubPriority() {
		return 5;
	}

	public boolean isNeedWait() {
		if (isEntryAnimMode()) {
			// In entry-animation mode the floor keeps the animation queue waiting until both
			// images have loaded and the presenter says the animation is ready.
			return !mIsTonglangAnimAllLoaded || !presenter.isEntryAnimReady();
		}
		return false;
	}


	public boolean isSplashAnimation() {
		return false;
	}




	private void addSlideMta(boolean isDirectionLeft){
		if(pager==null){
			return;
		}

		String eventID = presenter.getSlideEventId();
		// compareAndSet both checks that a gesture slide started and clears it, so only one event
		// is sent per gesture, and only when there is an event ID.
		if(mStartGestureSlide.compareAndSet(true,false) && !StringUtil.isEmpty(eventID)){
			String pageID = ExpoManager.PAGE_ID;
			int realPosition =mStartSlidePos;
			// The payload is start, direction and page count; a left slide from real index 2 over
			// one page gives "2_0_1".
			String other= realPosition+"_"+(isDirectionLeft?"0":"1")+"_"+String.valueOf(mSlidePageCount);
			JDMtaUtils.onClickWithPageId(getContext(), presenter.getSlideEventId(), pageID, other, "Home_Main");
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Reads the pager without a null check, so touch events must not arrive before the pager
		// exists.
		mStartSlidePos = toRealPosition(pager.getCurrentItem());
		if(Log.D){Log.d(TAG,"on touch down:"+mStartSlidePos);}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Only the first scroll of a gesture sets the direction. A positive distanceX means the
		// finger moved left.
		if(mStartGestureSlide.compareAndSet(false,true) && pager!=null ){
			mSlidePageCount = 0;
			mIsSlideDirectionLeft = distanceX>0;
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public class ViewPagerScroller extends Scroller {
		/**
		 * Default of 2000 ms, replaced by setScrollDuration before the scroller is installed.
		 */
		private int mScrollDuration = 2000;// 滑动速度

		public ViewPagerScroller(Context context) {
			super(context);
		}

		public ViewPagerScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public void setScrollDuration(int duration) {
			mScrollDuration = duration;
		}

		/**
		 * Ignores the requested duration so that every page scroll, swipe or programmatic, takes
		 * mScrollDuration.
		 */
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			startScroll(startX, startY, dx, dy);
		}

		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, mScrollDuration);
		}

		public void initViewPagerScroll(ViewPager viewPager) {
			try {
				// Replaces the pager's private mScroller field by reflection; if that fails, the
				// error is printed and the pager keeps its own scroller.
				Field mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				mScroller.set(viewPager, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (Log.D)
			Log.i(TAG,"expandXView-banner dispatch event:"+ev.getAction());
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN: {
				// Pauses on any touch-down inside the floor before children see the event, which
				// covers touches that reach the pager's own listener.
				if (!isPause) {
					onPause();
				}
				break;
			}
		}

		return super.dispatchTouchEvent(ev);

	}

	private static class ScaleTransformer implements ViewPager.PageTransformer {

		private static final float MAX_SCALE = 1.0f;
		private static final float MIN_SCALE = 0.8f;

		/**
		 * Scales page height from 1.0 at the centre to 0.8 at 0.95 page widths away and beyond.
		 * For example, p = -0.475 gives (0.475 / 0.95) × 0.2 + 0.8 = 0.9, and p = 0.475 gives 1 -
		 * 0.5 × 0.2 = 0.9.
		 */
		@Override
		public void transformPage(View view, float p) {
			float width = 0.95f;
			if (p <= -width){
				view.setScaleY(MIN_SCALE);
			}else if (p > -width && p <= 0) {
				view.setScaleY(( (p + width)/width) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE);
			} else if (p > 0 && p < width) {
				view.setScaleY(MAX_SCALE - (p/width) * 0.2f);
			}else if (p >= width){
				view.setScaleY(MIN_SCALE);
			}
		}
	}
}
