/*
 * Plain pairs read by PhizSet: file is joined to the set's directory, and name becomes the Phiz
 * key.
 */
package com.weltetia.app.mall.chat.phiz;

/**
 * 表情集的条目：图片文件名与表情名
 */
public class PhizManage {

	public static class Holder {
		final String file;
		final String name;

		public Holder(String file, String name) {
			this.file = file;
			this.name = name;
		}
	}
}
