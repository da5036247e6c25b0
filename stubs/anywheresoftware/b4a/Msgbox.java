// Stand-in for anywheresoftware.b4a.Msgbox (B4A runtime: modal dialog wait loop).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

public class Msgbox {
	public static boolean isDismissing;
	/** The modal dialog that is showing, set by whoever shows it. */
	public static Dialog visibleDialog;

	/** Closes the modal dialog that is showing (and the progress dialog when includeProgress). */
	public static void dismiss(boolean includeProgress) {
		if (includeProgress)
			anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		if (visibleDialog != null) {
			// stays set until the activity clears it (on resume / at the end of its pause)
			isDismissing = true;
			Dialog d = visibleDialog;
			visibleDialog = null;
			d.dismiss();
		}
	}

	/** Nested message loop: dispatches main-looper messages until done answers true. */
	public static void modalLoop(BooleanSupplier done) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue q = Looper.myQueue();
			while (!done.getAsBoolean()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
