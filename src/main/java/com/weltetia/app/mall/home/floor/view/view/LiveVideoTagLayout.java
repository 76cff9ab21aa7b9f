/*
 * Builds a rounded gradient tag with a white text label on the left and a looping four-frame
 * animation on the right. init() creates the children and the AnimationDrawable, and play() and
 * stop() only start and stop that drawable. Each init() call adds a new label and a new image view
 * rather than reusing earlier ones.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;

public class LiveVideoTagLayout extends RelativeLayout {

  /**
   * Stays null until init() runs; play() and stop() check it, so they do nothing before then.
   */
  private AnimationDrawable mAnimationDrawable;

  public LiveVideoTagLayout(Context context) {
    this(context, null);
  }

  public LiveVideoTagLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 初始化TAB
   */
  public void init() {

    // Horizontal padding of 12 scaled units on each side; the label and the icon are aligned
    // against these padded edges.
    setPadding(FloorSizeUtil.scale(12), 0, FloorSizeUtil.scale(12), 0);

    int colors[] = new int[]{0xFFFA454A, 0xFFFF447F};
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
    // The corner radius of 16 scaled units gives the tag its rounded ends.
    gradientDrawable.setCornerRadius(FloorSizeUtil.scale(16));
    //noinspection deprecation
    setBackgroundDrawable(gradientDrawable);

    TextView textView;
    LayoutParams layoutParams;

    textView = new TextView(getContext());
    textView.setText("直播");
    textView.setIncludeFontPadding(false);
    // FloorSizeUtil returns pixels, so the size is set in px rather than sp.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(20));
    textView.setTextColor(0xFFFFFFFF);
    layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    textView.setLayoutParams(layoutParams);
    addView(textView);

    int[] drawables = new int[]{
        R.drawable.anim_mallhome_live1,
        R.drawable.anim_mallhome_live2,
        R.drawable.anim_mallhome_live3,
        R.drawable.anim_mallhome_live4
    };

    mAnimationDrawable = new AnimationDrawable();
    for (int drawable : drawables) {
      Drawable child = getResources().getDrawable(drawable);
      // Each frame shows for 200 ms, so one pass over the four frames takes 800 ms.
      mAnimationDrawable.addFrame(child, 200);
    }
    // Not one-shot, so the frames keep repeating until stop() is called.
    mAnimationDrawable.setOneShot(false);

    SimpleDraweeView imageView = new SimpleDraweeView(getContext());
    // The animation box has a fixed size of 17 by 16 scaled units and is right-aligned and
    // vertically centred.
    layoutParams = new LayoutParams(FloorSizeUtil.scale(17), FloorSizeUtil.scale(16));
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    imageView.setLayoutParams(layoutParams);
    imageView.setImageDrawable(mAnimationDrawable);
    addView(imageView);
  }

  /**
   * 播放
   */
  public void play() {
    if(mAnimationDrawable != null) {
      mAnimationDrawable.start();
    }
  }

  /**
   * 停止播放
   */
  public void stop(){
    if(mAnimationDrawable != null) {
      mAnimationDrawable.stop();
    }
  }
}
