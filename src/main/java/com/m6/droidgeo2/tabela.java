/*
 * Shows the active project's points as a scrollable list and lets the user tick, colour, search,
 * add, edit, delete, import, export and share them. Android lifecycle callbacks hand control to
 * processBA, which raises the static underscore subs such as activity_create, activity_resume and
 * the button, list and timer handlers. Those subs reach every view through the static mostCurrent
 * and share state with other modules: the database and cursor in mapa, and the selected point id
 * and last menu action in main. After the first layout the create event loads the views, and each
 * resume reloads the project options and rebuilds the list through _init_tab. List rows are filled
 * on demand from the cursor, so any change to the points must be followed by _refresh_points and a
 * list refresh or rebuild.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.SkuDetails;

import de.amberhome.objects.appcompat.ACPopupMenuWrapper;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class tabela extends Activity implements B4AActivity{
	/**
	 * The instance now in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static subs dereference it for every view, so they must only run while
	 * an instance is current.
	 */
	public static tabela mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a
	 * nonzero width, so afterFirstLayout runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first create event in this process has been raised, and is passed to
	 * _activity_create as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created by the first onCreate only. Later instances reuse it, so events
	 * raised through it reach the static subs whatever instance is showing.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that is created only in afterFirstLayout. onResume uses its null value to
	 * tell a first start, where afterFirstLayout raises the resume event, from a later resume.
	 */
	BA activityBA;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing. The next onCreate finishes it if it is not the
     * new instance, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup. Null means it has not been checked yet, and
     * onKeyDown fills it on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Set to true while _ulv_item_contentfiller sets a row's checkbox, so that the programmatic
     * change is not written back to the tg column by _cb_checkedchange.
     */
    public static boolean _ignore_cb_checkedchange = false;
/**
 * Cursor row position whose colour swatch was tapped last. _pnl_kolor_click writes it and
 * _btn_kolor_click reads it to know which point to recolour.
 */
public static int _kolor_itemid = 0;
anywheresoftware.b4a.objects.ActivityWrapper _activity;
/**
 * The project's version option, read by _open_projekt with a default of 1 when the option is
 * absent.
 */
public static int _ver_proj = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_find = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltab2 = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvlist = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_kolor = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_add = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_edit2 = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_map = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_menu = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_share = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_find = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
/**
 * Debounce timer for the search box. It is started by text changes and the clear icon, and it
 * stops itself on its first tick.
 */
public anywheresoftware.b4a.objects.Timer _timer_find = null;
/**
 * Colour picker panel. _pnl_kolor_click shows it, and both a colour choice and a plain row click
 * hide it again.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_sel_kolor = null;
public dateutils _b4a_exampledateutils = null;
public main _main = null;
public translate _translate = null;
public mapa _mapa = null;
public foto _foto = null;
public mw_edit _mw_edit = null;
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
public wms_edit _wms_edit = null;
public wmsy _wmsy = null;
public xn_crypt _xn_crypt = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

    /**
     * Makes this instance current. On the first creation in the process it builds processBA, loads
     * the subs and sets the device scale; otherwise it finishes an older instance recorded by
     * onPause. The content is an empty BALayout. WaitForLayout is handed to
     * StarterHelper.startFromActivity and is posted here after 5 ms only when that call returns
     * true. The create and resume events are raised later, from afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.tabela");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (tabela).");
                previous.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to any earlier instance's activity BA. afterFirstLayout stores the link
        // to the new one.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs after the layout has a size, and only if this is still the current instance, because
     * another instance may have replaced it during the wait. Order matters: _globals must create
     * fresh view wrappers before activity_create loads the "tabela" layout into them. Resume is
     * raised only when the create event has returned and this instance is still current.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.tabela");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // View ids are counted again from zero for each new activity's layout.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.tabela", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (tabela) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the first create, so every later instance in the same process gets
            // false.
            isFirst = false;
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (tabela) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Called by reflection and only on API 11 and later, where invalidateOptionsMenu
                // exists, so the options menu is rebuilt with any items added during the create
                // event.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Collects menu items added during the create event. onCreateOptionsMenu turns them into real
     * menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
     * that returns true takes over the menu; otherwise each collected item becomes an entry with
     * its icon and a listener that raises "<event>_click" in lower case. When there is no hook and
     * no items it returns false, and Android then shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // The value 1 is Android's SHOW_AS_ACTION_IF_ROOM. It is applied only
                            // to items flagged addToBar.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick and counts as handled. All other items go
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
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
        // The event is raised only when a matching sub exists, which avoids raising it when
        // nothing listens for it.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return tabela.class;
    }

    /**
     * A hook that returns true consumes the key. Otherwise, when an activity_keypress sub exists,
     * the back key on API 18 and later is queued to run after the current event and is consumed at
     * once, while other keys run through the sub directly. Here _activity_keypress returns true
     * only for the back key, so other keys fall through to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // the back key is handled after the current event on newer devices
                if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Like onKeyDown, but for activity_keyup. A missing sub is cached and a null result from the
     * event counts as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it rather than the one that
        // started the screen.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Acts only for an instance that is current and has been created. It dismisses open message
     * boxes and raises activity_pause with isFinishing as the user-closed flag. Unless dontPause
     * is set, it then marks the process paused and clears mostCurrent. An instance that is not
     * finishing records itself in previousOne, so a newly created instance can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (tabela) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (tabela) Pause event (activity is not paused). **");
            }
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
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
        // Any instance's destruction clears previousOne, including a destruction that follows an
        // earlier pause.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Becomes current again. After the first creation the resume event is posted rather than
     * raised at once; on a first start activityBA is still null, and afterFirstLayout raises
     * resume instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA is given the result first, so a pending result callback can see it before the
        // hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which runs _globals and recreates this screen's view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event. A grant code of 0
        // is Android's PERMISSION_GRANTED, so the second argument is true only for granted
        // permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls the main module's static initializeProcessGlobals by reflection, using the package
     * name plus ".main". Any failure is rethrown as a RuntimeException, which stops the creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Loads the "tabela" layout and gives the navigation bar and the top panel the same fixed colour.
 * The search panel gets translucent white with alpha 150 out of 255. The search timer is set to
 * 200 ms but left stopped. Views saved by _activity_pause are then restored through statemanager.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("tabela",mostCurrent.activityBA);
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
// The navigation bar colour is set through JavaObject on the activity's window.
_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("setNavigationBarColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (87),(int) (109)))});
mostCurrent._pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (87),(int) (109)));
mostCurrent._pnl_find.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (255),(int) (255),(int) (255)));
 // the visible-password variation keeps the keyboard from offering suggestions
mostCurrent._ed_find.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_find.getInputType(),android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
// The search box's default background is replaced by a transparent colour drawable.
mostCurrent._ed_find.setBackground((Drawable)(_cd.getObject()));
mostCurrent._timer_find.Initialize(processBA,"Timer_find",(long) (200));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The result of the restore is not used.
if (mostCurrent._statemanager._restorestate(mostCurrent.activityBA,mostCurrent._activity,"tabela",(int) (60))) { };
return "";
}
/**
 * On back, this screen finishes and then starts the screen recorded in main._last_activity: 1
 * starts mapa and 0 starts Main. Any other value only finishes this screen. Returning true tells
 * HandleKeyDelayed that the key was consumed. False for every other key lets the system handle it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
if (mostCurrent._main._last_activity==1) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("mapa"));
 };
if (mostCurrent._main._last_activity==0) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Main"));
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * A user close discards the saved view state; otherwise the state is saved for _activity_create to
 * restore. Settings are saved in both cases. Setting main._last_activity to 2 records this screen
 * as the last one shown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._statemanager._resetstate(mostCurrent.activityBA,"tabela");
 }else {
mostCurrent._statemanager._savestate(mostCurrent.activityBA,mostCurrent._activity,"tabela");
 };
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._main._last_activity = (int) (2);
return "";
}
/**
 * Runs on every resume. It reloads the project options before rebuilding the list, so the swap
 * flag and decimals are current when rows are filled.
 */
