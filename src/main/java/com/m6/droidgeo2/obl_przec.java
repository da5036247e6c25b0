/*
 * Computes where two straight lines meet, each line given by two numbered points typed into a
 * scrolling form, and shows the result in a fifth row. It then draws the points and lines on an
 * image, and can pass the result point to cg_db._savepoint. The Android lifecycle methods build a
 * BA runtime context, wait for the first layout, then raise the events globals, activity_create,
 * activity_resume and activity_pause, which run the underscore-prefixed static handlers; these
 * reach the views through mostCurrent. A calculation runs _calculate, _wpisz_do_dane,
 * _przeciecie_pr (with _licz_a_b, _bearing and _intersect), then _drawpoints. _licz_a_b hands back
 * its line through the shared statics _slope and _intercept, so the order of calls matters. Form
 * contents are restored and saved per project through statemanager.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

public class obl_przec extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static handlers use. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so a handler reached after a normal pause finds
	 * null here.
	 */
	public static obl_przec mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width and run the deferred creation. Each
	 * onCreate resets it, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as _firsttime. It is true only for the first creation in this
	 * process and is cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and later instances reuse it;
	 * events, hooks and handler lookups all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it,
     * so an old and a new instance are not both kept; being weak, it does not keep the old
     * activity from being collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and does not mark
     * the context paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means the lookup has not happened
     * yet; it is filled on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_nr5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_x5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_y5 = null;
/**
 * Line from the last _licz_a_b call, written as x = _slope*y + _intercept. The value 1E13 marks a
 * line of constant y, and that y value is then held in _intercept. Each call overwrites both
 * statics.
 */
public static double _slope = 0;
// Input grid keyed "row_col": col 1 = point number, 2 = x, 3 = y; row 4 holds the result.
public anywheresoftware.b4a.objects.collections.Map cells;
public static double _intercept = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lb_nr1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_nr2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_nr3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_nr4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_nr5 = null;
/**
 * Drawing target. _drawpoints sizes its bitmap from this view's width and height, so it must
 * already be laid out when drawing starts.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncls1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncls2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncls3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncls4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_oblicz = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_baza = null;
public b4a.example.dateutils _dateutils = null;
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
public azymut _azymut = null;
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
    mostCurrent = this;
	// The first creation in the process builds the shared context and loads this class's handler
	// subs. Later creations reuse that context and instead finish an older instance that onPause
	// left behind.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.obl_przec");
		processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (obl_przec).");
			p.finish();
		}
	}
    // The context stays marked paused until afterFirstLayout clears it after activity_create has
    // run.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // The activity-level context is dropped here and set again in afterFirstLayout once the new
    // layout exists.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Creation goes on in WaitForLayout and afterFirstLayout, because the layout's size is only
    // known after the first layout pass.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // startFromActivity decides whether the layout poll starts now. When it returns false, this
    // method posts nothing.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	    BA.handler.postDelayed(wl, 5);
}

/**
 * Looks up the package's main class by name and invokes its static initializeProcessGlobals. Any
 * reflection failure, including an exception thrown by that method, is rethrown unchecked, so
 * creation stops.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Polls every 5 ms on the UI handler until the layout has a nonzero width, then runs
 * afterFirstLayout once. It returns early when creation has already finished or when no instance
 * is current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
            // Copies the measured height and width into the layout params before the deferred
            // creation runs.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
/**
 * Runs the deferred part of creation, and only for the current instance. The order matters: the
 * globals event creates fresh view wrappers and the cells map before activity_create loads layouts
 * into them and initializes the map.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.obl_przec");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from zero for each created activity.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode, SHELL is raised only on the first creation, CREATE is raised with both
    // contexts, and the activity wrapper is reinitialized for the shell.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.obl_przec", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (obl_przec) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared after activity_create, so every later instance receives false.
	isFirst = false;
	// Checked again because mostCurrent can change while activity_create runs. Resume is raised
	// only if this instance is still current.
	if (this != mostCurrent)
		return;
   	processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (obl_przec) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On SDK 11 and above the options menu is invalidated by reflection, so items added during
    // creation are built into it.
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
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. Any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu. With no collected items, false is returned
		// and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // setShowAsAction is applied with the value 1, and only to items flagged
                    // addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture. A click raises the name plus
			// _click, with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
	return true;
}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The id compared here is the one routed to activity_actionbarhomeclick. Every other item goes
    // to the default handling.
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
    // The hook's result is ignored and true is returned, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
	   super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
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
public static Class<?> getObject() {
    return obl_przec.class;
}
/**
 * A hook can consume the key first. Otherwise, if activity_keypress exists, Back on SDK 18 and
 * above is consumed at once and handled on a later handler turn. Other keys are handled
 * synchronously and are passed on only when the handler returns false.
 */
