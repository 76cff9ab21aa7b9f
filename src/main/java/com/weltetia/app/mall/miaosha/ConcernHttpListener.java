/*
 * Handles the response for MyConcernFragment's followed-groups list. When resultList has entries,
 * each one becomes a MyConcern holding the group id, display time, remaining time and products,
 * and the whole list goes to ConcernListUpdater. When resultList is missing or empty, the nextList
 * products go to ConcernListUpdateRunnable instead. View updates are posted through fragment.post,
 * and initialLoaded records which branch ran.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MyConcern;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

final class ConcernHttpListener implements HttpGroup.OnAllListener {
    final MyConcernFragment fragment;

    ConcernHttpListener(MyConcernFragment myConcernFragment) {
        this.fragment = myConcernFragment;
    }

    public final void onStart() {
        fragment.post(new MarkLoadedTask(this));
    }

    public final void onProgress(int max, int progress) {
    }

    public final void onError(HttpGroup.HttpError httpError) {
        fragment.post(new ShowEmptyViewTask(this));
    }

    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // Loading is cleared before parsing starts, so it is off even if parsing throws below.
            MyConcernFragment.setLoading(fragment, false);
            // A missing data object posts ConcernEmptyRunnable and ends handling.
            JSONObjectProxy jSONObjectOrNull = httpResponse.getJSONObject().getJSONObjectOrNull("data");
            if (jSONObjectOrNull == null) {
                fragment.post(new ConcernEmptyRunnable(this));
                return;
            }
            List arrayList = new ArrayList();
            JSONArrayPoxy jSONArrayOrNull = jSONObjectOrNull.getJSONArrayOrNull("resultList");
            if (jSONArrayOrNull == null || jSONArrayOrNull.length() == 0) {
                // Nothing followed yet: show the products of the next group instead
                fragment.initialLoaded = true;
                // A missing nextList is still passed to Product.toList, so what happens then is
                // decided there.
                ArrayList<Product> list = Product.toList(jSONObjectOrNull.getJSONArrayOrNull("nextList"), 17);
                fragment.post(new ConcernListUpdateRunnable(this, list));
                return;
            }
            // false marks that real followed groups are being shown.
            fragment.initialLoaded = false;
            for (int i2 = 0; i2 < jSONArrayOrNull.length(); i2++) {
                JSONObjectProxy jSONObjectOrNull2 = jSONArrayOrNull.getJSONObjectOrNull(i2);
                MyConcern myConcern = new MyConcern();
                // An entry without a group object makes the next getStringOrNull call throw. The
                // catch below then drops the whole response without posting any update.
                JSONObjectProxy jSONObjectOrNull3 = jSONObjectOrNull2.getJSONObjectOrNull("group");
                myConcern.setGroupId(jSONObjectOrNull3.getStringOrNull("gid"));
                myConcern.setDisplayTime(jSONObjectOrNull3.getStringOrNull("displayTime"));
                myConcern.setRemainTime(jSONObjectOrNull3.getStringOrNull("timeRemain"));
                myConcern.setProductList(Product.toList(jSONObjectOrNull2.getJSONArrayOrNull("products"), 17));
                arrayList.add(myConcern);
            }
            fragment.post(new ConcernListUpdater(this, arrayList));
        } catch (Exception e) {
            // Parse failures are only printed. Loading was already cleared above, but the list
            // keeps its previous state.
            e.printStackTrace();
        }
    }
}
