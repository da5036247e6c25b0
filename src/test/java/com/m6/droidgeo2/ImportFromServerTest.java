/*
 * Serves a generated project from a local ProjectServer and checks both halves of the import.
 * box_dgeo lists the files for the device id stored in id.txt. A click hands the file name and URL
 * to downloaderservice through its static fields, and the service then downloads that file into
 * the data folder. serverAndDevice runs before each test and sets the dgeo.server system property
 * before main starts. The second test sets the static fields itself and runs the service without
 * the list.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import peers.ProjectServer;

/** Import from server: main's menu 3 opens box_dgeo, downloaderservice saves the chosen file. */
@RunWith(RobolectricTestRunner.class)
public class ImportFromServerTest {
	private ProjectServer server;
	private byte[] project;

	@Before
	public void serverAndDevice() throws Exception {
		// The folder is named after the device id written below, matching the id=ABC123 the
		// download URL carries.
		File dir = new File(AppRunner.app().getCacheDir(), "server/ABC123");
		dir.mkdirs();
		File made = AppRunner.makeProject("z serwera", 2180, new Object[] {"1", "pk", 1.0, 2.0, 3.0});
		// Kept to compare the downloaded file byte for byte.
		project = Files.readAllBytes(made.toPath());
		// The space in the name checks URL encoding: the address sent carries dzialka+7.dgeo.
		Files.move(made.toPath(), new File(dir, "dzialka 7.dgeo").toPath());
		server = new ProjectServer(dir.getParentFile(), 0);
		System.setProperty("dgeo.server", server.address());
		// The trailing newline must not reach the shown id, which reads ID: ABC123.
		Files.write(new File(AppRunner.app().getFilesDir(), "id.txt").toPath(), "ABC123\n".getBytes(StandardCharsets.UTF_8));
		AppRunner.placeDataFiles();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Calls main's static item handler with a wrapped RoboMenuItem of the given id, skipping the
	 * popup, and returns the activity it starts.
	 */
	static Activity openFromMenu(main m, int id) throws Exception {
		ACMenuItemWrapper item = new ACMenuItemWrapper();
		item.setObject(new RoboMenuItem(id));
		main._pop_menu_itemclicked(item);
		return AppRunner.follow(m);
	}

	@Test
	public void listsTheDevicesFilesAndStartsTheDownloadOfTheOneChosen() throws Exception {
		Activity box = openFromMenu(AppRunner.startMain(true), 3);
		ListView list = (ListView) AppRunner.find(box, "listview1");
		// The listing arrives asynchronously, so the test waits for its single row.
		AppRunner.waitUntil(() -> list.getCount() == 1);
		assertEquals("ID: ABC123", ((TextView) AppRunner.find(box, "lb_id_dev")).getText().toString());
		assertTrue(AppRunner.find(box, "pb").getVisibility() != View.VISIBLE);
		list.performItemClick(null, 0, 0);
		assertEquals("dzialka 7.dgeo", downloaderservice._download_filename);
		assertEquals(server.address() + "?id=ABC123&file=dzialka+7.dgeo", downloaderservice._download_address);
		Intent started = shadowOf(AppRunner.app()).getNextStartedService();
		assertEquals(downloaderservice.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void downloadsIntoTheProjectsFolderAndNothingOnAFailure() throws Exception {
		AppRunner.startMain(true);
		downloaderservice._download_filename = "dzialka 7.dgeo";
		downloaderservice._download_address = server.address() + "?id=ABC123&file=dzialka+7.dgeo";
		// startCommand(0, 1) passes no flags and start id 1.
		ServiceController<downloaderservice> service = Robolectric.buildService(downloaderservice.class).create().startCommand(0, 1);
		AppRunner.completeDownloads();
		assertArrayEquals(project, Files.readAllBytes(new File(AppRunner.dataDir(), "dzialka 7.dgeo").toPath()));
		assertTrue(ShadowToast.showedToast("Projekt został pobrany!"));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// The finished download must not start the service a second time.
		assertNull("the completion starts nothing again", shadowOf(AppRunner.app()).getNextStartedService());
		service.destroy();

		// A name the server does not hold must leave no file behind.
		downloaderservice._download_filename = "brak.dgeo";
		downloaderservice._download_address = server.address() + "?id=ABC123&file=brak.dgeo";
		Robolectric.buildService(downloaderservice.class).create().startCommand(0, 1);
		AppRunner.completeDownloads();
		assertFalse(new File(AppRunner.dataDir(), "brak.dgeo").exists());
	}
}
