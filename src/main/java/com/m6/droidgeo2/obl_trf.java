/*
 * Runs the reprojection screen on the same lifecycle bridge as the map: Android callbacks become
 * processBA events handled by the static subs, which reach the views through mostCurrent. On
 * create, the target list is filled from the favourite rows of epsg2.lst. _btn_obl_click reads the
 * input, applies main._swapxy in both directions, calls obl._transformcoordinates and formats the
 * result. _btn_baza_click then parses the formatted result fields back and hands them to
 * cg_db._savepoint. Those fields are the only link between calculating and saving, so a save uses
 * whatever they hold, including hand edits.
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
 * Reprojection of a point (layout transformacja): the point typed in ed_x1/ed_y1, or loaded by its
 * number in ed_nr2, is taken in the project's system (main._aktywny_epsg) to the favourite system
 * chosen in sp_uklad; btn_baza saves the result under ed_nr2.
 */
public class obl_trf extends Activity implements B4AActivity{
	/**
	 * This is the instance currently in front and the only route from the static subs to the
	 * views. It is cleared on pause unless dontPause is set.
	 */
	public static obl_trf mostCurrent;
	static boolean afterFirstLayout;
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
     * Holds an instance paused without finishing; onCreate finishes it when a new instance takes
     * over.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltop = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_uklad = null;
/**
 * ed_x1 and ed_y1 hold the input point in the project's system, and ed_x2 and ed_y2 hold the
 * result in the target system.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y1 = null;
/**
 * This number is used both to load a point into the input fields and to name the saved result.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y2 = null;
/**
 * Its state is read at each calculation and passed as the last argument of
 * obl._transformcoordinates.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb_korekty = null;
public main _main = null;
public translate _translate = null;
public opcje _opcje = null;
public varia _varia = null;
public cg_db _cg_db = null;
public obl _obl = null;

public static Class<?> getObject() {
		return obl_trf.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 and later is consumed at once and handled on a later handler turn;
			// other keys are handled inline.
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
			// A null or true answer means handled. A false answer finishes the screen on Back and
			// passes any other key on to Android.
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
        // Nothing is raised when the pause comes before afterFirstLayout has built _activity, or
        // when a newer instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (obl_trf) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (obl_trf) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // The instance is remembered as previousOne only if the system is not finishing it.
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
        	// Resume is posted, and ResumeMessage drops it if another instance became current
        	// meanwhile.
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
			obl_trf current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (obl_trf) Resume **");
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
    // Raises one permission event per entry, pairing each name with whether the grant at the same
    // index succeeded.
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
        // Only the first instance creates processBA. Later ones finish the remembered previous
        // instance if it is still alive and is not this one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.obl_trf");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (obl_trf).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Until the layout has a width it is retried every 5 ms; only then are the screen
            // objects built.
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
	 * activityBA, the wrapper, the process globals and the globals come before activity_create, so
	 * the view wrappers exist when LoadLayout runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.obl_trf");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.obl_trf", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (obl_trf) Create, isFirst = " + isFirst + " **");

        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if another instance became current during create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (obl_trf) Resume **");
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
        // A hook returning true replaces the building of the collected items.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // 16908332 is android.R.id.home; it raises activity_actionbarhomeclick instead of the default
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
/**
 * main.initializeProcessGlobals is reached by reflection, and any failure is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

       }
public static String  _activity_create(boolean _firsttime) throws Exception{
uk.co.martinpearman.b4a.spatialite.Database _db = null;
uk.co.martinpearman.b4a.spatialite.Stmt _stmt = null;
// Binds the views of the "transformacja" layout to the wrappers that _globals created before this
// event.
mostCurrent._activity.LoadLayout("transformacja",mostCurrent.activityBA);
// the project's system is the source of the reprojection
mostCurrent._opcje._wczytaj_opcje(mostCurrent.activityBA);
mostCurrent._labeltop.setText(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"calc_transf")+" (EPSG "+BA.NumberToString(mostCurrent._main._aktywny_epsg)+")"));
// target systems: the favourite systems of epsg2.lst, as "srid-name"
_db = new uk.co.martinpearman.b4a.spatialite.Database();
_db.Initialize();
// epsg2.lst is opened from main._dirprojtemp as a spatialite database.
_db.Open(mostCurrent._main._dirprojtemp,"epsg2.lst",(int) (1));
// Only rows with fav=1 are listed, sorted by name, so the spinner order follows the names and not
// the srids.
_stmt = _db.Prepare("SELECT srid, ref_sys_name from spatial_ref_sys where fav=1 order by ref_sys_name;");
while (_stmt.Step()) {
// Each entry is the srid, a dash, then the name, for example "4326-WGS 84". _btn_obl_click splits
// it at the first dash.
mostCurrent._sp_uklad.Add(_stmt.ColumnString((int) (0))+"-"+_stmt.ColumnString((int) (1)));
}
;
// The statement is closed before its database.
_stmt.Close();
_db.Close();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _ed_nr2_enterpressed() throws Exception{
// Passes the typed number together with the two input fields to varia._get_pkt, the same call as
// on focus loss.
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr2.getText(),mostCurrent._ed_x1,mostCurrent._ed_y1);
return "";
}
public static String  _ed_nr2_focuschanged(boolean _hasfocus) throws Exception{
// Only losing focus triggers the lookup, so leaving the field is enough to load a point; gaining
// focus does nothing.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr2.getText(),mostCurrent._ed_x1,mostCurrent._ed_y1);
 };
return "";
}
public static String  _btn_obl_click() throws Exception{
cg_db._geo_t _p = null;
String _uklad = "";
int _srid = 0;
int _d = 0;
_uklad = mostCurrent._sp_uklad.getSelectedItem();
// All three guards must pass, otherwise nothing changes and the previous result stays.
// indexOf("-")>0 needs at least one character before the first dash: "-x" gives 0 and no dash
// gives -1, and both are rejected.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_x1.getText()) && anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_y1.getText()) && _uklad.indexOf("-")>0) { 
_p = new cg_db._geo_t();
_p.Initialize();
// With main._swapxy the x field holds y.
if (mostCurrent._main._swapxy) { 
_p.x = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
_p.y = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
 }else {
_p.x = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
_p.y = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
 };
// Example: "4326-WGS 84" has its first dash at index 4, so substring(0,4) is "4326", which is
// parsed as a double and cast to the int 4326.
_srid = (int)(Double.parseDouble(_uklad.substring((int) (0),_uklad.indexOf("-"))));
// The point is replaced by the returned object, which is in the target srid.
_p = mostCurrent._obl._transformcoordinates(mostCurrent.activityBA,_p,mostCurrent._main._aktywny_epsg,_srid,mostCurrent._cb_korekty.getChecked());
// A transform that fails gives 1E+020, "no value", and leaves the result empty.
if (_p.x>=1E+020) { 
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(""));
return "";
 };
// degrees of WGS 84 need more places than metres
_d = mostCurrent._main._decimals_xy;
// The default comes from main._decimals_xy, and only srid 4326 overrides it.
if (_srid==4326) { 
_d = (int) (8);};
if (mostCurrent._main._swapxy) { 
// With swapxy on, p.x goes back into ed_y2, the reverse of how the input was read, so each field
// keeps its meaning on screen.
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_p.x,(int) (1),_d,_d,anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_p.y,(int) (1),_d,_d,anywheresoftware.b4a.keywords.Common.False)));
 }else {
// NumberFormat2 gives at least one integer digit, exactly _d decimals and no grouping. For
// example, 21.0123456789 with _d 8 becomes "21.01234568", a plain number that IsNumber accepts in
// _btn_baza_click.
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_p.x,(int) (1),_d,_d,anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_p.y,(int) (1),_d,_d,anywheresoftware.b4a.keywords.Common.False)));
 };
 };
return "";
}
public static String  _btn_baza_click() throws Exception{
cg_db._geo_t _pt = null;
// Both result fields must be numbers and a point number must be present. The failure messages
// check the number first, so an empty number is reported even when the coordinates are also
// missing.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_x2.getText()) && anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_y2.getText()) && mostCurrent._ed_nr2.getText().equals("") == false) { 
_pt = new cg_db._geo_t();
// Set to False before every save, so this call does not depend on the value any earlier code left
// there.
mostCurrent._cg_db._dobazy_zastap_wszystkie = anywheresoftware.b4a.keywords.Common.False;
_pt.nr = mostCurrent._ed_nr2.getText();
_pt.kod = "";
// The height gets 1E20, the same value _btn_obl_click treats as "no value".
_pt.h = 1E20;
// The swap mirrors _btn_obl_click, so the result fields are read back in the same x and y order in
// which they were written.
if (mostCurrent._main._swapxy) { 
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
 }else {
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
 };
// The point saved is the target-system result under the number in ed_nr2, not the input point.
mostCurrent._cg_db._savepoint(mostCurrent.activityBA,_pt);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Punkt "+_pt.nr+" został zapisany do bazy!"),anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._ed_nr2.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak numeru punktu!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak współrzędnych!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btncls1_click() throws Exception{
// Clears input, number and result together so no old result can be saved with a new number, and
// then puts the cursor in the number field.
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr2.RequestFocus();
return "";
}
public static String  _globals() throws Exception{
// Only empty wrappers are created here; LoadLayout in _activity_create links them to the actual
// views.
mostCurrent._labeltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sp_uklad = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ed_x1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_nr2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cb_korekty = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
