/*
 * Binds views to an object's fields by name through reflection, looking each field name up as an
 * id resource of the app package and searching only the given root's tree.
 */
package com.weltetia.app.mall.chat.view;

import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 按字段名找控件：target 自己声明的每个 View 类型字段，取 root 中 id 名与字段名相同的控件填入（标了 ViewAnchor.Skip 的不填）
 */
public class ViewAttacher {

	public static void attach(View root, Object target) {
		Resources res = root.getResources();
		String packageName = root.getContext().getPackageName();
		for (Field field : target.getClass().getDeclaredFields()) {
			if (!View.class.isAssignableFrom(field.getType()) || Modifier.isStatic(field.getModifiers())
					|| field.isAnnotationPresent(ViewAnchor.Skip.class)) {
				continue;
			}
			int id = res.getIdentifier(field.getName(), "id", packageName);
			// getIdentifier returns 0 for an unknown name. In that case, or when the id is not in
			// this tree, the field keeps whatever value it had and is not set to null.
			View view = id == 0 ? null : root.findViewById(id);
			if (view != null) {
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
