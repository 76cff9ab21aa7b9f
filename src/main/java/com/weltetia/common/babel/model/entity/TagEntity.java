/*
 * A tag: its label text plus the jump it leads to.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class TagEntity {

    //tag标签文字
    public String text;
    //标签跳转
    public JumpEntity jump;

}
