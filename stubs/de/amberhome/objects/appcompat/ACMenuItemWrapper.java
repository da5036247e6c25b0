// Stand-in for de.amberhome.objects.appcompat.ACMenuItemWrapper (AppCompat library): the menu
// item passed to <event>_ItemClicked.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public int getId() {
		return getObject().getItemId();
	}
}
