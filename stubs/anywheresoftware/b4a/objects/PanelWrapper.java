// Stand-in for the B4A runtime's PanelWrapper: a ViewGroup (a BALayout when created by code)
// holding views at absolute positions; loads layouts; raises Touch.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		hookTouch(ba, getObject(), eventName);
	}

	/** Raises <event>_touch(action, x, y) when the module has that sub. */
	static void hookTouch(final BA ba, final View v, final String eventName) {
		if (!ba.subExists(eventName + "_touch"))
			return;
		v.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent e) {
				ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			}
		});
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
	}
}
