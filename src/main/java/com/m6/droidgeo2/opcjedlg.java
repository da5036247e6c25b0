/*
 * Runs the settings screen of the active project. After the first layout pass it builds the BA
 * context, runs the globals and raises activity_create, which loads the two layouts, translates
 * the labels and fills the controls from main's current option values. Each spinner, the checkbox
 * and the colour dialog writes its value at once through opcje's write helpers; choosing a
 * coordinate system also updates main._aktywny_epsg and recalculates the stored points. Pausing
 * reloads the stored options, and resuming refills the coordinate-system list from the favourites
 * database. The lifecycle callbacks share the static mostCurrent and processBA, and they ignore an
 * instance that is no longer current.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Project settings screen (layouts opcje and opcje2): the options of the active project.
 */
public class opcjedlg extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. The static event subs reach every view only through this
	 * field, so they must run while it is non-null.
	 */
	public static opcjedlg mostCurrent;
	/**
	 * Makes WaitForLayout do its first-layout work only once per onCreate, which resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared after the first create event
	 * in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Held weakly, so that a later onCreate can finish an instance that was paused without
     * finishing, without keeping that instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

public static Class<?> getObject() {
		return opcjedlg.class;
	}
	/**
	 * These cache whether the activity_keypress and activity_keyup subs exist; null means the
	 * check has not run yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any sub is looked up.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is posted to the handler so that activity_keypress runs after
			// onKeyDown returns; the key counts as consumed right away.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys raise the event synchronously, so its result decides whether the key
				// is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on Back finishes the
			// activity, so Back still closes the screen when the sub declines the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key presses: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so that later getIntent calls return it and not the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity, or that comes to an
        // instance that was replaced, raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (opcjedlg) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (opcjedlg) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised here, so it runs after onResume returns.
        	// ResumeMessage drops it if another instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			opcjedlg current = mostCurrent;
			// For example, if a second instance is already current when this message runs, the
			// stale message returns without raising activity_resume.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (opcjedlg) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult per permission. The flag is true only when the grant result
 * at the same index is PERMISSION_GRANTED.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }

}
	@Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// activity_windowfocuschanged is raised only when that sub exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process creates processBA and sets the device scale. Later
        // instances reuse it and finish a previous instance that is still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.opcjedlg");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (opcjedlg).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout clears the mark after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Polls every 5 ms until the layout has a nonzero width. It then pins the layout
            // params to the measured size before the create events run.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// afterFirstLayout keeps this order: activity BA, wrapper, shell events, process globals,
		// globals, activity_create, and then resume. Views loaded in activity_create need the
		// activityBA and _activity made here.
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.opcjedlg");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter restarts at 0 before the layouts load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.opcjedlg", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (opcjedlg) Create, isFirst = " + isFirst + " **");

        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (opcjedlg) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt, so that items added during create appear. The
        // call goes through reflection and only on API 11 or later; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items added before onCreateOptionsMenu are kept here, and the menu is built from this
		// list.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, only when
            // activity_actionbarhomeclick exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBar = getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items flagged addToBar go through setShowAsAction; failures are
				        // printed and the item stays in the menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and a click raises that name plus
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // This item id raises activity_actionbarhomeclick; every other item goes to the superclass.
	 if (item.getItemId() == 16908332) {
		 processBA.raiseEvent(null, "activity_actionbarhomeclick");
		 return true;
	 }
	 else
		return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;

 }
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }
    public boolean onMenuItemClick(android.view.MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
 }
public static void initializeProcessGlobals() {
             try {
                // Process globals are delegated to main's initializeProcessGlobals through
                // reflection. Any failure is rethrown unchecked, which stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

       }
/**
 * The colour picked in the colour dialog, shared by _btn_color_click and the swatch click handler.
 * It is reset to main._text_color each time the dialog opens.
 */
