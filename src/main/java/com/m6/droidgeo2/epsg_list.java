/*
 * Lists the coordinate reference systems stored in the spatial_ref_sys table of the epsg2.lst
 * SpatiaLite database, and lets the user mark favourites, search, add, edit and delete entries.
 * The Android lifecycle callbacks pass through to processBA, which raises named events such as
 * activity_create, activity_resume, menu clicks and list callbacks; these land on the static
 * underscore methods further down. onCreate waits, through WaitForLayout, until the root layout
 * has a width. afterFirstLayout then builds activityBA and _activity, runs the globals and raises
 * activity_create and then activity_resume. List item i is drawn from row i of _tableresult, so
 * each reload of the table is followed by rebuilding the list items.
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

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.spatialite.Callback;
import uk.co.martinpearman.b4a.spatialite.Constants;
import uk.co.martinpearman.b4a.spatialite.Database;
import uk.co.martinpearman.b4a.spatialite.TableResult;

/**
 * Holds both the activity plumbing and the screen's event handlers; the handlers are static and
 * reach this instance's views through mostCurrent.
 */
public class epsg_list extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; the static handlers dereference it, so they rely on it being
	 * non-null.
	 */
	public static epsg_list mostCurrent;
	/**
	 * Reset to false by onCreate and set to true once WaitForLayout sees a measured width, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * firstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and reused by later instances;
	 * every event is raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that a single instance remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    
public static Class<?> getObject() {
		return epsg_list.class;
	}
	/**
	 * Both flags are looked up once, on the first key event, and cached for later events.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hooks get the first chance at the key; a true result consumes it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and activity_keypress is raised later
			// from the handler queue; if that handler returns false, the delayed runner finishes
			// the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously, and the handler's result decides whether
				// the default handling still runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either directly or as a posted Runnable using kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False lets Back finish the activity and lets
			// other keys fall through to super.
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
		// Stored so that a later getIntent returns the newest intent, not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout, so a pause that comes earlier raises
        // nothing.
        if (_activity == null)
            return;
		// An instance that has already been replaced must not raise pause events on behalf of the
		// current one.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (epsg_list) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (epsg_list) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(), which is true when the activity is going away rather than
        // being backgrounded.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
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
        // mostCurrent is set before the resume message is posted, because ResumeMessage compares
        // against it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised here, so it runs after onResume returns
        	// and only if this instance is still current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Drops the resume if, when the message runs, mostCurrent is null or is not the instance that
     * posted it, for example after a quick pause or a replacement.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			epsg_list current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (epsg_list) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are forwarded to processBA, which hands them to whichever caller started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals and gives this instance fresh view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission with its name and granted flag; the two
    // arrays are paired by index.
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
		// The focus event is raised only when a handler for it exists.
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA, loads the handler table and records
        // the display density. Later creations reuse it and instead finish a lingering previous
        // instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.epsg_list");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (epsg_list).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout marks it unpaused, just before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared because this instance's activityBA is not built until after layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that this instance's WaitForLayout actually runs.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling starts after 5 ms; otherwise polling is
        // left to the helper, which was given wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, fixes its layout params to the measured
	 * size, and then calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the work is already done or there is no current instance.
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
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.epsg_list");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL (first time only) and CREATE events hand the new objects to the
        // shell, and _activity is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.epsg_list", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, found by reflection on main, run before the activity globals, which run
        // before activity_create, so the wrappers exist when _activity_create loads the layout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (epsg_list) Create, isFirst = " + isFirst + " **");
       
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (epsg_list) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and above, so that the menu items added in
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Collects items for onCreateOptionsMenu; items are only appended here.
	 */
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
            // The action bar home button is enabled, through reflection, only when a handler for
            // its click exists.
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
		// With no items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, used for items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, and a click raises "<name>_click"; for example
			// tab_dodaj_pkt becomes tab_dodaj_pkt_click, handled by _tab_dodaj_pkt_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // The action bar home button raises activity_actionbarhomeclick; every other item goes to the
	 // default handling.
	 if (item.getItemId() == android.R.id.home) {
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
 * Runs main.initializeProcessGlobals by reflection; any failure is rethrown unchecked, which
 * aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * True while _ulv_item_contentfiller sets checkbox states, so that _cb_checkedchange ignores those
 * changes.
 */
public static boolean _ignore_cb_checkedchange = false;
/**
 * Lowercased text of the last successful search, and the row index of its match in _last_find_p;
 * searching the same text again resumes after that row.
 */
public static String _last_find = "";
public static int _last_find_p = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public UltimateListViewWrapper _listview = null;
public anywheresoftware.b4a.objects.PanelWrapper _ad_tab = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_tab_find = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltab2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tab_find = null;
/**
 * Rows of srid, ref_sys_name and fav as strings, ordered by fav and then srid; a list item id is a
 * row index into it.
 */
public TableResult _tableresult = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public flm.b4a.betterdialogs.BetterDialogs _bd = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public dateutils _dateutils = null;
public com.m6.droidgeo2.main _main = null;
public com.m6.droidgeo2.translate _translate = null;
public com.m6.droidgeo2.mapa _mapa = null;
public com.m6.droidgeo2.foto _foto = null;
public com.m6.droidgeo2.mw_edit _mw_edit = null;
public com.m6.droidgeo2.tabela _tabela = null;
public com.m6.droidgeo2.varia _varia = null;
public com.m6.droidgeo2.opcje _opcje = null;
public com.m6.droidgeo2.cg_db _cg_db = null;
public com.m6.droidgeo2.galeria _galeria = null;
public com.m6.droidgeo2.about _about = null;
public com.m6.droidgeo2.am_img_big _am_img_big = null;
public com.m6.droidgeo2.as_gall _as_gall = null;
public com.m6.droidgeo2.azymut _azymut = null;
public com.m6.droidgeo2.box_dgeo _box_dgeo = null;
public com.m6.droidgeo2.downloaderservice _downloaderservice = null;
public com.m6.droidgeo2.epsg_list_edit _epsg_list_edit = null;
public com.m6.droidgeo2.exp_txt _exp_txt = null;
public com.m6.droidgeo2.filetranser _filetranser = null;
public com.m6.droidgeo2.foto_prev _foto_prev = null;
public com.m6.droidgeo2.ftest _ftest = null;
public com.m6.droidgeo2.imp_txt _imp_txt = null;
public com.m6.droidgeo2.korekta _korekta = null;
public com.m6.droidgeo2.obl _obl = null;
public com.m6.droidgeo2.obl_przec _obl_przec = null;
public com.m6.droidgeo2.obl_trf _obl_trf = null;
public com.m6.droidgeo2.opcjedlg _opcjedlg = null;
public com.m6.droidgeo2.pc_connect _pc_connect = null;
public com.m6.droidgeo2.punkt _punkt = null;
public com.m6.droidgeo2.rysunek _rysunek = null;
public com.m6.droidgeo2.scale_2 _scale_2 = null;
public com.m6.droidgeo2.starter _starter = null;
public com.m6.droidgeo2.statemanager _statemanager = null;
public com.m6.droidgeo2.wms_edit _wms_edit = null;
public com.m6.droidgeo2.wmsy _wmsy = null;
public com.m6.droidgeo2.xn_crypt _xn_crypt = null;
public com.m6.droidgeo2.httputils2service _httputils2service = null;
public com.m6.droidgeo2.xuiviewsutils _xuiviewsutils = null;
public com.m6.droidgeo2.b4xcollections _b4xcollections = null;
/**
 * Builds the screen. _paneltab2 is stretched to full height before _init_tab, because _init_tab
 * sizes the list from _paneltab2's current width and height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tabela",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"title_epsg_list")));
mostCurrent._pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._paneltab2.setTop((int)(0));
mostCurrent._paneltab2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_init_tab();
_init_toolbar_tabela();
mostCurrent._ime.Initialize("IME");
return "";
}
/**
 * Nothing is saved on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// reload the list when returning after a change
if (com.m6.droidgeo2.main._lastmenuvalue==1) { 
_refresh_db();};
// Reset in every case, so that a value of 1 causes a single reload.
com.m6.droidgeo2.main._lastmenuvalue = (int) (0);
return "";
}
/**
 * Writes the favourite flag for the row whose checkbox changed, then reloads the list.
 */
public static String  _cb_checkedchange(boolean _bchecked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _acb = null;
int _n_pkt = 0;
Database _db2 = null;
Callback _callback = null;
int _cb_on = 0;
if (_ignore_cb_checkedchange) { 
if (true) return "";};
_acb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_acb.setObject((android.widget.CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag holds the row index set by the content filler; the next steps turn it into the srid from
// column 0. For example, tag 3 with row 3 holding "2180" gives 2180.
_n_pkt = (int)(BA.ObjectToNumber(_acb.getTag()));
// Nothing happens if no table has been loaded.
if (mostCurrent._tableresult.IsInitialized()) { 
// Setting 1 also makes the next activity_resume reload the list.
com.m6.droidgeo2.main._lastmenuvalue = (int) (1);
// Parsed as a double and then cast, so both "4326" and "4326.0" give 4326.
_n_pkt = (int)(Double.parseDouble(mostCurrent._tableresult.getRows()[_n_pkt][(int) (0)]));
_db2 = new Database();
_db2.Initialize();
new Constants();
// 2 = open read-write
_db2.Open(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",2);
_callback = new Callback();
_callback.Initialize(processBA,"");
// fav: 1 = favourite, 2 = not
if (_acb.getChecked()) { 
_cb_on = (int) (1);}
else {
_cb_on = (int) (2);};
// For example, checking srid 4326 runs "update spatial_ref_sys set fav=1 where srid=4326;".
_db2.Exec("update spatial_ref_sys set fav="+BA.NumberToString(_cb_on)+" where srid="+BA.NumberToString(_n_pkt)+";",_callback.getObject());
_db2.Close();
// fav is part of the sort order, so after the reload a checked row moves up among the favourites
// (1 sorts before 2).
_refresh_db();
 };
return "";
}
/**
 * Case-insensitive substring search over the srid and name columns that selects and scrolls to the
 * next matching row.
 */
public static String  _ed_tab_find_enterpressed() throws Exception{
int _i = 0;
int _last = 0;
String _s1 = "";
String _s2 = "";
String _s3 = "";
// Empty text does nothing and keeps the previous search state.
if ((mostCurrent._ed_tab_find.getText()).equals("") == false) { 
_show_prog();
anywheresoftware.b4a.keywords.Common.DoEvents();
_s1 = mostCurrent._ed_tab_find.getText().toLowerCase();
// continue after the previous match when searching for the same text again
if ((_s1).equals(_last_find) == false) { 
_i = (int) (0);
}else {
// For example, if "poland" last matched row 5, pressing Enter again starts at row 6.
_i = (int) (_last_find_p+1);
}
// An empty table gives -1, so the loop does not run and the not-found message appears.
_last = mostCurrent._tableresult.getNumberRows()-1;
for (; _i <= _last; _i++) {
_s2 = mostCurrent._tableresult.getRows()[_i][(int) (0)].toLowerCase();
_s3 = mostCurrent._tableresult.getRows()[_i][(int) (1)].toLowerCase();
// The first match from the start row is selected and scrolled to, and its text and row are
// recorded.
if (_s2.contains(_s1) || _s3.contains(_s1)) {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._listview.ClearSelection();
mostCurrent._listview.SetSelected(_i,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview.JumpTo(_i,anywheresoftware.b4a.keywords.Common.False);
_last_find = _s1;
_last_find_p = _i;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
// The search does not wrap to the top. Hiding the find panel through _tab_find_pkt_click resets it
// to start from row 0.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"msg_not_found")),anywheresoftware.b4a.keywords.Common.True);
}
return "";
}
/**
 * Creates fresh wrappers for this instance and resets the search state and the ignore flag.
 */
public static String  _globals() throws Exception{
mostCurrent._listview = new UltimateListViewWrapper();
mostCurrent._ad_tab = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ed_tab_find = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._paneltab2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_tab_find = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tableresult = new TableResult();
mostCurrent._cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
_last_find = "";
_last_find = "";
_last_find_p = (int) (0);
_last_find_p = (int) (0);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._bd = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltab2 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _init_tab() throws Exception{
Database _db2 = null;
// The "ULV" prefix routes list events to _ulv_itemclick and the other ulv handlers.
mostCurrent._listview.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._listview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview.setSelectionMode(1);
mostCurrent._listview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview.setDividerHeight((int) (0));
// Item layout "Points" is 50 dip high; each new item panel is built by ULV_Item_LayoutCreator and
// filled by ULV_Item_ContentFiller.
mostCurrent._listview.AddLayout("Points","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.True);
// The list fills _paneltab2, so _paneltab2 must already be sized when this runs.
mostCurrent._paneltab2.AddView((android.view.View)(mostCurrent._listview.getObject()),(int) (0),(int) (0),mostCurrent._paneltab2.getWidth(),mostCurrent._paneltab2.getHeight());
_db2 = new Database();
_db2.Initialize();
new Constants();
// 1 = open read-only
_db2.Open(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",1);
// Ordered by fav and then srid, so favourites (fav 1) come before the other rows (fav 2).
mostCurrent._tableresult = _db2.GetTable("SELECT srid, ref_sys_name, fav from spatial_ref_sys order by fav,srid;");
_db2.Close();
// One item per row, with item ids from 0, so item id equals row index.
mostCurrent._listview.BulkAddItems(mostCurrent._tableresult.getNumberRows(),"Points",0);
return "";
}
public static String  _init_toolbar_tabela() throws Exception{
anywheresoftware.b4a.objects.collections.List _nl = null;
_nl = new anywheresoftware.b4a.objects.collections.List();
_nl.Initialize();
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"wms_add")),"tab_dodaj_pkt");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"wms_edit")),"tab_edit_pkt");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"wms_del")),"tab_usun_pkt");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"msg_searching")),"tab_find_pkt");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reloads the table with the same query as _init_tab and rebuilds the list items.
 */
