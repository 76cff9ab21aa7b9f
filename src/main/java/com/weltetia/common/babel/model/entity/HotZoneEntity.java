/*
 * Describes one clickable rectangle on a picture by x, y, w and h, with its jump and exposure srv.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

public class HotZoneEntity {
    public float x;
    public float y;
    public float w;
    public float h;
    public JumpEntity jump;
    public String expoSrv;
}
