/*
 * Keeps image views and their URLs in a list indexed by position. Adding at a position equal to
 * the size appends, adding below it replaces, and adding above it is ignored, so positions must be
 * filled in order. Removing leaves a null slot, which getImageView reports as null.
 */
package com.weltetia.app.mall.home.floor.config;

import android.util.Pair;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageViewCache {

	protected ArrayList<Pair<SimpleDraweeView, String>> imageViews = new ArrayList<Pair<SimpleDraweeView, String>>();

	public void addImageViewToCache(SimpleDraweeView imv,String url,int pos){
		// With two entries, pos 2 appends, pos 1 replaces the second entry and pos 3 is dropped.
		if(this.imageViews.size() >= pos){
			Pair<SimpleDraweeView, String> p = new Pair<SimpleDraweeView, String>(imv, url);
			if(this.imageViews.size() == pos) {
				imageViews.add(p);
			}else {
				imageViews.set(pos,p);
			}
		}
	}
	public void clearImageViewCache(){
		this.imageViews.clear();
	}
	public SimpleDraweeView getImageView(int pos){
		SimpleDraweeView ret = null;
			if(this.imageViews.size() > pos) {
				Pair<SimpleDraweeView, String> p =this.imageViews.get(pos);
				if(p != null) {
					ret = p.first;
				}
			}
		return ret;
	}
	public void removeImageView(int pos){
		if(this.imageViews.size() > pos){
			imageViews.set(pos,null);
		}
	}

}
