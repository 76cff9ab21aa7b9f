/*
 * Tracks where this process writes its rotating log files and keeps that state on disk. The
 * constructor picks a base directory: the external cache plus SysLog, or the internal cache when
 * no external storage is mounted and enough free space remains. It then adds a per-process folder
 * and creates the log folder inside it. getInstance builds one shared instance and calls init,
 * which loads log.status or starts at jdlog_0. rotateFile moves to the next numbered file in a
 * ring, queues the old one as unuploaded, saves status and truncates the new file, and each save
 * marks the state dirty so a writer knows to reopen.
 */
package com.weltetia.jdlogsys.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.weltetia.jdlogsys.JDLogSysImpl;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdlogsys.model.ReportConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 管理log记录状态的单例类
 * 
 */

public class LogCache {

	private static final String TAG = LogCache.class.getName();

	/**
	 * Floor, in MB, on the free internal space needed to enable logging; getInstance can raise it
	 * but never lowers it.
	 */
	public static long maxSize = 256;// 单位：M ,使用默认法则，大小为maxfilecount*maxfilesize*10

	/**
	 * Config from the first getInstance call; later calls don't replace it.
	 */
	public static JDLogSysImpl mainConfig = null;

	private static LogCache instance = null;
	private static ReportConfig policy = null;

	private Context mContext;

	/**
	 * Name of the file being written, jdlog_ followed by its index; empty until loadStatus or init
	 * sets it.
	 */
	public String currentFileName = "";
	/**
	 * Set by init when no saved current file existed, so rotateFile can skip a rotation asked for
	 * with first true.
	 */
	public boolean isFirst = false;

	/**
	 * Per-process folder under baseDir, set by resolveProcessDir, e.g. :main or :remote.
	 */
	public String processDir = "";
	public String logDirName = "log";

	/**
	 * While false, the status, rotation and delete methods do nothing; it is set only once a base
	 * directory is chosen.
	 */
	public boolean enabled = false;

	/**
	 * 基本路径
	 */
	public String baseDir;

	/**
	 * Index of the current file, kept in step with the suffix of currentFileName.
	 */
	private int fileIndex = 0;

	/**
	 * Starts true so a new writer opens the file on its first line; each save sets it, and
	 * LogWriter clears it after reopening.
	 */
	private boolean dirty = true;

	/**
	 * Finished files not yet uploaded, newest first.
	 */
	public Vector<String> unuploadedFiles = new Vector<String>();
	/**
	 * Other name:value lines of log.status, kept and written back unchanged.
	 */
	public HashMap<String, String> statusMap = new HashMap<String, String>();

	/**
	 * 确定日志目录并创建
	 */
	public LogCache(Context context) {
		this.mContext = context;
		// Without a context the cache stays disabled and has no base directory.
		if (mContext == null)
			return;

		File f = null;
		String base = null;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			base = this.mContext.getCacheDir().getPath();
			// 没有外部存储时使用内部缓存目录，空间不足则失效所有log能力
			StatFs statFs = new StatFs(base);
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			// Free space in MB; e.g. 4096-byte blocks with 50000 available gives 195, below the
			// default 256, so the cache stays disabled.
			long maxSize = (blockSize * blocks) / 1024 / 1024;// 剩余空间小于LogCache.maxSize时，停止log能力
			if (maxSize < LogCache.maxSize) {
				return;
			}

			baseDir = base;
			enabled = true;
		} else {
			// No free-space check is made when external storage is mounted.
			baseDir = this.mContext.getExternalCacheDir().getPath() + "/SysLog";
			enabled = true;
		}

