/*
 * Asynchronous file logger that formats each entry into one text line, appends it to one of two
 * LogBuffer instances, and writes the other buffer to disk on its own HandlerThread. print runs on
 * caller threads and only appends. A flush is message 1024, posted every flushIntervalMillis or at
 * once when the buffered char count reaches bufferSize. handleMessage swaps the buffers, gets the
 * current file from LogConfig through openWriter, and copies the drained lines through a reusable
 * char array into the FileWriter. Each handled flush schedules the next one.
 */
package com.tencent.tracer.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class FileLogger extends AbstractLogger implements Handler.Callback {

	/**
	 * 日志写入缓冲区
	 */
	private volatile LogBuffer bufferA;

	/**
	 * 日志刷新缓冲区
	 */
	private volatile LogBuffer bufferB;

	/**
	 * 当前写入缓冲区指针
	 */
	private volatile LogBuffer writeBuffer;

	/**
	 * 当前刷新缓冲区指针
	 */
	private volatile LogBuffer flushBuffer;

	/**
	 * 字符缓冲区 - 用于提升写文件效率
	 */
	private char[] charBuffer;

	/**
	 * 异步缓冲区刷新线程
	 */
	private HandlerThread flushThread;

	/**
	 * 异步缓冲区刷新线程Handler
	 */
	private Handler flushHandler;

	/**
	 * 文件Writer
	 */
	private FileWriter writer;

	/**
	 * 当前写入日志文件路径
	 */
	private File logFile;

	/**
	 * 日志目录配置
	 */
	private LogConfig config;

	/**
	 * 缓冲区切换标志 - 防止并发写
	 */
	private volatile boolean flushing = false;

	/**
	 * 异步日志记录器 - 支持VERBOSE ~ ASSERT所有消息
	 */
	private FileLogger(int level, boolean async, LogFormatter lf, LogConfig config) {
		// 63 is 1+2+4+8+16+32, the sum of the six level values that LogFormatter labels.
		super(63, true, lf);

		this.config = config;

		// 初始化缓冲区
		this.bufferA = new LogBuffer();
		this.bufferB = new LogBuffer();
		this.writeBuffer = bufferA;
		// The two pointers start on different buffers, and swapBuffers keeps them on different
		// ones.
		this.flushBuffer = bufferB;
		// charBuffer holds bufferSize chars, the same size that triggers an early flush in print.
		this.charBuffer = new char[config.getBufferSize()];

		// 删除过期日志
		config.deleteExpiredLogs();

		// 打开日志文件Writer
		openWriter();

		// 创建Handler线程
		flushThread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
		if (flushThread != null) {
			flushThread.start();
		}

		// getLooper waits until a live thread's looper is ready. Without a looper, flushHandler
		// stays null and scheduleFlush posts nothing.
		if (flushThread.isAlive() && flushThread.getLooper() != null) {
			flushHandler = new Handler(flushThread.getLooper(), this);
		}

		// 启动定时刷新
		scheduleFlush();
	}

	public FileLogger(LogConfig config) {
		this(63, true, LogFormatter.DEFAULT, config);
	}

	/**
	 * 写日志
	 */
	@Override
	protected final void print(int level, Thread thread, long time, String tag, String message, Throwable t) {

		beforePrint();

		// E.g. time 1234567 gives ms 567. A value of 7 would be padded to "007" and 45 to "045",
		// giving lines like "I/<date> <time>.007 [main][tag] text".
		long ms = time % 1000;
		Time datetime = new Time();
		datetime.set(time);

		StringBuilder sb = new StringBuilder();

		// level
		sb.append(LogFormatter.getLevelLabel(level)).append('/');
		// datetime
		sb.append(datetime.format("%Y-%m-%d %H:%M:%S")).append('.');
		// ms
		if (ms < 10) {
			sb.append("00");
		} else if (ms < 100) {
			sb.append('0');
		}
		sb.append(ms).append(' ');

		// thread
		sb.append('[');
		if (thread == null) {
			sb.append("N/A");
		} else {
			sb.append(thread.getName());
		}
		// tag
		sb.append(']').append('[').append(tag).append(']').append(' ');
		// message
		sb.append(message).append('\n');

		// throwable
		if (t != null) {
			sb.append("* Exception : \n").append(Log.getStackTraceString(t)).append('\n');
		}

		String log = sb.toString();

		// 当前缓冲区写入日志
		writeBuffer.append(log);
		// size counts the chars of all buffered lines. With bufferSize 8192, the line that lifts
		// the total to 8192 or more triggers an immediate flush.
		if (writeBuffer.size() >= config.getBufferSize()) {
			// 缓冲区已满时取消定时刷新, 立即刷新
			cancelScheduledFlush();
			// Pending timed flushes are removed first; handleMessage schedules the next timer once
			// this message is handled.
			flushHandler.sendEmptyMessage(1024);
		}
	}

	/**
	 * 取消定时刷新
	 */
	public final void cancelScheduledFlush() {
		if (flushHandler.hasMessages(1024)) {
			flushHandler.removeMessages(1024);
		}
	}

	/**
	 * 释放资源
	 */
	public final void release() {
		// The writer is flushed and closed before the looper quits, and Looper.quit drops messages
		// still queued.
		closeWriter();
		flushThread.quit();
	}

	private void scheduleFlush() {
		if (flushHandler != null) {
			flushHandler.sendEmptyMessageDelayed(1024, config.getFlushIntervalMillis());
		}
	}

	/**
	 * 打开日志文件Writer, 打开失败时返回null
	 */
	private Writer openWriter() {
		// The file comes from LogConfig on each flush. A new day or a rolled-over file index makes
		// this close the old writer and open the new file in append mode.
		File file = config.getDailyLogDir();
		if (file != null && !file.equals(logFile)) {
			// 保存当前日志文件句柄
			logFile = file;
			closeWriter();

			// 创建或打开日志文件
			try {
				// 追加模式写入
				writer = new FileWriter(logFile, true);
			} catch (IOException e) {
				// On failure null is returned, and handleMessage writes nothing for this flush.
				return null;
			}
		}
		// If the file is unchanged, the open writer is reused.
		return writer;
	}

	/**
	 * 关闭Writer
	 */
	private void closeWriter() {
		try {
			if (writer != null) {
				writer.flush();
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换缓冲区
	 */
	private void swapBuffers() {
		synchronized (this) {
			// Swaps under the object lock; print keeps appending to whichever buffer writeBuffer
			// names.
			if (this.writeBuffer == bufferA) {
				this.writeBuffer = bufferB;
				this.flushBuffer = bufferA;
			} else {
				this.writeBuffer = bufferA;
				this.flushBuffer = bufferB;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1024:
				// Work runs only on the flush thread, and flushing blocks a second run while one
				// is in progress.
				if (Thread.currentThread() == flushThread && !flushing) {
					flushing = true;

					// 切换缓冲区
					swapBuffers();

					try {
						// After the swap, this is the buffer that was collecting lines; new lines
						// now go to the other one.
						final LogBuffer buffer = this.flushBuffer;

						final Writer fw = openWriter();
						final char[] cbuf = this.charBuffer;

						// 写文件
						if (fw != null && cbuf != null && cbuf.length != 0) {

							// 目标缓冲区剩余容量
							final int originCapacity = cbuf.length;

							// 剩余容量
							int capacity = originCapacity;
							// 已填充容量
							int pos = 0;

							// 刷新缓冲区
							int s, str_offset;
							// Trace with a 4-char cbuf: "abc" fills pos 3. "defgh" adds 'd', and
							// the full "abcd" is written. Then "efgh" fills the array and is
							// written, leaving pos 0 and no tail.
							for (String str : buffer) {
								// 写字符串数据
								s = str.length();
								str_offset = 0;
								while (s > 0) {
									int n;
									// n is min(capacity, s): the part of the string that still
									// fits.
									if (capacity > s) {
										n = s;
									} else {
										n = capacity;
									}

									/*
									 * 获取字符串中的字符, 填充进缓冲区<br/>
									 * 同时更新指针和标志
									 */
									str.getChars(
											str_offset,
											str_offset + n,
											cbuf,
											pos
										);
									capacity -= n;
									pos += n;
									s -= n;
									str_offset += n;

									if (capacity == 0) {
										// 当前缓冲区已满, 刷新缓冲区
										fw.write(cbuf, 0, originCapacity);

										// 重置缓冲区索引
										capacity = originCapacity;
										pos = 0;
									}
								}
							}

							// 写剩余的未填充满目标缓冲区的数据
							if (pos > 0) {
								// Writes the partly filled tail, e.g. 3 chars if only "abc" was
								// buffered.
								fw.write(cbuf, 0, pos);
							}

							// flush to file
							fw.flush();

						}
					} catch (IOException e) {
					} finally {
						// The buffer is cleared even after an IOException, so lines that failed to
						// write are dropped, not retried.
						this.flushBuffer.clear();
					}

					flushing = false;
				}

				// Rescheduled after every 1024 message, including skipped ones, which keeps the
				// periodic timer going.
				scheduleFlush();
				break;
		}
		// Returning true tells Handler that the message was handled here.
		return true;
	}
}
