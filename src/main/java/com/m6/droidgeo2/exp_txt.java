/*
 * Hosts the B4A runtime for the point-export screen and holds that screen's subs. onCreate builds
 * the process-wide processBA once, WaitForLayout polls until the root layout has a size, and
 * afterFirstLayout then creates activityBA, runs the globals and raises activity_create followed
 * by activity_resume. activity_create loads the layout and presets the five column spinners. The
 * button sub reads the points table through mapa._database, joins each row into a line and writes
 * the text into main's projects folder before closing the screen. The static subs reach the views
 * only through mostCurrent, which onCreate, onResume and onPause keep pointing at the live
 * instance.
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
 * Export of points to a text file (layout exptxt): all or the checked points, in the columns and with
 * the separator the user chooses.
 */
public class exp_txt extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so it is null while the screen is paused.
	 */
	public static exp_txt mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a size, so the
	 * create sequence runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument; it is true only for the first create in
	 * the process, since afterFirstLayout clears it.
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
     * Filled by onPause when the screen is not finishing, so a later onCreate can finish that
     * older instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

public static Class<?> getObject() {
		return exp_txt.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any sub sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is posted to the handler and reported as handled at once;
			// the sub runs later, and its answer then decides in runDirectly whether the activity
			// finishes.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, just like true. A false result closes the screen
			// for the back key and otherwise passes the key on to the system.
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
		// Stored so that getIntent returns the newest intent rather than the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during start-up raises no
        // event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (exp_txt) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (exp_txt) Pause event (activity is not paused). **");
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume in a later handler turn; the weak reference and the check against
     * mostCurrent drop the message if another instance or a pause came first.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			exp_txt current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (exp_txt) Resume **");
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
    /**
     * Runs the _globals sub, which makes fresh view wrappers; it must come before activity_create,
     * whose LoadLayout binds the layout's views into them.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Each permission becomes its own activity_permissionresult event with its name and a granted
    // flag, read at the same index in both arrays.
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
        // processBA is static and built only by the first instance in the process; later instances
        // reuse it and finish an older instance that is still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.exp_txt");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (exp_txt).");
				p.finish();
			}
		}
        // The BA stays paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait starts after 5 ms; when it returns
        // false, wl is only handed to that helper and not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not happened yet, so the check is
            // retried every 5 ms.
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
        // WaitForLayout can fire for an instance that has since been replaced; only mostCurrent is
        // created.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.exp_txt");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.exp_txt", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: main's process globals, then this screen's globals, then
        // activity_create, so the view wrappers exist before the layout is loaded into them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (exp_txt) Create, isFirst = " + isFirst + " **");

        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again because it can change while activity_create runs; resume
		// follows only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (exp_txt) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that items added during create reach
        // the menu; a failure is only printed.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when the screen has an activity_actionbarhomeclick
            // sub; any reflection error is printed and ignored.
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
				        // Items with addToBar are passed to setShowAsAction with 1 by reflection;
				        // on an error the item still stays in the menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener raises the lower-cased event name plus _click, with the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // Only this item id raises activity_actionbarhomeclick; every other item goes to the default
	 // handling.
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
             // Calls initializeProcessGlobals of the package's main class by reflection. Any
             // failure, a missing class included, is rethrown unchecked and ends the create
             // sequence.
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

       }
/** The file to write in the projects folder; "" writes <project>.txt. */
public static String _exp_txt_file_name = "";
/**
 * Column choosers, one per value: point number, code, x, y and h.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_numer = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_kod = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_x = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_y = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_h = null;
/**
 * Separator choices are semicolon, tab or the text typed in _ed_inny; _rb_zaz limits the export to
 * rows with tg=1.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_srednik = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_tab = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_inny = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_zaz = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_inny = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the exptxt layout into the wrappers that _globals made, then sets the translated title.
mostCurrent._activity.LoadLayout("exptxt",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"title_exp_points")));
// column 1 number, no code, 2 x, 3 y, 4 h
_fill_sp(mostCurrent._sp_numer,(int) (1));
_fill_sp(mostCurrent._sp_kod,(int) (0));
_fill_sp(mostCurrent._sp_x,(int) (2));
_fill_sp(mostCurrent._sp_y,(int) (3));
_fill_sp(mostCurrent._sp_h,(int) (4));
return "";
}
/** Items "-" (not written) and the column numbers 1 to 9. */
public static String  _fill_sp(anywheresoftware.b4a.objects.SpinnerWrapper _sp,int _sel) throws Exception{
// Index 0 is "-" and index i holds column i, so _sel is the column number itself; for example,
// _fill_sp(sp_x, 2) preselects "2".
_sp.Add("-");
for (int _i = 1; _i <= 9; _i++) { 
_sp.Add(BA.NumberToString(_i));
 }
_sp.setSelectedIndex(_sel);
return "";
}
/** Puts the value in the column the spinner chooses. */
public static String  _put(String[] _f,anywheresoftware.b4a.objects.SpinnerWrapper _sp,String _v) throws Exception{
// A "-" choice is not a number and leaves the fields unchanged, while a choice of 3 writes index
// 2. _f must be at least as long as the chosen column, and the caller's _n ensures that.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_sp.getSelectedItem())) { 
_f[Integer.parseInt(_sp.getSelectedItem())-1] = _v;
 };
return "";
}
/** A NULL column gives an empty field. */
public static String  _fmt(anywheresoftware.b4a.sql.SQL.CursorWrapper _c,String _col,int _d) throws Exception{
// GetString is tested first because a NULL column gives null there. Otherwise the value gets at
// least one integer digit, exactly _d decimals and no grouping: 1234.5 with _d 2 gives "1234.50".
if (_c.GetString(_col)== null) { 
return "";
 };
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_c.GetDouble(_col),(int) (1),_d,_d,false);
}
public static String  _btn_imp_click() throws Exception{
// A space separates the fields when none of the three separator buttons is checked.
String _sep = " ";
String _q = "SELECT * FROM points";
String[] _f = null;
int _n = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
if (mostCurrent._rb_srednik.getChecked()) { 
_sep = ";";};
if (mostCurrent._rb_tab.getChecked()) { 
_sep = "\t";};
// The typed text is used as it stands, so an empty text joins the fields with nothing between
// them.
if (mostCurrent._rb_inny.getChecked()) { 
_sep = mostCurrent._ed_inny.getText();};
if (mostCurrent._rb_zaz.getChecked()) { 
_q = _q+" WHERE tg=1";};
// Rows come in the order of the sort column.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mapa._database.ExecQuery(_q+" ORDER BY sort"));
// the line has as many columns as the highest one chosen
for (anywheresoftware.b4a.objects.SpinnerWrapper _sp : new anywheresoftware.b4a.objects.SpinnerWrapper[]{mostCurrent._sp_numer,mostCurrent._sp_kod,mostCurrent._sp_x,mostCurrent._sp_y,mostCurrent._sp_h}) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(_sp.getSelectedItem())) { 
_n = Math.max(_n,Integer.parseInt(_sp.getSelectedItem()));};
 }
