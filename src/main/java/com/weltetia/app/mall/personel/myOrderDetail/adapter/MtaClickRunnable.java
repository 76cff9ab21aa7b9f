/*
 * When a link in a trace message is tapped, sends a click statistics event that uses the adapter's
 * context and that context's class name as the page.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MtaClickRunnable implements Runnable 
{
	final ExpandableTraceAdapter adapter;
	
	MtaClickRunnable(ExpandableTraceAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		if (Log.D)
			Log.d("InstallTraceAdapter", "message url onClick MTA");
		JDMtaUtils.onClickWithPageId(adapter.mContext, "OrderMerchandise_Phone", adapter.mContext.getClass().getName(), "OrderCenter_MerchandiseTrack");
	}

}
