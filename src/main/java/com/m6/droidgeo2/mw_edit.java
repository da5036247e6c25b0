/*
 * Shows the notes stored in table mw2 of the active project's database as a searchable list, and
 * lets the user edit a note's text, delete one note or all of them, jump to a note's position on
 * the map, or open photo views. The Activity half ties Android lifecycle callbacks to the BA
 * runtime. onCreate waits for the first layout pass, then afterFirstLayout raises activity_create
 * and activity_resume, which load the layout and build the list through _init_tab. The list calls
 * _ulv_item_contentfiller for each row; it moves the shared _cursor to the row's index and fills
 * the row views from it. Typing in the search box restarts a 200 ms timer, and its tick re-queries
 * _cursor with a LIKE filter, so _cursor is the single row source that every list index maps onto.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * One object of this class is active at a time, tracked in mostCurrent. The static processBA
 * outlives instances, and the static event handlers below reach the views only through
 * mostCurrent.
 */
public class mw_edit extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume, and cleared by a real pause. WaitForLayout, ResumeMessage and
	 * every static handler read the views through it.
	 */
	public static mw_edit mostCurrent;
	/**
	 * Reset to false by each onCreate, and set once WaitForLayout sees a measured layout. This
	 * guarantees afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed to
	 * that event as its firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and reused by later instances; events are raised
	 * through it.
	 */
	public static BA processBA;
	/**
	 * Created per instance in afterFirstLayout, with the root layout. It is still null before
	 * that, which is how onResume tells a fresh creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu items in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it so two copies
     * do not stay alive. The reference is weak, so it never keeps the activity in memory by
     * itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it neither marks the activity as paused
     * nor clears mostCurrent.
     */
    public static boolean dontPause;

      @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, registers this class's event subs
		// and sets the layout scale from the screen density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.mw_edit");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mw_edit).");
                p.finish();
			}
		}
        // Marked paused until afterFirstLayout clears it, once the layout has a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the weak reference to the previous instance's BA; afterFirstLayout sets it again
		// for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the new WaitForLayout polls this instance's layout instead of returning at
		// once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted after 5 ms only when startFromActivity returns true; otherwise
        // wl is handed to that call and is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then hands control to afterFirstLayout.
	 * It returns early if that step has already happened or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params before the create events load views
			// into the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced by a newer one while it waited for layout does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.mw_edit");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first creation, CREATE passes the runtime
        // objects on, and the activity wrapper is then reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.mw_edit", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The process globals of main run before this activity's globals. Both run before
        // activity_create, whose handler uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mw_edit) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which is then cleared so that later instances get
        // false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, the resume steps are
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mw_edit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is invalidated through reflection so it is rebuilt
        // after create.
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
		// The list is created on the first item, so it stays null when no item is ever added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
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
		// Returning false when no items were added leaves the menu unshown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
						// The value 1 passed to setShowAsAction is
						// MenuItem.SHOW_AS_ACTION_IF_ROOM.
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
        // The action bar home button is routed to activity_actionbarhomeclick; every other item
        // falls through to the default handling.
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
       // The event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Raises the stored event with the item's title as the sender, and always reports the
		 * click as handled.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that StartActivity uses to open this activity.
     */
    public static Class<?> getObject() {
		return mw_edit.class;
	}
    /**
     * Caches whether activity_keypress exists; null means it has not been checked yet.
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
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
		 * A handler result of null or true consumes the key. A false result for Back finishes the
		 * activity and still consumes the key, while a false result for any other key returns
		 * false. For example, if the handler returns false for KEYCODE_BACK, finish() is called
		 * and true is returned.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Follows the same pattern as onKeyDown for activity_keyup, except that Back gets no
		// special case.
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
		// Stored so that later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns before anything else when the activity was never fully created or another
        // instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed in the log and in activity_pause is isFinishing(), so it is true when
        // finish() or Back ended the activity.
        if (!dontPause)
            BA.LogInfo("** Activity (mw_edit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mw_edit) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the runtime paused and clears mostCurrent, so pending ResumeMessage
        // and WaitForLayout runs see no current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a destroyed instance is not finished again by a later creation.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume is posted, so activity_resume runs from the message queue after onResume
        // returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Keeps only a weak reference to the instance it was posted for, and does nothing unless that
      * instance is still current when it runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			mw_edit mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mw_edit) Resume **");
		    // mostCurrent is checked a second time after logging, so a switch of instance between
		    // the two steps skips the event.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is handed to processBA first; the hook then receives only the request and
		// result codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which creates this instance's view and database
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when its grant
        // result is 0, which is PackageManager.PERMISSION_GRANTED. For example, if two permissions
        // are requested and the second is denied, the events are (first, true) and then (second,
        // false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // The main class of the app package is found and its static initializeProcessGlobals
            // is called by reflection. Any failure is rethrown unchecked, so creation stops.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The fields below hold the views, the database handles and the references to other modules. Their
 * wrappers are created by _globals for each instance.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_find = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltab2 = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _listview = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_find = null;
/**
 * _db stays open for reading while a project is open. _cursor holds the current result of the mw2
 * query, and its row positions are the list item ids.
 */
