package com.weltetia.common.babel.view.adapter;

/**
 * The adapter type of which the product ad floor (floor/BabelAdProductLayout) keeps a field; nothing of this version
 * fills or reads it, so it has no members.
 */
public class BabelAdapter {
}
