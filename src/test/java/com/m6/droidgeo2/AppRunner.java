/*
 * Drives the app's activities and services under Robolectric as a device would. It prepares the
 * projects folder and project databases, resets static state between runs, starts main and follows
 * each activity the app starts. Most helpers depend on idle() or idleUntil(), because work posted
 * to the main looper runs only when the test advances it. The order is startMain, then open or
 * follow, then the screen helpers, because each screen exists only after the one under it has
 * started it. The dialog, service and download helpers carry out what Robolectric only records.
 */
package com.m6.droidgeo2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Runs the app as Android would under Robolectric: used by the start command and the tests. */
public class AppRunner {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The projects folder (main's GetSafeDirDefaultExternal("")). */
	public static File dataDir() {
		// mkdirs runs on every access so callers can write straight into the folder; it does
		// nothing when the folder already exists.
		File d = app().getExternalFilesDir(null);
		d.mkdirs();
		return d;
	}

	/** Stands in for main's hidden copy of epsg2.lst and wms.lst into the projects folder. */
	public static void placeDataFiles() throws Exception {
		for (String name : new String[] {"epsg2.lst", "wms.lst"}) {
			// Each asset is copied byte for byte, replacing any file of that name, and both
			// streams close even if the copy fails.
			try (InputStream in = app().getAssets().open(name); OutputStream out = new FileOutputStream(new File(dataDir(), name))) {
				in.transferTo(out);
			}
		}
	}

	/** A project file <name>.dgeo with the tables the code reads, and the given points (nr, code, x, y, h). */
	public static File makeProject(String name, int epsg, Object[]... points) {
		File f = new File(dataDir(), name + ".dgeo");
		// An existing file is reused: the CREATE TABLE IF NOT EXISTS lines keep old tables, but
		// the inserts run again, so a second call with one name adds another epsg row and the
		// points again.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS points(id INTEGER PRIMARY KEY, nr TEXT, code TEXT, x REAL, y REAL, h REAL, sort TEXT, lat REAL, lon REAL, tg INTEGER DEFAULT 0, color INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS params(name TEXT, v_int INTEGER, v_float REAL)");
		db.execSQL("INSERT INTO params(name, v_int) VALUES ('epsg', ?)", new Object[] {epsg});
		// Each point array is read as nr, code, x, y, h; nr also fills sort, and tg and color
		// start at 0. A null element, such as a missing x, is bound as SQL NULL.
		for (Object[] p : points)
			db.execSQL("INSERT INTO points(nr, code, x, y, h, sort, tg, color) VALUES (?,?,?,?,?,?,0,0)", new Object[] {p[0], p[1], p[2], p[3], p[4], p[0]});
		db.close();
		return f;
	}

	public static void idle() {
		// Advances the main looper's clock by 20 ms and runs everything due by then, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	public static void idleUntil(BooleanSupplier done) {
		// At most 500 rounds, about 10 s of looper time (500 × 20 ms), then the test fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
			idle();
		if (!done.getAsBoolean())
			throw new AssertionError("the app did not get there");
		// One more idle after the condition holds lets work posted in the same step finish.
		idle();
	}

	/** Creates the services the app started, as Android would (Robolectric only records the intent). */
	public static void createStartedServices() throws Exception {
		Intent i;
		// Each recorded intent is turned into a real service and given one start command (flags 0,
		// start id 1), in the order the app started them.
		while ((i = shadowOf(app()).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			Robolectric.buildService(cls, i).create().startCommand(0, 1);
		}
	}

	/**
	 * A new process, as Android gives each run: clears the static state that the app's modules and
	 * the runtime keep (Robolectric keeps statics from one test to the next).
	 */
	public static void newProcess() throws Exception {
		// Class names are read from the compiled classes folder by a relative path, so this works
		// only when run from the project root after compiling.
		File dir = new File("target/classes/com/m6/droidgeo2");
		for (String f : dir.list()) {
			// Nested and anonymous classes (names with $) are skipped; only top-level classes are
			// reset.
			if (!f.endsWith(".class") || f.contains("$"))
				continue;
			Class<?> c = Class.forName("com.m6.droidgeo2." + f.substring(0, f.length() - 6));
			for (java.lang.reflect.Field fd : c.getDeclaredFields()) {
				int mod = fd.getModifiers();
				// Final statics such as xn_crypt._key stay as they are; only mutable statics are
				// candidates.
				if (!java.lang.reflect.Modifier.isStatic(mod) || java.lang.reflect.Modifier.isFinal(mod))
					continue;
				fd.setAccessible(true);
				switch (fd.getName()) {
				case "mostCurrent":
					// Code modules such as xn_crypt also hold a mostCurrent, but only those of
					// activities and services are cleared, so a code module's instance survives.
					if (Activity.class.isAssignableFrom(c) || Service.class.isAssignableFrom(c))
						fd.set(null, null);
					break;
				case "processBA": case "previousOne":
					fd.set(null, null);
					break;
				case "isFirst": fd.setBoolean(null, true); break;
				case "afterFirstLayout": case "processGlobalsRun": fd.setBoolean(null, false); break;
				// Any other static keeps the value it had in the run before.
				default:
				}
			}
		}
		// The runtime's own statics are reset too, so the next start sees no application context,
		// no errors, no recorded purchase and no started starter from the previous run.
		BA.applicationContext = null;
		BA.errors.clear();
		java.lang.reflect.Field purchased = anywheresoftware.b4a.objects.BillingClientWrapper.class.getDeclaredField("purchased");
		purchased.setAccessible(true);
		((java.util.List<?>) purchased.get(null)).clear();
		java.lang.reflect.Field started = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("starterStarted");
		started.setAccessible(true);
		started.setBoolean(null, false);
	}

	/** Starts main, answers the location-permission request (allow or deny) and waits for the project list. */
	public static main startMain(boolean allow) throws Exception {
		newProcess();
		// setup() takes main through create, start, resume and visible; the services it started
		// are then created by hand before the wait.
		Robolectric.buildActivity(main.class).setup();
		createStartedServices();
		// main registers itself as mostCurrent with an activityBA only after some looper time, so
		// the test waits for both.
		idleUntil(() -> main.mostCurrent != null && main.mostCurrent.activityBA != null);
		main m = main.mostCurrent;
		ShadowActivity.PermissionsRequest req = shadowOf(m).getLastRequestedPermission();
		if (req != null) {
			// A denial passes -1 (denied) for every permission. When the user allows, grants stays
			// all 0 (granted), and the application shadow is granted the permissions as well so
			// that later checks agree.
			int[] grants = new int[req.requestedPermissions.length];
			if (allow)
				shadowOf(app()).grantPermissions(req.requestedPermissions);
			else
				java.util.Arrays.fill(grants, -1);
			m.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, grants);
		}
		// When the permission is denied the wait ends at once; when it is allowed, the wait lasts
		// until main sets _perm_ok.
		idleUntil(() -> main._perm_ok || !allow);
		return m;
	}

	/** Makes a project active, as a tap on its row would (main's list cannot show names: hidden strings). */
	public static void makeActive(String project) throws Exception {
		// Sets the active project name and its label directly, without running main's row-click
		// code.
		main._aktywny_projekt = project;
		main.mostCurrent._label2.setText(project);
	}

	/** The test-only purchase: the store stand-in reports it, and main's buy (menu 7) records it as the app does. */
	public static void buy() throws Exception {
		// The purchase of the id in starter._ads_sdk_id is recorded first so that main's
		// _removeads finds it; the wait ends when starter sets _adsremoved.
		anywheresoftware.b4a.objects.BillingClientWrapper.testOnlyRecordPurchase(starter._ads_sdk_id);
		main._removeads();
		idleUntil(() -> starter._adsremoved);
	}

	/**
	 * Opens a screen from main as the app does. The calculations (azymut, obl_trf, obl_przec) open only
	 * through main's popup handler, punkt, imp_txt and exp_txt only through tabela's handlers: unpaid,
	 * these show the purchase prompt, and atPrompt gets the screen under it and the prompt (it must
	 * close it). Other screens open through StartActivity. Returns the screen shown at the end.
	 */
	public static Activity open(Activity from, String screen, java.util.function.BiConsumer<Activity, android.app.Dialog> atPrompt) throws Exception {
		// calc is 1 to 3 for the calculation screens (the menu item id main's popup handler
		// expects) and 0 otherwise; tab is 0 to 2 for tabela's screens and -1 otherwise. For
		// example, obl_przec gives calc 3, and exp_txt gives tab 2 and item id 6.
		int calc = java.util.Arrays.asList("azymut", "obl_trf", "obl_przec").indexOf(screen) + 1;
		int tab = java.util.Arrays.asList("punkt", "imp_txt", "exp_txt").indexOf(screen);
		if (calc == 0 && tab < 0) {
			anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, screen);
			idle();
			return follow(from);
		}
		if (tab >= 0) {
			// tabela's screens need tabela open first: main's btn_tab starts it, and follow makes
			// it the screen under.
			find(from, "btn_tab").performClick();
			idle();
			from = follow(from);
		}
		// Empties both start queues so that the check at the end sees only what this opening
		// started.
		while (shadowOf(from).getNextStartedActivity() != null || shadowOf(app()).getNextStartedActivity() != null)
			; // what the screen under started before
		Activity under = from;
		android.os.Handler h = new android.os.Handler(Looper.getMainLooper());
		// The check runs two looper turns after the handler call below, so it sees a prompt that
		// call showed; with no visible dialog, as when paid, atPrompt is never called.
		h.post(() -> h.post(() -> { // the second post runs once the prompt is laid out
			if (anywheresoftware.b4a.Msgbox.visibleDialog != null)
				atPrompt.accept(under, anywheresoftware.b4a.Msgbox.visibleDialog);
		}));
		de.amberhome.objects.appcompat.ACMenuItemWrapper item = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
		item.setObject(new org.robolectric.fakes.RoboMenuItem(calc > 0 ? calc : tab + 4));
		// punkt opens through tabela's edit-button handler, while imp_txt and exp_txt open through
		// its popup handler with item 5 or 6.
		if (calc > 0)
			main._pop_obl_itemclicked(item);
		else if (tab == 0)
			tabela._btn_edit2_click();
		else
			tabela._pop_menu_itemclicked(item);
		idle();
		// If nothing was started, for instance because the prompt was shown and cancelled, the
		// screen under is returned; otherwise the new activity is followed.
		return shadowOf(from).peekNextStartedActivity() == null && shadowOf(app()).peekNextStartedActivity() == null ? from : follow(from);
	}

