/*
 * Keeps a process-wide stack of screen names. Each name has its own key-value store, chained to
 * the store of the screen below it. push adds a name, or, if the name is already on the stack,
 * cuts the stack back to it; pop drops the top. get looks a key up from the top store downward.
 * put overwrites the nearest store that already holds the key, and otherwise writes to the top
 * store.
 */
package com.jd.lottery.lib.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityPathUtil {
	private List mPath = new ArrayList();
	private Map mData = new HashMap();

	private static ActivityPathUtil instance;

	public static ActivityPathUtil getInstance() {
		if (instance == null) {
			instance = new ActivityPathUtil();
		}
		return instance;
	}

	public void push(String name) {
		// 先查找是否有这个数据
		int index = mPath.indexOf(new Path(name));
		if (index >= 0) {
			// 删除后面的数据
			for (int i = mPath.size() - 1; i > index; i--) {
				mData.remove(((Path) mPath.get(i)).hash);
				mPath.remove(i);
			}
		} else {

			Item last = null;
			if (mPath.size() > 0) {
				int lastHash = ((Path) mPath.get(mPath.size() - 1)).hash;
				last = (Item) mData.get(lastHash);
			}

			mPath.add(new Path(name));
			// 添加新的数据
			Item item = new Item(last);
			mData.put(name.hashCode(), item);
		}
	}

	public void pop() {
		if (mPath.size() > 0) {
			Path path = (Path) mPath.remove(mPath.size() - 1);
			mData.remove(path.hash);
		}
	}

	public void put(int key, Object value) {
		if (mPath.size() > 0) {
			int lastHash = ((Path) mPath.get(mPath.size() - 1)).hash;
			Item last = (Item) mData.get(lastHash);
			while (last != null) {
				if (last.data.containsKey(key)) {
					last.data.put(key, value);
					return;
				} else {
					// If no store up the chain has the key, the loop ends with last as null, so
					// the top store is fetched again below.
					last = last.item;
				}
			}
			// 都没查找到的情况下修改最后一个
			last = (Item) mData.get(lastHash);
			last.data.put(key, value);
		}
	}

	public Object get(int key) {
		if (mPath.size() > 0) {
			int lastHash = ((Path) mPath.get(mPath.size() - 1)).hash;
			Item last = (Item) mData.get(lastHash);
			while (last != null) {
				if (last.data.containsKey(key)) {
					return last.data.get(key);
				} else {
					last = last.item;
				}
			}
		}
		return null;
	}

	public static class Item {
		public Item item;
		public Map data = new HashMap();

		public Item(Item item) {
			this.item = item;
		}
	}

	public static class Path {
		public String name;
		public int hash;

		public Path(String name) {
			this.name = name;
			hash = name.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			Path path = null;
			if (o == null) {
				return false;
			} else {
				path = (Path) o;
			}
			return name.equals(path.name);
		}
	}
}
