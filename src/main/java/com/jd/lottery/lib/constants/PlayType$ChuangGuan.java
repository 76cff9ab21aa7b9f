package com.jd.lottery.lib.constants;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 串关
 */

public class PlayType$ChuangGuan {
	private static PlayType$ChuangGuan Instance;

	/**
	 * 全部串法，第一个是串法描述，第二个是串法编号
	 */
	private static final String[][] ALLDATES = { { "单关", "01" }, { "2串1", "02" },
			{ "3串1", "03" }, { "3串3", "04" }, { "3串4", "05" }, { "4串1", "06" },
			{ "4串4", "07" }, { "4串5", "08" }, { "4串6", "09" }, { "4串11", "10" },
			{ "5串1", "11" }, { "5串5", "12" }, { "5串6", "13" }, { "5串10", "14" },
			{ "5串16", "15" }, { "5串20", "16" }, { "5串26", "17" }, { "6串1", "18" },
			{ "6串6", "19" }, { "6串7", "20" }, { "6串15", "21" }, { "6串20", "22" },
			{ "6串22", "23" }, { "6串35", "24" }, { "6串42", "25" }, { "6串50", "26" },
			{ "6串57", "27" }, { "7串1", "28" }, { "7串7", "29" }, { "7串8", "30" },
			{ "7串21", "31" }, { "7串35", "32" }, { "7串120", "33" }, { "8串1", "34" },
			{ "8串8", "35" }, { "8串9", "36" }, { "8串28", "37" }, { "8串56", "38" },
			{ "8串70", "39" }, { "8串247", "40" } };

	// simple - code
	private SparseArray mMapSimpleToCode;

	// code - String
	private Map mMapCodeToString;

	/**
	 * 获取单例模式的实例
	 * 
	 * @return ChuangGuan instance
	 */
	public static PlayType$ChuangGuan getInstance() {
		if (Instance == null) {
			Instance = new PlayType$ChuangGuan();
		}
		return Instance;
	}

	private PlayType$ChuangGuan() {
		mMapCodeToString = new HashMap();
		mMapSimpleToCode = new SparseArray();
		// Every row goes into the code-to-description map. Only rows of the form "N串1" also go
		// into the N-to-code map.
		for (String[] allDate : ALLDATES) {
			String chuang = allDate[0];
			String code = allDate[1];

			mMapCodeToString.put(code, chuang);

			// mapping simple to code
			int idx = chuang.indexOf('串');
			// "单关" has no '串', so it is skipped here. Without this check, parsing would fail on
			// that row.
			if (idx == -1) {
				continue;
			}

			String num1 = chuang.substring(0, idx);
			String num2 = chuang.substring(idx + 1, chuang.length());

			// The text on each side of '串' must be a plain integer, or Integer.valueOf throws. For
			// example, "4串11" gives numChuan 4 and numGuan 11.
			int numChuan = Integer.valueOf(num1);
			int numGuan = Integer.valueOf(num2);

			// Only N串1 is keyed by N. For example, "3串1" maps 3 to "03", while "3串3" and "3串4" are
			// not keyed.
			if (numGuan == 1) {
				mMapSimpleToCode.put(numChuan, code);
			}
		}
	}

	/**
	 * 根据串法编号获得串法描述
	 * 
	 * @param code
	 * @return
	 */
	public String getChuanStringFromCode(String code) {
		// An unknown or null code gives "" instead of null.
		if (!mMapCodeToString.containsKey(code)) {
			return "";
		}
		return (String) mMapCodeToString.get(code);
	}

	/**
	 * 根据中几串一的几,获得对应的串法编号,如中3串一 获得:03
	 * 
	 * @param simple
	 * @return
	 */
	public String getChuanCodeFromSimple(int simple) {
		// A count with no N串1 row, such as 9, gives "".
		return (String) mMapSimpleToCode.get(simple, "");
	}

}
