/*
 * Downloads a hybrid (H5) plugin archive and installs it into one of two alternating directories
 * under the app-private "hybrid" directory, then swaps which of the two is current. run and
 * execute drive checkUpdatePlugin. On first use it seeds a shared "common" directory from assets.
 * For "update" it fills the backup directory from the current one or from assets, downloads the
 * zip into it, optionally RSA-decrypts it, extracts it and rewrites h5config.xml. Per-plugin
 * SharedPreferences hold the current and backup paths, which swap on success, plus a status flag.
 * Each stage and outcome is posted to mHandler as a Message carrying the plugin name.
 */
package com.weltetia.common.hybrid.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.weltetia.common.hybrid.HybridUpdate;
import com.weltetia.common.hybrid.utils.FileUtil;
import com.weltetia.common.hybrid.utils.RSAUtils;
import com.weltetia.common.hybrid.utils.ZipUtils;
import com.weltetia.corelib.utils.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class HybridUpdateTask implements Runnable
{
	private static final String TAG = "HybridUpdateTask";
	/**
	 * Stage and outcome codes posted as Message.what to mHandler by sendMsg, sendOKMsg and
	 * sendFailMsg.
	 */
	private static final int DOWNLOAD_FAIL = 1001;
	private static final int DOWNLOAD_OK = 1002;
	private static final int START_UPDATE = 1003;
	private static final int START_COPY = 1004;
	private static final int END_COPY = 1005;
	private static final int END_UPDATE = 1006;
	private static final int START_DOWNLOAD = 1010;
	private static final int END_DOWNLOAD = 1007;
	private static final int START_UNZIP = 1008;
	private static final int END_UNZIP = 1009;
	private static final int HTTP_TIMEOUT_ERROR = 1011;
	/**
	 * Preference key in the plugin's own SharedPreferences, holding "success" or "failed" as
	 * written by putDownLoadingStatus.
	 */
	public static final String D_FLAG = "downLoadStatus";

	/**
	 * Names of the two alternating subdirectories; before any swap getCurPath defaults to backup0
	 * and getBakPath to backup1.
	 */
	private static final String BUFF_DIR_ONE = "backup0";
	private static final String BUFF_DIR_TWO = "backup1";
	/**
	 * Preference keys whose values are paths relative to hybridBaseDir, such as "news/backup1".
	 */
	private static final String CUR_PATH_KEY = "curPathKey";
	private static final String BAK_PATH_KEY = "bakPathKey";
	private static final String HYBRID_PATH = "hybrid";

	public String h5Key;
	public String h5ZipUrl;
	public String h5Action;
	public String h5Version;
	public boolean crypted = false;
	/**
	 * Replaced by the constructor argument, so every message goes to the caller's Handler and is
	 * handled on that Handler's thread.
	 */
	public Handler mHandler = new Handler();

	/**
	 * Download bookkeeping: the server-reported content length, the bytes written so far, and the
	 * last logged percentage threshold, which grows in steps of 10.
	 */
	private int updateTotalSize = 0;
	private int totalSize = 0;
	private int downloadCount = 0;
	/**
	 * Absolute path of the app-private "hybrid" directory from Context.getDir, which creates the
	 * directory when it is missing.
	 */
	private final String hybridBaseDir;

	private Context mContext;
	private int timeout;

	/**
	 * timeout is applied to both the connect and the read timeout of the download, in
	 * milliseconds.
	 */
	public HybridUpdateTask(String h5Key, String h5ZipUrl, String h5Action,
			String h5Version, boolean crypted, Handler mHandler,
			Context context, Handler downloadHandler, int timeout) {
		this.h5Key = h5Key;
		this.h5ZipUrl = h5ZipUrl;
		this.h5Action = h5Action;
		this.h5Version = h5Version;
		this.mHandler = mHandler;
		this.crypted = crypted;
		mContext = context;
		this.timeout = timeout;
		this.hybridBaseDir = context.getDir(HYBRID_PATH, Context.MODE_PRIVATE).getAbsolutePath();
	}

	/**
	 * Identifies a plugin version, so key "news" with version "3" gives "news|3".
	 */
	public String getFileId() {
		return h5Key + "|" + h5Version;
	}

	protected void onPreExecute(int progresValue) {
		publishProgress(progresValue);
	}

	protected void onPostExecute(int progresValue) {
		publishProgress(progresValue);
	}

	private void publishProgress(int progresValue) {
	}

	/**
	 * Runs the whole update on the calling thread; the work is done only in checkUpdatePlugin.
	 */
	public void execute() {
		this.onPreExecute(0);
		this.checkUpdatePlugin(h5Key, h5Action, h5ZipUrl);
		this.onPostExecute(0);
	}

	/**
	 * Lets the task run on a worker thread; the end is logged whether the update succeeded or
	 * failed.
	 */
	@Override
	public void run() {
		this.execute();
		Log.i(TAG, "The h5 plugin -->" + h5Key + " download end !");
	}

	/**
	 * remove unused file
	 * 
	 */
	private void removeUnusedFiles(String h5Key) {
		File fs = new File(this.hybridBaseDir + "/" + h5Key + "/");
		Log.d(TAG, "The hybridbasedir is " + this.hybridBaseDir
				+ " the fs dir is " + fs.getAbsolutePath());
		if (fs.exists()) {
			String[] files = fs.list();
			for (int i = 0; i < files.length; i++) {
				File sonFile = new File(fs, files[i]);
				if (sonFile.isDirectory()
						&& !fs.getAbsolutePath().contains(BUFF_DIR_ONE)
						&& !fs.getAbsolutePath().contains(BUFF_DIR_TWO)) {
					FileUtil.emptyDir(sonFile);
				} else {
					Log.d(TAG, "No unused files");
				}
			}
		}
	}

	/**
	 * checkUpdatePlugin 检测到更新 按照update或add或delete来进行处理
	 */
	private synchronized void checkUpdatePlugin(String h5Key, String h5Action,
			String h5ZipUrl) {
		// Synchronized on this task instance, so calls through this one object run one at a time.
		boolean updateRes = false;
		// Both paths are read from preferences. On first use cur is "news/backup0" and bak is
		// "news/backup1"; after one successful swap they trade places, so new content is always
		// built in the directory not in use.
		File backFile = new File(this.hybridBaseDir, this.getBakPath(h5Key));
        File curFile = new File(this.hybridBaseDir,this.getCurPath(h5Key));
		Log.d(TAG,"The current path is " + curFile.getAbsolutePath() + " the backup path is "+ backFile.getAbsolutePath());
		Log.d(TAG,"/***************update plugin***********************************/");
		Log.d(TAG, "h5 key-->" + h5Key + " h5 action -->" + h5Action
				+ " h5 zip url-->" + h5ZipUrl);
		Log.d(TAG,"/***************update plugin***********************************/");

		this.sendMsg(START_COPY);
		
		// True when "common" or common/h5config.xml is missing; the assets copy must succeed
		// before any plugin work, because writeConfigXml only writes into an existing
		// h5config.xml.
		if(this.getFirstTimeFlag()){
		    File file = new File(this.hybridBaseDir+"/common");
		    Log.d(TAG, "First time flag is true, We need to copy common file directory -->"+file.getAbsolutePath());
		    
		    if(!file.exists()){
		        file.mkdirs();
		    }
		    try {
                FileUtil.copyFolderFromAssets(mContext.getApplicationContext(), HYBRID_PATH + "/common",file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG,"Copy files Failed,empty it and Just Return");
                FileUtil.emptyDir(file);
                sendFailMsg();
                return;
            }
		}
		try {
			// A null action throws here and ends in the outer catch, which reports a failure.
			if (h5Action.equals("update")) {
				Log.d(TAG, "Start copy files to backup path");
				// 将零号备用队列里面的文件直接拷贝到备用用户队列里面
				this.copyFilesToBackup();
				this.sendMsg(END_COPY);
				Log.d(TAG,"End copy files to backup path");
				// 将插件下载到仓库
				File destDirPath = new File(backFile.getAbsolutePath() + "/" + h5Key + ".zip");

				this.sendMsg(START_DOWNLOAD);
					// Returns false on a non-200 reply or an I/O error; in the error cases
					// "failed" is already stored.
					if ( downloadVerifyFile(h5ZipUrl, destDirPath.getAbsolutePath())) {
						this.sendMsg(END_DOWNLOAD);
						Log.d(TAG,"The destination directory -->"+ destDirPath.getAbsolutePath());
						boolean unZipRes = false;
						try {
							if (crypted) {
								Log.d(TAG, "need to decrypted");
								// The whole archive is read into memory and the zip deleted. The
								// bytes are decrypted with the embedded public key and written as
								// "<key>decrypt.zip" beside the content.
								byte[] bu = FileUtil.file2BetyArray(destDirPath
										.getAbsolutePath());
								destDirPath.delete();
								byte[] btmp = RSAUtils
										.decryptByPublicKey(
												bu,
												"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcyO45Dxmc3i8HGYqhjpqE3n3xE7ophEA+dQYiczEV4PXeXzY8AxRfIQ0z3UIG1VvV0NDYBGP0XalKs5fDX9Dj5OBQvaku2wgr1XBBc7dEOZkizu0mIqJ0Eo4V4lMg0ka9DdMYGaW4clTg6UG8GxzxX5Vwjc4tyI2pp/udueBHTQIDAQAB");
								File decryptFile = new File(backFile.getAbsolutePath()
										+ "/" + h5Key + "decrypt.zip");
								FileUtil.getFile(btmp,
										decryptFile.getAbsolutePath());
								if (decryptFile.exists()) {
									// 解压缩
									
										try {
											Log.d(TAG,"start decompress");
											ZipUtils.decompress(decryptFile, backFile.getAbsolutePath());
											Log.d(TAG,"end decompress");
											unZipRes = true;
										} catch (Exception e) {
											e.printStackTrace();
										}

									if (!unZipRes) {
										decryptFile.delete();
										sendFailMsg();
										return;
									}
									decryptFile.delete();
								}
							} else {

								// 不需要解密
								this.sendMsg(START_UNZIP);
                                // Unencrypted path: the zip is extracted directly, and a missing
                                // or unextractable zip ends the task with a failure.
                                if (!destDirPath.exists()) {
                                    Log.e(TAG, "zip file not exist");
                                    this.putDownLoadingStatus(h5Key, "failed");
                                    sendFailMsg();
                                    return;    
                                }
								   if (!ZipUtils.unZipToFolder(destDirPath.getAbsolutePath(), backFile.getAbsolutePath())) {
	                                    destDirPath.delete();
	                                    this.putDownLoadingStatus(h5Key, "failed");
	                                    sendFailMsg();
	                                    return;
	                                }
                                // Archives that wrap their content in a top-level folder named
                                // after the key are flattened. For example,
                                // backup1/news/index.html is copied to backup1/index.html, and the
                                // nested folder is then removed.
                                File file = new File(backFile.getAbsoluteFile() + "/"+ h5Key);
								if (file.exists()) {
                                    FileUtil.copyFolder(file, backFile);
                                    FileUtil.emptyDir(file);
                                    file.delete();
                                    destDirPath.delete();
								} else {
								    destDirPath.delete();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							this.revertBackupFiles();
							destDirPath.delete();
							sendFailMsg();
							return;
						}

						// The version is recorded in the map held by the HybridUpdate instance and
						// then written to disk; an exception from writeConfigXml reaches the outer
						// catch.
						this.sendMsg(END_UNZIP);
						updateRes = true;
						Map<String, String> h5ConfigInfo = HybridUpdate.getInstance(mContext, "com.jd.app.main").h5ConfigInfo;
						h5ConfigInfo.put(h5Key, h5Version);
						writeConfigXml(h5ConfigInfo);
						
					} else {
						// Download failed: the partly filled backup directory is cleared, so the
						// next attempt starts again from copyFilesToBackup.
						try {
							this.revertBackupFiles();
							Log.d(TAG,"server plugin " + h5Key + " download false file: "+ h5Key);
							sendFailMsg();
							return;
						} catch (Exception e) {
							e.printStackTrace();
							sendFailMsg();
							return;
						}
					}
			} else if (h5Action.equals("new")) {
				Log.i(TAG, "this plugin action -- > add");
				// Unlike "update", this path always decrypts, whatever the crypted flag says, and
				// writes the result as "<key>ok.zip" before extracting.
				File zipFile = new File(backFile.getAbsolutePath() + "/" + h5Key + ".zip");
				if (downloadVerifyFile(h5ZipUrl, zipFile.getAbsolutePath())) {
					Log.d(TAG,"The destination directory -->"+ zipFile.getAbsolutePath());
					// Reads the whole downloaded archive into memory for decryption.
					byte[] file = FileUtil.getBytesFromFile(zipFile);
					Log.d(TAG,"The zip file bytes length is "+ file.length);
					try {
						byte[] decryptByPublicKey = RSAUtils
								.decryptByPublicKey(
										file,
										"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDcyO45Dxmc3i8HGYqhjpqE3n3xE7ophEA+dQYiczEV4PXeXzY8AxRfIQ0z3UIG1VvV0NDYBGP0XalKs5fDX9Dj5OBQvaku2wgr1XBBc7dEOZkizu0mIqJ0Eo4V4lMg0ka9DdMYGaW4clTg6UG8GxzxX5Vwjc4tyI2pp/udueBHTQIDAQAB");
						zipFile.delete();
						zipFile = new File(backFile.getAbsolutePath() + "/"
								+ h5Key + "ok.zip");
						FileUtil.writeBytesToFile(zipFile, decryptByPublicKey);
						if (!ZipUtils.unZipToFolder(zipFile.getAbsolutePath(),
								backFile.getAbsolutePath())) {
							zipFile.delete();
							this.revertBackupFiles();
							sendFailMsg();
							return;
						}
						zipFile.delete();

					} catch (Exception e) {
						e.printStackTrace();
						this.revertBackupFiles();
						sendFailMsg();
						return;
					}
					updateRes = true;
					Map<String, String> h5ConfigInfo = HybridUpdate.getInstance(mContext, "com.jd.app.main").h5ConfigInfo;
					h5ConfigInfo.put(h5Key, h5Version);
					writeConfigXml(h5ConfigInfo);
				} else {
					// Only the downloaded zip is removed here; updateRes stays false, so the code
					// below stores "failed" and posts DOWNLOAD_FAIL.
					this.removeZipFile(backFile);
					Log.d(TAG,"server plugin " + h5Key + " download false file: "+ h5Key);
				}
			} else if (h5Action.equals("delete")) {
				Log.i(TAG, "this plugin action -- > delete");
				updateRes = true;
			}
			// The status is stored before the swap, and DOWNLOAD_OK is posted only after the new
			// current path has been committed.
			if(updateRes){
				this.putDownLoadingStatus(h5Key, "success");
				this.reverseCurBakSP(h5Key);
				Log.d(TAG, "Change dir success ,the current dir is " + this.getCurPath(h5Key));
				this.sendOKMsg();
			}else {
				this.putDownLoadingStatus(h5Key, "failed");
				this.sendFailMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.revertBackupFiles();
			this.putDownLoadingStatus(h5Key, "failed");
			this.sendFailMsg();
		}
	}

	/**
	 * 发送成功消息
	 */
	private void sendOKMsg() {
		// A fresh Message is built per call; sendMessage queues it for the Handler's thread, so
		// this method returns at once.
		Message msg = new Message();
		msg.what = DOWNLOAD_OK;
		Bundle bundle = new Bundle();
		bundle.putString("pluginname", this.h5Key);
		msg.setData(bundle);
		this.mHandler.sendMessage(msg);
	}

	/**
	 * 发送失败消息
	 */
	private void sendFailMsg() {
		// Also stores "failed", so callers that already wrote it simply write the same value
		// again.
		this.putDownLoadingStatus(h5Key, "failed");
		Message msg = new Message();
		msg.what = DOWNLOAD_FAIL;
		Bundle bundle = new Bundle();
		bundle.putString("pluginname", this.h5Key);
		msg.setData(bundle);
		this.mHandler.sendMessage(msg);
	}

	/**
	 * 发送消息
	 */
	private void sendMsg(int status) {
		Message msg = new Message();
		msg.what = status;
		Bundle bundle = new Bundle();
		bundle.putString("pluginname", this.h5Key);
		msg.setData(bundle);
		this.mHandler.sendMessage(msg);
	}

	/**
	 * revert backup files by cleaning the backup directory
	 */
	private void revertBackupFiles() {
		// Clears only the backup directory: subdirectories are emptied through FileUtil.emptyDir
		// and plain files are deleted. The current directory and the preferences stay as they
		// were.
		File file = new File(this.hybridBaseDir+"/"+ this.getBakPath(this.h5Key) + "/");
		Log.d(TAG, "Error , revert the backupfile is  is "+ file.getAbsolutePath());
		if (file.exists()) {
			String[] files = file.list();
			for (int i = 0; i < files.length; i++) {
				File sonFile = new File(file, files[i]);
				if (sonFile.isDirectory()) {
					Log.d(TAG,"revertBackupFiles(), revert clean the Directory "+ sonFile.getAbsolutePath());
					FileUtil.emptyDir(sonFile);
				} else {
					Log.d(TAG,"revertBackupFiles(), revert clean the file "+ sonFile.getAbsolutePath());
					sonFile.delete();
				}
			}
		}
	}

	/**
	 * remove zip files
	 */
	private void removeZipFile(File file) {
		// Targets the "<key>.zip" name used by downloadVerifyFile inside the given directory.
		File zipFile = new File(file.getAbsolutePath() + "/" + this.h5Key
				+ ".zip");
		if (zipFile.exists()) {
			Log.d(TAG, "Remove zip file");
			zipFile.delete();
		}
	}

	/**
	 * 将当前插件资源文件copy到备份目录下
	 */
	private void copyFilesToBackup() {
	    File file;
		// The first-time case applies when the current directory has no "<key>.html". The backup
		// is then seeded from assets at hybrid/<key>/backup0 instead of from disk.
		if (getFirstTimeFlag(this.h5Key)) {
			File file2 = new File(this.hybridBaseDir+"/"+ this.getBakPath(this.h5Key));
			FileUtil.emptyDir(file2);
			if (!file2.exists()) {
				file2.mkdirs();
			}
			try {
			    Log.d(TAG, "Start copy folder from asssets "+BUFF_DIR_ONE+" to "+file2.getAbsolutePath());
				FileUtil.copyFolderFromAssets(mContext.getApplicationContext(), HYBRID_PATH + "/" + this.h5Key + '/' + BUFF_DIR_ONE, file2.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
				FileUtil.emptyDir(file2);
				Log.e(TAG,"Copy assets files Failed,empty it and abort");
				throw new IllegalStateException(e);
			}
			Log.d(TAG,"End copy folder from assets"+HYBRID_PATH + "/" + this.h5Key + '/' + BUFF_DIR_ONE+" to "+file2.getAbsolutePath());
		} else {
		    // Otherwise the current directory is copied over an emptied backup directory, so the
		    // new archive is extracted on top of the existing plugin files.
		    file = new File(this.hybridBaseDir+"/"+ this.getCurPath(this.h5Key));
		    if (file.exists()) {
	            File file3 = new File(this.hybridBaseDir+"/"+ this.getBakPath(this.h5Key));
	            if (!file3.exists()) {
	                file3.mkdirs();
	            }
	            FileUtil.emptyDir(file3);
	            try {
	                Log.d(TAG, "Start copy folder from "+file.getAbsolutePath()+" to "+file3.getAbsolutePath());
	                FileUtil.copyFolder(file, file3);
	            } catch (Exception e) {
	                e.printStackTrace();
	                FileUtil.emptyDir(file3);
	                Log.e(TAG,"Copy files Failed,empty it and abort");
	                throw new IllegalStateException(e);
	            }
	            Log.d(TAG, "End copy folder from "+file.getAbsolutePath()+" to "+file3.getAbsolutePath());

	        }else {
	            Log.d(TAG, "Unexepected error happens");
	            // With an entry page present, a missing current folder cannot be recovered from
	            // here, so the update is aborted through the outer catch.
	            throw new IllegalStateException("Current plugin folder missing");
	        }
		}
	}

	/**
	 * reverse the preference default shared preference value
	 */
	private void reverseCurBakSP(String h5Key) {
		// Both paths are read before anything is written, so the swap uses the old values. For
		// example, cur "news/backup0" and bak "news/backup1" become cur "news/backup1" and bak
		// "news/backup0". commit writes synchronously.
		SharedPreferences.Editor edit = getSharedPreferences(h5Key).edit();
		String curPath = this.getCurPath(h5Key);
		String bakPath = this.getBakPath(h5Key);
		edit.putString(CUR_PATH_KEY, bakPath);
		edit.putString(BAK_PATH_KEY, curPath);
		Log.d(TAG, "Now the current dir is " + bakPath + " the backup dir is "+curPath );
		edit.commit();
	}

	/**
	 * 重新生成h5config.xml
	 * 
	 * @param h5ConfigInfo
	 *            h5配置信息
	 */
	private synchronized void writeConfigXml(Map<String, String> h5ConfigInfo)
			throws Exception {
		// Overwrites h5config.xml completely with one module element per map entry. An entry
		// "news" → "3" gives moduleCode="news" and versionCode="3". Entries appear in map
		// iteration order.
		File file = new File(this.hybridBaseDir + "/common/h5config.xml");
		// A missing file is only logged, and the method returns normally without creating it.
		if (!file.exists()) {
			Log.e(TAG, "The h5config file " + file.getAbsolutePath()
					+ " doese not exist");
		} else {
			OutputStream os = new FileOutputStream(file);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(os, "UTF-8");
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "modules");
			serializer.attribute(null, "versionName", "1.0");
			for (Map.Entry<String, String> entry : h5ConfigInfo.entrySet()) {
				serializer.startTag(null, "module");
				serializer.attribute(null, "moduleCode", entry.getKey());
				serializer.attribute(null, "versionCode", entry.getValue());
				serializer.endTag(null, "module");
			}
			serializer.endTag(null, "modules");
			serializer.endDocument();
			os.flush();
			os.close();
		}
	}

	/**
	 * getCurPath
	 * 
	 * @param h5Key
	 *            .
	 * @return
	 */
	private String getCurPath(String h5Key) {
		// An empty or missing preference falls back to "<key>/backup0".
		String path = getSharedPreferences(h5Key).getString(CUR_PATH_KEY, "");
		if (TextUtils.isEmpty(path)) {
			path = h5Key + "/" + BUFF_DIR_ONE;
		}
		return path;
	}

	/**
	 * getBakPath
	 * 
	 * @param h5Key
	 *            .
	 * @return
	 */
	private String getBakPath(String h5Key) {
		// An empty or missing preference falls back to "<key>/backup1".
		String path = getSharedPreferences(h5Key).getString(BAK_PATH_KEY, "");
		if (TextUtils.isEmpty(path)) {
			path = h5Key + "/" + BUFF_DIR_TWO;
		}
		return path;
	}

	/**
	 * 根据传入的H5插件名来获取SharedPreferences
	 * 
	 * @param h5Key
	 *            插件名
	 * @return SharedPreferences
	 */
	private SharedPreferences getSharedPreferences(String h5Key) {
		// The URL-encoded key is used as the preferences file name, so each plugin has its own
		// path and status values.
		return mContext.getSharedPreferences(URLEncoder.encode(h5Key),
				Context.MODE_PRIVATE);
	}

	/**
	 * 是否第一次的标志
	 * 
	 */
	private boolean getFirstTimeFlag() {
		// Returns true when either the "common" directory or its h5config.xml is missing.
		File commonFile = new File(this.hybridBaseDir+"/common");
		File configFile = new File(this.hybridBaseDir+"/common/h5config.xml");
		boolean flag = false;
		if (commonFile.exists() && configFile.exists()) {
			// exists
			flag = false;
			Log.d(TAG,
					"Common directory exists, the directory name is "
							+ commonFile.getAbsolutePath());
		} else {
			// first time
			flag = true;
			Log.d(TAG, "Common directory not exists, the directory name is "
					+ commonFile.getAbsolutePath());
		}
		return flag;
	}

	/**
	 * 是否第一次的标志
	 * 
	 */
	private boolean getFirstTimeFlag(String h5Key) {
		// Probes for the plugin's entry page in the current directory, such as
		// hybrid/news/backup0/news.html.
		File file = new File(this.hybridBaseDir+ "/" + this.getCurPath(h5Key) + "/" + h5Key + ".html");
		boolean flag = false;
		if (file.exists()) {
			// exists
			flag = false;
			Log.d(TAG,
					"current directory exists, the directry name is "
							+ file.getAbsolutePath());
		} else {
			// first time
			flag = true;
			Log.d(TAG,
					"current directory not exists, the directry name is "
							+ file.getAbsolutePath());
		}
		return flag;
	}

	/**
	 * 下载文件
	 * 
	 * @param fileUrl
	 *            URL
	 * @param destDirPath
	 *            本地路径
	 * @return 是否下载成功
	 */
	public boolean downloadVerifyFile(String fileUrl, String destDirPath) {

		// The parent directories are created first, so the FileOutputStream below can create the
		// file.
		try {
			// 创建备用文件
			FileUtil.mkParentDirs(destDirPath);

			// 开始下载
			URL url = new URL(fileUrl);
			HttpURLConnection client = (HttpURLConnection) url
					.openConnection();
			client.setDoInput(true);
			client.setConnectTimeout(timeout);
			client.setReadTimeout(timeout);
			client.connect();
			// Only HTTP 200 is accepted. Any other code disconnects and returns false without
			// storing a status, leaving the caller to report the failure.
			if (client != null && client.getResponseCode() == 200) {
				updateTotalSize = client.getContentLength();
				Log.d(TAG,
						"The download file totol size is " + updateTotalSize);
				InputStream is = null;
				OutputStream os = null;
				try {
					is = client.getInputStream();
					byte[] buffer = new byte[1024];
					// Deleting an old file. Such as download the hybrid.zip file
					// online before, so should not use the old zip to keep
					// consistence.
					File modifiedBak = new File(destDirPath);
					modifiedBak.delete();
					os = new FileOutputStream(modifiedBak);

					int l = 0;
					while ((l = is.read(buffer)) != -1) {
						os.write(buffer, 0, l);
						totalSize += l;
						// Used only for logging. The first chunk always logs, and downloadCount
						// becomes 10. With 10000 bytes expected, reaching 2100 bytes gives 21%,
						// and 21 - 10 > 10 logs again, raising downloadCount to 20.
						if (downloadCount == 0
								|| totalSize * 100 / updateTotalSize - 10 > downloadCount) {
							downloadCount += 10;
							String downLoadingRate = totalSize * 100
									/ updateTotalSize + "%";
							Log.d(TAG, "update downloading rate "
									+ downLoadingRate);
						}
					}
					// Closing inside the try lets write errors surface as IOException; the finally
					// block covers early exits, and a second close of a stream is harmless.
					is.close();
					os.close();
				} finally {
					closeQuietly(is);
					closeQuietly(os);
					client.disconnect();
				}
				return true;
			}
			Log.d(TAG, "cannot be no 200");
			client.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			putDownLoadingStatus(this.h5Key, "failed");
			Log.e(TAG, "Downloading error1");
			return false;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			putDownLoadingStatus(this.h5Key, "failed");
			this.sendMsg(HTTP_TIMEOUT_ERROR);
			return false;
		} catch (IOException e) {	
			e.printStackTrace(); 
			putDownLoadingStatus(this.h5Key, "failed");
			Log.e(TAG,"Downloading error2");
			return false;
		}
		return false;
	}

	/**
	 * 更新status_flag,更新[h5Key]+D_FLAG，分别是下载中，下载失败，下载成功
	 * 
	 * @param h5Key
	 * @param flag
	 */
	private void putDownLoadingStatus(String h5Key, String flag) {
		// commit writes synchronously, so the status is on disk before the message that follows it
		// is posted.
		SharedPreferences.Editor edit = getSharedPreferences(h5Key).edit();
		edit.putString(D_FLAG, flag);
		edit.commit();
	}

	/**
	 * Close errors are ignored, so cleanup in a finally block cannot hide the original exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
