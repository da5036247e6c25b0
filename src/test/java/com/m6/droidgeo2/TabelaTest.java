/*
 * Tests the points table (tabela) and the point screen (punkt) on project t5 in EPSG 2178. open()
 * recreates the project from the given points, optionally buys the full version, makes the project
 * active, clicks btn_tab and drains the intents already started, so started() sees only intents
 * caused by the test's own actions. list() and row() lay the ListView out before reading row
 * views; q() and exec() read and change t5.dgeo directly. Dialog answers are posted with answer()
 * before the action that shows the dialog, and pick() chooses from the popup shown last.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The points table (tabela) and the point screen (punkt), opened from main's btn_tab. */
@RunWith(RobolectricTestRunner.class)
public class TabelaTest {
	/**
	 * The project's name; its file is P + ".dgeo" in the data directory.
	 */
	static final String P = "t5";

	/** Makes project P with the points, starts the app, makes P active and opens the table. */
	static tabela open(boolean paid, Object[]... points) throws Exception {
		AppRunner.placeDataFiles();
		// Deleted first, so the project holds only the given points and none left by an earlier
		// test.
		new File(AppRunner.dataDir(), P + ".dgeo").delete();
		AppRunner.makeProject(P, 2178, points);
		main m = AppRunner.startMain(true);
		if (paid)
			AppRunner.buy();
		AppRunner.makeActive(P);
		AppRunner.find(m, "btn_tab").performClick();
		AppRunner.idle();
		tabela t = (tabela) AppRunner.follow(m);
		AppRunner.idle();
		// Empties the queue of started intents.
		while (shadowOf(t).getNextStartedActivity() != null)
			;
		return t;
	}

	/**
	 * B has no h and C has no y; these show how NULL is displayed. The rows come out as 1, 12, 2,
	 * the nr order as text.
	 */
	static final Object[] A = {"1", "pk", 5800000.0, 7500000.0, 100.0}, B = {"2", "sl", 5800100.5, 7500100.25, null},
			C = {"12", "pk", 5800050.0, null, 99.5};

