/*
 * Contract for items whose identifier alone decides ExposureModel equality.
 */
package com.weltetia.common.exposuremta;

import android.support.annotation.NonNull;

public interface ExposureMta {

	@NonNull
	String identifier();
}