public static String  _activity_resume() throws Exception{
_open_projekt();
_init_tab();
return "";
}
/**
 * An id of -1 together with lastmenuaction 3 starts punkt for a new point. On return, _init_tab
 * sees the 3, refreshes the cursor and jumps to mapa._id_pkt_pom.
 */
public static String  _btn_add_click() throws Exception{
mostCurrent._main._id_pkt = (int) (-1);
mostCurrent._main._lastmenuaction = (int) (3);
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._punkt.getObject()));
return "";
}
/**
 * Takes the first selected item, converts its row position to the point's database id, and reads
 * the point's nr for the confirmation text. On OK it deletes the point and rebuilds the list at
 * the old scroll position. With no selection it shows an information dialog instead.
 */
public static String  _btn_del_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
int _answer = 0;
int _cm = 0;
anywheresoftware.b4a.objects.collections.List _ulv_ids = null;
_ulv_ids = new anywheresoftware.b4a.objects.collections.List();
_ulv_ids = mostCurrent._ulvlist.GetSelectedIDs();
if (_ulv_ids.getSize()>0) { 
// List item ids are cursor row positions because _init_tab adds the rows starting at 0, so the id
// moves the cursor onto the selected point.
mostCurrent._mapa._cursor.setPosition((int) (BA.ObjectToNumber(_ulv_ids.Get((int) (0)))));
_i = mostCurrent._mapa._cursor.GetInt("id");
anywheresoftware.b4a.keywords.Common.LogImpl("49306122","id_pkt: "+BA.NumberToString(_i),0);
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is looked up again in the database, so the dialog names the point as it is stored.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._mapa._database.ExecQuery("SELECT nr FROM points WHERE id="+BA.NumberToString(_i)));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_answer = BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_confirm"),mostCurrent._translate._t2_(mostCurrent.activityBA,"dlg_del_point",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_rs.GetString("nr")})),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_ok"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_cancel"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._mapa._database.ExecNonQuery("DELETE FROM points WHERE id="+BA.NumberToString(_i));
 };
// The list is rebuilt rather than redrawn because a deleted row shifts every later cursor
// position. Old item ids would then point to the wrong points. The first visible position is kept
// so the view returns to the same place.
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_cm = mostCurrent._ulvlist.GetFirstVisiblePosition();
_refresh_points();
_init_tab();
mostCurrent._ulvlist.JumpTo(_cm,anywheresoftware.b4a.keywords.Common.False);
 };
 };
// The lookup cursor is closed whether or not a row was found.
_rs.Close();
 }else {
BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_select_point"),"",mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_close"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
 };
return "";
}
/**
 * Opens punkt on the selected point with lastmenuaction 2. On return, _init_tab sees the 2,
 * refreshes the cursor and jumps back to main._id_pkt.
 */
