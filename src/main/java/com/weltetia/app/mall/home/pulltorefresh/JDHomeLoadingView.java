/*
 * Home page pull-to-refresh header that adds two optional decorations to the base loading view: a
 * background image with a jump target, and a looping frame animation built from downloaded images.
 * loadHeaderImage and loadAnimationFrames start the downloads. Their listeners post Runnables to
 * mHandler, which then run setHeaderBackground, showAnimation, restoreHeaderState and the save or
 * restore of the icon views on the main looper. The pull lifecycle overrides (pullToRefresh,
 * releaseToRefresh, startRefreshing, reset) choose between image, animation and default icons,
 * based on hasHeaderImage and on whether animationView exists.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.model.verticalpulltorefresh.JDBaseLoadingView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class JDHomeLoadingView extends JDBaseLoadingView {

  /**
   * Snapshot copied in the constructor after the super constructor returns. restoreHeaderState
   * copies it back.
   */
  private Drawable savedPeopleDrawable;
  private Drawable savedGoodsDrawable;

  private Drawable savedPeopleAnimDrawable;

  protected CharSequence savedPullLabel;
  private CharSequence savedRefreshingLabel;
  protected CharSequence savedReleaseLabel;

  /**
   * Gates whether restoreHeaderState reinstates the snapshot. While false, only the jump entity
   * and the background are reset.
   */
  private boolean restoreLabelsOnReset = false;

  /**
   * Set by ApplyHeaderImageTask. updatePullLabel shows them when a header image is shown and a
   * release can refresh. startRefreshing compares against pullMoreReleaseLabel.
   */
  String pullMoreLabel;
  String pullMoreReleaseLabel;

  /**
   * Hold the icon views while HeaderSaveTask has moved them out of mHeaderIcon and mHeaderGoods
   * for the frame animation.
   */
  ImageView savedHeaderIcon;
  ImageView savedHeaderGoods;

  /**
   * True only after setHeaderBackground ran with a non-null bitmap. It stays true until a later
   * call passes null.
   */
  boolean hasHeaderImage = false;

  /**
   * Set by ApplyHeaderImageTask and cleared by restoreHeaderState. When null, updatePullLabel does
   * nothing and startRefreshing skips the jump path.
   */
  JumpEntity jumpEntity = null;

  /**
   * Replaced by each loadAnimationFrames call and filled asynchronously by AnimationFrameListener.
   * animationView and animationText exist only after showAnimation found at least one frame.
   */
  protected AnimationDrawable frameAnimation = null;
  ImageView animationView = null;
  TextView animationText = null;

  /**
   * Fixed sizes computed once from design values. headerHeight replaces any height passed to
   * setHeight.
   */
  private static final int animWidth = DPIUtil.getWidthByDesignValue(786, 1242);
  private static final int animHeight = DPIUtil.getWidthByDesignValue(200, 1242);
  private static final int headerHeight = DPIUtil.getWidthByDesignValue(2208, 1242);
  /**
   * Base label size. The pull-more labels use it plus 4, so 16.
   */
  private float labelTextSize = 12f;

  public boolean isHeaderImageShown() {
    return hasHeaderImage;
  }

  public JDHomeLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scrollOffset) {
    super(context, mode, scrollOffset);
    saveLabelsAndDrawables();
  }

  /**
   * Main-looper handler. Every Runnable in this package is posted here, so the view changes run on
   * the UI thread in posting order.
   */
  Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Process-wide counter shared by all loading views. loadAnimationFrames sets the count to the
   * number of frame URLs and installs a listener. Each loaded, failed, cancelled or empty frame
   * then calls onFrameLoadDone. A second load replaces both the count and the listener.
   */
  public static class ImageLoadCounter {

    public interface LoadCompleteListener {
      public void onAllLoaded();
    }

    private volatile static ImageLoadCounter instance = null;

    public static synchronized ImageLoadCounter getInstance() {
      if (instance == null) {
        instance = new ImageLoadCounter();
      }
      return instance;
    }

    private LoadCompleteListener listener = null;

    public void setListener(LoadCompleteListener listener) {
      this.listener = listener;
    }

    private int count = 0;

    public void setCount(int count) {
      this.count = count;
    }

    /**
     * Fires when count drops to zero or below. For example, with 3 frames it fires on the third
     * call, and any further call fires it again because the count keeps falling.
     */
    public void onFrameLoadDone() {
      count--;
      if (count <= 0) {
        if (listener != null) {
          listener.onAllLoaded();
        }
      }
    }

  }

  /**
   * Runs on the main looper once all frames have reported, and handles three cases. With no
   * animation built, it only posts the restore. With an animation that has no frames, because
   * every load failed, it removes the animation views and restarts the icon's own animation if the
   * old one was running. Otherwise it shows the frames and stashes the icons.
   */
  final void showAnimation() {
    if(frameAnimation == null) {
      removeAnimationViews(true);
    }else if (frameAnimation.getNumberOfFrames() == 0) {
      // Read before removeAnimationViews, because the posted restore task hides and nulls
      // animationView.
      boolean hasAnim = animationView != null && animationView.getVisibility() == View.VISIBLE;
      Drawable oldAnim = animationView != null ? animationView.getDrawable() : null;
      removeAnimationViews(true);
      if(hasAnim && oldAnim instanceof AnimationDrawable && ((AnimationDrawable)oldAnim).isRunning()) {
        ((AnimationDrawable)oldAnim).stop();
        //与人物图片合并，由人物启动动画
        if(mHeaderIcon != null) {
          Drawable drawable = mHeaderIcon.getDrawable();
          if(drawable != null) {
            if(drawable instanceof AnimationDrawable) {
              ((AnimationDrawable)drawable).start();
            }
          }
        }
      }
    } else {
      // The frame view and its caption are created once and reused for later frame sets until
      // HeaderRestoreTask nulls them.
      if(animationView == null) {
        animationView = new ImageView(getContext());
        // 设置点标识
        animationView.setId(R.id.home_downloading_loading_view);

        int animWidthAnim = animWidth;
        int animHeightAnim = animHeight;

        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(animWidthAnim, animHeightAnim);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        android.widget.RelativeLayout.LayoutParams layoutParams1 = null;
        animationText = new TextView(getContext());
        animationText.setTextSize(labelTextSize);
        if (mTimeText != null) {
          animationText.setTextColor(mTimeText.getCurrentTextColor());
        }
        layoutParams1 = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The caption sits under the frame view through the id set above. Without that id the
        // BELOW rule has no anchor.
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.home_downloading_loading_view);
        int padding = DPIUtil.getWidthByDesignValue720(4);
        layoutParams1.setMargins(0, padding, 0, padding);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);

        animationText.setLayoutParams(layoutParams1);
        if(mHeaderContent != null) {
          // Without mHeaderContent the views are created but never attached.
          mHeaderContent.addView(animationView,layoutParams);
          mHeaderContent.addView(animationText);
        }
      }
      animationView.setImageDrawable(frameAnimation);
      // A running icon animation is stopped and the frame animation takes over at once. Otherwise
      // the frame animation waits for startRefreshing to start it.
      if(mHeaderIcon != null) {
        Drawable drawable = mHeaderIcon.getDrawable();
        if(drawable != null) {
          if(drawable instanceof AnimationDrawable) {
            AnimationDrawable ani = (AnimationDrawable)drawable;
            if(ani.isRunning()) {
              ani.stop();
              frameAnimation.start();
            }
          }
        }
      }

      setAnimationVisible(!isHeaderImageShown());

      updateTimeTextVisibility();

      // Posted, so it runs after this method. It stashes and hides the icon views so the
      // pull-state code skips them.
      saveHeaderViews(true);
    }
  }

  /**
   * Both helpers post their task instead of running it, so the change lands after the current
   * main-looper message.
   */
  public void removeAnimationViews(boolean showIcons) {
    mHandler.post(new HeaderRestoreTask(this, showIcons));
  }

  private void saveHeaderViews(boolean restoreIcons) {
    mHandler.post(new HeaderSaveTask(this, restoreIcons));
  }

  /**
   * Starts one download per URL. The counter is armed before any load begins, so an immediate
   * callback cannot fire the listener early, and empty URLs count as done at once. For example, 3
   * URLs with one empty: the count goes from 3 to 2 immediately, and showAnimation is posted once
   * the other two report. Nothing happens without a header layout.
   */
  public void loadAnimationFrames(List<String> frames) {
    if(mHeaderLayout != null) {
      if (frames == null || frames.isEmpty()) {
        removeAnimationViews(true);
      } else {
        ImageLoadCounter counter = ImageLoadCounter.getInstance();
        counter.setCount(frames.size());
        counter.setListener(new LoadCompleteCallback(this));
        frameAnimation = new AnimationDrawable();
        frameAnimation.setOneShot(false);
        for (String url : frames) {
          if (!TextUtils.isEmpty(url)) {
            JDImageUtils.loadImage(url, new AnimationFrameListener(this));
          } else {
            ImageLoadCounter.getInstance().onFrameLoadDone();
          }
        }
      }
    }
  }

  @Override
  public void updatePullLabel(float heightFactor, boolean canReleaseToRefresh, boolean isHeader) {
    if(jumpEntity != null) {
      if (canReleaseToRefresh && isHeaderImageShown()) {
        if(!isHeader){
          mTimeText.setText(pullMoreLabel);
          mTimeText.setTextSize(labelTextSize+4);
        }else{
          mTimeText.setText(pullMoreReleaseLabel);
          mTimeText.setTextSize(labelTextSize+4);
        }
      } else {
        // For example, with a content size of 200, a heightFactor of 150 shows mPullLabel and 200
        // shows mReleaseLabel.
        if (heightFactor < getContentSize()) {
          mTimeText.setText(mPullLabel);
          mTimeText.setTextSize(labelTextSize);
        } else {
          mTimeText.setText(mReleaseLabel);
          mTimeText.setTextSize(labelTextSize);
        }
      }
      //背景图或动画显示时隐藏指示视图
      if((isHeaderImageShown() ||(animationView != null && animationView.getVisibility() == View.VISIBLE))  && noteLayout != null)
        noteLayout.setVisibility(View.INVISIBLE);
      setAnimationVisible(!isHeaderImageShown());
      updateTimeTextVisibility();
    }
  }

  @Override
  public void pullToRefresh() {
    // The default icons get their drawables back, but stay invisible behind a header image.
    int state = isHeaderImageShown() ? View.INVISIBLE : View.VISIBLE;

    if(mHeaderGoods !=null) {
      mHeaderGoods.setVisibility(state);
      mHeaderGoods.setImageDrawable(goodsDrawable);
    }

    if(mHeaderIcon != null) {
      mHeaderIcon.setVisibility(state);
      mHeaderIcon.setImageDrawable(peopleDrawable);
    }

    setAnimationVisible(!isHeaderImageShown());

    // Read after setAnimationVisible, so the note layout is GONE whenever the frame animation is
    // visible.
    state = animationView != null && animationView.getVisibility() == View.VISIBLE ? View.GONE : state;
    if (noteLayout != null)
      noteLayout.setVisibility(state);

    if(mTimeText != null) {
      mTimeText.setText(mPullLabel);
      mTimeText.setTextSize(labelTextSize);
      updateTextLayout(false);
    }

    updateTimeTextVisibility();

    if(animationText != null) {
      animationText.setText(mPullLabel);
    }
  }

  /**
   * The time text shows when no animation view exists or a header image is shown. Otherwise
   * animationText takes its place.
   */
  final void updateTimeTextVisibility() {
    if(mTimeText != null) {
      mTimeText.setVisibility(animationView == null || isHeaderImageShown() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public void onScroll(int top, int bottom) {
    super.onScroll(top, bottom);
  }

  @Override
  public void reset() {
    if(animationView != null) {
      Drawable drawable = animationView.getDrawable();
      if(drawable != null) {
        if(drawable instanceof AnimationDrawable) {
          ((AnimationDrawable)drawable).stop();
          animationView.setImageDrawable(null);
          animationView.setImageDrawable(drawable);
        }
      }
      setAnimationVisible(!isHeaderImageShown());
    }
    // With a header image, super.reset is skipped and the icons are only hidden.
    if(isHeaderImageShown()) {
      hideHeaderIcons();
    }else {
      super.reset();
    }
    if(mTimeText != null) {
      mTimeText.setTextSize(labelTextSize);
      // Passing true always left-aligns the time text to the pull note.
      updateTextLayout(true);
    }
    updateTimeTextVisibility();
  }

  @Override
  public void releaseToRefresh() {
    super.releaseToRefresh();

    if(animationText != null) {
      animationText.setText(mReleaseLabel);
    }

    // Icons stay hidden while a header image is shown.
    if(isHeaderImageShown()) {
      hideHeaderIcons();
    }
  }

  /**
   * When a header image and a jump entity are set, the call is not a reported one, and the time
   * text reads pullMoreReleaseLabel, it sends a tracking event and opens the web floor view,
   * returning true instead of refreshing. Otherwise a header image hides the animation, icons and
   * note. Without one it starts the frame animation, or falls back to the base refresh. Those
   * paths return false.
   */
  @Override
  public synchronized boolean startRefreshing(boolean jdMtaNeedReport) {
    if (isHeaderImageShown() && jumpEntity != null) {
      if(mTimeText != null && mTimeText.getText() != null && !jdMtaNeedReport){
        String str = mTimeText.getText().toString();
        // Only the label that updatePullLabel sets when isHeader is true takes the jump path. Any
        // other text falls through to a normal refresh.
        if (str != null && str.equals(pullMoreReleaseLabel)) {
          HomeWebFloorEntity webFloorEntity = WebViewFloorController.getInstance().getHomeEntity();
          // Stays empty when no web floor entity is available.
          String list = "";
          if(webFloorEntity!= null){
            list = webFloorEntity.sourceValue;
          }

          JDMtaUtils.sendCommonData(
              getContext(),
              "Home_PullDown",
              list,
              "",
              this,
              "",
              "",
              "",
              "Home_Main"
          );
          WebViewFloorController.getInstance().displayWebView2(true);
          return true;
        }
      }
    }

    if (isHeaderImageShown()) {
      setAnimationVisible(false);
      hideHeaderIcons();
      if (noteLayout!= null) {
        noteLayout.setVisibility(View.INVISIBLE);
      }
    } else {
      if(animationView != null) {
        setAnimationVisible(true);
        Drawable drawable = animationView.getDrawable();
        if(drawable != null) {
          if(drawable instanceof AnimationDrawable) {
            ((AnimationDrawable)drawable).start();
          }
        }
        if(noteLayout != null) {
          noteLayout.setVisibility(View.GONE);
        }
        if(mTimeText != null) {
          mTimeText.setVisibility(View.INVISIBLE);
        }
        if(animationText != null) {
          animationText.setText(mRefreshingLabel);
        }
        // Returns before the time text code below, leaving the time text hidden and the caption
        // showing the refreshing label.
        return false;
      }else {
        // The base result is ignored, and this path still ends by returning false.
        super.startRefreshing(jdMtaNeedReport);
      }
    }

    if(mTimeText != null) {
      mTimeText.setText(mRefreshingLabel);
      mTimeText.setTextSize(labelTextSize);
      updateTextLayout(false);
    }

    updateTimeTextVisibility();

    if(animationText != null) {
      animationText.setText(mRefreshingLabel);
    }

    return false;
  }

  private void setAnimationVisible(boolean visible) {

    // The hidden state is GONE rather than INVISIBLE, so hidden animation views take no layout
    // space. getContentSize tests for GONE.
    int visible1 = visible? View.VISIBLE : View.GONE;
    if(animationView != null) {
      animationView.setVisibility(visible1);
    }
    if(animationText != null) {
      animationText.setVisibility(visible1);
    }
  }

  final void hideHeaderIcons() {
    if(mHeaderIcon != null) {
      mHeaderIcon.setVisibility(View.INVISIBLE);
    }
    if(mHeaderGoods != null) {
      mHeaderGoods.setVisibility(View.INVISIBLE);
    }
  }

  public void updateTextLayout(boolean isPull) {
    if(mTimeText != null) {
      android.widget.RelativeLayout.LayoutParams layoutParams = null;

      ViewGroup.LayoutParams params = mTimeText.getLayoutParams();
      if(params != null) {
        if(params instanceof android.widget.RelativeLayout.LayoutParams) {
          layoutParams = (android.widget.RelativeLayout.LayoutParams)params;
        }
      }

      // addRule with 0 removes a rule, so each branch undoes the other's alignment. Pulling, or a
      // visible icon, aligns the text to the pull note; otherwise it is centred.
      if(isPull || (mHeaderIcon != null && mHeaderIcon.getVisibility() == View.VISIBLE)) {
        mTimeText.setGravity(Gravity.LEFT);
        if(layoutParams != null) {
          layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.pull_note);
          layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,R.id.pull_note);
          layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        }
      }else {
        mTimeText.setGravity(Gravity.CENTER);
        if(layoutParams != null) {
          layoutParams.addRule(RelativeLayout.ALIGN_LEFT, 0);
          layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,0);
          layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
      }
    }
  }

  @Override
  public int getContentSize() {
    // While a non-GONE animation view is in a pull-from-start header, the threshold becomes the
    // full header content height, which includes the animation and its caption.
    if(pullMode == SimpleVerticalPullToRefreshBase.Mode.PULL_FROM_START && animationView != null && animationView.getVisibility() != View.GONE && mHeaderContent != null)
      return mHeaderContent.getHeight();
    return super.getContentSize();
  }

  private void saveLabelsAndDrawables() {
    // Runs only from the constructor, after super has filled the fields it copies.
    savedPeopleDrawable = peopleDrawable;
    savedPeopleAnimDrawable = peopleAnimDrawable;
    savedGoodsDrawable = goodsDrawable;
    savedPullLabel = mPullLabel;
    savedRefreshingLabel = mRefreshingLabel;
    savedReleaseLabel = mReleaseLabel;
  }

  /**
   * 加载头部背景图
   */
  public void loadHeaderImage(String url, JumpEntity entity) {
    // A null or empty URL restores the defaults instead of loading.
    if (!TextUtils.isEmpty(url)) {
      JDImageUtils.loadImage(url, new HeaderImageListener(this, entity));
    } else {
      restoreHeaderState();
    }
  }

  /**
   * Swaps the background for the bitmap, or for nothing, and then recycles the bitmap of the
   * previous BitmapDrawable. That old bitmap must not be drawn again afterwards. Exceptions are
   * swallowed, yet hasHeaderImage is updated regardless, even without a header layout.
   */
  final void setHeaderBackground(Bitmap bitmap) {
    if(mHeaderLayout != null) {
      try {
        Drawable drawable = mHeaderLayout.getBackground();
        if(bitmap != null) {
          mHeaderLayout.setBackgroundDrawable(
              new BitmapDrawable(getContext().getResources(), bitmap));
        }else {
          mHeaderLayout.setBackgroundDrawable(null);
        }
        mHeaderLayout.invalidate();

        // The old drawable was read before the swap, so its bitmap is recycled only after the
        // layout has let go of it.
        if(drawable != null) {
          if(drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable)drawable).getBitmap();
            if(b != null && !b.isRecycled()) {
              b.recycle();
            }
          }
        }
      } catch (Exception e) {
      }
    }
    hasHeaderImage = bitmap != null;
  }

  /**
   * Clears the jump target at once but posts the background removal. hasHeaderImage therefore
   * stays true until ClearBackgroundTask runs, and does not change at all when no background is
   * set.
   */
  final void restoreHeaderState() {
    if(restoreLabelsOnReset) {
      peopleDrawable = savedPeopleDrawable;
      peopleAnimDrawable = savedPeopleAnimDrawable;
      goodsDrawable = savedGoodsDrawable;
      mPullLabel = savedPullLabel;
      mRefreshingLabel = savedRefreshingLabel;
      mReleaseLabel = savedReleaseLabel;
    }
    jumpEntity = null;
    if(mHeaderLayout != null && mHeaderLayout.getBackground() != null){
      mHandler.post(new ClearBackgroundTask(this));
    }
  }

  @Override
  public void setHeight(int i) {
    // The requested height is ignored. The header is always sized to headerHeight.
    super.setHeight(headerHeight);
  }
}
