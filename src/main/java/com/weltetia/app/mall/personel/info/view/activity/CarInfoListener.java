/*
 * Handles a car options reply: the JSON is read on the network callback and the rest is handed to
 * activity.post. A carInfo array with at least one entry replaces items, itemNames, mMap and
 * itemIndexMap as a whole. A fresh CarListAdapter is then built from itemNames and mMap, and the
 * content is shown. An error, or a missing or empty array, shows the error view.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import com.weltetia.app.mall.personel.info.presenter.adapter.CarListAdapter;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * A step's options: "carInfo" holds sections (a name in "title" and rows in "childItem", each with
 * "itemId" and "title"). They fill the step's lists and the list shows them; a failed or empty
 * reply shows the error view.
 */
final class CarInfoListener implements HttpGroup.OnCommonListener {
    final BaseCarActivity activity;

    CarInfoListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONObjectProxy json = httpResponse.getJSONObject();
        final JSONArrayPoxy sections = json == null ? null : json.getJSONArrayOrNull("carInfo");
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (sections == null || sections.length() == 0) {
                    activity.showError();
                    return;
                }
                // All four are cleared before filling, so a repeated reply does not add to the
                // last one; clearing happens only once the reply has at least one section.
                activity.items.clear();
                activity.itemNames.clear();
                activity.mMap.clear();
                activity.itemIndexMap.clear();
                for (int i = 0; i < sections.length(); i++) {
                    JSONObjectProxy section = sections.getJSONObjectOrNull(i);
                    JSONArrayPoxy rows = section == null ? null : section.getJSONArrayOrNull("childItem");
                    // A section that is not an object or has no childItem array is skipped
                    // entirely and gets no name or index.
                    if (rows == null) {
                        continue;
                    }
                    // An empty name gives rows with no header, since CarListAdapter hides empty
                    // heads.
                    String name = section.optString("title");
                    List<HomeConfigFix> sectionItems = new ArrayList<HomeConfigFix>();
                    for (int j = 0; j < rows.length(); j++) {
                        JSONObjectProxy row = rows.getJSONObjectOrNull(j);
                        if (row == null) {
                            continue;
                        }
                        HomeConfigFix item = new HomeConfigFix();
                        item.itemId = row.optString("itemId");
                        item.title = row.optString("title");
                        sectionItems.add(item);
                    }
                    // Put before addAll, so the value is the position of the section's first row
                    // in items; example: sections of 3 and 2 rows map to 0 and 3.
                    activity.itemIndexMap.put(name, activity.items.size());
                    activity.itemNames.add(name);
                    // A repeated title replaces the earlier list in mMap and itemIndexMap, while
                    // itemNames keeps both entries.
                    activity.mMap.put(name, sectionItems);
                    activity.items.addAll(sectionItems);
                }
                // The adapter copies the rows, so it does not read the activity's lists
                // afterwards.
                activity.carAdapter = new CarListAdapter(activity, activity.itemNames, activity.mMap);
                activity.showContent();
            }
        });
    }

    @Override
    public void onError(HttpError httpError) {
        // Errors are posted too, so showError runs the same way as on the success path.
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.showError();
            }
        });
    }
}
