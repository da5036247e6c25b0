/*
 * Imports survey points from a text file. The user picks a file, sees its first lines, then
 * chooses a separator and which columns hold number, code, X, Y and H. Every line becomes a
 * cg_db._geo_t saved through cg_db._savepoint. The activity shell forwards Android callbacks to
 * processBA, which raises activity_create and the other named events to the static subs, with
 * mostCurrent as the instance they act on. On import the whole file is read again, and each line
 * is split by _split, its fields picked by _col and parsed by _num.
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
 * Import of points from a text file (layouts imptxt_main and imptxt2): separator and columns chosen
 * by the user, each line saved through cg_db._savepoint.
 */
public class imp_txt extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static subs use. A real pause clears it and resume sets it
	 * again.
	 */
	public static imp_txt mostCurrent;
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
    public static WeakReference<Activity> previousOne;
    /**
     * Lets onPause raise activity_pause without marking the activity paused or clearing
     * mostCurrent.
     */
    public static boolean dontPause;

public static Class<?> getObject() {
		return imp_txt.class;
	}
	private Boolean onKeySubExist = null;
	/**
	 * Null until the first key event asks subExists; the answer is reused afterwards.
	 */
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key goes through a posted runnable, so onKeyDown
			// reports it consumed right away.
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
			// The key counts as handled unless the sub explicitly returns false. A false on back
			// closes the activity here.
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
			// The key-up counts as consumed unless the sub returns false.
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
        // Ignored before _activity exists and for instances that are no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (imp_txt) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (imp_txt) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An unfinished instance is remembered so the next onCreate can finish it.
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
        	// The resume event is posted rather than raised directly, so it follows onResume.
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
			imp_txt current = mostCurrent;
			// Skips the event if another instance became current before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (imp_txt) Resume **");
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
    // Each permission is reported separately, with true when it was granted.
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
        // Builds the shared processBA on first use. On later creations it finishes a still-living
        // previous instance instead.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.m6.droidgeo2", "com.m6.droidgeo2.imp_txt");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (imp_txt).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling starts at once only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is 0, then fixes the size and calls
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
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
        // Only the instance still current after the wait builds its context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.m6.droidgeo2", "com.m6.droidgeo2.imp_txt");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.m6.droidgeo2.imp_txt", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create, because _activity_create loads layouts into
        // the wrappers made in _globals.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (imp_txt) Create, isFirst = " + isFirst + " **");

        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped when activity_create has replaced or closed this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (imp_txt) Resume **");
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
        // A hook returning true takes over the menu, and the stored items are skipped.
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
			// The lower-cased event name plus "_click" is raised when the item is tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
	 // Only this fixed id is treated as the home button.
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
             try {
                // Process globals are initialised in the main module; a failure there is rethrown
                // unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

       }
/** The file to import: "" lets the user choose it; after the choice, the content URI in _imp_txt_dir. */
public static String _imp_txt_file_name = "";
/**
 * Set together with the file name from the chooser result, and read with it by File.ReadList in
 * _show_file and _btn_imp_click.
 */
public static String _imp_txt_dir = "";
/**
 * One chooser for the process, created in _process_globals; its answer arrives as the cc_result
 * event.
 */
