/*
 * Runs the app's start screen. It lists project files from a projects directory and lets the user
 * select, create, import or delete one, then opens the map, table, calculation, settings and about
 * screens. Android lifecycle callbacks are passed to a process-wide BA runtime, which raises named
 * events that the static underscore methods further down handle. Setup that needs view sizes waits
 * until the root layout has been measured. Static fields hold the active project, the project map
 * and settings that other screens read. Longer flows (permissions, device id, purchase, purchase
 * restore) run as resumable state machines that stop at WaitFor and continue when the matching
 * event arrives.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.SkuDetails;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import flm.b4a.betterdialogs.BetterDialogs;
import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.spatialite.Database;
import uk.co.martinpearman.b4a.spatialite.Stmt;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The running instance. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. The static event handlers reach views and the activity BA through it, so they assume
	 * a live instance.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once the root layout has a nonzero width. WaitForLayout stops polling when it
	 * is true, and each onCreate clears it again for the new instance.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guard for initializeProcessGlobals, so module process globals are built once per process
     * rather than once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate creates it and later instances reuse it, so it
	 * outlives any single activity and dispatches every event of this screen.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that paused without finishing. The next onCreate finishes it, so at most one
     * instance of this screen stays alive. The reference is weak so it does not keep a dead
     * activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Key material cached for decodeString. Entries 0 to 2 are filled once per process; entry 3 is
     * rewritten on every call.
     */
    private static byte[][] keyParts;
    public static RuntimePermissions _permissions = null;
    public static String _aktywny_projekt = "";
public static String _last_aktywny_projekt = "";
public static String _dir_proj = "";
public static String _name_dir_proj = "";
/**
 * Two entries per project. A numeric id key maps to the project name, and the same id as a string
 * key maps to its coordinate system name, for example 3 → a file name and "3" → that file's EPSG
 * name. Project list items carry the numeric id.
 */
public static Map _lista_proj = null;
/**
 * Numeric id of the selected project list item, or -1 when nothing is selected. _usun_projekt uses
 * it to find the row to remove.
 */
public static int _ulvp_last_selected = 0;
public static int _stateflaga = 0;
public static int _stateflagb = 0;
public static int _stateflagc = 0;
public static int _stateflagd = 0;
public static int _stateflage = 0;
public static String _result_str = "";
public static int _aktywny_epsg = 0;
public static cg_db._geo_t _nowy_pkt = null;
public static int _id_pkt = 0;
public static boolean _dialogshown = false;
public static int _lastmenuaction = 0;
public static int _lastmenuvalue = 0;
public static int _last_activity = 0;
public static String _dirprojtemp = "";
public static boolean _swapxy = false;
public static int _decimals_xy = 0;
public static int _decimals_h = 0;
public static int _angle_unit = 0;
public static int _text_scale = 0;
public static int _text_color = 0;
public static int _dokladnosc_xy = 0;
public static int _dokladnosc_h = 0;
public static int _sel_tab = 0;
/**
 * Picker opened by menu item 10. _activity_create initializes it with the CC prefix, so its result
 * arrives in _cc_result.
 */
public static Phone.ContentChooser _contentchooser = null;
public static String _encryptedemail = "";
public static String _useremail = "";
/**
 * Set to true only near the end of the permission flow, after the storage paths are known.
 * _activity_pause writes options only when it is true.
 */
public static boolean _perm_ok = false;
public Common __c = null;
public AppCompatBase _appcompatbase = null;
public ACActionBar _acactionbar = null;
public ACToolbarLightWrapper _actionbar = null;
public UltimateListViewWrapper _projectlist = null;
public PanelWrapper _p_proj = null;
public LabelWrapper _label2 = null;
public ACButtonWrapper _btn_map = null;
public ACButtonWrapper _btn_menu = null;
public ACButtonWrapper _btn_tab = null;
public ACButtonWrapper _btn_obl = null;
public EditTextWrapper _ed_dlg_add_proj_name = null;
public SpinnerWrapper _sp_dlg_add_proj_uklad = null;
public LabelWrapper _lb_dlg_add_proj_name = null;
public LabelWrapper _lb_dlg_add_proj_uklad = null;
public Object _activityresultevent = null;
public dateutils _dateutils = null;
public translate _translate = null;
public mapa _mapa = null;
public foto _foto = null;
public mw_edit _mw_edit = null;
public tabela _tabela = null;
public varia _varia = null;
public opcje _options = null;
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
 /**
  * If a process BA already exists it is reused; otherwise it is created and the device scale is
  * set once. A second instance finishes the earlier paused one. The content view starts as an
  * empty BALayout, and real setup waits for WaitForLayout so views are not sized before
  * measurement. The process stays marked paused until afterFirstLayout. Polling starts after 5 ms
  * only when the starter helper returns true.
  */
 @Override
	 public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the activity BA of any earlier instance as the shared one until afterFirstLayout
		// installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout reports a nonzero width. It then calls
	 * afterFirstLayout exactly once. It stops quietly if the layout was already handled or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so later layout passes keep
			// these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, then runs these in order: process globals (first time only),
	 * instance globals, activity_create, activity_resume. The instance globals must exist before
	 * activity_create loads the layout and uses them. Each check against mostCurrent stops the
	 * sequence if a newer instance has taken over, for example while activity_create was running.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views of this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so activity_create receives true only once per process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invokes invalidateOptionsMenu through reflection, so menu items added during
        // activity_create show up.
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
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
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
            // Clicks raise the lowercased event name plus _click; an item with event name Menu
            // raises menu_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The toolbar home button goes to activity_actionbarhomeclick. All other items fall back to
    // the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached subExists results, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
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
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result finishes the activity for
			// Back. For any other key, false falls through to default handling.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// The key is consumed when activity_keyup returns null or true. Otherwise default handling
		// runs.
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		// Does nothing if create never finished (_activity is null) or this instance is stale.
		// Otherwise it dismisses message boxes and raises activity_pause with the finishing flag.
		// Unless dontPause is set, it then marks the process paused and clears mostCurrent. An
		// instance that is not finishing is remembered in previousOne.
		super.onPause();
        if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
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
        // Before afterFirstLayout, activityBA is null and afterFirstLayout raises activity_resume
        // itself. Posting only when activityBA exists avoids raising the event twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns. It drops the resume if another instance has become current in
     * the meantime, compared through the weak reference and checked again before raising the
     * event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The process BA receives the result before the onactivityresult hooks run.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which _globals handles by recreating the instance view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant result of 0 means granted.
        // For two permissions where the second is denied, the events carry true and then false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Returns true if any listed screen has a non-null mostCurrent. Pausing clears that field, so true
 * means some listed screen is in the foreground. The non-short-circuit OR checks every screen, but
 * the result is the same either way.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (mapa.mostCurrent != null);
