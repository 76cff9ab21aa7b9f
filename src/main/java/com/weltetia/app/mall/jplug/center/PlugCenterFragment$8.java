/*
 * List adapter whose row buttons send clicks to handleUnUse through mode 0. Each row shows the new
 * badge when isNew is 1 and the icon when a bitmap exists. A size label appears only for plugs
 * that are UNDOWNLOAD or DOWNLOAD_FAIL and have a positive size; every other row hides it.
 */
package com.weltetia.app.mall.jplug.center;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.plug.framework.plug.PlugItem$PlugStatus;
import com.weltetia.app.mall.plug.framework.plugCenter.CenterPlug;
import com.weltetia.common.frame.IMyActivity;

import java.util.List;

class PlugCenterFragment$8 extends PlugSimpleAdapter {
    final PlugCenterFragment outer;

    PlugCenterFragment$8(PlugCenterFragment plugcenterfragment, IMyActivity imyactivity, List list, int i, String as[], int ai[], boolean flag) {
        super(imyactivity, list, i, as, ai, flag);
        outer = plugcenterfragment;
    }

    public View getView(int i, View view1, ViewGroup viewgroup) {
        View view = super.getView(i, view1, viewgroup);
        Button button = (Button) view.findViewById(2131431318);
        ImageView imageview = (ImageView) view.findViewById(2131431316);
        ImageView imageview1 = (ImageView) view.findViewById(2131431319);
        TextView textview = (TextView) view.findViewById(2131431320);
        button.setText(MyFragment.plugRes.getString(2131560286));
        button.setBackgroundDrawable(MyFragment.plugRes.getDrawable(2130839692));
        // getItem is cast to CenterPlug, so the backing list must contain only CenterPlug objects.
        CenterPlug centerplug = (CenterPlug) getItem(i);
        if (centerplug.isNew == 1) {
            imageview1.setVisibility(0);
        } else {
            imageview1.setVisibility(8);
        }
        String s;
        // The size is shown only for plugs that still need downloading
        if ((centerplug.status == PlugItem$PlugStatus.UNDOWNLOAD) || (centerplug.status == PlugItem$PlugStatus.DOWNLOAD_FAIL)) {
            long l = centerplug.size;
            // A zero or negative size hides the label instead of printing it.
            if (l > 0) {
                // Full-width brackets wrap the raw size, so a size of 512 renders as （512 KB）; no
                // unit conversion is done.
                s = "（" + l + " KB）";
                textview.setText(s);
                textview.setVisibility(0);
            } else {
                textview.setVisibility(8);
            }
        } else {
            // The else branches hide the label explicitly, so a reused row never keeps another
            // plug's size.
            textview.setVisibility(8);
        }
        Bitmap bitmap = centerplug.getBitmap();
        if (bitmap!=null) {
            imageview.setImageBitmap(bitmap);
        }
        button.setOnClickListener(new PlugCenterFragment$MyOnClickListener(outer, centerplug, i, 0, view));
        return view;
    }

}
