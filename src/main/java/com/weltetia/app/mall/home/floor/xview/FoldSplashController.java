/*
 * Coordinates a splash fold animation on the home page through a single shared instance.
 * checkFoldSplashBind reads fold settings from an ad record and queues a FoldSplashAnimation in
 * the AnimationBinder. onFloorSubThreadInited then waits for the configured floor or sub-floor,
 * shifts the content view so that floor lines up with the content height, and prepareFold sizes
 * the FoldImageView. The image view, the floor and the scroll stop can arrive in any order, so
 * pendingScroll and setFoldImageView replay the check once the view exists. onScrollStop reports
 * readiness before foldSplash triggers the animation, and release undoes the offset and drops the
 * instance.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.ad.AdInfo;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FoldImageView;
import com.weltetia.app.mall.home.floor.animation.FoldSplashAnimation;
import com.weltetia.app.mall.home.floor.model.entity.FoldSplashEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.HomeTitle;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_WithSubFloor;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 闪屏折叠上移动画
 */
public class FoldSplashController {
	/**
	 * Main-thread handler used to run FoldScrollTask when the visibility check happens on another
	 * thread.
	 */
	static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Animation操作类
	 */
	protected AnimationBinder mMallHomeAnimationCtrl = null;
	/**
	 * 闪屏折叠动画
	 */
	protected FoldSplashAnimation foldAnimation = null;
	/**
	 * 闪屏折叠实体类
	 */
	protected FoldSplashEntity foldSplashEntity = null;
	/**
	 * 绑定折叠的Floor
	 */
	protected MallBaseFloor<?> bindFloor = null;
	/**
	 * 折叠使用的ImageView
	 */
	protected FoldImageView foldImageView = null;
	/**
	 * 是否已经绑定
	 */
	protected boolean subFloorBound = false;
	/**
	 * 折叠是否做好了准备
	 */
	protected boolean foldPrepared = false;
	/**
	 * Scroll是否停止
	 */
	protected boolean scrollStopped = false;
	/**
	 * 是否已经移动到可视区以及是否操作过scrollComponent的偏移量
	 */
	protected boolean scrolledToVisible = false;
	/**
	 * HomeTitle
	 */
	protected HomeTitle homeTitle;
	/**
	 * HomeContentView的高度
	 */
	protected int homeContentHeight = 0;
	/**
	 * HomeContentView
	 */
	View contentView = null;
	private FoldSplashController()
	{
		
	}
	private static volatile FoldSplashController instance=null;
	/**
	 * Double-checked locking on the volatile field creates the instance once; every call that
	 * passes a binder replaces the stored AnimationBinder, while calls without one keep it.
	 */
	public static FoldSplashController getInstance(AnimationBinder... BinderS){
		if (instance == null) {
			synchronized (FoldSplashController.class) {
				if (instance == null) {
					instance = new FoldSplashController();
				}
			}
		}
		// A call with no arguments yields a zero-length array, so only an explicit null array
		// reaches the null branch.
		if(BinderS!=null&&BinderS.length>0){
			instance.mMallHomeAnimationCtrl= BinderS[0];
		}

		return instance;
	}
	public static void release(){
		if (instance != null) {
			synchronized (FoldSplashController.class) {
				if (instance != null) {
					// The content view goes back to top 0 before the instance is dropped; the next
					// getInstance builds a fresh controller with every flag cleared.
					instance.resetOffset();
					instance = null;

				}
			}
		}
	}
	
