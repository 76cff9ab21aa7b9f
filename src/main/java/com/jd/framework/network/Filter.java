package com.jd.framework.network;

/**
 * Filter
 *
 */
public interface Filter {
	<T> boolean accept(T data);
}
