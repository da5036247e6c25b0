/*
 * Exercises main's start and menus under Robolectric: copying the data files and building the
 * project list, a denied permission, and importing a project through the content chooser. It also
 * covers the billing item, options kept across a restart, navigation to the other screens, and
 * jobs expected to end with no new entry in BA.errors. pick opens a button's popup and runs one
 * item by id. started removes the next recorded activity start and gives its short class name, so
 * each check sees only the start caused by the step before it. Picked serves the name and bytes
 * that a chooser result points to.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/** Another app's files as the content chooser hands them over: one file under a display name. */
	public static class Picked extends ContentProvider {
		/**
		 * Set by the test before each chooser result, since Robolectric creates the provider
		 * itself and statics are how values reach it.
		 */
		static String name;
		static File file;

		public boolean onCreate() {
			return true;
		}
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Ignores projection and selection and always returns one row with a _display_name
			// column; a null name yields a row holding null.
			MatrixCursor c = new MatrixCursor(new String[] {"_display_name"});
			c.addRow(new Object[] {name});
			return c;
		}
		public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
			// For D the path names a file that was never written, so opening it throws
			// FileNotFoundException.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}
		public String getType(Uri u) {
			return null;
		}
		public Uri insert(Uri u, ContentValues v) {
			return null;
		}
		public int delete(Uri u, String s, String[] a) {
			return 0;
		}
		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Opens the popup of the button and picks the item, as the user does. */
	static PopupMenu pick(main m, String button, int id) {
		AppRunner.find(m, button).performClick();
		AppRunner.idle();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		// Id 0 only opens the popup, so a caller can inspect its menu.
		if (id != 0)
			p.getMenu().performIdentifierAction(id, 0);
		AppRunner.idle();
		return p;
	}

	static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Returns null when nothing was started; each call consumes one recorded start.
		return i == null ? null : i.getComponent().getShortClassName();
	}

	@Test
	public void startCopiesTheAssetsAndBuildsTheList() throws Exception {
		AppRunner.placeDataFiles();
		AppRunner.makeProject("A", 2180);
		main m = AppRunner.startMain(true);
		File d = AppRunner.dataDir();
		assertTrue(new File(d, "m6.xml").exists());
		assertEquals(14, new File(d, "patterns").list().length);
		assertEquals(6, new File(d, "symbols").list().length);
		// A.dgeo is a row (layout proj); the next entry, epsg2.lst, is no project: reported, the rest is skipped
		ListView list = (ListView) m._projectlist.getObject();
		assertEquals(1, list.getAdapter().getCount());
		AppRunner.find(m, "lb_proj_uklad");
		assertTrue(BA.errors.get(0), BA.errors.get(0).contains("no such table: params"));
		// no id.txt: the device-id job (no address) fails and ends without a message
		Thread.sleep(200);
		AppRunner.idle();
		assertFalse(new File(AppRunner.app().getFilesDir(), "id.txt").exists());
		assertFalse(ShadowToast.showedToast("Connection error!"));
		// Still just the params error: the failed id job records nothing.
		assertEquals(1, BA.errors.size());
	}

	@Test
	public void deniedStartGoesOnAndReadsTheDeviceId() throws Exception {
		AppRunner.placeDataFiles();
		Files.writeString(new File(AppRunner.app().getFilesDir(), "id.txt").toPath(), "K7Q2ZX\n");
		AppRunner.startMain(false);
		// Waits for main to get past the permission step after startMain(false) denied it.
		AppRunner.idleUntil(() -> main._perm_ok);
		assertTrue(ShadowToast.showedToast("No permission!"));
		assertTrue(new File(AppRunner.dataDir(), "m6.xml").exists());
		// The id is read from id.txt without its trailing newline.
		assertEquals("K7Q2ZX", mapa._id_dev);
	}

	@Test
	public void importCopiesTheChosenFile() throws Exception {
		Robolectric.setupContentProvider(Picked.class, "test.picked");
		AppRunner.placeDataFiles();
		main m = AppRunner.startMain(true);
		File src = AppRunner.makeProject("src", 2180, new Object[] {"1", "pk", 1.0, 2.0, 3.0});
		// Four passes: B is a plain name, ../C tries to leave the data folder, D cannot be read,
		// and null cancels the chooser.
		for (String name : new String[] {"B.dgeo", "../C.dgeo", "D.dgeo", null}) {
			Picked.name = name;
			Picked.file = "D.dgeo".equals(name) ? new File(src.getPath() + ".gone") : src; // D cannot be opened
			pick(m, "btn_menu", 10);
			ShadowActivity.IntentForResult r;
			// Skips any other start for a result until the chooser request is found.
			do
				r = shadowOf(m).getNextStartedActivityForResult();
			while (!Intent.ACTION_CHOOSER.equals(r.intent.getAction()));
			assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) r.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
			// Only the null pass answers RESULT_CANCELED.
			shadowOf(m).receiveResult(r.intent, name == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://test.picked/1")));
			AppRunner.idle();
		}
		// mismatch returns -1 when the files are identical.
		assertTrue(Files.mismatch(src.toPath(), new File(AppRunner.dataDir(), "B.dgeo").toPath()) < 0);
		// The ../ in the name must not place C.dgeo beside the data folder.
		assertFalse(new File(AppRunner.dataDir().getParentFile(), "C.dgeo").exists());
		assertFalse(new File(AppRunner.dataDir(), "D.dgeo").exists());
		// The unreadable D pass gives this toast, and the cancelled pass after it is expected to
		// leave it the latest.
		assertEquals("Brak pliku", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyingEndsWithoutPurchase() throws Exception {
		main m = AppRunner.startMain(true);
		pick(m, "btn_menu", 7);
		AppRunner.idle();
		// The first attempt ends with no purchase and no billing error toast, and item 7 stays in
		// the menu.
		assertFalse(starter._adsremoved);
		assertFalse(ShadowToast.showedToast("Error starting billing process"));
		assertTrue(pick(m, "btn_menu", 0).getMenu().findItem(7) != null);
		// starter records the purchase once the store reports it
		anywheresoftware.b4a.objects.BillingClientWrapper.testOnlyRecordPurchase(starter._ads_sdk_id);
		pick(m, "btn_menu", 7);
		AppRunner.idle();
		// Once the purchase is recorded for starter._ads_sdk_id, the same menu item sets
		// _adsremoved.
		assertTrue(starter._adsremoved);
	}

	@Test
	public void optionsWrittenAtPauseAreReadAtTheNextStart() throws Exception {
		AppRunner.makeProject("A", 2180);
		main m = AppRunner.startMain(true);
		AppRunner.makeActive("A");
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(m);
		// Pausing main writes options.map; the second startMain reads it back, so _options again
		// holds A.
		assertTrue(new File(AppRunner.dataDir(), "options.map").exists());
		AppRunner.startMain(true);
		assertEquals("A", opcje._options.Get(""));
	}

	@Test
	public void barAndMenuOpenTheirScreens() throws Exception {
		AppRunner.makeProject("A", 2180);
		main m = AppRunner.startMain(true);
		// Discards whatever start-up launched, so started sees only the starts below.
		shadowOf(m).getNextStartedActivity();
		pick(m, "btn_menu", 5);
		// Item 5 without an active project starts nothing and only shows msg_select_proj.
		assertNull(started(m));
		assertEquals(translate._t_(m.activityBA, "msg_select_proj"), ShadowToast.getTextOfLatestToast());
		AppRunner.makeActive("A");
		AppRunner.find(m, "btn_tab").performClick();
		assertEquals(".tabela", started(m));
		pick(m, "btn_menu", 5);
		assertEquals(".opcjedlg", started(m));
		AppRunner.find(m, "btn_map").performClick();
		assertEquals(".mapa", started(m));
		pick(m, "btn_menu", 3);
		assertEquals(".box_dgeo", started(m));
		pick(m, "btn_menu", 4);
		assertEquals(".pc_connect", started(m));
		pick(m, "btn_menu", 6);
		Activity about = AppRunner.follow(m);
		String html = shadowOf((WebView) AppRunner.find(about, "webview1")).getLastLoadDataWithBaseURL().data;
		// The about screen's WebView must have loaded HTML naming the app.
		assertTrue(html, html.contains("DroidGeo2") && html.contains("1.0"));
		AppRunner.find(about, "button1").performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void jobsBlockedByHiddenStringsEndWithoutCrash() throws Exception {
		AppRunner.makeProject("A", 2180);
		main m = AppRunner.startMain(true);
		int errors = BA.errors.size();
		// the purchase prompt of "add project" has no button text: closing it answers
		AppRunner.find(m, "btn_menu").performClick();
		AppRunner.idle();
		// Posted before the item runs, so the cancel reaches the purchase prompt when the looper
		// next runs, after the prompt is shown.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).cancel());
		ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
		AppRunner.idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// delete (no row can be selected: the list's event name is hidden), restore, calculations
		pick(m, "btn_menu", 1);
		pick(m, "btn_menu", 8);
		pick(m, "btn_obl", 1);
		// None of these jobs may add to BA.errors.
		assertEquals(errors, BA.errors.size());
	}
}
