/*
 * Edits one WMS server entry kept in the SQLite file "wms.lst": its name, its address and which of
 * its layers are checked. The lifecycle code waits for the first layout and then raises
 * activity_create, which builds the layer list and opens the database; activity_resume then fills
 * the form for _id_wms. The refresh button downloads the server's GetCapabilities document, and
 * _jobdone parses it through the Parser_ callbacks into _layervalues. After that, _zaladuj_war
 * stores the layers and _make_ulv requeries them into the list. Check boxes flip each layer's tg
 * column, and _zapisz_dane writes the form and the checked layer names back when the screen
 * pauses.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges the Android lifecycle to the named event subs below; the static fields are shared by
 * every instance in the process, while mostCurrent selects the instance whose views the static
 * handlers use.
 */
public class wms_edit extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every handler
	 * below reads its views and database through it, so they need it non-null.
	 */
	public static wms_edit mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a laid-out root view, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed as FirstTime and then
	 * cleared.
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
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * two copies do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is built once per process, so later instances reuse it and the subs are loaded
        // only once.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.wms_edit");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (wms_edit).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is scheduled here only when startFromActivity returns true; wl is
        // also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, then pins its measured size into the
     * layout params before running the create sequence once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the view is not laid out yet, so the runnable reposts itself.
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
     * The order matters: process globals, then _globals, which creates the wrappers that
     * _activity_create uses, then activity_create, then activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.wms_edit");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.wms_edit", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (wms_edit) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because mostCurrent can change while activity_create runs; a replaced
        // instance must not raise resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wms_edit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so the menu
        // is rebuilt with items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily; onCreateOptionsMenu later turns these entries into real menu
		// items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler sub exists, and through reflection
            // because ActionBar first appears in API 11.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false without items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes in the
				        // action bar when it fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Names are lowercased with BA.cul, and a click raises that name plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home icon raises activity_actionbarhomeclick and consumes the selection; other items go
    // to the framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return wms_edit.class;
	}
    /**
     * Filled on the first key event so subExists is checked only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 or later, Back is handled in a posted runnable and consumed at once; that
			// runnable later finishes the activity if the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * calls finish(); for example, false for KEYCODE_BACK closes the screen, while false for
		 * any other key returns false so onKeyDown falls through to super.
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
			// Same rule as the key press: null or true consumes the key, false lets the framework
			// handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes a later getIntent return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (wms_edit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (wms_edit) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered for the next onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted to run after onResume returns; ResumeMessage drops itself if
        	// another instance has become current by then.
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
		@Override
		public void run() {
            wms_edit current = mostCurrent;
			// The weak reference is compared by identity with mostCurrent, so a resume queued for
			// a replaced instance is skipped.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (wms_edit) Resume **");
            if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // processBA sees the full result first; the hooks get only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// One event is raised per permission, with granted true when the result is 0, which is
		// PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

public Common __c = null;
/**
 * Row id in table wms of the server being edited; 0 means a new entry, which _zapisz_dane inserts
 * and then replaces with the new id.
 */
public static int _id_wms = 0;
/**
 * Number of Layer start tags seen so far; each stored title or name is keyed by this number.
 */
public static int _layercount = 0;
public SaxParser _parser = null;
public ButtonWrapper _btn_refresh = null;
public EditTextWrapper _ed_adres = null;
public EditTextWrapper _ed_nazwa = null;
public PanelWrapper _pnl = null;
public EditTextWrapper _ed_test = null;
/**
 * Parsed layer data keyed "t" or "n" plus the layer number; for example "t3" is the title and "n3"
 * the name of the third Layer element.
 */
public Map _layervalues = null;
public Map _extravalues = null;
public static boolean _inlayer = false;
public UltimateListViewWrapper _listview = null;
public SQL _database = null;
/**
 * Cursor over this server's wms_layer rows; a row's position equals its list index. It is
 * requeried after every change so the list reads fresh tg values.
 */
public SQL.CursorWrapper _layercursor = null;
/**
 * True while the content filler sets check states, so those programmatic changes do not toggle
 * database rows.
 */
public static boolean _ignore_cb_checkedchange = false;
public ButtonWrapper _btn_sel_all = null;
public ButtonWrapper _btn_unsel_all = null;
/**
 * First attribute of the last OnlineResource found under DCPType, HTTP and Get; each match
 * overwrites it.
 */
