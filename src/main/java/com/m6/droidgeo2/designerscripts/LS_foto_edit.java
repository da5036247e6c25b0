/*
 * Lays out a screen with a full-width top bar pnl, a panel paneltab2 filling the height below it,
 * a hidden search panel pinned under the bar's right end, and a row of five equal-width bar
 * buttons. Bar height and the shared button width come from one three-way choice, and later
 * positions read those values back from the views, so that choice must run first. Each named view
 * must be in the map, because get returns null for a missing key and the .vw access then throws.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_foto_edit {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnl").vw.setLeft((int)(0d));
views.get("pnl").vw.setTop((int)(0d));
views.get("pnl").vw.setWidth((int)((1d) * width));
// Screens reported larger than 6.5 get a 64*scale bar. Otherwise portrait gets 56*scale and
// landscape 48*scale, with btn_menu's width set alongside as the width every other bar button
// copies.
if (LayoutBuilder.getScreenSize() > 6.5) {
views.get("pnl").vw.setHeight((int)(64d * scale));
views.get("btn_menu").vw.setWidth((int)(52d * scale));
}
else if (LayoutBuilder.isPortrait()) {
views.get("pnl").vw.setHeight((int)(56d * scale));
views.get("btn_menu").vw.setWidth((int)(48d * scale));
}
else {
views.get("pnl").vw.setHeight((int)(48d * scale));
views.get("btn_menu").vw.setWidth((int)(50d * scale));
}


// This reads pnl's height only after the branch above has set it. For example, height 1000 with a
// 112-pixel bar leaves paneltab2 888 pixels.
views.get("paneltab2").vw.setTop((int)(views.get("pnl").vw.getHeight()));
views.get("paneltab2").vw.setLeft((int)(0d));
views.get("paneltab2").vw.setWidth((int)((1d) * width));
views.get("paneltab2").vw.setHeight((int)((1d) * height-views.get("pnl").vw.getHeight()));

views.get("pnl_tab_find").vw.setWidth((int)(150d * scale));
views.get("pnl_tab_find").vw.setHeight((int)(50d * scale));
views.get("pnl_tab_find").vw.setTop((int)(views.get("pnl").vw.getHeight()));
// This right-aligns the 150*scale panel. The 140-by-40 edit box, inset 5*scale, then leaves a
// 5*scale margin on every side.
views.get("pnl_tab_find").vw.setLeft((int)((1d) * width-150d * scale));
views.get("pnl_tab_find").vw.setVisible(false);
views.get("ed_tab_find").vw.setHeight((int)(40d * scale));
views.get("ed_tab_find").vw.setWidth((int)(140d * scale));
views.get("ed_tab_find").vw.setLeft((int)(5d * scale));
views.get("ed_tab_find").vw.setTop((int)(5d * scale));

views.get("btn_menu").vw.setTop((int)(0d));
views.get("btn_menu").vw.setHeight((int)(views.get("pnl").vw.getHeight()));
// Buttons are placed right to left, each left being its right neighbour's left minus one button
// width and a fixed 2-pixel gap. With pnl width 720, scale 2 and button width 96, the lefts come
// out as 622, 524, 426, 328 and 230.
views.get("btn_menu").vw.setLeft((int)((views.get("pnl").vw.getWidth()-views.get("btn_menu").vw.getWidth()-1d * scale)));
views.get("btn_map").vw.setTop((int)(0d));
views.get("btn_map").vw.setHeight((int)(views.get("pnl").vw.getHeight()));
views.get("btn_map").vw.setWidth((int)(views.get("btn_menu").vw.getWidth()));
views.get("btn_map").vw.setLeft((int)(views.get("btn_menu").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2d));
views.get("btn_del").vw.setTop((int)(0d));
views.get("btn_del").vw.setHeight((int)(views.get("pnl").vw.getHeight()));
views.get("btn_del").vw.setWidth((int)(views.get("btn_menu").vw.getWidth()));
views.get("btn_del").vw.setLeft((int)(views.get("btn_map").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2d));
views.get("btn_add").vw.setTop((int)(0d));
views.get("btn_add").vw.setHeight((int)(views.get("pnl").vw.getHeight()));
views.get("btn_add").vw.setWidth((int)(views.get("btn_menu").vw.getWidth()));
views.get("btn_add").vw.setLeft((int)(views.get("btn_del").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2d));
views.get("btn_foto").vw.setTop((int)(0d));
views.get("btn_foto").vw.setHeight((int)(views.get("pnl").vw.getHeight()));
views.get("btn_foto").vw.setWidth((int)(views.get("btn_menu").vw.getWidth()));
views.get("btn_foto").vw.setLeft((int)(views.get("btn_add").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2d));
}
}