private Boolean onKeyDownMessage(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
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
	return false;
}
/**
 * Raises activity_keypress, and a null or true result consumes the key. A false result for Back
 * finishes the activity, so a handler must return true to keep it open. False for any other key
 * lets the default handling run.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
		else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
		
	}
	
}
@Override
 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	if (onKeyDownMessage(keyCode, event))
		return true;
	return super.onKeyDown(keyCode, event);
}
/**
 * Same pattern as onKeyDownMessage for activity_keyup, without the deferred Back path. A null or
 * true result consumes the key.
 */
private Boolean onKeyUpMessage(int keyCode, android.view.KeyEvent event) {
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
	}
	return false;
}
@Override
 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	if (onKeyUpMessage(keyCode, event))
		return true;
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so later getIntent calls return it, not the one that started the
	// activity.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 @Override
 public void onPause() {
    super.onPause();
    // Ignored before creation has finished (_activity still null) and for an instance that is no
    // longer current.
    if (_activity == null)
        return;
    if (this != mostCurrent)
		return;
    anywheresoftware.b4a.Msgbox.dismiss(true);
    // Both branches raise activity_pause with the finishing flag and differ only in the log text.
    // Only without dontPause is the context marked paused and mostCurrent cleared.
    if (!dontPause) {
        BA.LogInfo("** Activity (obl_przec) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    } else {
        BA.LogInfo("** Activity (obl_przec) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
    }
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // An instance that pauses without finishing is remembered, so the next onCreate can finish it.
    if (!activityBA.activity.isFinishing()) {
        previousOne = new WeakReference<Activity>(this);
    }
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
  * Raises activity_resume on a later handler turn, and only if the instance it was made for is
  * still mostCurrent when it runs. The weak reference keeps the message from holding the activity.
  */
 private static class ResumeMessage implements Runnable {
     private final WeakReference<Activity> activity;
     public ResumeMessage(Activity activity) {
         this.activity = new WeakReference<Activity>(activity);
     }
     public void run() {
         obl_przec mc = mostCurrent;
         if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (obl_przec) Resume **");
        if (mc != mostCurrent)
			return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		
     }
 }
@Override
 protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	// The data intent goes only to processBA; the hook receives just the request and result codes.
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
 }
 
private static void initializeGlobals() {
    // Raising globals runs _globals, which creates the view wrappers and the cells map.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // Each permission is raised separately as activity_permissionresult, with its name and whether
    // its grant result is 0 (granted). grantResults is indexed by the permission index, so both
    // arrays must be the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public static String  _activity_create(boolean _firsttime) throws Exception{
int _row = 0;
int _col = 0;
anywheresoftware.b4j.object.JavaObject _jo = null;
// Loads the outer layout, then the form into the scroll view's panel. The panel is sized to _pnl's
// height, so the whole form can scroll.
mostCurrent._activity.LoadLayout("sv",mostCurrent.activityBA);
mostCurrent._sv.getPanel().LoadLayout("przec_edt",mostCurrent.activityBA);
mostCurrent._sv.getPanel().setHeight(mostCurrent._pnl.getHeight());
// Gets the activity's Window through JavaObject and sets the navigation bar colour by reflection.
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo = (anywheresoftware.b4j.object.JavaObject) _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.RunMethod("setNavigationBarColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (87),(int) (109)))});
// Bit.Or adds bits 16 and 128 to each point-number field's current input type, keeping the flags
// set by the layout.
mostCurrent._ed_nr1.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_nr1.getInputType(),(int) (16+128)));
mostCurrent._ed_nr2.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_nr2.getInputType(),(int) (16+128)));
mostCurrent._ed_nr3.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_nr3.getInputType(),(int) (16+128)));
mostCurrent._ed_nr4.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_nr4.getInputType(),(int) (16+128)));
mostCurrent._ed_nr5.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_nr5.getInputType(),(int) (16+128)));
// The map must be initialized before Put; _globals only creates the wrapper.
mostCurrent.cells.Initialize();
{
// Pre-fills the fifteen keys 0_1 through 4_3 with empty text. The variable named _row supplies the
// part after the underscore, so in the cells scheme it is the column. Every key that _calculate
// reads exists before the first calculation.
final int step6 = 1;
final int limit6 = (int) (3);
_row = (int) (1) ;
for (;(step6 > 0 && _row <= limit6) || (step6 < 0 && _row >= limit6);_row = ((int)(0 + _row + step6)) ) {
{
final int step7 = 1;
final int limit7 = (int) (4);
_col = (int) (0) ;
for (;(step7 > 0 && _col <= limit7) || (step7 < 0 && _col >= limit7);_col = ((int)(0 + _col + step7)) ) {
mostCurrent.cells.Put((Object)(BA.NumberToString(_col)+"_"+BA.NumberToString(_row)),(Object)(""));
 }
};
 }
};
// Restores the form saved under obl_przec plus the active project, so each project keeps its own
// entries. _activity_pause saves under the same key.
mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"obl_przec"+mostCurrent._main._aktywny_projekt,(int) (0));
// Row labels: A to D for the four line points and i for the intersection result.
mostCurrent._lb_nr1.setText(BA.ObjectToCharSequence("A"));
mostCurrent._lb_nr2.setText(BA.ObjectToCharSequence("B"));
mostCurrent._lb_nr3.setText(BA.ObjectToCharSequence("C"));
mostCurrent._lb_nr4.setText(BA.ObjectToCharSequence("D"));
mostCurrent._lb_nr5.setText(BA.ObjectToCharSequence("i"));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Saves the form under the same per-project key used in _activity_create, then writes the state
// manager's settings to file.
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"obl_przec"+mostCurrent._main._aktywny_projekt);
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Bearing in grads (0-400) of the vector (dx, dy); -1 for a zero vector.
public static double  _bearing(double _dx,double _dy) throws Exception{
// Angles are converted from radians by 63.66197724 (200/π) and folded into 0–400 by quadrant. dx>0
// and dy>=0 gives 0–100, dx<0 gives 100–300, and dx>0 with dy<0 gives 300–400. Example: dx 1, dy
// −1 gives atan(−1) = −0.785 rad = −50, and 400 − 50 = 350. With dx 0, dy>0 gives 100 and dy<0
// gives 300.
double _azymut = 0;
_azymut = 0;
if (_dx==0 && _dy==0) { 
_azymut = -1;
 }else {
_azymut = 0;
if (_dx==0) { 
if (_dy>0) { 
_azymut = 100;}
else {
_azymut = 300;}
 };
if (_dx!=0) { 
_azymut = anywheresoftware.b4a.keywords.Common.ATan(_dy/(double)_dx)*63.66197724;};
// Both components negative make the ratio positive, so atan lies in 0–100 and adding 200 gives
// 200–300.
if (_dy<0 && _dx<0) { 
_azymut = _azymut+200;};
if (_dy<0) { 
if (_dx>0) { 
_azymut = 400-anywheresoftware.b4a.keywords.Common.Abs(_azymut);};};
// dx<0 with dy>=0 gives a negative atan, for example dx −1, dy 1 gives −50 and then 150.
if (_dy>=0) { 
if (_dx<0) { 
_azymut = 200-anywheresoftware.b4a.keywords.Common.Abs(_azymut);};};
// Folds any value of 400 or more back into the 0–400 range.
if (_azymut>=400) { 
_azymut = _azymut-400;};
 };
return _azymut;
}
public static String  _btn_baza_click() throws Exception{
cg_db._geo_t _pt = null;
// Saves only when both result coordinates are numbers and the number field is not empty. Otherwise
// a missing number is reported before missing coordinates, so the number message wins when both
// are absent.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_x5.getText())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_y5.getText())==anywheresoftware.b4a.keywords.Common.True && mostCurrent._ed_nr5.getText().equals("") == false) { 
_pt = new cg_db._geo_t();
// The cg_db flag _dobazy_zastap_wszystkie is set to false before every save from this form.
mostCurrent._cg_db._dobazy_zastap_wszystkie = anywheresoftware.b4a.keywords.Common.False;
_pt.nr = "";
// The record starts with 1E20 in x, y and h and an empty code. Only the number and coordinates are
// filled afterwards, so h keeps 1E20.
_pt.x = 1E20;
_pt.y = 1E20;
_pt.h = 1E20;
_pt.kod = "";
_pt.nr = mostCurrent._ed_nr5.getText();
// With main._swapxy the x field holds y (as _calculate fills it).
if (mostCurrent._main._swapxy) { 
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_y5.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_x5.getText()));
 }else {
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x5.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y5.getText()));
 };
