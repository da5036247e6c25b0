// Stand-in for the XUIViewsUtils module (XUI Views) compiled into the app's package:
// the app only runs its process globals.
package com.m6.droidgeo2;

public class xuiviewsutils {
	public static String _process_globals() {
		return "";
	}
}
