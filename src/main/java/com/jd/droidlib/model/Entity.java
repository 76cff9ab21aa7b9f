package com.jd.droidlib.model;

import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.contract.DB$Column;

/**
 * A Model that EntityManager stores as a table row; id is the row's key, 0 until it is stored.
 */
public abstract class Entity extends Model {
    private static final long serialVersionUID = 1L;

    @Column(name = DB$Column.ID)
    public long id;
}
