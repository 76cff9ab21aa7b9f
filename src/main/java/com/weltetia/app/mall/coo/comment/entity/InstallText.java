/*
 * Plain holder for one key/value text pair inside InstallStatus.installTextList.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class InstallText {
    public String key;
    public String value;
}
