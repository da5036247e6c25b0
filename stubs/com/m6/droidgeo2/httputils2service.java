// Stand-in for the HttpUtils2Service module (OkHttpUtils2) compiled into the app's package:
// the app only runs its process globals.
package com.m6.droidgeo2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
