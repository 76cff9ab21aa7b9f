/*
 * Supplies the device UUID for the Idepend interface by returning
 * StatisticsReportUtil.readDeviceUUID() unchanged.
 */
package com.weltetia.common.uuid;

import com.weltetia.common.depend.DependImpl;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.depend.Idepend;

/**
 * 获取设备唯一标示
 */
public final class DeviceUuidDepend extends DependImpl implements Idepend {

	@Override
	public final String getUUID() {
		return StatisticsReportUtil.readDeviceUUID();
	}
}
