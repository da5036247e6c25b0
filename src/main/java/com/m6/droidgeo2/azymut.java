/*
 * Computes the distance and bearing between two points for an Android screen built on the B4A
 * runtime, and keeps named sets of inputs in table z_azd of the active project's database.
 * onCreate sets up a process-wide BA, and WaitForLayout polls until the layout has a size.
 * afterFirstLayout then raises activity_create and activity_resume by name through processBA, and
 * these reach the static underscore methods. All of those methods work through the static
 * mostCurrent instance and read settings from main. Each pause saves the current inputs as
 * "ostatnie", and each resume loads them back and recalculates. Axis order and decimal places come
 * from main._swapxy and main._decimals_xy.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class azymut extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set. Every static event method reaches its views through it.
	 */
	public static azymut mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. It stops afterFirstLayout from
	 * running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Is true only for the first activity_create in the process and is cleared right after that
	 * event, so _activity_create resets main._result_str once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Is shared by all instances in the process and is created only when null. It dispatches every
	 * named event and hook.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last paused instance that was not finishing, so that a later onCreate can finish
     * it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. It is looked up once, on the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
/**
 * These wrappers are replaced with new empty ones by _globals each time the activity is created.
 */
public EditTextWrapper _ed_az = null;
public EditTextWrapper _ed_d = null;
public EditTextWrapper _ed_nr1 = null;
public EditTextWrapper _ed_nr2 = null;
public EditTextWrapper _ed_x1 = null;
public EditTextWrapper _ed_x2 = null;
public EditTextWrapper _ed_y1 = null;
public EditTextWrapper _ed_y2 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public EditTextWrapper _num1 = null;
public EditTextWrapper _focusededit = null;
public PanelWrapper _pnllist = null;
public ButtonWrapper _btncls1 = null;
public ButtonWrapper _btncls2 = null;
public ButtonWrapper _btncls3 = null;
public BetterDialogs _dialogs = null;
public ListViewWrapper _list_zad = null;
public ListViewWrapper _list_menu = null;
public LabelWrapper _lb_az = null;
public LabelWrapper _lb_d = null;
public LabelWrapper _lb_nr1 = null;
public LabelWrapper _lb_nr2 = null;
public LabelWrapper _lb_zadania = null;
public dateutils _dateutils = null;
public main _main = null;
public translate _translate = null;
public mapa _mapa = null;
public foto _foto = null;
public mw_edit _mw_edit = null;
public tabela _tabela = null;
public varia _varia = null;
public opcje _opcje = null;
public cg_db _cg_db = null;
public galeria _galeria = null;
public about _about = null;
public am_img_big _am_img_big = null;
public as_gall _as_gall = null;
public box_dgeo _box_dgeo = null;
public downloaderservice _downloaderservice = null;
public epsg_list _epsg_list = null;
public epsg_list_edit _epsg_list_edit = null;
public exp_txt _exp_txt = null;
public filetranser _filetranser = null;
public foto_prev _foto_prev = null;
public ftest _ftest = null;
public imp_txt _imp_txt = null;
public korekta _korekta = null;
public obl _obl = null;
public obl_przec _obl_przec = null;
public obl_trf _obl_trf = null;
public opcjedlg _opcjedlg = null;
public pc_connect _pc_connect = null;
public punkt _punkt = null;
public rysunek _rysunek = null;
public scale_2 _scale_2 = null;
public starter _starter = null;
public statemanager _statemanager = null;
public wms_edit _wms_edit = null;
public wmsy _wmsy = null;
public xn_crypt _xn_crypt = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This is set before anything else so that the other instance checks in this class and in
    // WaitForLayout see this instance as current.
    mostCurrent = this;
    // The first creation in a process builds processBA and loads its event methods. A later
    // creation instead finishes the paused previous instance if that is a different activity.
    if (processBA == null) {
        processBA = new BA(getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.azymut");
        processBA.loadHtSubs(getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
    } else if (previousOne != null) {
        Activity previous = previousOne.get();
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (azymut).");
            previous.finish();
        }
    }
    // The activity counts as paused until the first layout pass, so events are not delivered
    // before the views exist.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Drops the link to the old activity BA. afterFirstLayout sets a new one.
    processBA.sharedProcessBA.activityBA = null;
    this.layout = new BALayout(this);
    setContentView(this.layout);
    afterFirstLayout = false;
    WaitForLayout waitForLayout = new WaitForLayout();
    // waitForLayout is posted here only when the helper returns true. Otherwise it is only handed
    // to the helper.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
        BA.handler.postDelayed(waitForLayout, 5L);
    }
}