public static String  _refresh_db() throws Exception{
Database _db2 = null;
_db2 = new Database();
_db2.Initialize();
new Constants();
// 1 = open read-only
_db2.Open(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",1);
mostCurrent._tableresult = _db2.GetTable("SELECT srid, ref_sys_name, fav from spatial_ref_sys order by fav,srid;");
_db2.Close();
// The rows are replaced first, then the items (one per row: a delete or add changes their number),
// so the visible items are refilled from the new table.
mostCurrent._listview.ClearContent(mostCurrent.activityBA);
mostCurrent._listview.BulkAddItems(mostCurrent._tableresult.getNumberRows(),"Points",0);
// Redraws the visible items from the new rows.
mostCurrent._listview.RefreshContent();
return "";
}
/**
 * DoEvents lets the progress dialog draw before the search loop runs on the UI thread.
 */
public static String  _show_prog() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"msg_searching")));
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
public static String  _tab_dodaj_pkt_click() throws Exception{
// -1 tells the editor to add a new entry
com.m6.droidgeo2.main._lastmenuvalue = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.m6.droidgeo2.epsg_list_edit.getObject()));
return "";
}
/**
 * Opens epsg_list_edit for the first selected row, passing its srid through main._lastmenuvalue.
 */
public static String  _tab_edit_pkt_click() throws Exception{
int _n_pkt = 0;
anywheresoftware.b4a.objects.collections.List _ulv_ids = null;
_n_pkt = (int) (-1);
_ulv_ids = new anywheresoftware.b4a.objects.collections.List();
_ulv_ids = mostCurrent._listview.GetSelectedIDs();
if (_ulv_ids.getSize()>0) { 
// The selected id is a row index; column 0 of that row gives the srid, for example row 2 holding
// "2180" gives 2180.
_n_pkt = (int)(Double.parseDouble(mostCurrent._tableresult.getRows()[(int)(BA.ObjectToNumber(_ulv_ids.Get((int) (0))))][(int) (0)]));
com.m6.droidgeo2.main._lastmenuvalue = _n_pkt;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(com.m6.droidgeo2.epsg_list_edit.getObject()));
 }else {
// With nothing selected, an information dialog is shown instead.
BetterDialogs.MsgBox(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_title_info"),com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_sel_srid"),"",com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_close"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
 };
