/*
 * Places a one-click order for a single SKU. submitOrder stores the activity and SKU details,
 * builds the order info and calls requestOrder. requestOrder fills a submitOrder request with ad
 * tracking values, SKU data and any captcha result code and key, then queues it on the activity's
 * async pool with a SubmitOrderResponseListener. When no usid is known but a unionId is
 * configured, sending waits for OpenSessionConfig.fetchUsid, and SubmitWithUsidRunnable adds the
 * request afterwards. The activity and orderInfo fields are package-visible so the helper
 * runnables can read them.
 */
package com.weltetia.app.mall.easybuy;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.NewEasyBuySubmitOrderInfo;
import com.weltetia.common.utils.AdvertUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.common.utils.easybuy.EasyBuyInterface;
import com.weltetia.app.mall.open.OpenSessionConfig;
import com.weltetia.jdsdk.config.Configuration;

public final class EasyBuyOrderSubmitter implements EasyBuyInterface
{

	NewEasyBuySubmitOrderInfo orderInfo;
	BaseActivity activity;
	private String skuId;
	private int skuNumber;
	private SourceEntity sourceEntity;

	public EasyBuyOrderSubmitter()
	{
	}

	final void requestOrder(String resultCode, String key)
	{
		// requestOrder reads orderInfo, so submitOrder must set it before the first call.
		if (activity != null)
		{
			HttpGroup.HttpSetting setting = new OrderHttpSetting();
			setting.setFunctionId("easyBuy");
			setting.putJsonParam("action", "submitOrder");
			setting.putJsonParam("se", AdvertUtils.getAdvertSe());
			setting.putJsonParam("si", AdvertUtils.getAdvertSi());
			setting.putJsonParam("sk", AdvertUtils.getKeplerSk());
			setting.putJsonParam("skuNum", orderInfo.getSkuNumber());
			setting.putJsonParam("skuId", orderInfo.getSkuId());
			setting.putJsonParam("statisticsStr", orderInfo.toCheckedStatisticsStr());
			// An empty result code or key is left out. The first submission passes null for both.
			if (!TextUtils.isEmpty(resultCode))
			{
				setting.putJsonParam("resultCode", resultCode);
			}
			if (!TextUtils.isEmpty(key))
			{
				setting.putJsonParam("key", key);
			}
			setting.setEffect(1);
			setting.setNotifyUser(true);
			setting.setListener(new SubmitOrderResponseListener(this));
			if (OpenSessionConfig.usid != null)
			{
				setting.putMapParams("usid", OpenSessionConfig.usid);
			}
			else
			{
				// The union ids are reloaded from configuration on every call made without a usid.
				OpenSessionConfig.unionId = Configuration.getProperty("unionId");
				OpenSessionConfig.subUnionId = Configuration.getProperty("subunionId");
				if (OpenSessionConfig.unionId != null)
				{
					// the request is sent once the usid has been fetched
					OpenSessionConfig.fetchUsid(new SubmitWithUsidRunnable(this, setting));
					return;
				}
			}
			activity.getHttpGroupaAsynPool().add(setting);

		}
	}

	@Override
	public void submitOrder(BaseActivity activity, String skuId, int skuNumber, SourceEntity sourceEntity)
	{
		this.activity = activity;
		this.skuId = skuId;
		this.sourceEntity = sourceEntity;
		this.skuNumber = skuNumber;
		if (this.activity != null && !TextUtils.isEmpty(this.skuId))
		{
			orderInfo = new NewEasyBuySubmitOrderInfo(this.skuId, this.sourceEntity, this.skuNumber);
			requestOrder(null, null);
		}
	}

}