private void afterFirstLayout() {
    // A newer instance may have become current while this one waited for layout. In that case
    // nothing is set up.
    if (this == mostCurrent) {
        // The activity BA is built on the measured layout and linked weakly from processBA. View
        // ids restart at 0 for the new view tree.
        activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.azymut");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.azymut", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals come first, then _globals creates fresh view
        // wrappers, and only then can activity_create load the layout and fill them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (azymut) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may change mostCurrent, so this is checked again before the first resume
        // is raised. This resume replaces the one that onResume skips while activityBA is still
        // null.
        if (this == mostCurrent) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (azymut) Resume **");
            processBA.raiseEvent(null, "activity_resume");
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Reflection is used so that the menu is rebuilt on API 11 and later. Any
                    // failure is only printed.
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

@Override
public void addMenuItem(B4AMenuItem item) {
    // Items are collected lazily and only turned into real menu entries in onCreateOptionsMenu.
    if (menuItems == null) {
        menuItems = new ArrayList<>();
    }
    menuItems.add(item);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    boolean handled = false;
	super.onCreateOptionsMenu(menu);
	try {
		        // The action bar home button is enabled only when an activity_actionbarhomeclick
		        // handler exists. Reflection failures are printed and ignored.
		        if (processBA.subExists("activity_actionbarhomeclick")) {
						Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
							getClass().getMethod("getActionBar").invoke(this), true);
						}
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
    // A hook that handles the menu replaces the item list completely. With neither a hook nor
    // items, false is returned and no menu is shown.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
        handled = true;
    } else if (menuItems != null) {
	 for (B4AMenuItem bmi : menuItems) {
	 MenuItem mi = menu.add(bmi.title);
	 if (bmi.drawable != null)
	 	mi.setIcon(bmi.drawable);
	 	if (Build.VERSION.SDK_INT >= 11) {
	 	try {
            if (bmi.addToBar) {
				// Items marked addToBar get show-as-action mode 1. This is applied only on API 11
				// and later.
				MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
            }
	 	} catch (Exception e) {
			e.printStackTrace();
			}
		}
			// The event name is lowercased with BA.cul, and a click raises "<name>_click" with the
			// item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
        handled = true;
    }
    return handled;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// The action bar home button is turned into the activity_actionbarhomeclick event and consumed
	// here.
	if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	}
	return super.onOptionsItemSelected(item);
}

@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	super.onPrepareOptionsMenu(menu);
	processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
    return true;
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

@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
    // The event is raised only when a handler exists, so a missing handler costs nothing.
    if (processBA.subExists("activity_windowfocuschanged")) {
        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
}

public static Class<?> getObject() {
    return azymut.class;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A hook that returns true consumes the key before any activity_keypress handling.
    if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
        return true;
    }
    if (onKeySubExist == null)
    	onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
    	// back key is handled after the current event on newer devices
    	if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
    		HandleKeyDelayed hke = new HandleKeyDelayed();
    		hke.kc = keyCode;
    		BA.handler.post(hke);
    		return true;
    	}
    	// Other keys are handled at once. When the handler returns false, the key falls through to
    	// the default behaviour.
    	if (new HandleKeyDelayed().runDirectly(keyCode))
    		return true;
    }
	return super.onKeyDown(keyCode, event);
}

@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
        return true;
    }
    if (onKeyUpSubExist == null)
    	onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
    	// A null result, or true, consumes the key. Only an explicit false passes it on to
    	// super.onKeyUp.
    	Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    	if (res == null || res)
    		return true;
    }
	return super.onKeyUp(keyCode, event);
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Later reads of getIntent see the newest intent and not the one that created the activity.
	this.setIntent(intent);
	processBA.runHook("onnewintent", this, new Object[]{intent});
}

