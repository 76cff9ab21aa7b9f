/*
 * Event posted on EventBus with a string tag and, optionally, a string payload or an int gid; gid
 * stays 0 unless the tag-and-int constructor is used.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.cleanmvp.common.BaseEvent;

public final class MiaoShaEvent extends BaseEvent {

	public MiaoShaEvent(String tag) {
		super(tag);
	}

	public MiaoShaEvent(String tag, String data) {
		super(tag, data);
	}
	
	public int gid;
	
	public MiaoShaEvent(String tag, int gid) {
		super(tag);
		this.gid = gid;
	}

}
