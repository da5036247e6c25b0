// Stand-in for anywheresoftware.b4a.keywords.constants.TypefaceWrapper (B4A typefaces).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
	// No icon font ships with the app: the icon typefaces are the default typeface.
	public static Typeface getMATERIALICONS() {
		return Typeface.DEFAULT;
	}

	public static Typeface getFONTAWESOME() {
		return Typeface.DEFAULT;
	}
}