@Override
public void onPause() {
    super.onPause();
    // Only the current, fully created instance raises activity_pause. That event saves the inputs
    // as "ostatnie" through _activity_pause.
    if (_activity != null && this == mostCurrent) {
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (azymut) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (azymut) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }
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
    Msgbox.isDismissing = false;
    // activityBA is null until the first layout. In that case afterFirstLayout raises the resume,
    // and none is posted here.
    if (activityBA != null) {
        ResumeMessage message = new ResumeMessage(mostCurrent);
        BA.handler.post(message);
    }
    processBA.runHook("onresume", this, null);
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // processBA receives the result before the onactivityresult hook runs.
    processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
}

private static void initializeGlobals() {
    // Raises the "globals" event, which runs _globals to rebuild the view wrappers.
    processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
	for (int i = 0;i < permissions.length;i++) {
		// A result code of 0 is PackageManager.PERMISSION_GRANTED, so each permission is reported
		// with a granted flag. One activity_permissionresult event is raised for each permission.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
}

public static void initializeProcessGlobals() {
    try {
        // Calls initializeProcessGlobals on the main class of this package by reflection. Any
        // failure is rethrown as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                .invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// The first creation in the process clears main._result_str. _zapisz_zadanie later sets it to
// "refresh" whenever a named task is saved.
if (_firsttime) { 
main._result_str = "";
 };
// Loading the layout must come before the label texts are set, because the labels belong to it.
mostCurrent._activity.LoadLayout("az_dlug2",mostCurrent.activityBA);
mostCurrent._lb_az.setText(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"lbl_az")));
mostCurrent._lb_d.setText(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"lbl_az_dist")));
mostCurrent._lb_nr1.setText(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"lbl_start_point")));
mostCurrent._lb_nr2.setText(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"lbl_end_point")));
mostCurrent._lb_zadania.setText(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"lbl_saved")));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The current inputs are saved under the reserved name "ostatnie" on every pause, including when
// the user closes the screen.
_zapisz_zadanie("ostatnie");
return "";
}
public static String  _activity_resume() throws Exception{
// Reloads the auto-saved inputs and recalculates before rebuilding the menu. _init_menu also
// refreshes the saved-task list.
mostCurrent._ed_nr1.RequestFocus();
_wczytaj_zadanie("ostatnie");
_calculatedistance();
_init_menu();
return "";
}
public static String  _btn_obl_click() throws Exception{
_calculatedistance();
return "";
}
public static String  _btncls1_click() throws Exception{
// Clears the start-point row only and leaves the results in place. They keep their old values
// until the next full calculation.
mostCurrent._ed_nr1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr1.RequestFocus();
return "";
}
public static String  _btncls2_click() throws Exception{
mostCurrent._ed_nr2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr2.RequestFocus();
return "";
}
public static String  _ed_nr2_enterpressed() throws Exception{
// Looks up the end point by the number typed into _ed_nr2.
_get_pkt(mostCurrent._ed_nr2.getText(),mostCurrent._ed_x2,mostCurrent._ed_y2);
return "";
}
public static String  _ed_nr2_focuschanged(boolean _hasfocus) throws Exception{
// The lookup runs only when the field loses focus, not when it gains it.
if (!_hasfocus) { 
_get_pkt(mostCurrent._ed_nr2.getText(),mostCurrent._ed_x2,mostCurrent._ed_y2);
 };
return "";
}
public static String  _edittext1_enterpressed() throws Exception{
EditTextWrapper _sent = null;
_sent = new EditTextWrapper();
_sent.setObject((EditText)(Common.Sender(mostCurrent.activityBA)));
// The tag "1" selects the first row. Any other tag loads the second row.
if ((_sent.getTag()).equals((Object)("1"))) { 
_get_pkt(mostCurrent._ed_nr1.getText(),mostCurrent._ed_x1,mostCurrent._ed_y1);
 }else {
_get_pkt(mostCurrent._ed_nr2.getText(),mostCurrent._ed_x2,mostCurrent._ed_y2);
 };
return "";
}
public static String  _edittext1_focuschanged(boolean _hasfocus) throws Exception{
EditTextWrapper _sent = null;
double _val = 0;
_sent = new EditTextWrapper();
_sent.setObject((EditText)(Common.Sender(mostCurrent.activityBA)));
// The sender is recorded as focused whether it gains or loses focus.
mostCurrent._focusededit = _sent;
if (!_hasfocus) { 
// the tag tells which field lost focus: 1 and 4 are point numbers, the rest coordinates
switch ((int) BA.ObjectToNumber(_sent.getTag())) {
case 1: {
_get_pkt(mostCurrent._ed_nr1.getText(),mostCurrent._ed_x1,mostCurrent._ed_y1);
 break; }
case 2:
case 3:
case 5:
case 6: {
// A coordinate field is rounded to main._decimals_xy places when it loses focus. With 2 places,
// "12.3" becomes "12.30". Non-numeric text is left as typed.
if (Common.IsNumber(_sent.getText())) { 
_val = (double)(Double.parseDouble(_sent.getText()));
_sent.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_val,(int)(1),main._decimals_xy,main._decimals_xy,false)));
 };
 break; }