public static int _kolor = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _p6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_uklad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dokxy = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_dokh = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_angle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_opisnr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_opiskolor = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_uklad = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_angle = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_dokxy = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_dokh = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_opisnr = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_epsg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_color = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_swap = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("opcje",mostCurrent.activityBA);
mostCurrent._sv.getPanel().LoadLayout("opcje2",mostCurrent.activityBA);
// The scroll panel ends at the bottom of _p6, so the view can scroll to the last control; for
// example, a top of 900 and a height of 60 give a height of 960.
mostCurrent._sv.getPanel().setHeight((int) (mostCurrent._p6.getTop()+mostCurrent._p6.getHeight()));
// The title is the translated settings text followed by the name of the active project.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"title_settings")+com.m6.droidgeo2.main._aktywny_projekt));
mostCurrent._lb_uklad.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_epsg")));
mostCurrent._btn_epsg.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"btn_epsg")));
mostCurrent._lb_dokxy.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_xy_acc")));
mostCurrent._lb_dokh.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_h_acc")));
mostCurrent._lb_angle.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_opt_angles")));
mostCurrent._lb_opisnr.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_opt_point_desc")));
mostCurrent._lb_opiskolor.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_point_color")));
mostCurrent._cb_swap.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_swapped")));
// katy: 0 = grads, 1 = degrees
mostCurrent._sp_angle.Add(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_opt_angles1"));
mostCurrent._sp_angle.Add(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"lbl_opt_angles2"));
// The selected index equals main._angle_unit, so the item order must follow the unit codes.
mostCurrent._sp_angle.setSelectedIndex(com.m6.droidgeo2.main._angle_unit);
// decimals of XY and H: the item index is the number of decimals
for (_i = 0; _i <= 5; _i++) {
mostCurrent._sp_dokxy.Add(BA.NumberToString(_i));
mostCurrent._sp_dokh.Add(BA.NumberToString(_i));
}
// For example, _decimals_xy = 3 selects the fourth item, "3". Values outside 0 to 5 have no
// matching item.
mostCurrent._sp_dokxy.setSelectedIndex(com.m6.droidgeo2.main._decimals_xy);
mostCurrent._sp_dokh.setSelectedIndex(com.m6.droidgeo2.main._decimals_h);
// text size of the point ids on the map
for (_i = 8; _i <= 32; _i = _i + 2) {
mostCurrent._sp_opisnr.Add(BA.NumberToString(_i));
if (_i==com.m6.droidgeo2.main._text_scale) { 
mostCurrent._sp_opisnr.setSelectedIndex((int) ((_i-8)/(double)2));};
}
// The colour button shows the current text colour of the point ids.
mostCurrent._btn_color.setColor(com.m6.droidgeo2.main._text_color);
mostCurrent._cb_swap.setChecked(com.m6.droidgeo2.main._swapxy);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// main works with the options as stored
com.m6.droidgeo2.opcje._wczytaj_opcje(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// the favourites may have changed in epsg_list
_fill_uklad();
return "";
}
/**
 * Rebuilds the list of systems as "srid-name" items from the favourite rows of epsg2.lst in
 * main._dirprojtemp. _i counts the rows, so after the loop it equals the item count, which is also
 * the index of any item added afterwards.
 */
