/*
 * Counts down the enclosing activity's remainingCount each time the XView is displayed, and stores
 * the new count in preferences under the layer entity's url. Errors and close events just defer to
 * the adapter.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.home.XView.XViewCallbackAdapter;
import com.weltetia.app.mall.searchRefactor.model.entity.SearchLayerEntity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

class  ProductListActivity$1$1 extends XViewCallbackAdapter {
    final ProductListActivity$1 outer;
    final SearchLayerEntity entity;

     ProductListActivity$1$1(ProductListActivity$1 outer, SearchLayerEntity entity ) {
      this.outer = outer;
        this.entity=entity;
    }

    @Override
    public void onError(int error) {
      super.onError(error);
    }

    @Override
    public void onXVivewClosed() {
      super.onXVivewClosed();
    }

      @Override
      public void onXViewDisplayed() {
          super.onXViewDisplayed();
          // This has no lower bound. Each display lowers the count by one, so 3 becomes 2, and
          // that 2 is what gets logged and saved.
          outer.activity.remainingCount--;
          if(Log.D) Log.d("ProductListActivity", "page load finish-->  count:" + outer.activity.remainingCount);
          // The entity url is the key, so each url keeps its own stored count.
          CommonUtil.putIntToPreference(entity.url, outer.activity.remainingCount);
      }
}