public static String _link = "";
public dateutils _dateutils = null;
/**
 * Of these module references, only _main is read here, for its _dirprojtemp folder.
 */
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
public obl_przec _obl_przec = null;
public obl_trf _obl_trf = null;
public opcjedlg _opcjedlg = null;
public pc_connect _pc_connect = null;
public punkt _punkt = null;
public rysunek _rysunek = null;
public scale_2 _scale_2 = null;
public starter _starter = null;
public statemanager _statemanager = null;
public wmsy _wmsy = null;
public xn_crypt _xn_crypt = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

public static void initializeProcessGlobals() {
    try {
        // Delegates to the main module's initializeProcessGlobals through reflection; any failure
        // is rethrown as a RuntimeException.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("wms_edit",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("WMS"));
// The list is built in code and every row uses the "Servers" layout, 50 dip high, whose views come
// from ULV_Item_LayoutCreator and whose values come from ULV_Item_ContentFiller.
mostCurrent._listview.Initialize(mostCurrent.activityBA,(byte)(0),0,"","ULV");
mostCurrent._listview.FadingEdges(false);
mostCurrent._listview.FastScroller(true);
mostCurrent._listview.setColor(Colors.White);
mostCurrent._listview.setDividerHeight((int)(0));
mostCurrent._listview.AddLayout("Servers","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",Common.DipToCurrent((int)(50)),true);
mostCurrent._pnl.AddView(mostCurrent._listview.getObject(),(int)(0),(int)(0),mostCurrent._pnl.getWidth(),mostCurrent._pnl.getHeight());
// The last argument false means the file is not created if it is missing; this connection stays
// open for the click handlers, and _make_ulv after it needs it.
mostCurrent._database.Initialize(mostCurrent._main._dirprojtemp,"wms.lst",false);
_make_ulv();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_zapisz_dane();
return "";
}
public static String  _activity_resume() throws Exception{
SQL _mydb = null;
SQL.CursorWrapper _cur = null;
Common.LogImpl("480019457",BA.NumberToString(_id_wms),0);
// Only an existing entry is loaded, and a new entry keeps its empty form. If no row matches, the
// read at position 0 throws and the catch records it, leaving the fields unchanged.
if (_id_wms>0) { 
_mydb = new SQL();
_cur = new SQL.CursorWrapper();
try {
_mydb.Initialize(mostCurrent._main._dirprojtemp,"wms.lst",false);
if (_mydb.IsInitialized()) { 
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _mydb.ExecQuery("SELECT * FROM wms where id="+BA.NumberToString(_id_wms)));
_cur.setPosition((int)(0));
mostCurrent._ed_nazwa.setText(BA.ObjectToCharSequence(_cur.GetString("name")));
mostCurrent._ed_adres.setText(BA.ObjectToCharSequence(_cur.GetString("adres")));
_cur.Close();
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15); };
// Each resume opens its own connection, so it is closed here, also after an error.
_mydb.Close();
 };
return "";
}
/**
 * For example, an address containing "?" gets "&request=GetCapabilities&service=WMS" appended, and
 * one without gets "?request=...". The reply arrives in _jobdone under the job name Job_cap, which
 * also hides the progress dialog shown here.
 */