public static String  _btn_edit_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ulv_ids = null;
_ulv_ids = new anywheresoftware.b4a.objects.collections.List();
_ulv_ids = mostCurrent._ulvlist.GetSelectedIDs();
if (_ulv_ids.getSize()>0) { 
mostCurrent._mapa._cursor.setPosition((int) (BA.ObjectToNumber(_ulv_ids.Get((int) (0)))));
mostCurrent._main._id_pkt = mostCurrent._mapa._cursor.GetInt("id");
mostCurrent._main._lastmenuaction = (int) (2);
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._punkt.getObject()));
 }else {
BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_select_point"),"",mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_close"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
 };
return "";
}
/**
 * Add, edit and delete are offered only when starter._adsremoved is true. Otherwise a purchase
 * dialog is shown, and a yes answer starts _removeads.
 */
public static String  _btn_edit2_click() throws Exception{
int _answer = 0;
if (mostCurrent._starter._adsremoved) { 
ACPopupMenuWrapper _pop_edit = new ACPopupMenuWrapper();
_pop_edit.Initialize(mostCurrent.activityBA,"Pop_edit",(android.view.View)(mostCurrent._btn_edit2.getObject()));
_pop_edit.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_add_point")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_edit.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_edit_point")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_edit.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_del_point")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_edit.Show();
 }else {
_answer = BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_buy"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_yes"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_no"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_removeads();};
 };
return "";
}
/**
 * Maps the pressed button's tag "0" to "5" to blue, red, green, yellow, cyan and magenta. Any
 * other tag leaves 0, which the row filler shows as its default RGB(0,0,255). The colour is stored
 * on the row recorded in _kolor_itemid.
 */
public static String  _btn_kolor_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
int _i = 0;
int _id_pom = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = 0;
if ((_b.getTag()).equals("0")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Blue;};
if ((_b.getTag()).equals("1")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Red;};
if ((_b.getTag()).equals("2")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Green;};
if ((_b.getTag()).equals("3")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Yellow;};
if ((_b.getTag()).equals("4")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Cyan;};
if ((_b.getTag()).equals("5")) { 
_i = anywheresoftware.b4a.keywords.Common.Colors.Magenta;};
mostCurrent._pnl_sel_kolor.setVisible(anywheresoftware.b4a.keywords.Common.False);
_id_pom = _kolor_itemid;
if (mostCurrent._mapa._database.IsInitialized()) { 
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._mapa._cursor.setPosition(_id_pom);
mostCurrent._main._id_pkt = mostCurrent._mapa._cursor.GetInt("id");
// The update runs in a transaction. If it throws, TransactionSuccessful is skipped and
// EndTransaction rolls the change back; the error is only logged.
mostCurrent._mapa._database.BeginTransaction();
try {
mostCurrent._mapa._database.ExecNonQuery("UPDATE points set color="+BA.NumberToString(_i)+" WHERE id="+BA.NumberToString(mostCurrent._main._id_pkt));
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._mapa._database.TransactionSuccessful();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("49043999",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._mapa._database.EndTransaction();
_refresh_points();
// A redraw is enough because the row count does not change. Only the colour of the existing rows
// differs.
mostCurrent._ulvlist.RefreshContent();
 };
 };
return "";
}
public static String  _btn_map_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
return "";
}
/**
 * The seven ids added here are acted on in _pop_menu_itemclicked.
 */
public static String  _btn_menu_click() throws Exception{
ACPopupMenuWrapper _pop_menu = new ACPopupMenuWrapper();
_pop_menu.Initialize(mostCurrent.activityBA,"Pop_menu",(android.view.View)(mostCurrent._btn_menu.getObject()));
_pop_menu.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_check")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_uncheck")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_check_rev")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_check_ins_code")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_point_imp")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (6),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_point_exp")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.AddMenuItem((int) (7),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_check_del")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_menu.Show();
return "";
}
/**
 * The three ids are acted on in _pop_share_itemclicked, which needs a selected point.
 */
public static String  _btn_share_click() throws Exception{
ACPopupMenuWrapper _pop_share = new ACPopupMenuWrapper();
_pop_share.Initialize(mostCurrent.activityBA,"Pop_share",(android.view.View)(mostCurrent._btn_share.getObject()));
_pop_share.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_share_loc")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_share.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_share_nav")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_share.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._translate._t_(mostCurrent.activityBA,"tab_share_sv")),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pop_share.Show();
return "";
}
/**
 * Writes nothing while _ignore_cb_checkedchange is set. Otherwise it flips the stored tg of the
 * tapped row: 0 becomes 1 and any other value becomes 0. It decides from the cursor value and not
 * from the checked argument. The cursor is then reloaded, but the list itself is not refreshed.
 */
