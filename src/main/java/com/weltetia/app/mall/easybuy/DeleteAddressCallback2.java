/*
 * HTTP listener for the delete-address request. When the response has a JSON body, it parses the
 * body into EasyBuyDeleteAddress and reports success to deleteListener. On error it shows a
 * failure toast and reports false with a null address. Start and progress events are ignored.
 */
package com.weltetia.app.mall.easybuy;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteAddressCallback2 implements HttpGroup.OnAllListener //删除地址
{
	final EasyBuyAddressApi owner;
	final DeleteAddressCallback deleteListener;

	DeleteAddressCallback2(final EasyBuyAddressApi owner, final DeleteAddressCallback deleteListener)
	{
		this.owner = owner;
		this.deleteListener = deleteListener;
	}

	@Override
	public void onEnd(final HttpGroup.HttpResponse httpResponse)
	{
		// A null response or a null JSON body ends here quietly, and no callback is made either
		// way.
		if (httpResponse != null)
		{
			final JSONObjectProxy response = httpResponse.getJSONObject();
			if (response != null)
			{
				final EasyBuyDeleteAddress result = JDJSON.parseObject(response.toString(), EasyBuyDeleteAddress.class);
				// deleteListener may be null; the parse still runs, but no one is told the result.
				if (deleteListener != null)
					deleteListener.onDeleteResult(true, result);
			}
		}
	}

	@Override
	public void onError(final HttpGroup.HttpError error)
	{
		ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
		if (deleteListener != null)
			deleteListener.onDeleteResult(false, null);
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onProgress(final int progress, final int max)
	{
	}
}
