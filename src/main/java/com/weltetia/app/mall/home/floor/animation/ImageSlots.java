/*
 * Keeps an index-ordered list of image views paired with their image URLs; a slot can be appended,
 * replaced or emptied by index.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.util.Pair;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class ImageSlots {
  protected ArrayList<Pair<SimpleDraweeView, String>> slots = new ArrayList<Pair<SimpleDraweeView, String>>();

  /**
   * @param index
   *          从0开始
   */
  public final void setSlot(SimpleDraweeView view, String imgUrl, int index) {
    // An index beyond the current size is ignored. With 2 slots, index 2 appends, index 1 replaces
    // and index 3 does nothing.
    if (this.slots.size() >= index) {
      Pair<SimpleDraweeView, String> pair = new Pair<SimpleDraweeView, String>(view, imgUrl);
      if (this.slots.size() == index) { // 正好等于时，新加
        this.slots.add(pair);
      } else { // 覆盖已有的
        this.slots.set(index, pair);
      }
    }
  }

  public final SimpleDraweeView getView(int index) {
    if (this.slots.size() <= index) {
      return null;
    } else {
      Pair<SimpleDraweeView, String> pair = this.slots.get(index);
      return pair == null ? null : pair.first;
    }
  }

  public final void clearSlot(int index) {
    if (this.slots.size() > index) {
      // Stores null instead of removing, so later indices keep their positions and getView returns
      // null here.
      this.slots.set(index, null);
    }
  }
}
