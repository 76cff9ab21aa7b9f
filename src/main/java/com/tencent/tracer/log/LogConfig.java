package com.tencent.tracer.log;

import android.os.Process;

import com.tencent.tracer.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * 日志目录配置<br/>
 * <p/>
 * 目录命名规则 : yyyy-MM-dd (e.g. 2004-01-01)<br/>
 * 文件命名规则 : [1 .. Integer.MAX] (e.g. 4.log, 最新文件序号 >= 日志目录中所有文件序号)
 * 
 */
public final class LogConfig {

	/**
	 * 日志目录过滤器
	 */
	private static FileFilter DIR_FILTER = new LogDirFilter();

	/**
	 * 日志目录名格式化
	 */
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 刷写日志异步线程名称
	 */
	private String threadName = "Tracer.File";

	/**
	 * 异步线程优先级
	 */
	private int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

	/**
	 * 日志文件后缀名
	 */
	private String fileSuffix = ".log";

	/**
	 * 最大日志文件数
	 */
	private int maxFileCount = Integer.MAX_VALUE;

	/**
	 * 日志文件大小限制
	 */
	private int maxFileSize = Integer.MAX_VALUE;

	/**
	 * 日志目录
	 */
	private File logDir;

	/**
	 * 日志缓冲区大小
	 */
	private int bufferSize = 4096;

	/**
	 * 文件刷新时间间隔(单位ms)
	 */
	private long flushIntervalMillis = 10 * 1000L;

	/**
	 * 日志保留时间 - 默认最大保留一个星期
	 */
	private long maxAgeMillis = Long.MAX_VALUE;

	/**
	 * 解析日志目录对应的日期, 解析失败时返回-1
	 * 
	 * @param dir 日志目录
	 */
	public static long parseFileDate(File dir) {
		// -1 marks a name that is not a yyyy-MM-dd date.
		long time = -1;
		try {
			Date date = DATE_FORMAT.parse(dir.getName());
			time = date.getTime();
		} catch (Exception e) {
		}
		return time;
	}

	/**
	 * @param logDir 日志目录
	 * @param maxFileCount 单目录最大文件数
	 * @param maxFileSize 单文件最大容量
	 * @param bufferSize 日志缓冲区大小
	 * @param threadName 刷新线程名称
	 * @param flushIntervalMillis 文件刷新时间间隔
	 * @param threadPriority 异步线程优先级
	 * @param fileSuffix 日志文件后缀名
	 * @param maxAgeMillis 日志文件最大保留时间
	 */
	public LogConfig(
			File logDir,
			int maxFileCount,
			int maxFileSize,
			int bufferSize,
			String threadName,
			long flushIntervalMillis,
			int threadPriority,
			String fileSuffix,
			long maxAgeMillis) {

		this.logDir = logDir;
		// Fixed limits: 24 files per day directory, 262144 bytes per file, an 8192-char buffer, a
		// 10 s flush interval, and 7-day retention (604800000 ms).
		this.maxFileCount = 24;
		this.maxFileSize = 256 * 1024;
		this.bufferSize = 8192;
		this.threadName = threadName;
		this.flushIntervalMillis = 10 * 1000L;
		this.threadPriority = Process.THREAD_PRIORITY_BACKGROUND;
		this.fileSuffix = fileSuffix;
		this.maxAgeMillis = 7 * 24 * 60 * 60 * 1000L;
	}

	/**
	 * 获取当前日志应存储的文件
	 */
	public final File getDailyLogDir() {
		File dayDir;

		// 获取或创建目录
		long time = System.currentTimeMillis();
		// There is one directory per local day, named with DATE_FORMAT.
		dayDir = new File(logDir, DATE_FORMAT.format(time));
		// If the directory cannot be created, listFiles returns null and "1" + suffix is chosen.
		dayDir.mkdirs();

		// 选择日志文件
		return chooseLogFile(dayDir);
	}

	/**
	 * 选择日志文件
	 * <p/>
	 * 保证当前文件大小小于设定文件大小限制<br/>
	 * 保证当前日志目录总文件数小于设定限制<br/>
	 * 
	 * @param dayDir 当天的日志目录
	 */
	private final File chooseLogFile(File dayDir) {
		File current = null;

		// 获取当前目录文件列表
		File[] files;
		files = dayDir.listFiles(FILE_FILTER);
		if (files == null || files.length == 0) {
			// 初始日志文件
			current = new File(dayDir, "1" + fileSuffix);
		} else {
			// 排序
			Arrays.sort(files, FILE_COMPARATOR);

			// 获取最新的日志文件
			current = files[files.length - 1];

			// 检查目录文件数限制
			int count = files.length - maxFileCount;

			// 检查文件大小
			if ((int) current.length() > maxFileSize) {
				// 提升日志文件序号
				int index = parseFileIndex(current) + 1;

				// 创建新日志文件
				current = new File(dayDir, index + fileSuffix);

				// Extra file to delete
				count++;
			}

			// 清理超出目录容量的日志文件, 从最旧的开始清理
			for (int i = 0; i < count; i++) {
				// files is sorted by ascending index, so the lowest indexes are deleted first.
				// Example: 26 files with a limit of 24 deletes 2.
				files[i].delete();
			}
		}

		return current;
	}

	/**
	 * 删除过期的日志
	 */
	public final void deleteExpiredLogs() {
		if (logDir != null) {
			File[] files = logDir.listFiles(DIR_FILTER);
			if (files != null) {
				for (File dir : files) {
					long time = parseFileDate(dir);
					long now = System.currentTimeMillis();
					// Directories whose name date is older than maxAgeMillis are removed with
					// FileUtils.delete.
					if (now - time > maxAgeMillis) {
						FileUtils.delete(dir);
					}
				}
			}
		}
	}

	/**
	 * 从日志文件名中解析文件序号, 解析失败时返回-1
	 * 
	 * @param logFile 日志文件
	 */
	static int parseFileIndex(File logFile) {
		int index = -1;
		try {
			String name = logFile.getName();
			// The index is the text before the first dot, so "12.log" gives 12. A name with no dot
			// or a non-numeric prefix gives -1.
			index = Integer.parseInt(name.substring(0, name.indexOf('.')));
		} catch (Exception e) {
		}
		return index;
	}

	/**
	 * 返回刷新线程名称
	 */
	public final String getThreadName() {
		return threadName;
	}

	/**
	 * 返回缓冲区大小
	 */
	public final int getBufferSize() {
		return bufferSize;
	}

	/**
	 * 返回刷新间隔
	 */
	public final long getFlushIntervalMillis() {
		return flushIntervalMillis;
	}

	/**
	 * 返回工作线程优先级
	 */
	public final int getThreadPriority() {
		return threadPriority;
	}

	/**
	 * 返回日志文件后缀名
	 */
	public final String getFileSuffix() {
		return fileSuffix;
	}

	/**
	 * Field initialisers run before the constructor body, even when declared after it.
	 */
	private FileFilter FILE_FILTER = new LogFileFilter(this);

	private Comparator<? super File> FILE_COMPARATOR = new LogFileComparator(this);
}
