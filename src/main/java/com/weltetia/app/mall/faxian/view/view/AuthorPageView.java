/*
 * Hosts an author page: the intro header on top, then a tab strip and an article pager, and slides
 * the whole block up to hide the header or down to show it again. init splits the entity list,
 * binds the header and the pager, selects the starting tab and registers listeners, including a
 * global layout listener. Mostly vertical drags are claimed in onInterceptTouchEvent and turned
 * into startOutAnimation or startInAnimation by onTouchEvent. The static isShow and isAnimStart
 * flags are shared by every instance and gate both the touch decisions and the animation starts.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxian.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxian.view.adapter.AuthorArticlesPagerAdaper;
import com.weltetia.app.mall.faxianV2.view.widget.PagerSlidingTabStrip;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class AuthorPageView extends LinearLayout {
  private static String TAG = AuthorPageView.class.getName();
  /**
   * Static, so this state is shared across all AuthorPageView instances; isShow true means the
   * header is visible at translationY 0, false means the view is shifted up by getHeaderHeight.
   */
  public static boolean isAnimStart = false;
  public static boolean isShow = true;
  private float diffX;
  private float diffY;
  /**
   * -1 means no previous touch point; both touch handlers replace it with the current raw
   * coordinates on their first event.
   */
  private float mLastX = -1.0f;
  private float mLastY = -1.0f;
  MvpBaseActivity mActivity;
  LinearLayout view;
  AuthorTabEntity authorTabEntity;
  AuthorIntroEntity authorIntroEntity;
  PagerSlidingTabStrip authorChannelTab;
  AuthorArticlesViewPager authViewPager;
  AuthorIntroView authorIntroView;
  int parentHeight;
  /**
   * Title bar height, 49dp in pixels; used as the top margin and subtracted from the height in
   * setHeight.
   */
  private int titleHeight = DPIUtil.dip2px(49.0f);
  SimpleDraweeView titleIcon;
  TextView titleText;
  SimpleDraweeView authorAvatar = null;
  TextView authorName = null;
  private int animTime = 500;

  public AuthorPageView(Context context) {
    super(context);
    initView(context);
  }

  public AuthorPageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initView(context);
  }

  public AuthorPageView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    initView(context);
  }

  private void initView(Context context) {
    this.view = (LinearLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.discover_author_content_view, this);
    this.authorIntroView = (AuthorIntroView) this.view.findViewById(R.id.author_intro);
    this.authorChannelTab = (PagerSlidingTabStrip) this.view.findViewById(R.id.tab_view);
    this.authViewPager = (AuthorArticlesViewPager) this.view.findViewById(R.id.view_pager);
    if (this.authorIntroView != null) {
      this.authorAvatar = (SimpleDraweeView) this.authorIntroView.findViewById(R.id.avatar);
      this.authorName = (TextView) this.authorIntroView.findViewById(R.id.name);
    }
  }

  /**
   * handleData must run first because it fills authorIntroEntity and authorTabEntity, which the
   * next two bindings read. position is an item position value, which findTabPosition maps to a
   * page index; pageParam is handed to the tab click listener.
   */
  public void init(MvpBaseActivity mvpBaseActivity, List<IAuthorEntity> list, SimpleDraweeView simpleDraweeView, TextView textView, int position, String pageParam) {
    this.mActivity = mvpBaseActivity;
    this.titleIcon = simpleDraweeView;
    this.titleText = textView;
    handleData(list);
    this.authorIntroView.bindData(this.mActivity, this.authorIntroEntity);
    this.authViewPager.bindEntity(this.authorTabEntity);
    this.authorChannelTab.setViewPager(this.authViewPager);
    int tabPosition = findTabPosition(position, list);
    this.authViewPager.setCurrentItem(tabPosition);
    this.authorChannelTab.setOnTabClickListener(new TabSelectListener(this, pageParam));
    this.authorChannelTab.setOnPageChangeListener(new TabScrollListener(this));
    this.authorChannelTab.bindParentView(this);
    initLayoutParams();
  }

  // index of the tab item with the given position in the first tab entity, or 0
  private int findTabPosition(int position, List<IAuthorEntity> list) {
    for (int index = 0; index < list.size(); index++) {
      if (list.get(index) instanceof AuthorTabEntity) {
        List<AuthorTabEntity.AuthorTabItem> itemList = ((AuthorTabEntity) list.get(index)).itemList;
        for (int itemIndex = 0; itemList != null && itemIndex < itemList.size(); itemIndex++) {
          // Example: items with positions 3, 7 and 9 and a position of 7 select index 1; no match
          // falls through to 0.
          if (itemList.get(itemIndex).position == position) {
            return itemIndex;
          }
        }
        break;
      }
    }
    return 0;
  }

  /**
   * Reaches through the pager's adapter to its current page; any exception, such as a null adapter
   * or no current page yet, is caught and ignored, so the call then does nothing.
   */
  public void refreshCurrentTab() {
    try {
      this.authViewPager.pagerAdapter.currentView.showPageOne();
    } catch (Exception e) {
    }
  }

  private void initLayoutParams() {
    getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
  }

  final void setHeight(int parentHeight) {
    // The height adds the header height back, so when the view slides up by the header the pager
    // still reaches the parent's bottom. Example: parent 1800, titleHeight 147, header 600 gives
    // 2253 px, placed 147 px below the parent top. These params are FrameLayout params, which
    // match a FrameLayout parent.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, parentHeight - this.titleHeight + this.authorIntroView.getHeight());
    layoutParams.topMargin = this.titleHeight;
    setLayoutParams(layoutParams);
    this.parentHeight = parentHeight;
  }

  private void handleData(List<IAuthorEntity> list) {
    // Positional contract: index 0 must hold the intro entity and index 1 the tab entity;
    // otherwise the field keeps its previous value, null on the first call.
    if (list.size() > 0 && (list.get(0) instanceof AuthorIntroEntity)) {
      this.authorIntroEntity = (AuthorIntroEntity) list.get(0);
    }
    if (list.size() > 1 && (list.get(1) instanceof AuthorTabEntity)) {
      this.authorTabEntity = (AuthorTabEntity) list.get(1);
    }
  }

  final int getParentHeight() {
    ViewGroup viewGroup = (ViewGroup) getParent();
    int height = 0;
    // Returns 0 when the view is detached or the parent has not been measured yet.
    if (viewGroup != null && viewGroup.getHeight() > 0) {
      height = viewGroup.getHeight();
    }
    return height;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    // Returning true steals the rest of the gesture from the children and routes it to
    // onTouchEvent.
    boolean intercepted = true;
    if (this.mLastY == -1.0f) {
      this.mLastY = motionEvent.getRawY();
    }
    if (this.mLastX == -1.0f) {
      this.mLastX = motionEvent.getRawX();
    }
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN /*0*/:
        this.mLastY = motionEvent.getRawY();
        this.mLastX = motionEvent.getRawX();
        break;
      case MotionEvent.ACTION_UP /*1*/:
      case MotionEvent.ACTION_CANCEL /*3*/:
        return false;
      case MotionEvent.ACTION_MOVE /*2*/:
        this.diffY = motionEvent.getRawY() - this.mLastY;
        this.diffX = motionEvent.getRawX() - this.mLastX;
        // Header shown and an upward, mostly vertical drag: intercept so the header can be hidden.
        // Example: diffY -30 and diffX 10 intercepts; diffY -10 and diffX 30 does not.
        if (isShow && this.diffY < 0.0f && Math.abs(this.diffY) > Math.abs(this.diffX)) {
          return intercepted;
        }
        // Any other move while shown stays with the children, e.g. horizontal paging between tabs.
        if (isShow) {
          return false;
        }
        // Header hidden: intercept only a downward, mostly vertical drag while the pager's list is
        // at its top, so the list keeps its own scrolling otherwise.
        if (!isShow && isAuthorViewPagerItemOnTop() && this.diffY > 0.0f && Math.abs(this.diffY) > Math.abs(this.diffX)) {
          return intercepted;
        }
        if (!isShow) {
          return false;
        }
        break;
      default:
        break;
    }
    // Reached for ACTION_DOWN and other actions, after the start point is recorded; the decision
    // goes to the default LinearLayout behavior.
    intercepted = super.onInterceptTouchEvent(motionEvent);
    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    if (this.mLastY == -1.0f) {
      this.mLastY = motionEvent.getRawY();
    }
    if (this.mLastX == -1.0f) {
      this.mLastX = motionEvent.getRawX();
    }
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN /*0*/:
        this.mLastY = motionEvent.getRawY();
        this.mLastX = motionEvent.getRawX();
        break;
      case MotionEvent.ACTION_UP /*1*/:
        this.mLastX = -1.0f;
        this.mLastY = -1.0f;
        break;
      case MotionEvent.ACTION_MOVE /*2*/:
        this.diffY = motionEvent.getRawY() - this.mLastY;
        this.diffX = motionEvent.getRawX() - this.mLastX;
        // Here mLastX and mLastY are updated after every move, so the differences are per step,
        // not from the down point; each animation start also checks isAnimStart and the shown
        // state itself.
        if (this.diffY > 0.0f && Math.abs(this.diffY) > Math.abs(this.diffX) && !isShow) {
          startInAnimation();
        } else if (this.diffY < 0.0f && Math.abs(this.diffY) > Math.abs(this.diffX) && isShow) {
          startOutAnimation();
        }
        this.mLastY = motionEvent.getRawY();
        this.mLastX = motionEvent.getRawX();
        break;
    }
    // Always true, so the remaining events of the gesture keep arriving here.
    return true;
  }

  private boolean isAuthorViewPagerItemOnTop() {
    boolean onTop = false;
    // With no pager or no adapter of this type, the result is false and a downward drag is not
    // intercepted while hidden.
    if (!(this.authViewPager == null || this.authViewPager.getAdapter() == null)) {
      if (this.authViewPager.getAdapter() instanceof AuthorArticlesPagerAdaper) {
        onTop = ((AuthorArticlesPagerAdaper) this.authViewPager.getAdapter()).isFirstItemOnTop();
      }
    }
    return onTop;
  }

  public float getHeaderHeight() {
    // The strip's top edge inside this view, which is the distance the view slides up to hide
    // everything above the tabs.
    return this.authorChannelTab.getTop();
  }

  public AuthorArticlesViewPager getAuthViewPager() {
    return this.authViewPager;
  }

  public void startInAnimation() {
    if (!isAnimStart && !isShow) {
      // isShow flips before the animation starts, so further move events in the same drag do not
      // start it again.
      isShow = true;
      // Slides from minus the header height back to 0, while the external title text and icon
      // shrink away and the header avatar and name grow back.
      ObjectAnimator duration = ObjectAnimator.ofFloat(this, "translationY", new float[]{(float) (-getHeaderHeight()), 0.0f}).setDuration((long) this.animTime);
      duration.addListener(new InAnimationListener(this));
      ObjectAnimator outAnimator = getOutAnimator(this.titleText);
      ObjectAnimator outAnimator2 = getOutAnimator(this.titleIcon);
      ObjectAnimator inAnimator = getInAnimator(this.authorAvatar);
      ObjectAnimator inAnimator2 = getInAnimator(this.authorName);
      AnimatorSet animatorSet = new AnimatorSet();
      // Each play(duration).with call adds one more animator that starts together with the slide;
      // all of them run for animTime.
      animatorSet.play(duration).with(outAnimator);
      animatorSet.play(duration).with(outAnimator2);
      animatorSet.play(duration).with(inAnimator);
      animatorSet.play(duration).with(inAnimator2);
      animatorSet.start();
    }
  }

  public void startOutAnimation() {
    // The title views are made visible first, since the animators below only change scale and
    // alpha, never visibility.
    if (this.titleIcon.getVisibility() == View.INVISIBLE || this.titleText.getVisibility() == View.INVISIBLE) {
      this.titleIcon.setVisibility(View.VISIBLE);
      this.titleText.setVisibility(View.VISIBLE);
    }
    if (!isAnimStart && isShow) {
      isShow = false;
      ObjectAnimator duration = ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0f, (float) (-getHeaderHeight())}).setDuration((long) this.animTime);
      duration.addListener(new OutAnimationListener(this));
      ObjectAnimator inAnimator = getInAnimator(this.titleText);
      ObjectAnimator inAnimator2 = getInAnimator(this.titleIcon);
      ObjectAnimator outAnimator = getOutAnimator(this.authorAvatar);
      ObjectAnimator outAnimator2 = getOutAnimator(this.authorName);
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.play(duration).with(inAnimator);
      animatorSet.play(duration).with(inAnimator2);
      animatorSet.play(duration).with(outAnimator);
      animatorSet.play(duration).with(outAnimator2);
      animatorSet.start();
    }
  }

  private ObjectAnimator getInAnimator(View view) {
    // Keyframes 0, 1, 1 reach full size and opacity halfway and hold them; with animTime 500 the
    // view is fully shown at 250 ms.
    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0f, 1.0f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0f, 1.0f, 1.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f, 1.0f}));
    ofPropertyValuesHolder.setDuration((long) this.animTime);
    return ofPropertyValuesHolder;
  }

  private ObjectAnimator getOutAnimator(View view) {
    // The reverse of getInAnimator: the view reaches zero scale and alpha halfway through and
    // stays invisible for the rest.
    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.0f, 0.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.0f, 0.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f, 0.0f}));
    ofPropertyValuesHolder.setDuration((long) this.animTime);
    return ofPropertyValuesHolder;
  }
}
