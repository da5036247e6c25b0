// Stand-in for flm.b4a.ultimatelistview.UltimateListViewWrapper (UltimateListView library): a
// ListView of items (layout name + id) whose row panels are made by the app's creator sub and
// filled by its filler sub; selection by position; clicks raise <event>_ItemClick/_ItemLongClick.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class UltimateListViewWrapper extends AbsObjectWrapper<ListView> {
	private BA ba;
	private String eventName;
	private int selectionMode;
	private ArrayList<Layout> layouts;
	private ArrayList<Item> items;
	private TreeSet<Integer> selected;
	private HashMap<View, Row> rows;
	private Adapter adapter;

	static class Layout {
		String name, creator, filler;
		int height;
		boolean clickable;
	}

	static class Item {
		final Layout layout;
		final long id;
		Item(Layout layout, long id) {
			this.layout = layout;
			this.id = id;
		}
	}

	static class Row {
		Layout layout;
		PanelWrapper panel;
		int position;
	}

	/** The byte, int and first String arguments are not used by this stand-in. */
	public void Initialize(BA ba, byte notUsed1, int notUsed2, String notUsed3, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		layouts = new ArrayList<Layout>();
		items = new ArrayList<Item>();
		selected = new TreeSet<Integer>();
		rows = new HashMap<View, Row>();
		adapter = new Adapter();
		ListView lv = new ListView(ba.context);
		lv.setAdapter(adapter);
		setObject(lv);
	}

	public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
		Layout l = findLayout(name);
		if (l == null) {
			l = new Layout();
			layouts.add(l);
		}
		l.name = name;
		l.creator = creatorSub;
		l.filler = fillerSub;
		l.height = height;
		l.clickable = clickable;
		// the adapter's number of view types changed
		getObject().setAdapter(adapter);
	}

	private Layout findLayout(String name) {
		for (Layout l : layouts)
			if (l.name.equalsIgnoreCase(name))
				return l;
		return null;
	}

	private Layout layout(String name) {
		Layout l = findLayout(name);
		if (l == null)
			throw new RuntimeException("Layout not found: " + name);
		return l;
	}

	public void AddItem(String layoutName, long id) {
		items.add(new Item(layout(layoutName), id));
		adapter.notifyDataSetChanged();
	}

	/** Adds count items with the ids firstID, firstID + 1, ... */
	public void BulkAddItems(int count, String layoutName, Object firstID) {
		Layout l = layout(layoutName);
		long id = BA.ObjectToLongNumber(firstID);
		for (int i = 0; i < count; i++)
			items.add(new Item(l, id + i));
		adapter.notifyDataSetChanged();
	}

	public void ClearContent(BA ba) {
		items.clear();
		selected.clear();
		adapter.notifyDataSetChanged();
	}

	public void RemoveItemAt(int position) {
		items.remove(position);
		TreeSet<Integer> s = new TreeSet<Integer>();
		for (int p : selected)
			if (p != position)
				s.add(p > position ? p - 1 : p);
		selected = s;
		adapter.notifyDataSetChanged();
	}

	public void RefreshContent() {
		adapter.notifyDataSetChanged();
	}

	/** Position of the first item with this id, -1 if none; the boolean is not used here. */
	public int GetPositionForID(long id, boolean notUsed) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).id == id)
				return i;
		return -1;
	}

	public void JumpTo(int position, boolean smooth) {
		if (smooth)
			getObject().smoothScrollToPosition(position);
		else
			getObject().setSelection(position);
	}

	public int GetFirstVisiblePosition() {
		return getObject().getFirstVisiblePosition();
	}

	/** 1 = single selection: selecting an item unselects the others. */
	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	public void SetSelected(int position, boolean select) {
		if (select) {
			if (selectionMode == 1)
				selected.clear();
			selected.add(position);
		} else {
			selected.remove(position);
		}
		adapter.notifyDataSetChanged();
	}

	public boolean IsSelected(int position) {
		return selected.contains(position);
	}

	public void ClearSelection() {
		selected.clear();
		adapter.notifyDataSetChanged();
	}

	/** Ids of the selected items, in list order. */
	public List GetSelectedIDs() {
		List l = new List();
		l.Initialize();
		for (int p : selected)
			if (p < items.size())
				l.Add(items.get(p).id);
		return l;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setDividerHeight(int height) {
		getObject().setDividerHeight(height);
	}

	public void FastScroller(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	public void FadingEdges(boolean enabled) {
		getObject().setVerticalFadingEdgeEnabled(enabled);
	}

	private Row newRow(Layout l) {
		final Row row = new Row();
		row.layout = l;
		row.panel = new PanelWrapper();
		row.panel.Initialize(ba, "");
		View v = (View) row.panel.getObject();
		ListView lv = getObject();
		int width = lv.getWidth() > 0 || lv.getLayoutParams() == null ? lv.getWidth() : lv.getLayoutParams().width;
		v.setLayoutParams(new AbsListView.LayoutParams(width, l.height));
		v.layout(0, 0, width, l.height);
		if (l.clickable) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					raiseClick(row, "_itemclick");
				}
			});
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					raiseClick(row, "_itemlongclick");
					return true;
				}
			});
		}
		rows.put(v, row);
		ba.raiseEvent(lv, l.creator, l.name, row.panel);
		return row;
	}

	private void raiseClick(Row row, String suffix) {
		if (eventName.length() > 0 && row.position < items.size())
			ba.raiseEvent(getObject(), eventName + suffix, items.get(row.position).id, row.position, row.panel);
	}

	class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return items.get(position).id;
		}

		public int getViewTypeCount() {
			return Math.max(1, layouts.size());
		}

		public int getItemViewType(int position) {
			return layouts.indexOf(items.get(position).layout);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item it = items.get(position);
			Row row = convertView == null ? null : rows.get(convertView);
			if (row == null || row.layout != it.layout)
				row = newRow(it.layout);
			row.position = position;
			ba.raiseEvent(getObject(), it.layout.filler, it.id, it.layout.name, row.panel, position);
			return (View) row.panel.getObject();
		}
	}
}