public anywheresoftware.b4a.sql.SQL _db = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_edit2 = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_map = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_menu = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_del = null;
public anywheresoftware.b4a.objects.Timer _timer_find = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_foto = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ico = null;
public b4a.example.dateutils _dateutils = null;
public com.m6.droidgeo2.main _main = null;
public com.m6.droidgeo2.translate _translate = null;
public com.m6.droidgeo2.mapa _mapa = null;
public com.m6.droidgeo2.foto _foto = null;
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
public com.m6.droidgeo2.epsg_list _epsg_list = null;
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
 * Loads the mw_edit layout and sets the colours of the navigation bar and panels. It styles the
 * search box, prepares the search timer in its stopped state and asks statemanager to restore any
 * saved state.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _wins = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
mostCurrent._activity.LoadLayout("mw_edit",mostCurrent.activityBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
 // colour the system navigation bar through the activity window
_wins = (anywheresoftware.b4j.object.JavaObject) (_jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_wins.RunMethod("setNavigationBarColor",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (87),(int) (109)))});
mostCurrent._pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (54),(int) (87),(int) (109)));
// An alpha of 150 out of 255 makes the search panel white at about 59% opacity.
mostCurrent._pnl_find.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (255),(int) (255),(int) (255)));
// The visible-password variation is ORed into the existing input type, so the other input flags
// are kept.
mostCurrent._ed_find.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent._ed_find.getInputType(),android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent ColorDrawable replaces the search box's own background.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
mostCurrent._ed_find.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The timer raises Timer_find_tick 200 ms after it is enabled. It starts disabled and is enabled
// only by text changes, by the clear icon or by a direct call to the tick.
mostCurrent._timer_find.Initialize(processBA,"Timer_find",(long) (200));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._statemanager._restorestate /*boolean*/ (mostCurrent.activityBA,mostCurrent._activity,"mw_edit",(int) (60))==anywheresoftware.b4a.keywords.Common.False) { 
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// When the user closed the activity, its saved state is reset; otherwise the state is saved for
// the next creation. Settings are saved in both cases.
if (_userclosed) { 
mostCurrent._statemanager._resetstate /*String*/ (mostCurrent.activityBA,"mw_edit");
 }else {
mostCurrent._statemanager._savestate /*String*/ (mostCurrent.activityBA,mostCurrent._activity,"mw_edit");
 };
mostCurrent._statemanager._savesettings /*String*/ (mostCurrent.activityBA);
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt from the database on every resume, so changes made in other activities
// appear when the user returns.
_init_tab();
return "";
}
/**
 * Deletes the first selected note after confirmation. The dialog shows the note's data column. The
 * photo file named after the note id and the mw2 row are removed, then the list is reloaded and
 * the mapa module is flagged as changed.
 */
public static String  _btn_del_click() throws Exception{
flm.b4a.betterdialogs.BetterDialogs _bd = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.sql.SQL _sql = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l = mostCurrent._listview.GetSelectedIDs();
if (_l.getSize()>0) { 
// Item ids start at 0 and follow cursor order, so the selected id is the cursor row to read.
mostCurrent._cursor.setPosition((int) (BA.ObjectToNumber(_l.Get((int) (0)))));
_bd = new flm.b4a.betterdialogs.BetterDialogs();
if (_bd.MsgBox(mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_confirm"),mostCurrent._translate._t2_ /*String*/ (mostCurrent.activityBA,"dlg_del_notes",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._cursor.GetString("data")})),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_ok"),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_cancel"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 // remove the photo that belongs to the note, if there is one
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ )) { 
// The photo file is the note id followed by .jpg, for example 42.jpg for id 42, inside the project
// folder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ +"/"+mostCurrent._main._aktywny_projekt /*String*/ ,BA.NumberToString(mostCurrent._cursor.GetInt("id"))+".jpg")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ +"/"+mostCurrent._main._aktywny_projekt /*String*/ ,BA.NumberToString(mostCurrent._cursor.GetInt("id"))+".jpg");
 };
 };
