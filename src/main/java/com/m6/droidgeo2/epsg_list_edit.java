/*
 * Edits one row of the spatial_ref_sys table in the SQLite file epsg2.lst under main._dirprojtemp.
 * main._lastmenuvalue carries the input and the result. When it holds an srid, _activity_create
 * fills three edit fields with that row's srid, ref_sys_name and proj4text. _btn_ok_click checks
 * the srid, then inserts or updates the row and sets main._lastmenuvalue to 1 before finishing.
 * _btn_anu_click finishes without touching anything. The lifecycle code keeps processBA,
 * activityBA and mostCurrent in step so the static subs reach this instance's views.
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
 * Edit of one coordinate system of epsg2.lst (layout epsg_edit): a new one or the srid in main._lastmenuvalue.
 */
public class epsg_list_edit extends Activity implements B4AActivity{
	/**
	 * The instance in front; the static subs at the end reach the edit fields through it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static epsg_list_edit mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as firsttime and cleared after the first create in the process.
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
     * An instance paused without finishing, held weakly so that a new onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

public static Class<?> getObject() {
		return epsg_list_edit.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true hook result consumes the key.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed immediately and handled from a posted message,
			// where a false sub answer finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		/**
		 * A null or true answer from activity_keypress counts as handled; false closes the screen
		 * for Back and otherwise lets onKeyDown pass the key to super.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips an instance without a wrapper yet or no longer current, so only the visible
        // instance raises activity_pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (epsg_list_edit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (epsg_list_edit) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the process stays running and mostCurrent stays set after the event.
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
        	// Posting defers activity_resume until after onResume; during a create,
        	// afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Checks when it runs that its instance is still the current one, so a resume queued before a
     * pause is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			epsg_list_edit current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (epsg_list_edit) Resume **");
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

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult is raised per permission: (name, true) when granted, (name,
    // false) otherwise.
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
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is built once per process, with the display density as device scale; a later
        // onCreate instead finishes the instance in previousOne if that instance is not this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.epsg_list_edit");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (epsg_list_edit).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        // The shared activityBA link stays null until afterFirstLayout sets it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is 0, then pins the layout params to the
	 * measured size before afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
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
	/**
	 * Order matters: activityBA and the wrapper come first, then process globals and globals, then
	 * activity_create, then resume, which runs only if this instance is still current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.epsg_list_edit");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.epsg_list_edit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (epsg_list_edit) Create, isFirst = " + isFirst + " **");

        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (epsg_list_edit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
		// Items collect here; with none, onCreateOptionsMenu returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class<?> actionBarClass = Class.forName("android.app.ActionBar");
                Object actionBar = getClass().getMethod("getActionBar").invoke(this);
                actionBarClass.getMethod("setHomeButtonEnabled", boolean.class).invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each menu tap raises the lower-cased event name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
/**
 * Reflective call to main's initializeProcessGlobals; any failure becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

       }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * _ed_nr, _ed_kod and _ed_x hold srid, ref_sys_name and proj4text, which _btn_ok_click writes back
 * in that order.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_kod = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ok = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_anu = null;
/**
 * Labels come from translate keys; stored values are read only when main._lastmenuvalue names an
 * srid.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
mostCurrent._activity.LoadLayout("epsg_edit",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"title_epsg_edit")));
mostCurrent._btn_ok.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"btn_save")));
mostCurrent._btn_anu.setText(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_cancel")));
// -1 = a new system, else the srid to edit
if (com.m6.droidgeo2.main._lastmenuvalue!=-1) { 
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",anywheresoftware.b4a.keywords.Common.False);
// The srid is bound as a query parameter; for example, main._lastmenuvalue 2180 selects the row
// whose srid is 2180.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_sql.ExecQuery2("SELECT srid, ref_sys_name, proj4text FROM spatial_ref_sys WHERE srid=?",new String[]{BA.NumberToString(com.m6.droidgeo2.main._lastmenuvalue)}));
// With no matching row the fields stay empty and the screen looks like a new entry.
if (_cur.getRowCount()>0) { 
// Only the first row is read; srid is kept unique by the check in _btn_ok_click.
_cur.setPosition((int) (0));
mostCurrent._ed_nr.setText(BA.ObjectToCharSequence(_cur.GetString("srid")));
mostCurrent._ed_kod.setText(BA.ObjectToCharSequence(_cur.GetString("ref_sys_name")));
mostCurrent._ed_x.setText(BA.ObjectToCharSequence(_cur.GetString("proj4text")));
 };
// Cursor and database are closed on this branch, the only place here where they are opened.
_cur.Close();
_sql.Close();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_anu_click() throws Exception{
// Leaves main._lastmenuvalue as it was, so no reload is signalled.
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_ok_click() throws Exception{
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// the SRID must be a whole number not held by another system; else the editor stays open
if (anywheresoftware.b4a.keywords.Regex.IsMatch("\\d+",mostCurrent._ed_nr.getText())==false) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"msg_enter_srid")),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",anywheresoftware.b4a.keywords.Common.False);
// srid<>? leaves out the row being edited. Editing 2180 and keeping 2180 finds nothing, while
// changing it to an srid already in the table finds that row and blocks the save.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),_sql.ExecQuery2("SELECT srid FROM spatial_ref_sys WHERE srid=? AND srid<>?",new String[]{mostCurrent._ed_nr.getText(),BA.NumberToString(com.m6.droidgeo2.main._lastmenuvalue)}));
if (_cur.getRowCount()>0) { 
// On a clash everything is closed before the toast, and the editor stays open with the entered
// values.
_cur.Close();
_sql.Close();
// _t2_ fills the message with the entered srid.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t2_(mostCurrent.activityBA,"msg_srid_exists",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._ed_nr.getText()}))),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_cur.Close();
// The cursor is closed but the database stays open for the write.
if (com.m6.droidgeo2.main._lastmenuvalue==-1) { 
// a new system is a favourite
_sql.ExecNonQuery2("INSERT INTO spatial_ref_sys (srid, auth_name, auth_srid, ref_sys_name, proj4text, fav) VALUES (?, 'epsg', ?, ?, ?, 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._ed_nr.getText()),(Object)(mostCurrent._ed_nr.getText()),(Object)(mostCurrent._ed_kod.getText()),(Object)(mostCurrent._ed_x.getText())}));
 }else {
// The WHERE uses the old srid from main._lastmenuvalue, so the srid itself can change in the same
// statement: editing 2180 to 2176 rewrites the row keyed 2180.
_sql.ExecNonQuery2("UPDATE spatial_ref_sys SET srid=?, auth_srid=?, ref_sys_name=?, proj4text=? WHERE srid=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._ed_nr.getText()),(Object)(mostCurrent._ed_nr.getText()),(Object)(mostCurrent._ed_kod.getText()),(Object)(mostCurrent._ed_x.getText()),(Object)(com.m6.droidgeo2.main._lastmenuvalue)}));
 };
_sql.Close();
// tells epsg_list to reload
com.m6.droidgeo2.main._lastmenuvalue = (int) (1);
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
