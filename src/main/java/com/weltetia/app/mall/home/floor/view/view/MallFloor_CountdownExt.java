/*
 * Draws a home-page countdown floor in one of two modes, chosen by the countDown flag passed to
 * each refresh. While counting down it shows a label and a clock drawable over a background image,
 * and a tap opens the floor's jump target. Once the countdown is over it swaps in a different
 * background, preloads a web overlay (XView) through WebViewFloorController, and shows that
 * overlay on tap. The public entry points forward to their OnMainThread twins through
 * postToMainThread. The XView callback keeps isXViewReady and isStart up to date, and both the
 * click handler and the preload guard read them.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.config.FloorJumpUtil;
import com.weltetia.app.mall.home.floor.xview.WebViewFloorController;
import com.weltetia.app.mall.home.floor.binder.CountdownExtBinder;
import com.weltetia.app.mall.home.floor.presenter.CountdownExtFloorPresenter;
import com.weltetia.app.mall.home.floor.model.entity.CountdownExtEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownExtFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.XView.XViewCallBack;
import com.weltetia.common.XView.XViewEntity;
import com.weltetia.common.XView.XViewRequest;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Floor whose presenter supplies every URL, color, size and jump used below, built from the
 * CountdownExtEntity and CountdownExtBinder classes.
 */
public class MallFloor_CountdownExt extends MallBaseFloor<CountdownExtFloorPresenter> implements IMallCountdownExtFloorUI
{

  public MallFloor_CountdownExt(Context context)
  {
    super(context);
  }

