// Stand-in for the B4A runtime's BA: the per-module context that finds subs by name and raises
// events into them (reflection over the module's "_sub" methods), Wait For resumption, and the
// helpers the generated code calls for conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Every error an event sub threw, newest last (read by the start command's report). */
	public static final ArrayList<String> errors = new ArrayList<String>();

	public final Context context;
	public Activity activity;
	public Service service;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final String className;
	private final Object eventsTarget;
	private Exception lastException;
	/** Module context (activity, service or code module). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (context instanceof Activity)
			activity = (Activity) context;
		if (context instanceof Service)
			service = (Service) context;
		if (applicationContext == null && context != null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
		if (processBA != null) {
			this.htSubs = processBA.htSubs;
			this.sharedProcessBA = processBA.sharedProcessBA;
		} else {
			this.sharedProcessBA = new SharedProcessBA();
		}
	}

	/** Context of a class instance: events go to the instance's own subs. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.service = parent.service;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.htSubs = htSubs;
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final ArrayList<Waiting> waiting = new ArrayList<Waiting>();
		public Object onActivityResultListener;
	}

	static class Waiting {
		final String event;
		final ResumableSub rsub;
		final Object sender;
		Waiting(String event, ResumableSub rsub, Object sender) {
			this.event = event;
			this.rsub = rsub;
			this.sender = sender;
		}
	}

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubDelegatorNoSub = new Object();
		Object SubNotFound = SubDelegatorNoSub;
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public BA getActivityBA() {
		BA root = processBA == null ? this : processBA;
		if (root.sharedProcessBA.activityBA != null && root.sharedProcessBA.activityBA.get() != null)
			return root.sharedProcessBA.activityBA.get();
		return this;
	}

	public Object getEventsTarget() {
		return eventsTarget;
	}

	/** The module's subs by name without the leading "_", lower case (services read htSubs.get("service_start")). */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** Registers a resumable sub that waits for the next event of that name (and sender). */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		BA root = processBA == null ? this : processBA;
		root.sharedProcessBA.waiting.add(new Waiting(event.toLowerCase(cul), rsub, sender));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String ev = event.toLowerCase(cul);
		BA root = processBA == null ? this : processBA;
		synchronized (root.sharedProcessBA.waiting) {
			for (Iterator<Waiting> it = root.sharedProcessBA.waiting.iterator(); it.hasNext();) {
				Waiting w = it.next();
				if (w.event.equals(ev) && (w.sender == null || w.sender == sender || sameObject(w.sender, sender))) {
					it.remove();
					resumeSub(w.rsub, params);
					return null;
				}
			}
		}
		if (eventsTarget instanceof SubDelegator && eventsTarget != null) {
			senderHolder.set(sender);
			try {
				Object r = ((SubDelegator) eventsTarget).callSub(ev, sender, params);
				if (r != SubDelegator.SubDelegatorNoSub)
					return r;
			} catch (Exception e) {
				report(ev, e);
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get(ev);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + ev + " was not found.");
			return null;
		}
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			Object[] args = params == null ? new Object[0] : params;
			if (m.getParameterTypes().length != args.length)
				args = java.util.Arrays.copyOf(args, m.getParameterTypes().length);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (Throwable e) {
			report(ev, e);
			return null;
		} finally {
			senderHolder.set(prev);
		}
	}

	private static boolean sameObject(Object a, Object b) {
		Object ua = a instanceof ObjectWrapper ? ((ObjectWrapper<?>) a).getObjectOrNull() : a;
		Object ub = b instanceof ObjectWrapper ? ((ObjectWrapper<?>) b).getObjectOrNull() : b;
		return ua != null && ua == ub;
	}

	public void resumeSub(ResumableSub rsub, Object[] params) {
		try {
			rsub.resume(this, params);
		} catch (Throwable e) {
			report(rsub.getClass().getSimpleName(), e);
		}
	}

	/** An error that escaped a sub: logged with the sub's name, shown to the user; the app goes on. */
	public void report(String sub, Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof Exception)
			setLastException((Exception) e);
		String msg = "Error in sub " + sub + ": " + e;
		errors.add(msg);
		Log.e("B4A", msg, e);
		Context c = applicationContext != null ? applicationContext : context;
		if (c != null)
			Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
		return null;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/**
	 * This does nothing in this stub, and raiseEvent2 ignores allowDuringPause, so events still
	 * reach a module whose activity is paused. In B4A the paused flag makes raiseEvent2 skip any
	 * event not allowed during pause.
	 */
	public void setActivityPaused(boolean value) {
	}

	public void setLastException(Exception e) {
		BA root = processBA == null ? this : processBA;
		root.lastException = e;
	}

	public Exception getLastException() {
		BA root = processBA == null ? this : processBA;
		return root.lastException;
	}

	/** Activity results go to the listener that startActivityForResult registered. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Object l = sharedProcessBA.onActivityResultListener;
		sharedProcessBA.onActivityResultListener = null;
		if (l instanceof IOnActivityResult)
			((IOnActivityResult) l).ResultArrived(resultCode, data);
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		sharedProcessBA.onActivityResultListener = listener;
		BA a = getActivityBA();
		if (a.activity != null)
			a.activity.startActivityForResult(intent, 1);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObjectOrNull();
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		String s = String.valueOf(value);
		if (s.contains("E"))
			s = new java.math.BigDecimal(value).toPlainString();
		return s;
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(Number value) {
		return NumberToString(value.doubleValue());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return parseBoolean(String.valueOf(o));
	}

	public static boolean parseBoolean(String s) {
		if ("true".equalsIgnoreCase(s))
			return true;
		if ("false".equalsIgnoreCase(s))
			return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double t = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == t)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (test == null ? values[i] == null : test.equals(values[i]) || String.valueOf(test).equals(String.valueOf(values[i])))
				return i;
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1 == s2 || s1.equalsIgnoreCase(s2);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || !f.getName().startsWith("_"))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().substring(1)).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
