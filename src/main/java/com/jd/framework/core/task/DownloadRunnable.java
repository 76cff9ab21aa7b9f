/*
 * Performs one download on DownloadManager2's thread: it connects with retries, streams the body
 * into a file from FileStorage and reports to the request's DownloadListener2. The connection
 * comes from the manager's volleyStack when useHttpStack is true; otherwise it comes from
 * HttpURLConnection, with redirects followed by hand. onStart is sent first, and later callbacks
 * are onError, onEnd or onPause, depending on where the run stops. Redirects rewrite the request's
 * URL, and its DownloadInfo receives the response length.
 */
package com.jd.framework.core.task;

import android.content.Context;

import b.aj;

import com.android.volley.VolleyLog;
import com.jd.framework.core.Response;
import com.jd.framework.core.download.DownloadInfo;
import com.jd.framework.core.download.DownloadListener2;
import com.jd.framework.core.exception.HttpsException;
import com.jd.framework.core.exception.RequestException;
import com.jd.framework.request.CacheableRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class DownloadRunnable implements Runnable
{
	final DownloadManager2 manager;
	final CacheableRequest request;
	final boolean useHttpStack;
	final Context context;

	DownloadRunnable(DownloadManager2 manager, CacheableRequest request, boolean useHttpStack, Context context)
	{
		this.manager = manager;
		this.request = request;
		this.useHttpStack = useHttpStack;
		this.context = context;
	}

	@Override
	public final void run()
	{
		// Lowers the pool thread's priority, and the setting stays on that reused thread for later
		// downloads.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		Map<String, String> header = null;
		InputStream input = null;
		final boolean isBreakpointTransmission = request.isBreakpointTransmission();
		DownloadListener2<File> listener = request.getDownloadListener();
		listener.onStart();
		aj wrapper = null;
		HttpURLConnection conn = null;
		//最多请求3次
		int retryMax = Math.min(2, request.getRetryCount()) + 1;
		// A retry count of 0 gives one attempt and 5 gives three. A negative count gives none,
		// which ends in the null-connection IOException below.
		for (int retryCount = 0; retryCount < retryMax; retryCount++)
		{
			try
			{
				if (VolleyLog.DEBUG)
				{
					StringBuilder sb = new StringBuilder();
					sb.append("retry:").append(retryCount).append(",RequestUrl:").append(request.getUrl());
				}

				if (useHttpStack)
				{
					header = new HashMap<String, String>();
					header.put("Charset", "UTF-8");
					header.put("Connection", "Keep-Alive");
					if (request.isBreakpointTransmission())
					{
						header.put("Range", "bytes=" + request.getStartPosBreakpointTransmission() + "-");
						header.put("Accept-Encoding", "");
					}
					else
					{
						header.put("Accept-Encoding", "identity");
					}
					wrapper = manager.volleyStack.a(request, header);
				}
				else
				{
					// openConnection2 disables automatic redirects, so the loop below handles
					// them.
					conn = DownloadManager2.openConnection2(request, request.isBreakpointTransmission());
					//手动处理3xx系列的返回码
					int redirectCount = 0;
					if (VolleyLog.DEBUG) new StringBuilder().append("ResponseCode:").append(conn.getResponseCode());
					// At most five redirects, each overwriting the request URL, so later attempts
					// start from the last location. Both 200 and 206 are accepted, whether or not
					// a Range was sent.
					while (conn.getResponseCode() / 100 == 3 && redirectCount < 5)
					{
						//获取转向地址
						String redirectUrl = conn.getHeaderField("Location");
						if (VolleyLog.DEBUG) new StringBuilder().append("redirectUrl:").append(redirectUrl);
						// A relative Location resolves against the current URL, and the URL check
						// in the catch below also sees the rewritten address.
						URL newUrl = new URL(new URL(request.getUrl()), redirectUrl);
						request.setUrl(newUrl.toString());

						conn.disconnect();
						conn = DownloadManager2.openConnection2(request, request.isBreakpointTransmission());
						redirectCount++;
					}
					//第5次重定向后仍是3xx说明重定向太多，请求失败。
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)
					{
						if (VolleyLog.DEBUG)
						{
							StringBuilder sb = new StringBuilder();
							sb.append("requestID:").append(request.getSequence()).append(",下载失败，ResponseCode:").append(conn.getResponseCode());
						}
						// Any status other than 200 or 206 becomes a RequestException, thrown into
						// the catch below after the connection is dropped.
						Exception conExcp;
						if (conn.getResponseCode() / 100 == 3)
						{
							conExcp = new RequestException("Too many redirects!");
						}
						else
						{
							conExcp = new RequestException("error ResponseCode：" + conn.getResponseCode());
						}

						conn.disconnect();
						throw conExcp;
					}
				}
				break;
			}
			catch (Exception e)
			{
				if (VolleyLog.DEBUG)
				{
					e.printStackTrace();
				}
				// When the check on the URL returns true, the failure is reported as an
				// HttpsException and the loop tries again. Otherwise it is reported once and the
				// run ends.
				if (com.android.volley.a.b_2.B(request.getUrl()))
				{
					if (VolleyLog.DEBUG)
					{
						StringBuilder sb = new StringBuilder();
						sb.append("errorInfo:").append(e.toString());
					}
					// Each failed attempt in this branch gets its own onError, and a later attempt
					// can still succeed and reach onEnd.
					listener.onError(new HttpsException(e));
					//失败的连接不再使用
					if (conn != null)
					{
						conn.disconnect();
					}
					// If the last attempt fails, conn stays null and the null check after the loop
					// raises an IOException.
					conn = null;

				}
				else
				{
					listener.onError(e instanceof RequestException ? (RequestException) e : new RequestException(e));
					return;
				}

			}
		}

		try
		{
			if (useHttpStack)
			{
				if (wrapper == null)
				{
					throw new IOException("cannot read from null response");
				}
				input = wrapper.abb().abe();
				request.getDownloadInfo().setAvailableSize(wrapper.abb().contentLength());
			}
			else
			{
				if (conn == null)
				{
					throw new IOException("cannot read from null conn");
				}
				input = conn.getInputStream();
				// getContentLength returns -1 when the length is unknown, and for a 206 reply it
				// is the length of the remaining range.
				request.getDownloadInfo().setAvailableSize(conn.getContentLength());
			}
			try
			{
				DownloadInfo downloadInfo = request.getDownloadInfo();
				FileStorage.reserveSpace(request, context, downloadInfo, downloadInfo.isImmutable(), downloadInfo.getSpace());
				File file = FileStorage.createFile(downloadInfo, context);
				// A null file is reported as a storage-space error and the run returns; the
				// finally block still closes input and conn.
				if (file == null)
				{
					listener.onError(new RequestException("Not enough storage space！"));
					if (VolleyLog.DEBUG)
					{
						StringBuilder sb = new StringBuilder();
						sb.append("requestID:").append(request.getSequence()).append(",下载失败，存储空间不足！");
					}
					return;
				}
				else
				{
					//写文件
					if (isBreakpointTransmission && (useHttpStack || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL))
					{
						// Appending at the saved position needs a ranged body. A 200 reply to a
						// Range request carries the whole file, so it takes the else branch and is
						// rewritten from byte 0.
						DownloadManager2.copyToFile(input, file, request.getStartPosBreakpointTransmission(), listener, downloadInfo.getAvailableSize(), request);
					}
					else
					{
						FileOutputStream outputStream = null;
						try
						{
							// FileOutputStream truncates the file, so old partial data is dropped.
							outputStream = new FileOutputStream(file);
							DownloadManager2.copyToStream(input, outputStream, listener, downloadInfo.getAvailableSize(), request);
						}
						finally
						{
							if (outputStream != null)
							{
								outputStream.close();
							}
						}
						//如果下载取消，删除文件。
						if (request.isStop())
						{
							// The resume branch above never deletes, so a stopped resumed download
							// keeps its partial file.
							file.delete();
						}

					}
					// The Response has only data set, so its cache flag is false and its headers
					// null.
					if (!request.isStop())
					{
						Response<File> response = new Response();
						response.setData(file);
						listener.onEnd(response);
					}
					else
					{
						listener.onPause();
					}
				}

				if (VolleyLog.DEBUG)
				{
					StringBuilder sb = new StringBuilder();
					sb.append("downsuccess:").append(request.getUrl());
				}
			}
			finally
			{
				// Runs on every exit from the block, including the storage-error return.
				input.close();
				if (conn != null)
				{
					conn.disconnect();
				}
			}
		}
		catch (IOException e)
		{
			if (VolleyLog.DEBUG)
			{
				e.printStackTrace();
			}
			// Read, write and close failures, and a missing connection, reach the listener as a
			// RequestException.
			listener.onError(new RequestException(e));
		}
	}
}
