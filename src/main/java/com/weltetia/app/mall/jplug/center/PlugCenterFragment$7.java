/*
 * List adapter whose row buttons send clicks to handleUse through mode 1. Every row's button gets
 * the same text and background, the new badge shows only when isNew is 1, and the icon is set only
 * when the plug has a bitmap.
 */
package com.weltetia.app.mall.jplug.center;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.common.frame.IMyActivity;

import java.util.List;

class PlugCenterFragment$7 extends PlugSimpleAdapter {
    final PlugCenterFragment outer;

    PlugCenterFragment$7(PlugCenterFragment plugcenterfragment, IMyActivity imyactivity, List list, int i, String as[], int ai[], boolean flag) {
        super(imyactivity, list, i, as, ai, flag);
        outer = plugcenterfragment;
    }

    public View getView(int i, View view1, ViewGroup viewgroup) {
        View view = super.getView(i, view1, viewgroup);
        Button button = (Button) view.findViewById(2131431318);
        ImageView imageview = (ImageView) view.findViewById(2131431316);
        ImageView imageview1 = (ImageView) view.findViewById(2131431319);
        button.setText(MyFragment.plugRes.getString(2131560281));
        button.setBackgroundDrawable(MyFragment.plugRes.getDrawable(2130839693));
        // getItem is cast to CenterPlug, so the backing list must hold only CenterPlug objects.
        CenterPlug centerplug = (CenterPlug) getItem(i);
        // Both badge branches set visibility explicitly because a row may be reused from another
        // plug.
        if (centerplug.isNew == 1) {
            imageview1.setVisibility(0);
        } else {
            imageview1.setVisibility(8);
        }
        Bitmap bitmap = centerplug.getBitmap();
        if (bitmap!=null) {
            imageview.setImageBitmap(bitmap);
        }
        button.setOnClickListener(new PlugCenterFragment$MyOnClickListener(outer, centerplug, i, 1, view));
        return view;
    }
}