vis = vis | (foto.mostCurrent != null);
vis = vis | (mw_edit.mostCurrent != null);
vis = vis | (tabela.mostCurrent != null);
vis = vis | (galeria.mostCurrent != null);
vis = vis | (about.mostCurrent != null);
vis = vis | (am_img_big.mostCurrent != null);
vis = vis | (as_gall.mostCurrent != null);
vis = vis | (azymut.mostCurrent != null);
vis = vis | (box_dgeo.mostCurrent != null);
vis = vis | (epsg_list.mostCurrent != null);
vis = vis | (epsg_list_edit.mostCurrent != null);
vis = vis | (exp_txt.mostCurrent != null);
vis = vis | (foto_prev.mostCurrent != null);
vis = vis | (ftest.mostCurrent != null);
vis = vis | (imp_txt.mostCurrent != null);
vis = vis | (obl_przec.mostCurrent != null);
vis = vis | (obl_trf.mostCurrent != null);
vis = vis | (opcjedlg.mostCurrent != null);
vis = vis | (pc_connect.mostCurrent != null);
vis = vis | (punkt.mostCurrent != null);
vis = vis | (wms_edit.mostCurrent != null);
vis = vis | (wmsy.mostCurrent != null);
return vis;}
public static String _actionbar_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Will be enabled if you call ToolBarXXX.InitMenuListener",0);
return "";
}
public static String _activity_actionbarhomeclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Yes, this one works here",0);
return "";
}
/**
 * Loads the main layout, starts the permission flow, sets the font scale to 0.3 and colours the
 * navigation bar RGB(54,87,109) through the window object. On the first create of a process, it
 * reads the device id from the first line of id.txt, or fetches it when the file is missing. The
 * action bar and content chooser are initialized last.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
JavaObject _jo = null;
JavaObject _awindow = null;
List _pp = null;
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
// Returns at the flow's first WaitFor, so the rest of this method runs before the user answers.
// Project loading happens later, inside that flow.
_requestpermissions(_firsttime);
mostCurrent._scale_2._setfontscale(mostCurrent.activityBA,0.3);
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_awindow = _jo.RunMethodJO("getWindow",(Object[])(Common.Null));
_awindow.RunMethod("setNavigationBarColor",new Object[]{(Object)(Colors.RGB((int) (54),(int) (87),(int) (109)))});
if (_firsttime) { 
if (File.Exists(File.getDirInternal(),"id.txt")) { 
_pp = File.ReadList(File.getDirInternal(),"id.txt");
mostCurrent._mapa._id_dev =BA.ObjectToString(_pp.Get((int) (0)));
 }else {
_get_id();
 };
 };
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
_contentchooser.Initialize("CC");
return "";
}
/**
 * Saves the active project name into options only once the permission flow has set the storage
 * paths. Also resets _last_activity to 0.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
if (_perm_ok) { 
mostCurrent._options._write_opc(mostCurrent.activityBA,"",_aktywny_projekt);
 };
_last_activity = (int) (0);
return "";
}
/**
 * On a grant, reads the account email, encrypts it and posts it as Job_reg; the reply is handled
 * in _jobdone. A denial shows a translated toast. _wczytaj_old uses this path on older Android
 * versions.
 */
public static String _activity_permissionresult(String _permission,boolean _result) throws Exception{
httpjob _j = null;
if (_result) { 
_useremail = main.mostCurrent._varia._get_em(mostCurrent.activityBA);
_encryptedemail = main.mostCurrent._xn_crypt._xn_trim_encrypt(mostCurrent.activityBA,_useremail);
_j = new httpjob();
_j._initialize(processBA,"Job_reg",main.getObject());
_j._poststring("",_encryptedemail);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"toast_no_permission")),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
/**
 * Records the current list selection as the active project, then starts the map screen even when
 * nothing is selected.
 */
public static String _btn_map_click() throws Exception{
Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"ResetAds");
_set_aktywny_projekt();
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_ulvp_last_selected)+"  "+_aktywny_projekt,0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
return "";
}
/**
 * Menu ids map to actions in _pop_menu_itemclicked and are added in display order, not id order.
 * Ids 7 and 8 (buy, restore purchase) appear only while ads are not removed.
 */
public static String _btn_menu_click() throws Exception{
ACPopupMenuWrapper _popup = null;
_popup = new ACPopupMenuWrapper();
_popup.Initialize(mostCurrent.activityBA,"Pop_menu",(View)(mostCurrent._btn_menu.getObject()));
_popup.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"del_proj")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"add_proj")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (9),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"refresh_proj")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (10),BA.ObjectToCharSequence(""),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"pc_proj")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"settings")),(Drawable)(Common.Null));
if (mostCurrent._starter._adsremoved==anywheresoftware.b4a.keywords.Common.False) { 
_popup.AddMenuItem((int) (7),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"buy_full_ver")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (8),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"restore_buy")),(Drawable)(Common.Null));
 };
_popup.AddMenuItem((int) (6),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"about")),(Drawable)(Common.Null));
_popup.Show();
return "";
}
/**
 * Ids 1 to 3 open the distance, transformation and intersection screens; the purchase gate is
 * checked in _pop_obl_itemclicked.
 */
public static String _btn_obl_click() throws Exception{
ACPopupMenuWrapper _popup = null;
_popup = new ACPopupMenuWrapper();
_popup.Initialize(mostCurrent.activityBA,"",(View)(mostCurrent._btn_obl.getObject()));
_popup.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"calc_distance")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"calc_transf")),(Drawable)(Common.Null));
_popup.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"calc_intersec")),(Drawable)(Common.Null));
_popup.Show();
return "";
}
public static String _btn_tab_click() throws Exception{
// The table screen needs an active project. Without one, only a toast is shown.
if (_aktywny_projekt.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"msg_select_proj")),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._tabela.getObject()));
 };
return "";
}
/**
 * On success, takes the display name of the chosen content, checks it as a plain name inside the
 * projects directory, copies the content there and reloads the list from disk. Failures are
 * logged, and the list is reloaded in that case too. A cancelled pick shows a toast.
 */
public static String _cc_result(boolean _success,String _dir,String _filename) throws Exception{
String _s = "";
File.OutputStreamWrapper _out = null;
File.InputStreamWrapper _in = null;
if (_success) { 
try {
// The display name, not the last URI segment, becomes the project file name.
_s = _getdisplayname("_display_name",_filename);
_s = _projectfilename(_dir_proj+"/"+_name_dir_proj,_s);
_out = File.OpenOutput(_dir_proj+"/"+_name_dir_proj,_s,anywheresoftware.b4a.keywords.Common.False);
_in = File.OpenInput(_dir,_filename);
File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
// A copy that fails leaves no partial project file behind.
if (_out != null) { 
_out.Close();
File.Delete(_dir_proj+"/"+_name_dir_proj,_s);};
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","dir: "+_dir,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",""+_filename,0);
_wczytaj_projekty(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Brak pliku"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Resolves both the directory and directory/name canonically, and accepts the name only if its
 * canonical parent is the directory itself. With dir /x/p: "a.db" becomes /x/p/a.db and returns
 * "a.db". "../a.db" resolves to /x/a.db and throws IOException, and so does "sub/a.db", whose
 * parent is /x/p/sub.
 */
private static String _projectfilename(String _dir,String _name) throws java.io.IOException{
java.io.File _base = new java.io.File(_dir).getCanonicalFile();
java.io.File _target = new java.io.File(_base,_name).getCanonicalFile();
if (!_base.equals(_target.getParentFile())) {
throw new java.io.IOException("Invalid file name: "+_name);
}
return _target.getName();
}
/**
 * Closes the map cursor and database if they are open, then re-derives the active project from the
 * list selection. A still-selected item therefore becomes active again, which is why menu item 4
 * clears the selection first.
 */
public static String _close_projekt() throws Exception{
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._mapa._cursor.Close();
 };
if (mostCurrent._mapa._database.IsInitialized()) { 
mostCurrent._mapa._database.Close();
 };
_aktywny_projekt = "";
_set_aktywny_projekt();
return "";
}
/**
 * Copies the asset only when the target is missing, so existing files are kept. The target
 * directory must already exist.
 */
public static String _copy_file(String _dir,String _name) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_name)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_name,_dir,_name);
 };
