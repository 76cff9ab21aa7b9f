/*
 * An XView entity with an extra per-page display limit.
 */
package com.weltetia.common.jdreactFramework.activities;

import com.weltetia.common.XView.XViewEntity;

/**
 * RN页面弹出的XView：count 为本页面内最多显示的次数
 */
public class JDReactXViewEntity extends XViewEntity {

    public int count;
}