return "";
}
/**
 * Toggles the find panel; hiding it also resets the search, so the next search starts at row 0.
 */
public static String  _tab_find_pkt_click() throws Exception{
if (mostCurrent._pnl_tab_find.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnl_tab_find.setVisible(anywheresoftware.b4a.keywords.Common.False);
_last_find = "";
_last_find_p = (int) (0);
 }else {
mostCurrent._pnl_tab_find.setVisible(anywheresoftware.b4a.keywords.Common.True);
// text without suggestions
mostCurrent._ed_tab_find.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
// Opens the keyboard on the find field when the panel is shown.
mostCurrent._ime.ShowKeyboard((android.view.View)(mostCurrent._ed_tab_find.getObject()));
 };
return "";
}
/**
 * Deletes the first selected row's srid from spatial_ref_sys after the user confirms.
 */
public static String  _tab_usun_pkt_click() throws Exception{
int _n_pkt = 0;
anywheresoftware.b4a.objects.collections.List _ulv_ids = null;
Database _db2 = null;
Callback _callback = null;
_n_pkt = (int) (-1);
_ulv_ids = new anywheresoftware.b4a.objects.collections.List();
_ulv_ids = mostCurrent._listview.GetSelectedIDs();
if (_ulv_ids.getSize()>0) { 
_n_pkt = (int)(Double.parseDouble(mostCurrent._tableresult.getRows()[(int)(BA.ObjectToNumber(_ulv_ids.Get((int) (0))))][(int) (0)]));
// The dialog text is the message followed by the srid; only a POSITIVE answer deletes.
if (BetterDialogs.MsgBox(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_confirm"),com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_del_srid")+BA.NumberToString(_n_pkt),com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_ok"),com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_cancel"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_db2 = new Database();
_db2.Initialize();
new Constants();
// 2 = open read-write
_db2.Open(com.m6.droidgeo2.main._dirprojtemp,"epsg2.lst",2);
_callback = new Callback();
_callback.Initialize(processBA,"");
// For example, srid 2180 runs "delete from spatial_ref_sys where srid=2180;".
_db2.Exec("delete from spatial_ref_sys where srid="+BA.NumberToString(_n_pkt)+";",_callback.getObject());
_db2.Close();
// The row count shrinks, so the list items are rebuilt from the new table.
_refresh_db();
 };
 };
return "";
}
/**
 * Fills one visible item: itemid is the row index into _tableresult, and index is the list
 * position used for the selection check.
 */
