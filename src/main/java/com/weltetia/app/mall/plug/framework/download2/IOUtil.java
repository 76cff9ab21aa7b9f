/*
 * Copies input streams into byte arrays, strings or files in 10240-byte chunks. It reports
 * progress to a listener after each chunk or, for the RequestEntry variant, at most once per
 * second. The file variants stop copying when their stop controller or entry reports a stop.
 * Checked I/O failures are rethrown without declaration through sneakyThrow.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.common.utils.HttpGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * 文件读取工具类
 */
public class IOUtil
{
	
	private static int bufferSize = 10240;

	
	private static int callback_interval_time = 1000;
	/**
	 * 从流中获取特定编码类型的String值
	 * @param in
	 * @param encoding
	 * @return
	 */
	public static String readAsString(final InputStream in, final String encoding){
		return readAsString(in, encoding, null);
	}
	
	/**
	 * 从流中获取特定编码类型的String值
	 * @param in
	 * @param encoding
	 * @return
	 */
	public static String readAsString(final InputStream in, final String encoding, final ProgressListener listener){
		String str = null;
		try {
			// An unknown encoding yields null; read failures from readAsBytes still propagate.
			str = new String(readAsBytes(in, listener), encoding);
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}

	/**
	 * 从流中读取byte数组
	 * 
	 * @param in
	 * @return
	 * @throws java.io.IOException
	 */
	public static byte[] readAsBytes( final InputStream in, final ProgressListener listener ) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = null;
		try {
			final byte[] buf = new byte[bufferSize];
			int totalLen = 0, len = 0;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				totalLen += len;
				if(listener!=null){
					// The listener gets the chunk length and the running total, e.g. two full
					// reads give (10240, 10240) then (10240, 20480).
					listener.notify(len, totalLen);
				}
			}
			bytes = out.toByteArray();
		} catch (IOException e) {
			throw sneakyThrow(e);
		} finally {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
		return bytes;
	}

	/**
	 * 从流中获取File
	 * 
	 * @param in
	 * @param out
	 * @throws java.io.IOException
	 */
	public static void readAsFile( final InputStream in, final FileOutputStream out, final ProgressListener listener, final HttpGroup.StopController stopController ){
		try{
			int totalLen = 0, len = 0;
			final byte[] buf = new byte[bufferSize];
			// The stop flag is checked after each read, so a chunk read once stop is set is
			// dropped unwritten.
			while ( ( len = in.read( buf ) ) != -1 && !stopController.isStop() ) {
				out.write( buf, 0, len );
				totalLen += len;
				if ( listener!=null ) {
					listener.notify( len, totalLen );
				}
			}
			
		}catch ( Exception e ) {
			throw sneakyThrow(e);
		}finally {
			if ( out != null ) {
				try {
					out.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	
	public static void readAsFile( final InputStream in, final String fileName, final RequestListener listener, final RequestEntry requestEntry, final long readSize)
	{
		RandomAccessFile outputStream = null;
		final byte[] buf;
		try {
			File target = new File(fileName);
			// Mode "rwd" writes content synchronously to the device; seeking to start lets an
			// interrupted download resume at its offset.
			outputStream = new RandomAccessFile(target, "rwd");
			outputStream.seek( requestEntry.start );
			int len = 0;
			buf = new byte[bufferSize];
			// Positions are absolute in the file: with start 5000 and readSize 20000, progress
			// runs toward 25000.
			long totalLen = requestEntry.start;
			// Starting at 0 makes the first chunk report at once; later reports come only after
			// more than 1000 ms.
			long times = 0;
			while ((len = in.read(buf)) != -1 && !requestEntry.isStop() ) {
				
				outputStream.write(buf, 0, len);
				totalLen += len;
				if ( ( listener != null ) && ( (System.currentTimeMillis() - times) > callback_interval_time ) )
				{
					listener.onprogress(totalLen, requestEntry.start + readSize);
					times = System.currentTimeMillis();
				}
			}
			// A final report after the loop delivers the last position, which the throttling may
			// have skipped.
			if ( listener != null ) {
				listener.onprogress(totalLen, requestEntry.start + readSize);
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
					// The input stream is closed here only when the file was opened.
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void readAsFile( final InputStream in, final String fileName, final ProgressListener listener, long start, final HttpGroup.StopController stopController ) throws IOException
	{
		RandomAccessFile outputStream = null;
		final byte[] buf;
		try {
			File target = new File(fileName);
			outputStream = new RandomAccessFile(target, "rwd");
			outputStream.seek(start);
			int len = 0;
			buf = new byte[bufferSize];
			while ((len = in.read(buf)) != -1 && !stopController.isStop() ) {
				outputStream.write(buf, 0, len);
				start += len;
				if ( listener!=null ) {
					// Here the second value is the absolute file position, not the bytes read in
					// this call.
					listener.notify(len, start);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 不声明受检异常而直接抛出原异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// Generic erasure makes this cast unchecked at run time, so checked exceptions leave
		// without a throws clause; the return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
