/*
 * Holds two fixed sets of ten command codes each, built once in the static initializer.
 * CommandDispatcher acts only on codes in the first set; a code in neither set answers false to
 * both checks.
 */
package com.weltetia.jdpush.core;

import java.util.ArrayList;

public final class CommandCodes {

    private static ArrayList<Short> firstGroupCodes = new ArrayList<Short>();
    private static ArrayList<Short> secondGroupCodes;

    static {
        firstGroupCodes.add((short) 0);
        firstGroupCodes.add((short) 2000);
        firstGroupCodes.add((short) 2002);
        firstGroupCodes.add((short) 2006);
        firstGroupCodes.add((short) 2008);
        firstGroupCodes.add((short) 2010);
        firstGroupCodes.add((short) 2012);
        firstGroupCodes.add((short) 2014);
        firstGroupCodes.add((short) 2016);
        firstGroupCodes.add((short) 2019);

        secondGroupCodes = new ArrayList<Short>();
        secondGroupCodes.add((short) 1);
        secondGroupCodes.add((short) 2001);
        secondGroupCodes.add((short) 2003);
        secondGroupCodes.add((short) 2007);
        secondGroupCodes.add((short) 2009);
        secondGroupCodes.add((short) 2011);
        secondGroupCodes.add((short) 2013);
        secondGroupCodes.add((short) 2015);
        secondGroupCodes.add((short) 2017);
        secondGroupCodes.add((short) 2018);
    }

    public static boolean isFirstGroup(short command) {
        // contains autoboxes the argument to Short and compares with Short.equals, so the short
        // casts in each add matter: a boxed Integer 2000 would never match.
        return firstGroupCodes.contains(command);
    }

    public static boolean isSecondGroup(short command) {
        return secondGroupCodes.contains(command);
    }
}