public static String  _cb_checkedchange(boolean _checked) throws Exception{
int _id_pom = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
if (anywheresoftware.b4a.keywords.Common.Not(_ignore_cb_checkedchange)) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((CheckBox)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 // the tag holds the row position in the list
_id_pom = (int) (BA.ObjectToNumber(_cb.getTag()));
if (mostCurrent._mapa._database.IsInitialized()) { 
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._mapa._cursor.setPosition(_id_pom);
mostCurrent._main._id_pkt = mostCurrent._mapa._cursor.GetInt("id");
// As in _btn_kolor_click, a failed update is rolled back by EndTransaction and only logged.
mostCurrent._mapa._database.BeginTransaction();
try {
if (mostCurrent._mapa._cursor.GetInt("tg")==0) { 
mostCurrent._mapa._database.ExecNonQuery("UPDATE points set tg=1 WHERE id="+BA.NumberToString(mostCurrent._main._id_pkt));
 }else {
mostCurrent._mapa._database.ExecNonQuery("UPDATE points set tg=0 WHERE id="+BA.NumberToString(mostCurrent._main._id_pkt));
 };
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._mapa._database.TransactionSuccessful();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("48912926",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._mapa._database.EndTransaction();
_refresh_points();
 };
 };
 };
return "";
}
/**
 * Typing "abc" with 100 ms between keys restarts the timer on each key, so a single search runs
 * 200 ms after the "c".
 */
public static String  _ed_find_textchanged(String _old,String _new) throws Exception{
 // restart the delay so the search runs once typing pauses
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._timer_find.setInterval((long) (200));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Gives every view field a fresh wrapper before the layout is loaded into them, and resets the
 * static flags and indexes for the new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_find = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltab2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ulvlist = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pnl_kolor = new anywheresoftware.b4a.objects.PanelWrapper();
_ver_proj = 0;
mostCurrent._btn_add = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_edit2 = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_map = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_menu = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_share = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._ed_find = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._timer_find = new anywheresoftware.b4a.objects.Timer();
mostCurrent._pnl_sel_kolor = new anywheresoftware.b4a.objects.PanelWrapper();
_kolor_itemid = 0;
return "";
}
/**
 * Clears the search text and starts the timer, so the next tick reloads every point.
 */
public static String  _img_click() throws Exception{
mostCurrent._ed_find.setText(BA.ObjectToCharSequence(""));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds a new list on each call and adds it to paneltab2 at the panel's full size. Rows are 52
 * dip tall in landscape and 62 dip otherwise. The cursor rows are then added according to
 * main._lastmenuaction, which is reset to 0 after an action so a later resume takes the default
 * path.
 */
public static String  _init_tab() throws Exception{
int _lh = 0;
mostCurrent._ulvlist.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._ulvlist.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ulvlist.setSelectionMode((int) (1));
mostCurrent._ulvlist.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The separator between rows is 1 dip high.
mostCurrent._ulvlist.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._ulvlist.setColor(0xffececec);
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
 // landscape: lower rows
_lh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52));
mostCurrent._ulvlist.AddLayout("Points","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",_lh,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneltab2.AddView((android.view.View)(mostCurrent._ulvlist.getObject()),(int) (0),(int) (0),mostCurrent._paneltab2.getWidth(),mostCurrent._paneltab2.getHeight());
 }else { 
_lh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (62));
mostCurrent._ulvlist.AddLayout("Points","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",_lh,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneltab2.AddView((android.view.View)(mostCurrent._ulvlist.getObject()),(int) (0),(int) (0),mostCurrent._paneltab2.getWidth(),mostCurrent._paneltab2.getHeight());
 };
// The switch helper returns the index of the matching value, so 4 selects case 0, 3 selects case
// 1, 2 selects case 2, and anything else selects the default. Case 0 keeps the cursor and jumps to
// mapa._id_pkt_pom. Case 1, after an add, reloads the cursor and jumps to mapa._id_pkt_pom. Case
// 2, after an edit, reloads and jumps to main._id_pkt. The default only fills the list from the
// existing cursor.
switch (BA.switchObjectToInt(mostCurrent._main._lastmenuaction,(int) (4),(int) (3),(int) (2))) {
case 0: {
if (mostCurrent._mapa._cursor.IsInitialized()) { 
// Adds one item per cursor row, with ids starting at 0, so each item id equals its cursor
// position.
mostCurrent._ulvlist.BulkAddItems(mostCurrent._mapa._cursor.getRowCount(),"Points",(int) (0));
_ustaw_sie_na_punktid(mostCurrent._mapa._id_pkt_pom,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._main._lastmenuaction = (int) (0);
 break; }
case 1: {
_refresh_points();
mostCurrent._ulvlist.ClearContent(mostCurrent.activityBA);
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._ulvlist.BulkAddItems(mostCurrent._mapa._cursor.getRowCount(),"Points",(int) (0));
 };
_ustaw_sie_na_punktid(mostCurrent._mapa._id_pkt_pom,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._lastmenuaction = (int) (0);
 break; }
case 2: {
_refresh_points();
mostCurrent._ulvlist.ClearContent(mostCurrent.activityBA);
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._ulvlist.BulkAddItems(mostCurrent._mapa._cursor.getRowCount(),"Points",(int) (0));
 };
_ustaw_sie_na_punktid(mostCurrent._main._id_pkt,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._lastmenuaction = (int) (0);
 break; }
default: {
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._ulvlist.BulkAddItems(mostCurrent._mapa._cursor.getRowCount(),"Points",(int) (0));
 };
 break; }
}
;
return "";
}
/**
 * Reads project options only when a project name is set. version defaults to 1 and swapxy to 0. A
 * swapxy of 1 sets main._swapxy, which swaps x and y in the list.
 */
public static String  _open_projekt() throws Exception{
if ((mostCurrent._main._aktywny_projekt).equals("") == false) { 
mostCurrent._varia._init_tab_pkt(mostCurrent.activityBA);
_ver_proj = mostCurrent._opcje._opcja_int(mostCurrent.activityBA,"version",(int) (1));
if (mostCurrent._opcje._opcja_int(mostCurrent.activityBA,"swapxy",(int) (0))==1) { 
mostCurrent._main._swapxy = anywheresoftware.b4a.keywords.Common.True;}
else {
mostCurrent._main._swapxy = anywheresoftware.b4a.keywords.Common.False;};
mostCurrent._opcje._wczytaj_opcje(mostCurrent.activityBA);
};
return "";
}
/**
 * Shows the colour picker and stores the tapped row's position from the panel tag, which the row
 * filler set to the item id.
 */
public static String  _pnl_kolor_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
mostCurrent._pnl_sel_kolor.setVisible(anywheresoftware.b4a.keywords.Common.True);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 // remember which row's colour is being changed
_kolor_itemid = (int) (BA.ObjectToNumber(_p.getTag()));
return "";
}
/**
 * Maps the popup ids 1, 2 and 3 onto the add, edit and delete button handlers, so each path shares
 * the same selection checks.
 */
