/*
 * Holder that carries one float-layer entity from the RN page to native code, in a public mutable
 * field.
 */
package com.weltetia.common.babelrn.entity;

import com.weltetia.common.babel.model.entity.BabelFloatEntity;

/**
 * RN页面通知原生页面展示的信息（浮层）
 */
public class BabelNativeInfo {
    public BabelFloatEntity floatEntity;

    public BabelNativeInfo(BabelFloatEntity floatEntity) {
        this.floatEntity = floatEntity;
    }
}
