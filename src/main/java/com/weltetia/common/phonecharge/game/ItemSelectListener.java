package com.weltetia.common.phonecharge.game;

/**
 * 选择回调
 * 
 */
public interface ItemSelectListener
{
	/**
	 * 具体某项被选中
	 * 
	 * @param position
	 */
	public abstract void onItemSelected(int position);
}