public static String  _btn_refresh_click() throws Exception{
httpjob _h = null;
String _add = "";
_h = new httpjob();
_add = "";
_link = "";
// the capabilities request is appended to an address that may already carry a query string
if (mostCurrent._ed_adres.getText().contains("?")) { 
_add = "&";
 }else {
_add = "?";
 };
_h._initialize(processBA,"Job_cap",wms_edit.getObject());
_h._download(mostCurrent._ed_adres.getText()+_add+"request=GetCapabilities&service=WMS");
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"msg_refreshing_layers")),false);
return "";
}
public static String  _btn_sel_all_click() throws Exception{
// Every layer of this server is checked at once, then the cursor is requeried so RefreshContent
// shows the new tg values.
mostCurrent._database.ExecNonQuery("UPDATE wms_layer set tg=1 WHERE id_wms="+BA.NumberToString(_id_wms));
mostCurrent._layercursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database.ExecQuery("SELECT * FROM wms_layer where id_wms="+BA.NumberToString(_id_wms)));
mostCurrent._listview.RefreshContent();
return "";
}
public static String  _btn_unsel_all_click() throws Exception{
// Same as select all, but it clears tg for every layer of this server.
mostCurrent._database.ExecNonQuery("UPDATE wms_layer set tg=0 WHERE id_wms="+BA.NumberToString(_id_wms));
mostCurrent._layercursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database.ExecQuery("SELECT * FROM wms_layer where id_wms="+BA.NumberToString(_id_wms)));
mostCurrent._listview.RefreshContent();
return "";
}
public static String  _cb_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.CheckBoxWrapper _cb = null;
int _tag = 0;
int _id = 0;
// ignored while the list is being filled
if (!_ignore_cb_checkedchange) { 
_cb = new CompoundButtonWrapper.CheckBoxWrapper();
_tag = 0;
_cb.setObject((CheckBox)(Common.Sender(mostCurrent.activityBA)));
// The tag holds the row's position in _layercursor, set by the content filler. The new state comes
// from flipping the stored tg rather than from _checked; for example, a row with tg 0 is set to 1.
_tag = (int)(BA.ObjectToNumber(_cb.getTag()));
if (mostCurrent._database.IsInitialized() && mostCurrent._layercursor.IsInitialized()) { 
mostCurrent._layercursor.setPosition(_tag);
_id = 0;
_id = mostCurrent._layercursor.GetInt("id");
// EndTransaction commits only after TransactionSuccessful was reached; if the update throws, the
// change is rolled back and only logged.
mostCurrent._database.BeginTransaction();
 try {
if (mostCurrent._layercursor.GetInt("tg")==0) { 
mostCurrent._database.ExecNonQuery("UPDATE wms_layer set tg=1 WHERE id="+BA.NumberToString(_id));
 }else {
mostCurrent._database.ExecNonQuery("UPDATE wms_layer set tg=0 WHERE id="+BA.NumberToString(_id));
 };
mostCurrent._database.TransactionSuccessful();
} 
       catch (Exception e17) {
			processBA.setLastException(e17);
Common.LogImpl("480805919",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._database.EndTransaction();
mostCurrent._layercursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database.ExecQuery("SELECT * FROM wms_layer where id_wms="+BA.NumberToString(_id_wms)));
mostCurrent._listview.RefreshContent();
 };
 };
return "";
}
/**
 * Creates fresh wrappers for each activity instance before activity_create; _id_wms is not reset
 * here, so the chosen server survives the activity being recreated.
 */
public static String  _globals() throws Exception{
mostCurrent._parser = new SaxParser();
mostCurrent._btn_refresh = new ButtonWrapper();
mostCurrent._ed_adres = new EditTextWrapper();
mostCurrent._ed_nazwa = new EditTextWrapper();
mostCurrent._pnl = new PanelWrapper();
mostCurrent._ed_test = new EditTextWrapper();
_layercount = (int)(0);
mostCurrent._layervalues = new Map();
mostCurrent._extravalues = new Map();
_inlayer = false;
mostCurrent._listview = new UltimateListViewWrapper();
mostCurrent._database = new SQL();
mostCurrent._layercursor = new SQL.CursorWrapper();
_ignore_cb_checkedchange = false;
mostCurrent._btn_sel_all = new ButtonWrapper();
mostCurrent._btn_unsel_all = new ButtonWrapper();
_link = "";
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
File.InputStreamWrapper _stream = null;
// The dialog shown by the refresh button is hidden first, whatever the outcome.
Common.ProgressDialogHide();
Common.LogImpl("480347138","JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success),0);
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"Job_cap")) {
case 0: {
try {
// Parsing raises Parser_StartElement and Parser_EndElement for each tag. The map is cleared
// beforehand, but _layercount keeps counting, so a second refresh numbers its layers after the
// first refresh's.
mostCurrent._layervalues.Initialize();
mostCurrent._parser.Initialize(processBA);
_stream = new File.InputStreamWrapper();
_stream = _job._getinputstream();
mostCurrent._parser.Parse(_stream.getObject(),"Parser");
_zaladuj_war();
_make_ulv();
} 
       catch (Exception e11) {
			processBA.setLastException(e11);
// A response that cannot be read as capabilities is told as the connection error is.
Common.ToastMessageShow(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"msg_error_wms_connect")),true);
 };
 break; }
}
;
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(translate._t_(mostCurrent.activityBA,"msg_error_wms_connect")),true);
};
// The job is released on every path, after success and after failure.
_job._release();
return "";
}
/**
 * Clears the list, requeries this server's layers and adds one item per row; an item's index is
 * the cursor position that the filler and _cb_checkedchange use.
 */
