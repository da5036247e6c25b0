// Stand-in for the B4A Map: keys and values in insertion order (wraps a LinkedHashMap).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	/** The map itself. Number keys are compared by value: 1, 1L and 1.0 are the same key. */
	@SuppressWarnings("serial")
	public static class MyMap extends LinkedHashMap<Object, Object> {
		static Object key(Object k) {
			if (k instanceof Number && !(k instanceof Long)) {
				double d = ((Number) k).doubleValue();
				if (d == Math.rint(d) && Math.abs(d) < 9e18)
					return Long.valueOf((long) d);
				return Double.valueOf(d);
			}
			return k;
		}

		@Override
		public Object put(Object k, Object v) {
			return super.put(key(k), v);
		}

		@Override
		public Object get(Object k) {
			return super.get(key(k));
		}

		@Override
		public boolean containsKey(Object k) {
			return super.containsKey(key(k));
		}

		@Override
		public Object remove(Object k) {
			return super.remove(key(k));
		}
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	/** The value of the key, or null when the key is missing. */
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public Object Remove(Object key) {
		return getObject().remove(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		Iterator<Object> it = getObject().keySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public Object GetValueAt(int index) {
		Iterator<Object> it = getObject().values().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	/** The keys in insertion order (a copy taken now). */
	public BA.IterableList Keys() {
		final ArrayList<Object> keys = new ArrayList<Object>(getObject().keySet());
		return new BA.IterableList() {
			public int getSize() {
				return keys.size();
			}

			public Object Get(int index) {
				return keys.get(index);
			}
		};
	}
}