return "";
}
/**
 * Shows a modal dialog with a name field and a spinner of favourite reference systems. On the
 * positive answer, it copies the template asset under the typed name, writes the chosen EPSG code
 * into params and optionally a swapxy row. It then rescans the project list and selects and
 * scrolls to the new project.
 */
public static String _dodaj_proj() throws Exception{
PanelWrapper _panel = null;
Database _db = null;
Stmt _stmt = null;
BetterDialogs.CustomDlgParams _params = null;
int _width = 0;
int _response = 0;
String _title = "";
String _message = "";
String _selecteditem = "";
String _epsgtext = "";
int _epsg = 0;
SQL _sql = null;
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_panel.LoadLayout("dlg_add_proj",mostCurrent.activityBA);
mostCurrent._lb_dlg_add_proj_name.setText(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"")));
mostCurrent._lb_dlg_add_proj_uklad.setText(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"")));
// fill the coordinate system spinner with the favourite spatial reference systems
_db = new Database();
_db.Initialize();
_db.Open(_dirprojtemp,"",(int) (1));
_stmt = _db.Prepare("SELECT srid, ref_sys_name from spatial_ref_sys where fav=1 order by ref_sys_name;");
while (_stmt.Step()) {
mostCurrent._sp_dlg_add_proj_uklad.Add(_stmt.ColumnString((int) (0))+"-"+_stmt.ColumnString((int) (1)));
}
;
_stmt.Close();
_db.Close();
_params = new BetterDialogs.CustomDlgParams();
_params.setTitle(mostCurrent._translate._t_(mostCurrent.activityBA,"add_proj"));
_params.setBodyHeight(Common.DipToCurrent((int) (140)));
// Dialog width is 100%x minus 20dip, capped at 330dip. On a 1080px screen at density 3: 1080−60 =
// 1020, which exceeds 990, so the width is 990. On a 600px screen at density 2: 600−40 = 560,
// below 660, so the width is 560.
_width = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20)));
_params.setBodyWidth(_width>Common.DipToCurrent((int) (330)) ? Common.DipToCurrent((int) (330)) : _width);
_params.DialogGravity = Common.Gravity.CENTER;
_params.setCancelButton(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_cancel"));
_params.setDialogBody(_panel.getObject());
_params.setPositiveButton(mostCurrent._translate._t_(mostCurrent.activityBA,""));
_response = BetterDialogs.CustomDialog(_params,"",mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
// An existing file with the same name is never overwritten. The user gets a warning and nothing
// changes.
if (File.Exists(_dir_proj+"/"+_name_dir_proj,mostCurrent._ed_dlg_add_proj_name.getText()+"")) { 
_title = mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_warning");
_message = mostCurrent._translate._t2_(mostCurrent.activityBA,"dlg_proj_exists",Common.ArrayToList(new String[]{mostCurrent._ed_dlg_add_proj_name.getText()}));
BetterDialogs.MsgBox(_title,_message,"",mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_close"),"",Common.Null,mostCurrent.activityBA);
 }else {
File.Copy(File.getDirAssets(),"",_dir_proj+"/"+_name_dir_proj,mostCurrent._ed_dlg_add_proj_name.getText()+"");
_selecteditem = mostCurrent._sp_dlg_add_proj_uklad.getSelectedItem();
// Text before the first hyphen: "2180-ETRS89 / Poland CS92" gives "2180", which parses as a double
// to 2180.
_epsgtext = _selecteditem.substring((int) (0),_selecteditem.indexOf("-"));
if (_epsgtext.equals("")==false) { 
_epsg = (int)(Double.parseDouble(_epsgtext));
_sql = new SQL();
Common.LogImpl("",mostCurrent._varia._getswapxy(mostCurrent.activityBA),0);
_sql.Initialize(_dir_proj+"/"+_name_dir_proj,mostCurrent._ed_dlg_add_proj_name.getText()+"",false);
_sql.ExecNonQuery("UPDATE params SET v_int="+BA.NumberToString(_epsg)+" WHERE name='epsg'");
// The swapxy row is inserted only when varia reports swapped axes.
if (mostCurrent._varia._getswapxy(mostCurrent.activityBA).equals("")==false) { 
_sql.ExecNonQuery("INSERT INTO params (name, v_int) values('swapxy',1)");
 };
_sql.Close();
 };
// A full rescan renumbers every project, so the new one is then found by name rather than by id.
_wczytaj_projekty(true);
_ustaw_sie_na_projekt(mostCurrent._ed_dlg_add_proj_name.getText(),true,true);
_set_aktywny_projekt();
 };
 };
return "";
}
/**
 * Draws one glyph centred on a 32×32dip canvas and returns it as a bitmap. It uses Material Icons
 * when solid and FontAwesome otherwise, drawn in white (-1). The baseline is centerY − height/2 −
 * rect.top. For centerY 48, height 40 and top −34, that gives 48 − 20 + 34 = 62.
 */
public static B4XViewWrapper.B4XBitmapWrapper createIconBitmap(String _code,float _size,boolean _solid) throws Exception{
PanelWrapper _p = null;
B4XCanvas _cvs = null;
B4XViewWrapper.B4XFont _f = null;
B4XCanvas.B4XRect _r = null;
int _top = 0;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject()));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (32)),Common.DipToCurrent((int) (32)));
_cvs = new B4XCanvas();
_cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_p.getObject())));
if (_solid) { 
_f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getMATERIALICONS(),_size);
 }else {
_f = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(),_size);
 };
_r = _cvs.MeasureText(_code,_f);
_top = (int) ((_cvs.getTargetRect().getCenterY()-_r.getHeight()/(double)2)-_r.getTop());
_cvs.DrawText(processBA,_code,_cvs.getTargetRect().getCenterX(),(float) (_top),_f,(int) (-1),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_bmp = _cvs.CreateBitmap();
_cvs.Release();
return _bmp;
}
/**
 * Starts the device id flow. It returns at the first WaitFor, and the rest runs when the job
 * finishes.
 */
public static void  _get_id() throws Exception{
ResumableSub_get_id rsub = new ResumableSub_get_id(null);
rsub.resume(processBA, null);
}
/**
 * Strips "class " from the class text to get com.m6.droidgeo2.main, then reads its static
 * processBA field through reflection. _startactivityforresult uses the result as its call target.
 */
public static Object _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic(BA.ObjectToString(main.getObject()).substring("class ".length()));
return _jo.GetField("processBA");
}
/**
 * Media URIs use their last path segment as the selection argument; other URIs are queried whole.
 * The first row's columns are scanned for one named _column, and its string is returned. Returns
 * "" when there is no row or no such column.
 */