case 4: {
_get_pkt(mostCurrent._ed_nr2.getText(),mostCurrent._ed_x2,mostCurrent._ed_y2);
 break; }
default:
 break;
}
;
 };
return "";
}
public static String  _format_float(SQL.CursorWrapper _cur,String _colname,int _d) throws Exception{
// A NULL column gives an empty string. Otherwise the value is formatted with exactly _d decimals,
// at least one integer digit and no grouping.
if (_cur.GetString(_colname)== null) { 
return "";
 }else {
return Common.NumberFormat2(_cur.GetDouble(_colname).doubleValue(),(int)(1),_d,_d,false);
 }
}
public static boolean  _get_pkt(String _pnr,EditTextWrapper _edx,EditTextWrapper _edy) throws Exception{
cg_db._geo_t _pt = null;
_pt = new cg_db._geo_t();
_pt.nr = _pnr;
// The lookup fills _pt. An empty nr afterwards means no point was loaded, and then both edit
// fields are left unchanged.
_pt = cg_db._loadpoint(mostCurrent.activityBA,_pt);
if ((_pt.nr).equals("")) { 
return false;
 }else {
// values of 1E20 and above mark a missing coordinate
if (_pt.x <1E20) { 
// When main._swapxy is set, the stored x goes into the y field and y into the x field.
// _calculatedistance, _wczytaj_zadanie and _zapisz_zadanie use the same swap, so all four must
// change together.
if (main._swapxy) { 
_edy.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pt.x,(int)(1),main._decimals_xy,main._decimals_xy,false)));
 }else {
_edx.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pt.x,(int)(1),main._decimals_xy,main._decimals_xy,false)));
 };
 }else {
// A missing coordinate clears the field that the unswapped order would fill.
_edx.setText(BA.ObjectToCharSequence(""));
 };
if (_pt.y <1E20) { 
if (main._swapxy) { 
_edx.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pt.y,(int)(1),main._decimals_xy,main._decimals_xy,false)));
 }else {
_edy.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_pt.y,(int)(1),main._decimals_xy,main._decimals_xy,false)));
 };
 }else {
_edy.setText(BA.ObjectToCharSequence(""));
 };
// Recalculates only after a point has been found. A failed lookup leaves the results unchanged.
_calculatedistance();
 };
