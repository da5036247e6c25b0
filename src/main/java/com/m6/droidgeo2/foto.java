/*
 * Android screen that lists the photo records of the active project and lets the user take a
 * camera picture. Creation is split into steps: onCreate sets up a process-wide BA and an empty
 * layout, WaitForLayout polls until that layout has a size, and afterFirstLayout then builds the
 * activity BA, runs the globals and raises activity_create. activity_create loads the foto_edit
 * layout and fills the list from the project's SQLite table, and the list calls
 * _ulv_item_contentfiller for each row, which reads the shared cursor at that row. Taking a
 * picture runs two resumable subs: the button click calls _takepicture and waits for
 * image_available, while _takepicture starts the capture intent, waits for ion_event, turns and
 * resizes the saved file and posts Image_Available back. Static mostCurrent, processBA and
 * _tempimagename are shared by all these steps.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;

public class foto extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set, and checked by posted runnables so that work queued for a
	 * replaced instance is dropped.
	 */
	public static foto mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width; reset in each onCreate so a new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared after the first create in this
	 * process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate only and reused by later instances; the
	 * static subs and resumable subs raise events through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to layout, null until afterFirstLayout runs; onResume relies on that
	 * null to skip the resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the instance is not finishing, so the next onCreate can finish that
     * stale instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the paused flag and mostCurrent
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_find = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltab2 = null;
public flm.b4a.ultimatelistview.UltimateListViewWrapper _ulvlist = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_find = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_foto = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_add = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_edit2 = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_map = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_menu = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btn_del = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_foto = null;
public anywheresoftware.b4a.objects.B4XViewWrapper xView = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _imageview1 = null;
public Object _ion = null;
public b4a.example.dateutils _dateutils = null;
public com.m6.droidgeo2.main _main = null;
public com.m6.droidgeo2.translate _translate = null;
public com.m6.droidgeo2.mapa _mapa = null;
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
public static int _id_foto = 0;
/**
 * File name in the file provider's shared folder that the camera writes to; it stays empty until
 * _globals sets it.
 */
public static String _tempimagename = "";

    @Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		mostCurrent = this;
		// Only the first instance in a process creates processBA and loads its sub table; a later
		// one instead finishes the instance recorded in previousOne if it is a different,
		// still-alive activity.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.foto");
			processBA.loadHtSubs(getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		} else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (foto).");
				previous.finish();
			}
		}
		// Events stay paused and the shared activity BA reference is cleared until
		// afterFirstLayout has built this instance's BA.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// When the starter helper returns true, the first poll runs 5 ms later; each poll re-posts
		// itself until the layout is measured.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
			BA.handler.postDelayed(waitForLayout, 5L);
	}

	private void afterFirstLayout() {
		// A newer instance may have taken over while this one waited for layout; then this one
		// builds nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.foto");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// Restarts view id numbering before any view wrapper of this instance is created.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode the SHELL event (first time only) and a CREATE event carrying both BAs and
		// the wrapper are raised, and the activity wrapper is then re-initialized for the shell.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.foto", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals of main run before this activity's globals, and both before
		// activity_create, because _activity_create and _init_tab read main's fields and the
		// wrappers created in _globals.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (foto) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, which pauses this one and clears
		// mostCurrent; then resume is not raised here.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (foto) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Called by reflection so the options menu is rebuilt with items added during
		// activity_create; a failure is only printed.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// polls until the layout has a size, then finishes creating the activity
	static class WaitForLayout implements Runnable {
		/**
		 * Stops when the layout step already ran or no instance is current; a zero width means the
		 * layout is not measured yet, so it tries again in 5 ms.
		 */
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5L);
				return;
			}
			// Fixes the layout params to the measured pixel size before activity_create loads
			// views into the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * Resumable handler for the photo button: asks _takepicture for a bitmap sized to _imageview1,
 * suspends until image_available arrives, and shows the bitmap only when the first result value is
 * true.
 */
