// Stand-in for de.amberhome.objects.appcompat.ACPopupMenuWrapper (AppCompat library): a popup
// menu (android.widget.PopupMenu) anchored to a view; a click raises <event>_ItemClicked(item).
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Builds a PopupMenu on the anchor view and raises the click event only when the event name is not
 * empty.
 */
public class ACPopupMenuWrapper extends AbsObjectWrapper<PopupMenu> {
	public void Initialize(final BA ba, String eventName, Object anchor) {
		final String event = eventName.toLowerCase(BA.cul);
		final PopupMenu menu = new PopupMenu(((View) anchor).getContext(), (View) anchor);
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				if (event.length() > 0) {
					ACMenuItemWrapper mi = new ACMenuItemWrapper();
					mi.setObject(item);
					ba.raiseEvent(menu, event + "_itemclicked", mi);
				}
				return true;
			}
		});
		setObject(menu);
	}

	public void AddMenuItem(int id, CharSequence title, Drawable icon) {
		MenuItem item = getObject().getMenu().add(Menu.NONE, id, Menu.NONE, title);
		if (icon != null)
			item.setIcon(icon);
	}

	public void Show() {
		getObject().show();
	}
}
