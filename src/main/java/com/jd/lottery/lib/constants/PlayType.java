/*
 * Play-type integer codes shared across games, a lazily built singleton table for parlay (串关)
 * codes, and two enums for 时时彩 options. ChuangGuan parses its fixed label/code table once, on the
 * first getInstance call, into one map from code to label and one from N (for N串1) to code. The
 * two enums each pair a numeric code with a display name and look up constants by either one,
 * returning null when nothing matches.
 */
package com.jd.lottery.lib.constants;
import android.util.SparseArray;
import java.util.HashMap;
import java.util.Map;
import com.jd.lottery.lib.R;

public class PlayType {

    public static final int ZHIXUAN = 0;

    public static final int DANTUO = 2;

    /**
     * ZHIXUAN, DANSHI and STANDARD all equal 0, and ZU6 below equals ZU6_DANSHI, so these values
     * cannot be told apart or used as separate cases in one switch.
     */
    public static final int DANSHI = 0;//单式
    public static final int FUSHI = 1;//复式

    public static final int ZU3_DANSHI = 10;
    public static final int ZU3_FUSHI = 11;


    public static final int ZU6_DANSHI = 20;
    public static final int ZU6_FUSHI = 21;
    public static final int STANDARD = 0;
    public static final int ZU6 = ZU6_DANSHI;

    /**
     * Both sentinels are negative, below every play code defined here.
     */
    public static final int PlayType_ERROR = -2;
    public static final int NONE = -1;

    /**
     * 串关
     */

    public static class ChuangGuan {
    	/**
    	 * Built on the first getInstance call and shared by every later caller.
    	 */
    	private static ChuangGuan Instance;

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
    	public static ChuangGuan getInstance() {
    		if (Instance == null) {
    			Instance = new ChuangGuan();
    		}
    		return Instance;
    	}

    	private ChuangGuan() {
    		mMapCodeToString = new HashMap();
    		mMapSimpleToCode = new SparseArray();
    		// Every row goes into the code-to-label map; only rows that pass the checks below also
    		// go into the simple-to-code map.
    		for (String[] allDate : ALLDATES) {
    			String chuang = allDate[0];
    			String code = allDate[1];

    			mMapCodeToString.put(code, chuang);

    			// mapping simple to code
    			int idx = chuang.indexOf('串');
    			// "单关" has no '串', so code "01" gets a label but no simple entry, and
    			// getChuanCodeFromSimple(1) returns "".
    			if (idx == -1) {
    				continue;
    			}

    			// For "4串11" this gives num1 "4" and num2 "11", parsed to 4 and 11.
    			String num1 = chuang.substring(0, idx);
    			String num2 = chuang.substring(idx + 1, chuang.length());

    			int numChuan = Integer.valueOf(num1);
    			int numGuan = Integer.valueOf(num2);

    			// Only N串1 rows are kept: 2→"02", 3→"03", 4→"06", 5→"11", 6→"18", 7→"28", 8→"34".
    			// Since N is unique among these rows, no entry overwrites another.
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
    		// An unknown code gives "" rather than null, so callers can show the result directly.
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
    		// SparseArray.get with a default returns "" for any N missing from the table, e.g. 1
    		// or 9.
    		return (String) mMapSimpleToCode.get(simple, "");
    	}

    }

    /**
     * Four choices with codes 0 to 3: big, small, odd and even.
     */
    public static enum DaXiaoDanShuang {

        Da(0, "大"),

        Xiao(1, "小"),

        Dan(2, "单"),

        Shuang(3, "双");


        private int code;
        private String name;

        DaXiaoDanShuang(int code, String name) {
            this.code = code;
            this.name = name;
        }

        public final int getCode() {
            return code;
        }

        public final String getName() {
            return name;
        }

        /**
         * Returns null for any code outside 0 to 3.
         */
        public static DaXiaoDanShuang genByCode(int code) {
            for (DaXiaoDanShuang sts : DaXiaoDanShuang.values()) {
                if (sts.getCode() == code) {
                    return sts;
                }
            }
            return null;
        }

        public static DaXiaoDanShuang genByName(String name) {

            for (DaXiaoDanShuang sts : DaXiaoDanShuang.values()) {
                // Exact, case-sensitive string match on the Chinese label; a null name matches
                // nothing and yields null.
                if (sts.getName().equals(name)) {
                    return sts;
                }
            }
            return null;
        }
    }

