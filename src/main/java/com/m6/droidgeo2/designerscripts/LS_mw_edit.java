/*
 * Lays out an editing screen with a top bar, a paneltab2 area filling everything beneath it and a
 * hidden pnl_tab_find box at its top right. The bar holds buttons packed leftward from the right
 * edge, a pnl_find search box and btn_add. Inside pnl_find, btn_find_clear and img cover its right
 * end and ed_find fills the rest. Positions are derived from views already placed, so the
 * statements sizing pnl and btn_menu must come first. Every key must be present in views or the
 * .vw access throws NullPointerException.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mw_edit{

public static 
void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
views.get("pnl").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl").vw.setTop((int)((0d / 100 * height)));
views.get("pnl").vw.setWidth((int)((100d / 100 * width)));
// bar height and button width depend on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("pnl").vw.setHeight((int)((64d*scale)));
views.get("btn_menu").vw.setWidth((int)((52d*scale)));
} else if (LayoutBuilder.isPortrait()) { 
views.get("pnl").vw.setHeight((int)((56d*scale)));
views.get("btn_menu").vw.setWidth((int)((48d*scale)));
} else {
views.get("pnl").vw.setHeight((int)((48d*scale)));
views.get("btn_menu").vw.setWidth((int)((50d*scale)));
};
views.get("paneltab2").vw.setTop((int)((views.get("pnl").vw.getHeight())));
views.get("paneltab2").vw.setLeft((int)((0d / 100 * width)));
views.get("paneltab2").vw.setWidth((int)((100d / 100 * width)));
views.get("paneltab2").vw.setHeight((int)((100d / 100 * height - views.get("pnl").vw.getHeight())));
views.get("pnl_tab_find").vw.setWidth((int)((150d*scale)));
views.get("pnl_tab_find").vw.setHeight((int)((50d*scale)));
views.get("pnl_tab_find").vw.setTop((int)((views.get("pnl").vw.getHeight())));
// pnl_tab_find is right-aligned under the bar, its left being width minus its own 150-scale width,
// and it starts hidden.
views.get("pnl_tab_find").vw.setLeft((int)((100d / 100 * width - 150d*scale)));
views.get("pnl_tab_find").vw.setVisible(false);
views.get("ed_tab_find").vw.setHeight((int)((40d*scale)));
views.get("ed_tab_find").vw.setWidth((int)((140d*scale)));
views.get("ed_tab_find").vw.setLeft((int)((5d*scale)));
views.get("ed_tab_find").vw.setTop((int)((5d*scale)));
views.get("btn_menu").vw.setTop((int)((0d / 100 * height)));
views.get("btn_menu").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_menu").vw.setLeft((int)((views.get("pnl").vw.getWidth()-views.get("btn_menu").vw.getWidth()-1d*scale)));
views.get("btn_map").vw.setTop((int)((0d / 100 * height)));
views.get("btn_map").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_map").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
// These buttons are spaced by a fixed 2 px that does not scale: at width 720, scale 2 and
// portrait, btn_menu is 96 wide at left 622, then btn_map 524, btn_del 426, btn_edit2 328.
views.get("btn_map").vw.setLeft((int)((views.get("btn_menu").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2)));
views.get("btn_del").vw.setTop((int)((0d / 100 * height)));
views.get("btn_del").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_del").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_del").vw.setLeft((int)((views.get("btn_map").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2)));
views.get("btn_edit2").vw.setTop((int)((0d / 100 * height)));
views.get("btn_edit2").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_edit2").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_edit2").vw.setLeft((int)((views.get("btn_del").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2)));
views.get("pnl_find").vw.setWidth((int)((views.get("btn_menu").vw.getWidth()*2)));
views.get("pnl_find").vw.setLeft((int)((views.get("btn_edit2").vw.getLeft()-1d*scale-views.get("pnl_find").vw.getWidth())));
// pnl_find is two button widths wide and one scaled gap left of btn_edit2. Its top is half of (bar
// height − 40 scale): 112 − 80 = 32, halved to 16, with a 38-scale height of 76.
views.get("pnl_find").vw.setTop((int)(((views.get("pnl").vw.getHeight()-40d*scale)/2d)));
views.get("pnl_find").vw.setHeight((int)((38d*scale)));
views.get("btn_find_clear").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
views.get("btn_find_clear").vw.setTop((int)((0d / 100 * height)));
views.get("btn_find_clear").vw.setWidth((int)((30d*scale)));
// btn_find_clear and img get the same 30-scale slot at pnl_find's right end, and ed_find takes the
// width left of it.
views.get("btn_find_clear").vw.setLeft((int)((views.get("pnl_find").vw.getWidth()-views.get("btn_find_clear").vw.getWidth())));
views.get("img").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
views.get("img").vw.setTop((int)((0d / 100 * height)));
views.get("img").vw.setWidth((int)((30d*scale)));
views.get("img").vw.setLeft((int)((views.get("pnl_find").vw.getWidth()-views.get("img").vw.getWidth())));
views.get("ed_find").vw.setTop((int)((0d / 100 * height)));
views.get("ed_find").vw.setLeft((int)((0d / 100 * width)));
views.get("ed_find").vw.setHeight((int)((views.get("pnl_find").vw.getHeight())));
views.get("ed_find").vw.setWidth((int)((views.get("pnl_find").vw.getWidth())-views.get("btn_find_clear").vw.getWidth()));
views.get("btn_add").vw.setTop((int)((0d / 100 * height)));
views.get("btn_add").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_add").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
// btn_add is placed one button width plus 2 px left of btn_edit's current left, as read from
// views.
views.get("btn_add").vw.setLeft((int)((views.get("btn_edit").vw.getLeft()-views.get("btn_menu").vw.getWidth()-2)));
}
}