public static class ResumableSub_btn_foto_Click extends BA.ResumableSub {
public ResumableSub_btn_foto_Click(com.m6.droidgeo2.foto parent) {
this.parent = parent;
}
com.m6.droidgeo2.foto parent;
boolean _success = false;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// The size is read before suspending, so the bitmap is made for the view's size at click time.
_takepicture(mostCurrent._imageview1.getWidth(),mostCurrent._imageview1.getHeight());
// WaitFor registers this sub for image_available and returns; resume is called again with state 5
// and result holding the success flag and the bitmap.
anywheresoftware.b4a.keywords.Common.WaitFor("image_available", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_success = (Boolean) result[0];
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) result[1];
if (true) break;

case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._imageview1.SetBitmap(_bmp.getObject());
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Resumable capture: starts the system camera intent with an output URI for _tempimagename, waits
 * for the activity result, then loads, turns and resizes the saved photo and posts
 * Image_Available. catchState 27 covers the whole attempt and catchState 23 only the reading of
 * the file; the catch block jumps to whichever is set.
 */
public static class ResumableSub_TakePicture extends BA.ResumableSub {
public ResumableSub_TakePicture(com.m6.droidgeo2.foto parent,int _targetwidth,int _targetheight) {
this.parent = parent;
this._targetwidth = _targetwidth;
this._targetheight = _targetheight;
}
com.m6.droidgeo2.foto parent;
int _targetwidth;
int _targetheight;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
String _methodname = "";
Object[] _args = null;
Object _u = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
ExifUtils _exif = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deleting the old temp file first means the File.Exists check after a successful result only sees
// a file this capture wrote.
File.Delete(starter.fileProvider._sharedfolder,_tempimagename);
// The camera app writes into the file provider's shared folder through this URI, passed as the
// output extra.
_u = starter.fileProvider._getfileuri(_tempimagename);
_i.PutExtra("output",_u);
if (true) break;

case 1:
this.state = 28;
this.catchState = 27;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 27;
// The activity result arrives later on the main thread, so the WaitFor registered right after
// still catches it; result then holds the callback's method name and its argument array.
_startintentforresult(_i);
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 4;
_methodname = (String) result[0];
_args = (Object[]) result[1];
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
if (true) break;

case 4:
this.state = 25;
// args[0] is the result code and args[1] the returned Intent; any code other than RESULT_OK, such
// as a cancel, goes through state 25 straight to the end.
if (Activity.RESULT_OK==BA.ObjectToNumber(_args[(int) (0)])) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 24;
this.catchState = 23;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 23;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_args[(int) (1)]));
 if (true) break;

case 10:
this.state = 21;
// Without the file the sub skips to state 21 and ends without loading the bitmap.
if (File.Exists(starter.fileProvider._sharedfolder,_tempimagename)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_exif = new ExifUtils();
_exif.Initialize(starter.fileProvider._sharedfolder,_tempimagename);
// Loaded no larger than the target's longer side, so it still fills the target after any turn; a
// full-size camera photo and its turned copy could exhaust the memory.
_bmp = mostCurrent.xui.LoadBitmapResize(starter.fileProvider._sharedfolder,_tempimagename,Math.max(_targetwidth,_targetheight),Math.max(_targetwidth,_targetheight),true);
// Logs the raw EXIF Orientation tag, which drives the turn below.
anywheresoftware.b4a.keywords.Common.LogImpl("46488082","Orientation: "+_exif.getAttribute("Orientation"),0);
 if (true) break;

case 13:
this.state = 20;
// switchObjectToInt gives the index of the matching string: "3" gives 0 and a 180 degree turn, "6"
// gives 1 and 90 degrees, "8" gives 2 and 270 degrees; any other value leaves the bitmap as
// loaded.
switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
case 0: {
this.state = 15;
 break; }
case 1: {
this.state = 17;
 break; }
case 2: {
this.state = 19;
 break; }
}
if (true) break;

case 15:
this.state = 20;
_bmp = _bmp.Rotate(((int)(180)));
 if (true) break;

case 17:
this.state = 20;
_bmp = _bmp.Rotate(((int)(90)));
 if (true) break;

case 19:
this.state = 20;
_bmp = _bmp.Rotate(((int)(270)));
 if (true) break;