return true;
}
public static String  _get_val(int _nr,String _txt) throws Exception{
String _out = "";
int _i = 0;
String _t1 = "";
String _t2 = "";
_t1 = _txt;
// returns the nr-th field of a "|" separated text
for (_i = 1; _i <= _nr; _i++) {
int _a = 0;
_a = _t1.indexOf("|");
if (_a==-1) { 
_t2 = _t1;
 }else {
_t2 = _t1.substring((int) (0),_a);
_t1 = _t1.substring((int) (_a+1));
 };
_out = _t2;
 }
return _out;
}
public static String  _globals() throws Exception{
mostCurrent._ed_az = new EditTextWrapper();
mostCurrent._ed_d = new EditTextWrapper();
mostCurrent._ed_nr1 = new EditTextWrapper();
mostCurrent._ed_nr2 = new EditTextWrapper();
mostCurrent._ed_x1 = new EditTextWrapper();
mostCurrent._ed_x2 = new EditTextWrapper();
mostCurrent._ed_y1 = new EditTextWrapper();
mostCurrent._ed_y2 = new EditTextWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._num1 = new EditTextWrapper();
mostCurrent._focusededit = new EditTextWrapper();
mostCurrent._pnllist = new PanelWrapper();
mostCurrent._btncls1 = new ButtonWrapper();
mostCurrent._btncls2 = new ButtonWrapper();
mostCurrent._btncls3 = new ButtonWrapper();
mostCurrent._dialogs = new BetterDialogs();
mostCurrent._list_zad = new ListViewWrapper();
mostCurrent._list_menu = new ListViewWrapper();
mostCurrent._lb_az = new LabelWrapper();
mostCurrent._lb_d = new LabelWrapper();
mostCurrent._lb_nr1 = new LabelWrapper();
mostCurrent._lb_nr2 = new LabelWrapper();
mostCurrent._lb_zadania = new LabelWrapper();
return "";
}
public static String  _init_menu() throws Exception{
// list_menu: 0 saves the task under a name, 1 starts a new one (see _list_menu_itemclick)
mostCurrent._list_menu.Clear();
mostCurrent._list_menu.AddSingleLine(BA.ObjectToCharSequence("Zapisz"));
mostCurrent._list_menu.AddSingleLine(BA.ObjectToCharSequence("Nowe"));
_zaladuj_zadania();
return "";
}
public static String  _list_menu_itemclick(int _position,Object _value) throws Exception{
Common.LogImpl("424444929",BA.ObjectToString(_value),0);
// The position is mapped to an index among 0 and 1. Other positions match no case and do nothing.
switch (BA.switchObjectToInt(_position,(int)(0),(int)(1))) {
case 0: {
_mnu_zapisz_click();
 break; }
case 1: {
_mnu_nowe_click();
 break; }
}
;
return "";
}
public static String  _list_zad_itemclick(int _position,Object _value) throws Exception{
// The clicked text is the task name. If no row matches, the inputs keep their current values
// before the recalculation.
_wczytaj_zadanie(BA.ObjectToString(_value));
_calculatedistance();
return "";
}
public static String  _mnu_nowe_click() throws Exception{
// Clears both rows and both results, then puts focus on the start point number.
mostCurrent._ed_nr2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_d.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_az.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr1.RequestFocus();
return "";
}
public static String  _mnu_open_click() throws Exception{
return "";
}
public static String  _mnu_zapisz_click() throws Exception{
BetterDialogs.InputParams _params = null;
_params = new BetterDialogs.InputParams();
_params.Initialize();
_params.setQuestion(translate._t_(mostCurrent.activityBA,"lbl_name"));
_params.setInputType((int)(1));
// Saves only after a positive answer with a non-empty compact answer. The task list is then
// reloaded to show the new name.
if (mostCurrent._dialogs.InputBox(translate._t_(mostCurrent.activityBA,"btn_save"),_params,translate._t_(mostCurrent.activityBA,"dlg_ok"),translate._t_(mostCurrent.activityBA,"dlg_cancel"),"",Common.Null,mostCurrent.activityBA)==Common.DialogResponse.POSITIVE && (_params.getCompactAnswer()).equals("") == false) { 
_zapisz_zadanie(_params.getCompactAnswer());
_zaladuj_zadania();
 };
return "";
}
public static Object  _na_obj(String _val) throws Exception{
// Non-numeric text becomes null, so the column is stored as SQL NULL and not as text.
if (!Common.IsNumber(_val)) { 
return Common.Null;
 }else {
return (Object)(_val);
 }
}
public static String  _calculatedistance() throws Exception{
double _x1 = 0;
double _y1 = 0;
double _x2 = 0;
double _y2 = 0;
// All four coordinates must be numbers. Otherwise the distance and bearing fields keep their
// previous values.
if (Common.IsNumber(mostCurrent._ed_x1.getText()) && Common.IsNumber(mostCurrent._ed_y1.getText()) && Common.IsNumber(mostCurrent._ed_x2.getText()) && Common.IsNumber(mostCurrent._ed_y2.getText())) { 
// the axis order of the edit fields depends on the setting in main
if (main._swapxy) { 
// Both branches put the stored y value into _x1 and the stored x value into _y1. Example: a point
// with x 100 and y 200 gives _x1 200 and _y1 100 for either setting of main._swapxy.
_x1 = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
_y1 = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
_x2 = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
_y2 = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
 }else {
_x1 = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
_y1 = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
_x2 = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
_y2 = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
 };
// The distance is rounded to main._decimals_xy places.
mostCurrent._ed_d.setText(BA.ObjectToCharSequence(Common.NumberFormat2(obl._distance(mostCurrent.activityBA,_y1,_x1,_y2,_x2,0.0,0.0,true),(int)(1),main._decimals_xy,main._decimals_xy,false)));
// The bearing is always shown with 4 decimals followed by "g". A value of 123.45678 shows as
// "123.4568g".
mostCurrent._ed_az.setText(BA.ObjectToCharSequence(Common.NumberFormat2(obl._bearinggon(mostCurrent.activityBA,_y1,_x1,_y2,_x2),(int)(1),(int)(4),(int)(4),false)+"g"));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _wczytaj_zadanie(String _nazwa) throws Exception{
SQL _sql1 = null;
SQL.CursorWrapper _c = null;
// With no active project, nothing is read, and the fields keep their current contents.
if ((main._aktywny_projekt).equals("") == false) { 
// The table is created if needed before every query.
cg_db._create_table(mostCurrent.activityBA);
_sql1 = new SQL();
_c = new SQL.CursorWrapper();
// The project database is opened at main._dir_proj/main._name_dir_proj/<project>.dgeo.
_sql1.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",false);
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM z_azd where naz=?",new String[]{_nazwa}));
if (_c.getRowCount()>0) { 
// Only the first matching row is used, even if there are duplicate names.
_c.setPosition((int) (0));
mostCurrent._ed_nr1.setText(BA.ObjectToCharSequence(_c.GetString("nr1")));
mostCurrent._ed_nr2.setText(BA.ObjectToCharSequence(_c.GetString("nr2")));
// The field swap here mirrors _zapisz_zadanie, so a task saved and loaded under the same
// main._swapxy setting round-trips unchanged.
if (main._swapxy) { 
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(_format_float(_c,"x1",main._decimals_xy)));
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(_format_float(_c,"y1",main._decimals_xy)));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(_format_float(_c,"x2",main._decimals_xy)));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(_format_float(_c,"y2",main._decimals_xy)));
 }else {
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(_format_float(_c,"x1",main._decimals_xy)));
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(_format_float(_c,"y1",main._decimals_xy)));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(_format_float(_c,"x2",main._decimals_xy)));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(_format_float(_c,"y2",main._decimals_xy)));
 };
 };