  public MallFloor_CountdownExt(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MallFloor_CountdownExt(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public MallFloor_CountdownExt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * isXViewReady is set only by onXViewReady. It is cleared by onStart, onXVivewClosed,
   * onXViewLoadingUrl, by a failed display and by each in-countdown refresh. isStart stays true from onStart until
   * onError or onXViewReady. currentXViewUrl holds the last URL sent for preloading.
   */
  boolean isXViewReady = false;
  private String currentXViewUrl = "";
  boolean isStart = false;

  @Override
  protected CountdownExtFloorPresenter createPresenter()
  {
    return new CountdownExtFloorPresenter(CountdownExtEntity.class, CountdownExtBinder.class);
  }

  @Override
  public void refreshCountdownView(boolean countDown)
  {
    // The Class array must match the target's parameter list, primitive boolean.class rather than
    // Boolean.class, because the method is found by name.
    postToMainThread("refreshCountdownViewOnMainThread", new Class[]{boolean.class}, countDown);
  }

  // 通过方法名由 postToMainThread 调用
  public void refreshCountdownViewOnMainThread(final boolean countDown)
  {
    // Each refresh rebuilds the floor from scratch, so children from an earlier call don't pile
    // up.
    removeAllViews();
    // Shows the floor again in case an image failure in an earlier refresh hid it.
    if (getVisibility() == GONE)
    {
      setVisibility(VISIBLE);
    }
    final LinearLayout linearLayout = new LinearLayout(getContext());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    // Only the left margin is set, from the presenter; the other margins keep their defaults.
    layoutParams.setMargins(getPresenter().getTimeLeftMargin(), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    addView(linearLayout, layoutParams);
    final TextView countdownTextView = new TextView(getContext());
    // The presenter gives the size in pixels, but setTextSize(float) reads sp, so it is converted
    // first.
    countdownTextView.setTextSize(DPIUtil.px2sp(getContext(), getPresenter().getTimeTextSize()));
    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    textLayoutParams.leftMargin = DPIUtil.dip2px(2.5f);
    linearLayout.addView(countdownTextView, textLayoutParams);
    if (!countDown)
    {
      // 没有倒计时时 预加载XView
      preloadCountDownXView(getPresenter().getXviewUrl());

      //背景会发生变化
      JDImageUtils.loadImage(getPresenter().getAfterCountdownImg(), new JDImageLoadingListener()
      {
        @Override
        public void onLoadingStarted(String s, View view)
        {

        }

        @Override
        public void onLoadingFailed(String s, View view, JDFailReason jdFailReason)
        {
          if (MallFloor_CountdownExt.this.getBackground() == null)
          {
            setVisibility(GONE);
          }
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap)
        {
          if (bitmap == null)
          {
            if (MallFloor_CountdownExt.this.getBackground() == null)
            {
              setVisibility(GONE);
            }
          }
          else
          {
            setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
          }
        }

        @Override
        public void onLoadingCancelled(String s, View view)
        {
          if (MallFloor_CountdownExt.this.getBackground() == null)
          {
            setVisibility(GONE);
          }
        }
      });
      countdownTextView.setVisibility(View.GONE);
      try
      {
        // Starts the presenter's countdown with no drawable and mode 0; any exception is ignored
        // so the click listener below is still attached.
        getPresenter().startCountdown(null, 0);
      }
      catch (Exception e)
      {
      }
    }
    else
    {
      // 有倒计时时 有个文字和图片的入口

      isXViewReady = false;
      final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
      final TableTextDrawable countdownTimeDrawable = new TableTextDrawable();
      // The clock image is sized from the presenter's time-drawable width and height.
      LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(getPresenter().getTimeDrawbleWidth(), getPresenter().getTimeDrawbleHeight());

      getPresenter().initTimeDrawable(countdownTimeDrawable);
      // isValidColor runs before each Color.parseColor, which throws on unparseable input; invalid
      // strings leave the defaults set by initTimeDrawable. The text color goes to both the label
      // and the drawable's sub-text, and the digit color to the drawable's main text.
      if (ColorUtils.isValidColor(getPresenter().getInCountdownTextColor()))
      {
        countdownTextView.setTextColor(Color.parseColor(getPresenter().getInCountdownTextColor()));
        countdownTimeDrawable.setSubTextColor(Color.parseColor(getPresenter().getInCountdownTextColor()));
      }
      if (ColorUtils.isValidColor(getPresenter().getInCountdownDigitColor()))
      {
        countdownTimeDrawable.setTextColor(Color.parseColor(getPresenter().getInCountdownDigitColor()));
      }
      // A monospaced font gives every digit the same width, so the clock keeps its size as the
      // digits change.
      Typeface typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
      countdownTimeDrawable.setTypeface(typeface);

      imageView.setLayoutParams(imageLayoutParams);
      linearLayout.addView(imageView);

      try
      {
        getPresenter().startCountdown(countdownTimeDrawable, 2);
      }
      catch (Exception e)
      {

      }

      // With no image URL the floor is hidden and the method returns before setOnClickListener is
      // reached.
      if (TextUtils.isEmpty(getPresenter().getInCountdownImg()))
      {
        setVisibility(GONE);
        return;
      }


      // Unlike the after-countdown listener, every failure here hides the floor whatever
      // background is already set.
      JDImageUtils.loadImage(getPresenter().getInCountdownImg(), new JDImageLoadingListener()
      {
        @Override
        public void onLoadingStarted(String s, View view)
        {

        }

        @Override
        public void onLoadingFailed(String s, View view, JDFailReason jdFailReason)
        {
          setVisibility(GONE);
        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap)
        {
          if (bitmap == null)
          {
            setVisibility(GONE);
          }
          else
          {
            setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
          }
        }

        @Override
        public void onLoadingCancelled(String s, View view)
        {
          setVisibility(GONE);
        }
      });

      // An empty label hides the floor, but the method carries on without returning.
      if(TextUtils.isEmpty(getPresenter().getInCountdownText()))
      {
        setVisibility(GONE);
      }
      // Only a showClock of 1 shows the label and the clock; any other value hides both and leaves
      // just the background.
      if(getPresenter().getShowClock() == 1)
      {
      countdownTextView.setText(getPresenter().getInCountdownText());
      imageView.setImageDrawable(countdownTimeDrawable);
      }
      else {
        countdownTextView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
      }
    }

    // The listener captures countDown from this refresh, so a tap follows the mode in force when
    // it was last built.
    setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        JumpEntity jump = getPresenter().getJump();
        // Does nothing when CommonUtil refuses the click or the presenter has no jump.
        if (!CommonUtil.getInstance().isCanClick() || jump == null)
        {
          return;
        }
        if(countDown){
          // In countdown mode the report id is the jump's srv followed by "_0_0", e.g. "abc_0_0"
          // for srv "abc".
          FloorJumpUtil.jumpAndReport(((JDHomeFragment) mFragment).thisActivity, this, jump.getSrv()+"_0_0", "", "Home_CountdownFloor",jump);
        }
        else {
          // When the overlay is ready, the tap tries to show it, and the report suffix is "_1_1"
          // on success and "_1_0" on failure. A failed display clears readiness, starts a new
          // preload and shows a toast.
          if (isXViewReady) {
            boolean isDisplaysuccess = WebViewFloorController.getInstance().displayCountDownXView();
            if (!isDisplaysuccess) {
              isXViewReady = false;
              // Calls the main-thread variant directly because Android click listeners already run
              // on the UI thread.
              preloadCountDownXViewOnMainThread(getPresenter().getXviewUrl());
              ToastUtils.showToast(((JDHomeFragment) mFragment).thisActivity, "给我点时间，再点我试试～");
            }
            JDMtaUtils.sendCommonDataWithExtParam(((JDHomeFragment) mFragment).thisActivity, "Home_CountdownFloor",jump.getSrv()+"_1_" + (isDisplaysuccess?1:0), "", this, "", "", "", "Home_Main");
          } else {
            // Not ready yet: asks for a preload, shows a toast and reports "_1_0".
            preloadCountDownXViewOnMainThread(getPresenter().getXviewUrl());
            ToastUtils.showToast(((JDHomeFragment) mFragment).thisActivity, "给我点时间，再点我试试～");
            JDMtaUtils.sendCommonDataWithExtParam(((JDHomeFragment) mFragment).thisActivity, "Home_CountdownFloor",jump.getSrv()+"_1_0", "", this, "", "", "", "Home_Main");
          }
        }
      }
    });
  }



