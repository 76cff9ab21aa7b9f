package com.weltetia.app.mall.chat.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ViewAttacher 的字段标记
 */
public final class ViewAnchor {

	/** ViewAttacher 不填的 View 字段 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Skip {
	}
}
