package com.jd.droidlib.model;

import java.io.Serializable;

/**
 * A data object that JSONSerializer fills from its @Key fields.
 */
public abstract class Model implements Serializable {
    private static final long serialVersionUID = 1L;
}
