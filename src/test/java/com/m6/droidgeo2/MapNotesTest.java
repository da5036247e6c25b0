/*
 * Tests the map's note screens against a project built here. start writes project "notes" with
 * tables mw2 and foto, three notes, and photos 1.jpg and 3.jpg named by note id; it then starts
 * main and can make the project active. map opens mapa through StartActivity, notes follows the
 * map's menu item 1 into mw_edit, and the other helpers find views, answer dialogs and read notes
 * back from the project file. The tests cover the notes list with search, editing and deleting,
 * photo preview, the camera result with its EXIF turn, and the two galleries.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapNotesTest {
	static final String P = "notes";

	/** Project P with notes 1 "Kot na dachu" (photo), 2 "Brama", 3 "Kot w oknie" (photo), one foto row, photos 1.jpg and 3.jpg. */
	static main start(boolean withProject) throws Exception {
		AppRunner.placeDataFiles();
		// Writes the project with one point; the note tables are added to the same file before the
		// app opens it.
		File f = AppRunner.makeProject(P, 2180, new Object[] {"1", "pk", 5800000.0, 7500000.0, 100.0});
		SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, 0);
		db.execSQL("CREATE TABLE mw2 (id INTEGER PRIMARY KEY AUTOINCREMENT, obj text, n text, typ integer, color integer,x1 real,y1 real,x2 real, y2 real,xt real, yt real, data TEXT)");
		db.execSQL("CREATE TABLE foto (id INTEGER PRIMARY KEY AUTOINCREMENT, id_obj integer, txt text, x real,y real,az real)");
		// Autoincrement gives these notes ids 1, 2 and 3, which the photo names and the tests rely
		// on.
		db.execSQL("INSERT INTO mw2(n, typ, color, xt, yt, data) VALUES ('Kot na dachu',107,-16711936,1,2,'d1'),('Brama',101,-65536,3,4,'d2'),('Kot w oknie',108,-16776961,5,6,'d3')");
		// The foto row belongs to note 3 through id_obj.
		db.execSQL("INSERT INTO foto(id_obj, txt, x, y, az) VALUES (3,'Front',5800051.5,7500100.25,90)");
		db.close();
		new File(AppRunner.dataDir(), P).mkdirs();
		jpeg(new File(AppRunner.dataDir(), P + "/1.jpg"), 0);
		jpeg(new File(AppRunner.dataDir(), P + "/3.jpg"), 0);
		main m = AppRunner.startMain(true);
		// Drains the starts recorded during start-up so later checks see only their own.
		while (shadowOf(m).getNextStartedActivity() != null)
			;
		if (withProject)
			AppRunner.makeActive(P);
		return m;
	}

	/** A 40x20 JPEG with the given EXIF orientation (0: none). */
	static void jpeg(File out, int orientation) throws Exception {
		// Wider than tall, so a 90 degree EXIF turn shows up as height greater than width.
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF3366CC);
		try (FileOutputStream o = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		// Orientation 0 writes no EXIF tag at all.
		if (orientation != 0) {
			ExifInterface e = new ExifInterface(out.getPath());
			e.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
			e.saveAttributes();
		}
	}

	/** main's btn_map takes the project from main's list, whose names are hidden strings: the map is opened as the start command does. */
	static Activity map(main m) throws Exception {
		anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, "mapa");
		AppRunner.idle();
		return AppRunner.follow(m);
	}

	/** Taps the button that opens a popup menu, then the item with this id. */
	static void pick(Activity a, String button, int id) {
		AppRunner.find(a, button).performClick();
		AppRunner.idle();
		PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
		// Runs the popup's click listener directly with the found item.
		shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
		AppRunner.idle();
	}

	static String started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// An intent without a component, such as a camera request, is returned as its toString so
		// the start is still reported.
		return i == null ? null : i.getComponent() == null ? i.toString() : i.getComponent().getShortClassName();
	}

	static mw_edit notes(boolean withProject) throws Exception {
		Activity map = map(start(withProject));
		pick(map, "btn_menu", 1);
		return (mw_edit) AppRunner.follow(map);
	}

	static ListView list(Activity a) {
		// The notes list is the first child of paneltab2.
		return (ListView) ((ViewGroup) AppRunner.find(a, "paneltab2")).getChildAt(0);
	}

	static ViewGroup row(ListView lv, int i) {
		// getView with no view to reuse builds a fresh row view for position i on each call.
		return (ViewGroup) lv.getAdapter().getView(i, null, lv);
	}

	static void search(Activity a, String text) {
		((EditText) AppRunner.find(a, "ed_find")).setText(text);
		// Advances the main looper 300 ms so the search, run from a timer, has applied the text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	static void answer(String text) {
		// Posted so it runs when the looper next runs, after the following click has shown the
		// dialog; it fills the first EditText unless text is null, then presses the positive
		// button.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			if (text != null)
				first(d.getWindow().getDecorView(), EditText.class).setText(text);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		});
	}

	static <T extends View> T first(View v, Class<T> cls) {
		// Depth-first, returning the first match in preorder or null.
		if (cls.isInstance(v))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = first(((ViewGroup) v).getChildAt(i), cls);
				if (t != null)
					return t;
			}
		return null;
	}

	static String noteText(int id) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), P + ".dgeo").getPath(), null, 0);
		try (android.database.Cursor c = db.rawQuery("SELECT n FROM mw2 WHERE id=" + id, null)) {
			// Null once the note's row is gone.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			db.close();
		}
	}

	@Test
	public void mapOpensTableNotesWmsAndBackGoesToMain() throws Exception {
		main m = start(false);
		AppRunner.find(m, "btn_map").performClick();
		AppRunner.idle();
		Activity map = AppRunner.follow(m);
		assertNotNull(AppRunner.find(map, "mfragment"));
		AppRunner.find(map, "btn_tab").performClick();
		AppRunner.idle();
		// Opening the table records 1 in _last_activity.
		assertEquals(1, main._last_activity);
		assertEquals(".tabela", started(map));
		pick(map, "btn_menu", 1);
		assertEquals(".mw_edit", started(map));
		pick(map, "btn_menu", 2);
		assertEquals(".wmsy", started(map));
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppRunner.idle();
		assertTrue(map.isFinishing());
		// Back finishes the map and starts main.
		assertEquals(".main", started(map));
	}

	@Test
	public void notesListSearchAndEditUnderFilter() throws Exception {
		mw_edit e = notes(true);
		assertTrue(mapa._database.IsInitialized());
		ListView lv = list(e);
		assertEquals(3, lv.getCount());
		ViewGroup r = row(lv, 0);
		// Row 0 is note 3, so the list starts with the highest id, and its photo icon has a
		// drawable.
		assertEquals("Kot w oknie", ((TextView) r.getChildAt(0)).getText().toString());
		assertNotNull(((ImageView) r.getChildAt(2)).getDrawable());
		search(e, "Kot");
		assertEquals(2, lv.getCount());
		// Under the filter, row 1 is note 1, which the dialog text renames.
		row(lv, 1).performClick();
		AppRunner.idle();
		answer("Kot na płocie");
		AppRunner.find(e, "btn_edit2").performClick();
		AppRunner.idle();
		assertEquals("Kot na płocie", noteText(1));
		// The filter stays applied after the edit.
		assertEquals(2, lv.getCount());
		assertEquals("Kot na płocie", ((TextView) row(lv, 1).getChildAt(0)).getText().toString());
		// img clears the search, bringing all three notes back.
		AppRunner.find(e, "img").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(3, lv.getCount());
		row(lv, 1).performLongClick();
		AppRunner.idle();
		// A long click sets _sel_tab to 1002 and opens the map.
		assertEquals(1002, main._sel_tab);
		assertEquals(".mapa", started(e));
	}

	@Test
	public void searchWithNoProjectOpenReportsNoError() throws Exception {
		mw_edit e = notes(false);
		search(e, "Kot");
		assertEquals(0, list(e).getCount());
		// The timer's search must not fail when no project is open.
		assertTrue(BA.errors.toString(), BA.errors.stream().noneMatch(s -> s.contains("timer_find")));
	}

	@Test
	public void deleteAllRemovesTheNotesOnlyWhenAnsweredYes() throws Exception {
		mw_edit e = notes(true);
		// The neutral answer keeps the notes; the positive one empties mw2 as well.
		AppRunner.answerDialogs(AlertDialog.BUTTON_NEUTRAL);
		pick(e, "btn_menu", 1);
		assertEquals(3, list(e).getCount());
		AppRunner.answerDialogs(AlertDialog.BUTTON_POSITIVE);
		pick(e, "btn_menu", 1);
		assertEquals(0, list(e).getCount());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRunner.dataDir(), P + ".dgeo").getPath(), null, 0);
		assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "mw2"));
		db.close();
	}

	@Test
	public void deleteNoteRemovesItsPhoto() throws Exception {
		mw_edit e = notes(true);
		File photo = new File(AppRunner.dataDir(), P + "/3.jpg");
		assertTrue(photo.exists());
		row(list(e), 0).performClick();
		AppRunner.idle();
		// No text to enter: only the positive button confirms the delete.
		answer(null);
		AppRunner.find(e, "btn_del").performClick();
		AppRunner.idle();
		assertNull(noteText(3));
		// Deleting note 3 removes its photo file as well.
		assertFalse(photo.exists());
		assertEquals(2, list(e).getCount());
	}

	@Test
	public void photoIconOpensPreviewOtherIconsNothing() throws Exception {
		mw_edit e = notes(true);
		// Row 1 is note 2, which has no photo, so its icon starts nothing.
		row(list(e), 1).getChildAt(2).performClick();
		AppRunner.idle();
		assertNull(started(e));
		row(list(e), 0).getChildAt(2).performClick();
		AppRunner.idle();
		Activity p = AppRunner.follow(e);
		assertEquals(3, foto_prev._id_foto_prev);
		assertNotNull(((ImageView) AppRunner.find(p, "iv")).getDrawable());
	}

	@Test
	public void cameraPhotoIsTurnedByExifAndShown() throws Exception {
		mw_edit e = notes(true);
		// Child 4 of note 3's row opens its foto list, showing the foto row with coordinates at
		// two decimals.
		row(list(e), 0).getChildAt(4).performClick();
		AppRunner.idle();
		Activity f = AppRunner.follow(e);
		ViewGroup r = row(list(f), 0);
		assertEquals("Front", ((TextView) r.getChildAt(0)).getText().toString());
		assertEquals("X: 5800051.50  Y: 7500100.25  Az: 90.00", ((TextView) r.getChildAt(3)).getText().toString());
		AppRunner.find(f, "btn_foto").performClick();
		AppRunner.idle();
		Intent cam = shadowOf(f).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", cam.getAction());
		// the camera app writes its JPEG (EXIF orientation 6) to the output URI
		File tmp = File.createTempFile("cam", ".jpg");
		jpeg(tmp, 6);
		// The camera's JPEG is written to the output URI the request carried.
		try (OutputStream o = f.getContentResolver().openOutputStream((Uri) cam.getParcelableExtra("output"))) {
			o.write(Files.readAllBytes(tmp.toPath()));
		}
		shadowOf(f).receiveResult(cam, Activity.RESULT_OK, new Intent());
		AppRunner.idle();
		Bitmap shown = ((BitmapDrawable) ((ImageView) AppRunner.find(f, "imageview1")).getDrawable()).getBitmap();
		// The 40x20 image with orientation 6 is shown turned, taller than wide.
		assertTrue(shown.getWidth() + "x" + shown.getHeight(), shown.getHeight() > shown.getWidth());
	}

	@Test
	public void galleryPagesPhotoNotesAndShowsOneLarge() throws Exception {
		mw_edit e = notes(true);
		for (int i = 0; i < 8; i++)
			mapa._database.ExecNonQuery("INSERT INTO mw2(n, typ) VALUES ('f" + i + "',107)");
		pick(e, "btn_menu", 2);
		Activity g = AppRunner.follow(e);
		ViewGroup t = (ViewGroup) AppRunner.find(g, "b4xtable1");
		// With the eight added notes there are ten photo notes: 3 header cells and 3 cells per
		// row, 8 rows on the first page and 2 on the second; note 2 is not listed.
		assertEquals(3 + 8 * 3, t.getChildCount());
		AppRunner.find(g, "btnnext").performClick();
		AppRunner.idle();
		assertEquals(3 + 2 * 3, t.getChildCount());
		// Cell 3 + 3 + 1 is the second column of the second row, here note 1.
		assertEquals("Kot na dachu", ((TextView) t.getChildAt(3 + 3 + 1)).getText().toString());
		t.getChildAt(3 + 3 + 1).performClick();
		AppRunner.idle();
		assertTrue(am_img_big._img_path.endsWith(P + "/1.jpg"));
		Activity big = AppRunner.follow(g);
		assertNotNull(((ImageView) AppRunner.find(big, "iv_big")).getDrawable());
		AppRunner.find(g, "btnprev").performClick();
		AppRunner.idle();
		assertEquals(3 + 8 * 3, t.getChildCount());
		// a photo note whose jpg is missing opens the large view without a photo
		for (int i = 4; i < t.getChildCount(); i += 3)
			if (((TextView) t.getChildAt(i)).getText().toString().equals("f0"))
				t.getChildAt(i).performClick();
		// The loop above clicked the name cell of f0, whose JPEG was never written.
		AppRunner.idle();
		assertTrue(am_img_big._img_path.endsWith(".jpg"));
		BA.errors.clear();
		big = AppRunner.follow(g);
		assertNull(((ImageView) AppRunner.find(big, "iv_big")).getDrawable());
		// The path still ends in .jpg, yet the large view opens empty and records no error.
		assertTrue(BA.errors.toString(), BA.errors.isEmpty());
	}

	@Test
	public void photoFolderGalleryPreviewShowsPhotoLarge() throws Exception {
		mw_edit e = notes(true);
		pick(e, "btn_menu", 3);
		Activity g = AppRunner.follow(e);
		View base = AppRunner.find(g, "asgallery1");
		// Thumbnails load in the background, so the test waits for a visible tile.
		AppRunner.idleUntil(() -> tile(base) != null);
		ImageView tile = tile(base);
		tile.performClick();
		AppRunner.idle();
		// The tile's tag holds the path the large view is given.
		assertEquals(tile.getTag(), am_img_big._img_path);
		assertEquals(".am_img_big", started(g));
		// a photo of the same name in another project's folder gets its own thumbnail
		AppRunner.makeProject("other", 2180);
		// Project other gets a red 3.jpg, the same name as a photo of notes.
		new File(AppRunner.dataDir(), "other").mkdirs();
		Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream o = new FileOutputStream(new File(AppRunner.dataDir(), "other/3.jpg"))) {
			red.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		AppRunner.makeActive("other");
		anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA, "as_gall");
		AppRunner.idle();
		View other = AppRunner.find(AppRunner.follow(g), "asgallery1");
		AppRunner.idleUntil(() -> tile(other) != null);
		Bitmap shown = ((BitmapDrawable) tile(other).getDrawable()).getBitmap();
		int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
		// The centre pixel must be red; the notes photo has a blue part of 0xCC, which would fail
		// this check.
		assertTrue(Integer.toHexString(c), Color.red(c) > 200 && Color.blue(c) < 80);
	}

	static ImageView tile(View v) {
		// A visible ImageView whose tag ends in .jpg counts as a loaded tile; the search is
		// depth-first.
		if (v instanceof ImageView && v.getVisibility() == View.VISIBLE && String.valueOf(v.getTag()).endsWith(".jpg"))
			return (ImageView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ImageView t = tile(((ViewGroup) v).getChildAt(i));
				if (t != null)
					return t;
			}
		return null;
	}
}
