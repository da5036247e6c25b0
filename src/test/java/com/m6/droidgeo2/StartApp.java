/*
 * Builds the requested state from system properties, runs the app to it under native graphics,
 * then prints the resulting screen and any errors the runtime collected.
 */
package com.m6.droidgeo2;

import android.app.Activity;
import android.app.Dialog;

import anywheresoftware.b4a.BA;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app as Android would, answers
 * the location-permission request as a user who allows it, prints the screen and saves a PNG.
 * -Dstart.project=NAME makes a project active (creating NAME.dgeo with three points if missing);
 * -Dstart.screen=MODULE then opens that screen as the app's code does; a screen behind the purchase
 * check ends at the purchase prompt, which is printed over the screen under it.
 * -Dstart.wms=PORT starts the WMS server stand-in on 127.0.0.1:PORT (0: any free port) first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// An empty default means the step is skipped.
		String project = System.getProperty("start.project", "");
		String screen = System.getProperty("start.screen", "");
		AppRunner.placeDataFiles();
		if (!System.getProperty("start.wms", "").isEmpty())
			System.out.println("=== WMS server: " + peers.WmsServer.start(Integer.parseInt(System.getProperty("start.wms"))).address());
		// The project is created only when its file is missing, so an existing project and its
		// edits survive between runs; new projects use EPSG 2178.
		if (!project.isEmpty() && !new File(AppRunner.dataDir(), project + ".dgeo").exists())
			AppRunner.makeProject(project, 2178, new Object[] {"1", "pk", 5800000.0, 7500000.0, 100.0},
					new Object[] {"2", "pk", 5800100.0, 7500100.0, 101.0}, new Object[] {"3", "sl", 5800050.0, 7500200.0, 99.5});
		Activity shown = AppRunner.startMain(true);
		if (!project.isEmpty())
			AppRunner.makeActive(project);
		// A one-element array lets the callback below record that a prompt appeared.
		boolean[] prompted = {false};
		if (!screen.isEmpty())
			shown = AppRunner.open(shown, screen, (under, prompt) -> {
				print(under, prompt);
				prompted[0] = true;
				prompt.cancel();
			});
		AppRunner.idle();
		// When the prompt was already printed, the screen is not printed a second time.
		if (!prompted[0])
			print(shown, null);
		// Collected runtime errors are only printed; they never fail this run.
		for (String e : BA.errors)
			System.out.println("=== runtime reported: " + e);
	}

	/** Prints the screen (and the purchase prompt over it, if any) and saves it as target/screen.png. */
	static void print(Activity shown, Dialog prompt) {
		System.out.println("=== screen: " + shown.getClass().getSimpleName() + " (" + shown.getTitle() + ")");
		System.out.print(AppRunner.dump(shown));
		if (prompt != null) {
			System.out.println("=== purchase prompt (the screen asked for needs the full version):");
			System.out.print(AppRunner.dump(prompt.getWindow().getDecorView()));
		}
		// The relative path resolves against the working directory of the run.
		File png = new File("target/screen.png");
		try {
			AppRunner.png(shown, prompt, png);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		System.out.println("=== PNG: " + png.getAbsolutePath());
	}
}
