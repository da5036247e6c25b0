// Stand-in for the B4XCollections module compiled into the app's package:
// the app only runs its process globals.
package com.m6.droidgeo2;

public class b4xcollections {
	public static String _process_globals() {
		return "";
	}
}
