/*
 * Follows the same flow as ShareClickListener, except that the Commercial also carries the title
 * and has its action set to the url before CommercialJumper.jump is called with the holder's
 * activity.
 */
package com.weltetia.app.mall.pavilion;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareWithTitleClickListener implements View.OnClickListener {
	
	final PavilionListActivity.PavilionAdapter holder;
	
	final String url;
	final String mtaParam;
	final int shareFlag;
	final String title;
	
	ShareWithTitleClickListener(PavilionListActivity.PavilionAdapter holder, String url, String mtaParam, int shareFlag, String title) {
		this.holder = holder;
		this.url = url;
		this.mtaParam = mtaParam;
		this.shareFlag = shareFlag;
		this.title = title;
	}
	
    @Override
    public final void onClick(View view) {
        // TextUtils.isEmpty treats null and empty alike, so such a url skips both the event log
        // and the jump.
        if (!TextUtils.isEmpty(url)) {
            //打点
            JDMtaUtils.onClick(holder.activity, "ThemeStreet_GotoStreet" , PavilionListActivity.class.getName(), mtaParam);
            Commercial commericalObject = new Commercial();;
            commericalObject.setYnShare(shareFlag);
            commericalObject.setTitle(title);
            commericalObject.setAction(url);
            CommercialJumper.jump(holder.activity, url, commericalObject);
        }
    }
}
