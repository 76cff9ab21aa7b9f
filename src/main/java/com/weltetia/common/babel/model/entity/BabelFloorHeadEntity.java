/*
 * Plain holder for a floor's header: title text and colours, picture, jump target, position and
 * style, and an optional subtitle with its own link and position.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * 楼层头部信息
 *
 */
public class BabelFloorHeadEntity {
    public String expoSrv;
    public String color;

    public String pictureUrl;

    public String backgroundColor;

    public String name;

    public JumpEntity jump;

    public String position;

    public String styleId;

    public String subPosition;

    public String subUrl;

    public TitleEntity subTitle;
}
