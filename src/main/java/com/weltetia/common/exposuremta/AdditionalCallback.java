/*
 * Hooks the exposure controller calls: doMta after each visible-item scan, plus reset and release.
 */
package com.weltetia.common.exposuremta;

public interface AdditionalCallback {

	void doMta();

	void reset();

	void release();

}