// A separate connection to the project's .dgeo file performs the delete and is closed afterwards,
// while _db stays open for the new query.
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ +".dgeo",anywheresoftware.b4a.keywords.Common.False);
_sql.ExecNonQuery("DELETE FROM mw2 WHERE id="+mostCurrent._cursor.GetString("id"));
_sql.Close();
// The cursor is re-queried after the delete so the row positions match the shortened list; the old
// one is closed first.
mostCurrent._cursor.Close();
// The reload takes all rows, newest id first, whatever the search box holds.
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._db.ExecQuery("SELECT * FROM mw2 order by id desc"));
mostCurrent._listview.ClearContent(mostCurrent.activityBA);
// Rows are added only when the new cursor is initialised; otherwise the list stays cleared.
if (mostCurrent._cursor.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview.BulkAddItems(mostCurrent._cursor.getRowCount(),"mw_edit",(Object)(0));};
// Set after each change to mw2 made on this screen.
mostCurrent._mapa._byly_zmiany_w_mw /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Proszę wybrać obiekt z listy!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens a multiline input box prefilled with the selected note's n column, then writes the compact
 * answer back to that row through a bound parameter.
 */
public static String  _btn_edit2_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
flm.b4a.betterdialogs.BetterDialogs.InputParams _ip = null;
flm.b4a.betterdialogs.BetterDialogs _bd = null;
String _answ = "";
anywheresoftware.b4a.sql.SQL _sql = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l = mostCurrent._listview.GetSelectedIDs();
if (_l.getSize()>0) { 
mostCurrent._cursor.setPosition((int) (BA.ObjectToNumber(_l.Get((int) (0)))));
_ip = new flm.b4a.betterdialogs.BetterDialogs.InputParams();
_ip.Initialize();
_ip.setQuestion(mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"map_draw_notes"));
_ip.setQuestionTextSize((int) (18));
_ip.setSpaceBetween(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_ip.setInputTextSize((int) (18));
_ip.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_ip.setMultiline(anywheresoftware.b4a.keywords.Common.True);
_ip.Gravity = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_ip.setWithSuggestions(anywheresoftware.b4a.keywords.Common.True);
_ip.setDefault(mostCurrent._cursor.GetString("n"));
_bd = new flm.b4a.betterdialogs.BetterDialogs();
if (_bd.InputBox("",_ip,mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_ok"),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_cancel"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_answ = _ip.getCompactAnswer();
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ +".dgeo",anywheresoftware.b4a.keywords.Common.False);
// The new text is passed as a bound parameter rather than joined into the statement.
_sql.ExecNonQuery2("UPDATE mw2 set n=? WHERE id="+mostCurrent._cursor.GetString("id"),anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_answ)}));
_sql.Close();
// The list is re-queried with the search text in force, as the search timer does.
_timer_find_tick();
mostCurrent._mapa._byly_zmiany_w_mw /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Proszę wybrać obiekt z listy!"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * With a selection, the note's xt and yt are saved as the mw_edit_x and mw_edit_y options and
 * _sel_tab is set to 1002 before mapa starts. Without a selection, mapa starts and none of these
 * are changed.
 */
public static String  _btn_map_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l = mostCurrent._listview.GetSelectedIDs();
if (_l.getSize()>0) { 
mostCurrent._cursor.setPosition((int) (BA.ObjectToNumber(_l.Get((int) (0)))));
mostCurrent._opcje._write_opcja_float /*String*/ (mostCurrent.activityBA,"mw_edit_x",mostCurrent._cursor.GetDouble("xt"));
mostCurrent._opcje._write_opcja_float /*String*/ (mostCurrent.activityBA,"mw_edit_y",mostCurrent._cursor.GetDouble("yt"));
mostCurrent._main._sel_tab /*int*/  = (int) (1002);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
}else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
 };
