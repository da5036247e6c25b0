/*
 * Robolectric tests of main's calculation screens. Each test builds a project database with
 * AppRunner, starts main as a paying user, opens a screen through the app's own handlers and
 * drives its fields and buttons. It then checks the shown text, drawn pixels and saved points, and
 * that BA.errors stayed empty. The first open of a test must pass true, which places the data
 * files, starts main and buys; later opens pass false and reuse that main. Small helpers find
 * views by resource name, type into fields and read a point back from the .dgeo file.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import android.app.Instrumentation;

import anywheresoftware.b4a.BA;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** main's calculations popup: azimuth/distance, line intersection, reprojection. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcTest {

	/** Starts main with project NAME active, the test-only purchase made, and opens the calculation screen through main's popup handler. */
	static Activity open(String project, String screen, boolean startMain) throws Exception {
		// Only the first open of a test starts main; later ones reuse main.mostCurrent and just
		// switch the project.
		if (startMain) {
			AppRunner.placeDataFiles();
			AppRunner.startMain(true);
			AppRunner.buy();
			BA.errors.clear(); // main's own start is not what these tests check
		}
		AppRunner.makeActive(project);
		// Because the purchase was made, any purchase prompt fails the test.
		return AppRunner.open(main.mostCurrent, screen, (under, prompt) -> {
			throw new AssertionError("purchase prompt");
		});
	}

	@Test
	public void unpaidTheStartEndsAtThePurchasePrompt() throws Exception {
		// Without buy(), main's popup handler shows the purchase prompt. Cancelling it starts
		// nothing, so open returns main itself.
		AppRunner.placeDataFiles();
		main m = AppRunner.startMain(true);
		android.app.Dialog[] shown = {null};
		Activity a = AppRunner.open(m, "obl_przec", (under, prompt) -> {
			shown[0] = prompt;
			prompt.cancel();
		});
		assertTrue(shown[0] != null);
		assertTrue(a == m);
	}

	static EditText ed(Activity a, String name) {
		return (EditText) AppRunner.find(a, name);
	}

	static String text(Activity a, String name) {
		return ((TextView) AppRunner.find(a, name)).getText().toString();
	}

	static void click(Activity a, String name) {
		AppRunner.find(a, name).performClick();
		AppRunner.idle();
	}

	static void type(Activity a, String... nameValue) {
		// Arguments alternate field name and text; an odd count ends in
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < nameValue.length; i += 2)
			ed(a, nameValue[i]).setText(nameValue[i + 1]);
	}

	static double[] point(String project, String nr) {
		// The database is opened read-write (flag 0) straight from the file, so it sees what the
		// app saved; only the first row with that nr is read.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), project + ".dgeo").getPath(), null, 0);
		try (Cursor c = db.rawQuery("SELECT x, y FROM points WHERE nr=?", new String[] {nr})) {
			assertTrue("point " + nr + " saved", c.moveToFirst());
			return new double[] {c.getDouble(0), c.getDouble(1)};
		} finally {
			db.close();
		}
	}

	@Test
	public void azimuthDistanceAndSavedTasks() throws Exception {
		// Point 1 is at (0,0) and point 2 at (1,1), so the distance is √2 ≈ 1.41, and with x and y
		// both rising the direction is 50g, halfway between 0g and 100g.
		AppRunner.makeProject("az", 2180, new Object[] {"1", "", 0.0, 0.0, 0.0}, new Object[] {"2", "", 1.0, 1.0, 0.0});
		Activity a = open("az", "azymut", true);
		assertEquals("Saved tasks", text(a, "lb_zadania"));
		// Enter in nr1 loads point 1 into row 1; leaving nr2 loads point 2 into row 2
		ed(a, "ed_nr1").setText("1");
		// IME_ACTION_DONE stands for the Enter key, while moving the focus away from ed_nr2 stands
		// for leaving that field.
		ed(a, "ed_nr1").onEditorAction(EditorInfo.IME_ACTION_DONE);
		ed(a, "ed_nr2").requestFocus();
		ed(a, "ed_nr2").setText("2");
		ed(a, "ed_x1").requestFocus();
		AppRunner.idle();
		assertEquals("0.00", text(a, "ed_x1"));
		assertEquals("1.00", text(a, "ed_y2"));
		assertEquals("1.41", text(a, "ed_d"));
		assertEquals("50.0000g", text(a, "ed_az"));
		// typed coordinates, computed by btn_obl: (0,0) to (0,-1) runs due west (y is east): 300g, 1
		type(a, "ed_nr2", "", "ed_x2", "0", "ed_y2", "-1");
		click(a, "btn_obl");
		assertEquals("1.00", text(a, "ed_d"));
		assertEquals("300.0000g", text(a, "ed_az"));
		// save the task under a name through list_menu, clear, load it from list_zad
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			findEdit(d.getWindow().getDecorView()).setText("t1");
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
		// The post above is queued before this click, so it runs once the click has shown the name
		// dialog; it types t1 and confirms. Position 0 of list_menu is the save entry.
		ListView menu = (ListView) AppRunner.find(a, "list_menu");
		menu.performItemClick(null, 0, 0);
		AppRunner.idle();
		ListView zad = (ListView) AppRunner.find(a, "list_zad");
		assertEquals(1, zad.getCount());
		assertEquals("t1", String.valueOf(zad.getItemAtPosition(0)));
		click(a, "btncls1");
		click(a, "btncls2");
		// btncls1 and btncls2 empty rows 1 and 2; joining the two texts checks both rows at once.
		assertEquals("", text(a, "ed_x1") + text(a, "ed_y2"));
		zad.performItemClick(null, 0, 0);
		AppRunner.idle();
		assertEquals("-1.00", text(a, "ed_y2"));
		assertEquals("300.0000g", text(a, "ed_az"));
		assertTrue(BA.errors.toString(), BA.errors.isEmpty());
	}

	/**
	 * Depth-first search for the first EditText under v, or null if there is none.
	 */
	static EditText findEdit(android.view.View v) {
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	static final String[] LINES = {"ed_x1", "0", "ed_y1", "0", "ed_x2", "4", "ed_y2", "2", "ed_x3", "3", "ed_y3", "0", "ed_x4", "0", "ed_y4", "3"};

	@Test
	public void intersectionIsDrawnAndKeptWithTheScreen() throws Exception {
		AppRunner.makeProject("prz", 2180);
		Activity a = open("prz", "obl_przec", true);
		// x = 2y and x = 3 - y cross at x 2, y 1
		type(a, LINES);
		type(a, "ed_nr1", "1", "ed_nr2", "2", "ed_nr5", "S");
		click(a, "btn_oblicz");
		assertEquals("2.00", text(a, "ed_x5"));
		assertEquals("1.00", text(a, "ed_y5"));
		// rysunek: bounding box x 0..4, y 0..3 fitted into 190x200 less 24 a side: scale 38, so the
		// result (2,1) is at pixel (76,100) in red and point 2 (4,2) at (114,24) in blue
		Bitmap b = ((BitmapDrawable) AppRunner.find(a, "imageview1").getBackground()).getBitmap();
		assertEquals(Color.rgb(234, 85, 111), b.getPixel(76, 100));
		assertEquals(Color.rgb(118, 144, 201), b.getPixel(114, 24));
		// the form is saved when the screen pauses and restored when it opens again
		new Instrumentation().callActivityOnPause(a);
		a = open("prz", "obl_przec", false);
		assertEquals("2.00", text(a, "ed_x5"));
		assertEquals("3", text(a, "ed_x3"));
		assertTrue(BA.errors.toString(), BA.errors.isEmpty());
	}

	@Test
	public void parallelLinesAndBadInputClearTheResult() throws Exception {
		AppRunner.makeProject("par", 2180);
		Activity a = open("par", "obl_przec", true);
		type(a, LINES);
		click(a, "btn_oblicz");
		// A non-number in a field gives an empty result rather than an error, which the final
		// BA.errors check confirms.
		type(a, "ed_x1", "abc");
		click(a, "btn_oblicz");
		assertEquals("", text(a, "ed_x5") + text(a, "ed_y5"));
		// x = y and x = y + 1 are parallel
		type(a, "ed_x1", "0", "ed_x2", "1", "ed_y2", "1", "ed_x3", "1", "ed_y3", "0", "ed_x4", "2", "ed_y4", "1");
		click(a, "btn_oblicz");
		assertEquals("", text(a, "ed_x5") + text(a, "ed_y5"));
		assertTrue(BA.errors.toString(), BA.errors.isEmpty());
	}

	@Test
	public void swappedAxesSaveTheIntersectionAsXAndY() throws Exception {
		// Point N has a null x and a y of 7. swapxy is added to params after makeProject has
		// written its tables.
		AppRunner.makeProject("swp", 2180, new Object[] {"N", "", null, 7.0, 0.0});
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), "swp.dgeo").getPath(), null, 0);
		db.execSQL("INSERT INTO params(name, v_int) VALUES ('swapxy', 1)");
		db.close();
		Activity a = open("swp", "obl_przec", true);
		// with swapped axes the first field of a row is y: point N has no x, so the second is emptied
		type(a, "ed_y1", "9");
		ed(a, "ed_nr1").requestFocus();
		ed(a, "ed_nr1").setText("N");
		ed(a, "ed_x1").requestFocus();
		AppRunner.idle();
		// Joining with | makes an emptied second field visible in the comparison.
		assertEquals("7.00|", text(a, "ed_x1") + "|" + text(a, "ed_y1"));
		type(a, LINES);
		type(a, "ed_nr5", "S");
		click(a, "btn_oblicz");
		assertEquals("2.00", text(a, "ed_x5"));
		// btn_baza saves S. With swapped axes the 2.00 shown in the first field is y, so the
		// stored x is 1 and the stored y is 2.
		click(a, "btn_baza");
		double[] s = point("swp", "S");
		assertEquals(1.0, s[0], 1e-9);
		assertEquals(2.0, s[1], 1e-9);
	}

	@Test
	public void reprojectionRoundTrip() throws Exception {
		// pl92 (EPSG 2180) holds point 1, and pl21 (EPSG 2178) is the project used for the way
		// back.
		AppRunner.makeProject("pl92", 2180, new Object[] {"1", "", 487000.0, 637000.0, 0.0});
		AppRunner.makeProject("pl21", 2178);
		Activity a = open("pl92", "obl_trf", true);
		ed(a, "ed_nr2").setText("1");
		ed(a, "ed_nr2").onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Loading point 1 fills row 1, and the shown y has two decimals.
		assertEquals("637000.00", text(a, "ed_y1"));
		// Picks the entry whose text starts with the code and a dash.
		select(a, "2178");
		click(a, "btn_obl");
		double x = Double.parseDouble(text(a, "ed_x2")), y = Double.parseDouble(text(a, "ed_y2"));
		// CS2000 zone 7 (21°E): false easting 7 500 000, northing near CS92's + 5.3 million
		assertTrue(text(a, "ed_y2"), y > 7_400_000 && y < 7_600_000);
		assertTrue(text(a, "ed_x2"), x > 5_700_000 && x < 5_900_000);
		type(a, "ed_nr2", "1b");
		click(a, "btn_baza");
		// The saved point 1b goes to pl92, the active project, with the y that was shown.
		assertEquals(y, point("pl92", "1b")[1], 1e-6);
		// back from CS2000/21 to CS92 in a project of that system
		a = open("pl21", "obl_trf", false);
		type(a, "ed_x1", String.valueOf(x), "ed_y1", String.valueOf(y));
		select(a, "2180");
		click(a, "btn_obl");
		// Returning to within 0.02 of the starting coordinates shows that the two transforms
		// invert each other.
		assertEquals(487000.0, Double.parseDouble(text(a, "ed_x2")), 0.02);
		assertEquals(637000.0, Double.parseDouble(text(a, "ed_y2")), 0.02);
		click(a, "btncls1");
		assertEquals("", text(a, "ed_x1") + text(a, "ed_x2"));
		// a project in a system that the list does not hold: the transform fails and gives no result
		AppRunner.makeProject("nowhere", 999999);
		a = open("nowhere", "obl_trf", false);
		type(a, "ed_x1", "487000", "ed_y1", "637000");
		select(a, "2180");
		click(a, "btn_obl");
		assertEquals("", text(a, "ed_x2") + text(a, "ed_y2"));
		assertTrue(BA.errors.toString(), BA.errors.isEmpty());
	}

	static void select(Activity a, String srid) {
		Spinner sp = (Spinner) AppRunner.find(a, "sp_uklad");
		// Every match calls setSelection, so the last matching entry is kept; the assertion fails
		// when no entry matches.
		for (int i = 0; i < sp.getCount(); i++)
			if (String.valueOf(sp.getItemAtPosition(i)).startsWith(srid + "-"))
				sp.setSelection(i);
		assertTrue(String.valueOf(sp.getSelectedItem()).startsWith(srid + "-"));
	}
}
