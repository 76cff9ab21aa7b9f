/*
 * Holds a puzzle module's layout: background color and style, main and sub titles each with an int
 * flag, a picture config list, and an sku picture flag and count.
 */
package com.weltetia.common.babel.model.entity.puzzle;

import com.weltetia.common.babel.model.entity.PicCfgEntity;

import java.util.List;

/**
 * @desc 拼图模块数据
 */

public class PuzzleEntity {

    public String bgColor;

    public int bgColorStyle;

    public TitleEntity mainTitle;

    public int mainTitleFlag;

    public List<PicCfgEntity> picCfgList;

    public int skuPicFlag;

    public int skuPicNum;

    public TitleEntity subTitle;

    public int subTitleFlag;
}
