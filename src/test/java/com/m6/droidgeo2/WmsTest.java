/*
 * Robolectric tests of the WMS server list screen (wmsy) and its editor (wms_edit), run against a
 * WmsServer that setUp starts and tearDown stops for every test. Each test opens main, then wmsy,
 * drives the UI through menu titles, list clicks and buttons, and then checks both the widgets and
 * the wms and wms_layer tables in the data file wms.lst, read with db(). The tests cover adding,
 * editing and deleting servers, fetching layers from the server and saving the checked ones, and
 * the error path for a server that is down or that returns a web page.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import peers.WmsServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WmsTest {
	WmsServer server;

	@Before
	public void setUp() throws Exception {
		// Started with 0 as its port; the tests reach it only through server.address(), so no port
		// number is assumed anywhere.
		server = WmsServer.start(0);
		AppRunner.placeDataFiles();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** main, then wmsy as the map's menu opens it. */
	Activity openWmsy() throws Exception {
		main m = AppRunner.startMain(true);
		Common.StartActivity(main.processBA, wmsy.getObject());
		AppRunner.idle();
		return AppRunner.follow(m);
	}

	/**
	 * Opens wms.lst directly (flags 0 is OPEN_READWRITE) and joins column 0 of every result row
	 * with ';'. No rows give "", and three rows give, for example, "orto;dzialki;budynki".
	 */
	static String db(String sql) {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), "wms.lst").getPath(), null, 0);
		StringBuilder sb = new StringBuilder();
		try (Cursor c = d.rawQuery(sql, null)) {
			while (c.moveToNext())
				sb.append(sb.length() > 0 ? ";" : "").append(c.getString(0));
		}
		d.close();
		return sb.toString();
	}

	static void click(ListView lv, int i) {
		// Position and id are both i. idle() afterwards lets the app's item-click handling finish
		// before the next step reads any state.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		AppRunner.idle();
	}

	/**
	 * Joins each adapter item's string form with ';', the same format db() uses, so a whole list
	 * compares as one string.
	 */
	static String items(ListView lv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			sb.append(i > 0 ? ";" : "").append(lv.getAdapter().getItem(i));
		return sb.toString();
	}

	static void menu(Activity a, String title) {
		AppRunner.menu(a, title);
		AppRunner.idle();
	}

	@Test
	public void serverListAddsEditsAndDeletes() throws Exception {
		SQLiteDatabase d = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), "wms.lst").getPath(), null, 0);
		// Seeded before wmsy opens so that its list loads these rows. Alpha becomes id 1 and owns
		// layer a1; Beta becomes id 2, which the check on wms_edit._id_wms below depends on.
		d.execSQL("INSERT INTO wms(name, adres) VALUES ('Alpha', 'http://127.0.0.1:1/a'), ('Beta', 'http://127.0.0.1:1/b')");
		d.execSQL("INSERT INTO wms_layer(id_wms, name, title) VALUES (1, 'a1', 'A1')");
		d.close();
		Activity w = openWmsy();
		ListView lv = (ListView) AppRunner.find(w, "lv_wms");
		assertEquals("Alpha;Beta", items(lv));
		// Edit with no row selected must only show a toast and must not start wms_edit.
		menu(w, "Edit");
		assertEquals("Select WMS", ShadowToast.getTextOfLatestToast());
		assertFalse(String.valueOf(shadowOf(AppRunner.app()).peekNextStartedActivity()).contains("wms_edit"));
		click(lv, 1);
		menu(w, "Edit");
		Activity e = AppRunner.follow(w);
		assertEquals(2, wms_edit._id_wms);
		assertEquals("Beta", ((EditText) AppRunner.find(e, "ed_nazwa")).getText().toString());
		((EditText) AppRunner.find(e, "ed_nazwa")).setText("Beta 2");
		// Leaving the editor stores the new name, and the list already shows it when wmsy is back.
		AppRunner.back(e, w);
		assertEquals("Alpha;Beta 2", items(lv));
		// The first pass answers NEUTRAL, which must keep Alpha; the second answers POSITIVE,
		// which deletes it. The press is posted to the main looper rather than made at once, so it
		// runs only when idle() dispatches the queue after the menu call.
		for (int button : new int[] {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE}) {
			click(lv, 0);
			AppRunner.menu(w, "Delete");
			new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
			AppRunner.idle();
		}
		assertEquals("Delete WMS Alpha?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals("Beta 2", items(lv));
		// Deleting Alpha also removed its layer a1.
		assertEquals("", db("SELECT name FROM wms_layer"));
		menu(w, "Add");
		e = AppRunner.follow(w);
		// Add opens the editor with id 0, unlike Edit, which passed the selected row's id.
		assertEquals(0, wms_edit._id_wms);
		((EditText) AppRunner.find(e, "ed_nazwa")).setText("Gamma");
		AppRunner.back(e, w);
		assertEquals("Beta 2;Gamma", items(lv));
	}

	@Test
	public void editorReadsLayersFromServerAndSavesChosenOnes() throws Exception {
		Activity w = openWmsy();
		menu(w, "Add");
		Activity e = AppRunner.follow(w);
		((EditText) AppRunner.find(e, "ed_nazwa")).setText("Local");
		// Two refreshes against the same server under two addresses. Each refresh shows the
		// progress dialog, and waitUntil polls until that dialog has closed before the loop goes
		// on.
		for (String address : new String[] {server.address(), server.address() + "?map=x"}) {
			((EditText) AppRunner.find(e, "ed_adres")).setText(address);
			AppRunner.find(e, "btn_refresh").performClick();
			assertEquals("Downloading layers ...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
			AppRunner.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		// the root layer (no name) and the styles are not layers; a second refresh replaces the list
		assertEquals("orto;dzialki;budynki", db("SELECT name FROM wms_layer WHERE id_wms=1"));
		// The layer list is the first child of panel pnl. Row 1 is the second layer, and its text
		// reads "name [title]".
		ListView lv = (ListView) ((ViewGroup) AppRunner.find(e, "pnl")).getChildAt(0);
		ViewGroup row = (ViewGroup) lv.getAdapter().getView(1, null, lv);
		assertEquals("dzialki [Parcels]", ((TextView) row.getChildAt(0)).getText().toString());
		AppRunner.find(e, "btn_sel_all").performClick();
		assertEquals("1;1;1", db("SELECT tg FROM wms_layer"));
		AppRunner.find(e, "btn_unsel_all").performClick();
		((CheckBox) ((ViewGroup) lv.getAdapter().getView(1, null, lv)).getChildAt(1)).setChecked(true);
		AppRunner.idle();
		// Checking one row's box writes its tg at once, so after unselect all only dzialki (row 1)
		// is 1.
		assertEquals("0;1;0", db("SELECT tg FROM wms_layer"));
		AppRunner.back(e, w);
		// On back, the wms row keeps the last address tried, and layers_n holds the names of the
		// checked layers, here only dzialki.
		assertEquals("Local|" + server.address() + "?map=x|dzialki", db("SELECT name || '|' || adres || '|' || layers_n FROM wms"));
	}

	@Test
	public void unreachableServerOrAWebPageTellsAndKeepsNoLayers() throws Exception {
		Activity w = openWmsy();
		menu(w, "Add");
		Activity e = AppRunner.follow(w);
		// Stopped before the refresh so that nothing answers at the address, which is still read
		// from server.address() afterwards.
		server.stop();
		((EditText) AppRunner.find(e, "ed_adres")).setText(server.address());
		AppRunner.find(e, "btn_refresh").performClick();
		AppRunner.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Error trying to connect WMS server", ShadowToast.getTextOfLatestToast());
		assertEquals("", db("SELECT name FROM wms_layer"));
		// an address that answers with a web page, not capabilities
		HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		page.createContext("/", x -> {
			byte[] b = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>Hello</body></html>".getBytes();
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		page.start();
		// Cleared so that the next toast assertion cannot be satisfied by the toast from the first
		// refresh.
		ShadowToast.reset();
		((EditText) AppRunner.find(e, "ed_adres")).setText("http://127.0.0.1:" + page.getAddress().getPort() + "/");
		AppRunner.find(e, "btn_refresh").performClick();
		AppRunner.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		page.stop(0);
		assertEquals("Error trying to connect WMS server", ShadowToast.getTextOfLatestToast());
		assertEquals("", db("SELECT name FROM wms_layer"));
	}
}
