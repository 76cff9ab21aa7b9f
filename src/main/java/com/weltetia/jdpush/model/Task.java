/*
 * Base task holding an int action code fixed at construction.
 */
package com.weltetia.jdpush.model;

public class Task {
    private int action;

    public Task(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
