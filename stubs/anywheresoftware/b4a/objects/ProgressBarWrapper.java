// Stand-in for the B4A runtime's ProgressBarWrapper: a horizontal ProgressBar (0..100).
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void setProgress(int value) {
		getObject().setProgress(value);
	}
}
