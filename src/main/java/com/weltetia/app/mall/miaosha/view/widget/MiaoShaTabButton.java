/*
 * Radio button for a header tab whose face is a state list built from a checked and a normal
 * drawable. onDraw draws that face by hand in a box sized from the view height and centered in one
 * third of DPIUtil.getWidth(), with an optional indicator overlaid near its top. requestImage
 * queues an asynchronous HTTP fetch whose result goes to BrandImageLoadListener.
 * updateDrawableSafely rebuilds the state list on the main thread, posting a TabRefreshTask when
 * called from another thread.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;

/**
 * 头部的菜单按钮
 */
public class MiaoShaTabButton extends RadioButton {

  /**
   * Optional badge drawn over the state image in onDraw; setting it forces a redraw.
   */
  private Drawable indicatorDrawable;
  private Drawable stateDrawable;
  public boolean showIndicator = true;
  /** Set when the tab was reached from the bottom tab bar; handed to the discount group fragment. */
  public boolean checkFromBottom;
  /**
   * Faces for the checked and unchecked states. updateStateDrawable reads them again on each
   * rebuild and uses a transparent color for either one when it is null.
   */
  Drawable normalDrawable;
  Drawable checkedDrawable;


  public MiaoShaTabButton(Context context, Drawable normalDrawable, Drawable checkedDrawable) {
    super(context);
    this.normalDrawable = normalDrawable;
    this.checkedDrawable = checkedDrawable;
    setGravity(Gravity.CENTER);
    // Builds the state list before the first draw, so onDraw takes the custom path.
    updateStateDrawable();
    setBackgroundResource(android.R.color.transparent);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    //如果设置图片则不调用系统方法进行绘制
    if (stateDrawable != null) {
      int height = getHeight();
      int width = 0;
      int bottomPadding = 0;
      // The box keeps a 240:96 aspect ratio from the view height: height 96 gives width 240. With
      // DPIUtil.getWidth() at 720 a slot is 240 wide, so left is (240 - 240) / 2 = 0.
      int realWidth = getHeight() * 240 / 96;
      width = realWidth;
      int left = ((DPIUtil.getWidth() / 3) - width) / 2;
      int right = left + width;
      // Drawn from the view top over the full height, since bottomPadding is 0.
      stateDrawable.setBounds(left, bottomPadding, right, height + bottomPadding);
      stateDrawable.draw(canvas);
      //绘制顶部指示图标
      if (indicatorDrawable != null) {
        // The indicator starts 130/240 of the box width in and 10 px down. Its intrinsic size is
        // scaled by DPIUtil.getWidth() / 720, so at 1080 a 20 px icon becomes 30 px.
        indicatorDrawable.setBounds(left + (width * 130 / 240), 10, left + (width * 130 / 240)
            + (indicatorDrawable.getIntrinsicWidth() * DPIUtil.getWidth() / 720),
            10 + (indicatorDrawable.getIntrinsicHeight() * DPIUtil.getWidth() / 720));
        indicatorDrawable.draw(canvas);
      }
    } else {
      //如果没有图片则采用系统自身的绘制方法
      super.onDraw(canvas);
    }
  }

  public Drawable getIndicatorDrawable() {
    return indicatorDrawable;
  }

  public void setIndicatorDrawable(Drawable indicatorDrawable) {
    this.indicatorDrawable = indicatorDrawable;
    invalidate();
  }

  /**
   * Does nothing for a null or empty URL. Otherwise it requests with 2 attempts and no breakpoint
   * transmission, and passes the from flag to the listener under the key "state".
   */
  public void requestImage(String firstUrl, boolean from) {
    if (!TextUtils.isEmpty(firstUrl)) {
      HttpSetting setting = new HttpSetting();
      setting.setUrl(firstUrl);
      setting.setListener(new BrandImageLoadListener(this));
      setting.setType(5000);
      setting.setBreakpointTransmission(false);
      setting.setAttempts(2);
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("state", from);
      setting.setMoreParams(params);
      HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
  }


  /**
   * UI线程更新按钮
   */
  final void updateDrawableSafely() {
    // Compares the calling thread's looper with the main one; off the main thread, the rebuild is
    // posted to this view instead.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      post(new TabRefreshTask(this));
    } else {
      updateStateDrawable();
    }
  }

  /**
   * 主线程更新菜单按钮
   */
  final void updateStateDrawable() {
    // Order matters: a state list uses the first entry that matches, and the empty state set
    // matches everything, so the checked-and-enabled entry must be added first.
    final int[][] states =
        new int[][] {new int[] {android.R.attr.state_checked, android.R.attr.state_enabled},
            new int[] {}};
    StateListDrawable drawable = new StateListDrawable();
    if (checkedDrawable != null) {
      drawable.addState(states[0], checkedDrawable);
    } else {
      drawable.addState(states[0], new ColorDrawable(Color.TRANSPARENT));
    }
    if (normalDrawable != null) {
      drawable.addState(states[1], normalDrawable);
    } else {
      drawable.addState(states[1], new ColorDrawable(Color.TRANSPARENT));
    }
    stateDrawable = drawable;
    this.setButtonDrawable(drawable);
  }
}