public static String  _make_ulv() throws Exception{
mostCurrent._listview.ClearContent(mostCurrent.activityBA);
mostCurrent._layercursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database.ExecQuery("SELECT * FROM wms_layer where id_wms="+BA.NumberToString(_id_wms)));
mostCurrent._listview.BulkAddItems(mostCurrent._layercursor.getRowCount(),"Servers",(long)(0));
return "";
}
public static String  _parser_endelement(String _uri,String _name,StringBuilderWrapper _text) throws Exception{
// titles and names of layers (not of their styles) are stored under "t"/"n" plus the layer number
if (mostCurrent._parser.Parents.IndexOf((Object)("Layer"))>-1 && mostCurrent._parser.Parents.IndexOf((Object)("Style"))==-1) { 
if (_name.equals("Title")) { 
mostCurrent._layervalues.Put((Object)("t"+BA.NumberToString(_layercount)),(Object)(_text.ToString()));
 }else if(_name.equals("Name")) { 
mostCurrent._layervalues.Put((Object)("n"+BA.NumberToString(_layercount)),(Object)(_text.ToString()));
 };
 };
if (_name.equals("Layer")) { 
_inlayer = false;
 };
return "";
}
public static String  _parser_startelement(String _uri,String _name,SaxParser.AttributesWrapper _attributes) throws Exception{
// Nested layers are counted too, so numbers follow the order of Layer start tags; a root Layer is
// 1 and its first child is 2.
if (_name.equals("Layer")) { 
_inlayer = true;
_layercount = (int)(_layercount+1);
 };
if (_name.equals("OnlineResource") && mostCurrent._parser.Parents.IndexOf((Object)("DCPType"))>-1 && mostCurrent._parser.Parents.IndexOf((Object)("HTTP"))>-1 && mostCurrent._parser.Parents.IndexOf((Object)("Get"))>-1) { 
_link = _attributes.GetValue((int)(0));
Common.LogImpl("480478221","link: "+_link,0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// A new process starts with no server chosen.
_id_wms = (int)(0);
return "";
}
/**
 * Through reflection it sets one line, horizontal scrolling and the ellipsize mode named by
 * _texttruncate; "END" is converted to TextUtils.TruncateAt.END.
 */
public static String  _stylesinglelinelabel(LabelWrapper _lbl,String _texttruncate) throws Exception{
Reflection _ref = null;
_ref = new Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod2("setLines",BA.NumberToString(1),"java.lang.int");
_ref.RunMethod2("setHorizontallyScrolling",BA.ObjectToString(true),"java.lang.boolean");
_ref.RunMethod2("setEllipsize",_texttruncate,"android.text.TextUtils$TruncateAt");
return "";
}
public static String  _ulv_item_contentfiller(long _index,String _value,PanelWrapper _panel,int _position) throws Exception{
LabelWrapper _lbl = null;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
PanelWrapper _sepline = null;
try {
if (mostCurrent._database.IsInitialized() && mostCurrent._layercursor.IsInitialized()) { 
// The flag is raised before setChecked so _cb_checkedchange ignores this fill and leaves the
// database alone.
_ignore_cb_checkedchange = true;
// The row layout's views are taken by position: 0 is the label, 1 the check box and 2 the
// separator.
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int)(0)).getObject()));
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((CheckBox)(_panel.GetView((int)(1)).getObject()));
_sepline = new PanelWrapper();
_sepline.setObject((ViewGroup)(_panel.GetView((int)(2)).getObject()));
// The separator is moved to the row's last pixel.
_sepline.setTop(_panel.getHeight()-1);
_chk.setTag((Object)(_index));
mostCurrent._layercursor.setPosition((int)(_index));
_stylesinglelinelabel(_lbl,"END");
// For example, a layer named roads with the title Roads shows "roads [Roads]".
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._layercursor.GetString("name")+" ["+mostCurrent._layercursor.GetString("title")+"]"));
if (mostCurrent._layercursor.GetInt("tg")==1) { 
_chk.setChecked(true);
 }else {
_chk.setChecked(false);
 };
if (mostCurrent._listview.IsSelected(_position)) { 
// The selected row is drawn dark grey (50,50,50) and the others white.
_panel.setColor(Colors.ARGB(255,(int)(50),(int)(50),(int)(50)));
 }else {
_panel.setColor(Colors.White);
 };
_ignore_cb_checkedchange = false;
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
Common.LogImpl("480740397","end fill with error: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _ulv_item_layoutcreator(String _sublayout,PanelWrapper _panel) throws Exception{
// Runs once per new row panel; the content filler then reuses its views.
_panel.LoadLayout("wms_lay",mostCurrent.activityBA);
return "";
}
public static String  _ulv_itemclick(long _index,int _position,PanelWrapper _panel) throws Exception{
// At most one row is selected, and the content filler colours it.
mostCurrent._listview.ClearSelection();
mostCurrent._listview.SetSelected(_position,true);
return "";
}
/**
 * Saves the form first, so a new server is inserted and gets an id before its layers refer to it;
 * with both fields empty the id stays 0 and nothing is stored.
 */
