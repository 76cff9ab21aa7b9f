package com.selroza.generalKeyboard;

/**
 * Result codes are Strings, not ints, so compare them with equals(). They are package-private and
 * reachable only from com.selroza.generalKeyboard.
 */
public class KeyboardError {

     static final String KEYBOARD_OK = "00000";
     static final String EMPTY_INPUT = "60001";
     static final String GET_CRYPTODATA_ERROR = "60002";
}