	private void resetOffset(){
		foldPrepared=false;

		if (contentView != null) {
			// offsetTopAndBottom(-top) leaves the view's top at 0, undoing the offsets applied by
			// scrollToVisible.
			contentView.offsetTopAndBottom(-contentView.getTop());
		}
	}
	public void bindViews(HomeTitle homeTitle,View contentView,View rootView){
		this.homeTitle=homeTitle;
		this.contentView=contentView;
		// hideFoldView dereferences homeTitle and hindenView whenever contentView is set, so this
		// call supplies all three together.
		hindenView=rootView;
	}
	/**
	 * 显示折叠页
	 * 
	 * @param adInfo
	 */
	public void checkFoldSplashBind(AdInfo adInfo) {

		if (Log.D)
			Log.i("FoldSplashCtrl", "checkFoldSplashBindFloor");

		if (foldSplashEntity == null) {
			foldSplashEntity = new FoldSplashEntity();
		}

		// Ad fields carry the fold settings: imageUrl holds the enable flag as an integer (only 1
		// enables), title holds the sub-floor index, and duration holds the model id.
		if (!StringUtil.isEmpty(adInfo.imageUrl)) {
			int appointType = adInfo.type;
			// Type 3 without a jump URL is treated as type 0; any other non-zero type returns
			// before the entity is updated or the animation is queued.
			if (appointType == 3 && TextUtils.isEmpty(adInfo.jumpUrl)) {
				appointType = 0;
			}
			if (appointType != 0) {
				return;
			}

			// A parse failure is swallowed; fields assigned before it keep their new values and
			// later ones keep their earlier values, so an unparsable title still updates
			// foldEnable and bindFloorId but not modelId.
			try {
				foldSplashEntity.foldEnable = Integer.parseInt(adInfo.imageUrl) == 1;
				foldSplashEntity.bindFloorId = adInfo.bindFloorId;
				if (!StringUtil.isEmpty(adInfo.title)) {
					foldSplashEntity.bindSubFloor = Integer.parseInt(adInfo.title);
				}

				foldSplashEntity.modelId = String.valueOf(adInfo.duration);
			} catch (NumberFormatException nfe) {
			}
		}

		// Also reached when imageUrl is empty, so a foldEnable left from an earlier call still
		// queues the animation.
		if (foldSplashEntity.foldEnable) {
			if (foldAnimation == null) {
				foldAnimation = new FoldSplashAnimation();
			}
			foldAnimation.setModelId(foldSplashEntity.modelId);
			// Without a binder the animation is created and given its model id but added to no
			// animation tree.
			if (mMallHomeAnimationCtrl != null) {
				mMallHomeAnimationCtrl.setFoldModelId(foldSplashEntity.modelId);
				if (Log.D)
					Log.i("FoldSplashCtrl", "foldSplash:addToAnimationTree");
				mMallHomeAnimationCtrl.addToAnimationTree(foldAnimation);
			}

		}
	}
	/**
	 * Set when a scroll or a fold preparation was attempted before the fold image view existed,
	 * and replayed by setFoldImageView.
	 */
	private boolean pendingScroll=false;
	/**
	 * 楼层绑定
	 * 
	 * @param floor
	 */
	public synchronized void onFloorSubThreadInited(MallBaseFloor<?> floor, int nHeightContentView) {
		// Synchronized on the instance, so concurrent floor callbacks bind at most one floor;
		// after the first match, subFloorBound blocks the rest.
		if (foldSplashEntity != null && foldSplashEntity.foldEnable) {
			if (Log.D)
				Log.i("FoldSplashCtrl", "onFloorSubThreadInited:" + floor.getFloorId());
			String floorId = floor.getFloorId();
			// Ids compare ignoring case; a null bindFloorId never matches because
			// equalsIgnoreCase(null) is false.
			if (null == floorId || !floorId.equalsIgnoreCase(foldSplashEntity.bindFloorId)) {
				return;
			}
			// Check if has sub floor position.
			if (foldSplashEntity.bindSubFloor >= 0 && floor instanceof MallFloor_WithSubFloor) {
				// A negative bindSubFloor, or a floor without sub-floors, keeps the outer floor;
				// getSubFloor may return null, which ends the check below.
				floor = ((MallFloor_WithSubFloor) floor).getSubFloor(foldSplashEntity.bindSubFloor);
			}
			if (null == floor) {
					return;
			}
			// 判断如果是返回的正确楼层Floor map数据
			int curSubFloorPos = floor.getSubFloorPos() - 1;
			if (Log.D)
				Log.i("FoldSplashCtrl", "onFloorSubThreadInited curSubFloorPos:" + curSubFloorPos);
			// Sub-floor positions are one-based here: a floor reporting position 3 matches
			// bindSubFloor 2.
			if (curSubFloorPos == foldSplashEntity.bindSubFloor && !subFloorBound) {
				this.subFloorBound = true;
				this.homeContentHeight = nHeightContentView;
				this.bindFloor = floor;
				// Clears any earlier pending replay before the new attempt, which may set it
				// again.
				this.pendingScroll=false;
				checkAndScrollToVisible();
			}
		}
	}

