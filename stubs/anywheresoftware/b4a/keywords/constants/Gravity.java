// Stand-in for anywheresoftware.b4a.keywords.constants.Gravity (Android gravity constants).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int CENTER = android.view.Gravity.CENTER;
}
