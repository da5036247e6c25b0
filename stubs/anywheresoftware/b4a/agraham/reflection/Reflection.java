// Stand-in for agraham's Reflection library: fields and methods of Target reached by java reflection.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	/** The object the calls act on. */
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	/** The value of the field, found in Target's class or a superclass, whatever its access. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls a method of Target with one argument given as text and converted to the type named. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = classFor(type);
		return invoke(Target.getClass(), Target, method, new Object[] {fromText(arg, t)}, new Class<?>[] {t});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return invoke(Target.getClass(), Target, method, args, classesFor(types));
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return invoke(Class.forName(className), null, method, args, classesFor(types));
	}

	/** A new object of the class, made by the constructor with the parameter types named. */
	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		Constructor<?> c = Class.forName(className).getConstructor(classesFor(types));
		try {
			return c.newInstance(args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private static Object invoke(Class<?> cls, Object target, String name, Object[] args, Class<?>[] types) throws Exception {
		Method m = null;
		try {
			m = cls.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null && m == null; c = c.getSuperclass()) {
				try {
					m = c.getDeclaredMethod(name, types);
					m.setAccessible(true);
				} catch (NoSuchMethodException e2) {
					// look in the superclass
				}
			}
			if (m == null)
				throw e;
		}
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof Exception ? (Exception) t : e;
	}

	private static Class<?>[] classesFor(String[] types) throws ClassNotFoundException {
		Class<?>[] r = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			r[i] = classFor(types[i]);
		return r;
	}

	/** Primitive types are named "java.lang.int", "java.lang.boolean" and so on. */
	private static Class<?> classFor(String type) throws ClassNotFoundException {
		switch (type) {
			case "java.lang.int":
				return int.class;
			case "java.lang.boolean":
				return boolean.class;
			case "java.lang.long":
				return long.class;
			case "java.lang.float":
				return float.class;
			case "java.lang.double":
				return double.class;
			default:
				return Class.forName(type);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object fromText(String s, Class<?> t) {
		if (t == int.class)
			return Integer.parseInt(s);
		if (t == boolean.class)
			return Boolean.parseBoolean(s);
		if (t == long.class)
			return Long.parseLong(s);
		if (t == float.class)
			return Float.parseFloat(s);
		if (t == double.class)
			return Double.parseDouble(s);
		if (t.isEnum())
			return Enum.valueOf((Class<Enum>) t, s);
		return s;
	}
}
