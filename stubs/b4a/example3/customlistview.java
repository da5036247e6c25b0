// Stand-in for b4a.example3.customlistview (the xCustomListView B4A class): a vertical scroll
// list of item panels of given heights; scrolling raises <event>_VisibleRangeChanged(first, last).
package b4a.example3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass {
	private Object callback;
	private String eventName;
	private B4XViewWrapper base;
	private ScrollView scroll;
	private BALayout inner;
	private int dividerHeight;
	private int width, height;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private int first = -1, last = -1;

	/** One list item: its panel and the value given when it was added. */
	public static class _clvitem {
		public B4XViewWrapper Panel;
		public Object Value;
		int top, size;
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	/** Builds the list inside base (filling it); props: DividerColor, DividerHeight. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		dividerHeight = (int) BA.ObjectToNumber(props.Get("DividerHeight"));
		scroll = new ScrollView(ba.context);
		// the frame takes the items' total height from inner, so the scroll view can scroll it
		FrameLayout frame = new FrameLayout(ba.context);
		inner = new BALayout(ba.context);
		inner.setBackgroundColor((int) BA.ObjectToNumber(props.Get("DividerColor")));
		frame.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		scroll.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				checkVisibleRange(false);
			}
		});
		width = this.base.getWidth();
		height = this.base.getHeight();
		this.base.AddView(scroll, 0, 0, width, height);
		return "";
	}

	public B4XViewWrapper _asview() {
		return base;
	}

	public String _base_resize(double width, double height) {
		this.width = (int) width;
		this.height = (int) height;
		scroll.setLayoutParams(resize(scroll.getLayoutParams(), this.width, this.height));
		for (_clvitem it : items) {
			View v = (View) it.Panel.getObject();
			v.setLayoutParams(resize(v.getLayoutParams(), this.width, it.size));
		}
		checkVisibleRange(true);
		return "";
	}

	private static android.view.ViewGroup.LayoutParams resize(android.view.ViewGroup.LayoutParams lp, int w, int h) {
		lp.width = w;
		lp.height = h;
		return lp;
	}

	/** Adds an item panel of the given height below the last one. */
	public String _add(B4XViewWrapper panel, int size, Object value) {
		_clvitem it = new _clvitem();
		it.Panel = panel;
		it.Value = value;
		it.size = size;
		it.top = items.isEmpty() ? 0 : items.get(items.size() - 1).top + items.get(items.size() - 1).size + dividerHeight;
		items.add(it);
		inner.addView((View) panel.getObject(), new BALayout.LayoutParams(0, it.top, width, size));
		inner.getLayoutParams().height = it.top + size;
		inner.requestLayout();
		return "";
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	/** Raises VisibleRangeChanged for the range now visible, even if it did not change. */
	public String _refresh() {
		checkVisibleRange(true);
		return "";
	}

	private void checkVisibleRange(boolean always) {
		if (items.isEmpty())
			return;
		int top = scroll.getScrollY();
		int bottom = top + (height > 0 ? height : scroll.getHeight());
		int f = items.size() - 1, l = 0;
		for (int i = 0; i < items.size(); i++) {
			_clvitem it = items.get(i);
			if (it.top + it.size > top && it.top < bottom) {
				f = Math.min(f, i);
				l = Math.max(l, i);
			}
		}
		if (f > l)
			return;
		if (!always && f == first && l == last)
			return;
		first = f;
		last = l;
		BA target = callback instanceof B4AClass ? ((B4AClass) callback).getBA() : ba;
		target.raiseEvent(this, eventName + "_visiblerangechanged", f, l);
	}
}
