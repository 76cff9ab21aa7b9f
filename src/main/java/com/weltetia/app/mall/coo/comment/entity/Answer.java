/*
 * Plain holder pairing one string key with one string value.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class Answer {
    public String key;
    public String value;
}