public static String  _zaladuj_war() throws Exception{
SQL _mydb = null;
SQL.CursorWrapper _cur = null;
int _i = 0;
String _tytul = "";
_zapisz_dane();
if (_id_wms!=0) { 
_mydb = new SQL();
_cur = new SQL.CursorWrapper();
try {
_mydb.Initialize(mostCurrent._main._dirprojtemp,"wms.lst",false);
// the layer list of this server is replaced by the parsed one
_mydb.ExecNonQuery("DELETE FROM wms_layer WHERE id_wms="+BA.NumberToString(_id_wms));
{
final int step5 = 1;
final int limit5 = _layercount;
for (_i = (int)(1) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_tytul = "";
if (mostCurrent._layervalues.ContainsKey((Object)("t"+BA.NumberToString(_i)))) { 
_tytul = BA.ObjectToString(mostCurrent._layervalues.Get((Object)("t"+BA.NumberToString(_i))));
 };
// Only numbered layers with a name are stored, and a missing title is stored as an empty string.
// For example, with t1=World, n2=roads and t2=Roads, one row (roads, Roads) is inserted.
if (mostCurrent._layervalues.ContainsKey((Object)("n"+BA.NumberToString(_i)))) { 
_mydb.ExecNonQuery2("INSERT INTO wms_layer (name, title, id_wms) values(?,?,?)",Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(mostCurrent._layervalues.Get((Object)("n"+BA.NumberToString(_i))))),(Object)(_tytul),(Object)(_id_wms)}));
 };
 }
};
if (_cur.IsInitialized()) {
_cur.Close();
};
_mydb.Close();
 } 
       catch (Exception e268) {
			processBA.setLastException(e268);
 };
 };
return "";
}
public static String  _zapisz_dane() throws Exception{
SQL _mydb = null;
SQL.CursorWrapper _cur = null;
int _ile = 0;
String _layers = "";
int _i = 0;
_mydb = new SQL();
_cur = new SQL.CursorWrapper();
try {
_mydb.Initialize(mostCurrent._main._dirprojtemp,"wms.lst",false);
// The id 0 marks an entry that has no wms row yet.
if (_id_wms==0) { 
// a new server is stored once a name or an address was entered
if ((mostCurrent._ed_nazwa.getText().equals("") == false) || (mostCurrent._ed_adres.getText().equals("") == false)) { 
_mydb.ExecNonQuery2("INSERT INTO wms (name, adres) values(?,?)",Common.ArrayToList(new Object[]{(Object)(mostCurrent._ed_nazwa.getText()),(Object)(mostCurrent._ed_adres.getText())}));
// The new id is read back as MAX(ID), which arrives as text and is parsed through Double.
_id_wms = (int)(Double.parseDouble(_mydb.ExecQuerySingleResult("SELECT MAX(ID) FROM wms")));
 };
 }else {
// the checked layers are saved as a comma separated list
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _mydb.ExecQuery("SELECT name FROM wms_layer where (id_wms="+BA.NumberToString(_id_wms)+") and (tg=1)"));
// For no checked rows, _ile is -1, so the loop is skipped and an empty string is stored.
_ile = (int)(_cur.getRowCount()-1);
_layers = "";
{
final int step11 = 1;
final int limit11 = _ile;
_i = (int)(0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_cur.setPosition(_i);
_layers = _layers+_cur.GetString("name")+",";
 }
};
if (_layers.length()>0) { 
// The trailing comma is dropped, so for example "a,b," becomes "a,b".
_layers = _layers.substring((int)(0),_layers.length()-1);};
Common.LogImpl("480150554",_layers,0);
_mydb.ExecNonQuery2("UPDATE wms SET name=?, adres=?, layers_n=? where id="+BA.NumberToString(_id_wms),Common.ArrayToList(new Object[]{(Object)(mostCurrent._ed_nazwa.getText()),(Object)(mostCurrent._ed_adres.getText()),(Object)(_layers)}));
 };
if (_cur.IsInitialized()) {
_cur.Close();
};
_mydb.Close();
 } 
       catch (Exception e269) {
			processBA.setLastException(e269);
 };
return "";
}
}