case 20:
this.state = 21;
// Fits the turned bitmap inside the target keeping its ratio. Example: target 400x300, a 4000x3000
// photo loads at 400x300; with orientation 6 it turns to 300x400, and the fit scale min(400/300,
// 300/400) = 0.75 gives 225x300.
_bmp = _bmp.Resize(_targetwidth,_targetheight,true);
// Posted through CallSubDelayed3 so it arrives as the image_available event the click sub waits
// for; success is whether the bitmap is initialized.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,foto.getObject(),"Image_Available",_bmp.IsInitialized(),_bmp);
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

// Reached when reading, turning or resizing the file throws; the exception is logged and the sub
// runs on to its end.
case 23:
this.state = 24;
this.catchState = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("46488098",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 27;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

// Reached when starting the intent or another step outside the inner block throws: the user gets a
// toast, the exception is logged, and Image_Available is posted with false and Null so the waiting
// click sub resumes without a bitmap.
case 27:
this.state = 28;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is not available."),true);
anywheresoftware.b4a.keywords.Common.LogImpl("46488104",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,foto.getObject(),"Image_Available",false,anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 28:
this.state = -1;
this.catchState = 0;
if (true) break;

                }
            } 
            catch (Exception e) {
			// With no handler state set the exception propagates; otherwise execution continues at
			// catchState, where LastException returns this exception.
			if (this.catchState == 0)
				throw e;
        
            this.state = this.catchState;
            processBA.setLastException(e); }
        }
    }
}
/**
 * Class token used by CallSubDelayed3 to address this activity and by getProcessBa to find its
 * static field.
 */
public static Class<?> getObject() {
		return foto.class;
	}

/**
 * Items collected here become options-menu entries in onCreateOptionsMenu.
 */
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
		    // activity_actionbarhomeclick sub exists; onOptionsItemSelected then raises that
		    // event.
		    if (processBA.subExists("activity_actionbarhomeclick")) {
			    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
				    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the whole menu.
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
			            // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set only for items flagged
			            // addToBar.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Clicks are raised as the lower-cased event name plus _click; an item with event name
			// Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
			processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else {
            return super.onOptionsItemSelected(item); 
        }
    }
    @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int _keyCode, android.view.KeyEvent _event) {
		if (processBA.runHook("onkeydown", this, new Object[] {_keyCode, _event}))
			return true;
        // The sub lookup runs once per instance and is then cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // The back key on API 18 or higher is handled in a posted runnable and reported as
            // consumed at once; other keys run the sub directly and fall back to default handling
            // when it returns false.
            if (_keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = _keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				boolean res = new HandleKeyDelayed().runDirectly(_keyCode);
				if (res)
                    return true;
			}
        }
		return super.onKeyDown(_keyCode, _event);
	}
    @Override
    public boolean onKeyUp(int _keyCode, android.view.KeyEvent _event) {
        if (processBA.runHook("onkeyup", this, new Object[] {_keyCode, _event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, _keyCode);
            // A null or true result consumes the key; only false passes it on to the default
            // handler.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(_keyCode, _event);
    }
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        /**
         * Returns true when the key is consumed; a false result for the back key finishes the
         * activity here, because a posted back key has already been reported as consumed.
         */
        public boolean runDirectly(int kc) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			if (res == null || res == true) {
                return true;
            }
            else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
			}
            return false;
		}
		
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when create has not finished or a newer instance is current.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (foto) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (foto) Pause event (activity is not paused). **");
        if (foto.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes the posted runnables and the late checks in afterFirstLayout
        // skip this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so a later onCreate can finish it.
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
        	// Resume is raised from a posted message, which checks that this instance is still
        	// current when it runs.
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
			foto mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (foto) Resume **");
            if (mc == mostCurrent)
		        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA dispatches the result to the IOnActivityResult callback registered with it,
		// such as the one created in _startintentforresult.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; a grant value of 0,
        // PERMISSION_GRANTED, becomes true. Both arrays are read with the same index, so they must
        // have equal length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);            
        }
        
    }

	/**
	 * main's process globals are called by reflection through the app's package name; any failure
	 * becomes a RuntimeException and aborts creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading foto_edit first supplies the views, such as _pnl and _paneltab2, that the lines below
// and _init_tab use.
mostCurrent._activity.LoadLayout("foto_edit",mostCurrent.activityBA);
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
// setNavigationBarColor is called on the Window by reflection; the same RGB(54,87,109) also
// colours the _pnl panel.
_jo = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.RunMethod("setNavigationBarColor",new Object[]{Colors.RGB(54,87,109)});
mostCurrent._pnl.setColor(Colors.RGB(54,87,109));
_init_tab();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _btn_foto_click() throws Exception{
ResumableSub_btn_foto_Click rsub = new ResumableSub_btn_foto_Click(null);
rsub.resume(processBA, null);
}
public static void  _image_available(boolean _success,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
}
public static Object  getProcessBa() throws Exception{
anywheresoftware.b4j.object.JavaObject jo = new anywheresoftware.b4j.object.JavaObject();
// Class.toString gives "class com.m6.droidgeo2.foto"; stripping the "class " prefix leaves the
// class name, whose static processBA field is read.
jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
return jo.GetField("processBA");

}
/**
 * Creates fresh wrappers for this instance's views and helpers; afterFirstLayout runs it before
 * activity_create, so LoadLayout can bind views into them.
 */
