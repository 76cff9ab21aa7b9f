/*
 * Shows a home-page announcement floor: a logo area on the left, a JDViewFlipper of item rows in
 * the middle and an optional "more" link on the right, all built from data held by
 * AnnouncementFloorPresenter. The init*View methods can be called off the main thread; each then
 * reposts itself through postToMainThread, naming its public *OnMainThread twin by a string and a
 * Class array, so those names and signatures must stay in step. The home animation controller
 * drives startPlay, pause and stopPlay, which forward to the presenter's onResume and onPause.
 * Exposure reports and logo clicks read the presenter item at the flipper's displayed index.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.AnimationBinder;
import com.weltetia.app.mall.home.floor.animation.FloorAnimation;
import com.weltetia.app.mall.home.floor.binder.AnnouncementFloorBinder;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.AnnouncementFloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallAnnouncementFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 快报楼层
 */
public class MallFloor_Announcement extends MallBaseFloor<AnnouncementFloorPresenter> implements FloorAnimation,
    IMallAnnouncementFloorUI {
  /**
   * 左侧标题
   */
  protected LinearLayout mLeftLayout = null;
  /**
   * 左侧标题图片
   */
  protected SimpleDraweeView mLeftImage = null;
  /**
   * 右侧文字
   */
  private TextView mRightMoreTv = null;


  /**
   * 更多前面的分割线
   */
  private View mRightMoreDivider = null;
  /**
   * 传单列表
   */
  protected JDViewFlipper mViewFlipper = null;

  /**
   * 更多容器
   */
  private LinearLayout mMoreLayout = null;

  public MallFloor_Announcement(Context context) {
    super(context);
  }

  @Override
  protected AnnouncementFloorPresenter createPresenter() {
    // The presenter parses the floor data into AnnouncementFloorEntity using
    // AnnouncementFloorBinder.
    return new AnnouncementFloorPresenter(AnnouncementFloorEntity.class, AnnouncementFloorBinder.class);
  }

  @Override
  protected void doSomethingBeforeInitInSubThread() {
    super.doSomethingBeforeInitInSubThread();
    //添加
    if (mMallHomeAnimationCtrl != null) {
      // Registering lets the home animation controller call this floor's FloorAnimation methods;
      // when there is no controller, the floor is never registered.
      mMallHomeAnimationCtrl.addAnimation(this);
    }
  }

  @Override
  public void initLeftView(int viewWidth, int viewHeight, int leftMargin,
      String resImg,
      final JumpEntity entity) {
    // Off the main thread the call is queued by method name and returns at once, so all view work
    // happens in initLeftViewOnMainThread.
    if (!isMainThread()) {
      postToMainThread("initLeftViewOnMainThread",
          new Class[]{int.class, int.class, int.class, String.class, JumpEntity.class},
          viewWidth, viewHeight, leftMargin, resImg, entity);
      return;
    }
    initLeftViewOnMainThread(viewWidth, viewHeight, leftMargin, resImg, entity);
  }

  public void initLeftViewOnMainThread(int viewWidth, int viewHeight, int leftMargin,
      String resImg,
      final JumpEntity entity) {
    // The logo and its container are created once and reused on later calls; generateViewFlipper
    // uses the container's id to place the flipper to its right.
    if (mLeftImage == null) {
      mLeftImage = new SimpleDraweeView(getContext());
      mLeftImage.setId(R.id.mallfloor_announcement_leftimage);
      mLeftImage.setContentDescription("示例快报");
    }
    if (mLeftLayout == null) {
      mLeftLayout = new LinearLayout(getContext());
      mLeftLayout.setId(R.id.mallfloor_announcement_leftcontent);
      final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.WRAP_CONTENT,
          RelativeLayout.LayoutParams.MATCH_PARENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
      mLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
      mLeftLayout.addView(mLeftImage);
      addView(mLeftLayout, layoutParams);
    }

    //标题右边添加分割线
    addLeftCutOffLine(this, viewWidth + leftMargin + DPIUtil.getWidthByDesignValue750(10));

    //添加图片最大尺寸
    final LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(
        viewWidth,
        viewHeight);
    // The logo keeps the same margin on both sides.
    layoutparams1.rightMargin = leftMargin;
    layoutparams1.leftMargin = leftMargin;
    mLeftImage.setLayoutParams(layoutparams1);
    // FIT_XY stretches the logo to exactly viewWidth by viewHeight, ignoring its aspect ratio.
    mLeftImage.setScaleType(ImageView.ScaleType.FIT_XY);
    //显示图片
    displayLeftImage(resImg);

    // A logo click goes to the floor's own link when it has a description, and otherwise to the
    // link of whichever item the flipper is showing; rapid repeat clicks are dropped.
    mLeftLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (FloorJumpHelper.isFastClick()) {
          return;
        }

        String key = "Home_JDTitle";
        if (entity != null && !TextUtils.isEmpty(entity.des)) {
          // Inside the listener, this refers to the OnClickListener, not to the floor.
          FloorJumpHelper.jump(v.getContext(), this,
              entity.getSrv(), null, "", key, entity);
        } else {
          if (mViewFlipper != null) {
            //获取当前显示view
            final View viewdisplay = mViewFlipper.getCurrentView();
            //当前显示项索引
            final int currentdisplay = mViewFlipper.getDisplayedChild();
            if (viewdisplay != null) {
              // The flipper's displayed child index is used directly as the presenter's list
              // index.
              HomeFloorNewElement retelement = presenter.getListItem(
                  currentdisplay);
              if (retelement != null) {
                final JumpEntity jump = retelement.getJump();
                if (jump != null) {
                  FloorJumpHelper.jump(v.getContext(), this, jump.getSrv(),
                      null, "", key, jump);
                }
              }
            }
          }
        }
      }
    });
  }

  /**
   * 显示左方图片
   */
  protected void displayLeftImage(String resimg) {
    // One grey ColorDrawable serves as both the loading placeholder and the failure placeholder.
    final ColorDrawable failbitmap = new ColorDrawable(0xFFDBE0E6);
    final JDDisplayImageOptions options = new JDDisplayImageOptions().showImageOnFail(failbitmap)
        .showImageOnLoading(failbitmap);

    JDImageUtils.displayImage(resimg, mLeftImage, options, false);
  }

  /**
   * 左方图片分割线
   */
  protected void addLeftCutOffLine(RelativeLayout _rllayout, int width) {
  }

  @Override
  public void initRightView(final int marginLeft, final float textsize) {
    if (!isMainThread()) {
      postToMainThread("initRightViewOnMainThread", new Class[]{int.class,
          float.class}, marginLeft, textsize);
      return;
    }
    initRightViewOnMainThread(marginLeft, textsize);
  }

  public void initRightViewOnMainThread(final int marginLeft, final float textsize) {
    // The flipper is created only once, and generateViewFlipper reads the left and more layouts at
    // that moment; if initLeftView or initMoreView hasn't run yet, the matching RIGHT_OF or
    // LEFT_OF rule is missing.
    if (mViewFlipper == null) {
      mViewFlipper = generateViewFlipper(marginLeft);
      addView(mViewFlipper);
    }
    // The rows are rebuilt from scratch on every call, so the flipper reflects the current list.
    mViewFlipper.removeAllViews();

    // An empty list strips every child and nulls all view fields, so the next init calls recreate
    // the whole floor.
    if (presenter.isListEmpty()) {
      removeAllViews();
      mLeftImage = null;
      mLeftLayout = null;
      mViewFlipper = null;
      mMoreLayout = null;
      mRightMoreDivider = null;
      mRightMoreTv = null;
      return;
    }
    final int count = presenter.getListItemCount();
    for (int i = 0; i < count; ++i) {
      final HomeFloorNewElement current = presenter.getListItem(i);
      // Null items are skipped, so the flipper can end up with fewer children than the list has
      // items.
      if (current == null) {
        continue;
      }
      // A floor whose engine keeps its items as floor elements builds its pages from them.
      final FloorElement item = presenter.getFloorElement(i);
      // When the presenter has a FloorElement for the index, that overload builds the row; in this
      // class that overload returns null.
      mViewFlipper.addView(item != null ? addMoreView(item, marginLeft, textsize) : addMoreView(current, marginLeft, textsize));
    }

    // Exposure is reported once at build time, and only when the floor is on screen.
    final boolean isInDisplayArea = isInDisplayArea(
        ExpoManager.getInstance().getScrollTop(),
        ExpoManager.getInstance().getScrollBottom());
    if (isInDisplayArea) {
      //曝光上报
      addExpoData();
    }
  }

  @Override
  public void initMoreView(final JumpEntity entity, float textsize) {
    if (!isMainThread()) {
      postToMainThread("initMoreViewOnMainThread",
          new Class[]{JumpEntity.class, float.class}, entity, textsize);
      return;
    }
    initMoreViewOnMainThread(entity, textsize);
  }

  public void initMoreViewOnMainThread(final JumpEntity entity, float textsize) {
    // The text keeps the floor's left padding as its right margin.
    initMoreView(entity, textsize, getPaddingLeft());
  }

  /**
   * position becomes the right margin of the "more" text. Without a link description, the text and
   * the divider are hidden, but the container and any earlier click listener stay in place.
   */
  public void initMoreView(final JumpEntity entity, float textsize, int position) {
    if (entity != null && !TextUtils.isEmpty(entity.des)) {
      // The container, divider and text are created together once; initRightView nulls them when
      // the list is empty, so they are recreated after that.
      if (mMoreLayout == null) {
        mMoreLayout = new LinearLayout(getContext());
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mMoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        mMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        mMoreLayout.setId(R.id.mallfloor_announcement_rightmore);
        addView(mMoreLayout, layoutParams);
        if (mRightMoreDivider == null) {
          mRightMoreDivider = new View(getContext());
          mMoreLayout.addView(mRightMoreDivider);
        }

        if (mRightMoreTv == null) {
          mRightMoreTv = new TextView(getContext());
          mRightMoreTv.setId(R.id.mallfloor_announcement_rightmore_tv);
          mMoreLayout.addView(mRightMoreTv);
        }

      }

      //分割线
      mRightMoreDivider.setBackgroundColor(0xFF999999);
      // The cast holds because addView without params gives the divider LinearLayout.LayoutParams
      // from its parent.
      LinearLayout.LayoutParams divider = (LinearLayout.LayoutParams) mRightMoreDivider.getLayoutParams();
      divider.width = DPIUtil.getWidthByDesignValue750(2);
      divider.height = DPIUtil.getWidthByDesignValue750(20);
      divider.gravity = Gravity.CENTER;
      divider.setMargins(DPIUtil.getWidthByDesignValue750(20), 0, DPIUtil.getWidthByDesignValue750(24), 0);
      mRightMoreDivider.setVisibility(View.VISIBLE);

      mRightMoreTv.setVisibility(View.VISIBLE);
      final LinearLayout.LayoutParams moretv = (LinearLayout.LayoutParams) mRightMoreTv.getLayoutParams();
      moretv.setMargins(0, 0, position, 0);
      moretv.gravity = Gravity.CENTER;

      mRightMoreTv.setText(R.string.home_annoucement_more);
      mRightMoreTv.setIncludeFontPadding(false);
      mRightMoreTv.setTextColor(0xFF111111);
      mRightMoreTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
      // A new listener is set on each call, so a click always uses the latest entity.
      mMoreLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          //跳转【更多】
          FloorJumpHelper.jump(v.getContext(), this, entity.getSrv(),
              null, "", "Home_JDNewsMore", entity);
        }
      });
    } else {
      if (mRightMoreTv != null && mRightMoreTv.getVisibility() == View.VISIBLE) {
        mRightMoreTv.setVisibility(View.GONE);
      }

      if (mRightMoreDivider != null && mRightMoreDivider.getVisibility() == View.VISIBLE) {
        mRightMoreDivider.setVisibility(View.GONE);
      }
      return;
    }
  }


  protected LinearLayout addMoreView(final HomeFloorNewElement element,
      int marginLeft,
      float textsize) {
    // Each row holds an optional red label and an optional single-line title that is ellipsized at
    // the end; if both texts are empty, the row is still returned, just empty.
    final LinearLayout contentlayout = new LinearLayout(getContext());

    contentlayout.setLayoutParams(
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    contentlayout.setOrientation(LinearLayout.HORIZONTAL);
    contentlayout.setGravity(Gravity.CENTER_VERTICAL);

    //Slogan
    if (!TextUtils.isEmpty(element.getLabelWords())) {
      final TextView slogonw = new TextView(getContext());
      slogonw.setIncludeFontPadding(false);
      slogonw.setText(element.getLabelWords());
      slogonw.setTextColor(getResources().getColor(R.color.c_F15353));
      slogonw.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
      contentlayout.addView(slogonw);
    }
    if (!TextUtils.isEmpty(element.getShowName())) {
      final TextView titlewidget = new TextView(getContext());
      titlewidget.setText(element.getShowName());
      titlewidget.setTextColor(getResources().getColor(R.color.c_111111));
      titlewidget.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
      titlewidget.setEllipsize(TextUtils.TruncateAt.END);
      titlewidget.setSingleLine();
      final LinearLayout.LayoutParams txtparam = new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // marginLeft separates the title from the label, or from the start of the row when there is
      // no label.
      txtparam.leftMargin = marginLeft;
      contentlayout.addView(titlewidget, txtparam);
    }
    setOnClickListener(contentlayout, element);
    return contentlayout;
  }

  protected LinearLayout addMoreView(FloorElement element, int marginLeft, float textsize) {
    return null;
  }

  protected void setOnClickListener(View targetView, String srv, String key,
      HomeFloorNewElement element) {
    // Performs the jump at once, using the caller's srv and key and the element's JumpEntity; it
    // sets no listener.
    FloorJumpHelper.jump(targetView.getContext(), this, srv, null, "Home_JDNews", key, element.getJump());
  }


  /**
   * 传单列表
   */
  protected JDViewFlipper generateViewFlipper(int marginLeft) {
    JDViewFlipper viewFlipper = new JDViewFlipper(getContext());
    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(0, 0, 0, 0);
    // Only layouts that already exist get a placement rule; on a side with no layout, the flipper
    // extends to that edge.
    if (mLeftLayout != null) {
      layoutParams.addRule(RelativeLayout.RIGHT_OF, mLeftLayout.getId());
    }
    if (mMoreLayout != null) {
      layoutParams.addRule(RelativeLayout.LEFT_OF, mMoreLayout.getId());
    }
    viewFlipper.setLayoutParams(layoutParams);
    return viewFlipper;
  }

  @Override
  public void changeFlipper() {
    // With fewer than two rows there is nothing to flip, and nothing is reported.
    if (mViewFlipper != null && mViewFlipper.getChildCount() > 1) {
      mViewFlipper.setInAnimation(getContext(), R.anim.in_animation_bottom);
      mViewFlipper.setOutAnimation(getContext(), R.anim.out_animation_top);

      //上报当前显示项
      addExpoData();
      //显示下一条
      mViewFlipper.showNext();
      //上报新显示项
      addExpoData();
    }
  }

  /**
   * 调用前确保viewFlipper可用
   */
  private void addExpoData() {
    if (mViewFlipper != null) {
      // Takes the exposure string of the presenter item at the displayed index and hands it to
      // ExpoManager; a null item reports nothing.
      int index = mViewFlipper.getDisplayedChild();
      HomeFloorNewElement point = presenter.getListItem(index);
      if (point != null) {
        String expoData = point.getExpo();
        ExpoManager.getInstance().addExpo(expoData);
      }
    }
  }

  @Override
  public void onHomePause() {
    // The visible item is reported before the base pause handling runs.
    boolean isInDisplayArea = isInDisplayArea(ExpoManager.getInstance().getScrollTop(),
        ExpoManager.getInstance().getScrollBottom());
    if (isInDisplayArea) {
      //曝光上报
      addExpoData();
    }
    super.onHomePause();
  }

  @Override
  public void onHomeScrollStop(int firstVisibleItem, int currentFirstVisibleItem) {
    // The scroll positions are passed on, but the override below ignores them.
    boolean isInDisplayArea = isInDisplayArea(firstVisibleItem, currentFirstVisibleItem);
    if (isInDisplayArea) {
      //曝光上报
      addExpoData();
    }
    super.onHomeScrollStop(firstVisibleItem, currentFirstVisibleItem);
  }

  /**
   * The (long) cast selects View.postDelayed(Runnable, long), so this int overload doesn't call
   * itself.
   */
  @Override
  public void postDelayed(Runnable runnable, int ms) {
    // Delayed work runs on the main thread through the view.
    postDelayed(runnable, (long) ms);
  }

  /**
   * startPlay forwards here, and pause and stopPlay forward to onPause, so the controller's play
   * state reaches the presenter.
   */
  public void onResume() {
    presenter.onResume();
  }

  public void onPause() {
    presenter.onPause();
  }

  @Override
  public void setBackground(float radius) {
    // The same radius on every corner (x and y), with no inner shape.
    float[] floats = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    // The eight radii go along with a 0 for the second parameter, which setBackgroundOnMainThread
    // doesn't read.
    if (!isMainThread()) {
      postToMainThread("setBackgroundOnMainThread",
          new Class[]{float[].class, int.class}, floats, 0);
      return;
    }
    setBackgroundOnMainThread(floats, 0);
  }

  public void setBackgroundOnMainThread(float[] floats, int i) {
    // With no inset and no inner radii, the shape is a solid rounded rectangle, filled opaque
    // white with anti-aliasing.
    RoundRectShape rr1 = new RoundRectShape(floats, null, null);
    final ShapeDrawable drawable = new ShapeDrawable(rr1);
    drawable.getPaint().setAntiAlias(true);
    drawable.getPaint().setColor(0xFFFFFFFF);
    //noinspection deprecation
    setBackgroundDrawable(drawable);
  }

  @Override
  public String getModelId() {
    return null;
  }

  @Override
  public int getPriority() {
    // A fixed value; setPriority stores nothing, so this always returns 4.
    return 4;
  }

  public void setPriority(int priority) {

  }

  @Override
  public void addAnimatorListener(Animator.AnimatorListener listener) {

  }

  @Override
  public AnimationBinder.AnimationType getType() {
    return AnimationBinder.AnimationType.Other;
  }

  public void setModelId(String modelId) {

  }

  @Override
  public void startPlay() {
    onResume();
  }

  @Override
  public void pause() {
    onPause();
  }

  @Override
  public void stopPlay() {
    onPause();
  }

  @Override
  public boolean isDictator() {
    return false;
  }

  protected boolean useRoundColor() {
    // Position 0 or 1 gives false; position 2 and later give true.
    return getFloorPos() > 1;
  }

  @Override
  public boolean isInDisplayArea(int firstVisibleItem, int currentFirstVisibleItem) {
    // Both arguments are ignored; visibility comes only from isFloorDisplay().
    return isFloorDisplay();
  }

  @Override
  public boolean isMatchOtherStartCondition() {
    return true;
  }
}
