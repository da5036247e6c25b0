// Stand-in for the B4A runtime's ActivityWrapper: the activity module's "Activity" object, i.e. the
// content BALayout plus its layouts, title, menu items and Finish.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
		PanelWrapper.hookTouch(ba, ba.vg, eventName.toLowerCase(BA.cul));
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
	}

	@Override
	public int getWidth() {
		return getObject().getWidth();
	}

	@Override
	public int getHeight() {
		return getObject().getHeight();
	}

	/** An options-menu item; a tap raises <eventName>_Click. */
	public void AddMenuItem(CharSequence title, String eventName) {
		((anywheresoftware.b4a.B4AActivity) ba.activity).addMenuItem(new anywheresoftware.b4a.B4AMenuItem(String.valueOf(title), null, eventName, false));
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
