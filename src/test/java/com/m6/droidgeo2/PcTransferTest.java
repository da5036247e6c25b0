/*
 * Robolectric tests of the transfer screen that main's menu entry 4 opens. Each test runs open()
 * first: it sets the address property, places the data files and keeps the opened screen in pc.
 * send() runs PcProgram.send on a pool thread against the address the screen shows, while the test
 * thread waits in AppRunner.waitUntil. Answers to the app's dialogs must be queued with
 * AppRunner.answerDialogs before send(), because the questions come up while the transfer is
 * running.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import peers.PcProgram;

/** Transfer from PC: main's menu 4 opens pc_connect, the PC program sends a project file to it. */
@RunWith(RobolectricTestRunner.class)
public class PcTransferTest {
	/**
	 * The screen from open(); text() and the assertions read its labels.
	 */
	private Activity pc;

	@Before
	public void open() throws Exception {
		// Set before main starts; the address label is then expected to start with this host
		// followed by a port.
		System.setProperty("dgeo.pc.address", "127.0.0.1");
		AppRunner.placeDataFiles();
		pc = ImportFromServerTest.openFromMenu(AppRunner.startMain(true), 4);
	}

	private String text(String view) {
		return ((TextView) AppRunner.find(pc, view)).getText().toString();
	}

	/** The PC program sends the file to the address pc_connect shows. */
	private boolean send(File file) throws Exception {
		// Running the send off the test thread keeps the test thread free to drive the app until
		// the future completes; a checked failure is wrapped so that get() rethrows it.
		CompletableFuture<Boolean> sent = CompletableFuture.supplyAsync(() -> {
			try {
				return PcProgram.send(text("lblmyip"), file);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		AppRunner.waitUntil(sent::isDone);
		return sent.get();
	}

	/** A project file on the PC. */
	private File pcFile(String name, Object[]... points) throws Exception {
		File dir = new File(AppRunner.app().getCacheDir(), "pc");
		dir.mkdirs();
		File f = new File(dir, name + ".dgeo");
		// The file is moved rather than copied, so it no longer sits where makeProject wrote it; a
		// file with this name in the projects folder can then only come from the transfer.
		Files.move(AppRunner.makeProject(name, 2180, points).toPath(), f.toPath());
		return f;
	}

	@Test
	public void savesTheFileThePcSendsIntoTheProjectsFolder() throws Exception {
		assertEquals(translate._t_(main.processBA, "pc_lbl_help"), text("lb_opis"));
		assertTrue(text("lblmyip").startsWith("127.0.0.1:"));
		File sent = pcFile("z pc", new Object[] {"1", "pk", 1.0, 2.0, 3.0});
		// A single positive answer is enough when no project of that name exists yet.
		AppRunner.answerDialogs(AlertDialog.BUTTON_POSITIVE);
		assertTrue(send(sent));
		assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(new File(AppRunner.dataDir(), "z pc.dgeo").toPath()));
		assertEquals(100, ((ProgressBar) AppRunner.find(pc, "progressbar1")).getProgress());
		assertTrue(text("lb_kom").contains("z pc.dgeo"));
		String disconnected = translate._t_(main.processBA, "lbl_disconnected");
		AppRunner.waitUntil(() -> text("lblstatus").equals(disconnected));
		// Back stops the server; no event reaches the closed screen
		anywheresoftware.b4a.BA.errors.clear();
		AppRunner.back(pc, main.mostCurrent);
		// Gives a late server event time to be posted before idle() runs whatever reached the
		// looper.
		Thread.sleep(200);
		AppRunner.idle();
		assertTrue(anywheresoftware.b4a.BA.errors.toString(), anywheresoftware.b4a.BA.errors.isEmpty());
	}

	@Test
	public void anExistingProjectIsReplacedOnlyWhenTheUserAgrees() throws Exception {
		File old = AppRunner.makeProject("stary", 2180, new Object[] {"1", "pk", 1.0, 2.0, 3.0});
		byte[] before = Files.readAllBytes(old.toPath());
		File sent = pcFile("stary2", new Object[] {"1", "pk", 1.0, 2.0, 3.0}, new Object[] {"2", "pk", 4.0, 5.0, 6.0});
		File renamed = new File(sent.getParentFile(), "stary.dgeo");
		assertTrue(sent.renameTo(renamed));
		// Refusing the overwrite makes send report false and leaves the existing project byte for
		// byte unchanged.
		AppRunner.answerDialogs(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(send(renamed));
		assertArrayEquals(before, Files.readAllBytes(old.toPath()));
		// Two positive answers: one more question than for a new file, and agreeing to both
		// replaces the old project with the sent bytes.
		AppRunner.answerDialogs(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_POSITIVE);
		assertTrue(send(renamed));
		assertArrayEquals(Files.readAllBytes(renamed.toPath()), Files.readAllBytes(old.toPath()));
	}
}
