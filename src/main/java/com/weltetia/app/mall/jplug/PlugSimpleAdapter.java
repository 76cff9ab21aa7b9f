/*
 * A MySimpleAdapter whose row views can be inflated from a plug-in's resources. After
 * setPlugResources has supplied resources, and while the adapter's activity is a MyActivity,
 * inflateView goes through PlugInflateUtil; otherwise it falls back to the parent's inflation.
 */
package com.weltetia.app.mall.jplug;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.plug.framework.dynamicloader.PlugResources;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 支持插件资源的simpleAdapter
 *
 */
public class  PlugSimpleAdapter extends MySimpleAdapter {

    private IMyActivity myActivity;
    private PlugResources plugResources;


    public PlugSimpleAdapter(IMyActivity context, List data, int resource, String[] from, int[] to, boolean useDes) {
        super(context, data, resource, from, to, useDes);
        this.myActivity =  context;
    }


    @Override
    protected View inflateView(ViewGroup root, int layout) {
        Activity activity = myActivity.getThisActivity();
        // Both checks are needed because PlugInflateUtil throws for any context that is not a
        // MyActivity. If both of its attempts fail, the resulting null is returned as the row
        // view.
        if(plugResources!=null &&activity instanceof MyActivity) {
            return  PlugInflateUtil.inflate(plugResources,(MyActivity)myActivity.getThisActivity(),layout,root);
        }else {
            return super.inflateView(root, layout);
        }
    }


    /**
     * Can be changed at any time; passing null restores the parent's inflation for rows inflated
     * afterwards.
     */
    public void setPlugResources(PlugResources plugResources){
        this.plugResources = plugResources;
    }



}
