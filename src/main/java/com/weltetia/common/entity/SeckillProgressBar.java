/*
 * Serializable progress bar data: an int percent, a message and percentStr.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class SeckillProgressBar implements Serializable {
    public int percent;
    public String progressBarMsg;
    public String percentStr;
}
