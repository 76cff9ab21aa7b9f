/*
 * Full match entry read by GameListRequest, with status checks that combine agentstatus and the
 * raw bounsnum.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;

public final class GameData extends BaseGameData {

	private static final long serialVersionUID = 1L;

	@Key
	public int agentstatus;
	
	@Key
	public String bigissuenumber;
	
	@Key
	public String smallissuenumber;
	
	@Key
	public String issueid;
	
	/**
	 * 期次状态
	 */
	@Key
	public int issuestatus;
	
	@Key
	public long endtime;
	
	@Key
	public int lotterycategory;
	
	@Key
	public String referodds;
	
	@Key
	public String referoddsrecord;
	
	@Key
	public long lastbuytime;
	
	@Key
	public String tzbl;
	
	@Key
	public int ishot;

	/**
	 * Each of the four checks needs agentstatus of at least 2, then matches bounsnum exactly: "0"
	 * eliminated, null frozen, "1" champion, "2" second. Example: agentstatus 1 with bounsnum "1"
	 * gives false here, though BaseGameData.isChampion gives true.
	 */
	public final boolean isEliminated() {
		return agentstatus >= 2 && "0".equals(bounsnum);
	}
	public final boolean isFrozen() {
		return agentstatus >= 2 && bounsnum == null;
	}
	@Override
	public final boolean isChampion() {
		return agentstatus >= 2 && "1".equals(bounsnum);
	}
	public final boolean isSecond() {
		return agentstatus >= 2 && "2".equals(bounsnum);
	}

}
