/*
 * Receives the category-list response for CameraPurchaseActivity. onEnd turns the wareTypes array
 * into WareType objects, fills the static categoryNames and categoryTypes arrays in parallel and
 * hands each type to access$6600. It then posts a CategoryAdapterUpdater holding an adapter over
 * the same list. A null list goes to the ExceptionReporter and returns before any state is
 * touched.
 */
package com.weltetia.app.mall.search;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.WareType;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class CategoryRequestListener implements HttpGroup.OnAllListener {
    final ExceptionReporter reporter;
    final CameraPurchaseActivity activity;
    CategoryRequestListener(CameraPurchaseActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // A transport error or a parse failure below shows the toast. A null list ends
        // silently.
        activity.post(new CategoryErrorRunnable(this));
    }

    @Override
    public void onEnd(final HttpGroup.HttpResponse response) {
        try {
            JSONObjectProxy jsonObject = response.getJSONObject();
            JSONArrayPoxy jsonArrayOrNull = jsonObject.getJSONArrayOrNull("wareTypes");
            final ArrayList<WareType> wareTypeList = WareType.toList(jsonArrayOrNull);
            if (null == wareTypeList) {
                reporter.reportHttpBusinessException(response);
                return;
            }

            // An empty list is reported but still shown
            if (wareTypeList.isEmpty()) {
                reporter.reportHttpBusinessException(response);
            }
            // Both arrays are sized from the list, so index i in each refers to the same WareType;
            // an empty list gives zero-length arrays and an adapter with no rows.
            CameraPurchaseActivity.categoryNames = new String[wareTypeList.size()];
            CameraPurchaseActivity.categoryTypes = new String[wareTypeList.size()];
            // Cleared on every response before the loop hands the types to access$6600.
            activity.categoryTypeString = "";
            for (int i = 0; i < CameraPurchaseActivity.categoryTypes.length; ++i) {
                CameraPurchaseActivity.categoryTypes[i] = wareTypeList.get(i).getType();
                CameraPurchaseActivity.categoryNames[i] = wareTypeList.get(i).getName();
                // Only the first type is passed bare and later ones get a leading comma, so types
                // A, B, C arrive as "A", ",B", ",C".
                if (i == 0) {
                    CameraPurchaseActivity.access$6600(activity, CameraPurchaseActivity.categoryTypes[i]);
                } else {
                    CameraPurchaseActivity.access$6600(activity, "," + CameraPurchaseActivity.categoryTypes[i]);
                }
                if (Log.D) {
                    System.err.println("category_name_array[" + i + "]=" + wareTypeList.get(i).getName());
                    System.err.println("category_type_array[" + i + "]=" + wareTypeList.get(i).getType());
                }
            }
            if (Log.D) {
                System.err.println("categoryTypeArray:" + activity.categoryTypeString);
            }

            // Maps each WareType's name, description and iconUrl, in that order, to the title,
            // description and icon views of the item layout.
            final MySimpleAdapter categroyAdapter = new MySimpleAdapter(activity, wareTypeList, R.layout.app_camera_categroy_item, new String[]{
                    "name", "description", "iconUrl"}, new int[]{R.id.camera_categroy_item_title
                    , R.id.camera_categroy_item_des, R.id.camera_categroy_item_icon});

            // Views are changed only inside the posted runnable, never directly from this
            // callback.
            activity.post(new CategoryAdapterUpdater(this, categroyAdapter));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            activity.post(new CategoryErrorRunnable(this));
        }
    }

    @Override
    public void onStart() {
    }
}
