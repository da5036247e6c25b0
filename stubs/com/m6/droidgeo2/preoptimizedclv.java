// Stand-in for the PreoptimizedCLV B4A class compiled into the app's package: adds rows as empty
// panels to a customlistview and hands out the visible rows that still need their content.
package com.m6.droidgeo2;

import java.util.HashSet;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example3.customlistview;

public class preoptimizedclv extends B4AClass.ImplB4AClass {
	/** While true (from _initialize until the caller clears it) no rows are handed out. */
	public boolean _loading;
	public int _visiblecolumns;
	private customlistview clv;
	private HashSet<Integer> filled;

	public String _initialize(BA ba, Object callback, String eventName, customlistview clv) {
		this.ba = ba;
		this.clv = clv;
		filled = new HashSet<Integer>();
		_loading = true;
		return "";
	}

	/** Adds a row panel of this height and colour, carrying value. */
	public String _addrow(int height, int color, Object value) {
		B4XViewWrapper p = new B4XViewWrapper.XUI().CreatePanel(ba, "");
		p.setColor(color);
		clv._add(p, height, value);
		return "";
	}

	/** Asks the list to report its visible range again. */
	public String _refresh() {
		clv._refresh();
		return "";
	}

	/** Indexes from first to last whose content has not been handed out yet. */
	public List _getvisibleitems(int first, int last) {
		List l = new List();
		l.Initialize();
		if (_loading)
			return l;
		for (int i = first; i <= last; i++)
			if (filled.add(i))
				l.Add(i);
		return l;
	}
}