public static String _getdisplayname(String _column,String _uristring) throws Exception{
String _res = "";
ContentResolverWrapper.UriWrapper _uri = null;
ContentResolverWrapper _cr = null;
SQL.CursorWrapper _crsr = null;
String _id = "";
int _last = 0;
_uri = new ContentResolverWrapper.UriWrapper();
_cr = new ContentResolverWrapper();
_cr.Initialize("");
if (_uristring.startsWith("content://media/")) { 
_id = _uristring.substring(_uristring.lastIndexOf("/")+1);
_uri.Parse(_uristring);
_crsr = _cr.Query(_uri,(String[])(Common.Null),"",new String[]{_id},BA.ObjectToString(Common.Null));
_crsr.setPosition((int) (0));
if (_crsr.getRowCount()!=0) { 
_last = _crsr.getColumnCount()-1;
for (int _i = 0; _i <= _last; _i++) {
if (_crsr.GetColumnName(_i)!=null && _crsr.GetColumnName(_i).equals(_column)) { 
_res = _crsr.GetString2(_i);
break;
 };
 }
 };
 }else {
_uri.Parse(_uristring);
_crsr = _cr.Query(_uri,(String[])(Common.Null),BA.ObjectToString(Common.Null),(String[])(Common.Null),BA.ObjectToString(Common.Null));
_crsr.setPosition((int) (0));
if (_crsr.getRowCount()!=0) { 
_last = _crsr.getColumnCount()-1;
for (int _i = 0; _i <= _last; _i++) {
if (_crsr.GetColumnName(_i)!=null && _crsr.GetColumnName(_i).equals(_column)) { 
_res = _crsr.GetString2(_i);
break;
 };
 }
 };
 };
_crsr.Close();
return _res;
}
/**
 * Creates fresh view wrappers for this instance and resets the email strings and _perm_ok. A new
 * instance therefore writes no options on pause until the permission flow completes again.
 */
public static String  _globals() throws Exception{
main.mostCurrent._appcompatbase = new AppCompatBase();
main.mostCurrent._acactionbar = new ACActionBar();
main.mostCurrent._actionbar = new ACToolbarLightWrapper();
main.mostCurrent._projectlist = new UltimateListViewWrapper();
main.mostCurrent._p_proj = new PanelWrapper();
main.mostCurrent._label2 = new LabelWrapper();
main.mostCurrent._btn_map = new ACButtonWrapper();
main.mostCurrent._btn_menu = new ACButtonWrapper();
main.mostCurrent._btn_tab = new ACButtonWrapper();
main.mostCurrent._btn_obl = new ACButtonWrapper();
main.mostCurrent._ed_dlg_add_proj_name = new EditTextWrapper();
main.mostCurrent._sp_dlg_add_proj_uklad = new SpinnerWrapper();
main.mostCurrent._lb_dlg_add_proj_name = new LabelWrapper();
main.mostCurrent._lb_dlg_add_proj_uklad = new LabelWrapper();
main._encryptedemail = "";
main._useremail = "";
main.mostCurrent._activityresultevent = new Object();
main._perm_ok = false;
main._perm_ok = false;
return "";
}
/**
 * Only Job_reg is handled. A reply of "jest" stores the email as an option, writes the encrypted
 * email to options.dg, re-evaluates the ads state and confirms with a toast. Any other reply shows
 * a toast with the decrypted email. A failed job logs the error and shows a toast. The job is
 * always released.
 */
public static String _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"Job_reg")) {
case 0: {
if (_job._getstring().equals("jest")) { 
mostCurrent._options._write_opc(mostCurrent.activityBA,"",_useremail);
// _updateadsstate decrypts this file and compares it with the stored option, so both writes must
// be done before it runs.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"options.dg",_encryptedemail);
_updateadsstate();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"restore_buy_ok")),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._translate._t2_(mostCurrent.activityBA,"restore_buy_none",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._xn_crypt._xn_trim_decrypt(mostCurrent.activityBA,_encryptedemail)}))),anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
default:
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","Error: "+_job._errormessage,0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connection error!"),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
public static String _menu_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","MenuItem "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))+" selected",0);
return "";
}
/**
 * Starts the permission flow with the first-create flag; see ResumableSub_perm.
 */
public static void  _requestpermissions(boolean _firsttime) throws Exception{
ResumableSub_perm rsub = new ResumableSub_perm(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Independent checks, one per menu id, so exactly the matching branch runs.
 */
public static String _pop_menu_itemclicked(ACMenuItemWrapper _item) throws Exception{
List _selectedids = null;
String _proj_name = "";
String _title = "";
String _message = "";
String _positive = "";
int _response = 0;
// Deletes the first selected project after confirmation. Nothing happens when no item is selected.
if (_item.getId()==1) { 
_selectedids = mostCurrent._projectlist.GetSelectedIDs();
if (_selectedids.getSize()>0) { 
_proj_name = BA.ObjectToString(_lista_proj.Get(_selectedids.Get((int) (0))));
_title = mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_confirm");
_message = mostCurrent._translate._t2_(mostCurrent.activityBA,"dlg_del_proj",Common.ArrayToList(new String[]{_proj_name}));
_positive = mostCurrent._translate._t_(mostCurrent.activityBA,"");
_response = BetterDialogs.MsgBox(_title,_message,_positive,mostCurrent._translate._t_(mostCurrent.activityBA,""),"",Common.Null,mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
_usun_projekt(_proj_name);
 };
 };
 };
if (_item.getId()==2) { 
// Adding projects requires the purchase. Otherwise an info dialog appears, and its positive button
// (-1) starts the purchase.
if (mostCurrent._starter._adsremoved) { 
_dodaj_proj();
 }else {
_title = mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info");
_message = mostCurrent._translate._t_(mostCurrent.activityBA,"");
_positive = mostCurrent._translate._t_(mostCurrent.activityBA,"");
_response = BetterDialogs.MsgBox(_title,_message,_positive,mostCurrent._translate._t_(mostCurrent.activityBA,""),"",Common.Null,mostCurrent.activityBA);
if (_response==-1) { 
_removeads();
 };
 };
 };
if (_item.getId()==3) { 
_lastmenuaction = (int) (1);
_result_str = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._box_dgeo.getObject()));
 };
// Before the PC connection screen starts, clears the selection, both project names and any open
// project database.
if (_item.getId()==4) { 
_lastmenuaction = (int) (1);
_result_str = "";
mostCurrent._projectlist.ClearSelection();
mostCurrent._projectlist.RefreshContent();
_last_aktywny_projekt = "";
_close_projekt();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pc_connect.getObject()));
 };
// Settings need an active project. Options are reloaded before the settings screen opens.
if (_item.getId()==5) { 
if (_aktywny_projekt.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"msg_select_proj")),anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._options._wczytaj_opcje(mostCurrent.activityBA);
_lastmenuaction = (int) (6);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._opcjedlg.getObject()));
 };
 };
if (_item.getId()==7) { 
_removeads();
 };
if (_item.getId()==6) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._about.getObject()));
 };
if (_item.getId()==8) { 
_restore_dgeo1();
 };
if (_item.getId()==9) { 
_wczytaj_projekty(anywheresoftware.b4a.keywords.Common.True);
 };
if (_item.getId()==10) { 
_contentchooser.Show(processBA,"*/*","");
 };
return "";
}
/**
 * All three calculation screens sit behind the purchase, and options are reloaded before any of
 * them starts. Without the purchase, the positive button of the info dialog starts the purchase
 * flow.
 */
public static String _pop_obl_itemclicked(ACMenuItemWrapper _item) throws Exception{
String _title = "";
String _message = "";
String _positive = "";
int _response = 0;
if (mostCurrent._starter._adsremoved) { 
mostCurrent._options._wczytaj_opcje(mostCurrent.activityBA);
if (_item.getId()==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._azymut.getObject()));
 };
if (_item.getId()==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._obl_trf.getObject()));
 };