return "";
}
public static String  _btn_menu_click() throws Exception{
de.amberhome.objects.appcompat.ACPopupMenuWrapper _popup = null;
_popup = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
_popup.Initialize(mostCurrent.activityBA,"Pop_menu",(java.lang.Object)(mostCurrent._btn_menu.getObject()));
// These menu ids, 1 to 3, are the ones _pop_menu_itemclicked checks.
_popup.AddMenuItem((int) (2),BA.ObjectToCharSequence("Pokaż wszystkie zdjęcia"),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popup.AddMenuItem((int) (1),BA.ObjectToCharSequence("Usuń wszystko"),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popup.AddMenuItem((int) (3),BA.ObjectToCharSequence("Galeria zdjęć"),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popup.Show();
return "";
}
public static String  _ed_find_textchanged(String _old,String _new) throws Exception{
 // restart the search delay on every change
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Disabling, setting the interval and re-enabling the timer makes each keystroke restart the 200
// ms wait. For example, three letters typed 100 ms apart give a single tick 200 ms after the last
// one.
mostCurrent._timer_find.setInterval((long) (200));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs for each new instance, replacing the wrappers left by any earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_find = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltab2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listview = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ed_find = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._db = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._btn_edit2 = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_map = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_menu = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_del = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._timer_find = new anywheresoftware.b4a.objects.Timer();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_foto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Hides the soft keyboard after a short wait, using a resumable sub run on processBA.
 */
public static void  _hidekeyboard() throws Exception{
ResumableSub_hidekeyboard rsub = new ResumableSub_hidekeyboard(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_hidekeyboard extends BA.ResumableSub {
public ResumableSub_hidekeyboard(com.m6.droidgeo2.mw_edit parent) {
this.parent = parent;
}
com.m6.droidgeo2.mw_edit parent;
anywheresoftware.b4a.objects.IME _ime = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 creates the IME object and starts a 50 ms Sleep that resumes this object. State 1
    // then hides the keyboard, and state -1 ends the loop.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
 // wait briefly before hiding the keyboard
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (50));
this.state = 1;
return;
case 1:
this.state = -1;
_ime.HideKeyboard(mostCurrent.activityBA);
 break;

            }
        }
    }
}
/**
 * The clicked icon's tag holds the list item id, which the content filler sets and which equals
 * the cursor row.
 */
public static String  _ico_click() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _im = null;
_i = 0;
_im = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_im.getTag()));
mostCurrent._cursor.setPosition(_i);
 // only photo notes have a preview
if (mostCurrent._cursor.GetInt("typ")==107 || mostCurrent._cursor.GetInt("typ")==108) { 
mostCurrent._foto_prev._id_foto_prev /*int*/  = mostCurrent._cursor.GetInt("id");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._foto_prev.getObject()));
 };
return "";
}
/**
 * Clearing the text and enabling the timer makes the next tick reload all rows.
 */
public static String  _img_click() throws Exception{
mostCurrent._ed_find.setText(BA.ObjectToCharSequence(""));
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Reads the row position from the sender's tag and opens foto with that row's id, whatever the
 * note type.
 */
public static String  _img_foto_click() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _im = null;
_i = 0;
_im = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_im.getTag()));
mostCurrent._cursor.setPosition(_i);
mostCurrent._foto._id_foto /*int*/  = mostCurrent._cursor.GetInt("id");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._foto.getObject()));
return "";
}
public static String  _init_tab() throws Exception{
// Recreates the list in single-selection mode with rows built by the creator and filler subs, and
// adds it to fill paneltab2. When a project is open, it reopens the database and cursor and adds
// one item per row.
int _itm_height = 0;
mostCurrent._listview.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","ULV");
mostCurrent._listview.FadingEdges(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview.FastScroller(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._listview.setSelectionMode((int) (1));
mostCurrent._listview.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listview.setDividerHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._listview.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (54),(int) (87),(int) (109)));
mostCurrent._listview.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (15),(int) (54),(int) (87),(int) (109)));
mostCurrent._listview.setColor((int) (-1248263));
// Row height is 68 dip; for example, it is 136 px on a screen whose density is 2.
_itm_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (68));
mostCurrent._listview.AddLayout("mw_edit","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",_itm_height,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._paneltab2.AddView((android.view.View)(mostCurrent._listview.getObject()),(int) (0),(int) (0),(int) (mostCurrent._paneltab2.getWidth()),(int) (mostCurrent._paneltab2.getHeight()));
// With an empty project name, no database is opened and the list stays empty.
if ((mostCurrent._main._aktywny_projekt /*String*/ ).equals("") == false) { 
// The connection and cursor of the previous resume are closed before new ones are opened.
mostCurrent._cursor.Close();
mostCurrent._db.Close();
mostCurrent._db.Initialize(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ +".dgeo",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._db.ExecQuery("SELECT * FROM mw2 order by id desc"));
// Items are numbered from 0 in cursor order, so each item id equals a cursor row position. The
// content filler and the click handlers rely on this.
mostCurrent._listview.BulkAddItems(mostCurrent._cursor.getRowCount(),"mw_edit",(Object)(0));
 };
return "";
}
/**
 * Item 1 deletes every mw2 row after confirmation, then reloads the list and flags mapa. Item 2
 * opens galeria and item 3 opens as_gall.
 */
