package com.weltetia.app.mall.plug.framework;

/**
 * How a plug-in's download and install go. onDownload: state 0 downloading, 1 downloaded;
 * onInsall and onEnd: 2 download failed, 3 installing, 4 installed, 5 install failed.
 */
public interface OnInstallStateListener {

    void onDownload(long totalSize, long currentSize, int state);

    void onInsall(int state);

    void onEnd(int state);
}
