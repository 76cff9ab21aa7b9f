/*
 * Records selected bets as string keys built from jcissueid, rang number and result ordinal, and
 * keeps for each match the count of its selected keys. addOne and removeOne update both structures
 * only when the key's state actually changes. They and clearAll notify listeners with the number
 * of matches that have selections, while removeAll drops a match without notifying. Listeners are
 * held in a HashSet, so a listener registered twice is called once and the call order is
 * unspecified.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data;

import com.jd.lottery.lib.constants.Constants.MatchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据model类
 */

public class ShengPingFuBasket {

	ShengPingFuBasket(){}
	
	private Set mMatchChangeListeners = new HashSet();

	public interface MatchChangeListener {
		abstract void onSelectMatchChange(int size);
	}

	/**
	 * #register some data change event</br>
	 * @param eventListener
	 */
	public synchronized void registeListener(MatchChangeListener eventListener) {
		mMatchChangeListeners.add(eventListener);
	}


	/**
	 * #unregiste a listener before register.</br>
	 * #if a listener don't be registed, no thing will happen.
	 * @param eventListener
	 */
	public synchronized void unRegisteListener(MatchChangeListener eventListener) {
		mMatchChangeListeners.remove(eventListener);
	}
	
	
	private Set mSelectData = new HashSet();// 保存已选的购物篮数据
	private Map mSelectedMatches = new HashMap();// 已选的赛事列表

	public void addOne(String jcissueid, int rangNumber, MatchResult matchResult) {
		String keyString = getKey(jcissueid, rangNumber, matchResult);

		// Selecting Victory and Draw for one match gives that match a count of 2, while
		// getSelectMatchCount stays 1.
		if (!mSelectData.contains(keyString)) {
			//先添加到集合
			mSelectData.add(keyString);// 添加到集合中
			// 相同赛事选择的玩法个数
			int count = getMatchPayRateRefCount(jcissueid) + 1;
			//更新已选的赛事(count用来记录同一赛事选择了几个玩法)
			mSelectedMatches.put(jcissueid, count);
			
			//1 通知所有代理者数据改变
			notifyListeners();
		}
	}
	
	public void removeOne(String jcissueid, int rangNumber, MatchResult matchResult) {
		String keyString = getKey(jcissueid, rangNumber, matchResult);

		if (mSelectData.contains(keyString)) {
			mSelectData.remove(keyString);
			// 对应赛事的被引用次数减1
			Integer count = getMatchPayRateRefCount(jcissueid) - 1;
			mSelectedMatches.put(jcissueid, count);
			// When the last key of a match is removed, its entry is dropped, so
			// getSelectMatchCount and getSelectMatches no longer include it.
			if (count <= 0) {
				// 移除赛事信息
				mSelectedMatches.remove(jcissueid);
			}
			
			////1 通知所有代理者数据改变
			notifyListeners();
		}
	}

	/**
	 * Acts only on a match with a positive count; its keys are found by jcissueid prefix, and
	 * listeners are not notified.
	 */
	public void removeAll(String jcissueid) {
		if (this.contains(jcissueid)) {
			mSelectedMatches.remove(jcissueid);
			Set c = mSelectData;
			Iterator it = c.iterator();
			while(it.hasNext()){
				String t = (String)it.next();
				if(t.startsWith(jcissueid)){
					it.remove();
				}
			}
		}
	}

	/**
	 * 根据期号，赔率查询购物篮是否包含某个球队
	 * 
	 * @param jcissueid
	 * @param rangNumber
	 * @param matchResult
	 * @return
	 */
	public boolean contains(String jcissueid, int rangNumber, MatchResult matchResult) {
		String keyString = getKey(jcissueid, rangNumber, matchResult);
		return mSelectData.contains(keyString);
	}

	/**
	 * 判断一场赛事是否在篮子里面
	 * @param jcissueid
	 * @return
	 */
	public boolean contains(String jcissueid, int rangNumber) {
		// True if any of Victory, Draw or Lose is selected for this match and rang number, checked
		// in that order.
		boolean contains = false;
		
		String keyString = getKey(jcissueid, rangNumber, MatchResult.Victory);
		contains = mSelectData.contains(keyString);
		if(!contains){
			keyString = getKey(jcissueid, rangNumber, MatchResult.Draw);
			contains = mSelectData.contains(keyString);
			if(!contains){
				keyString = getKey(jcissueid, rangNumber, MatchResult.Lose);
				contains = mSelectData.contains(keyString);
			}
		}
		
		return contains;
	}
	
	/**
	 * 根据期号查询赛事是否被选中
	 * 
	 * @param jcissueid
	 * @return true 被选中
	 */
	public boolean contains(String jcissueid) {
		Integer count = (Integer) mSelectedMatches.get(jcissueid);
		if (count == null) {
			return false;
		} else {
			return count > 0;
		}
	}

	/**
	 * 清空已选的
	 */
	public void clearAll() {
		mSelectData.clear();
		mSelectedMatches.clear();
		//1 通知所有代理者数据改变
		notifyListeners();
		
	}

	/**
	 * 获取已选球队数
	 * 
	 * @return 已选球队数
	 */
	public int getSelectMatchCount() {
		return mSelectedMatches.size();
	}

	/**
	 * 获取已选球队集合
	 * 
	 * @return 已投注的球队
	 */
	public List getSelectMatches() {
		List matches = new ArrayList();
		Set c = mSelectedMatches.keySet();
		
		Iterator i = c.iterator();
		while(i.hasNext()){
			String s = (String)i.next();
			matches.add(s);
		}
		
		// Sorted in natural String order, so ids of equal length come out in ascending order.
		Collections.sort(matches);
		
		return matches;
	}
	
	/**
	 * 与投注或赔率相关的唯一标识
	 * 
	 * @param jcissueid
	 * @param rangcount
	 * @param matchResult
	 * @return
	 */
	private String getKey(String jcissueid, int rangcount, MatchResult matchResult) {
		// The parts are joined with no separator: jcissueid "A" with rang 1 and ordinal 0 gives
		// "A10".
		StringBuilder builder = new StringBuilder();
		builder.append(jcissueid);
		builder.append(String.valueOf(rangcount));
		builder.append(String.valueOf(matchResult.ordinal()));
		return builder.toString();
	}

	/**
	 * 根据赛事编号获取赛事的引用次数
	 * 
	 * @param jcissueid
	 * @return
	 */
	private int getMatchPayRateRefCount(String jcissueid) {
		// Stores 0 for an unknown id as a side effect; addOne and removeOne overwrite it right
		// after.
		Integer count = (Integer) mSelectedMatches.get(jcissueid);
		if (count == null) {
			count = 0;
			mSelectedMatches.put(jcissueid, count);
		}
		return count;
	}
	
	/**
	 * 通知所有监听者已选赛事数改变
	 * 
	 */
	private synchronized void notifyListeners() {
		// Each listener gets the number of matches with a positive count, not the number of
		// selected keys.
		if(mMatchChangeListeners != null){
			int matchesSize = mSelectedMatches.size();
			Iterator iter = mMatchChangeListeners.iterator();
			while(iter.hasNext()){
				MatchChangeListener eventlistener = (MatchChangeListener)iter.next();
				eventlistener.onSelectMatchChange(matchesSize);
			}
		}
	}

}