	/** Creates the activity that the given one started last, and waits until its layout is loaded. */
	public static Activity follow(Activity from) throws Exception {
		// A start can be recorded on the activity's shadow or on the application's; both are
		// checked, the activity's first.
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null)
			i = shadowOf(app()).getNextStartedActivity();
		if (i == null)
			throw new AssertionError("no activity was started");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(cls, i).setup().get();
		// Waits for the started class's static afterFirstLayout flag, read by reflection, to
		// become true.
		idleUntil(() -> afterFirstLayout(cls));
		return a;
	}

	/**
	 * A class without that static field fails the wait with a RuntimeException instead of polling
	 * until the timeout.
	 */
	static boolean afterFirstLayout(Class<?> cls) {
		try {
			java.lang.reflect.Field f = cls.getDeclaredField("afterFirstLayout");
			f.setAccessible(true);
			return f.getBoolean(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static View find(Activity a, String name) {
		// The view is looked up by its resource id name in the app's package; a name with no view
		// fails the test and names that view.
		int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
		View v = a.getWindow().getDecorView().findViewById(id);
		if (v == null)
			throw new AssertionError("no view " + name);
		return v;
	}

	/** Each view's name, type, text and visibility, one a line, indented by depth. */
	public static String dump(Activity a) {
		return dump(a.findViewById(android.R.id.content));
	}

	public static String dump(View v) {
		StringBuilder sb = new StringBuilder();
		dump(v, 0, sb);
		return sb.toString();
	}

	private static void dump(View v, int depth, StringBuilder sb) {
		String name = "-";
		// A view without a positive id shows as -, and an id with no resource entry, such as one
		// given in code, shows as # and the number.
		if (v.getId() > 0) {
			try {
				name = v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				name = "#" + v.getId();
			}
		}
		sb.append("  ".repeat(depth)).append(name).append(" ").append(v.getClass().getSimpleName());
		if (v instanceof TextView)
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		// An example line at depth 2: '    ed_x1 EditText "2.00" visible [10,40 120x50]'.
		sb.append(v.getVisibility() == View.VISIBLE ? " visible" : v.getVisibility() == View.INVISIBLE ? " invisible" : " gone");
		sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
	}

	/** The screen as a PNG, with the dialog (if any) drawn centred over it. */
	public static void png(Activity a, android.app.Dialog over, File out) throws Exception {
		View d = a.getWindow().getDecorView();
		// A view not yet laid out has width or height 0; at least 1 is used, because createBitmap
		// rejects 0.
		Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		d.draw(c);
		if (over != null) {
			View o = over.getWindow().getDecorView();
			// Offsets the canvas by half the size difference: on a 1080x1920 screen, an 800x400
			// dialog is drawn at (140, 760).
			c.translate((d.getWidth() - o.getWidth()) / 2f, (d.getHeight() - o.getHeight()) / 2f);
			o.draw(c);
		}
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			// PNG is lossless, so the quality value 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
	}

	/** Chooses the options-menu item with this title, as a tap on it would (its event is posted: idle() runs it). */
	public static void menu(Activity a, String title) {
		org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(a);
		// A fresh menu is filled by the activity's own onCreateOptionsMenu, so items match the
		// titles as the app names them, and the first match wins.
		a.onCreateOptionsMenu(m);
		for (int i = 0; i < m.size(); i++)
			if (title.equals(String.valueOf(m.getItem(i).getTitle()))) {
				((org.robolectric.fakes.RoboMenuItem) m.getItem(i)).click();
				return;
			}
		throw new AssertionError("no menu item " + title);
	}

	/** The back key on from: it pauses and closes, and the screen under it (to) resumes. */
	public static void back(Activity from, Activity to) {
		android.app.Instrumentation in = new android.app.Instrumentation();
		// Finish comes first, then from is paused and to is resumed, as on a back press; stop and
		// destroy are not called.
		from.finish();
		in.callActivityOnPause(from);
		in.callActivityOnResume(to);
		idle();
	}

	/** Idles the main looper until done, waiting real time too (for worker threads, e.g. HTTP). */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Runs up to 1000 rounds, each with 20 ms of looper time and 10 ms of real sleep, before
		// idleUntil's own bounded wait takes over and fails if the app is still not done.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		idleUntil(done);
	}

	/**
	 * Acts as Android's download app (Robolectric's DownloadManager only records requests): fetches
	 * each request not yet done into its destination, sets its status (8 successful, 16 failed) and
	 * broadcasts DOWNLOAD_COMPLETE for it.
	 */
	public static void completeDownloads() {
		org.robolectric.shadows.ShadowDownloadManager dm = shadowOf((android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE));
		// Download ids are probed from 0 upwards until as many requests have been found as the
		// shadow holds; ids with no request are skipped, and requests that are already finished
		// count but are not fetched or broadcast again.
		for (long id = 0, found = 0; found < dm.getRequestCount(); id++) {
			android.app.DownloadManager.Request r = dm.getRequest(id);
			if (r == null)
				continue;
			found++;
			org.robolectric.shadows.ShadowDownloadManager.ShadowRequest sr = shadowOf(r);
			if (sr.getStatus() == 8 || sr.getStatus() == 16)
				continue;
			// The URI is fetched on this thread with java.net; any IOException, such as a 404 on
			// an HTTP URL, marks the request failed (16), and completion is still broadcast.
			try (InputStream in = new java.net.URL(sr.getUri().toString()).openStream()) {
				java.nio.file.Files.copy(in, new File(sr.getDestination().getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				sr.setStatus(8);
			} catch (java.io.IOException e) {
				sr.setStatus(16);
			}
			app().sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
		}
		idle();
	}

	/**
	 * Answers the next dialogs the app shows from a task of its own (as a user would, while the app
	 * waits in a modal dialog that no click of the test opened): the i-th new dialog with buttons[i].
	 */
	public static void answerDialogs(int... buttons) {
		Thread t = new Thread(() -> {
			// The dialog showing when the thread starts is remembered so that it is not answered.
			android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			try {
				// Polls every 20 ms and exits only after every button is used; as a daemon thread,
				// one still waiting for a dialog does not keep the JVM alive.
				for (int i = 0; i < buttons.length; Thread.sleep(20)) {
					android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
					if (d != last && d instanceof android.app.AlertDialog && d.isShowing()) {
						last = d;
						int b = buttons[i++];
						// buttons holds AlertDialog button constants such as BUTTON_POSITIVE (-1).
						// The click is posted to the main looper, where views must be touched, and
						// runs at the test's next idle.
						new android.os.Handler(Looper.getMainLooper()).post(() -> ((android.app.AlertDialog) d).getButton(b).performClick());
					}
				}
			} catch (InterruptedException e) {
				// stopped
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