public static String  _globals() throws Exception{
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_find = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._paneltab2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ulvlist = new flm.b4a.ultimatelistview.UltimateListViewWrapper();
mostCurrent._ed_find = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._btn_foto = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_add = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_edit2 = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_map = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_menu = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btn_del = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_foto = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.xView = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
// _takepicture deletes, hands to the camera and reads back the file under this name.
_tempimagename = "tempimage.jpg";
// Placeholder until _startintentforresult stores the callback proxy here.
mostCurrent._ion = new Object();
return "";
}
/**
 * Builds the list and, when a project is active, opens its database and queues one row per record
 * in the foto table.
 */
public static String  _init_tab() throws Exception{
// The event prefix ULV routes item clicks to _ulv_itemclick and _ulv_itemlongclick; the two subs
// named in AddLayout create and fill each row.
mostCurrent._ulvlist.Initialize(mostCurrent.activityBA,(byte) 0,0,"","ULV");
mostCurrent._ulvlist.FadingEdges(false);
mostCurrent._ulvlist.FastScroller(true);
mostCurrent._ulvlist.setSelectionMode(1);
mostCurrent._ulvlist.setColor(Colors.White);
mostCurrent._ulvlist.setDividerHeight(Common.DipToCurrent(1));
mostCurrent._ulvlist.setColor(Colors.ARGB(50,54,87,109));
mostCurrent._ulvlist.setColor(Colors.ARGB(15,54,87,109));
mostCurrent._ulvlist.setColor(-1248263);
// Rows are 68 dip high, converted to pixels for the current density.
int _itm_height = Common.DipToCurrent(68);
mostCurrent._ulvlist.AddLayout("foto_edit","ULV_Item_LayoutCreator","ULV_Item_ContentFiller",_itm_height,true);
// The list covers the whole _paneltab2, whose size comes from the loaded layout.
mostCurrent._paneltab2.AddView(mostCurrent._ulvlist.getObject(),(int) (0),(int) (0),mostCurrent._paneltab2.getWidth(),mostCurrent._paneltab2.getHeight());
// list the photos of the active project, newest first
if (main._aktywny_projekt.equals("") == false) { 
// Opens <dir_proj>/<name_dir_proj>/<aktywny_projekt>.dgeo without creating it; for a project named
// site1 that is site1.dgeo in the project folder.
mostCurrent._sql.Initialize(main._dir_proj+"/"+main._name_dir_proj,main._aktywny_projekt+".dgeo",false);
// The cursor stays open while the list exists, because each row fill moves it to that row's index.
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._sql.ExecQuery("SELECT * FROM foto order by id desc"));
// Only the row count is added here; content is read later in _ulv_item_contentfiller, so list
// index n maps to the n-th cursor row in id-descending order.
mostCurrent._ulvlist.BulkAddItems(mostCurrent._cursor.getRowCount(),"foto_edit",0);
 }