public static String  _pop_menu_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
flm.b4a.betterdialogs.BetterDialogs _bd = null;
anywheresoftware.b4a.sql.SQL _sql = null;
if (_item.getId()==1) { 
_bd = new flm.b4a.betterdialogs.BetterDialogs();
if (_bd.MsgBox(mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_confirm"),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_del_all_notes"),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_yes"),mostCurrent._translate._t_ /*String*/ (mostCurrent.activityBA,"dlg_no"),"",anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// As in _btn_del_click, a separate connection performs the delete while _db serves the re-query.
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(mostCurrent._main._dir_proj /*String*/ +"/"+mostCurrent._main._name_dir_proj /*String*/ ,mostCurrent._main._aktywny_projekt /*String*/ +".dgeo",anywheresoftware.b4a.keywords.Common.False);
_sql.ExecNonQuery("DELETE FROM mw2");
_sql.Close();
mostCurrent._cursor.Close();
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._db.ExecQuery("SELECT * FROM mw2 order by id desc"));
mostCurrent._listview.ClearContent(mostCurrent.activityBA);
if (mostCurrent._cursor.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview.BulkAddItems(mostCurrent._cursor.getRowCount(),"mw_edit",(Object)(0));};
mostCurrent._mapa._byly_zmiany_w_mw /*boolean*/ = anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_item.getId()==2) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._galeria.getObject()));
 };
if (_item.getId()==3) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._as_gall.getObject()));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _timer_find_tick() throws Exception{
// The timer is stopped first, so each tick acts as a single one-shot search.
mostCurrent._timer_find.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// With no project open there is no database to search.
if (mostCurrent._db.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) return "";
mostCurrent._cursor.Close();
if ((mostCurrent._ed_find.getText()).equals("") == false) { 
// The text is wrapped in % and bound as the LIKE argument, so any n containing it matches; for
// example, "ab" matches "slab 2". An empty search box reloads all rows instead.
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._db.ExecQuery2("SELECT * FROM mw2 where n LIKE ? ORDER BY id desc",new String[]{"%"+mostCurrent._ed_find.getText()+"%"}));
anywheresoftware.b4a.keywords.Common.LogImpl("47798789","ed_find: "+mostCurrent._ed_find.getText(),0);
 }else {
mostCurrent._cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._db.ExecQuery("SELECT * FROM mw2 ORDER BY id desc"));
 };
mostCurrent._listview.ClearContent(mostCurrent.activityBA);
if (mostCurrent._cursor.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._listview.BulkAddItems(mostCurrent._cursor.getRowCount(),"mw_edit",(Object)(0));};
return "";
}
/**
 * Fills one row from the cursor row equal to its item id. It reads the row's child views by index,
 * stores the id in both image tags, shows n and data, picks the icon from typ and color, and tints
 * selected rows. Errors are recorded and logged, and the row is left as far as it was filled.
 */
