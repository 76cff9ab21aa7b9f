/*
 * Keeps one lazily created, shared instance that reads database table names from an XML resource,
 * by default R.xml.db_tables. setTablesResId may change the resource, and each later getTableNames
 * call parses it afresh.
 */
package com.weltetia.jdsdk.db;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.weltetia.common.R;
import com.weltetia.jdsdk.JdSdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 数据库表名列表。
 * <br> 列表通过xml定义。
 */
public class DbTableNames {
	private static DbTableNames instance;
	private int tablesResId;
	private DbTableNames() {

	}
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized DbTableNames getInstance() {
		if (instance == null) {
			instance = new DbTableNames();
			instance.setTablesResId(R.xml.db_tables);
		}
		return instance;
	}

	public void setTablesResId(int tablesResId) {
		this.tablesResId = tablesResId;
	}

	public List<String> getTableNames() {
		List<String> names = new ArrayList<String>();
		Resources res = JdSdk.getInstance().getApplication().getResources();
		// Resources come from the JdSdk application, so it must already be set.
		XmlResourceParser xpp = res.getXml(tablesResId);
		int eventType;
		try {
			eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = xpp.getName();
					if ("table".equals(tag)) {
						// Takes the first attribute of each table tag, whatever its name. Parse
						// errors are only printed, so the names gathered before the error are
						// still returned.
						names.add(xpp.getAttributeValue(0));
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			xpp.close();
		}
		return names;
	}
}
