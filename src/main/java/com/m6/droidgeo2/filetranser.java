package com.m6.droidgeo2;

/**
 * Code module of the PC transfer (used with pc_connect). Nothing calls it yet; it holds only its
 * process globals.
 */
public class filetranser {
 private static filetranser mostCurrent = new filetranser();

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
}
