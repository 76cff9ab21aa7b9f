/*
 * Plain holder for an id, a value and a label, each starting as an empty string.
 */
package com.weltetia.common.movie.models;

public final class KeyValueItem {
    public String id = "";
    public String value = "";
    public String label = "";
}
