/*
 * Checks main's top bar after start: each button is a square as tall as pnl_main, and the buttons
 * run from right to left. Each button must end before the previous one's left edge, which starts
 * at the bar's width. With no project active, btn_tab only shows msg_select_proj.
 */
package com.m6.droidgeo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
	@Test
	public void barIsLaidOutRightToLeftAndTabNeedsAProject() throws Exception {
		AppRunner.placeDataFiles();
		main m = AppRunner.startMain(true);
		View bar = AppRunner.find(m, "pnl_main");
		int h = bar.getHeight();
		assertTrue(h > 0);
		int right = bar.getWidth();
		for (String name : new String[] {"btn_menu", "btn_obl", "btn_tab", "btn_map"}) {
			View b = AppRunner.find(m, name);
			assertEquals(name, h, b.getWidth());
			assertTrue(name, b.getLeft() + b.getWidth() < right);
			right = b.getLeft();
		}
		AppRunner.find(m, "btn_tab").performClick();
		AppRunner.idle();
		assertEquals(translate._t_(m.activityBA, "msg_select_proj"), ShadowToast.getTextOfLatestToast());
	}
}