	static ListView list(tabela t) {
		ViewGroup p = (ViewGroup) AppRunner.find(t, "paneltab2");
		// The list is the last child of the panel.
		ListView lv = (ListView) p.getChildAt(p.getChildCount() - 1);
		// Measured and laid out at the panel's size on every call; without this the ListView has
		// no current row views to read.
		lv.measure(View.MeasureSpec.makeMeasureSpec(p.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(p.getHeight(), View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, p.getWidth(), p.getHeight());
		return lv;
	}

	static ViewGroup row(tabela t, int i) {
		return (ViewGroup) list(t).getChildAt(i);
	}

	/** The texts of row i: nr, code, x, y, h. */
	static String texts(tabela t, int i) {
		StringBuilder sb = new StringBuilder();
		// The first five children of a row are TextViews for nr, code, x, y and h, joined with
		// '|'.
		for (int k = 0; k < 5; k++)
			sb.append(k == 0 ? "" : "|").append(((TextView) row(t, i).getChildAt(k)).getText());
		return sb.toString();
	}

	static Object q(String sql) {
		// Flag 0 opens the file read-write. All columns of all rows are joined with commas, and an
		// empty string is returned when there are no rows.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), P + ".dgeo").getPath(), null, 0);
		try (Cursor c = db.rawQuery(sql, null)) {
			StringBuilder sb = new StringBuilder();
			while (c.moveToNext())
				for (int k = 0; k < c.getColumnCount(); k++)
					sb.append(sb.length() == 0 ? "" : ",").append(c.getString(k));
			return sb.toString();
		} finally {
			db.close();
		}
	}

	static void exec(String sql) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), P + ".dgeo").getPath(), null, 0);
		db.execSQL(sql);
		db.close();
	}

	/** Picks the item of the popup menu the last click showed. */
	static void pick(int id) {
		PopupMenu pm = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(pm).getOnMenuItemClickListener().onMenuItemClick(pm.getMenu().findItem(id));
		AppRunner.idle();
	}

	/** Answers the next modal dialog with the button (and the text, for an input box). */
	static void answer(int button, String text) {
		// The answer is posted to the main looper and runs once the dialog is showing, so this
		// must be called before the click that opens the dialog.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			if (text != null)
				((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
			d.getButton(button).performClick();
		});
	}

	/**
	 * Depth-first search that returns the first view of the class, or null when there is none.
	 */
	static View find(View v, Class<?> cls) {
		if (cls.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), cls);
				if (f != null)
					return f;
			}
		return null;
	}

	static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Gives the short class name (such as ".mapa") for an explicit intent, the intent's text
		// for an implicit one, or null when nothing was started.
		return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName() : i.toString();
	}

	@Test
	public void listFormatsAndSwapsColumnsAndShowsNullAsEmpty() throws Exception {
		tabela t = open(false, A, B, C);
		assertEquals(3, list(t).getChildCount());
		// Coordinates are shown with 2 decimals and h with 3; the missing h of point 2 is shown as
		// an empty cell.
		assertEquals("1|pk|5800000.00|7500000.00|100.000", texts(t, 0));
		assertEquals("12|pk|5800050.00||99.500", texts(t, 1));
		assertEquals("2|sl|5800100.50|7500100.25|", texts(t, 2));
		// The params are written straight into the file; onPause/onResume makes the table read
		// them again, swapping x and y and showing 1 decimal.
		exec("INSERT INTO params(name, v_int) VALUES ('swapxy', 1)");
		exec("INSERT INTO params(name, v_int) VALUES ('dxy', 1)");
		t.onPause();
		t.onResume();
		AppRunner.idle();
		assertEquals("1|pk|7500000.0|5800000.0|100.000", texts(t, 0));
		// the x label shows the y column: NULL there is empty, not 0.0
		assertEquals("12|pk||5800050.0|99.500", texts(t, 1));
	}

	@Test
	public void tapSelectsCheckboxTogglesTgAndColourPickerSetsColor() throws Exception {
		tabela t = open(false, A, B);
		// A tap on a row selects only that row.
		row(t, 1).performClick();
		assertTrue(t._ulvlist.IsSelected(1));
		assertFalse(t._ulvlist.IsSelected(0));
		// Child 5 of a row is the checkbox, which stores tg 1 or 0 for that point.
		row(t, 0).getChildAt(5).performClick();
		assertEquals("1,0", q("SELECT tg FROM points ORDER BY sort"));
		row(t, 0).getChildAt(5).performClick();
		assertEquals("0,0", q("SELECT tg FROM points ORDER BY sort"));
		// Child 8 opens the colour panel; btn_red colours row 1 (point 2), hides the panel and
		// shows the colour on child 7.
		row(t, 1).getChildAt(8).performClick();
		assertEquals(View.VISIBLE, AppRunner.find(t, "pnl_sel_kolor").getVisibility());
		AppRunner.find(t, "btn_red").performClick();
		assertEquals(View.GONE, AppRunner.find(t, "pnl_sel_kolor").getVisibility());
		assertEquals("0," + 0xFFFF0000, q("SELECT color FROM points ORDER BY sort"));
		AppRunner.idle();
		assertEquals(0xFFFF0000, ((android.graphics.drawable.ColorDrawable) row(t, 1).getChildAt(7).getBackground()).getColor());
	}

	@Test
	public void searchFiltersByNumberAndStaysOnRefreshAndImgClearsIt() throws Exception {
		tabela t = open(false, A, B, C);
		((EditText) AppRunner.find(t, "ed_find")).setText("2");
		AppRunner.idleUntil(() -> list(t).getChildCount() == 2);
		assertEquals("12", texts(t, 0).split("\\|")[0]);
		// a tap on the filtered row's checkbox reloads the points: the rows still are 12 and 2
		row(t, 0).getChildAt(5).performClick();
		AppRunner.idle();
		assertEquals("1", q("SELECT tg FROM points WHERE nr='12'"));
		row(t, 1).getChildAt(5).performClick();
		assertEquals("1", q("SELECT tg FROM points WHERE nr='2'"));
		assertEquals("0", q("SELECT tg FROM points WHERE nr='1'"));
		// img clears the filter, so all three rows come back.
		AppRunner.find(t, "img").performClick();
		AppRunner.idleUntil(() -> list(t).getChildCount() == 3);
	}

	@Test
	public void menuChecksInvertsSetsCodeAndDeletesChecked() throws Exception {
		tabela t = open(false, A, B, C);
		AppRunner.find(t, "btn_menu").performClick();
		// Starting from all unticked, item 3 ticks every point, item 2 then unticks every point,
		// and item 1 ticks them all again.
		pick(3);
		assertEquals("1,1,1", q("SELECT tg FROM points ORDER BY sort"));
		pick(2);
		assertEquals("0,0,0", q("SELECT tg FROM points ORDER BY sort"));
		pick(1);
		assertEquals("1,1,1", q("SELECT tg FROM points ORDER BY sort"));
		row(t, 0).getChildAt(5).performClick();
		// Row 0 is unticked first, so the code only goes to the two ticked points; the entered
		// text is stored trimmed.
		answer(AlertDialog.BUTTON_POSITIVE, " ogrod ");
		pick(4);
		assertEquals("pk,ogrod,ogrod", q("SELECT code FROM points ORDER BY sort"));
		// The neutral answer to the delete question keeps all three points; the positive one
		// deletes the ticked points, leaving only nr 1 with a single row.
		answer(AlertDialog.BUTTON_NEUTRAL, null);
		pick(7);
		assertEquals("3", q("SELECT count(*) FROM points"));
		answer(AlertDialog.BUTTON_POSITIVE, null);
		pick(7);
		assertEquals("1", q("SELECT nr FROM points"));
		assertEquals(1, list(t).getChildCount());
	}

	@Test
	public void editImportExportOfferThePurchaseWhenUnpaid() throws Exception {
		tabela t = open(false, A);
		AppRunner.find(t, "btn_menu").performClick();
		// Each blocked item shows the dlg_buy prompt; the answer queued before each action closes
		// the previous prompt.
		for (int item : new int[] {5, 6}) {
			answer(AlertDialog.BUTTON_NEUTRAL, null);
			pick(item);
			assertEquals(translate._t_(t.activityBA, "dlg_buy"), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		}
		answer(AlertDialog.BUTTON_NEUTRAL, null);
		AppRunner.find(t, "btn_edit2").performClick();
		assertEquals(translate._t_(t.activityBA, "dlg_buy"), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// While unpaid, none of these actions starts an activity.
		assertNull(started(t));
	}

	@Test
	public void editPopupAddsEditsAndDeletesAPoint() throws Exception {
		// Paid, so btn_edit2 shows its popup instead of the purchase prompt.
		tabela t = open(true, A, B);
		AppRunner.find(t, "btn_edit2").performClick();
		pick(1);
		punkt p = (punkt) AppRunner.follow(t);
		((EditText) AppRunner.find(p, "ed_nr")).setText("7");
		((EditText) AppRunner.find(p, "ed_x")).setText("5800010");
		((EditText) AppRunner.find(p, "ed_y")).setText("7500010");
		AppRunner.find(p, "btn_ok").performClick();
		assertTrue(p.isFinishing());
		String id = (String) q("SELECT id FROM points WHERE nr='7'");
		// After saving, mapa._id_pkt_pom holds the id of the new point.
		assertEquals(Integer.parseInt(id), mapa._id_pkt_pom);
		// lat/lon computed from EPSG:2178
		assertEquals("52.3335,21.0001", q("SELECT round(lat, 4), round(lon, 4) FROM points WHERE nr='7'"));
		t.onPause();
		t.onResume();
		AppRunner.idle();
		assertEquals(3, list(t).getChildCount());
		// The first selected ID is used as the row index, which puts the new point in the selected
		// row after the reload.
		int sel = (int) (long) (Long) t._ulvlist.GetSelectedIDs().Get(0);
		assertTrue(texts(t, sel).startsWith("7|"));

		AppRunner.find(t, "btn_edit2").performClick();
		// Item 2 edits the selected point; saving asks a question, answered positive, and the
		// point keeps its id while nr and h change.
		pick(2);
		p = (punkt) AppRunner.follow(t);
		assertEquals("5800010.00", ((EditText) AppRunner.find(p, "ed_x")).getText().toString());
		((EditText) AppRunner.find(p, "ed_nr")).setText("8");
		((EditText) AppRunner.find(p, "ed_h")).setText("12.5");
		answer(AlertDialog.BUTTON_POSITIVE, null);
		AppRunner.find(p, "btn_ok").performClick();
		assertEquals(id + ",12.5", q("SELECT id, h FROM points WHERE nr='8'"));
		assertEquals("3", q("SELECT count(*) FROM points"));

		AppRunner.find(t, "btn_edit2").performClick();
		// Item 3 deletes the selected point after confirmation.
		answer(AlertDialog.BUTTON_POSITIVE, null);
		pick(3);
		assertEquals("2", q("SELECT count(*) FROM points"));
	}

	@Test
	public void shareLongTapMapAndBack() throws Exception {
		tabela t = open(false, A);
		// lat/lon are set directly, and the share URIs are built from them.
		exec("UPDATE points SET lat=52.25, lon=21.5");
		AppRunner.find(t, "btn_menu").performClick();
		pick(1);
		row(t, 0).performClick();
		String[] uris = {"geo:0,0?q=52.25,21.5", "google.navigation:q=52.25,21.5", "google.streetview:cbll=52.25,21.5"};
		for (int i = 0; i < 3; i++) {
			AppRunner.find(t, "btn_share").performClick();
			// Share items 1 to 3 start ACTION_VIEW with geo, navigation and street-view URIs for
			// the selected row.
			pick(i + 1);
			Intent in = shadowOf(t).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, in.getAction());
			assertEquals(uris[i], in.getData().toString());
		}
		// A long tap opens mapa and stores the point's id as marker_sel_id.
		row(t, 0).performLongClick();
		assertEquals(".mapa", started(t));
		assertEquals(String.valueOf(q("SELECT id FROM points")), q("SELECT v_int FROM params WHERE name='marker_sel_id'"));
		AppRunner.find(t, "btn_map").performClick();
		assertEquals(".mapa", started(t));
		// With _last_activity set to 0, Back finishes the table and starts main.
		main._last_activity = 0;
		t.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle();
		assertTrue(t.isFinishing());
		assertEquals(".main", started(t));
	}
}
