/*
 * DataCallback whose every result, error and cancel method ignores its arguments. It can stand
 * wherever a callback is required but nothing should react, so callers can invoke it without null
 * checks.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.os.Bundle;

import com.weltetia.app.mall.settlement.DataCallback;

import java.io.Serializable;

public class SettleEmptyListener implements DataCallback
{
    public SettleEmptyListener()
    {
    }

	@Override
	public void onSerializableResult(int messageCode, Serializable serializable) {
	
	}

	@Override
	public void onSerializableError(int messageCode, Serializable serializable) {
	
	}

	@Override
	public void onBundleResult(int messageCode, Bundle bundle) {
	
	}

	@Override
	public void onBundleError(int messageCode, Bundle bundle) {
	
	}

	@Override
	public void onBundleCancel(int messageCode, Bundle bundle) {

	}

	@Override
	public void onDoubleResult(boolean anchor, double offset) {

	}

	@Override
	public void onDoubleError(boolean anchor, double offset) {

	}

	/**
	 * Reports disabled, so callers that check isEnabled can tell it apart from a working callback.
	 */
	@Override
	public boolean isEnabled() {
		return false;
	}

}
