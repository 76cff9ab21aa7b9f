package com.weltetia.app.mall.home.floor.skin;

import android.view.View;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.animation.skinchange.SkinChangeAnimator;
import com.weltetia.app.mall.home.floor.animation.skinchange.SkinChangeImpl;

/**
 * Skin button helper
 *
 */
public class SkinButtonHelper {

  /**
   * 变换效果动画控制器
   */
  protected SkinChangeAnimator animator = null;

  /**
   * @param contentView      use for skin change view
   * @param skinChangeButton use for skin change button
   * @param floorId          use for statistics
   */
  public void bindStartBtn(final ISkinChangeView contentView, final View skinChangeButton, final String floorId) {
    // The implementation must be set before init so the view initialises with it.
    SkinChangeImpl impl = new SkinChangeImpl();
    contentView.setSkinChangeImpl(impl);
    contentView.init();

    //setup listener
    contentView.setOnSkinChangeListener(new ResetSkinListener(this, floorId));

    //set start button click listener
    skinChangeButton.setOnClickListener(new StartBtnClickListener(this, contentView));
  }

  /**
   * Created lazily on the first click and reused; its listener drives the view state around each
   * run.
   */
  final void initAnimator(ISkinChangeView contentView) {
    animator = new SkinChangeAnimator();
    animator.setAnimatorListener(new AnimatorStateListener(this, contentView));
  }
}