if (_item.getId()==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._obl_przec.getObject()));
 };
 }else {
_title = mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info");
_message = mostCurrent._translate._t_(mostCurrent.activityBA,"");
_positive = mostCurrent._translate._t_(mostCurrent.activityBA,"");
_response = BetterDialogs.MsgBox(_title,_message,_positive,mostCurrent._translate._t_(mostCurrent.activityBA,""),"",Common.Null,mostCurrent.activityBA);
// DialogResponse.POSITIVE
if (_response==-1) { 
_removeads();
 };
 };
return "";
}
/**
 * Calls each module's _process_globals once. The flag is set before the calls, so a failed run is
 * not retried, and checked exceptions are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
		main._process_globals();
translate._process_globals();
mapa._process_globals();
foto._process_globals();
mw_edit._process_globals();
tabela._process_globals();
varia._process_globals();
opcje._process_globals();
cg_db._process_globals();
galeria._process_globals();
about._process_globals();
am_img_big._process_globals();
as_gall._process_globals();
azymut._process_globals();
box_dgeo._process_globals();
downloaderservice._process_globals();
epsg_list._process_globals();
epsg_list_edit._process_globals();
exp_txt._process_globals();
filetranser._process_globals();
foto_prev._process_globals();
ftest._process_globals();
imp_txt._process_globals();
korekta._process_globals();
obl._process_globals();
obl_przec._process_globals();
obl_trf._process_globals();
opcjedlg._process_globals();
pc_connect._process_globals();
punkt._process_globals();
rysunek._process_globals();
scale_2._process_globals();
starter._process_globals();
statemanager._process_globals();
wms_edit._process_globals();
wmsy._process_globals();
xn_crypt._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
b4xcollections._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
// decodes an obfuscated string by XOR-ing it with parts derived from the package, its version and the seed
public static String decodeString(byte[] data, int seed) throws Exception {
    new Runnable() {
        {
            int salt = seed / 3 + 28483;
            if (main.keyParts == null) {
                main.keyParts = new byte[4][];
                main.keyParts[0] = BA.packageName.getBytes("UTF8");
                main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (main.keyParts[1].length == 0)
                    main.keyParts[1] = "".getBytes("UTF8");
                main.keyParts[2] = new byte[] {(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            // Recomputed on every call because it depends on the seed, while parts 0 to 2 stay
            // cached.
            main.keyParts[3] = new byte[] {(byte)(salt >>> 24), (byte)(salt >>> 16), (byte)(salt >>> 8), (byte)salt};
            for (int part = 0; part < 4; part++) {
                int pos = 0;
                try {
                    for (; pos < data.length; pos++) {
                        data[pos] ^= main.keyParts[part][pos % main.keyParts[part].length];
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        @Override
        public void run() {
        }
    };
    return new String(data, "UTF8");
}
/**
 * Where a field is assigned twice, the second value is the one that applies. So the last selection
 * starts at -1, state flags a and b at 2 and 3, and the decimal places at 2 for XY and 3 for
 * height.
 */
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
_aktywny_projekt = "";
_aktywny_projekt = "";
_last_aktywny_projekt = "";
_last_aktywny_projekt = "";
_dir_proj = "";
_name_dir_proj = "";
_lista_proj = new Map();
_ulvp_last_selected = 0;
_ulvp_last_selected = (int) (-1);
_stateflaga = 0;
_stateflaga = (int) (2);
_stateflagb = 0;
_stateflagb = (int) (3);
_stateflagc = 0;
_stateflagc = (int) (0);
_stateflagd = 0;
_stateflage = 0;
_result_str = "";
_aktywny_epsg = 0;
_nowy_pkt = new cg_db._geo_t();
_id_pkt = 0;
_dialogshown = false;
_dialogshown = false;
_lastmenuaction = 0;
_lastmenuvalue = 0;
_lastmenuvalue = (int) (0);
_last_activity = 0;
_last_activity = (int) (0);
_dirprojtemp = "";
_swapxy = false;
_decimals_xy = 0;
_decimals_xy = (int) (2);
_decimals_h = 0;
_decimals_h = (int) (3);
_angle_unit = 0;
_text_scale = 0;
_text_color = 0;
_dokladnosc_xy = 0;
_dokladnosc_h = 0;
_sel_tab = 0;
_contentchooser = new Phone.ContentChooser();
return "";
}
/**
 * Starts the purchase flow; see ResumableSub_RemoveAds.
 */
public static void  _removeads() throws Exception{
ResumableSub_RemoveAds rsub = new ResumableSub_RemoveAds(null);
rsub.resume(processBA, null);
}
/**
 * State 0 connects and waits for billing_connected. State 1 continues only on success and queries
 * details for the single product id. State 4 needs success and exactly one result, and state 6
 * launches the billing flow. A successful launch ends at state 9 without a message. Every failure
 * ends at state 14 with an error toast; for example, zero product results go 4 → 13 → 14.
 */
public static class ResumableSub_RemoveAds extends BA.ResumableSub {
public ResumableSub_RemoveAds(main parent) {
this.parent = parent;
}
main parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
List _skudetails = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The next state is set before returning, so the later resume with billing_connected's result
// continues at case 15.
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", main.processBA, this, main.mostCurrent._starter._billingclient.ConnectIfNeeded(main.processBA));
this.state = 15;
return;
case 15:
//C
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 1:
//if
this.state = 14;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Asks for in-app product details of the one id stored in starter. The answer arrives through
// billing_skuquerycompleted as result and detail list.
_sf = main.mostCurrent._starter._billingclient.QuerySkuDetails(main.processBA,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main.mostCurrent._starter._ads_sdk_id)}));
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", main.processBA, this, _sf);
this.state = 16;
return;
case 16:
//C
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
_skudetails = (List) result[1];
;
if (true) break;

case 4:
//if
this.state = 13;
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_result = main.mostCurrent._starter._billingclient.LaunchBillingFlow(main.processBA,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (SkuDetails)(_skudetails.Get((int) (0)))));
if (true) break;

case 7:
//if
this.state = 12;
if (_result.getIsSuccess()) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// Leaving here skips state 14, so a successfully launched purchase shows no error toast. The
// purchase outcome is not handled in this flow.
return;

case 12:
//C
this.state = 13;
;
if (true) break;

case 13:
//C
this.state = 14;
;
if (true) break;

case 14:
//C
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;
}
}
}
}
/**
 * Empty; the billing events are received by the WaitFor calls in ResumableSub_RemoveAds.
 */
public static void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,List _skudetails) throws Exception{
}
/**
 * Starts the purchase-restore flow; see ResumableSub_restore_dgeo1.
 */
public static void  _restore_dgeo1() throws Exception{
ResumableSub_restore_dgeo1 rsub = new ResumableSub_restore_dgeo1(null);
rsub.resume(processBA, null);
}
/**
 * On API 26 and later, shows the account chooser through an activity-for-result call and waits for
 * ion_event. A result of -1 reads the chosen account name from authAccount and encrypts it. When
 * an encrypted email is present, it is posted as Job_reg and checked in _jobdone. Older versions
 * instead request GET_ACCOUNTS, and the flow continues in _activity_permissionresult.
 */
