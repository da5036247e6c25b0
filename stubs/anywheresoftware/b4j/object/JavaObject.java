// Stand-in for the B4A JavaObject library: any Java object (or class, for static members) used by
// java reflection, and interface proxies whose calls raise <event>_event(methodName, args).
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps an object, or a class after InitializeStatic sets isStatic, and reaches its public
 * constructors, methods and fields by reflection, using the first member found whose parameter
 * count and types accept the arguments, with numbers converted to primitive parameter types. A
 * CreateEvent proxy answers Object's own methods itself and sends every other call to the BA as an
 * event.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	/** The current activity, or the BA's context when no activity is shown. */
	public void InitializeContext(BA ba) {
		BA a = ba.getActivityBA();
		setObject(a.activity != null ? a.activity : a.context);
	}

	/** Static members of the class. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (matches(c.getParameterTypes(), a)) {
				try {
					setObject(c.newInstance(convert(c.getParameterTypes(), a)));
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				}
				isStatic = false;
				return this;
			}
		}
		throw new NoSuchMethodException(className + " constructor with " + a.length + " arguments");
	}

	private Class<?> targetClass() {
		return isStatic ? (Class<?>) getObject() : getObject().getClass();
	}

	private Object target() {
		return isStatic ? null : getObject();
	}

	/** Calls the public method whose parameters accept the arguments (numbers of any box type). */
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : targetClass().getMethods()) {
			if (m.getName().equals(method) && matches(m.getParameterTypes(), a)) {
				if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
					m.setAccessible(true);
				try {
					return m.invoke(target(), convert(m.getParameterTypes(), a));
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				}
			}
		}
		throw new NoSuchMethodException(targetClass().getName() + "." + method + " with " + a.length + " arguments");
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}

	public Object GetField(String field) throws Exception {
		Field f;
		try {
			f = targetClass().getField(field);
		} catch (NoSuchFieldException e) {
			f = targetClass().getDeclaredField(field);
			f.setAccessible(true);
		}
		return f.get(target());
	}

	/**
	 * An object implementing the interface: each call of one of its methods raises
	 * <eventName>_event(methodName, args) on the BA and returns the sub's result (defaultReturn when
	 * the sub returns nothing).
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> iface = Class.forName(interfaceName);
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					if (method.getName().equals("hashCode"))
						return System.identityHashCode(proxy);
					return "JavaObject event proxy (" + event + ")";
				}
				Object r = ba.raiseEvent(proxy, event, method.getName(), args == null ? new Object[0] : args);
				return r != null ? r : defaultReturn;
			}
		});
	}

	private static boolean matches(Class<?>[] params, Object[] args) {
		if (params.length != args.length)
			return false;
		for (int i = 0; i < params.length; i++) {
			Object a = args[i];
			Class<?> p = params[i];
			if (a == null) {
				if (p.isPrimitive())
					return false;
			} else if (p.isPrimitive()) {
				if (p == boolean.class ? !(a instanceof Boolean) : p == char.class ? !(a instanceof Character) : !(a instanceof Number))
					return false;
			} else if (!p.isInstance(a)) {
				return false;
			}
		}
		return true;
	}

	/** Numbers are converted to the primitive type of their parameter. */
	private static Object[] convert(Class<?>[] params, Object[] args) {
		Object[] r = args.clone();
		for (int i = 0; i < params.length; i++) {
			if (!(r[i] instanceof Number) || !params[i].isPrimitive())
				continue;
			Number n = (Number) r[i];
			Class<?> p = params[i];
			if (p == int.class)
				r[i] = n.intValue();
			else if (p == long.class)
				r[i] = n.longValue();
			else if (p == double.class)
				r[i] = n.doubleValue();
			else if (p == float.class)
				r[i] = n.floatValue();
			else if (p == short.class)
				r[i] = n.shortValue();
			else if (p == byte.class)
				r[i] = n.byteValue();
		}
		return r;
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof Exception ? (Exception) t : e;
	}
}
