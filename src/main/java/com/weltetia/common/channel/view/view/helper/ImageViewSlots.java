/*
 * Keeps an ordered list of image views, each paired with the URL it should show. Callers fill the
 * slots by index, then loadImages loads every URL into its view.
 */
package com.weltetia.common.channel.view.view.helper;

import android.util.Pair;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;

import java.util.ArrayList;

public final class ImageViewSlots {
   protected ArrayList<Pair<SimpleDraweeView, String>> views = new ArrayList<>();

   // a slot is only appended when it directly follows the last one, otherwise replaced
   public final void setView(SimpleDraweeView view, String url, int index) {
      if(this.views.size() >= index) {
         Pair pair = new Pair<>(view, url);
         if(this.views.size() == index) {
            this.views.add(pair);
         } else {
            this.views.set(index, pair);
         }
      }

   }

   /**
    * After clearing, filling must restart at index 0, since any higher index is ignored.
    */
   public final void clear() {
      this.views.clear();
   }

   /**
    * An index at or past the end returns null instead of throwing.
    */
   public final SimpleDraweeView getView(int index) {
      SimpleDraweeView view;
      if(this.views.size() <= index) {
         view = null;
      } else {
         Pair pair = this.views.get(index);
         if(pair == null) {
            view = null;
         } else {
            view = (SimpleDraweeView)pair.first;
         }
      }

      return view;
   }

   /**
    * Slots are loaded in index order; a null pair or null view is skipped so the rest still load.
    */
   public final void loadImages() {
      for(int i = 0; i < this.views.size(); ++i) {
         Pair pair = this.views.get(i);
         if(pair != null && pair.first != null) {
            ImageLoadHelper.loadImage((ImageView)pair.first, (String)pair.second, true);
         }
      }

   }
}
