// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (res/layout/<name>.xml in place of a
// .bal file) into a parent, runs the designer script LS_<name>, binds the views to the module's
// fields and hooks their events. Also the helpers the designer scripts call.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Inflates the layout resource into a holder, then moves its children into the parent and resolves
 * their sizes against width and height. It then collects every view whose resource id has an entry
 * name, under that name in lower case, runs the designer script class on them and binds each one
 * to the module field "_" plus that name. Unlike B4A, a view without a resource id never reaches
 * the script or a field.
 */
public class LayoutBuilder {
	private static double scaleRate = 0.3;
	private static int currentWidth;
	private static int currentHeight;
	private static float currentScale = 1f;

	/** One view of the layout as the designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;
		public final String name;

		public ViewWrapperAndAnchor(String name, ViewWrapper<?> vw) {
			this.name = name;
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's AutoScale: 1 + rate * ((width + height) / (320dip + 430dip) - 1). */
	private static double getAutoScale() {
		double delta = (currentWidth + currentHeight) / ((320 + 430) * (double) currentScale) - 1;
		return 1 + scaleRate * delta;
	}

	/** Scales position, size and text size of every view by the auto scale. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = getAutoScale();
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			View view = w.getObject();
			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * s));
			}
		}
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	/** Diagonal of the screen in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = metrics();
		return Math.sqrt((double) dm.widthPixels * dm.widthPixels + (double) dm.heightPixels * dm.heightPixels) / dm.densityDpi;
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = metrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	/** Loads res/layout/<name>.xml into parent (width x height), runs its script, binds and hooks the views. */
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		name = name.toLowerCase(BA.cul);
		if (name.endsWith(".bal"))
			name = name.substring(0, name.length() - 4);
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		BALayout holder = new BALayout(ba.context);
		View root = LayoutInflater.from(ba.context).inflate(id, holder, false);
		ArrayList<View> children = new ArrayList<View>();
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			while (g.getChildCount() > 0) {
				children.add(g.getChildAt(0));
				g.removeViewAt(0);
			}
			if (root.getBackground() != null)
				parent.setBackground(root.getBackground());
		} else {
			children.add(root);
		}
		for (View child : children)
			parent.addView(child, child.getLayoutParams());
		for (View child : children)
			resolveSizes(child, width, height);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View child : children)
			collect(child, views);
		float scale = BALayout.getDeviceScale();
		runScript(ba, name, views, width, height, scale);
		for (ViewWrapperAndAnchor v : views.values())
			bind(ba, v.name, v.vw.getObject());
	}

	/** Turns MATCH_PARENT / WRAP_CONTENT of views in absolute layouts into pixel sizes. */
	private static void resolveSizes(View v, int parentWidth, int parentHeight) {
		if (v.getLayoutParams() instanceof BALayout.LayoutParams) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) v.getLayoutParams();
			if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
				v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.width = Math.max(0, parentWidth - lp.left);
			else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
				lp.width = v.getMeasuredWidth();
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.height = Math.max(0, parentHeight - lp.top);
			else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
				lp.height = v.getMeasuredHeight();
			if (v instanceof BALayout) {
				BALayout g = (BALayout) v;
				for (int i = 0; i < g.getChildCount(); i++)
					resolveSizes(g.getChildAt(i), lp.width, lp.height);
			}
		}
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			String n;
			try {
				n = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			} catch (RuntimeException e) {
				n = null;
			}
			if (n != null) {
				ConcreteViewWrapper w = new ConcreteViewWrapper();
				w.setObject(v);
				views.put(n, new ViewWrapperAndAnchor(n, w));
			}
		}
		if (v instanceof BALayout) {
			BALayout g = (BALayout) v;
			for (int i = 0; i < g.getChildCount(); i++)
				collect(g.getChildAt(i), views);
		}
	}

	/** Runs LS_general and then the variant of the current orientation, when the script class has them. */
	private static void runScript(BA ba, String name, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
		Class<?> cls;
		try {
			cls = Class.forName(appPackage(ba) + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		currentWidth = width;
		currentHeight = height;
		currentScale = scale;
		// Only these two variants are tried, chosen by orientation alone; B4A instead runs the
		// script of whichever of the layout's variants best matches the screen.
		String variant = isPortrait() ? "LS_320x480_1" : "LS_480x320_1";
		for (String m : new String[] {"LS_general", variant}) {
			Method method;
			try {
				method = cls.getMethod(m, LinkedHashMap.class, int.class, int.class, float.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				method.invoke(null, views, width, height, scale);
			} catch (InvocationTargetException e) {
				Throwable c = e.getCause();
				if (c instanceof Exception)
					throw (Exception) c;
				throw (Error) c;
			}
		}
	}

	private static String appPackage(BA ba) {
		int i = ba.className.lastIndexOf('.');
		return i > 0 ? ba.className.substring(0, i) : BA.packageName;
	}

	/** The module object holding the fields: the class instance, or the activity's mostCurrent. */
	private static Object moduleTarget(BA ba, Class<?> cls) throws Exception {
		if (ba.getEventsTarget() != null)
			return ba.getEventsTarget();
		try {
			Field f = cls.getDeclaredField("mostCurrent");
			f.setAccessible(true);
			return f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static Class<?> moduleClass(BA ba) {
		if (ba.getEventsTarget() != null)
			return ba.getEventsTarget().getClass();
		try {
			return Class.forName(ba.className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static Field findField(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static void bind(BA ba, String name, View v) throws Exception {
		BALayout.LayoutParams lp = v.getLayoutParams() instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) v.getLayoutParams() : null;
		String eventName = lp != null && lp.eventName != null ? lp.eventName.toLowerCase(BA.cul) : name;
		Class<?> cls = moduleClass(ba);
		Field field = cls == null ? null : findField(cls, "_" + name);
		Object target = field == null || Modifier.isStatic(field.getModifiers()) ? null : moduleTarget(ba, cls);
		if (lp != null && lp.customType != null) {
			Object custom = createCustomView(ba, v, lp, eventName);
			if (field != null && field.getType().isInstance(custom))
				field.set(target, custom);
			return;
		}
		ViewWrapper<?> hook = wrapperFor(v);
		hook.innerInitialize(ba, eventName, true);
		if (field != null && ObjectWrapper.class.isAssignableFrom(field.getType())
				&& (field.getModifiers() & Modifier.FINAL) == 0 && (target != null || Modifier.isStatic(field.getModifiers()))) {
			@SuppressWarnings("rawtypes")
			ObjectWrapper ow = (ObjectWrapper) field.getType().getDeclaredConstructor().newInstance();
			field.set(target, AbsObjectWrapper.ConvertToWrapper(ow, v));
		}
	}

	/** The wrapper that hooks the events of a view of this class. */
	@SuppressWarnings("unchecked")
	private static ViewWrapper<?> wrapperFor(View v) {
		ViewWrapper<View> w;
		if (v instanceof EditText)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new EditTextWrapper();
		else if (v instanceof CheckBox)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new CompoundButtonWrapper.CheckBoxWrapper();
		else if (v instanceof RadioButton)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new CompoundButtonWrapper.RadioButtonWrapper();
		else if (v instanceof ToggleButton)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new CompoundButtonWrapper.ToggleButtonWrapper();
		else if (v instanceof android.widget.Button)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new ButtonWrapper();
		else if (v instanceof TextView)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new LabelWrapper();
		else if (v instanceof ImageView)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new ImageViewWrapper();
		else if (v instanceof Spinner)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new SpinnerWrapper();
		else if (v instanceof ListView)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new ListViewWrapper();
		else if (v instanceof ScrollView)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new ScrollViewWrapper();
		else if (v instanceof BALayout)
			w = (ViewWrapper<View>) (ViewWrapper<?>) new PanelWrapper();
		else
			w = new ConcreteViewWrapper();
		w.setObject(v);
		return w;
	}

	/** Creates the app's custom view the placeholder panel stands for (B4A's CustomView). */
	private static Object createCustomView(BA ba, View base, BALayout.LayoutParams lp, String eventName) throws Exception {
		Class<?> cls = Class.forName(lp.customType);
		Object custom = cls.getDeclaredConstructor().newInstance();
		Object callback = ba.getEventsTarget() != null ? ba.getEventsTarget() : moduleClass(ba);
		Map props = new Map();
		props.Initialize();
		if (lp.customProps != null) {
			for (String kv : lp.customProps.split(";")) {
				int i = kv.indexOf('=');
				if (i > 0)
					props.Put(kv.substring(0, i).trim(), propValue(kv.substring(i + 1).trim()));
			}
		}
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, "");
		if (base instanceof TextView)
			lbl.setText(((TextView) base).getText());
		invoke(custom, "_initialize", ba, callback, eventName);
		invoke(custom, "_designercreateview", base, lbl, props);
		return custom;
	}

	/**
	 * The type is guessed from the text here, where B4A hands each custom property over with the
	 * type declared for it: "0xFF000000" becomes the int -16777216 through the long cast, "42"
	 * becomes Integer 42, and "1234567890" has ten digits, so it becomes the Double 1.23456789E9.
	 */
	private static Object propValue(String s) {
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
			return Boolean.valueOf(s);
		try {
			if (s.startsWith("0x") || s.startsWith("0X"))
				return (int) Long.parseLong(s.substring(2), 16);
			if (s.matches("-?\\d{1,9}"))
				return Integer.valueOf(s);
			return Double.valueOf(s);
		} catch (NumberFormatException e) {
			return s;
		}
	}

	private static void invoke(Object target, String method, Object... args) throws Exception {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(target, args);
				} catch (InvocationTargetException e) {
					Throwable c = e.getCause();
					if (c instanceof Exception)
						throw (Exception) c;
					throw (Error) c;
				}
				return;
			}
		}
		throw new RuntimeException(target.getClass().getName() + " has no " + method);
	}
}
