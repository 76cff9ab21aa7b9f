/*
 * Carries jump data as parsed fields and copies them into a JumpEntity through proxy, which turns
 * the params object into a JSON string with JDJSON while the other fields pass through as they
 * are.
 */
package com.weltetia.common.entity;

import com.jd.framework.json.JDJSON;

public class JumpEntityProxy {
	public String des;
	public Params params;
	public String srv;
	public String eventId;
	public ShareEntity shareInfo;
	public static class Params{
		public String url;
	}
	
	public JumpEntity proxy(){
		JumpEntity jumpEntity=new JumpEntity();
		jumpEntity.setDes(des);
		jumpEntity.setParams(JDJSON.toJSONString(params));
		jumpEntity.setSrv(srv);
		jumpEntity.eventId=eventId;
		jumpEntity.setShareInfo(shareInfo);
		return jumpEntity;
	}
	
}
