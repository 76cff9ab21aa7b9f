/*
 * Shared match fields, plus helpers that read bounsnum. isChampion and isYanQi test the raw
 * string, while getFinalBouns takes its last part and caches it. GameData overrides isChampion.
 */
package com.jd.lottery.lib.engine.jdlop.model.zucai;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public class BaseGameData extends Model {
	
	@Key
	public String jcissueid;
	@Key
	public String hometeamname;
	@Key
	public String simpletournamentname;
	@Key
	public String tournamentname;
	
	@Key(optional=true)
	public String visitingteamname;
	
	@Key(optional=true)
	public int handicapnum;
	
	/**
	 * 赛事结果编码，可用"|"分隔；"1" 表示冠军
	 */
	@Key(optional=true)
	protected String bounsnum;
	
	/**
	 * 判断是否是冠军赛事
	 */
	public boolean isChampion() {
		// Compares the whole raw string, so "0|1" is not a champion even though getFinalBouns
		// gives "1".
		return "1".equals(bounsnum);
	}
	
	/**
	 * 是否是延期的赛事
	 */
	public boolean isYanQi() {
		 // Reads the raw value, so the result does not depend on getFinalBouns.
		 return bounsnum != null && bounsnum.equals("-|-");
	}

	private String mFinalBouns;
	/**
	 * 返回 bounsnum 中"|"之后的部分（无分隔时为整体），去掉空格后缓存
	 */
	public String getFinalBouns(){
		if(mFinalBouns != null){
			return mFinalBouns;
		}
		if(bounsnum == null){
			return null;
		}
		String[] bounsList = bounsnum.split("\\|");
		if(bounsList.length == 2){
			mFinalBouns = bounsList[1];
		}
		else if(bounsList.length == 1){
			mFinalBouns = bounsList[0];
		}
		if(mFinalBouns != null){
			mFinalBouns = mFinalBouns.replace(" ", "");
		}
		return mFinalBouns;
	
	}

}
