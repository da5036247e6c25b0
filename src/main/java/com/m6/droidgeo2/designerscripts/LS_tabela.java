/*
 * Lays out one screen's views from the screen width, height and density scale: a toolbar panel
 * along the top, a row of equal-width buttons packed leftward from its right edge, a search box
 * beside them, a centred three-by-two colour picker, and a content panel filling the space below
 * the toolbar. Many positions are read back from views placed earlier, so the order of the
 * statements matters. Every view is fetched by key from the map, and a missing key makes the
 * following .vw access throw a NullPointerException.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_tabela {

	/**
	 * Sizes are dp-like constants multiplied by scale, while percentages of width or height are
	 * already in pixels; each result is cast to int, which truncates.
	 */
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3d);
		views.get("pnl").vw.setLeft((int)(0));
		views.get("pnl").vw.setTop((int)(0));
		views.get("pnl").vw.setWidth((int)((100d / 100 * width)));
		// Toolbar height and menu button width depend on screen size and orientation
		if (LayoutBuilder.getScreenSize()>6.5) { 
			views.get("pnl").vw.setHeight((int)((64d * scale)));
			views.get("btn_menu").vw.setWidth((int)((52d * scale)));
		}
		else if (LayoutBuilder.isPortrait()) { 
			views.get("pnl").vw.setHeight((int)((56d * scale)));
			views.get("btn_menu").vw.setWidth((int)((48d * scale)));
		}
		else {
			views.get("pnl").vw.setHeight((int)((48d * scale)));
			views.get("btn_menu").vw.setWidth((int)((50d * scale)));
		};
		// Centres the colour picker on screen; with width 1080 and scale 3 its left is (1080 -
		// 570) / 2 = 255.
		views.get("pnl_sel_kolor").vw.setWidth((int)((190d * scale)));
		views.get("pnl_sel_kolor").vw.setHeight((int)((130d * scale)));
		views.get("pnl_sel_kolor").vw.setLeft((int)(((100d / 100 * width)-(190d * scale))/2d));
		views.get("pnl_sel_kolor").vw.setTop((int)(((100d / 100 * height)-(130d * scale))/2d));
		// The six colour buttons form a grid of three columns at 10, 70 and 130 and two rows at 10
		// and 70, each 50 square, so the last column ends at 180 and the bottom row at 120,
		// leaving a margin of 10 inside the 190 by 130 picker.
		views.get("btn_blue").vw.setLeft((int)((10d * scale)));
		views.get("btn_blue").vw.setHeight((int)((50d * scale)));
		views.get("btn_blue").vw.setWidth((int)((50d * scale)));
		views.get("btn_blue").vw.setTop((int)((10d * scale)));
		views.get("btn_red").vw.setLeft((int)((70d * scale)));
		views.get("btn_red").vw.setHeight((int)((50d * scale)));
		views.get("btn_red").vw.setWidth((int)((50d * scale)));
		views.get("btn_red").vw.setTop((int)((10d * scale)));
		views.get("btn_green").vw.setLeft((int)((130d * scale)));
		views.get("btn_green").vw.setHeight((int)((50d * scale)));
		views.get("btn_green").vw.setWidth((int)((50d * scale)));
		views.get("btn_green").vw.setTop((int)((10d * scale)));
		views.get("btn_yellow").vw.setLeft((int)((10d * scale)));
		views.get("btn_yellow").vw.setHeight((int)((50d * scale)));
		views.get("btn_yellow").vw.setWidth((int)((50d * scale)));
		views.get("btn_yellow").vw.setTop((int)((70d * scale)));
		views.get("btn_cyan").vw.setLeft((int)((70d * scale)));
		views.get("btn_cyan").vw.setHeight((int)((50d * scale)));
		views.get("btn_cyan").vw.setWidth((int)((50d * scale)));
		views.get("btn_cyan").vw.setTop((int)((70d * scale)));
		views.get("btn_magenta").vw.setLeft((int)((130d * scale)));
		views.get("btn_magenta").vw.setHeight((int)((50d * scale)));
		views.get("btn_magenta").vw.setWidth((int)((50d * scale)));
		views.get("btn_magenta").vw.setTop((int)((70d * scale)));
		// Runs after the toolbar branch because it reads the panel height set there; the content
		// panel takes whatever height the toolbar leaves.
		views.get("paneltab2").vw.setTop((int)((views.get("pnl").vw.getHeight())));
		views.get("paneltab2").vw.setLeft((int)((0)));
		views.get("paneltab2").vw.setWidth((int)((100d / 100 * width)));
		views.get("paneltab2").vw.setHeight((int)((100d / 100 * height)-(views.get("pnl").vw.getHeight())));
		// The small find panel sits flush with the right edge just under the toolbar and starts
		// hidden.
		views.get("pnl_tab_find").vw.setWidth((int)((150d * scale)));
		views.get("pnl_tab_find").vw.setHeight((int)((50d * scale)));
		views.get("pnl_tab_find").vw.setTop((int)((views.get("pnl").vw.getHeight())));
		views.get("pnl_tab_find").vw.setLeft((int)((100d / 100 * width)-(150d * scale)));
		views.get("pnl_tab_find").vw.setVisible(false);
		views.get("ed_tab_find").vw.setHeight((int)((40d * scale)));
		views.get("ed_tab_find").vw.setWidth((int)((140d * scale)));
		views.get("ed_tab_find").vw.setLeft((int)((5d * scale)));
		views.get("ed_tab_find").vw.setTop((int)((5d * scale)));
		views.get("btn_menu").vw.setTop((int)((0)));
		views.get("btn_menu").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
		// Anchors the right-most button one scaled unit inside the toolbar's right edge; at width
		// 1080, scale 3 in portrait, its left is 1080 - 144 - 3 = 933.
		views.get("btn_menu").vw.setLeft((int)((views.get("pnl").vw.getWidth())-(views.get("btn_menu").vw.getWidth())-(1d * scale)));
		views.get("btn_map").vw.setTop((int)((0)));
		views.get("btn_map").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
		views.get("btn_map").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
		// Each following button takes the menu button's width and sits that width plus 2 unscaled
		// pixels to the left of the one before, giving 787, 641 and 495 in the same example.
		views.get("btn_map").vw.setLeft((int)((views.get("btn_menu").vw.getLeft())-(views.get("btn_menu").vw.getWidth())-(2d)));
		views.get("btn_share").vw.setTop((int)((0)));
		views.get("btn_share").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
		views.get("btn_share").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
		views.get("btn_share").vw.setLeft((int)((views.get("btn_map").vw.getLeft())-(views.get("btn_menu").vw.getWidth())-(2d)));
		views.get("btn_edit2").vw.setTop((int)((0)));
		views.get("btn_edit2").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
		views.get("btn_edit2").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
		views.get("btn_edit2").vw.setLeft((int)((views.get("btn_share").vw.getLeft())-(views.get("btn_menu").vw.getWidth())-(2d)));
		// The search box is twice a button wide and sits one scaled unit left of the last button;
		// in the example it is 288 wide at left 495 - 3 - 288 = 204.
		views.get("pnl_find").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())*(2d)));
		views.get("pnl_find").vw.setLeft((int)((views.get("btn_edit2").vw.getLeft())-(1d * scale)-(views.get("pnl_find").vw.getWidth())));
		views.get("pnl_find").vw.setTop((int)(((views.get("pnl").vw.getHeight())-(40d * scale))/2d));
		views.get("pnl_find").vw.setHeight((int)((38d * scale)));
		views.get("btn_find_clear").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
		views.get("btn_find_clear").vw.setTop((int)((0)));
		views.get("btn_find_clear").vw.setWidth((int)((30d * scale)));
		// The clear button and the image share the same bounds at the right end of the search box,
		// so they overlap.
		views.get("btn_find_clear").vw.setLeft((int)((views.get("pnl_find").vw.getWidth())-(views.get("btn_find_clear").vw.getWidth())));
		views.get("img").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
		views.get("img").vw.setTop((int)((0)));
		views.get("img").vw.setWidth((int)((30d * scale)));
		views.get("img").vw.setLeft((int)((views.get("pnl_find").vw.getWidth())-(views.get("img").vw.getWidth())));
		views.get("ed_find").vw.setTop((int)((0)));
		views.get("ed_find").vw.setLeft((int)((0)));
		views.get("ed_find").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
		// The text field takes the remaining width to the left of the clear button.
		views.get("ed_find").vw.setWidth((int)((views.get("pnl_find").vw.getWidth())-(views.get("btn_find_clear").vw.getWidth())));
		views.get("btn_add").vw.setTop((int)((0)));
		views.get("btn_add").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
		views.get("btn_add").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
		// Takes its left from whatever position btn_edit holds when this line runs, one button
		// width plus 2 pixels further left.
		views.get("btn_add").vw.setLeft((int)((views.get("btn_edit").vw.getLeft())-(views.get("btn_menu").vw.getWidth())-(2d)));
		
	}
}
