/*
 * Services a host screen gives the hybrid layer: setting the title, showing or hiding loading and
 * image progress, toggling a failure view, exposing its WebView, and starting activities for a
 * given plugin.
 */
package com.weltetia.common.hybrid.api;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

public interface HybridActivityInterface {
	public void setHybridTitle(String title);
	
	public void addLoadingProgress();
	
	public void removeLoadingProgress();
	
	public void showImagePregress();
	
	public void hideImageProgress();
	
	public void setImageProgress(int progress);
	
	public WebView getWebView();
	
	public void startActivityForResult(Plugin plugin,Intent intent,int requestCode);
	
	public void setFailViewVisibilty(boolean visible);
}