return "";
}
public static String  _process_globals() throws Exception{
_id_foto = 0;
return "";
}
/**
 * Starts the intent through processBA with a dynamic IOnActivityResult proxy whose calls are
 * raised as ion_event; the proxy is kept in _ion.
 */
public static String  _startintentforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), foto.getProcessBa()));
mostCurrent._ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{mostCurrent._ion,_in.getObject()});
return "";
}
public static void  _takepicture(int _targetwidth,int _targetheight) throws Exception{
ResumableSub_TakePicture rsub = new ResumableSub_TakePicture(null,_targetwidth,_targetheight);
rsub.resume(processBA, null);
}
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Fills one row panel from the cursor row at _index. Child views are taken by position in the
 * foto_edit_poz layout: 0 title, 2 an image, 3 coordinates, 4 photo image; reordering that layout
 * changes this mapping.
 */
public static String  _ulv_item_contentfiller(long _index,String _value,anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img2 = null;
anywheresoftware.b4a.objects.LabelWrapper _values = null;
anywheresoftware.b4a.objects.ImageViewWrapper _foto_item = null;
try {
// Nothing is filled when no project was opened in _init_tab.
if (mostCurrent._sql.IsInitialized() && mostCurrent._cursor.IsInitialized()) { 
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (0)).getObject())));
_img2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img2 = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.GetView((int) (2)).getObject())));
_values = new anywheresoftware.b4a.objects.LabelWrapper();
_values = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panel.GetView((int) (3)).getObject())));
_foto_item = new anywheresoftware.b4a.objects.ImageViewWrapper();
_foto_item = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_panel.GetView((int) (4)).getObject())));
// The row index is kept on the photo image view as its tag.
_foto_item.setTag((Object)(_index));
mostCurrent._cursor.setPosition((int) (_index));
_title.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("txt")));
// Each value has at least one integer digit, exactly main._decimals_xy decimals and no grouping;
// with 2 decimals an x of 5432100.456 shows as X: 5432100.46.
_values.setText(BA.ObjectToCharSequence("X: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._cursor.GetDouble("x"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)+"  Y: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._cursor.GetDouble("y"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)+"  Az: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._cursor.GetDouble("az"),(int) (1),mostCurrent._main._decimals_xy,mostCurrent._main._decimals_xy,anywheresoftware.b4a.keywords.Common.False)));
_values.setTextColor(Colors.ARGB(200,54,87,109));
// Selected rows get a tinted panel and value label; other rows are set back to white and the light
// tint explicitly.
if (mostCurrent._ulvlist.IsSelected(_position)) { 
_panel.setColor(Colors.ARGB(100,54,87,109));
_values.setColor(Colors.ARGB(50,54,87,109));
 }else {
_panel.setColor(Colors.White);
_values.setColor(-1248263);
 }
 }
 } 
       catch (Exception e64) {
			// Errors while filling are logged and swallowed, so one failing row does not stop the
			// list.
			processBA.setLastException(e64);
anywheresoftware.b4a.keywords.Common.LogImpl("46225997","end fill with error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 }
return "";
}
/**
 * Loads foto_edit_poz into each new row panel.
 */
public static String  _ulv_item_layoutcreator(String _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
if ((double)(mostCurrent._activity.getHeight())/(double)mostCurrent._activity.getWidth()<1) { 
_panel.LoadLayout("foto_edit_poz",mostCurrent.activityBA);
 }else {
_panel.LoadLayout("foto_edit_poz",mostCurrent.activityBA);
 }
return "";
}
/**
 * Single selection: the old selection is cleared before the clicked row is marked, and the filler
 * then colours it.
 */
public static String  _ulv_itemclick(long _index,int _position,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
mostCurrent._ulvlist.ClearSelection();
mostCurrent._ulvlist.SetSelected(_position,true);
return "";
}
public static String  _ulv_itemlongclick(long _index,int _value,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
return "";
}
}
