/*
 * Supplies a CacheManager and CertificateLoader; Framework.getCache reads the cache from it.
 */
package com.jd.framework.core;

public interface Environment2
{
	CacheManager getCacheManager();
	CertificateLoader getCertificateLoader();
}
