/*
 * Describes one element of a flexible layout: its type, style code, box, text, price, sold, brand
 * and compare-price styling, background and puzzle settings. The size getters multiply raw sizes
 * by p_multiple when it is positive and leave the parsed fields untouched. When picPuzzle is
 * non-empty, getPuzzleEntity builds a PuzzleEntity from the title, colour and SKU fields once and
 * keeps it in puzzleEntity. toString lists the fields, the cached puzzle included.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.model.entity.puzzle.PuzzleEntity;

import java.util.List;

public class FlexibleStyleEntity {
    public String srvId;
    /**
     * 该元素的id
     */
    public String key;
    /**
     * String 类型 IMAGE,TEXT
     */
    public String type;
    public String source;
    /**
     * 控件类型: 0: 单图样式
     * 1.图文右图下标题右左价格
     * 2.图文右图下标题上排左价格下排文字中间标签排最下搭配文案右对齐
     * 3.图文右图下标题右按钮
     * 4.文字上下竖直
     * 5：简单九宫格
     * 6：品牌单品
     * 7：品牌单品大图（发版后商品下方可以展示三个文字或者价格），当商品下方配置文字时，大促期间会与推荐组件绑定，会覆盖类型推荐组件所展示的文字
     * 8：轮播大图（发版后商品下方可以展示文字或者价格），大促期间会与推荐组件绑定，会覆盖类型推荐组件所展示的文字
     * 9：轮播大图（发版后商品下方可以展示文字或者价格），大促期间会与推荐组件绑定，会覆盖类型推荐组件所展示的文字 10：单个推荐容器样式
     * 11：文字样式（最下发版） 12:vip导购模块4个商品样式
     * 13：vip导购模块2个商品样式
     * 14: 图文混排，标签排列，可轮播图文混排标签排列
     * 15: 一盘多货
     * 16:类似京券的样式，可轮播图文混排标签排列
     * 19:分类规则
     */
    public int style;
    /**
     * IMAGE: 图片的x坐标，TEXT：0
     */
    public float x;
    /**
     * IMAGE:图片的y坐标，TEXT：0
     */
    public float y;
    /**
     * IMAGE: 图片的宽度（单位是屏幕宽度的百份比），TEXT：1
     */
    public float w;
    /**
     * IMAGE：高度，TEXT：0
     */
    public float h;
    /**
     * 字体大小，IMAGE：0
     */
    public int textSize;
    /**
     * 字体颜色，IMAGE：“”
     */
    public String textColor;
    /**
     * 这里是排列样式
     * 图文：1是单排排列 2加号在横排中间
     * 品牌：1.上 2.中 3.下
     */
    public int textLine;
    /**
     * 4.居左排列居中和居右
     */
    public int alignStyle;
    /**
     * 文本左中右对齐方式
     */
    public String textAlign;
    public int bold;
    /**
     * IMAGE
     * 总共有6种图片类型：顶部标签，顶部大图，顶部小图，底部大图如果是图文（单图都算）:样式
     * 2：标题加一行价格类型
     * 3.图加一行价格图加一行标签（分大标签，小标签小价格）
     * 4.上面一行标题下面2行价格类型
     */
    public int showStyle;
    /**
     * 底部文字横竖间距，间距分为三种：
     * 紧凑（0）、大（1）、中（2）
     */
    public int interval;
    /**
     * 背景色:字体颜色
     */
    public String backgroundColor;//背景色 即textColor
    /**
     * 添加购物车方式 (1无 2有)
     */
    public int plusStyle;
    /**
     * 产品加购tab 0：不显示 1：显示
     */
    public int plusTab;

    /**
     * check tab 控制标签显示 0：不显示 1：显示
     */
    public int samTab;
    /**
     * 赛马tab 样式 1:销量 2:上新 3:折扣 4:限量
     */
    public int samStyle;
    /**
     * 0:不滚动 1:滚动
     */
    public int isRolling;
    /**
     * 标签 当前类型样式加粗 0：不加粗 1：加粗
     */
    public int isBold;
    /**
     * 价格字体颜色
     */
    public String priceTextColor;
    /**
     * 价格字体大小
     */
    public int priceTextSize;
    /**
     * 已售颜色
     */
    public String soldColor;
    /**
     * 已售字体大小
     */
    public int soldSize;
    /**
     * 京豆每日几件
     */
    public int promotionNum;
    /**
     * 京豆颜色
     */
    public String promotionColor;
    /**
     * 品牌标签颜色   根据自定义文字颜色默认
     */
    public String brandColor;
    /**
     * 品牌字体大小  根据自定义文字大小默认
     */
    public int brandSize;
    /**
     * 上下间距
     */
    public int space;
    /**
     * 控件数量
     */
    public int count;
    //背景样式 区分是否为背景色 0:背景图片 1:背景色
    public int bgStyle;
    /**
     * 底部展示区域
     * 0标签, 1小标签小价格, 2小标签小排名, 3小标签秒杀价格, 4markBanner, 5聚合购banner, 6商品视图, 7动态banner,8咚哥banner, 9滚动banner
     */
    public int textHeight;
    /**
     * 0填充网格，1居中方图
     */
    public int bgDimension;
    /**
     * 颜色值
     */
    public String bgColor;
    /**
     * 活动背景图片
     */
    public String bgPicUrl;
    /**
     * jump
     */
    public String jumpKey;
    /**
     * expoSrv
     */
    public String expoSrv;
    /**
     * 划线价格开关0：不显示 1：显示
     */
    public String showComparePrice;
    /**
     * 划线价样式,0:五角星 1:加粗 2:斜线 3:波浪线
     */
    public String comparePriceStyle;
    /**
     * 划线价字号
     */
    public String comparePriceFont;
    /**
     * 划线价颜色
     */
    public String comparePriceColor;
    public String showLine;
    /**
     * 商品区域背景色
     */
    public int bgColorStyle;

    /**
     * 拼图编码
     */
    public String picPuzzle;
    public int skuPicFlag;
    public int skuPicNum;
    /**
     * 标题区域 0：不显示 1：显示
     */
    public int mainTitleFlag;
    public com.weltetia.common.babel.model.entity.puzzle.TitleEntity mainTitle;
    /**
     * 标题区域 0：不显示 1：显示
     */
    public int subTitleFlag;
    public com.weltetia.common.babel.model.entity.puzzle.TitleEntity subTitle;
    /**
     * sku列表
     */
    public List<PicCfgEntity> skuCfgList;

    /**
     * Scale factor used by every size getter; 0 or below leaves sizes unscaled.
     */
    public float p_multiple; // 放大倍数

    /**
     * Returns null whenever picPuzzle is null or empty, even if a puzzle was built on an earlier
     * call.
     */
    public PuzzleEntity getPuzzleEntity() {
        // 有拼图编码时使用拼图实体，否则使用原有的内容
        if (picPuzzle != null && !picPuzzle.equals("")) {
            // 如果存在则新增获取拼图实体
            if (puzzleEntity == null) {
                // Built on the first qualifying call only. Later changes to the copied fields do
                // not reach the cached object.
                puzzleEntity = new PuzzleEntity();
                puzzleEntity.bgColor = bgColor;
                puzzleEntity.bgColorStyle = bgColorStyle;
                puzzleEntity.mainTitle = mainTitle;
                puzzleEntity.mainTitleFlag = mainTitleFlag;
                // Assigns the same list object as skuCfgList, so edits to that list are seen
                // through the puzzle.
                puzzleEntity.picCfgList = skuCfgList;
                puzzleEntity.skuPicFlag = skuPicFlag;
                puzzleEntity.skuPicNum = skuPicNum;
                puzzleEntity.subTitle = subTitle;
                puzzleEntity.subTitleFlag = subTitleFlag;
            }
            // The same cached instance comes back on every later call while picPuzzle stays
            // non-empty.
            return puzzleEntity;
        }
        return null;
    }

    /**
     * The cast truncates: textSize 14 with p_multiple 1.25 gives 17.5, returned as 17.
     */
    public int getTextSize() {
        return p_multiple > 0.0f ? (int) (p_multiple * textSize) : textSize;
    }

    /**
     * Same truncating scale as getTextSize, applied to soldSize; for example 10 with p_multiple
     * 1.5 gives 15.
     */
    public int getSoldTextSize() {
        return p_multiple > 0.0f ? (int) (p_multiple * soldSize) : soldSize;
    }

    public int getPriceTextSize() {
        return p_multiple > 0.0f ? (int) (p_multiple * priceTextSize) : priceTextSize;
    }

    public int getCompareTextSize() {
        // comparePriceFont is text, so Integer.parseInt throws NumberFormatException when it is
        // null or not a whole number. For example, "12" with p_multiple 2 gives 24.
        return p_multiple > 0.0f ? (int) (p_multiple * Integer.parseInt(comparePriceFont)) : Integer.parseInt(comparePriceFont);
    }

    public int getBrandSize() {
        return p_multiple > 0.0f ? (int) (p_multiple * brandSize) : brandSize;
    }

    /**
     * Applies the same scaling to any size the caller passes in; 20 with p_multiple 0.9 gives 18.
     */
    public int getMultipleSize(int size) {
        return p_multiple > 0.0f ? (int) (p_multiple * size) : size;
    }

    /**
     * Cache for getPuzzleEntity; it stays null until that method runs with a non-empty picPuzzle.
     */
    private PuzzleEntity puzzleEntity;

    @Override
    public String toString() {
        // Includes puzzleEntity, so the text differs before and after getPuzzleEntity has first
        // built it.
        return "FlexibleStyleEntity{" +
                "type='" + type + '\'' +
                ", source='" + source + '\'' +
                ", style=" + style +
                ", x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                ", textSize=" + textSize +
                ", textColor='" + textColor + '\'' +
                ", textLine=" + textLine +
                ", alignStyle=" + alignStyle +
                ", textAlign='" + textAlign + '\'' +
                ", bold=" + bold +
                ", showStyle=" + showStyle +
                ", interval=" + interval +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", key='" + key + '\'' +
                ", plusStyle=" + plusStyle +
                ", plusTab=" + plusTab +
                ", samTab=" + samTab +
                ", samStyle=" + samStyle +
                ", isRolling=" + isRolling +
                ", isBold=" + isBold +
                ", priceTextColor='" + priceTextColor + '\'' +
                ", priceTextSize=" + priceTextSize +
                ", soldColor='" + soldColor + '\'' +
                ", soldSize=" + soldSize +
                ", promotionNum=" + promotionNum +
                ", promotionColor='" + promotionColor + '\'' +
                ", brandColor='" + brandColor + '\'' +
                ", brandSize=" + brandSize +
                ", space=" + space +
                ", count=" + count +
                ", bgStyle=" + bgStyle +
                ", textHeight=" + textHeight +
                ", bgDimension=" + bgDimension +
                ", bgColor='" + bgColor + '\'' +
                ", bgPicUrl='" + bgPicUrl + '\'' +
                ", jumpKey='" + jumpKey + '\'' +
                ", expoSrv='" + expoSrv + '\'' +
                ", showComparePrice='" + showComparePrice + '\'' +
                ", comparePriceStyle='" + comparePriceStyle + '\'' +
                ", comparePriceFont='" + comparePriceFont + '\'' +
                ", comparePriceColor='" + comparePriceColor + '\'' +
                ", showLine='" + showLine + '\'' +
                ", p_multiple=" + p_multiple +
                ", srvId='" + srvId + '\'' +
                ", picPuzzle='" + picPuzzle + '\'' +
                ", bgColorStyle=" + bgColorStyle +
                ", skuPicFlag=" + skuPicFlag +
                ", skuPicNum=" + skuPicNum +
                ", mainTitleFlag=" + mainTitleFlag +
                ", mainTitle=" + mainTitle +
                ", subTitleFlag=" + subTitleFlag +
                ", subTitle=" + subTitle +
                ", skuCfgList=" + skuCfgList +
                ", puzzleEntity=" + puzzleEntity +
                '}';
    }
}
