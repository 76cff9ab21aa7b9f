package com.jd.lottery.lib.constants;

import com.jd.lottery.lib.R$string;

public enum PlayType$NewShiShiCaiPlayType {
    /**
     * Codes jump from 5 to 10, so they cannot be used as array indexes. Each entry holds string
     * resource ids for its play rule and its win rule.
     */
    NEWSSC_ZHIXUAN_1(1, "一星直选", R$string.newshishi_playrule_yixingzhixuan, R$string.newshishi_win_yixingzhixuan),
    NEWSSC_ZHIXUAN_2(2, "二星直选", R$string.newshishi_playrule_erxingzhixuan, R$string.newshishi_win_erxingzhixuan),
    NEWSSC_ZHIXUAN_3(3, "三星直选", R$string.newshishi_playrule_sanxingzhixuan, R$string.newshishi_win_sanxingzhixuan),
    NEWSSC_ZHIXUAN_4(4, "四星直选", R$string.newshishi_playrule_sixingzhixuan, R$string.newshishi_win_sixingzhixuan),
    NEWSSC_ZHIXUAN_5(5, "五星直选", R$string.newshishi_playrule_wuxingzhixuan, R$string.newshishi_win_wuxingzhixuan),
    NEWSSC_ZUXUAN_2(10, "二星组选", R$string.newshishi_playrule_erxingzuxuan, R$string.newshishi_win_erxingzuxuan),
    NEWSSC_DAXIAODANSHUANG(11, "大小单双", R$string.newshishi_playrule_daxiaodanshuang, R$string.newshishi_win_daxiaodanshuang),
    NEWSSC_TONGXUAN_5(12, "五星通选", R$string.newshishi_playrule_wuxingtongxuan, R$string.newshishi_win_wuxingtongxuan),
    NEWSSC_RENXUAN_1(13, "任选1", R$string.newshishi_playrule_renxuanyi, R$string.newshishi_win_renxuanyi),
    NEWSSC_RENXUAN_2(14, "任选2", R$string.newshishi_playrule_renxuaner, R$string.newshishi_win_renxuaner),
    NEWSSC_ZUXUAN_33(15, "三星组三", R$string.newshishi_playrule_sanxingzusan, R$string.newshishi_win_sanxingzusan),
    NEWSSC_ZUXUAN_36(16, "三星组六", R$string.newshishi_playrule_sanxingzuliu, R$string.newshishi_win_sanxingzuliu);

    private int mCode;
    private String mShowName;
    private int mPlayRuleStrId;
    private int mWinRuleStrId;

    PlayType$NewShiShiCaiPlayType(int mCode, String mShowName, int mPlayRuleStrId, int mWinRuleStrId) {
        this.mCode = mCode;
        this.mShowName = mShowName;
        this.mPlayRuleStrId = mPlayRuleStrId;
        this.mWinRuleStrId = mWinRuleStrId;
    }

    /**
     * Returns the code, not the constant name. For example, NEWSSC_TONGXUAN_5 prints as "12".
     */
    @Override
    public final String toString() {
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
     * Linear scan over all values. A code with no entry, such as 6 to 9 or 17 and above, gives
     * null.
     */
    public static PlayType$NewShiShiCaiPlayType genByCode(int code) {
        for (PlayType$NewShiShiCaiPlayType sts : PlayType$NewShiShiCaiPlayType.values()) {
            if (sts.getCode() == code) {
                return sts;
            }
        }
        return null;
    }

    /**
     * Needs an exact match on the display name, such as "任选2". Any other text, including null,
     * gives null.
     */
    public static PlayType$NewShiShiCaiPlayType genByName(String name) {

        for (PlayType$NewShiShiCaiPlayType sts : PlayType$NewShiShiCaiPlayType.values()) {
            if (sts.getName().equals(name)) {
                return sts;
            }
        }
        return null;
    }
}
