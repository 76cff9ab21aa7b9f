/*
 * Holds one process-wide Idepend that the host sets and other code fetches. getDepend returns null
 * until setDepend has been called.
 */
package com.weltetia.jdsdk.depend;

/**
 * jdsdk 依赖宿主应用提供的能力（设备 id、版本、签名）：由 Application 启动时 setDepend 注入。
 */
public class DependUtil {
	private static DependUtil instance;
	private Idepend depend;

	public static synchronized DependUtil getInstance() {
		if (instance == null) {
			instance = new DependUtil();
		}
		return instance;
	}

	public void setDepend(Idepend depend) {
		this.depend = depend;
	}

	public Idepend getDepend() {
		return depend;
	}
}