public static String  _pop_edit_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
if (_item.getId()==1) { 
_btn_add_click();};
if (_item.getId()==2) { 
_btn_edit_click();};
if (_item.getId()==3) { 
_btn_del_click();};
return "";
}
/**
 * Acts on the points' tg column. Id 1 ticks all points, 2 unticks all, 3 inverts every tick, 4
 * sets a code on the ticked points, 5 and 6 start import or export when starter._adsremoved is
 * true, and 7 deletes the ticked points after confirmation. Every change marks mapa's points as
 * changed and reloads the cursor.
 */
public static String  _pop_menu_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
flm.b4a.betterdialogs.BetterDialogs.InputParams _params = null;
int _answer = 0;
int _cm = 0;
if (_item.getId()==1) { 
mostCurrent._mapa._database.ExecNonQuery("UPDATE points SET tg=1");
_refresh_points();
mostCurrent._ulvlist.RefreshContent();
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
 };
if (_item.getId()==2) { 
mostCurrent._mapa._database.ExecNonQuery("UPDATE points SET tg=0");
_refresh_points();
mostCurrent._ulvlist.RefreshContent();
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
 };
if (_item.getId()==3) { 
// SQLite's NOT turns 0 into 1 and any nonzero value into 0, so a tg of 1 becomes 0.
mostCurrent._mapa._database.ExecNonQuery("UPDATE points SET tg=not tg");
_refresh_points();
mostCurrent._ulvlist.RefreshContent();
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
 };
if (_item.getId()==4) { 
_params = new flm.b4a.betterdialogs.BetterDialogs.InputParams();
_params.Initialize();
_params.setQuestion(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_point_sel_desc2"));
_params.setQuestionTextSize((int) (18));
_params.setSpaceBetween(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_params.setInputTextSize((int) (24));
_params.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_params.Gravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
// The dialog names "Input_Validation" as its validation callback.
_params.setValidationCallback("Input_Validation");
_params.setWithSuggestions(anywheresoftware.b4a.keywords.Common.True);
_answer = BetterDialogs.InputBox("",_params,mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_ok"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_cancel"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 // set the entered code on all checked points
mostCurrent._mapa._database.ExecNonQuery2("UPDATE points SET code=? where tg=1",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_params.getCompactAnswer()}));
_refresh_points();
mostCurrent._ulvlist.RefreshContent();
 };
// The keyboard is hidden whether the dialog was accepted or cancelled.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 };
if (_item.getId()==5) { 
if (mostCurrent._starter._adsremoved) { 
// The import file name is cleared before the import screen opens.
mostCurrent._imp_txt._imp_txt_file_name = "";
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._imp_txt.getObject()));
 }else {
_answer = BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_buy"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_yes"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_no"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_removeads();};
 };
 };
if (_item.getId()==6) { 
if (mostCurrent._starter._adsremoved) { 
mostCurrent._exp_txt._exp_txt_file_name = "";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._exp_txt.getObject()));
 }else {
_answer = BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_buy"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_yes"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_no"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_removeads();};
 };
 };
