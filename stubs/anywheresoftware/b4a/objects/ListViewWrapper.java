// Stand-in for the B4A runtime's ListViewWrapper: a ListView of single-line text items, raising
// ItemClick(position, value) and ItemLongClick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	static class Items extends BaseAdapter {
		final ArrayList<CharSequence> items = new ArrayList<CharSequence>();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).toString();
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			float d = parent.getResources().getDisplayMetrics().density;
			TextView t = new TextView(parent.getContext());
			t.setText(items.get(position));
			t.setTextSize(18);
			t.setPadding((int) (10 * d), (int) (10 * d), (int) (10 * d), (int) (10 * d));
			return t;
		}
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ListView(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		final ListView lv = getObject();
		if (!(lv.getAdapter() instanceof Items))
			lv.setAdapter(new Items());
		if (ba.subExists(eventName + "_itemclick")) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(lv, eventName + "_itemclick", position, items().getItem(position));
				}
			});
		}
		if (ba.subExists(eventName + "_itemlongclick")) {
			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(lv, eventName + "_itemlongclick", position, items().getItem(position));
					return true;
				}
			});
		}
	}

	private Items items() {
		ListView lv = getObject();
		if (!(lv.getAdapter() instanceof Items))
			lv.setAdapter(new Items());
		return (Items) lv.getAdapter();
	}

	public void AddSingleLine(CharSequence text) {
		Items a = items();
		a.items.add(text);
		a.notifyDataSetChanged();
	}

	public void Clear() {
		Items a = items();
		a.items.clear();
		a.notifyDataSetChanged();
	}
}
