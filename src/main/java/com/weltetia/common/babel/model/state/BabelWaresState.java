/*
 * Mutable state bag whose flags, IDs, scroll position and Bundle are public fields read and
 * written directly, with only the wares config behind accessors.
 */
package com.weltetia.common.babel.model.state;

import android.os.Bundle;

import com.weltetia.common.babel.model.entity.WaresConfigEntity;

/**
 * 商品列表状态
 */
public final class BabelWaresState {

	public boolean loaded;
	public boolean selected;
	public boolean scrollEnabled;
	public String babelId;
	public String scrollPosition;
	public Bundle bundle;
	/**
	 * Null until setWaresConfig is called; the getter returns the stored reference itself.
	 */
	private WaresConfigEntity waresConfig;

	public final WaresConfigEntity getWaresConfig() {
		return waresConfig;
	}

	public final void setWaresConfig(WaresConfigEntity waresConfig) {
		this.waresConfig = waresConfig;
	}
}
