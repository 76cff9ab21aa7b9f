package com.weltetia.common.widget;

/**
 * Another build's name of TitleClickListener, as its callers give it to TempTitle.a(aj).
 */
public interface aj extends TitleClickListener {
}