// If all five spinners are on "-", _n stays 0 and every point becomes an empty line.
_sb.Initialize();
for (int _i = 0; _i < _c.getRowCount(); _i++) { 
_c.setPosition(_i);
// Each row gets a fresh array of empty strings, so a column that no spinner chooses is written as
// an empty field between separators.
_f = new String[_n];
java.util.Arrays.fill(_f,"");
// The fill order is number, code, x, y, h, so if two spinners name the same column the later value
// wins. With the default columns 1 to 4, the code on "-", separator ";", two xy decimals and three
// h decimals, a row gives "12;5000.25;3000.10;101.500".
_put(_f,mostCurrent._sp_numer,_c.GetString("nr"));
_put(_f,mostCurrent._sp_kod,(_c.GetString("code")== null ? "" : _c.GetString("code")));
_put(_f,mostCurrent._sp_x,_fmt(_c,"x",main._decimals_xy));
_put(_f,mostCurrent._sp_y,_fmt(_c,"y",main._decimals_xy));
_put(_f,mostCurrent._sp_h,_fmt(_c,"h",main._decimals_h));
// Every line, the last one too, ends with a line feed.
_sb.Append(String.join(_sep,_f)).Append("\n");
 }
_c.Close();
// The name lives in a process global, so once it is filled from the active project it stays for
// later exports until _process_globals clears it.
if ((_exp_txt_file_name).equals("")) { 
_exp_txt_file_name = main._aktywny_projekt+".txt";};
// WriteString replaces any file of that name in the projects folder with the whole text at once.
anywheresoftware.b4a.objects.streams.File.WriteString(main._dir_proj+"/"+main._name_dir_proj,_exp_txt_file_name,_sb.ToString());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_exp_txt_file_name),false);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._sp_numer = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_kod = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_x = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_y = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_h = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._rb_srednik = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_tab = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_inny = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_zaz = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._ed_inny = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Resets the export name, so the next export derives it from the active project again.
 */
public static String  _process_globals() throws Exception{
_exp_txt_file_name = "";
return "";
}
}
