package com.ixnorex.eeskill.Helper;

/**
 * Switches the full logging of server requests and replies.
 */
public class Debugger {
    public static boolean isActive = false;
}
