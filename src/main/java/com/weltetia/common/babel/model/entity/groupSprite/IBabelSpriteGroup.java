package com.weltetia.common.babel.model.entity.groupSprite;

import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.model.entity.DecorationData;

import java.util.List;

/**
 * @desc 精灵分组 数据
 */
public interface IBabelSpriteGroup {

    /**
     * @return 精灵组Id
     */
    String getGroupId();

    /**
     * @return 精灵组大小
     */
    int getListSize();

    /**
     * @param index 位置
     * @return 精灵组内具体精灵
     */
    BabelComponentEntity getSprite(int index);

    /**
     * @return 精灵列表
     */
    List<BabelComponentEntity> getSpriteList();

    /**
     * @param index 位置
     * @return 精灵组某位置精灵的类型
     */
    String getItemViewStyle(int index);

    /**
     * @param index 位置
     * @return 对应精灵Deco信息
     */
    DecorationData getDecorationData(int index);

    /**
     * @param index 位置
     * @return true：占两格的精灵  false:占一格的精灵
     */
    boolean isRowTwoType(int index);
}
