/*
 * Holds a static handle to the visible instance and a process-globals hook that only returns an
 * empty string.
 */
package com.m6.droidgeo2;

/**
 * The project holds nothing more of this module than what its callers use: main's check of the
 * visible activity (mostCurrent), its process globals and the _ftest fields.
 */
public class ftest {
public static ftest mostCurrent;

public static String  _process_globals() throws Exception{
return "";
}
}