public static class ResumableSub_restore_dgeo1 extends BA.ResumableSub {
public ResumableSub_restore_dgeo1(main parent) {
this.parent = parent;
}
main parent;
Phone _ph = null;
JavaObject _jo = null;
String _methodname = "";
Object[] _args = null;
IntentWrapper _i = null;
httpjob _jobpost = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_ph = new Phone();
if (true) break;

case 1:
//if
this.state = 13;
if (Phone.getSdkVersion()>=26) { 
this.state = 3;
}else {
this.state = 12;
}if (true) break;

case 3:
//C
this.state = 4;
_jo = new JavaObject();
_jo.InitializeStatic("android.accounts.AccountManager");
// Account type filter com.google, with all other chooser arguments left null.
main._startactivityforresult((IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_jo.RunMethod("newChooseAccountIntent",new Object[]{Common.Null,Common.Null,new String[]{"com.google"},Common.Null,Common.Null,Common.Null,Common.Null}))));
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", main.processBA, this, null);
this.state = 14;
return;
case 14:
//C
this.state = 4;
_methodname = (String) result[0];
_args = (Object[]) result[1];
;
anywheresoftware.b4a.keywords.Common.LogImpl("",""+BA.ObjectToString(_args[(int) (0)]),0);
if (true) break;

case 4:
//if
this.state = 7;
// -1 is Activity.RESULT_OK. equals on the boxed value matches only an Integer -1, so a cancelled
// chooser (0) skips reading the account.
if (_args[(int) (0)].equals((Object)(-1))) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_i = new IntentWrapper();
_i = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[(int) (1)]));
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_i.GetExtra("authAccount")),0);
main._useremail = BA.ObjectToString(_i.GetExtra("authAccount"));
main._encryptedemail = main.mostCurrent._xn_crypt._xn_trim_encrypt(main.mostCurrent.activityBA,main._useremail);
if (true) break;

case 7:
//if
this.state = 10;
// Also reached after a cancel, in which case an email encrypted earlier in the same process is
// posted again.
if (main._encryptedemail.equals("") == false) { 
this.state = 9;
;}if (true) break;

case 9:
//C
this.state = 10;
_jobpost = new httpjob();
_jobpost._initialize(main.processBA,"Job_reg",main.getObject());
_jobpost._poststring("",main._encryptedemail);
if (true) break;

case 10:
//C
this.state = 13;
;
if (true) break;

case 12:
//C
this.state = 13;
main._wczytaj_old();
if (true) break;

case 13:
//C
this.state = -1;
;
if (true) break;
}
}
}
}
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Takes the first selected id, stores it as the last selection and looks up its name in the
 * project map. With no selection it sets "" and -1. The header label is updated in both cases.
 */
public static String  _set_aktywny_projekt() throws Exception{
List _esl = null;
_esl = mostCurrent._projectlist.GetSelectedIDs();
if (_esl.getSize()>0) { 
_ulvp_last_selected = (int) (BA.ObjectToNumber(_esl.Get((int) (0))));
_aktywny_projekt = BA.ObjectToString(_lista_proj.Get(_esl.Get((int) (0))));
 }else {
_aktywny_projekt = "";
_ulvp_last_selected = (int) (-1);
 };
mostCurrent._label2.setText(BA.ObjectToCharSequence(_aktywny_projekt));
return "";
}
/**
 * Applies the settings through reflection. The ellipsize text names a TextUtils.TruncateAt
 * constant such as "END".
 */
public static String  _setsingleline(LabelWrapper _lbl,String _ellipsize) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = _lbl.getObject();
_r.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_r.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(true),"java.lang.boolean");
_r.RunMethod2("setEllipsize",_ellipsize,"android.text.TextUtils$TruncateAt");
return "";
}
/**
 * Wraps an IOnActivityResult proxy around the process BA and starts the intent through it. The
 * restore flow waits for the resulting ion_event.
 */
public static String  _startactivityforresult(IntentWrapper _intent) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
mostCurrent._activityresultevent = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","",Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent._activityresultevent,_intent.getObject()});
return "";
}
/**
 * View 0 shows the project name looked up by numeric id, and view 2 shows the EPSG name looked up
 * by the string form of the same id. Selected rows use colour 0x36576D; others use the list
 * background 0x222A31.
 */
public static String  _ulvp_item_contentfiller(long _value,String _layoutname,PanelWrapper _panelitem,int _position) throws Exception{
LabelWrapper _lb = null;
_lb = new LabelWrapper();
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(_lb, (TextView)(_panelitem.GetView((int) (0)).getObject()));
_setsingleline(_lb,"END");
_lb.setText(BA.ObjectToCharSequence(_lista_proj.Get((Object)(_value))));
_lb.setTextColor(Colors.ARGB((int) (220),(int) (255),(int) (255),(int) (255)));
_lb = new LabelWrapper();
_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(_lb, (TextView)(_panelitem.GetView((int) (2)).getObject()));
_lb.setText(BA.ObjectToCharSequence(_lista_proj.Get((Object)(""+BA.NumberToString(_value)))));
if (mostCurrent._projectlist.IsSelected(_position)) { 
_panelitem.setColor(Colors.ARGB((int) (255),(int) (0x36),(int) (0x57),(int) (0x6d)));
 }else {
_panelitem.setColor(Colors.RGB((int) (0x22),(int) (0x2a),(int) (0x31)));
 };
return "";
}
/**
 * Loads the proj item layout, scales both labels, and moves the separator (view 1) to the bottom
 * edge.
 */
public static String  _ulvp_item_layoutcreator(String _itemkey,PanelWrapper _panelitem) throws Exception{
LabelWrapper _lb1 = null;
LabelWrapper _lb2 = null;
PanelWrapper _separator = null;
_panelitem.LoadLayout("proj",mostCurrent.activityBA);
_lb1 = new LabelWrapper();
_lb1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(_lb1, (TextView)(_panelitem.GetView((int) (0)).getObject()));
_lb2 = new LabelWrapper();
_lb2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(_lb2, (TextView)(_panelitem.GetView((int) (2)).getObject()));
mostCurrent._scale_2._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_lb1.getObject()))));
mostCurrent._scale_2._scaleview(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_lb2.getObject()))));
_separator = new PanelWrapper();
_separator = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(_separator, (ViewGroup)(_panelitem.GetView((int) (1)).getObject()));
// For a 144px item, the top is set to 143, so a 1px separator sits on the last pixel row.
_separator.setTop((int) (_panelitem.getHeight()-1));
return "";
}
/**
 * Clears the selection before selecting, which keeps the list at a single selection, then updates
 * the active project.
 */
public static String  _ulvp_itemclick(long _value,int _position,PanelWrapper _panelitem) throws Exception{
mostCurrent._projectlist.ClearSelection();
mostCurrent._projectlist.SetSelected(_position,anywheresoftware.b4a.keywords.Common.True);
_set_aktywny_projekt();
return "";
}
/**
 * Selects the item and opens the map screen for it directly.
 */
public static String  _ulvp_itemlongclick(long _value,int _position,PanelWrapper _panelitem) throws Exception{
mostCurrent._projectlist.ClearSelection();
mostCurrent._projectlist.SetSelected(_position,anywheresoftware.b4a.keywords.Common.True);
_btn_map_click();
return "";
}
/**
 * Runs only while ads are not removed. options.dg is decrypted and compared with the stored option
 * value, and an existing options.dgp forces true. Once true, nothing here sets it back.
 */
