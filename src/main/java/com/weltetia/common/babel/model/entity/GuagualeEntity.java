/*
 * Holds a scratch prize activity's jumps, images, colours, rule text, prize lists and counts as
 * read from JSON. It also keeps a local chance count that JSON does not touch.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.anotation.JSONField;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class GuagualeEntity {
    public JumpEntity jump;// 跳转
    public String srv;// srv
    public String wheelPicUrl;// 刮奖图案
    public String showRule;// 规则描述
    public JumpEntity jumpGd;//给定埋点
    public String showNum;// 展示次数
    public String awardPicUrl;// 奖品图片
    public String showUserList;// 获奖信息 1-滚动
    public String awardNum;// 奖品个数
    public String indicatorPicUrl;// 指示图片
    public String tcPicUrl;// 蒙版图片
    public String prizeNameColor;// 奖品名字(左下角)itemStyle.fontColor
    public String lotteryNumColor; // 机会次数剩余(右上角)的字体颜色 itemStyle.introColor
    public String lotteryNumPicUrl;// 机会次数(右上角)的背景图 itemStyle.infoBg
    public String lotteryNumTextColor;// 机会次数剩余后面的数值颜色 itemStyle.scoreColor
    public int ratio;// 透明比例
    public String noChanceTips;// 无刮奖机会的提示文案
    public List<WinEntity> prizeList;// 获奖列表
    public List<WinEntity> latestWinList;// 最近获奖人的列表
    /**
     * Excluded from JSON parsing and output, so p_chances is -1 after parsing whatever the payload
     * holds.
     */
    @JSONField(deserialize = false, serialize = false)
    public int p_chances = -1;

    /**
     * Reads srv from jump, not from the srv field, and gives "" when jump is null.
     */
    public String getSrv() {
        return jump == null ? "" : jump.srv;
    }

    /**
     * One winner or prize entry, the element type of both prizeList and latestWinList.
     */
    public static class WinEntity {
        public String name;
        public String prizeImg;
        public int prizeType;
        public String prizeId;
        public String prizeName;
    }
}
