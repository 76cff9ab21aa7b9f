/*
 * Applies order-screen results to OrderInfoFragmentMovie by msg.what: 0 reports a failed request,
 * 1 binds the loaded order or shows the no-data view, and 4 shows ticket pickup info in a dialog.
 * Case 3 does nothing.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;

import com.weltetia.common.movie.models.OrderRequest;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class OrderInfoHandler extends Handler
{
	final OrderInfoFragmentMovie fragment;

	OrderInfoHandler(OrderInfoFragmentMovie orderInfoFragmentMovie)
	{
		this.fragment = orderInfoFragmentMovie;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				fragment.onRequestFailed(msg.obj, null, null);
				break;
	
			case 1:
				if (msg.obj != null)
				{
				    SerResult result = (SerResult) msg.obj;
				    // Both success and non-null data are required. Otherwise, as with a null
				    // payload, noData is shown.
				    if(result.success && result.data != null)
				    {
				        fragment.orderInfo = (OrderRequest) result.data;
                        fragment.bindOrderInfo(fragment.orderInfo);
				    }else
                    {
                        fragment.noData();
                    }
				}
				else
					fragment.noData();
				break;
	
			case 3:
				if (msg.obj != null)
				{
				}
				break;		
			case 4:
				// This default text is shown when the payload is null, failed or without data. A
				// successful result with data replaces it with its own string.
				String message = "获取取票信息失败，请稍后再试或联系客服\n电话400-000-0000";
				if (msg.obj != null)
				{
					SerResult result = (SerResult) msg.obj;
					if (result.success && result.data != null)
					{
						message = (String) result.data;
					}
				}
				JDDialog dailog=	JDDialogFactory.getInstance().createJdDialogWithStyle5(fragment.mContext, "取票信息", message, "我知道了");
				// The left button's listener is given this same dialog instance.
				dailog.setOnLeftButtonClickListener(new OrderDialogDismissListener(this,dailog));
			    dailog.show();
				break;
			default:
	
				break;
		}
	}
}
