/*
 * Model with two string fields, hottest and worldCup, filled from JSON keys with the same names.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;

public class HotCupEntity extends Entity {
    private static final long serialVersionUID = 1L;
    @Key
    public String hottest;

    @Key
    public String worldCup;
}
