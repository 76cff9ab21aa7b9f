/*
 * Wraps an ExposureMta item with a mutable hadExposure flag. Equality and hashing use only the
 * item's identifier, so two wrappers of items with the same identifier count as one entry in a
 * hash set, whatever their flags.
 */
package com.weltetia.common.exposuremta;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class ExposureModel<M extends ExposureMta> {

	private final M model;
	private boolean hadExposure;

	public ExposureModel(@NonNull M model) {
		if (model == null) {
			throw new IllegalArgumentException(
					"Set model can not be null, check please!");
		}
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	public void setHadExposure(boolean hadExposure) {
		this.hadExposure = hadExposure;
	}

	public boolean isHadExposure() {
		return hadExposure;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		ExposureModel<?> that = (ExposureModel<?>) o;
		return TextUtils.equals(model.identifier(), that.model.identifier());
	}

	@Override
	public int hashCode() {
		// String.valueOf keeps this consistent with TextUtils.equals even if identifier returns
		// null, since two null identifiers are equal and both hash as "null".
		return String.valueOf(model.identifier()).hashCode();
	}
}
