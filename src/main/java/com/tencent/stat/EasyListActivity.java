/*
 * ListActivity base class that forwards each pause and resume to ShowSubsTask after the superclass
 * handler runs.
 */
package com.tencent.stat;

import android.app.ListActivity;

public class EasyListActivity extends ListActivity {
    @Override
    protected void onPause() {
        super.onPause();
        ShowSubsTask.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShowSubsTask.onResume(this);
    }
}
