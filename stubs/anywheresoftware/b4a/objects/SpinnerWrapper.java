// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner over a list of strings, raising
// ItemClick(position, value) when the user picks another item.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	/** The items, and the position last reported or set (so only user changes raise ItemClick). */
	static class Items extends ArrayAdapter<String> {
		int lastPosition = -1;

		Items(android.content.Context c) {
			super(c, android.R.layout.simple_spinner_item);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Spinner(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		final Spinner s = getObject();
		if (!(s.getAdapter() instanceof Items))
			s.setAdapter(new Items(ba.context));
		if (ba.subExists(eventName + "_itemclick")) {
			s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					Items a = items();
					if (position == a.lastPosition)
						return;
					a.lastPosition = position;
					ba.raiseEvent(s, eventName + "_itemclick", position, a.getItem(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		}
	}

	private Items items() {
		Spinner s = getObject();
		if (!(s.getAdapter() instanceof Items))
			s.setAdapter(new Items(s.getContext()));
		return (Items) s.getAdapter();
	}

	public void Add(String item) {
		Items a = items();
		a.add(item);
		if (a.getCount() == 1) {
			a.lastPosition = 0;
			getObject().setSelection(0);
		}
	}

	public void Clear() {
		items().clear();
		items().lastPosition = -1;
	}

	/** Selects an item from code (no ItemClick). */
	public void setSelectedIndex(int index) {
		items().lastPosition = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getObject().getSelectedItemPosition();
		return i < 0 || i >= items().getCount() ? "" : items().getItem(i);
	}
}
