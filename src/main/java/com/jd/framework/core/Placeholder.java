/*
 * Memberless final class; RequestException uses it as the type of its response field.
 */
package com.jd.framework.core;

public final class Placeholder
{
}