mostCurrent._cg_db._savepoint(mostCurrent.activityBA,_pt);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Punkt "+_pt.nr+" został zapisany do bazy!"),anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._ed_nr5.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak numeru punktu!"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak współrzędnych!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btn_oblicz_click() throws Exception{
// Recomputes the intersection from the fields, then redraws the picture from the field texts.
_calculate();
_drawpoints();
return "";
}
public static String  _btncls1_click() throws Exception{
// Clears point 1's number and coordinates plus the result coordinates, since the result no longer
// matches the input, then focuses the number field. The result number and the drawing are left as
// they were.
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y1.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr1.RequestFocus();
return "";
}
public static String  _btncls2_click() throws Exception{
// Same as the first clear button, for point 2's fields.
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y2.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr2.RequestFocus();
return "";
}
public static String  _btncls3_click() throws Exception{
// Same as the first clear button, for point 3's fields.
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr3.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x3.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y3.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr3.RequestFocus();
return "";
}
public static String  _btncls4_click() throws Exception{
// Same as the first clear button, for point 4's fields.
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr4.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_x4.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y4.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_nr4.RequestFocus();
return "";
}
public static String  _edittext1_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _edi = null;
_edi = new anywheresoftware.b4a.objects.EditTextWrapper();
// Shared focus handler for the form fields. Sender gives the field that changed, and its Tag
// selects the action. Gaining focus does nothing, and tags not listed below do nothing either.
_edi = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
// Tags 1, 4, 7, 10 are point-number fields; the others are coordinate fields.
switch ((int) BA.ObjectToNumber(_edi.getTag())) {
case 1: {
// Leaving a number field passes its text and that row's x and y fields to varia._get_pkt. It then
// recalculates so the result follows the new coordinates.
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr1.getText(),mostCurrent._ed_x1,mostCurrent._ed_y1);
_calculate();
 break; }
