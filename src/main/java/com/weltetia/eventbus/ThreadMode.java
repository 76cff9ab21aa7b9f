/*
 * The four thread modes a Subscribe method can name; Subscribe defaults to POSTING.
 */
package com.weltetia.eventbus;

public enum ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND,
    ASYNC
}
