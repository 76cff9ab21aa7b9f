/*
 * Pairs a game record with its one-based number in the sorted team list.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import com.jd.lottery.lib.engine.jdlop.model.zucai.GameData;

class GameDataWithIndex {
    public GameData data;
    public int index;
}