case 4: {
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr2.getText(),mostCurrent._ed_x2,mostCurrent._ed_y2);
_calculate();
 break; }
case 7: {
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr3.getText(),mostCurrent._ed_x3,mostCurrent._ed_y3);
_calculate();
 break; }
case 10: {
mostCurrent._varia._get_pkt(mostCurrent.activityBA,mostCurrent._ed_nr4.getText(),mostCurrent._ed_x4,mostCurrent._ed_y4);
_calculate();
 break; }
case 2: {
// Coordinate fields are reformatted to main._decimals_xy places. Text that is not a number is left as
// typed.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
// Formats with at least one integer digit, exactly decimals_xy decimals and no grouping. For
// example, with decimals_xy 3, "12.5" becomes "12.500". Reformatting a coordinate does not
// recalculate.
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 3: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 5: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 6: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 8: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 9: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 11: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
case 12: {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edi.getText())==anywheresoftware.b4a.keywords.Common.True) { 
_edi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_edi.getText()),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));};
 break; }
}
;
 };
return "";
}
public static String  _globals() throws Exception{
// Creates a fresh wrapper for each view field and an uninitialized cells map, and zeroes the
// shared line values. It runs before activity_create, which loads layouts and initializes cells.
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ed_nr1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_nr2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_nr3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_nr4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_nr5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_x5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ed_y5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent.cells = new anywheresoftware.b4a.objects.collections.Map();
_slope = 0;
_intercept = 0;
mostCurrent._lb_nr1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_nr2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_nr3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_nr4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lb_nr5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btncls1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncls2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncls3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncls4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_oblicz = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_baza = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
// Sets slope and intercept of the line through (x1, y1) and (x2, y2); false when y1 and y2 coincide.
public static boolean  _licz_a_b(String _x1,String _y1,String _x2,double _y2) throws Exception{
// Example: (3,0) and (3,4) give slope (3−3)/(4−0) = 0 and intercept −0·0 + 3 = 3, which is the
// line x = 3. When |y2 − y1| <= 1e−8, the y difference is too small to divide by; slope becomes
// the 1E13 marker and intercept holds y1. Three arguments arrive as text and are parsed at each
// use, so non-numeric text throws NumberFormatException.
boolean _r = false;
_r = false;
if (anywheresoftware.b4a.keywords.Common.Abs(_y2-Double.parseDouble(_y1))>0.00000001) { 
_r = anywheresoftware.b4a.keywords.Common.True;
_slope = (Double.parseDouble(_x2)-Double.parseDouble(_x1))/(double)(_y2-Double.parseDouble(_y1));
_intercept = -_slope*Double.parseDouble(_y1)+Double.parseDouble(_x1);
 }else {
_r = anywheresoftware.b4a.keywords.Common.False;
_slope = 10000000000000d;
_intercept = Double.parseDouble(_y1);
 };
return _r;
}
public static double  _licz_b(double _x,double _y,boolean _a) throws Exception{
// With _a false, returns the intercept of the line with the current _slope through (x, y): b = x −
// slope·y, so slope 2 and point (5,1) give 3. With _a true it returns y, matching how _licz_a_b
// stores a constant-y line.
double _b = 0;
_b = 0;
if (_a==anywheresoftware.b4a.keywords.Common.False) { 
_b = -_slope*_y+_x;
 }else {
_b = _y;
 };
return _b;
}
public static String  _calculate() throws Exception{
boolean _ok = false;
cg_db._geo_t _p1 = null;
cg_db._geo_t _p2 = null;
cg_db._geo_t _p3 = null;
cg_db._geo_t _p4 = null;
cg_db._geo_t _res = null;
int _row = 0;
int _col = 0;
_ok = false;
// Field texts are copied into cells first, so the checks and parsing below read the current form.
_wpisz_do_dane();
_ok = anywheresoftware.b4a.keywords.Common.True;
{
final int step3 = 1;
final int limit3 = (int) (3);
_row = (int) (0) ;
for (;(step3 > 0 && _row <= limit3) || (step3 < 0 && _row >= limit3);_row = ((int)(0 + _row + step3)) ) {
{
final int step4 = 1;
final int limit4 = (int) (3);
_col = (int) (2) ;
for (;(step4 > 0 && _col <= limit4) || (step4 < 0 && _col >= limit4);_col = ((int)(0 + _col + step4)) ) {
// Every x and y text in rows 0–3 must be a number. A single failure clears the result cells and
// fields, and the drawing falls back to the static picture.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(mostCurrent.cells.Get((Object)(BA.NumberToString(_row)+"_"+BA.NumberToString(_col)))))==anywheresoftware.b4a.keywords.Common.False) { 
_ok = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 }
};
if (_ok==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent.cells.Put((Object)("4_2"),(Object)(""));
mostCurrent.cells.Put((Object)("4_3"),(Object)(""));
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
_drawpoints();
 }else {
_p1 = new cg_db._geo_t();
_p2 = new cg_db._geo_t();
_p3 = new cg_db._geo_t();
_p4 = new cg_db._geo_t();
_res = new cg_db._geo_t();
// Without swapxy, column 2 becomes x and column 3 becomes y. With swapxy the two are exchanged.
if (mostCurrent._main._swapxy) { 
_p1.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(0+"_"+BA.NumberToString(2)))));
_p1.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(0+"_"+BA.NumberToString(3)))));
_p2.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(1+"_"+BA.NumberToString(2)))));
_p2.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(1+"_"+BA.NumberToString(3)))));
_p3.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(2+"_"+BA.NumberToString(2)))));
_p3.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(2+"_"+BA.NumberToString(3)))));
_p4.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(3+"_"+BA.NumberToString(2)))));
_p4.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(3+"_"+BA.NumberToString(3)))));
 }else {
_p1.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(0+"_"+BA.NumberToString(2)))));
_p1.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(0+"_"+BA.NumberToString(3)))));
_p2.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(1+"_"+BA.NumberToString(2)))));
_p2.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(1+"_"+BA.NumberToString(3)))));
_p3.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(2+"_"+BA.NumberToString(2)))));
_p3.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(2+"_"+BA.NumberToString(3)))));
_p4.x = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(3+"_"+BA.NumberToString(2)))));
_p4.y = (double)(BA.ObjectToNumber(mostCurrent.cells.Get((Object)(3+"_"+BA.NumberToString(3)))));
 };
