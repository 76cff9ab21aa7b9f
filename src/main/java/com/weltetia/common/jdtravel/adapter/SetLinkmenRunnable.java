/*
 * Posted by setLinkmen; it swaps in the new contact list by reference and redraws.
 */
package com.weltetia.common.jdtravel.adapter;

import java.util.List;

final class SetLinkmenRunnable implements Runnable {
   final LinkmanAdapter adapter;
   final List newData;

   SetLinkmenRunnable(LinkmanAdapter adapter, List newData) {
      this.adapter = adapter;
      this.newData = newData;
   }

   public final void run() {
      adapter.mData = this.newData;
      adapter.notifyDataSetChanged();
   }
}
