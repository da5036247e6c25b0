/*
 * Drives the table screen's text import and export under Robolectric. A test writes the source
 * text into the app's data folder, hands that file back as the chooser's result, presses the
 * form's button, and then checks the stored points with SQL or reads the exported file. openImport
 * has to run before importText. The chosen file is written only afterwards, so each importText
 * rewrites the same file and imports it again on the same screen. Robolectric leaves a finishing
 * activity in place, which is why several imports can follow one another on one form.
 */
package com.m6.droidgeo2;

import static com.m6.droidgeo2.TabelaTest.A;
import static com.m6.droidgeo2.TabelaTest.B;
import static com.m6.droidgeo2.TabelaTest.C;
import static com.m6.droidgeo2.TabelaTest.answer;
import static com.m6.droidgeo2.TabelaTest.open;
import static com.m6.droidgeo2.TabelaTest.pick;
import static com.m6.droidgeo2.TabelaTest.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Import (imp_txt) and export (exp_txt) of points as text, opened from the table's menu. */
@RunWith(RobolectricTestRunner.class)
public class ImpExpTest {
	/**
	 * The file handed back as the chooser's result; every import test assigns it before calling
	 * openImport, which reads it.
	 */
	File in;

	/** Opens the import from the table's menu and chooses the file in.txt, as the chooser app would. */
	imp_txt openImport(tabela t) throws Exception {
		AppRunner.find(t, "btn_menu").performClick();
		pick(5);
		imp_txt imp = (imp_txt) AppRunner.follow(t);
		// The import form must have asked for a result through a chooser before it is answered.
		ShadowActivity.IntentForResult r = shadowOf(imp).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
		// Answers with RESULT_OK and a file URI whose content importText writes later, so the form
		// is expected to read the file when its button is pressed.
		shadowOf(imp).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(in)));
		AppRunner.idle();
		return imp;
	}

	void importText(imp_txt imp, String text) throws Exception {
		// Overwriting drops the previous text, so lines of an earlier import are not read again.
		Files.writeString(in.toPath(), text);
		AppRunner.find(imp, "btn_imp").performClick();
	}

	@Test
	public void importSavesEachLineAndTheTableShowsThem() throws Exception {
		in = new File(AppRunner.dataDir(), "in.txt");
		tabela t = open(true, A);
		imp_txt imp = openImport(t);
		((Spinner) AppRunner.find(imp, "sp_kod")).setSelection(5);
		importText(imp, "Nr X Y H code\n 21   5800200.5 7500200.5  101.5 sl\n\n22 5800300 7500300\n");
		assertTrue(imp.isFinishing());
		// nr is compared as text, so a stored header "Nr" would also pass nr>'20'; its absence
		// shows the header line is skipped, like the empty line. Runs of leading and inner spaces
		// act as one separator, and point 22, lacking H and code, stores a null H and an empty
		// code.
		assertEquals("21,sl,5800200.50,7500200.50,101.5,22,,5800300.00,7500300.00,null", q("SELECT nr, code, printf('%.2f', x), printf('%.2f', y), h FROM points WHERE nr>'20' ORDER BY nr"));
		// The table is paused and resumed before counting, so its list is checked after that
		// reload: three rows, both imported points among them.
		t.onPause();
		t.onResume();
		AppRunner.idle();
		assertEquals(3, TabelaTest.list(t).getChildCount());
	}

	@Test
	public void importSeparatorsSemicolonTabOther() throws Exception {
		in = new File(AppRunner.dataDir(), "in.txt");
		imp_txt imp = openImport(open(true));
		((CompoundButton) AppRunner.find(imp, "rb_srednik")).setChecked(true);
		// With semicolons the comma is a decimal mark: 5800000,5 becomes 5800000.50 and 1,5 an H
		// of 1.5.
		importText(imp, "31;5800000,5;7500000,5;1,5\n");
		((CompoundButton) AppRunner.find(imp, "rb_tab")).setChecked(true);
		// An H of "2 m" is not a number and ends up null, as the expected result shows.
		importText(imp, "32\t5800000\t7500000\t2 m\n");
		((CompoundButton) AppRunner.find(imp, "rb_inny")).setChecked(true);
		((EditText) AppRunner.find(imp, "ed_inny")).setText("|");
		importText(imp, "33|5800000|7500000|3\n");
		assertEquals("31,5800000.50,1.5,32,5800000.00,null,33,5800000.00,3", q("SELECT nr, printf('%.2f', x), h FROM points ORDER BY nr"));
	}

	/**
	 * The existing point 1 moves by 0.05 in each coordinate without a prompt, since that is within
	 * the tolerance. A move of 1 raises a prompt: negative keeps the stored coordinates, positive
	 * takes the new ones, and neutral accepts this and every later conflict. So both lines of the
	 * last import are saved and the second wins. H stays 100 while a line has no H.
	 */
	@Test
	public void savePointKeepsWithinToleranceAsksAboveItAndAllStopsAsking() throws Exception {
		in = new File(AppRunner.dataDir(), "in.txt");
		imp_txt imp = openImport(open(true, A));
		importText(imp, "1 5800000.05 7500000.05\n");
		assertEquals("5800000.05,100", q("SELECT printf('%.2f', x), h FROM points"));
		answer(AlertDialog.BUTTON_NEGATIVE, null);
		importText(imp, "1 5800001 7500000\n");
		assertEquals("5800000.05,100", q("SELECT printf('%.2f', x), h FROM points"));
		answer(AlertDialog.BUTTON_POSITIVE, null);
		importText(imp, "1 5800001 7500000\n");
		assertEquals("5800001.00,100", q("SELECT printf('%.2f', x), h FROM points"));
		answer(AlertDialog.BUTTON_NEUTRAL, null);
		importText(imp, "1 5800002 7500000 100\n1 5800003 7500000 101\n");
		// Still one row: conflicting lines replace point 1 rather than add rows.
		assertEquals("1,5800003.00,101", q("SELECT count(*), printf('%.2f', x), h FROM points"));
	}

	@Test
	public void exportWritesAllOrCheckedInTheChosenColumns() throws Exception {
		tabela t = open(true, A, B, C);
		// Point 2 is the only one with tg=1, so it alone is written once rb_zaz is checked.
		TabelaTest.exec("UPDATE points SET tg=1 WHERE nr='2'");
		AppRunner.find(t, "btn_menu").performClick();
		pick(6);
		exp_txt exp = (exp_txt) AppRunner.follow(t);
		AppRunner.find(exp, "btn_imp").performClick();
		assertTrue(exp.isFinishing());
		File out = new File(AppRunner.dataDir(), "t5.txt");
		// Coordinates get two decimals and H three; an empty field still leaves its separator, so
		// point 12 has a double space and point 2 ends with a trailing space.
		assertEquals("1 5800000.00 7500000.00 100.000\n12 5800050.00  99.500\n2 5800100.50 7500100.25 \n", Files.readString(out.toPath()));
		((Spinner) AppRunner.find(exp, "sp_kod")).setSelection(5);
		((CompoundButton) AppRunner.find(exp, "rb_srednik")).setChecked(true);
		((CompoundButton) AppRunner.find(exp, "rb_zaz")).setChecked(true);
		AppRunner.find(exp, "btn_imp").performClick();
		// The second export overwrites t5.txt, keeps only the tg=1 point, separates with
		// semicolons and, with sp_kod at 5, appends the code after an empty H.
		assertEquals("2;5800100.50;7500100.25;;sl\n", Files.readString(out.toPath()));
	}

	/** On a screen larger than the layouts', the separator panels end under their last row and Export sits under the selection. */
	@Test
	@Config(qualifiers = "w600dp-h1000dp")
	public void formsPlacePanelsAndButtonFromTheirRowsFinalPlaceOnALargeScreen() throws Exception {
		in = new File(AppRunner.dataDir(), "in.txt");
		tabela t = open(true);
		AppRunner.find(t, "btn_menu").performClick();
		pick(6);
		exp_txt exp = (exp_txt) AppRunner.follow(t);
		// The gap below the last row differs between the forms: 2 in export, 10 in import; Export
		// itself sits 20 below rb_zaz.
		assertEquals(AppRunner.find(exp, "rb_inny").getBottom() + 2, AppRunner.find(exp, "p4").getHeight());
		assertEquals(AppRunner.find(exp, "rb_zaz").getBottom() + 20, AppRunner.find(exp, "btn_imp").getTop());
		// Going back to the table first lets openImport use its menu again.
		AppRunner.back(exp, t);
		imp_txt imp = openImport(t);
		assertEquals(AppRunner.find(imp, "rb_inny").getBottom() + 10, AppRunner.find(imp, "p4").getHeight());
	}
}
