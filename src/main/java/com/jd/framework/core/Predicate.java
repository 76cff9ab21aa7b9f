/*
 * One generic method, test, taking a target of any type and returning a boolean.
 */
package com.jd.framework.core;

public interface Predicate
{
	public <T> boolean test(T target);
}
