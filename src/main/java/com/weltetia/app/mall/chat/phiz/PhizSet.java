/*
 * Builds one Phiz per holder, with dir + file as its asset path, keyed by the holder's name.
 * getPhizByKey finds an emoticon by name, and loadBitmap decodes the whole set at one size ahead
 * of time.
 */
package com.weltetia.app.mall.chat.phiz;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组表情：assets 目录 dir 下的图片，represent 为代表这一组（标签上显示）的表情名；size 为显示的边长，用时再按尺寸解码
 */
public class PhizSet {
	private final String represent;
	private final List list = new ArrayList();

	public PhizSet(String dir, String represent, List holders, int size) {
		this.represent = represent;
		for (Object o : holders) {
			PhizManage.Holder holder = (PhizManage.Holder) o;
			// The two strings are joined directly, so dir must end with a path separator.
			list.add(new Phiz(holder.name, dir + holder.file));
		}
	}

	public String getRepresent() {
		return represent;
	}

	public List getList() {
		return list;
	}

	/** 名为 key 的表情，没有时为 null */
	public Phiz getPhizByKey(String key) {
		// A linear search; with duplicate keys, the first match wins.
		for (Object o : list) {
			if (((Phiz) o).getKey().equals(key)) {
				return (Phiz) o;
			}
		}
		return null;
	}

	/** 按 size 像素先解码这一组的全部图片 */
	public void loadBitmap(Context context, int size) {
		// Each Phiz caches a single size, so a later request at another size decodes again.
		for (Object o : list) {
			((Phiz) o).getBitmap(context, size);
		}
	}
}