_c.Close();
_sql1.Close();
 };
return "";
}
public static String  _zaladuj_zadania() throws Exception{
SQL _sql1 = null;
SQL.CursorWrapper _c = null;
int _i = 0;
if ((main._aktywny_projekt).equals("") == false) { 
mostCurrent._list_zad.Clear();
cg_db._create_table(mostCurrent.activityBA);
_sql1 = new SQL();
_c = new SQL.CursorWrapper();
_sql1.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",false);
// GROUP BY makes each name appear once, sorted by name, whatever number of rows it has.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT naz FROM z_azd GROUP by naz ORDER by naz"));
if (_c.getRowCount()>0) { 
final int limit7 = (int) (_c.getRowCount()-1);
for (_i = 0; _i <= limit7; _i++) {
_c.setPosition(_i);
// the automatically saved task is not listed
if ((_c.GetString("naz")).equals("ostatnie") == false) { 
mostCurrent._list_zad.AddSingleLine(BA.ObjectToCharSequence(_c.GetString("naz")));
 };
 }
 };
_c.Close();
_sql1.Close();
 };
return "";
}
public static String  _zapisz_zadanie(String _nazwa) throws Exception{
SQL _sql1 = null;
Object _x1 = null;
Object _y1 = null;
Object _h1 = null;
Object _x2 = null;
Object _y2 = null;
Object _h2 = null;
// With no active project, nothing is saved.
if ((main._aktywny_projekt).equals("") == false) { 
cg_db._create_table(mostCurrent.activityBA);
// Saving any named task, but not the automatic one, sets main._result_str to "refresh".
if ((_nazwa).equals("ostatnie") == false) { 
main._result_str = "refresh";};
_sql1 = new SQL();
_sql1.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",false);
// Any existing rows under this name are deleted first, so saving again replaces the task and does
// not add a second one.
_sql1.ExecNonQuery2("DELETE FROM z_azd  where naz=?",Common.ArrayToList(new Object[]{(Object)(_nazwa)}));
_x1 = new Object();
_y1 = new Object();
_h1 = new Object();
_x2 = new Object();
_y2 = new Object();
_h2 = new Object();
if (main._swapxy) { 
_x1 = _na_obj(mostCurrent._ed_y1.getText());
_y1 = _na_obj(mostCurrent._ed_x1.getText());
_h1 = Common.Null;
_x2 = _na_obj(mostCurrent._ed_y2.getText());
_y2 = _na_obj(mostCurrent._ed_x2.getText());
_h2 = Common.Null;
 }else {
_x1 = _na_obj(mostCurrent._ed_x1.getText());
_y1 = _na_obj(mostCurrent._ed_y1.getText());
_h1 = Common.Null;
_x2 = _na_obj(mostCurrent._ed_x2.getText());
_y2 = _na_obj(mostCurrent._ed_y2.getText());
_h2 = Common.Null;
 };
// A row is written only when a start or end x value is numeric or a start number is given.
// Otherwise the delete above simply removes the task. The h1 and h2 columns are always NULL.
if (_x1!= null || _x2!= null || mostCurrent._ed_nr1.getText().equals("") == false) { 
_sql1.ExecNonQuery2("INSERT INTO z_azd (naz, nr1, x1, y1, h1, nr2, x2, y2, h2) values(?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(_nazwa),(Object)(mostCurrent._ed_nr1.getText()),_x1,_y1,_h1,(Object)(mostCurrent._ed_nr2.getText()),_x2,_y2,_h2}));
 };
_sql1.Close();
 };
return "";
}

/**
 * The resume is posted so that it runs after onResume returns. The weak reference lets a replaced
 * instance be released.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;

    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        azymut current = azymut.mostCurrent;
        // The resume is raised only if this instance is still current when the message runs.
        if (current != null && current == activity.get()) {
            azymut.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (azymut) Resume **");
            if (current == azymut.mostCurrent) {
                azymut.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
}

private class HandleKeyDelayed implements Runnable {
    int kc;

    @Override
    public void run() {
        runDirectly(kc);
    }

    /**
     * A null or true result consumes the key. An explicit false finishes the activity for Back and
     * passes any other key on.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean) azymut.processBA.raiseEvent2(azymut.this._activity, false, "activity_keypress", false,
                keyCode);
        if (res != null && !res) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                azymut.this.finish();
                return true;
            }
            return false;
        }
        return true;
    }
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;

    public B4AMenuItemsClickListener(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        azymut.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}

static class WaitForLayout implements Runnable{
	@Override
	public void run() {
		// It stops if layout was already handled or if no instance is current.
		if (azymut.afterFirstLayout || azymut.mostCurrent == null)
			return;
		// A width of 0 means the view is not measured yet, so it checks again every 5 ms.
		if (azymut.mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5L);
			return;
		}
		// The measured size is written into the layout params before afterFirstLayout runs.
		azymut.mostCurrent.layout.getLayoutParams().height = azymut.mostCurrent.layout.getHeight();
		azymut.mostCurrent.layout.getLayoutParams().width = azymut.mostCurrent.layout.getWidth();
		azymut.afterFirstLayout = true;
		azymut.mostCurrent.afterFirstLayout();
	}
}
}
