/*
 * Serializable pair of two strings, both of which start empty.
 */
package com.weltetia.common.movie.models;

import java.io.Serializable;

public final class TextPair implements Serializable {
	public String first = "";
	public String second = "";
}
