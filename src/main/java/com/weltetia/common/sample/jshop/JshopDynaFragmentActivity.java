package com.weltetia.common.sample.jshop;

/**
 * Has no members and does not extend Activity.
 */
public class JshopDynaFragmentActivity {}