public static anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltable = null;
public anywheresoftware.b4a.objects.PanelWrapper _p4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _ll = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_prev = null;
/**
 * Spinners that choose the 1-based column for number, code, X, Y and H; the item "-" means none.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_numer = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_kod = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_x = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_y = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_h = null;
/**
 * Separator choice. When none of the three is checked, _split uses runs of spaces.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_srednik = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_tab = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb_inny = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ed_inny = null;
/**
 * Builds the form, presets the column choices, then either asks for a file or previews the one
 * already chosen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("imptxt_main",mostCurrent.activityBA);
mostCurrent._sv.getPanel().LoadLayout("imptxt2",mostCurrent.activityBA);
// The scroll panel is made as tall as the bottom of _p4, e.g. top 600 and height 200 give 800, so
// every control of imptxt2 can be scrolled to.
mostCurrent._sv.getPanel().setHeight((int) (mostCurrent._p4.getTop()+mostCurrent._p4.getHeight()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"title_imp_points")));
// column 1 number, no code, 2 x, 3 y, 4 h
_fill_sp(mostCurrent._sp_numer,(int) (1));
_fill_sp(mostCurrent._sp_kod,(int) (0));
_fill_sp(mostCurrent._sp_x,(int) (2));
_fill_sp(mostCurrent._sp_y,(int) (3));
_fill_sp(mostCurrent._sp_h,(int) (4));
// the first lines of the file, under ll
mostCurrent._lbl_prev.Initialize(mostCurrent.activityBA,"");
// The preview label starts at _ll's bottom and is as tall as the panel minus _ll's height, e.g.
// _ll at top 0 with height 40 in a 400-high panel gives a label at 40 that is 360 high.
mostCurrent._pnltable.AddView((android.view.View)(mostCurrent._lbl_prev.getObject()),(int) (0),(int) (mostCurrent._ll.getTop()+mostCurrent._ll.getHeight()),mostCurrent._pnltable.getWidth(),(int) (mostCurrent._pnltable.getHeight()-mostCurrent._ll.getHeight()));
// The name is static, so a re-created activity with a file already chosen previews it again
// without asking.
if ((_imp_txt_file_name).equals("")) { 
// The event prefix "cc" routes the chooser's answer to _cc_result.
_cc.Initialize("cc");
// Only text MIME types are offered.
_cc.Show(processBA,"text/*",com.m6.droidgeo2.translate._t_(mostCurrent.activityBA,"dlg_select_file"));
 }else {
_show_file();
 };
return "";
}
/** Items "-" (not in the file) and the column numbers 1 to 9. */
public static String  _fill_sp(anywheresoftware.b4a.objects.SpinnerWrapper _sp,int _sel) throws Exception{
_sp.Add("-");
// Index 0 is "-", so index n holds column n: _sel 2 selects "2" and _sel 0 selects "-".
for (int _i = 1; _i <= 9; _i++) { 
_sp.Add(BA.NumberToString(_i));
 }
_sp.setSelectedIndex(_sel);
return "";
}
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
// Cancelling the chooser closes the activity, since there is no file to show.
if (_success) { 
_imp_txt_dir = _dir;
_imp_txt_file_name = _filename;
_show_file();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _show_file() throws Exception{
anywheresoftware.b4a.objects.collections.List _lines = anywheresoftware.b4a.objects.streams.File.ReadList(_imp_txt_dir,_imp_txt_file_name);
String _s = "";
// Shows up to 20 lines, each followed by a newline; a 5-line file shows all 5.
for (int _i = 0; _i < Math.min(20,_lines.getSize()); _i++) { 
_s = _s+BA.ObjectToString(_lines.Get(_i))+"\n";
 }
// _ll shows the file name above the preview.
mostCurrent._ll.setText(BA.ObjectToCharSequence(_imp_txt_file_name));
mostCurrent._lbl_prev.setText(BA.ObjectToCharSequence(_s));
return "";
}
/** The fields of a line: several spaces count as one separator. */
public static String[]  _split(String _line) throws Exception{
// The radio buttons are tested in order (semicolon, tab, the user's own separator) and the first
// checked one wins.
if (mostCurrent._rb_srednik.getChecked()) { 
return anywheresoftware.b4a.keywords.Regex.Split(";",_line);
 };
if (mostCurrent._rb_tab.getChecked()) { 
return anywheresoftware.b4a.keywords.Regex.Split("\t",_line);
 };
if (mostCurrent._rb_inny.getChecked()) { 
// \Q…\E makes the typed separator literal, so e.g. "|" or "." split on that character instead of
// acting as a regex.
return anywheresoftware.b4a.keywords.Regex.Split("\\Q"+mostCurrent._ed_inny.getText()+"\\E",_line);
 };
// Fallback: the line is trimmed and split on one or more spaces, e.g. "  P1   100.5  200 " gives
// P1, 100.5 and 200.
return anywheresoftware.b4a.keywords.Regex.Split(" +",_line.trim());
}
/** The field of the column the spinner chooses, "" for "-" or a column the line lacks. */
public static String  _col(String[] _f,anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
// With the selected item "3", a 4-field line returns f[2], while a 2-field line returns "" because
// 3 > 2. The field is trimmed, which matters when spaces surround a separator.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_sp.getSelectedItem()) && Integer.parseInt(_sp.getSelectedItem())<=_f.length) { 
return _f[Integer.parseInt(_sp.getSelectedItem())-1].trim();
 };
return "";
}
/** A decimal comma is read as a point; no number gives 1E+020, the "no value" marker of cg_db. */
public static double  _num(String _s) throws Exception{
// For example "200,25" becomes "200.25" and parses to 200.25, while "X" returns 1E+020.
_s = _s.replace(",",".");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_s)) { 
return Double.parseDouble(_s.trim());
 };
return 1E+020;
}
public static String  _btn_imp_click() throws Exception{
// The file is read again in full, so the import uses every line rather than only the previewed 20,
// with the separator and columns set at the time of the click.
anywheresoftware.b4a.objects.collections.List _lines = anywheresoftware.b4a.objects.streams.File.ReadList(_imp_txt_dir,_imp_txt_file_name);
String[] _f = null;
cg_db._geo_t _geo = null;
// "all" in savePoint's overwrite question holds for this import only
cg_db._dobazy_zastap_wszystkie = false;
for (int _i = 0; _i < _lines.getSize(); _i++) { 
// Each line is split with the current separator; a code column set to "-" leaves kod as "".
_f = _split(BA.ObjectToString(_lines.Get(_i)));
_geo = new cg_db._geo_t();
_geo.nr = _col(_f,mostCurrent._sp_numer);
_geo.kod = _col(_f,mostCurrent._sp_kod);
_geo.x = _num(_col(_f,mostCurrent._sp_x));
_geo.y = _num(_col(_f,mostCurrent._sp_y));
_geo.h = _num(_col(_f,mostCurrent._sp_h));
// a line without any coordinate (a header, an empty line) is not a point
if (_geo.x<1E+020 || _geo.y<1E+020 || _geo.h<1E+020) { 
// Example with the default columns: "P1 100 200 150" saves nr P1, x 100, y 200 and h 150, while a
// header "Nr X Y H" yields 1E+020 for all three and is skipped.
cg_db._savepoint(mostCurrent.activityBA,_geo);
 };
 }
// the table reloads its points on return
main._lastmenuaction = (int) (3);
mapa._id_pkt_pom = (int) (-1);
// The activity closes once every line has been passed to savePoint.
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
// Creates the view wrappers before activity_create loads the layouts into them.
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnltable = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._p4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ll = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_prev = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sp_numer = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_kod = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_x = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_y = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sp_h = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._rb_srednik = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_tab = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._rb_inny = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._ed_inny = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Resets the chosen file and creates the shared ContentChooser.
_imp_txt_file_name = "";
_imp_txt_dir = "";
_cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
}