public static String  _ulv_item_contentfiller(long _itemid,String _data,anywheresoftware.b4a.objects.PanelWrapper _itempanel,int _index) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblsrid = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _tab_cb_szybkie = null;
anywheresoftware.b4a.objects.PanelWrapper _tab_pnl_szybkie = null;
try {
// the checkbox is filled in code, its change event must not write to the database
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.True;
_lblsrid = new anywheresoftware.b4a.objects.LabelWrapper();
// Child views 0 to 3 of epsg_list1 are taken as the srid label, the name label, the checkbox and a
// panel.
_lblsrid.setObject((android.widget.TextView)(_itempanel.GetView((int) (0)).getObject()));
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.setObject((android.widget.TextView)(_itempanel.GetView((int) (1)).getObject()));
_tab_cb_szybkie = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_tab_cb_szybkie.setObject((android.widget.CheckBox)(_itempanel.GetView((int) (2)).getObject()));
_tab_pnl_szybkie = new anywheresoftware.b4a.objects.PanelWrapper();
_tab_pnl_szybkie.setObject((android.view.ViewGroup)(_itempanel.GetView((int) (3)).getObject()));
// The panel is placed on the item's last pixel row.
_tab_pnl_szybkie.setTop((int) (_itempanel.getHeight()-1));
// Read back by _cb_checkedchange to find the row.
_tab_cb_szybkie.setTag(_itemid);
// Item ids are row indices of _tableresult: column 0 (srid) goes into _lblsrid and column 1
// (ref_sys_name) into _lblname.
_lblsrid.setText(BA.ObjectToCharSequence(mostCurrent._tableresult.getRows()[(int) _itemid][(int) (0)]));
_lblname.setText(BA.ObjectToCharSequence(mostCurrent._tableresult.getRows()[(int) _itemid][(int) (1)]));
// A fav of "1" checks the box; any other value clears it.
if (mostCurrent._tableresult.getRows()[(int) _itemid][(int) (2)].equals("1")) { 
_tab_cb_szybkie.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_tab_cb_szybkie.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// Selected items get a dark grey background with a red srid; others get a dark blue-grey
// background with a white srid.
if (mostCurrent._listview.IsSelected(_index)) { 
_itempanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (50),(int) (50),(int) (50)));
_lblsrid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_itempanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (34),(int) (42),(int) (49)));
_lblsrid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 } 
       catch (Exception e) {
			// Any failure while filling is logged and the item is left as far as it got.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("429098019","end fill with error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
// Cleared outside the try, so the flag is reset even after an error.
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Loads epsg_list1 into each new item panel; the content filler then reuses its child views.
 */
public static String  _ulv_item_layoutcreator(String _size,anywheresoftware.b4a.objects.PanelWrapper _itempanel) throws Exception{
_itempanel.LoadLayout("epsg_list1",mostCurrent.activityBA);
return "";
}
public static String  _ulv_itemclick(long _itemid,int _index,anywheresoftware.b4a.objects.PanelWrapper _itempanel) throws Exception{
// Keeps a single selection by clearing the others before selecting the clicked item.
mostCurrent._listview.ClearSelection();
mostCurrent._listview.SetSelected(_index,anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
