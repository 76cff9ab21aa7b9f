/*
 * Database row in json_cache that holds a cached JSON string keyed by url, along with
 * last-modified and last-accessed longs. The fields are mapped to columns only, not to JSON keys.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.annotation.sql.Table;
import com.jd.droidlib.model.Entity;

@Table(name = "json_cache")
public class JsonCacheEntity extends Entity {
    private static final long serialVersionUID = 1L;

    @Column(name = "url")
    public String url;

    @Column(name = "LastModified")
    public long lastModified;

    @Column(name = "LastAccessed")
    public long lastAccessed;

    @Column
    public String jsonCached;

}
