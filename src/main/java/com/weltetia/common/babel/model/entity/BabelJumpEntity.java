/*
 * JumpEntity that carries one extra string field, jsonSrv, next to the inherited jump fields.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * 含有jsonSrv的Jump
 *
 */
public class BabelJumpEntity extends JumpEntity {
    public String jsonSrv;
}
