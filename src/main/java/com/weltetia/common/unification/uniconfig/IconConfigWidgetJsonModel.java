/*
 * Wraps the list of icon entries under a widget field, which is null until assigned.
 */
package com.weltetia.common.unification.uniconfig;

import java.util.List;

public class IconConfigWidgetJsonModel {
	public List<IconConfigModel> widget ;
}
