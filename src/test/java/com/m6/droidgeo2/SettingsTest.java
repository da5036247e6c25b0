/*
 * Tests the settings screen (opcjedlg) and the EPSG list screens it opens. openSettings builds
 * project p7 in EPSG 2180, starts main, makes p7 active, fires main's menu handler with item id 5
 * and follows the activity it starts. The static helpers read p7.dgeo or epsg2.lst directly
 * through SQLite, so the assertions check what was stored, not only what is shown. main's fields
 * change only once Settings is closed with back(), so the order of the assertions matters.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Kept so that back() can return from Settings to this main instance.
	 */
	main m;

	/** Main with project p7 (CS2000/15, one point on its central meridian) active, Settings opened. */
	Activity openSettings() throws Exception {
		AppRunner.placeDataFiles();
		AppRunner.makeProject("p7", 2180, new Object[] {"1", "pk", 5800000.0, 5500000.0, 100.0});
		m = AppRunner.startMain(true);
		AppRunner.makeActive("p7");
		ACMenuItemWrapper item = new ACMenuItemWrapper();
		// Item id 5 is what main's click handler receives; the activity it starts is then taken
		// with follow().
		item.setObject(new RoboMenuItem(5));
		main._pop_menu_itemclicked(item);
		return AppRunner.follow(m);
	}

	static String t(String key) throws Exception {
		return translate._t_(main.processBA, key);
	}

	static void pick(Activity a, String spinner, int position) {
		Spinner s = (Spinner) AppRunner.find(a, spinner);
		s.setSelection(position);
		AppRunner.idle();
	}

	/**
	 * Opens the file read-only for each call and always closes it; the result is the first column
	 * of the first row as a string, or null when there is no row, which is how a deleted row is
	 * checked.
	 */
	static Object query(String file, String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), file).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	static int param(String name) {
		// Integer.parseInt(null) throws NumberFormatException, so a missing params row fails the
		// test.
		return Integer.parseInt((String) query("p7.dgeo", "SELECT v_int FROM params WHERE name='" + name + "'"));
	}

	@Test
	public void settingsAreShownStoredAndReloadedIntoMain() throws Exception {
		Activity s = openSettings();
		assertTrue(s instanceof opcjedlg);
		assertEquals(t("title_settings") + "p7", s.getTitle().toString());
		Spinner uklad = (Spinner) AppRunner.find(s, "sp_uklad");
		assertTrue(((String) uklad.getSelectedItem()).startsWith("2180-"));
		// Only the favourites of epsg2.lst fill the spinner, not the whole list.
		assertEquals(6, uklad.getCount()); // the favourites of epsg2.lst
		// Position 2 matches main._decimals_xy, which is still 2 at this point.
		assertEquals(2, ((Spinner) AppRunner.find(s, "sp_dokxy")).getSelectedItemPosition());
		pick(s, "sp_dokxy", 4);
		pick(s, "sp_angle", 1);
		pick(s, "sp_opisnr", 0);
		AppRunner.find(s, "cb_swap").performClick();
		// Each choice is written to p7's params at once: sp_dokxy position 4 stores dxy 4,
		// sp_opisnr position 0 stores skalatxt 8, and the checkbox stores swapxy 1.
		assertEquals(4, param("dxy"));
		assertEquals(8, param("skalatxt"));
		assertEquals(1, param("swapxy"));
		// The answer is posted before btn_color is clicked; it runs while the colour dialog is
		// showing, taps the swatch tagged with that colour and confirms.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			d.getWindow().getDecorView().findViewWithTag(0xFFFF0000).performClick();
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		AppRunner.find(s, "btn_color").performClick();
		assertEquals(0xFFFF0000, param("colortxt"));
		// main still holds its old value; the new settings reach main only when Settings closes.
		assertEquals(2, main._decimals_xy);
		AppRunner.back(s, m);
		assertEquals(4, main._decimals_xy);
		assertEquals(1, main._angle_unit);
		assertEquals(8, main._text_scale);
		assertEquals(0xFFFF0000, main._text_color);
		assertTrue(main._swapxy);
	}

	@Test
	public void changeOfSystemRecalculatesLatLon() throws Exception {
		Activity s = openSettings();
		Spinner uklad = (Spinner) AppRunner.find(s, "sp_uklad");
		int i = 0;
		// The spinner's text starts with the SRID, so the 2176 entry is found by prefix.
		while (!((String) uklad.getItemAtPosition(i)).startsWith("2176-"))
			i++;
		pick(s, "sp_uklad", i);
		// Changing the system stores the new EPSG in p7 and in main, and recomputes lat/lon from
		// the unchanged x/y.
		assertEquals(2176, param("epsg"));
		assertEquals(2176, main._aktywny_epsg);
		// x = 5800000 on the central meridian 15°E of CS2000/15
		assertEquals(15.0, Double.parseDouble((String) query("p7.dgeo", "SELECT lon FROM points")), 1e-9);
		assertEquals(52.3, Double.parseDouble((String) query("p7.dgeo", "SELECT lat FROM points")), 0.05);
	}

	@Test
	public void epsgListTogglesFavouritesSearchesAndDeletes() throws Exception {
		Activity s = openSettings();
		AppRunner.find(s, "btn_epsg").performClick();
		Activity l = AppRunner.follow(s);
		assertTrue(l instanceof epsg_list);
		// The list is the first child of paneltab2.
		ListView lv = (ListView) ((android.view.ViewGroup) AppRunner.find(l, "paneltab2")).getChildAt(0);
		assertEquals(12, lv.getCount());
		// Without a layout the ListView creates no row views, so getChildAt would return null.
		lv.layout(0, 0, 320, 2000);
		AppRunner.idle();
		// favourites first: 2176..2180, 4326, then 2172..2175, 3120, 3857
		android.view.ViewGroup row7 = (android.view.ViewGroup) lv.getChildAt(7);
		// Row 7 follows from that order: six favourites in rows 0 to 5, then 2172 in row 6 and
		// 2173 in row 7.
		assertEquals("2173", ((android.widget.TextView) row7.getChildAt(0)).getText().toString());
		((CheckBox) row7.getChildAt(2)).performClick();
		// The third child of a row is the favourite checkbox; ticking it sets fav in epsg2.lst,
		// and the list still shows all 12 systems.
		assertEquals("1", query("epsg2.lst", "SELECT fav FROM spatial_ref_sys WHERE srid=2173"));
		assertEquals(12, lv.getCount());
		AppRunner.back(l, s);
		Spinner uklad = (Spinner) AppRunner.find(s, "sp_uklad");
		// After returning, Settings reloads its favourites: 6 plus 2173 makes 7, and the current
		// system stays selected.
		assertEquals(7, uklad.getCount());
		assertTrue(((String) uklad.getSelectedItem()).startsWith("2180-"));

		AppRunner.find(s, "btn_epsg").performClick();
		l = AppRunner.follow(s);
		// The menu item with the msg_searching label brings up the search field.
		AppRunner.menu(l, t("msg_searching"));
		AppRunner.idle();
		EditText find = (EditText) AppRunner.find(l, "ed_tab_find");
		find.setText("mercator");
		find.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		AppRunner.idle();
		// The search for mercator selects row 11, the last row, where 3857 stands.
		assertTrue(epsg_list.mostCurrent._listview.IsSelected(11));
		find.setText("nosuch");
		find.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		AppRunner.idle();
		// A search with no match shows a toast and leaves the previous selection in place, so the
		// delete below acts on 3857.
		assertEquals(t("msg_not_found"), ShadowToast.getTextOfLatestToast());
		AppRunner.menu(l, t("wms_del"));
		// The confirmation is answered by a post to the main looper, queued so it runs while the
		// dialog is showing.
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		AppRunner.idle();
		assertEquals(null, query("epsg2.lst", "SELECT srid FROM spatial_ref_sys WHERE srid=3857"));
		lv = (ListView) ((android.view.ViewGroup) AppRunner.find(l, "paneltab2")).getChildAt(0);
		// The list is looked up again, and after the deletion it holds 11 systems.
		assertEquals(11, lv.getCount());
	}

	@Test
	public void epsgListEditAddsAndEditsSystems() throws Exception {
		Activity s = openSettings();
		AppRunner.find(s, "btn_epsg").performClick();
		Activity l = AppRunner.follow(s);
		AppRunner.menu(l, t("wms_add"));
		AppRunner.idle();
		Activity e = AppRunner.follow(l);
		assertTrue(e instanceof epsg_list_edit);
		((EditText) AppRunner.find(e, "ed_kod")).setText("WGS 84 / UTM zone 34N");
		((EditText) AppRunner.find(e, "ed_x")).setText("+proj=utm +zone=34 +datum=WGS84 +units=m +no_defs");
		// no SRID, or one the list holds: the editor tells so and stays open
		AppRunner.find(e, "btn_ok").performClick();
		assertEquals(t("msg_enter_srid"), ShadowToast.getTextOfLatestToast());
		((EditText) AppRunner.find(e, "ed_nr")).setText("2180");
		AppRunner.find(e, "btn_ok").performClick();
		// This message is a fixed English text, not a translate key.
		assertEquals("EPSG 2180 is already in the list", ShadowToast.getTextOfLatestToast());
		// A refused save keeps the editor open; only an accepted one finishes it.
		assertFalse(e.isFinishing());
		((EditText) AppRunner.find(e, "ed_nr")).setText("32634");
		AppRunner.find(e, "btn_ok").performClick();
		assertTrue(e.isFinishing());
		assertEquals(1, main._lastmenuvalue);
		assertEquals("WGS 84 / UTM zone 34N", query("epsg2.lst", "SELECT ref_sys_name FROM spatial_ref_sys WHERE srid=32634"));
		AppRunner.back(e, l);
		ListView lv = (ListView) ((android.view.ViewGroup) AppRunner.find(l, "paneltab2")).getChildAt(0);
		// The added system makes 13 rows in the list.
		assertEquals(13, lv.getCount());

		// Selecting row 0 picks 2176, the first favourite, for the edit menu item.
		epsg_list._ulv_itemclick(0, 0, null); // first row: 2176
		AppRunner.menu(l, t("wms_edit"));
		AppRunner.idle();
		e = AppRunner.follow(l);
		assertEquals("2176", ((EditText) AppRunner.find(e, "ed_nr")).getText().toString());
		((EditText) AppRunner.find(e, "ed_kod")).setText("CS2000 zone 5");
		AppRunner.find(e, "btn_ok").performClick();
		assertEquals("CS2000 zone 5", query("epsg2.lst", "SELECT ref_sys_name FROM spatial_ref_sys WHERE srid=2176"));
		// Editing updates the existing row in place, so the count stays at 13.
		assertEquals(13, Integer.parseInt((String) query("epsg2.lst", "SELECT count(*) FROM spatial_ref_sys")));
	}
}
