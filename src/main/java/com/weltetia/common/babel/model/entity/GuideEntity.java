/*
 * Holds a cart guide bar's jump, picture, product list, exposure srv and an integer price.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class GuideEntity {
    //购物车导购栏
    public JumpEntity jump;
    public String pictureUrl;
    public List<ProductEntity> waresList;
    public String expoSrv;
    public int jdPrice;
}
