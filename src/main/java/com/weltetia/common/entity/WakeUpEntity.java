/*
 * Plain data holder with public fields and no parsing logic; both blacklists stay null until
 * assigned.
 */
package com.weltetia.common.entity;

import java.util.List;

public class WakeUpEntity {

    public String pkg;
    public String actionName;
    public String taskName;
    public boolean timerly;
    public boolean passive;
    public boolean explicit;
    public List<String> deviceTypeBlacklist ;
    public List<String> brandBlacklist ;
    public String key1;
    public String key2;
}
