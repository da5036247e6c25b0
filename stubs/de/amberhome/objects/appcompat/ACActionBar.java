// Stand-in for de.amberhome.objects.appcompat.ACActionBar (AppCompat library): the activity's
// action bar.
package de.amberhome.objects.appcompat;

import android.app.ActionBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<ActionBar> {
	public void Initialize(BA ba) {
		// AppCompat's ACActionBar works on the AppCompat support action bar; this stub wraps the
		// activity's platform ActionBar from getActionBar instead.
		setObject(ba.activity.getActionBar());
	}
}
