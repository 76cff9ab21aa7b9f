package com.weltetia.common.bing.model;

/**
 * The messages of one chat session (the chat keeps a reference to it; no member of it is called).
 */
public class MessageStore {
}
