package com.weltetia.jdsdk.depend;

/**
 * Implementations supply the id. The interface fixes no format or null rule.
 */
public interface Idepend {
	String getUUID();
}
