/*
 * Handles the items of the share popup. Item 0 opens help. Item 1 shares the first entry of
 * moreInfoList whose moreType is 1, using the jd_buy_icon bitmap; a "not yet open" toast appears
 * when the list is empty or has no such entry.
 */
package com.weltetia.common.phonecharge;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.phonecharge.model.MoreInfo;
import com.weltetia.common.phonecharge.phone.SharePopupWindow;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

/** 分享菜单监听器 */
final class ShareMenuListener implements SharePopupWindow.ItemClickListener
{
    final PhoneChargeActivity activity;
    final View view;
    
    ShareMenuListener(PhoneChargeActivity phonechargeactivity, View view1)
    {
        activity = phonechargeactivity;
        view = view1;
    }

    public final void onItemClick(int position)
    {
    	switch (position) {
		case 0:
			activity.onHelpClick();
			break;

		case 1:
            JDMtaUtils.onClickWithPageId(activity, "ChargeHomeMain_Share", getClass().getName(), "Charge_HomeMain");
			// The loop leaves i below the list size when it breaks on a match, so the final toast
			// fires only when no entry matched.
			int i = 0;
			if(activity.moreInfoList == null || activity.moreInfoList.size() == 0)
			{
				ToastUtils.shortToast("此功能暂未开放");
				return;
			}
			for (;i < activity.moreInfoList.size();) {
				MoreInfo info = (MoreInfo)activity.moreInfoList.get(i);
				if(null == info || 1 != info.moreType) {
					i++;
					continue;
				} 
				Resources resources = activity.getResources();
				BitmapDrawable bitmapDrawable = (BitmapDrawable) resources.getDrawable(R.drawable.jd_buy_icon);
				// The share text is the content followed directly by the URL, with no separator.
				String content = info.shareContent + info.shareUrl;
				
				// If the icon is not a bitmap, the loop still stops on the match, so no dialog and
				// no toast appear.
				if(null != bitmapDrawable){
					ShareInfo shareInfo = new ShareInfo(info.shareTitle, info.shareContent, info.shareContent, info.shareUrl, content, "shareFromPhoneCharge", info.shareIcon, bitmapDrawable.getBitmap());
					ShareUtil.showShareDialog(activity, shareInfo);
					
					// View.postDelayed counts in milliseconds, so the anchor view is re-enabled
					// one second after the dialog opens.
					view.postDelayed(new ViewEnableRunnable(this), 1000);
				} 
				break;
			}
			if(i == activity.moreInfoList.size()) {
				ToastUtils.shortToast("此功能暂未开放");
			}
			return;
		default:
			return;
		}
    }
}