  /**
   * Handed to WebViewFloorController with every preload; its callbacks set the flags that the
   * click handler and the preload guard read.
   */
  private XViewCallBack xViewCallBack = new XViewCallBack()
  {

    @Override
    public void onStart()
    {
      isXViewReady = false;
      // Marks a load in progress so the preload guard's second clause won't start the same URL
      // again.
      isStart = true;
    }

    @Override
    public void onError(int i)
    {
      // Clears only isStart, so the next preload of the same URL passes the guard and retries.
      isStart = false;
    }

    @Override
    public void onXViewReady()
    {
      isStart = false;
      isXViewReady = true;
    }

    @Override
    public void onXViewDisplayed()
    {

    }

    @Override
    public void onXViewRequest(XViewRequest xViewRequest)
    {

    }

    @Override
    public void onXVivewClosed()
    {
      // Also clears the controller's countdown overlay, so the next tap finds it not ready and
      // preloads again.
      isXViewReady = false;
      WebViewFloorController.getInstance().clearCountDownXView();

    }

    @Override
    public void onXViewVisibleChanged(boolean b)
    {

    }

    @Override
    public void onCloseButtonClicked()
    {

    }

    @Override
    public void onXViewLoadingUrl(String s)
    {
      isXViewReady = false;

    }
  };

  @Override
  public void preloadCountDownXView(String url)
  {
    postToMainThread("preloadCountDownXViewOnMainThread", new Class[]{String.class}, url);
  }

  // 通过方法名由 postToMainThread 调用
  public void preloadCountDownXViewOnMainThread(String url)
  {
    // && binds tighter than ||, so the preload runs when the URL is non-empty and either differs
    // from currentXViewUrl or is neither ready nor loading. E.g. the same URL after onError (ready
    // false, isStart false) reloads, while the same URL mid-load (isStart true) does not.
    if(!TextUtils.isEmpty(url) && !currentXViewUrl.equals(url) || (!isXViewReady && !isStart && !TextUtils.isEmpty(url))){
      // The overlay is intercepted and not shown automatically; it is displayed only by
      // displayCountDownXView on a tap.
      XViewEntity intercept = new XViewEntity();intercept.url = url;
      currentXViewUrl = url;
      intercept.isIntercepted = true;intercept.needAutoDisplay = false;
      // The overlay is hosted in the first child of the activity's content frame, which must be a
      // ViewGroup for the cast to succeed.
      ViewGroup contentView = (ViewGroup) ((JDHomeFragment) mFragment).thisActivity.findViewById(android.R.id.content);
      View rootLayoutForInterceptedXView = contentView.getChildAt(0);
      WebViewFloorController.getInstance().preloadCountDownXView(((JDHomeFragment) mFragment).thisActivity, intercept, (ViewGroup)rootLayoutForInterceptedXView, xViewCallBack);
    }
  }
}
