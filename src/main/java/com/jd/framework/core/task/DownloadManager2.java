/*
 * A single shared instance runs downloads on one background thread, with static helpers that
 * DownloadRunnable uses to open an HTTP GET and copy the body into a file. download wraps each
 * request in a DownloadRunnable. The pool has one thread, so downloads run one at a time in
 * submission order. volleyStack is built only if Config.enabled is true when the instance is first
 * created, and it serves downloads started with isVolley true.
 */
package com.jd.framework.core.task;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.v;
import com.jd.framework.core.config.Config;
import com.jd.framework.core.download.DownloadListener2;
import com.jd.framework.core.download.Pausable;
import com.jd.framework.request.CacheableRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager2
{
	static final String TAG = DownloadManager2.class.getSimpleName();

	private static volatile DownloadManager2 instance;
	private ExecutorService executorService;
	v volleyStack;

	private DownloadManager2()
	{
		executorService = Executors.newFixedThreadPool(1);
		if (Config.enabled)
		{
			volleyStack = new v();
		}
	}

	/**
	 * Double-checked locking on the volatile field makes concurrent first callers share one
	 * instance.
	 */
	public static DownloadManager2 getInstance()
	{
		if (instance == null)
		{
			synchronized (DownloadManager2.class)
			{
				if (instance == null)
				{
					instance = new DownloadManager2();
				}
			}
		}
		return instance;
	}

	public final void download(CacheableRequest request, Context context, boolean isVolley)
	{
		executorService.execute(new DownloadRunnable(this, request, isVolley, context));
	}

	/**
	 * Redirects are turned off so that DownloadRunnable can follow 3xx replies itself. With resume
	 * on, a start position of 1024 sends Range bytes=1024-, which asks for everything from that
	 * byte on. A failure is rethrown after an optional debug trace.
	 */
	static HttpURLConnection openConnection2(CacheableRequest request, boolean isBreakpointTransmission) throws Exception
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setConnectTimeout(request.getTimeout());
			connection.setReadTimeout(request.getTimeout());
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setInstanceFollowRedirects(false);

			if (isBreakpointTransmission)
			{
				connection.setRequestProperty("Range", "bytes=" + request.getStartPosBreakpointTransmission() + "-");
				connection.setRequestProperty("Accept-Encoding", "");
			}
			else
			{
				connection.setRequestProperty("Accept-Encoding", "identity");
			}
			connection.setRequestMethod("GET");
			connection.connect();
			return connection;
		}
		catch (Exception e)
		{
			if (VolleyLog.DEBUG)
			{
				e.printStackTrace();
			}
			throw e;
		}
	}

	static void copyToFile(InputStream input, File outputFile, long startPos, DownloadListener2<File> listener, long length, Pausable request) throws IOException
	{
		long lastTimer = 0;
		//使用RandomAccessFile 从断点位置写文件
		RandomAccessFile outPutFile = new RandomAccessFile(outputFile, "rw");
		try
		{
			// Earlier bytes of the file are kept and the body is written from startPos. Progress
			// passes the absolute position at most once per 500 ms: with startPos 1000 and a first
			// chunk of 16384 bytes, it reports 17384.
			outPutFile.seek(startPos);

			byte[] buffer = new byte[1024 * 16];

			int n;
			int temp = (int) startPos;
			// read runs before isStop is checked, so a chunk read after stop is set is not
			// written.
			for (; (n = input.read(buffer)) != -1 && !request.isStop(); )
			{
				outPutFile.write(buffer, 0, n);
				temp += n;

				if (null != listener)
				{
					// 更新view的刷新间隔
					final int interval = 500;
					long currentTimer = System.currentTimeMillis();
					if (currentTimer - lastTimer > interval)
					{
						listener.onProgress(Long.valueOf(length).intValue(), temp);
						lastTimer = currentTimer;
					}
				}
			}
		}
		finally
		{
			outPutFile.close();
		}
	}


	/**
	 * Writes from the output stream's current position and reports the bytes written since the
	 * start after every chunk, without throttling.
	 */
	static void copyToStream(InputStream input, FileOutputStream outputStream, DownloadListener2<File> listener, long length, Pausable request) throws IOException
	{
		int n;
		byte[] buffer = new byte[1024 * 16];
		int temp = 0;
		for (; (n = input.read(buffer)) != -1 && !request.isStop(); )
		{
			outputStream.write(buffer, 0, n);
			temp += n;
			if (null != listener)
			{
				listener.onProgress(Long.valueOf(length).intValue(), temp);
			}
		}
	}
}
