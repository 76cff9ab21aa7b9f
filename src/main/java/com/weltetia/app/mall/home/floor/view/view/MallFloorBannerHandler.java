/*
 * Advances the banner floor's carousel by one page for each valid message, but only while the
 * banner is not paused and has at least two pages. The message's obj carries a play time and its
 * what carries a page index, which the pager's current position overrides. Non-carousel presenters
 * wrap around with a modulo, while carousel presenters step through the padded pager.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.home.floor.presenter.BannerFloorPresenter;

final class MallFloorBannerHandler extends Handler {
  final MallFloor_Banner banner;

  MallFloorBannerHandler(MallFloor_Banner banner) {
    this.banner = banner;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (banner.paused || banner.carouselPager == null || banner.carouselPager.getChildCount() <= 1
        || banner.carouselPager.getAdapter() == null || banner.carouselPager.getAdapter().getCount() < 2) {
      return;
    }
    long l;
    try {
      // A null or non-Long obj ends handling here.
      l = (long) msg.obj;
    } catch (Exception e) {
      return;
    }
    // Ignore messages posted before the latest play time
    if (banner.lastPlayTime - l != 0) {
      return;
    }
    int whatNumber = msg.what;
    if (whatNumber != banner.carouselPager.getCurrentItem()) { // if user move it
      whatNumber = banner.carouselPager.getCurrentItem();
    }
    if (!banner.getPresenter().isCarousel()) { // cycle
      // For example, with 4 pages, page 3 wraps to (3 + 1) % 4 = 0.
      banner.carouselPager.setCurrentItem((whatNumber + 1) % banner.carouselPager.getAdapter().getCount());
      return;
    }
    // loop
    if (whatNumber == 0 && banner.carouselPager.getCurrentItem() != 0) {
      banner.carouselPager.setCurrentItem(banner.carouselPager.getRealCount() + 1);
    } else {
      // For example, with a real count of 3, position 4 moves to 2 and position 2 moves to 3.
      if (whatNumber == banner.carouselPager.getRealCount() + 1) {
        banner.carouselPager.setCurrentItem(2);
      } else {
        banner.carouselPager.setCurrentItem(whatNumber + 1);
      }
    }
  }
}
