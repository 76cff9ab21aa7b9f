/*
 * Animates a four-frame image loop: start() loads the frame bitmaps and runs an endless 1250 ms
 * animator that feeds setMy, which turns each value into a frame index and swaps the image.
 * start() calls end() first, so restarting never leaves an earlier animator running.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;

public class LiveVideoSignImageView extends ImageView {

  /**
   * Index of the frame last set; because it starts at 0, values 0–399 set no image until the index
   * has moved off 0 once.
   */
  private int mNow = 0;
  private ObjectAnimator mLoopAnimator;
  private ArrayList<Bitmap> mBitmapList;

  public LiveVideoSignImageView(Context context) {
    super(context);
  }

  public LiveVideoSignImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LiveVideoSignImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  public void start() {

    end();
    mBitmapList = new ArrayList<>();
    int[] resources = new int[]{
        R.drawable.live_show_gif_0,
        R.drawable.live_show_gif_1,
        R.drawable.live_show_gif_2,
        R.drawable.live_show_gif_3,
    };
    for (int resId : resources) {
      Drawable drawable = getResources().getDrawable(resId);
      if (drawable != null) {
        // The cast assumes every frame resource is a bitmap drawable; any other drawable type
        // throws ClassCastException.
        mBitmapList.add(((BitmapDrawable) drawable).getBitmap());
      }
    }
    // 每帧占 400 个动画单位，"my" 属性通过 setMy 反射调用
    mLoopAnimator = ObjectAnimator.ofInt(this, "my", new int[]{0, resources.length * 400 - 1});
    mLoopAnimator.setDuration(1250);
    mLoopAnimator.setRepeatCount(-1);
    mLoopAnimator.start();

  }

  public void end() {
    if (mLoopAnimator != null) {
      mLoopAnimator.end();
      mLoopAnimator = null;
      mBitmapList.clear();
    }
  }

  public void setMy(int now) {


    // Example: 850 / 400 = 2, the third frame; the range 0–1599 yields indexes 0 to 3.
    int next = now / 400;
    if (mNow != next) {
      if (isShown()) {
        // Keeps the index inside the list when fewer bitmaps were loaded than the animator range
        // covers.
        if (mBitmapList != null && mBitmapList.size() > next) {
          mNow = next;
          setImageBitmap(mBitmapList.get(mNow));
        }
      }
    }
  }


}
