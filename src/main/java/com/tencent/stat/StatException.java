package com.tencent.stat;

/**
 * Checked exception for the stat package. It carries only an optional message.
 */
public final class StatException extends Exception {
    /**
     * Instantiates a new exception.
     */
    public StatException() {
        super();
    }

    /**
     * Instantiates a new exception.
     *
     * @param message the message
     */
    public StatException(String message) {
        super(message);
    }
}
