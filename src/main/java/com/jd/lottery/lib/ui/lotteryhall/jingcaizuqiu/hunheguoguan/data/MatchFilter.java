/*
 * Keeps a list of names with a selected flag for each, the count of distinct matches per name, and
 * one saved snapshot of the flags. Names are added by setOneMatch in first-seen order, and getName
 * and isSelected(int) follow that order. Counts are added per match by accumulateMatchCount and
 * summed over selected names by getSelectedMatchCount. backup copies the flags and restore writes
 * them back.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赛事过滤（筛选器）业务逻辑
 */
public class MatchFilter{
	private List mList = new ArrayList();
	private Map mMap = new HashMap();
	private Set mMatchCountSavedSet = new HashSet();
	private Map mMatchCountSaver = new HashMap();
	private Map mBackupStatusMap = new HashMap();//备份状态
	/**
	 * 意，英，西，德，法
	 */
	private static final String[] sFiveUninMatch = new String[] { "意甲", "英超",
			"西甲", "德甲", "法甲" };
	/**
	 * 为false时，selectBig5Match只选中5大赛事。
	 */
	private static final boolean sIsAlwaysShow5BigMatch = false;
	
	/**
	 * 
	 * @return 比赛的总数
	 */
	public int getCount(){
		return mList.size();
	}
	
	/**
	 * 
	 * @param position >= 0 && position < getCount()
	 * @return
	 */
	public String getName(int position){
		return (String)mList.get(position);
		
	}
	
	public boolean isSelected(int position){
		return isSelected((String)mList.get(position));
	}

	/**
	 * query whether this match is chose.<br/>
	 * If name is not match to any one in mList, it will return false.
	 * @param name
	 * @return
	 */
	public boolean isSelected(String name){
		if(!mMap.containsKey(name)){
			return false;
		}else{
			return ((Boolean)mMap.get(name));
		}
	}
	
	/**
	 * A new name is appended to the list; an existing name keeps its position and only its flag
	 * changes.
	 */
	public void setOneMatch(String matchName, boolean isSelected){
		if(!mMap.containsKey(matchName)){
			mList.add(matchName);
		}
		
		mMap.put(matchName, isSelected);
	}
	
	/**
	 * Each jcissueid counts once, so repeating a call for the same match changes nothing; two
	 * distinct ids under one name give that name a count of 2.
	 */
	public void accumulateMatchCount(String jcissueid, String matchName){
		if(!mMatchCountSavedSet.contains(jcissueid)){
			mMatchCountSavedSet.add(jcissueid);
			if(mMatchCountSaver.containsKey(matchName)){
				int count = (Integer)mMatchCountSaver.get(matchName);
				mMatchCountSaver.put(matchName, count + 1);
			}else{
				mMatchCountSaver.put(matchName, 1);
			}
		}
	}
	
	/**
	 * Only names whose flag is true are summed, and names with no counted matches add nothing.
	 */
	public int getSelectedMatchCount(){
		Set set = mMap.keySet();
		Iterator iter = set.iterator();
		int count = 0;
		
		while(iter.hasNext()){
			String matchName = (String)iter.next();
			Integer t = (Integer)mMatchCountSaver.get(matchName);
			if((t != null) && ((Boolean)mMap.get(matchName))){
				count += t;
			}
		}
		
		return count;
	}
	
	/**
	 * Unknown names are ignored rather than added.
	 */
	public void revertOneMatch(String matchName){
		if(mMap.containsKey(matchName)){
			mMap.put(matchName, !isSelected(matchName));
		}
	}
	
	public void selectAll(){
		Iterator iterator = mList.iterator();
		while(iterator.hasNext()){			
			mMap.put((String)iterator.next(), true);
		}
	}
	
	public void selectBig5Match(){
		Iterator iterator = mList.iterator();
		while(iterator.hasNext()){
			String matchName = (String)iterator.next();
			// sIsAlwaysShow5BigMatch is false, so names in sFiveUninMatch become selected and
			// every other name is deselected.
			if(!sIsAlwaysShow5BigMatch && isBig5Match(matchName)){
				mMap.put(matchName, true);
			}else{
				mMap.put(matchName, false);
			}
		}
	}
	
	public void backup(){
		mBackupStatusMap.clear();
		Set s = mMap.keySet();
		Iterator iter = s.iterator();
		String tmpKey;
		while(iter.hasNext()){
			tmpKey = (String)iter.next();
			mBackupStatusMap.put(tmpKey, mMap.get(tmpKey));
		}
	}
	
	/**
	 * Only names present at the last backup are reset; names added since then keep their current
	 * flag, and calling restore before any backup changes nothing.
	 */
	public void restore(){
		Set s = mBackupStatusMap.keySet();
		Iterator iter = s.iterator();
		String tmpKey;
		while(iter.hasNext()){
			tmpKey = (String)iter.next();
			mMap.put(tmpKey, mBackupStatusMap.get(tmpKey));
		}
	}
	
	/** 
	 * [private helper]<br/>
	 * 判断该联赛是不是5大联赛。
	 * 意，英，西，德，法
	 * @param matchName
	 * @return true:是的。false:否的。
	 */
	private boolean isBig5Match(String matchName) {
		boolean isBigMatch = false;		
		for(String tstr : sFiveUninMatch){
			if(tstr.equals(matchName)){
				isBigMatch = true;
				break;
			}
		}
		
		return isBigMatch;
	}
}
