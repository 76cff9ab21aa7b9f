package com.weltetia.app.mall.plug.framework.download2;

/**
 * The extras' keys that DownloadService reads from its Intent.
 */
public interface ITransKey {
	/** A download's id; -1 or less when the download is handed on under KEY1 */
	String KEY = "key";
	/** The MallDataIntent key under which the DownloadedAble is kept */
	String KEY1 = "key1";
	/** Whether a file already on the SD card may be taken in place of a download */
	String KEY2 = "key2";
}
