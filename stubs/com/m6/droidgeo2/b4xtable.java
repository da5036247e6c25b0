// Stand-in for the B4XTable B4A class compiled into the app's package: a table of columns and rows
// (a List of Object arrays) shown one page at a time in the designer's panel; a tap on a cell
// raises <event>_CellClicked(columnId, rowId), rowId being the row's 1-based place in the data.
package com.m6.droidgeo2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xtable extends B4AClass.ImplB4AClass {
	public final int _column_type_text = 1;
	public final int _column_type_numbers = 2;
	private Object callback;
	private String eventName;
	private ViewGroup base;
	private final ArrayList<String> titles = new ArrayList<String>();
	private final ArrayList<Integer> types = new ArrayList<Integer>();
	private List data;
	private int firstRow;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.callback = callback;
		this.eventName = eventName;
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		this.base = (ViewGroup) base;
		return "";
	}

	/**
	 * B4XTable's AddColumn returns the new B4XTableColumn; this stub returns an empty string and
	 * keeps only the title and type.
	 */
	public String _addcolumn(String title, int type) {
		titles.add(title);
		types.add(type);
		return "";
	}

	/** Shows the first page of the rows (each an Object[] in column order). */
	public String _setdata(List rows) {
		data = rows;
		firstRow = 0;
		show();
		return "";
	}

	/** The row's values by column title. */
	public Map _getrow(long rowId) {
		Object[] r = (Object[]) data.Get((int) rowId - 1);
		Map m = new Map();
		m.Initialize();
		for (int c = 0; c < titles.size(); c++)
			m.Put(titles.get(c), r[c]);
		return m;
	}

	public String _nextpage() {
		if (firstRow + rowsPerPage() < data.getSize()) {
			firstRow += rowsPerPage();
			show();
		}
		return "";
	}

	public String _previouspage() {
		firstRow = Math.max(0, firstRow - rowsPerPage());
		show();
		return "";
	}

	private int rowHeight() {
		return Common.DipToCurrent(40);
	}

	/** The rows that fit under the header, above a footer as high as a row. */
	private int rowsPerPage() {
		int h = base.getHeight() > 0 ? base.getHeight() : base.getLayoutParams().height;
		return Math.max(1, h / rowHeight() - 2);
	}

	private void show() {
		base.removeAllViews();
		int w = (base.getWidth() > 0 ? base.getWidth() : base.getLayoutParams().width) / Math.max(1, titles.size());
		for (int c = 0; c < titles.size(); c++)
			cell(titles.get(c), c * w, 0, w, 0xFF36576D, null, 0);
		for (int i = 0; i < rowsPerPage() && firstRow + i < data.getSize(); i++) {
			Object[] r = (Object[]) data.Get(firstRow + i);
			for (int c = 0; c < titles.size(); c++) {
				Object v = r[c];
				String text = v == null ? "" : types.get(c) == _column_type_numbers ? BA.NumberToString(BA.ObjectToNumber(v)) : String.valueOf(v);
				cell(text, c * w, (i + 1) * rowHeight(), w, i % 2 == 0 ? 0xFFFFFFFF : 0xFFEEF2F5, titles.get(c), firstRow + i + 1);
			}
		}
	}

	private void cell(String text, int left, int top, int width, int color, final String columnId, final long rowId) {
		TextView t = new TextView(base.getContext());
		t.setText(text);
		t.setSingleLine(true);
		t.setGravity(Gravity.CENTER_VERTICAL);
		t.setPadding(Common.DipToCurrent(4), 0, Common.DipToCurrent(4), 0);
		t.setBackgroundColor(color);
		t.setTextColor(columnId == null ? 0xFFFFFFFF : 0xFF000000);
		if (columnId != null) {
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Common.CallSubNew3(ba, callback, eventName + "_CellClicked", columnId, rowId);
				}
			});
		}
		base.addView(t, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, rowHeight()));
	}
}
