/*
 * Binder handed to clients that bind to the alarm service; it holds the service and, in debug
 * builds, logs each transaction before passing it to the default Binder handling.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.weltetia.corelib.utils.Log;

final class AlarmBinder extends Binder {
	final MiaoShaAlarmService service;

	AlarmBinder(MiaoShaAlarmService service) {
		this.service = service;
	}

	@Override
	protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (Log.D) Log.d("MiaoShaAlarmService", "onTransact() -->>");
		return super.onTransact(code, data, reply, flags);
	}
}
