// Stand-in for anywheresoftware.b4a.keywords.DateTime (B4A date and time keywords).
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