	/**
	 * 折叠动画数据准备
	 * 
	 * @param startHeight
	 * @param spanHeight
	 */
	protected void prepareFold(int startHeight, int spanHeight) {
		
		if (Log.D)
			Log.i("FoldSplashCtrl", "preparedSplashToFold:" + startHeight+";mHomeContentDisplayHeight:"+homeContentHeight);

		if (foldAnimation == null) {
			foldAnimation = new FoldSplashAnimation();
		}
		if (foldImageView != null) {
			// The fold length is the content height left below the floor's span, for example
			// content 1600, start 1200 and span 300 give 100.
			foldImageView.setFoldLength(homeContentHeight - startHeight - spanHeight);
			foldImageView.setVisibleHeight(spanHeight);
			foldAnimation.createAnimators(foldImageView);// 创建折叠动画
			// Only set here, so onScrollStop reports ready only after the image view existed
			// during preparation.
			this.foldPrepared = true;
		} else {
			// Without an image view foldPrepared stays false, so onScrollStop reports not ready,
			// and setFoldImageView prepares it again.
			this.pendingScroll = true;
		}
	}

	/**
	 * 折叠是否准备好
	 * 
	 * @return
	 */
	public boolean isFoldPrepared() {
		return this.foldPrepared;
	}

	/**
	 * Root view stored by bindViews and hidden by hideFoldView.
	 */
	private View hindenView;
	/**
	 * 执行折叠动画
	 * 
	 * @return
	 */
	public boolean foldSplash(Animator.AnimatorListener listener) {
		
		if (Log.D)
			Log.i("FoldSplashCtrl", "foldSplash");
		// Returns false when no animation exists or the binder will not start it now; with no
		// binder it returns true without triggering anything.
		if (foldAnimation != null) {
			foldAnimation.addAnimatorListener(listener);
			foldAnimation.setNeedWait(false);
			if (mMallHomeAnimationCtrl != null) {
				if (mMallHomeAnimationCtrl.canStartAnimation(foldAnimation)) {
					mMallHomeAnimationCtrl.triggerAnimations();// 触发动画事件
				} else {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 准备移动到楼层可视区
	 * 
	 * @param nHeightContentView 视图基准高度
	 */
	protected void scrollToVisible(View view, HomeTitle title, MallBaseFloor<?> viewFloor, int nHeightContentView) {

		if (view == null)
			return;

		if (Log.D)
			Log.i("FoldSplashCtrl", "scrollToVisible0:" + scrollStopped + ";imageView:" + foldImageView);

		
		// Without an image view the attempt is recorded for setFoldImageView to replay; once a
		// scroll stop was seen, no further offsets are applied at all.
		if (foldImageView == null) {
			this.pendingScroll=true;	
			return;
		}else if(scrollStopped){
			return;
		}

		if (viewFloor == null) {
			if (Log.D)
				Log.i("FoldSplashCtrl", "prepare scrollToVisible viewFloor == null");
			return;
		}
		// The gap between the floor's bottom edge and the view's top plus content height; for
		// example top 0, floor top 1500, height 300 and content 1600 give 200, so the view moves
		// up 200 and the floor's bottom lands at 1600.
		int nYOffset = (viewFloor.getLayoutTop() + viewFloor.getLayoutHeight()) - (view.getTop() + nHeightContentView);

		if (Log.D)
			Log.i("FoldSplashCtrl", "scrollToVisible3 nYOffset:" + nYOffset);

		if (nYOffset != 0) {
			view.offsetTopAndBottom(-nYOffset);
			title.changeSearchBarColorVarScrolling( nYOffset);

		}

		
		
		// In shade mode the view is shifted by its own top plus the title's out-of-shade scroll
		// distance, which leaves its top at exactly minus that distance.
		if (title != null && title.isHomeTitleInShadeMode()) {
			int nScrollY = view.getTop() + title.getHomeTitleOutShadeModeScrollY();
			if (Log.D)
				Log.i("FoldSplashCtrl", "scrollToVisible4 homeTitleInShadeMode:" + nScrollY);
			view.offsetTopAndBottom(-nScrollY);// 上移问题
		}

		this.scrolledToVisible = true;
		// 判断是否滚动完成
		this.setFoldScrollOffset(view.getTop() - (DPIUtil.getHeight() - nHeightContentView));
	}

	/**
	 * 检查是否完全可视
	 */
	protected void checkAndScrollToVisible() {
		if (bindFloor != null)
		{
			// A threshold of 100 requires the whole floor inside the visible band; an already
			// visible floor skips the scroll and only computes the fold offset.
			if (!isViewDisplay(bindFloor, contentView, homeContentHeight, 100)) {
				// An animation that no longer meets its other start condition is left alone and
				// nothing is moved.
				if(foldAnimation!=null&&!foldAnimation.isMatchOtherStartCondition()){
					if (Log.D) 
						Log.d("FoldSplashCtrl", "checkAndScrollToVisible has played");
				}
				else if (Looper.myLooper() == Looper.getMainLooper()) {
					// View offsets happen only on the main thread; from another thread the same
					// call is posted as FoldScrollTask.
					scrollToVisible(contentView, homeTitle, bindFloor, homeContentHeight);
				} else {
					mHandler.post(new FoldScrollTask(this));
				}
			} else {
				this.scrolledToVisible = true;
				this.setFoldScrollOffset(contentView.getTop() - (DPIUtil.getHeight() - homeContentHeight));
			}
		}

	}
	protected void setFoldScrollOffset(int startHeight){
		if(bindFloor!=null){
			// Converts to the floor's own position, for example floor top 1500 plus start -520
			// gives 980, and the floor height becomes the visible span.
			int realStartHeight=bindFloor.getLayoutTop()+startHeight;
			if (Log.D) 
				Log.i("FoldSplashCtrl", "setFoldImagonHomeScrollStopeView:" + realStartHeight);
			this.prepareFold(realStartHeight, bindFloor.getLayoutHeight());

		}
	}

	/**
	 * 设置折叠ImageView 可能会屏幕Scroll停止后调用
	 * 
	 * @param imageView
	 */
	public void setFoldImageView(FoldImageView imageView) {
		this.foldImageView = imageView;
		if (Log.D) 
			Log.i("FoldSplashCtrl", "setFoldImageView:" + imageView);
		// Replays a scroll or preparation attempted before the view existed; the flag stays set
		// until onFloorSubThreadInited clears it on its next match.
		if(pendingScroll){
			checkAndScrollToVisible();
		}
	}

	/**
	 * Home滚动停止
	 * 
	 * @return
	 */
	public boolean onScrollStop() {
		// From here on scrollToVisible moves nothing; the result tells the caller whether
		// foldSplash has prepared animators to run.
		this.scrollStopped = true;
		return this.isFoldPrepared();
	}
	

	

	/**
	 * 判断View是否正在显示
	 * @param floor
	 * @param scrollView
	 * @param nHeightContentView
	 * @param perValue
	 * @return
	 */
	private static boolean isViewDisplay( MallBaseFloor<?> floor, View scrollView, int nHeightContentView,int perValue) {
		// perValue is capped at 100, and 0 or below leaves the fraction at 0.01; a null floor or
		// view, or any exception, counts as not visible.
		if ( floor != null && scrollView != null) {
			try {
				int tempTop = floor.getLayoutTop();
				int tempHeight = floor.getLayoutHeight();
				float perHeight = 0.01f;
				if (perValue > 100)
					perValue = 100;
				if (perValue > 0)
					perHeight = (float) perValue / 100;
				// A view moved up 200 pixels gives a scroll position of 200.
				int nScrollY = -(int) scrollView.getY();

				if (Log.D)
					Log.i("FoldSplashCtrl", "isViewDisplay:"+perValue +";viewTop:" + tempTop + ";viewHeight:" + tempHeight + ";nScrollY:" + nScrollY + ";homeContentHeight:" + nHeightContentView);

				// With fraction 1 the floor must lie fully inside scrollY..scrollY+content height;
				// for example scroll 0, content 1600 and a floor at 1500 with height 300 reach
				// 1800, so it is not visible.
				if (!(tempTop + (tempHeight * (1 - perHeight)) < nScrollY || tempTop + (tempHeight * perHeight) > nScrollY + nHeightContentView)) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}
	public void hideFoldView(){
		if(contentView!=null){
			// Resets the content view's top to 0 and the search bar color to its unscrolled state,
			// then removes the root view from layout.
			contentView.offsetTopAndBottom(-contentView.getTop());
			homeTitle.changeSearchBarColorVarScrolling( 0);
			hindenView.setVisibility(View.GONE);
		}
	}

}