if (_item.getId()==7) { 
_answer = BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_confirm"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_check_del"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_yes"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_no"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._mapa._database.ExecNonQuery("DELETE FROM points WHERE tg=1");
// As in _btn_del_click, the list is rebuilt because the deleted rows shift the cursor positions,
// and the first visible position is restored afterwards.
_cm = mostCurrent._ulvlist.GetFirstVisiblePosition();
_refresh_points();
_init_tab();
mostCurrent._ulvlist.JumpTo(_cm,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mapa._byly_zmiany_w_pkt = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Builds "lat,lon" from the selected point and opens a view intent. Id 1 uses a geo query, 2 a
 * navigation URI and 3 a street view URI. For example, lat 52.5 and lon 21.0 give
 * "geo:0,0?q=52.5,21.0". With no selection it shows the select-point dialog.
 */
public static String  _pop_share_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.objects.collections.List _ulv_ids = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _s = "";
_ulv_ids = new anywheresoftware.b4a.objects.collections.List();
_ulv_ids = mostCurrent._ulvlist.GetSelectedIDs();
if (_ulv_ids.getSize()>0) { 
mostCurrent._mapa._cursor.setPosition((int) (BA.ObjectToNumber(_ulv_ids.Get((int) (0)))));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_s = BA.NumberToString(mostCurrent._mapa._cursor.GetDouble("lat"))+","+BA.NumberToString(mostCurrent._mapa._cursor.GetDouble("lon"));
// The geo intent is the default and is replaced when the id is 2 or 3.
_in.Initialize(_in.ACTION_VIEW,"geo:0,0?q="+_s);
if (_item.getId()==1) { 
_in.Initialize(_in.ACTION_VIEW,"geo:0,0?q="+_s);};
if (_item.getId()==2) { 
_in.Initialize(_in.ACTION_VIEW,"google.navigation:q="+_s);};
if (_item.getId()==3) { 
_in.Initialize(_in.ACTION_VIEW,"google.streetview:cbll="+_s);};
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 }else {
BetterDialogs.MsgBox(mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_title_info"),mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_select_point"),"",mostCurrent._translate._t_(mostCurrent.activityBA,"dlg_close"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Replaces the shared mapa._cursor with the points the search text matches (every point while it is
 * empty), ordered by sort. Item ids in the list index into this cursor, so callers refresh or
 * rebuild the list after calling it. It does nothing while the database is not initialized.
 */
public static String  _refresh_points() throws Exception{
if (mostCurrent._mapa._database.IsInitialized()) { 
if ((mostCurrent._ed_find.getText()).equals("") == false) { 
// The pattern has % on both sides, so typing "12" matches a nr of "12", "A12" or "120". The text
// is bound as a parameter, not inserted into the SQL.
mostCurrent._mapa._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._mapa._database.ExecQuery2("SELECT * FROM points where nr LIKE ? ORDER BY sort",new String[]{"%"+mostCurrent._ed_find.getText()+"%"}));
 }else {
mostCurrent._mapa._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._mapa._database.ExecQuery("SELECT * FROM points order by sort"));
 };
 };
return "";
}
/**
 * Starts the purchase flow as a resumable sub with no parent instance, because this method is
 * static.
 */
public static void  _removeads() throws Exception{
ResumableSub_RemoveAds rsub = new ResumableSub_RemoveAds(null);
rsub.resume(processBA, null);
}
/**
 * A state machine driven by resume. Each WaitFor stores the next state and returns, and the
 * awaited event calls resume again with its results. Connect leads to 15 and then 1. Success leads
 * to a SKU query, then 16 and then 4. Exactly one SKU leads to 6, which launches billing, then 7.
 * A successful launch ends in 9 with no message. Every failure path falls through 12, 13 and 14 to
 * the error toast.
 */
public static class ResumableSub_RemoveAds extends BA.ResumableSub {
public ResumableSub_RemoveAds(tabela parent) {
this.parent = parent;
}
tabela parent;
BillingClientWrapper.BillingResultWrapper _result = null;
Object _sf = null;
anywheresoftware.b4a.objects.collections.List _skudetails = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // State -1 means the sub has finished. Any further resume returns at once.
            case -1:
return;

case 0:
this.state = 1;
// ConnectIfNeeded's result is what WaitFor waits on. The billing_connected event brings the
// connection result back in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("billing_connected", processBA, this, (Object)(tabela.mostCurrent._starter._billingclient.ConnectIfNeeded(processBA)));
this.state = 15;
return;
case 15:
// Resumed by billing_connected: the connection result is read, and state 1 checks it.
this.state = 1;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
break;

case 1:
this.state = 14;
// Only a successful connection goes on to the SKU query; otherwise state 14 shows the toast.
if (_result.getIsSuccess()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Queries the in-app product whose id is starter._ads_sdk_id, and waits for
// billing_skuquerycompleted.
_sf = tabela.mostCurrent._starter._billingclient.QuerySkuDetails(processBA,"inapp",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{tabela.mostCurrent._starter._ads_sdk_id}));
anywheresoftware.b4a.keywords.Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (BillingClientWrapper.BillingResultWrapper) result[0];
// The event delivers the query result in result[0] and the product details list in result[1].
_skudetails = (anywheresoftware.b4a.objects.collections.List) result[1];
break;

case 4:
this.state = 13;
// The flow continues only for a successful query that returned exactly one product. An empty or
// longer list leads to the toast.
if (_result.getIsSuccess() && _skudetails.getSize()==1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The single product is wrapped and passed to LaunchBillingFlow. Its result decides between state
// 9 and the toast.
_result = tabela.mostCurrent._starter._billingclient.LaunchBillingFlow(processBA,(BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (SkuDetails)(_skudetails.Get((int) (0)))));
break;

case 7:
this.state = 12;
if (_result.getIsSuccess()) { 
this.state = 9;
}
break;

case 9:
 // billing flow started, no error message
this.state = 12;
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 14;
break;

// Reached from every failed step. State -1 is set first, so the sub ends after the toast.
case 14:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"),anywheresoftware.b4a.keywords.Common.True);
break;
            }
        }
    }
}
/**
 * Event targets whose names match the two WaitFor calls. Their results are read inside
 * ResumableSub_RemoveAds, so the bodies stay empty.
 */
public static void  _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception{
}
public static void  _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result,anywheresoftware.b4a.objects.collections.List _skudetails) throws Exception{
}
/**
 * Stops itself first, so it fires once per pause in typing. It runs only when a project is active,
 * opening the points table if the database is not yet initialized. It then reloads the cursor,
 * filtered when there is search text and in full otherwise, and rebuilds the list items from row
 * 0.
 */
