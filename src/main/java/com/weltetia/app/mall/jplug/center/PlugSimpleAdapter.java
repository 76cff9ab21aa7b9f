/*
 * Adapter that inflates rows through PlugInflateUtil when the hosting activity is a MyActivity,
 * and otherwise falls back to the parent adapter's inflation.
 */
package com.weltetia.app.mall.jplug.center;

import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

public class PlugSimpleAdapter extends MySimpleAdapter {

    private IMyActivity myActivity;

    public PlugSimpleAdapter(IMyActivity activity, List list, int resource, String[] from, int[] to, boolean isShowList) {
        super(activity, list, resource, from, to, isShowList);
        this.myActivity = activity;
    }

    @Override
    protected View inflateView(ViewGroup parent, int resource) {
        // A null or non-MyActivity result fails the instanceof check and falls back to the
        // parent's inflateView.
        if ((this.myActivity.getThisActivity() instanceof MyActivity)) {
            return PlugInflateUtil.inflate((MyActivity) this.myActivity.getThisActivity(), resource, parent);
        }

        return super.inflateView(parent, resource);
    }
}
