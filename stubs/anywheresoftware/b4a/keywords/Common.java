// Stand-in for anywheresoftware.b4a.keywords.Common, the B4A core keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Only a module class works here: any other value, such as a service name given as a string, fails
 * the cast, while B4A's StartService also accepts the service name.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;

	// Names for classes of static members (Common.Colors.RGB, Common.File.Exists, ...).
	public static final Colors Colors = null;
	public static final DialogResponse DialogResponse = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final anywheresoftware.b4a.objects.B4AApplication Application = new anywheresoftware.b4a.objects.B4AApplication();

	private static ProgressDialog progressDialog;
	/** BA of the Wait For that waits for a resumable sub's "complete" event. */
	private static final WeakHashMap<BA.ResumableSub, BA> completeWaiters = new WeakHashMap<BA.ResumableSub, BA>();

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	/** What LastException returns: the exception a Try block caught. */
	public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
		public String getMessage() {
			return getObject().getMessage();
		}
	}

	/** What a resumable sub returns to its caller (Wait For ... Complete). */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- logging and messages ----

	public static void LogImpl(String id, String message, int color) {
		// The id and color arguments are ignored here, so each message only goes to the system log
		// under the B4A tag; B4A's LogImpl uses the color for the coloured lines that LogColor
		// shows in the IDE logs.
		Log.i("B4A", message);
	}

	public static void ToastMessageShow(final CharSequence message, final boolean longDuration) {
		Runnable r = new Runnable() {
			public void run() {
				Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper())
			r.run();
		else
			BA.handler.post(r);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity act = ba.getActivityBA().activity;
		if (act == null)
			act = ba.activity;
		if (act == null)
			return;
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** Runs the main-looper messages that are due now, then returns. */
	public static void DoEvents() {
		if (Looper.myLooper() != Looper.getMainLooper())
			return;
		final boolean[] reached = new boolean[1];
		BA.handler.post(new Runnable() {
			public void run() {
				reached[0] = true;
			}
		});
		Msgbox.modalLoop(() -> reached[0]);
	}

	// ---- sizes ----

	private static float density() {
		if (BA.applicationContext != null)
			return BA.applicationContext.getResources().getDisplayMetrics().density;
		return Density;
	}

	public static int DipToCurrent(int length) {
		return (int) (density() * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		int w = ba.vg != null ? ba.vg.getWidth() : 0;
		if (w == 0)
			w = ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (percentage / 100f * w);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		int h = ba.vg != null ? ba.vg.getHeight() : 0;
		if (h == 0)
			h = ba.context.getResources().getDisplayMetrics().heightPixels;
		return (int) (percentage / 100f * h);
	}

	// ---- numbers and strings ----

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(Locale.US);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setMinimumFractionDigits(minimumFractions);
		nf.setGroupingUsed(groupingUsed);
		return nf.format(number);
	}

	/** True for a plain decimal number (sign, digits, point, exponent). */
	public static boolean IsNumber(String text) {
		if (text == null)
			return false;
		String s = text.trim();
		if (s.isEmpty() || !s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?"))
			return false;
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int unicodeValue) {
		return (char) unicodeValue;
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	/** Radians. */
	public static double ATan(double value) {
		return Math.atan(value);
	}

	/** Radians. */
	public static double Cos(double radians) {
		return Math.cos(radians);
	}

	// ---- collections ----

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	/** Keys and values alternate in the array. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	// ---- events ----

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static ExceptionWrapper LastException(BA ba) {
		ExceptionWrapper e = new ExceptionWrapper();
		e.setObject(ba.getLastException());
		return e;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		Object s = sender instanceof ObjectWrapper ? ((ObjectWrapper<?>) sender).getObjectOrNull() : sender;
		if (s instanceof BA.ResumableSub) {
			synchronized (completeWaiters) {
				completeWaiters.put((BA.ResumableSub) s, ba);
			}
		}
		ba.waitFor(event, rsub, sender);
	}

	/** The resumable sub has ended: a Wait For on it gets "complete" (with the value) next. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA ba;
				synchronized (completeWaiters) {
					ba = completeWaiters.remove(rsub);
				}
				if (ba != null)
					ba.raiseEvent(rsub, "complete", value);
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeSub(rsub, null);
			}
		}, Math.max(0, milliseconds));
	}

	/** The BA whose subs a CallSub reaches: a class instance's own, or a module's processBA. */
	private static BA targetBA(Object component) {
		if (component instanceof ObjectWrapper)
			component = ((ObjectWrapper<?>) component).getObjectOrNull();
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (component instanceof Class) {
			Class<?> cls = (Class<?>) component;
			try {
				java.lang.reflect.Field f = cls.getDeclaredField("processBA");
				f.setAccessible(true);
				BA pba = (BA) f.get(null);
				if (pba == null)
					return null;
				return Activity.class.isAssignableFrom(cls) ? pba.getActivityBA() : pba;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	private static Object callSub(Object component, String sub, Object[] args) {
		BA target = targetBA(component);
		if (target == null) {
			Log.w("B4A", "CallSub: " + component + " is not running; " + sub + " not called.");
			return null;
		}
		return target.raiseEvent2(null, true, sub, false, args);
	}

	private static void callSubDelayed(final Object component, final String sub, final Object[] args) {
		// When the target module is not running, this stub only logs a warning in callSub and
		// drops the call, unlike B4A's CallSubDelayed, which first starts the activity or service
		// and then calls the sub.
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(component, sub, args);
			}
		});
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(component, sub, new Object[] {arg});
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(component, sub, new Object[] {arg1, arg2});
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub, new Object[0]);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(component, sub, new Object[] {arg1, arg2});
	}

	// ---- activities and services ----

	/** An activity class of the app's package whose simple name equals name, ignoring case. */
	private static Class<?> activityClass(Context ctx, String name) {
		String pkg = ctx.getPackageName();
		String className = pkg + "." + name.toLowerCase(BA.cul);
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			if (pi.activities != null) {
				for (ActivityInfo ai : pi.activities) {
					if (ai.name.substring(ai.name.lastIndexOf('.') + 1).equalsIgnoreCase(name))
						className = ai.name;
				}
			}
			return Class.forName(className);
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
			throw new RuntimeException("No activity named " + name, e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		if (activity instanceof ObjectWrapper)
			activity = ((ObjectWrapper<?>) activity).getObjectOrNull();
		Activity current = ba.getActivityBA().activity;
		if (current == null)
			current = ba.activity;
		Context ctx = current != null ? current : BA.applicationContext;
		Intent intent;
		if (activity instanceof Intent)
			intent = (Intent) activity;
		else if (activity instanceof Class)
			intent = new Intent(ctx, (Class<?>) activity);
		else
			intent = new Intent(ctx, activityClass(ctx, String.valueOf(activity)));
		if (current == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** Starts a service class of the app through Android. */
	public static void StartService(BA ba, Object service) {
		Context ctx = BA.applicationContext;
		ctx.startService(new Intent(ctx, (Class<?>) service));
	}

	/** service "" is the calling service itself; otherwise a service class. */
	public static void StopService(BA ba, Object service) {
		if (service instanceof ObjectWrapper)
			service = ((ObjectWrapper<?>) service).getObjectOrNull();
		if ("".equals(service)) {
			BA root = ba.processBA == null ? ba : ba.processBA;
			Service s = ba.service != null ? ba.service : root.service;
			if (s != null)
				s.stopSelf();
			return;
		}
		Context ctx = BA.applicationContext;
		// As in StartService, only a module class passes this cast; a non-empty service name given
		// as a string fails here, while B4A also accepts the name.
		ctx.stopService(new Intent(ctx, (Class<?>) service));
	}
}