public static String  _timer_find_tick() throws Exception{
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._main._aktywny_projekt).equals("") == false) { 
if (mostCurrent._mapa._database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._varia._init_tab_pkt(mostCurrent.activityBA);
 };
if ((mostCurrent._ed_find.getText()).equals("") == false) { 
// Same filter as _refresh_points, and the typed text is also logged.
mostCurrent._mapa._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._mapa._database.ExecQuery2("SELECT * FROM points where nr LIKE ? ORDER BY sort",new String[]{"%"+mostCurrent._ed_find.getText()+"%"}));
anywheresoftware.b4a.keywords.Common.LogImpl("49961479","ed_find: "+mostCurrent._ed_find.getText(),0);
 }else {
_refresh_points();
 };
// The items are cleared and added again because the new cursor can have a different row count, and
// item ids must match its positions.
mostCurrent._ulvlist.ClearContent(mostCurrent.activityBA);
if (mostCurrent._mapa._cursor.IsInitialized()) { 
mostCurrent._ulvlist.BulkAddItems(mostCurrent._mapa._cursor.getRowCount(),"Points",(int) (0));
 };
 };
return "";
}
/**
 * Fills one row from the cursor row given by the item id. Child views are taken by their index 0
 * to 8 in the row layout. The checkbox, extra panel and colour panel get the item id as their tag,
 * so their click handlers can find the row. Errors are logged, and the row stays as far as it was
 * filled.
 */
