/*
 * Holds the fixed sets of command codes the client may send and may receive, filled once by static
 * initializers. CommandDispatcher and ResponseParser check these sets before their switch and log
 * any code that is not listed.
 */
package com.weltetia.jdpush.common;

import java.util.ArrayList;

public class CommandRegistry {
    /**
     * 客户端请求命令集
     */
    private static ArrayList<Short> requestCommands;

    static {
        requestCommands = new ArrayList<Short>();
        // In decimal these are 0, 2000, 2002, 2006, 2008, 2010, 2012, 2014, 2016, 2019, 2020 and
        // 3000. All of them are cases in CommandDispatcher.buildCommand except 2006, 2008 and
        // 2010, for which nothing is built.
        requestCommands.add((short) 0x00);
        requestCommands.add((short) 0x07D0);
        requestCommands.add((short) 0x07D2);
        requestCommands.add((short) 0x07D6);
        requestCommands.add((short) 0x07D8);
        requestCommands.add((short) 0x07DA);
        requestCommands.add((short) 0x07DC);
        requestCommands.add((short) 0x07DE);
        requestCommands.add((short) 0x07E0);
        requestCommands.add((short) 0x07E3);
        requestCommands.add((short) 0x07E4);
        requestCommands.add((short) 0x0BB8);
    }

    /**
     * 服务器响应命令集
     */
    private static ArrayList<Short> responseCommands;

    static {
        responseCommands = new ArrayList<Short>();
        // All but 0x07E2 (2018) are one more than a request code, e.g. 0x07D1 = 2001 follows 2000.
        responseCommands.add((short) 0x01);
        responseCommands.add((short) 0x07D1);
        responseCommands.add((short) 0x07D3);
        responseCommands.add((short) 0x07D7);
        responseCommands.add((short) 0x07D9);
        responseCommands.add((short) 0x07DB);
        responseCommands.add((short) 0x07DD);
        responseCommands.add((short) 0x07DF);
        responseCommands.add((short) 0x07E1);
        responseCommands.add((short) 0x07E2);
        responseCommands.add((short) 0x07E5);
    }

    public CommandRegistry() {
    }

    public static boolean isRequestCommand(short command) {
        // The short is boxed and matched with Short.equals in a linear scan.
        return requestCommands.contains(command);
    }

    public static boolean isResponseCommand(short command) {
        return responseCommands.contains(command);
    }
}