public static String  _ulv_item_contentfiller(long _itemid,String _name,anywheresoftware.b4a.objects.PanelWrapper _panel,int _index) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ico = null;
String _opis = "";
String _kolor = "";
String _colorvalue = "";
String _typ = "";
try { 
if (mostCurrent._db.IsInitialized()) { 
if (mostCurrent._cursor.IsInitialized()) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Children 0, 2, 3 and 4 of the row panel are the title, the type icon, the subtitle and the
// preview icon.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.GetView((int) (2)).getObject()));
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
_ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ico = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.GetView((int) (4)).getObject()));
_ico.setTag((Object)(_itemid));
_img.setTag((Object)(_itemid));
mostCurrent._cursor.setPosition((int) (_itemid));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("n")));
_opis = mostCurrent._cursor.GetString("data");
// A null data column is shown as an empty subtitle.
if (_opis== null) { 
_opis = "";};
_lblsub.setText(BA.ObjectToCharSequence(_opis));
 // the stored colour number selects the icon variant
_kolor = "";
_colorvalue = mostCurrent._cursor.GetString("color");
// The color column is compared as text with the decimal values of Colors.Red, Green and Blue. Any
// other value leaves _kolor empty, so the icon name ends in "_.png".
switch (BA.switchObjectToInt(_colorvalue,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Red),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Green),BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Blue))) {
case 0: {
_kolor = "red";
 break; }
case 1: {
_kolor = "green";
 break; }
case 2: {
_kolor = "blue";
 break; }
}
;
_typ = "";
_typ = mostCurrent._cursor.GetString("typ");
// typ 101 to 108 selects the asset prefix, with 107 and 108 sharing the photo icon. For example,
// typ "103" with the blue colour value loads punkt_blue.png. Any other typ leaves the image
// unchanged.
switch (BA.switchObjectToInt(_typ,BA.NumberToString(101),BA.NumberToString(102),BA.NumberToString(103),BA.NumberToString(104),BA.NumberToString(105),BA.NumberToString(106),BA.NumberToString(107),BA.NumberToString(108))) {
case 0: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zam_"+_kolor+".png").getObject()));
 break; }
case 1: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"otw_"+_kolor+".png").getObject()));
 break; }
case 2: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"punkt_"+_kolor+".png").getObject()));
 break; }
case 3: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"km_"+_kolor+".png").getObject()));
 break; }
case 4: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kd_"+_kolor+".png").getObject()));
 break; }
case 5: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kolko_"+_kolor+".png").getObject()));
 break; }
case 6: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dg_foto_"+_kolor+".png").getObject()));
 break; }
case 7: {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dg_foto_"+_kolor+".png").getObject()));
 break; }
}
;
_lblsub.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (54),(int) (87),(int) (109)));
// Selected rows get a darker translucent background than unselected ones.
if (mostCurrent._listview.IsSelected(_index)==anywheresoftware.b4a.keywords.Common.True) { 
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (54),(int) (87),(int) (109)));
_lblsub.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (54),(int) (87),(int) (109)));
 }else {
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsub.setColor((int) (-1248263));
 };
 };
 };
 } 
       catch (Exception e50) {
			processBA.setLastException(e50);
anywheresoftware.b4a.keywords.Common.LogImpl("47143506","end fill with error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
public static String  _ulv_item_layoutcreator(String _name,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
if (mostCurrent._activity.getHeight()/(double)mostCurrent._activity.getWidth()<1) { 
_panel.LoadLayout("mw_edit_poz",mostCurrent.activityBA);
 }else {
_panel.LoadLayout("mw_edit_poz",mostCurrent.activityBA);
 };
return "";
}
/**
 * Clearing first keeps at most one item selected.
 */
public static String  _ulv_itemclick(long _itemid,int _index,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
mostCurrent._listview.ClearSelection();
mostCurrent._listview.SetSelected(_index,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Selects the item and opens the map at the note's position, in the same way as _btn_map_click
 * does with a selection.
 */
public static String  _ulv_itemlongclick(long _itemid,int _index,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
mostCurrent._listview.ClearSelection();
mostCurrent._listview.SetSelected(_index,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor.setPosition((int) (_itemid));
mostCurrent._opcje._write_opcja_float /*String*/ (mostCurrent.activityBA,"mw_edit_x",mostCurrent._cursor.GetDouble("xt"));
mostCurrent._opcje._write_opcja_float /*String*/ (mostCurrent.activityBA,"mw_edit_y",mostCurrent._cursor.GetDouble("yt"));
mostCurrent._main._sel_tab /*int*/  = (int) (1002);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mapa.getObject()));
return "";
}
}