// Both shifts are 0, so the plain lines p1–p2 and p3–p4 are intersected.
_res = _przeciecie_pr(_p1,_p2,_p3,_p4,0,0);
// A value of 1E20 in res.x means no single intersection, for parallel lines or two constant-y
// lines.
if (_res.x<1E20) { 
// _intersect returns y in res.x and x in res.y, so without swapxy the result is written crosswise.
// Example: lines (0,0)–(4,2) and (3,0)–(3,4) give res.x 1.5 and res.y 3. Column 2 then gets 3 and
// column 3 gets 1.5, which is the intersection (3, 1.5).
if (mostCurrent._main._swapxy) { 
mostCurrent.cells.Put((Object)("4_2"),(Object)(_res.x));
mostCurrent.cells.Put((Object)("4_3"),(Object)(_res.y));
 }else {
mostCurrent.cells.Put((Object)("4_2"),(Object)(_res.y));
mostCurrent.cells.Put((Object)("4_3"),(Object)(_res.x));
 };
// Both result fields use the same formatting as the input coordinates, with decimals_xy decimals.
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(mostCurrent.cells.Get((Object)("4_2"))),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(mostCurrent.cells.Get((Object)("4_3"))),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
 }else {
mostCurrent.cells.Put((Object)("4_2"),(Object)(""));
mostCurrent.cells.Put((Object)("4_3"),(Object)(""));
mostCurrent._ed_x5.setText(BA.ObjectToCharSequence(""));
mostCurrent._ed_y5.setText(BA.ObjectToCharSequence(""));
 };
