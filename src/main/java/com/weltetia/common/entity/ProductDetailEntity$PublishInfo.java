/*
 * Holds a product detail's review and consultation figures, read from a JSON payload. The
 * two-argument constructor reads a "comment" object and a "consult" object; any key that is absent
 * or null leaves its field at the default.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

// 商品发表信息
	public class ProductDetailEntity$PublishInfo implements Serializable {
		// 所属的商品详情
		final ProductDetailEntity entity;
		public String orderNum;
		/**
		 * Changes only when a "consult" object is present, via ProductDetailEntity.formatBoolean
		 * on the nullable value.
		 */
		public boolean isPublish = false;
		public String cousultNum;
		public String score;
		public String good;
		public String comNum;
		public String badCommentNum;
		public boolean isShowBadComments;

		/**
		 * Leaves every field at its default: null strings and false flags.
		 */
		public ProductDetailEntity$PublishInfo(ProductDetailEntity entity) {
			this.entity = entity;
		}

		public ProductDetailEntity$PublishInfo(ProductDetailEntity entity, JSONObjectProxy data) {
			this.entity = entity;
			// Any exception is swallowed, so fields read before the failure keep their values and
			// the rest stay at defaults.
			try {
				if (data != null) {
					if (!data.isNull("comment")) { // 评论信息
						JSONObjectProxy comment = data.getJSONObjectOrNull("comment");
						if (comment != null) {
							score = comment.getStringOrNull("score");
							good = comment.getStringOrNull("good");
							// comNum takes the value stored under the "url" key.
							comNum = comment.getStringOrNull("url");
							orderNum = comment.getStringOrNull("orderNum");
							if (!comment.isNull("badComment")) {
								JSONObjectProxy badComment = comment.getJSONObjectOrNull("badComment");
								if (badComment != null) {
									badCommentNum = badComment
											.getStringOrNull("num");
									// The display flag is read only when the key exists and is
									// non-null; otherwise isShowBadComments stays false.
									if (!badComment.isNull("display")) {
										isShowBadComments = badComment
												.getBoolean("display");
									}
								}
							}
						}
					}
					if (!data.isNull("consult")) { // 咨询
						JSONObjectProxy consult = data.getJSONObjectOrNull("consult");
						if (consult != null) {
							isPublish = ProductDetailEntity.formatBoolean(consult
									.getBooleanOrNull("isPublish"));
							JSONObjectProxy totalConsult = consult
									.getJSONObjectOrNull("totalConsult");
							// The consult count is set only when a nested totalConsult object
							// exists.
							if (totalConsult != null) {
								cousultNum = totalConsult.getStringOrNull("num");
							}
						}
					}
				}
			} catch (Exception e) {

			}
		}
	}
