/*
 * Resets the recommendation manager and then redraws the home list; both fields must be set when
 * it runs.
 */
package com.weltetia.app.mall.home;

class HomeResetAdapterRunnable implements Runnable {

      final JDHomeFragment fragment;

      HomeResetAdapterRunnable(JDHomeFragment homefragment)
      {
          fragment = homefragment;
      }

      @Override
      public void run()
      {
         fragment.recommendProductManager.reSet();
         fragment.homeAdapter.notifyDataSetChanged();
      }
}