_drawpoints();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Intersection of line p1-p2 (shifted by shift_12) with line p3-p4 (shifted by shift_34); x and y are 1E20 when there is none.
public static cg_db._geo_t  _przeciecie_pr(cg_db._geo_t _p1,cg_db._geo_t _p2,cg_db._geo_t _p3,cg_db._geo_t _p4,double _shift_12,double _shift_34) throws Exception{
// Intersects line p1–p2 with line p3–p4 through _licz_a_b and _intersect. Each line can first be
// moved parallel to itself by its shift, using the line's bearing to choose the side. A result of
// 1E20 in both coordinates means the lines do not meet in a single point.
boolean _dx1 = false;
boolean _dy1 = false;
double _az12 = 0;
double _az34 = 0;
double _a1 = 0;
double _b1 = 0;
cg_db._geo_t _res = null;
// A shift above 1E15, such as the 1E20 marker, counts as no shift.
if (_shift_12>1E15) { 
_shift_12 = 0;};
if (_shift_34>1E15) { 
_shift_34 = 0;};
// Line p3–p4 is computed first, and its slope and intercept are copied into _a1 and _b1 before the
// next _licz_a_b call overwrites the shared statics. Coordinates pass through NumberToString
// because _licz_a_b takes three of them as text.
_dx1 = _licz_a_b(BA.NumberToString(_p3.x),BA.NumberToString(_p3.y),BA.NumberToString(_p4.x),_p4.y);
_a1 = _slope;
_b1 = _intercept;
// Inverted so the flag is true when the line has constant y.
_dx1 = anywheresoftware.b4a.keywords.Common.Not(_dx1);
_dy1 = anywheresoftware.b4a.keywords.Common.Not(_licz_a_b(BA.NumberToString(_p1.x),BA.NumberToString(_p1.y),BA.NumberToString(_p2.x),_p2.y));
_az12 = _bearing(_p2.x-_p1.x,_p2.y-_p1.y);
_az34 = _bearing(_p4.x-_p3.x,_p4.y-_p3.y);
// The sign flips for directions in (0, 200]. A positive shift then moves each line to the same
// side of its direction of travel, from p1 toward p2 and from p3 toward p4. A zero vector's −1
// bearing keeps the sign.
if (_az12<=200 && _az12>0) { 
_shift_12 = -_shift_12;};
if (_az34<=200 && _az34>0) { 
_shift_34 = -_shift_34;};
// A perpendicular offset d changes the intercept of x = a·y + b by d/cos(atan a), which is
// d·√(1+a²). For example, slope 1 and shift 1 raise the intercept by about 1.414. A constant-y
// line takes the shift directly.
if (_slope>=10000000000000d) { 
_intercept = _intercept+_shift_12;}
else {
_intercept = _intercept+_shift_12/(anywheresoftware.b4a.keywords.Common.Cos(anywheresoftware.b4a.keywords.Common.ATan(_slope)));};
if (_a1>=10000000000000d) { 
_b1 = _b1+_shift_34;}
else {
_b1 = _b1+_shift_34/(anywheresoftware.b4a.keywords.Common.Cos(anywheresoftware.b4a.keywords.Common.ATan(_a1)));};
_res = new cg_db._geo_t();
// Line p1–p2 goes first with its flag _dy1, and p3–p4 second with _dx1. When there is no
// intersection, both coordinates are set to 1E20.
if (_intersect(_slope,_intercept,_a1,_b1,_res,_dy1,_dx1,anywheresoftware.b4a.keywords.Common.False)==anywheresoftware.b4a.keywords.Common.False) { 
_res.x = 1E20;
_res.y = 1E20;
 };
return _res;
}
public static boolean  _intersect(double _a1,double _b1,double _a2,double _b2,cg_db._geo_t _point,boolean _dx1,boolean _dx2,boolean _shift) throws Exception{
// Each line is x = a·y + b, or a constant-y line whose value is in b when its flag is set. Slopes
// within 1e−9 with neither flag set, or both flags set, mean the lines are parallel: it returns
// false and leaves the point untouched. Otherwise it writes y into point.x and x into point.y.
// Example: (2,0) and (0,3) give y = (3−0)/(2−0) = 1.5 and x = 1.5·2 + 0 = 3.
boolean _r = false;
_r = false;
if (anywheresoftware.b4a.keywords.Common.Abs(_a1-_a2)<0.000000001 && _dx1==anywheresoftware.b4a.keywords.Common.False && _dx2==anywheresoftware.b4a.keywords.Common.False) { 
_r = anywheresoftware.b4a.keywords.Common.False;
 }else if(_dx1==anywheresoftware.b4a.keywords.Common.True && _dx2==anywheresoftware.b4a.keywords.Common.True) { 
_r = anywheresoftware.b4a.keywords.Common.False;
 }else {
// The first line is constant y at b1, so the second line gives x = a2·b1 + b2. Example: y = 2
// against x = 3 (a2 0, b2 3) gives point.x 2 and point.y 3.
if (_dx1==anywheresoftware.b4a.keywords.Common.True) { 
_point.x = _b1;
_point.y = _a2*_b1+_b2;
 };
if (_dx2==anywheresoftware.b4a.keywords.Common.True) { 
_point.x = _b2;
_point.y = _a1*_b2+_b1;
 };
if (_dx1==anywheresoftware.b4a.keywords.Common.False && _dx2==anywheresoftware.b4a.keywords.Common.False) { 
_point.x = (_b2-_b1)/(_a1-_a2);
_point.y = _point.x*_a1+_b1;
 };
_r = anywheresoftware.b4a.keywords.Common.True;
 };
return _r;
}
public static String  _drawpoints() throws Exception{
anywheresoftware.b4a.objects.collections.List _pts = null;
rysunek._pkt_t _pt = null;
anywheresoftware.b4a.objects.collections.List _lnes = null;
rysunek._lne_t _lne = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// With no numeric result, the asset picture przec_pr.png is shown instead of a drawing.
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_x5.getText())==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._ed_y5.getText())==anywheresoftware.b4a.keywords.Common.False) { 
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"przec_pr.png");
mostCurrent._imageview1.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
 }else {
// Builds five point records, four inputs of type 1 and the result of type 2 in another colour,
// plus the segments p1–p2 and p3–p4, each 1 dip wide. Values come from the field texts as typed,
// so swapxy does not affect the drawing.
_pts = new anywheresoftware.b4a.objects.collections.List();
_pts.Initialize();
_pt = new rysunek._pkt_t();
_pt.nr = mostCurrent._ed_nr1.getText();
// Every input field is parsed with Double.parseDouble, so this branch relies on all eight holding
// numbers whenever both result fields do.
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
_pt.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_pt.typ = (int) (1);
_pts.Add((Object)(_pt));
_pt = new rysunek._pkt_t();
_pt.nr = mostCurrent._ed_nr2.getText();
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
_pt.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_pt.typ = (int) (1);
_pts.Add((Object)(_pt));
_pt = new rysunek._pkt_t();
_pt.nr = mostCurrent._ed_nr3.getText();
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x3.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y3.getText()));
_pt.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_pt.typ = (int) (1);
_pts.Add((Object)(_pt));
_pt = new rysunek._pkt_t();
_pt.nr = mostCurrent._ed_nr4.getText();
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x4.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y4.getText()));
_pt.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_pt.typ = (int) (1);
_pts.Add((Object)(_pt));
_pt = new rysunek._pkt_t();
_pt.nr = mostCurrent._ed_nr5.getText();
_pt.x = (double)(Double.parseDouble(mostCurrent._ed_x5.getText()));
_pt.y = (double)(Double.parseDouble(mostCurrent._ed_y5.getText()));
_pt.typ = (int) (2);
_pt.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (234),(int) (85),(int) (111));
_pts.Add((Object)(_pt));
_lnes = new anywheresoftware.b4a.objects.collections.List();
_lnes.Initialize();
_lne = new rysunek._lne_t();
_lne.x1 = (double)(Double.parseDouble(mostCurrent._ed_x1.getText()));
_lne.y1 = (double)(Double.parseDouble(mostCurrent._ed_y1.getText()));
_lne.x2 = (double)(Double.parseDouble(mostCurrent._ed_x2.getText()));
_lne.y2 = (double)(Double.parseDouble(mostCurrent._ed_y2.getText()));
_lne.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_lne.grub = (int) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lnes.Add((Object)(_lne));
_lne = new rysunek._lne_t();
_lne.x1 = (double)(Double.parseDouble(mostCurrent._ed_x3.getText()));
_lne.y1 = (double)(Double.parseDouble(mostCurrent._ed_y3.getText()));
_lne.x2 = (double)(Double.parseDouble(mostCurrent._ed_x4.getText()));
_lne.y2 = (double)(Double.parseDouble(mostCurrent._ed_y4.getText()));
_lne.kolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (118),(int) (144),(int) (201));
_lne.grub = (int) (1*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lnes.Add((Object)(_lne));
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap matches the image view's current pixel size, and rysunek._draw receives the same
// width and height.
_bmp.InitializeMutable(mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
_cs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Reflection reaches the canvas's paint field to turn on anti-aliasing before drawing.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_cs);
_r.Target = _r.GetField("paint");
_r.RunMethod2("setAntiAlias",BA.ObjectToString(true),"java.lang.boolean");
mostCurrent._rysunek._draw(mostCurrent.activityBA,_pts,_lnes,_cs,mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
mostCurrent._imageview1.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
 };
return "";
}
public static String  _wpisz_do_dane() throws Exception{
// Copies fifteen field texts into cells, unparsed: rows 0–3 from the four point rows and row 4
// from the result row. Validation is left to _calculate.
mostCurrent.cells.Put((Object)(0+"_"+BA.NumberToString(1)),(Object)(mostCurrent._ed_nr1.getText()));
mostCurrent.cells.Put((Object)(0+"_"+BA.NumberToString(2)),(Object)(mostCurrent._ed_x1.getText()));
mostCurrent.cells.Put((Object)(0+"_"+BA.NumberToString(3)),(Object)(mostCurrent._ed_y1.getText()));
mostCurrent.cells.Put((Object)(1+"_"+BA.NumberToString(1)),(Object)(mostCurrent._ed_nr2.getText()));
mostCurrent.cells.Put((Object)(1+"_"+BA.NumberToString(2)),(Object)(mostCurrent._ed_x2.getText()));
mostCurrent.cells.Put((Object)(1+"_"+BA.NumberToString(3)),(Object)(mostCurrent._ed_y2.getText()));
mostCurrent.cells.Put((Object)(2+"_"+BA.NumberToString(1)),(Object)(mostCurrent._ed_nr3.getText()));
mostCurrent.cells.Put((Object)(2+"_"+BA.NumberToString(2)),(Object)(mostCurrent._ed_x3.getText()));
mostCurrent.cells.Put((Object)(2+"_"+BA.NumberToString(3)),(Object)(mostCurrent._ed_y3.getText()));
mostCurrent.cells.Put((Object)(3+"_"+BA.NumberToString(1)),(Object)(mostCurrent._ed_nr4.getText()));
mostCurrent.cells.Put((Object)(3+"_"+BA.NumberToString(2)),(Object)(mostCurrent._ed_x4.getText()));
mostCurrent.cells.Put((Object)(3+"_"+BA.NumberToString(3)),(Object)(mostCurrent._ed_y4.getText()));
mostCurrent.cells.Put((Object)(4+"_"+BA.NumberToString(1)),(Object)(mostCurrent._ed_nr5.getText()));
mostCurrent.cells.Put((Object)(4+"_"+BA.NumberToString(2)),(Object)(mostCurrent._ed_x5.getText()));
mostCurrent.cells.Put((Object)(4+"_"+BA.NumberToString(3)),(Object)(mostCurrent._ed_y5.getText()));
return "";
}
}