		resolveProcessDir();
		f = new File(baseDir  + "/"+ processDir + "/" + logDirName);
		if (!f.exists()) {
			// If the folder can't be created the cache is disabled, though baseDir stays set.
			if (!f.mkdirs())
				enabled = false;
		}
	}

	/**
	 * 当前的LogCache实例
	 * 
	 * @return
	 */
	public static synchronized LogCache getInstance(Context context,
			JDLogSysImpl config) {
		if (instance == null) {
			mainConfig = config;
			policy = mainConfig.getLogStrategyModel();
			// With a policy, maxSize becomes the larger of its current value and count × size × 10
			// / 1024 / 1024 in integer math; e.g. count 5 and size 1048576 give 50, so 256 stays.
			if (policy == null) {
				policy = mainConfig.getLogStrategyModel();
			} else {
				// 取默认值，记录文件限制大小
				// 单位：M ,使用默认法则，大小为maxfilecount*maxfilesize*10
				 LogCache.maxSize = policy.getMaxFileCount()*policy.getMaxFileSize()*10/1024/1024<maxSize?maxSize:policy.getMaxFileCount()*policy.getMaxFileSize()*10/1024/1024;
			}

			// Once an instance exists, the context and config of later calls are ignored.
			instance = new LogCache(context);
			instance.init();
		}

		return instance;
	}

	/**
	 * 判断文件是否是日志文件
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isLogFile(String s) {
		// Checks the name prefix only: jdlog_0 matches, log.status doesn't.
		return s.startsWith("jdlog_");
	}

	public void resolveProcessDir() {
		String p = ProcessUtils.getProcessName(android.os.Process.myPid());
		// e.g. com.app:remote gives :remote, colon kept; a name without a colon gives :main, so
		// each process keeps its own status and log folders.
		int i = p.indexOf(":");
		if (i == -1) {
			this.processDir = ":main";
		} else {
			String temp = p.substring(i);
			if (temp != null) {
				processDir = temp;
			} else {
				processDir = "";
			}
		}
	}

	/**
	 * 载入记录状态
	 */
	public void init() {
		if (enabled) {
			loadStatus();
			// No curfile line was read, so logging starts at jdlog_0 (fileIndex is still 0) and
			// the status is written at once.
			if ("".equals(currentFileName)) {
				isFirst = true;
				currentFileName = "jdlog_" + fileIndex;
				saveStatus();
			}
		}
	}

	/**
	 * 旋转记录文件
	 * 
	 * @param first
	 *            如果first 为true ,而当前文件为首次文件 则不进行转换
	 */
	public void rotateFile(Long maxFilecount, boolean first) {

		if (enabled) {
			// Rotation is skipped only while this is the first file and the caller asks to keep
			// it.
			if (isFirst && first) {
				// 首次使用不做转换
			} else {
				// Advances in a ring of maxFilecount files: with 3 files, index 2 wraps to 0.
				if (fileIndex < maxFilecount - 1) {
					fileIndex++;
				} else {
					fileIndex = 0;
				}
				if (!"".equals(currentFileName)) {
					// 添加当前文件为未上传日志
					unuploadedFiles.add(0, currentFileName);
				}
				currentFileName = "jdlog_" + fileIndex;
				// The reused name is about to be overwritten, so it can't stay queued for upload.
				if (unuploadedFiles.contains(currentFileName)) {
					unuploadedFiles.remove(currentFileName);
				}
				// Saving marks the state dirty so the writer reopens the file; clearCurrentFile
				// then drops content left from the previous pass of the ring.
				saveStatus();
				clearCurrentFile();
			}
		}
	}

	/**
	 * 从unuploadedFiles中删除指定文件
	 * 
	 * @param filename
	 */
	public void deleteFile(String filename) {
		if (enabled) {
			// An empty name is skipped, but the status is still saved.
			if (!"".equals(filename)) {
				unuploadedFiles.remove(filename);
			}

			saveStatus();
		}

	}

	/**
	 * 从系统文件读取当前记录状态
	 */
	public void loadStatus() {
		if (enabled) {

			BufferedReader br = null;
			try {
				// 判断状态目录是否存在
				boolean canopen = false;
				File fDir = new File(baseDir + "//" + processDir);
				if (!fDir.exists()) {
					if (fDir.createNewFile()) {
						canopen = true;
					}
				} else {
					canopen = true;
				}
				// 创建BufferedReader
				if (canopen) {
					File f = new File(baseDir + "//" + processDir
							+ "//log.status");
					// No status file yet, so the fields keep their defaults.
					if (!f.exists()) {

					} else {
						br = new BufferedReader(new FileReader(f));
						String strLine = null;
						while ((strLine = br.readLine()) != null) {
							strLine = strLine.trim();
							// Lines are name:value, and only the text between the first and second
							// colon is used; unuploadfile: with no files splits into one part and
							// is skipped.
							final String[] kv = strLine.split(":");
							if (kv.length >= 2) {
								if (strLine.startsWith("curfile")) {
									currentFileName = kv[1];
									// Index is the text after the 6-character jdlog_ prefix, e.g.
									// jdlog_3 gives 3; a non-number throws NumberFormatException,
									// which isn't caught here.
									fileIndex = Integer.parseInt(currentFileName
											.substring(6));
								} else if (strLine.startsWith("unuploadfile")) {
									String[] files = kv[1].split("\\|");
									for (int i = 0; i < files.length; i++) {
										// Names are appended to whatever the list already holds,
										// in saved order.
										unuploadedFiles.add(files[i]);
									}
								} else {
									statusMap.put(kv[0], kv[1]);
								}
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
						br = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 将记录状态保存到系统文件
	 */
	public void saveStatus() {
		if (enabled) {
			// Set before writing, so it stays true even if the write fails.
			dirty = true;
			BufferedWriter bw = null;
			try {
				// 判断状态文件是否存在
				boolean canopen = false;
				File f = new File(baseDir + "//" + processDir + "//log.status");
				if (!f.exists()) {
					if (f.createNewFile()) {
						canopen = true;
					}
				} else {
					canopen = true;
				}
				// 创建BufferedWriter
				if (canopen) {
					// FileWriter without append replaces the whole file on each save.
					bw = new BufferedWriter(new FileWriter(f));

					bw.write("curfile:" + currentFileName);

					StringBuilder sb = new StringBuilder();
					// Joins the names with |, e.g. jdlog_2|jdlog_1; an empty list writes
					// unuploadfile: alone.
					int last = unuploadedFiles.size() - 1;
					for (int i = 0; i < unuploadedFiles.size(); i++) {
						sb.append(unuploadedFiles.get(i));
						if (i != last) {
							sb.append("|");
						}
					}
					bw.write("\r\n");
					bw.write("unuploadfile:" + sb.toString());
					Iterator<Map.Entry<String, String>> iter = statusMap.entrySet()
							.iterator();
					while (iter.hasNext()) {
						bw.write("\r\n");
						Map.Entry<String, String> entry = iter.next();
						bw.write(entry.getKey() + ":" + entry.getValue());

					}
					bw.flush();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
						bw = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// On a disabled cache nothing is written and the flag is cleared.
			dirty = false;
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean value) {
		dirty = value;
	}

	public String getLogDir() {
		return baseDir + "/" + this.processDir + "/" + this.logDirName;
	}

	/**
	 * 得到当前使用的log文件路径
	 * 
	 * @return
	 */
	public String getCurrentFilePath() {
		return baseDir + "/" + this.processDir + "/" + this.logDirName + "/"
				+ currentFileName;
	}

	/**
	 * 清空当前文件
	 */
	public void clearCurrentFile() {
		// A FileWriter without append truncates the file to zero length, creating it if absent.
		File f = new File(getCurrentFilePath());
		FileWriter fw = null;
		try {
			fw = new FileWriter(f);
			fw.write("");
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