public static String  _fill_uklad() throws Exception{
uk.co.martinpearman.b4a.spatialite.Database _db = null;
uk.co.martinpearman.b4a.spatialite.Stmt _stmt = null;
int _i = 0;
boolean _jest = false;
mostCurrent._sp_uklad.Clear();
_db = new uk.co.martinpearman.b4a.spatialite.Database();
_db.Initialize();
_db.Open(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",(int) (1));
_stmt = _db.Prepare("SELECT srid, ref_sys_name from spatial_ref_sys where fav=1 order by ref_sys_name;");
while (_stmt.Step()) {
mostCurrent._sp_uklad.Add(_stmt.ColumnString((int) (0))+"-"+_stmt.ColumnString((int) (1)));
// The srid text is parsed as a double and compared with the active EPSG, so the active system is
// selected when it is among the favourites.
if (Double.parseDouble(_stmt.ColumnString((int) (0)))==com.m6.droidgeo2.main._aktywny_epsg) { 
mostCurrent._sp_uklad.setSelectedIndex(_i);
_jest = anywheresoftware.b4a.keywords.Common.True;};
_i = (int) (_i+1);
}
;
_stmt.Close();
_db.Close();
// the project's own system, also when it is not a favourite
if (_jest==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._sp_uklad.Add(BA.NumberToString(com.m6.droidgeo2.main._aktywny_epsg)+"-"+com.m6.droidgeo2.opcje._getepsgname(mostCurrent.activityBA,com.m6.droidgeo2.main._aktywny_epsg));
mostCurrent._sp_uklad.setSelectedIndex(_i);};
return "";
}
public static String  _sp_uklad_itemclick(int _position,Object _value) throws Exception{
String _s = "";
int _epsg = 0;
_s = BA.ObjectToString(_value);
// The EPSG code is the text before the first "-"; for example, "1234-Name" gives 1234. Parsing
// depends on the "srid-name" format built in _fill_uklad.
_epsg = (int)(Double.parseDouble(_s.substring((int) (0),_s.indexOf("-"))));
// Picking the system that is already active writes nothing and does not recalculate the points.
if (_epsg!=com.m6.droidgeo2.main._aktywny_epsg) { 
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"epsg",_epsg);
com.m6.droidgeo2.main._aktywny_epsg = _epsg;
// lat/lon of the points follow their x/y in the new system
com.m6.droidgeo2.cg_db._przelicz_pkt(mostCurrent.activityBA,_epsg);
 };
return "";
}
public static String  _sp_angle_itemclick(int _position,Object _value) throws Exception{
// Stores the spinner position, 0 or 1, following the order in which the angle items were added.
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"katy",_position);
return "";
}
public static String  _sp_dokxy_itemclick(int _position,Object _value) throws Exception{
// The position equals the number of decimals, because the items run from 0 to 5.
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"dxy",_position);
return "";
}
public static String  _sp_dokh_itemclick(int _position,Object _value) throws Exception{
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"dh",_position);
return "";
}
public static String  _sp_opisnr_itemclick(int _position,Object _value) throws Exception{
// Stores the size read from the item text, not the position; for example, position 3 holds "14",
// which stores 14.
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"skalatxt",(int)(Double.parseDouble(BA.ObjectToString(_value))));
return "";
}
public static String  _cb_swap_checkedchange(boolean _checked) throws Exception{
com.m6.droidgeo2.opcje._write_opcja_bool(mostCurrent.activityBA,"swapxy",_checked);
return "";
}
public static String  _btn_epsg_click() throws Exception{
// Opens epsg_list. When the user comes back, activity_resume refills the list, which picks up
// changed favourites.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.m6.droidgeo2.epsg_list.getObject()));
return "";
}
public static String  _btn_color_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams _params = null;
int[] _kolory = null;
int _i = 0;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
// Eight swatches; the first is semi-transparent black.
_kolory = new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.Colors.Magenta,anywheresoftware.b4a.keywords.Common.Colors.White};
_kolor = com.m6.droidgeo2.main._text_color;
// a tap on a colour picks it, OK stores it
for (_i = 0; _i < _kolory.length; _i++) {
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// All swatches share the event prefix btn_kolor, so any tap reaches _btn_kolor_click.
_b.Initialize(mostCurrent.activityBA,"btn_kolor");
_b.setColor(_kolory[_i]);
_b.setTag((Object)(_kolory[_i]));
// Four swatches per row: 50 dip buttons placed 60 dip apart from a 10 dip margin. For example, i=5
// gives column 1, row 1, at left 70 and top 70.
_panel.AddView((android.view.View)(_b.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+60*(_i%4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+60*(_i/4))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
}
_params = new flm.b4a.betterdialogs.BetterDialogs.CustomDlgParams();
_params.setTitle(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_select_color"));
_params.setBodyWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (250)));
_params.setBodyHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
_params.setDialogBody(_panel.getObject());
_params.setPositiveButton(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_ok"));
_params.setCancelButton(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_cancel"));
// Only a POSITIVE response stores _kolor and repaints the colour button; main takes it up when
// _activity_pause reloads the options. Cancel leaves the stored colour, and the next opening
// resets _kolor.
if (flm.b4a.betterdialogs.BetterDialogs.CustomDialog(_params,"",mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
com.m6.droidgeo2.opcje._write_opcja_int(mostCurrent.activityBA,"colortxt",_kolor);
mostCurrent._btn_color.setColor(_kolor);
 };
return "";
}
public static String  _btn_kolor_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender gives the swatch that was tapped, and its tag holds that swatch's colour, which becomes
// the pending choice.
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_kolor = (int)(BA.ObjectToNumber(_b.getTag()));
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