public static String  _ulv_item_contentfiller(long _itemid,String _label,anywheresoftware.b4a.objects.PanelWrapper _pnl,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl_nr = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_desc = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_x = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_y = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_z = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.PanelWrapper _sep_pw = null;
anywheresoftware.b4a.objects.PanelWrapper _kolor_pw = null;
anywheresoftware.b4a.objects.PanelWrapper _extra_pw = null;
double _ptf = 0;
try {
if (mostCurrent._mapa._database.IsInitialized()) { 
if (mostCurrent._mapa._cursor.IsInitialized()) { 
 // filling the row must not toggle the point's check state
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.True;
_lbl_nr = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_desc = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_x = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_y = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_z = new anywheresoftware.b4a.objects.LabelWrapper();
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_sep_pw = new anywheresoftware.b4a.objects.PanelWrapper();
_kolor_pw = new anywheresoftware.b4a.objects.PanelWrapper();
_extra_pw = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_nr.setObject((android.widget.TextView)(_pnl.GetView((int) (0)).getObject()));
_lbl_desc.setObject((android.widget.TextView)(_pnl.GetView((int) (1)).getObject()));
_lbl_x.setObject((android.widget.TextView)(_pnl.GetView((int) (2)).getObject()));
_lbl_y.setObject((android.widget.TextView)(_pnl.GetView((int) (3)).getObject()));
_lbl_z.setObject((android.widget.TextView)(_pnl.GetView((int) (4)).getObject()));
_cb.setObject((android.widget.CheckBox)(_pnl.GetView((int) (5)).getObject()));
_sep_pw.setObject((android.view.ViewGroup)(_pnl.GetView((int) (6)).getObject()));
_kolor_pw.setObject((android.view.ViewGroup)(_pnl.GetView((int) (7)).getObject()));
_extra_pw.setObject((android.view.ViewGroup)(_pnl.GetView((int) (8)).getObject()));
// The separator panel is moved to the bottom pixel of the row.
_sep_pw.setTop((int) (_pnl.getHeight()-1));
_cb.setTag(_itemid);
_extra_pw.setTag(_itemid);
_kolor_pw.setTag(_itemid);
 // ItemID is the row position in the cursor
mostCurrent._mapa._cursor.setPosition((int) (_itemid));
mostCurrent._varia._setlabelsingleline(mostCurrent.activityBA,_lbl_nr,"START");
_lbl_nr.setText(BA.ObjectToCharSequence(mostCurrent._mapa._cursor.GetString("nr")));
_lbl_desc.setText(BA.ObjectToCharSequence(mostCurrent._mapa._cursor.GetString("code")));
// RGB(0,0,255) is the default swatch. A stored colour of 0 keeps it, and any nonzero value
// replaces it.
_kolor_pw.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (255)));
if (mostCurrent._mapa._cursor.GetInt("color")!=0) { 
_kolor_pw.setColor(mostCurrent._mapa._cursor.GetInt("color"));
 };
if (mostCurrent._mapa._cursor.GetInt("tg")==1) { 
_cb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_cb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The selected row gets a light grey background with its number in red, and every other row is
// white with black text. This keeps reused row views from showing an old highlight.
if (mostCurrent._ulvlist.IsSelected(_position)) { 
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (200),(int) (200),(int) (200)));
_lbl_nr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_nr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
// A null column shows as empty text instead of a formatted number; each label tests the column it
// shows.
if (mostCurrent._mapa._cursor.GetString((mostCurrent._main._swapxy ? "y" : "x"))== null) { 
_lbl_x.setText(BA.ObjectToCharSequence(""));};
if (mostCurrent._mapa._cursor.GetString((mostCurrent._main._swapxy ? "y" : "x"))!= null) { 
// When swapxy is on, main._swapxy is true. The x label then shows the y column, and the y label
// shows the x column.
if (mostCurrent._main._swapxy) { 
// Formats with at least one integer digit, exactly main._decimals_xy decimals and no grouping. For
// example, 1234.5 with 3 decimals shows "1234.500".
_lbl_x.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._mapa._cursor.GetDouble("y"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
 }else {
_lbl_x.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._mapa._cursor.GetDouble("x"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
 };
 };
if (mostCurrent._mapa._cursor.GetString((mostCurrent._main._swapxy ? "x" : "y"))== null) { 
_lbl_y.setText(BA.ObjectToCharSequence(""));};
if (mostCurrent._mapa._cursor.GetString((mostCurrent._main._swapxy ? "x" : "y"))!= null) { 
if (mostCurrent._main._swapxy) { 
_lbl_y.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._mapa._cursor.GetDouble("x"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
 }else {
_lbl_y.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._mapa._cursor.GetDouble("y"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
 };
 };
// Height is shown with main._decimals_h decimals, and a null value leaves the label empty. For
// example, 105.5 with 2 decimals shows "105.50".
if (mostCurrent._mapa._cursor.GetString("h")== null) { 
_lbl_z.setText(BA.ObjectToCharSequence(""));};
if (mostCurrent._mapa._cursor.GetString("h")!= null) { 
_ptf = mostCurrent._mapa._cursor.GetDouble("h");
_lbl_z.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_ptf,(int) (1),mostCurrent._main._decimals_h,mostCurrent._main._decimals_h,anywheresoftware.b4a.keywords.Common.False)));
 };
_ignore_cb_checkedchange = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("48716387","end fill with error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * A height-to-width ratio below 1 loads the landscape row layout. Equal sides give a ratio of 1
 * and load "punkty4", which matches the 62 dip rows _init_tab picks when the width is not greater
 * than the height.
 */
public static String  _ulv_item_layoutcreator(String _label,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
if ((double)(mostCurrent._activity.getHeight())/(double)mostCurrent._activity.getWidth()<1) { 
 // landscape row layout
_pnl.LoadLayout("punkty_poz2",mostCurrent.activityBA);
 }else {
_pnl.LoadLayout("punkty4",mostCurrent.activityBA);
 };
return "";
}
/**
 * Keeps at most one row selected, and hides the colour picker if it was open.
 */
public static String  _ulv_itemclick(long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
mostCurrent._ulvlist.ClearSelection();
mostCurrent._ulvlist.SetSelected(_position,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_sel_kolor.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Selects the row and saves the point's database id as the marker_sel_id option. It then opens
 * mapa with lastmenuaction 11.
 */
public static String  _ulv_itemlongclick(long _itemid,int _position,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
mostCurrent._ulvlist.ClearSelection();
mostCurrent._ulvlist.SetSelected(_position,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mapa._cursor.setPosition((int) (_itemid));
mostCurrent._opcje._write_opcja_int(mostCurrent.activityBA,"marker_sel_id",mostCurrent._mapa._cursor.GetInt("id"));
mostCurrent._main._lastmenuaction = (int) (11);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
return "";
}
/**
 * Scans the cursor from row 0 for the point with database id _id_pom. On the first match it
 * selects that row when _wybierz is true and scrolls to it. For example, id 57 stored at row 3
 * selects row 3 and jumps to it. The cursor is left on the matched row, or on the last row when
 * there is no match.
 */
public static String  _ustaw_sie_na_punktid(int _id_pom,boolean _wybierz) throws Exception{
int _i = 0;
 // -1 means no point to jump to
if (_id_pom!= -1) { 
{
final int step8 = 1;
// An empty cursor gives a limit of -1, so the loop does not run.
final int limit8 = (int) (mostCurrent._mapa._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
mostCurrent._mapa._cursor.setPosition(_i);
if (mostCurrent._mapa._cursor.GetInt("id")==_id_pom) { 
if (_wybierz) { 
mostCurrent._ulvlist.ClearSelection();
mostCurrent._ulvlist.SetSelected(_i,anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._ulvlist.JumpTo(_i,anywheresoftware.b4a.keywords.Common.False);
if (true) break;
 };
 }
};
 };
return "";
}

    /**
     * Posted by onResume. It unpauses the process and raises activity_resume only if the instance
     * it was made for is still current when it runs. It holds only a weak reference, so a finished
     * activity can still be released.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            tabela current = tabela.mostCurrent;
            if (current != null && current == activity.get()) {
                tabela.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (tabela) Resume **");
                if (current == tabela.mostCurrent) {
                    tabela.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Raises activity_keypress for one key code, either directly or later when posted by
     * onKeyDown. A false result finishes the activity for the back key and reports other keys as
     * unhandled. A true or null result counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) tabela.processBA.raiseEvent2(tabela.this._activity, false, "activity_keypress", false,
                    keyCode);
            // Here the back key returns true, because _activity_keypress finishes the screen
            // itself. Other keys return false, so runDirectly reports them unhandled and onKeyDown
            // passes them to super.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tabela.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Turns a tap on a collected menu item into a "<event>_click" event, with the item's title as
     * the sender. It always reports the tap as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            tabela.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Checks again every 5 ms until the current layout has a nonzero width. It then copies the
     * measured height and width into the layout params as fixed pixel values, sets
     * afterFirstLayout, and runs the instance's first-layout step. It stops quietly if the step
     * has already run or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!tabela.afterFirstLayout && tabela.mostCurrent != null) {
                if (tabela.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    tabela.mostCurrent.layout.getLayoutParams().height = tabela.mostCurrent.layout.getHeight();
                    tabela.mostCurrent.layout.getLayoutParams().width = tabela.mostCurrent.layout.getWidth();
                    tabela.afterFirstLayout = true;
                    tabela.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
