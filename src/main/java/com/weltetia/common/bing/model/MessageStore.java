package com.weltetia.common.bing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat session.
 */
public class MessageStore {

    final List<ChatMessage> messages = new ArrayList<ChatMessage>();
}
