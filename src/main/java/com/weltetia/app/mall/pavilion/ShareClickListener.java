/*
 * Click handler for a pavilion list entry: when its url is non-empty, it logs a go-to-street event
 * with mtaParam and then passes the url and a Commercial carrying shareFlag to
 * CommercialJumper.jump.
 */
package com.weltetia.app.mall.pavilion;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShareClickListener implements View.OnClickListener {
	
	final PavilionListActivity.PavilionAdapter holder;
	
	final String url;
	final String mtaParam;
	final int shareFlag;
	
	ShareClickListener(PavilionListActivity.PavilionAdapter holder, String url, String mtaParam, int shareFlag) {
		this.holder = holder;
		this.url = url;
		this.mtaParam = mtaParam;
		this.shareFlag = shareFlag;
	}
	
    @Override
    public final void onClick(View view) {
        // A null or empty url makes the click do nothing, not even the event log.
        if (!TextUtils.isEmpty(url)) {
            //打点
            JDMtaUtils.onClick(holder.activity, "ThemeStreet_GotoStreet" , PavilionListActivity.class.getName(), mtaParam);
            Commercial commercialObject = new Commercial();
            commercialObject.setYnShare(shareFlag);
            CommercialJumper.jump(holder.activity, url, commercialObject);
        }
    }
}
