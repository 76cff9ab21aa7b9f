/*
 * Pairs an image string with a JumpEntity.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class JumpItem {
    public String img;
    public JumpEntity jump;
}
