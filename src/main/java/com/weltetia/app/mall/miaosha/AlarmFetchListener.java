/*
 * Handles the response of the flash-sale list request made for the alarm service. It walks every
 * entry of data.resultList, turns each entry's products into Product objects, and registers a
 * reminder one minute before each product starts. Every outcome ends with the service stopping
 * itself: an HTTP error, a missing or empty list, a parse failure or a full pass. Each request is
 * therefore a one-shot run of the service.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Calendar;
import java.util.List;

final class AlarmFetchListener implements HttpGroup.OnAllListener {
	final MiaoShaAlarmService service;
	final ExceptionReporter reporter;

	AlarmFetchListener(MiaoShaAlarmService service, ExceptionReporter reporter) {
		this.service = service;
		this.reporter = reporter;
	}

	public final void onProgress(int progress, int total) {
	}

	public final void onError(HttpGroup.HttpError error) {
		if (Log.D) Log.d("MiaoShaAlarmService", " -->> getPanicBuyingList onError()");
		// No retry is made; the service simply ends.
		service.stopSelf();
	}

	public final void onEnd(HttpGroup.HttpResponse response) {
		if (Log.D) Log.d("MiaoShaAlarmService", " -->> getPanicBuyingList onEnd()");
		try {
			// Any exception from here down, including a missing object in the list, lands in the
			// catch, and the service still stops in finally.
			final JSONObjectProxy responseJson = response.getJSONObject();
			Log.d("MiaoShaAlarmService", "responseJson:" + responseJson.toString());
			final JSONObjectProxy mShaData = responseJson.getJSONObjectOrNull("data");
			if (mShaData != null) {
				final JSONArrayPoxy miaoShaList = mShaData.getJSONArrayOrNull("resultList");

				// A null or empty resultList only logs its size, which is 0 for null.
				if (miaoShaList != null && miaoShaList.length() > 0) {
					for (int i = 0; i < miaoShaList.length(); i++) {
						final JSONObjectProxy miaoShaItems = miaoShaList.getJSONObjectOrNull(i);
						final JSONArrayPoxy products = miaoShaItems.getJSONArrayOrNull("products");
						// The value 17 is passed to the product parser as given.
						final List<Product> productList = Product.toList(products, 17);
						for (int j = 0; j < productList.size(); j++) {
							if (Log.D) Log.d("MiaoShaAlarmService", " -->> 秒杀列表解析 miaoShaList ：" + i + ",products ： " + j);
							final Product product = productList.get(j);
							if (product != null) {
								Calendar calendar = Calendar.getInstance();
								// getStartTime is treated as a delay from now. A value of 300000
								// becomes 240000, so the reminder is set 240 seconds ahead. Values
								// of 60000 or less give nothing.
								long startTime = product.getStartTime() - 60000;//使提前1分钟通知
								if (startTime > 0) {
									calendar.setTimeInMillis(System.currentTimeMillis());
									// Converting to seconds drops the sub-second remainder, and
									// the cast keeps the delay within int range.
									calendar.add(Calendar.SECOND, (int) (startTime / 1000));
									long time = calendar.getTimeInMillis();
									JDReminderUtils.setReminder(JDReminderUtils.Type.MIAOSHA, product.getId(), product.getName(), time);
								}
							}
						}
					}
				} else {
					final int size = miaoShaList == null ? 0 : miaoShaList.length();
					Log.d("MiaoShaAlarmService", "resultList size:" + size);
				}
			}
		} catch (Exception e) {
			if (Log.D) e.printStackTrace();
			// A failed parse is reported against the whole response rather than the single
			// product.
			reporter.reportHttpBusinessException(response);
		}finally {
			service.stopSelf();
		}
	}

	public final void onStart() {
	}
}