    /**
     * Codes are not contiguous: 1 to 5 are the star-count 直选 plays, then 10 to 16 cover the
     * others, so codes 6 to 9 map to nothing.
     */
    public static enum NewShiShiCaiPlayType {
        /**
         * Each constant also holds two string resource ids, one for the play-rule text and one for
         * the winning-rule text.
         */
        NEWSSC_ZHIXUAN_1(1, "一星直选", R.string.newshishi_playrule_yixingzhixuan, R.string.newshishi_win_yixingzhixuan),
        NEWSSC_ZHIXUAN_2(2, "二星直选", R.string.newshishi_playrule_erxingzhixuan, R.string.newshishi_win_erxingzhixuan),
        NEWSSC_ZHIXUAN_3(3, "三星直选", R.string.newshishi_playrule_sanxingzhixuan, R.string.newshishi_win_sanxingzhixuan),
        NEWSSC_ZHIXUAN_4(4, "四星直选", R.string.newshishi_playrule_sixingzhixuan, R.string.newshishi_win_sixingzhixuan),
        NEWSSC_ZHIXUAN_5(5, "五星直选", R.string.newshishi_playrule_wuxingzhixuan, R.string.newshishi_win_wuxingzhixuan),
        NEWSSC_ZUXUAN_2(10, "二星组选", R.string.newshishi_playrule_erxingzuxuan, R.string.newshishi_win_erxingzuxuan),
        NEWSSC_DAXIAODANSHUANG(11, "大小单双", R.string.newshishi_playrule_daxiaodanshuang, R.string.newshishi_win_daxiaodanshuang),
        NEWSSC_TONGXUAN_5(12, "五星通选", R.string.newshishi_playrule_wuxingtongxuan, R.string.newshishi_win_wuxingtongxuan),
        NEWSSC_RENXUAN_1(13, "任选1", R.string.newshishi_playrule_renxuanyi, R.string.newshishi_win_renxuanyi),
        NEWSSC_RENXUAN_2(14, "任选2", R.string.newshishi_playrule_renxuaner, R.string.newshishi_win_renxuaner),
        NEWSSC_ZUXUAN_33(15, "三星组三", R.string.newshishi_playrule_sanxingzusan, R.string.newshishi_win_sanxingzusan),
        NEWSSC_ZUXUAN_36(16, "三星组六", R.string.newshishi_playrule_sanxingzuliu, R.string.newshishi_win_sanxingzuliu);

        private int mCode;
        private String mShowName;
        private int mPlayRuleStrId;
        private int mWinRuleStrId;

        NewShiShiCaiPlayType(int mCode, String mShowName, int mPlayRuleStrId, int mWinRuleStrId) {
            this.mCode = mCode;
            this.mShowName = mShowName;
            this.mPlayRuleStrId = mPlayRuleStrId;
            this.mWinRuleStrId = mWinRuleStrId;
        }

        @Override
        public final String toString() {
            // Returns the code as text, e.g. "12" for NEWSSC_TONGXUAN_5, not the enum name.
            return String.valueOf(getCode());
        }

        public final int getCode() {
            return mCode;
        }

        public final String getName() {
            return mShowName;
        }

        public final int getPlayRuleStrId(){
            return mPlayRuleStrId;
        }

        public final int getWinRuleStrId(){
            return mWinRuleStrId;
        }

        /**
         * Linear scan; returns null for codes not listed, such as 0 or 6 to 9.
         */
        public static NewShiShiCaiPlayType genByCode(int code) {
            for (NewShiShiCaiPlayType sts : NewShiShiCaiPlayType.values()) {
                if (sts.getCode() == code) {
                    return sts;
                }
            }
            return null;
        }

        /**
         * Matches the exact show name, e.g. "任选2" gives NEWSSC_RENXUAN_2; anything else, including
         * null, gives null.
         */
        public static NewShiShiCaiPlayType genByName(String name) {

            for (NewShiShiCaiPlayType sts : NewShiShiCaiPlayType.values()) {
                if (sts.getName().equals(name)) {
                    return sts;
                }
            }
            return null;
        }
    }
}
