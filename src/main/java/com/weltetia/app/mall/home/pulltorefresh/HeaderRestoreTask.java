/*
 * Runnable that undoes HeaderSaveTask. It puts back the saved icon views and shows them again when
 * asked to, unless a header image is shown. It then hides and drops the animation views and
 * recomputes the time text visibility.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.view.View;

class HeaderRestoreTask implements Runnable {

  final JDHomeLoadingView view;
  final boolean resetIcons;

  HeaderRestoreTask(JDHomeLoadingView v, boolean resetIcons) {
    this.view = v;
    this.resetIcons = resetIcons;
  }

  @Override
  public void run() {
    if(view.savedHeaderIcon != null) {
      view.mHeaderIcon = view.savedHeaderIcon;
    }
    if(view.savedHeaderGoods != null) {
      view.mHeaderGoods = view.savedHeaderGoods;
    }
    if(resetIcons && !view.isHeaderImageShown()) {
      if(view.mHeaderIcon != null) {
        view.mHeaderIcon.setVisibility(View.VISIBLE);
      }
      if(view.mHeaderGoods != null) {
        view.mHeaderGoods.setVisibility(View.VISIBLE);
      }
    }
    if(view.animationView  != null) {
      view.animationView.setVisibility(View.GONE);
      view.animationText.setVisibility(View.GONE);
    }
    // With these null, the next showAnimation builds fresh views and updateTimeTextVisibility
    // shows the time text again.
    view.animationView = null;
    view.animationText = null;
    view.updateTimeTextVisibility();
  }
}
