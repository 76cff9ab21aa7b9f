/*
 * Decides where each class the activity asks for is loaded from. Names starting with
 * "com.jd.plug." are cut to their first four dot segments to get a plug id. That id is looked up
 * through PlugManager, and the class is loaded by a PlugClassLoader built from the plug's install
 * path, id and version. Any other name, unknown plug or exception leaves the result null, and
 * loadClass then asks the parent loader.
 */
package com.weltetia.app.mall.plug.framework.test;

import android.annotation.SuppressLint;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.dynamicloader.PlugClassLoader;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;

import java.io.File;

@SuppressLint("NewApi")
class FragmentPlugLoader extends ClassLoader{
	final PlugsBaseActivity activity;
	
	public FragmentPlugLoader(PlugsBaseActivity activity, ClassLoader parent) {
		super(parent);
		this.activity = activity;
	}
	
	private Class loadFragmentPlugClass(String clsName) {
		Class cls = null;
		try {
			// Only this prefix reaches the plug lookup; every other name returns null here.
			if (clsName.startsWith("com.jd.plug.")) {
				String plugId = getPkgName(clsName);
				PlugItem item = PlugManager.getInstance().getPlugItem(activity, plugId);
				if (item != null) {
					PlugClassLoader pcl = PlugClassLoader.getClassLoader(new File(item.installPath), item.plugId, item.version);
					cls = pcl.loadClass(clsName);
				}
			}
		} catch (Exception e) {
			// Any failure leaves cls null, so loadClass still tries the parent.
			e.printStackTrace();
		}
		return cls;
	}
	
	public String getPkgName(String cls){
		String[] names = cls.split("\\.");
		// Names with fewer than four segments, such as "a.b.c", give an empty id.
		if (names.length < 4) {
			return "";
		}
		// keeps the first four segments, e.g. com.jd.plug.cart.Xxx -> com.jd.plug.cart
		String newClas = names[0] + "." + names[1] + "." + names[2] + "." + names[3];
		return newClas;
	}
	
	@Override
	public Class loadClass(String className) throws ClassNotFoundException {
		Class cls = loadFragmentPlugClass(className);
		if (cls == null) {
			cls = super.loadClass(className);
		}
		
		return cls;
	}
}
