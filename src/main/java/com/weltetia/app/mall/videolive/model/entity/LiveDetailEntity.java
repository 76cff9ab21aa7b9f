/*
 * Plain data holder for one live broadcast's details: title, host name, picture and synopsis,
 * several ids, the mPull string, product count, share info, status and the selfPulls list.
 */
package com.weltetia.app.mall.videolive.model.entity;

import com.weltetia.common.entity.ShareEntity;

import java.util.ArrayList;

public class LiveDetailEntity  {
	public String title;
	public String userName;
	public String userPic;
	public String pin;
	public String userSynopsis;
	public String unionId;

	public String id;
	public String authorId;
	public String mPull;
	public int skuNum;
	public ShareEntity shareInfo;
	public int status;
	public ArrayList<String> selfPulls;
}
