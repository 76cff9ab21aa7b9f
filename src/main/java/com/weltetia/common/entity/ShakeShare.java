/*
 * Maps a share configuration from a JSON proxy into a serializable object: one share image string
 * plus two sets of per-platform share texts, normal and prize. The outer constructor reads the
 * image and builds both text sets, and getters return "" in place of null or empty strings, so
 * callers need no null checks on string values.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

public class ShakeShare implements Serializable {

	private static final long serialVersionUID = -1214384260909572378L;

	private String normalShareImg;
	private ShakeShareText normalShareText;
	private ShakeShareText prizeShareText;

	public String getNormalShareImg() {
		// Both null and "" come back as "", so an absent JSON key reads the same as an empty one.
		return TextUtils.isEmpty(normalShareImg)?"":normalShareImg;
	}

	public void setNormalShareImg(String normalShareImg) {
		this.normalShareImg = normalShareImg;
	}

	public ShakeShareText getNormalShareText() {
		return normalShareText;
	}

	public void setNormalShareText(ShakeShareText normalShareText) {
		this.normalShareText = normalShareText;
	}

	public ShakeShareText getPrizeShareText() {
		return prizeShareText;
	}

	public void setPrizeShareText(ShakeShareText prizeShareText) {
		this.prizeShareText = prizeShareText;
	}

	/**
	 * Data must be non-null, since it is dereferenced at once. Both text objects are always
	 * created, even when their JSON key is absent, so their getters never return null after this
	 * constructor runs.
	 */
	public ShakeShare(JSONObjectProxy data) {
		setNormalShareImg(data.getStringOrNull("normalShareImg"));
		setNormalShareText(new ShakeShareText(data.getJSONObjectOrNull("normalShareText")));
		setPrizeShareText(new ShakeShareText(data.getJSONObjectOrNull("prizeShareText")));
	}

	/**
	 * As a non-static inner class, each instance holds a reference to its enclosing ShakeShare,
	 * which Java serialization writes along with it.
	 */
	public class ShakeShareText implements Serializable {
		private static final long serialVersionUID = 653282265430279340L;

		private String tencentWeibo;
		private String wechat;
		private String qzone;
		private String qq;
		private String weibo;
		private String wechatMoments;

		public ShakeShareText(JSONObjectProxy data) {
			// A missing nested object leaves every field null, so each getter returns "".
			if (data == null) {
				return;
			}
			setTencentWeibo(data.getStringOrNull("tencentWeibo"));
			setWechat(data.getStringOrNull("wechat"));
			setQzone(data.getStringOrNull("qzone"));
			setQq(data.getStringOrNull("qq"));
			setWeibo(data.getStringOrNull("weibo"));
			setWechatMoments(data.getStringOrNull("wechatMoments"));
		}

		public String getTencentWeibo() {
			return TextUtils.isEmpty(tencentWeibo)?"":tencentWeibo;
		}

		public void setTencentWeibo(String tencentWeibo) {
			this.tencentWeibo = tencentWeibo;
		}

		public String getWechat() {
			return TextUtils.isEmpty(wechat)?"":wechat;
		}

		public void setWechat(String wechat) {
			this.wechat = wechat;
		}

		public String getQzone() {
			return TextUtils.isEmpty(qzone)?"":qzone;
		}

		public void setQzone(String qzone) {
			this.qzone = qzone;
		}

		public String getQq() {
			return TextUtils.isEmpty(qq)?"":qq;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		public String getWeibo() {
			return TextUtils.isEmpty(weibo)?"":weibo;
		}

		public void setWeibo(String weibo) {
			this.weibo = weibo;
		}

		public String getWechatMoments() {
			return TextUtils.isEmpty(wechatMoments)?"":wechatMoments;
		}

		public void setWechatMoments(String wechatMoments) {
			this.wechatMoments = wechatMoments;
		}
	}
}
