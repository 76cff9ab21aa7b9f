/*
 * Plain data holder for one entry: icon, name, info, an int level with its description, and a jump
 * target.
 */
package com.weltetia.common.babel.model.entity.medal;

import com.weltetia.common.entity.JumpEntity;

public class MedalEntity {
    public String icon;

    public String info;

    public JumpEntity jump;

    public int level;

    public String levelDes;

    public String name;

    public String right;
}