public static String  _updateadsstate() throws Exception{
String _stored = "";
String _plain = "";
String _decrypted = "";
if (Common.Not(mostCurrent._starter._adsremoved)) { 
if (File.Exists(File.getDirInternal(),"options.dg")) { 
_stored = File.ReadString(File.getDirInternal(),"options.dg");
_plain = BA.ObjectToString(mostCurrent._options._read_opc(mostCurrent.activityBA,"",""));
_decrypted = mostCurrent._xn_crypt._xn_trim_decrypt(mostCurrent.activityBA,_stored);
mostCurrent._starter._adsremoved = _decrypted.equals(_plain);
 };
if (File.Exists(File.getDirInternal(),"options.dgp")) { 
mostCurrent._starter._adsremoved = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Scans map values in insertion order and stops at the first entry equal to the name. It then
 * selects and/or scrolls to that id's list position. If nothing matches, nothing changes.
 */
public static String  _ustaw_sie_na_projekt(String _projname,boolean _select,boolean _jump) throws Exception{
long _keyi = 0L;
long _position = 0L;
final long limit2 = _lista_proj.getSize()-1;
for (long _i = 0L; _i <= limit2; _i++) {
if (BA.ObjectToString(_lista_proj.GetValueAt((int) (_i))).equals(_projname) == false) {
continue;
 };
_keyi = BA.ObjectToLongNumber(_lista_proj.GetKeyAt((int) (_i)));
_position = mostCurrent._projectlist.GetPositionForID(_keyi,anywheresoftware.b4a.keywords.Common.False);
if (_select) { 
mostCurrent._projectlist.ClearSelection();
mostCurrent._projectlist.SetSelected((int) (_position),anywheresoftware.b4a.keywords.Common.True);
 };
if (_jump) { 
mostCurrent._projectlist.JumpTo((int) (_position),anywheresoftware.b4a.keywords.Common.False);
 };
break;
 }
;
return "";
}
/**
 * Closes the map database first if the project is the active one. If the name is a directory,
 * deletes the jpg files of records with type 107 or 108. Then removes the file, its list row and
 * both map entries, and clears the active project.
 */
public static String  _usun_projekt(String _proj_name) throws Exception{
SQL _conv = null;
SQL.CursorWrapper _dsr = null;
int _last = 0;
long _i = 0L;
if (_proj_name.equals(_aktywny_projekt)) { 
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._mapa._cursor.Close();
 };
if (mostCurrent._mapa._database.IsInitialized()) { 
mostCurrent._mapa._database.Close();
 };
 };
if (File.IsDirectory(_dir_proj+"/"+_name_dir_proj,_proj_name)) { 
_conv = new SQL();
_conv.Initialize(_dir_proj+"/"+_name_dir_proj,_proj_name+"",anywheresoftware.b4a.keywords.Common.False);
_dsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _conv.ExecQuery("select id from mw2 where (typ=107) or (typ=108)"));
_last = _dsr.getRowCount()-1;
for (int _j = 0; _j <= _last; _j++) {
_dsr.setPosition(_j);
if (File.Exists(_dir_proj+"/"+_name_dir_proj+"/"+_proj_name,BA.NumberToString(_dsr.GetInt(""))+".jpg")) { 
File.Delete(_dir_proj+"/"+_name_dir_proj+"/"+_proj_name,BA.NumberToString(_dsr.GetInt(""))+".jpg");
 };
 }
;
File.Delete(_dir_proj+"/"+_name_dir_proj,_proj_name);
_dsr.Close();
_conv.Close();
 };
File.Delete(_dir_proj+"/"+_name_dir_proj,_proj_name+"");
mostCurrent._projectlist.ClearSelection();
// Assumes _ulvp_last_selected holds the deleted project's id, as set by _set_aktywny_projekt when
// the item was tapped.
mostCurrent._projectlist.RemoveItemAt(mostCurrent._projectlist.GetPositionForID(_ulvp_last_selected,anywheresoftware.b4a.keywords.Common.False));
_i = _ulvp_last_selected;
_lista_proj.Remove((Object)(_i));
_lista_proj.Remove((Object)(""+BA.NumberToString(_i)));
_aktywny_projekt = "";
_set_aktywny_projekt();
return "";
}
/**
 * The answer arrives in _activity_permissionresult, which continues the restore.
 */
public static String  _wczytaj_old() throws Exception{
_permissions.CheckAndRequest(processBA,"android.permission.GET_ACCOUNTS");
return "";
}
/**
 * Recreates the list view and adds it to p_proj on every call. A first load, or an uninitialized
 * map, rescans the projects directory in sorted order and rebuilds the map. Otherwise, list rows
 * are refilled from ids already in the map without reading the disk.
 */
public static String  _wczytaj_projekty(boolean _firsttime) throws Exception{
int _k = 0;
List _lista = null;
double _scale = 0;
long _idd = 0L;
String _s = "";
BA.IterableList _keys = null;
int _size = 0;
if (_lista_proj.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","lista_proj.size: "+BA.NumberToString(_lista_proj.getSize()),0);
if (_firsttime) { 
_lista_proj.Initialize();};
 }else {
_lista_proj.Initialize();
_firsttime = anywheresoftware.b4a.keywords.Common.True;
 };
_lista = new List();
if (_firsttime) { 
_lista = File.ListFiles(_dir_proj+"/"+_name_dir_proj);
_lista.Sort(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._projectlist.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","");
mostCurrent._projectlist.FastScroller(anywheresoftware.b4a.keywords.Common.True);
// single selection
mostCurrent._projectlist.setSelectionMode((int) (1));
mostCurrent._projectlist.setColor(Colors.RGB((int) (0x22),(int) (0x2a),(int) (0x31)));
mostCurrent._projectlist.setDividerHeight((int) (0));
_scale = mostCurrent._scale_2._getscalelarge(mostCurrent.activityBA);
if (_scale>mostCurrent._scale_2._getscalesmall(mostCurrent.activityBA)) { 
mostCurrent._scale_2._getscalelarge(mostCurrent.activityBA);}
else {
mostCurrent._scale_2._getscalesmall(mostCurrent.activityBA);};
// Item height is 60dip times the large scale. At density 2 and scale 1.2, that is 120 × 1.2 =
// 144px.
mostCurrent._projectlist.AddLayout("Proj","ULVP_Item_LayoutCreator","ULVP_Item_ContentFiller",(int) (((double) Common.DipToCurrent((int) (60))*mostCurrent._scale_2._getscalelarge(mostCurrent.activityBA))),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("","scale "+BA.NumberToString(mostCurrent._scale_2._getscalelarge(mostCurrent.activityBA)),0);
mostCurrent._p_proj.AddView((View)(mostCurrent._projectlist.getObject()),(int) (0),(int) (0),mostCurrent._p_proj.getWidth(),mostCurrent._p_proj.getHeight());
if (_firsttime) { 
_idd = 0L;
final int limit27 = _lista.getSize()-1;
// Ids are numbered from 1 in sorted file order, so adding or removing files shifts the ids on the
// next rescan.
for (int _j = 0; _j <= limit27; _j++) {
_s = BA.ObjectToString(_lista.Get(_j));
if (_s.endsWith("")) { 
_idd = _idd+1L;
_lista_proj.Put((Object)(_idd),(Object)(_s.substring((int) (0),_s.toLowerCase().indexOf(""))));
_lista_proj.Put((Object)(""+BA.NumberToString(_idd)),(Object)(mostCurrent._options._getepsgname(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._options._opcja_int2(mostCurrent.activityBA,"",_s))))));
mostCurrent._projectlist.AddItem("Proj",_idd);
 };
 }
;
 }else {
// Rows are rebuilt from map keys. Keys that pass the filter are parsed back to long ids.
_keys = _lista_proj.Keys();
_size = _keys.getSize();
for (; _k < _size; _k++) {
_s = BA.ObjectToString(_keys.Get(_k));
if (_s.contains("") == false) { 
_idd = (long)(Double.parseDouble(_s));
mostCurrent._projectlist.AddItem("Proj",_idd);
 };
 }
;
 };
return "";
}
/**
 * Requests each permission in turn and waits for its answer; a denial only shows a toast. Then,
 * whatever the answer, it sets _perm_ok and the storage paths, loads options.map and, on first
 * create, copies assets. It then loads the project list, restores the active project from options,
 * and updates the header label and ads state.
 */
public static class ResumableSub_perm extends BA.ResumableSub {
public ResumableSub_perm(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
Object[] group1;
int index1;
int groupLen1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//for
this.state = 8;
// One permission is listed; further entries would be requested one after another through states
// 37, 3, 39, 4 and 38.
group1 = new Object[]{(Object)("android.permission.ACCESS_FINE_LOCATION")};
index1 = 0;
groupLen1 = group1.length;
this.state = 37;
if (true) break;

case 37:
//C
this.state = 8;
if (index1 < groupLen1) {
this.state = 3;
_permission = BA.ObjectToString(group1[index1]);}
if (true) break;

case 38:
//C
this.state = 37;
index1++;
if (true) break;

case 3:
//C
this.state = 4;
main._permissions.CheckAndRequest(main.processBA,_permission);
// The answer comes from onRequestPermissionsResult via activity_permissionresult as permission
// name and granted flag.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", main.processBA, this, null);
this.state = 39;
return;
case 39:
//C
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 4:
//if
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission!"),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
//C
this.state = 38;
;
if (true) break;

case 8:
//C
this.state = 9;
;
// Set even after a denial, so later steps run without the permission.
main._perm_ok = anywheresoftware.b4a.keywords.Common.True;
main._name_dir_proj = "";
main._dir_proj = main._permissions.GetSafeDirDefaultExternal("");
main._dirprojtemp = main._permissions.GetSafeDirDefaultExternal("");
if (true) break;

case 9:
//if
this.state = 12;
if (File.IsDirectory(main._dir_proj,main._name_dir_proj)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
File.MakeDir(main._dir_proj,main._name_dir_proj);
if (true) break;

case 12:
//C
this.state = 13;
;
opcje._options.Initialize();
if (true) break;

case 13:
//if
this.state = 16;
if (File.Exists(main._dirprojtemp,"options.map")) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Replaces the empty options map initialized just before, when a saved options.map exists.
opcje._options = File.ReadMap(main._dirprojtemp,"options.map");
if (true) break;

case 16:
//if
this.state = 32;
// Asset copying runs only on the first create of a process.
if (_firsttime) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 22;
if (File.IsDirectory(main._dirprojtemp,"patterns")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
File.MakeDir(main._dirprojtemp,"patterns");
if (true) break;

case 22:
//if
this.state = 25;
if (File.IsDirectory(main._dirprojtemp,"symbols")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
File.MakeDir(main._dirprojtemp,"symbols");
if (true) break;

case 25:
//if
this.state = 28;
if (File.Exists(main._dirprojtemp,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
File.Copy(File.getDirAssets(),"",main._dirprojtemp,"");
if (true) break;

case 28:
//if
this.state = 31;
if (File.Exists(main._dirprojtemp,"")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
File.Copy(File.getDirAssets(),"",main._dirprojtemp,"");
if (true) break;

case 31:
//C
this.state = 32;
// m6.xml is copied every time and overwrites the existing file. Pattern and symbol files are
// copied only when missing.
File.Copy(File.getDirAssets(),"m6.xml",main._dirprojtemp,"m6.xml");
main._copy_file(main._dirprojtemp+"/patterns","access-destination.png");
main._copy_file(main._dirprojtemp+"/patterns","access-private.png");
main._copy_file(main._dirprojtemp+"/patterns","cemetery.png");
main._copy_file(main._dirprojtemp+"/patterns","coniferous.svg");
main._copy_file(main._dirprojtemp+"/patterns","coniferous_and_deciduous.svg");
main._copy_file(main._dirprojtemp+"/patterns","deciduous.svg");
main._copy_file(main._dirprojtemp+"/patterns","farmland.svg");
main._copy_file(main._dirprojtemp+"/patterns","grass.svg");
main._copy_file(main._dirprojtemp+"/patterns","hills.svg");
main._copy_file(main._dirprojtemp+"/patterns","military.png");
main._copy_file(main._dirprojtemp+"/patterns","nature-reserve.png");
main._copy_file(main._dirprojtemp+"/patterns","quarry.svg");
main._copy_file(main._dirprojtemp+"/patterns","scrub.svg");
main._copy_file(main._dirprojtemp+"/patterns","swamp.svg");
main._copy_file(main._dirprojtemp+"/symbols","peak.svg");
main._copy_file(main._dirprojtemp+"/symbols","volcano.svg");
main._copy_file(main._dirprojtemp+"/symbols","airport2.svg");
main._copy_file(main._dirprojtemp+"/symbols","helicopter.svg");
main._copy_file(main._dirprojtemp+"/symbols","cave.svg");
main._copy_file(main._dirprojtemp+"/symbols","mountain_pass.svg");
if (true) break;

case 32:
//C
this.state = 33;
;
// False asks to reuse the map. If the map is not initialized yet, _wczytaj_projekty rescans the
// directory anyway.
main._wczytaj_projekty(anywheresoftware.b4a.keywords.Common.False);
main._aktywny_projekt = BA.ObjectToString(main.mostCurrent._options._read_opc(main.mostCurrent.activityBA,"",""));
if (true) break;

case 33:
//if
this.state = 36;
if (main._aktywny_projekt.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
// Selects and scrolls to the project saved in options, if it still exists in the list.
main._ustaw_sie_na_projekt(main._aktywny_projekt,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 36:
//C
this.state = -1;
;
main.mostCurrent._varia._setlabelsingleline(main.mostCurrent.activityBA,main.mostCurrent._label2,"END");
main._set_aktywny_projekt();
main._updateadsstate();
if (true) break;
}
}
}
}
/**
 * Posts a request and waits for jobdone. A reply exactly six characters long is taken as the
 * device id and stored in mapa and in id.txt, so later starts read it from the file. Any other
 * reply or a failed job leaves the id unset. The job is released at state 8 on every path.
 */
public static class ResumableSub_get_id extends BA.ResumableSub {
public ResumableSub_get_id(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _s = "";
List _list1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","get_id",0);
_j = new httpjob();
_s = "";
_s = "";
_j._initialize(main.processBA,"",main.getObject());
_j._poststring("",main.mostCurrent._varia._encodebase64(main.mostCurrent.activityBA,""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", main.processBA, this, (Object)(_j));
this.state = 9;
return;
case 9:
//C
this.state = 1;
_j = (httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 8;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("",_j._getstring(),0);
_s = _j._getstring();
if (true) break;

case 4:
//if
this.state = 7;
// A reply such as "A1B2C3" is accepted; a five-character "ERROR" is ignored.
if (_s.length()==6) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
main.mostCurrent._mapa._id_dev =_s;
_list1 = new List();
_list1.Initialize();
_list1.Add((Object)(_s));
File.WriteList(File.getDirInternal(),"id.txt",_list1);
if (true) break;

case 7:
//C
this.state = 8;
;
if (true) break;

case 8:
//C
this.state = -1;
;
_j._release();
if (true) break;
}
}
}
}
}
