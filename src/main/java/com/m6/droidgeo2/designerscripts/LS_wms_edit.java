/*
 * Scales all views, then overrides positions for a two-row labelled form, a centred button and a
 * label row with two square buttons. pnl takes all the remaining height. Each view's top comes
 * from the one above, so the placement order must be kept.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_wms_edit {
/**
 * The explicit sets below run after scaleAll and override it. A view or dimension not set here
 * keeps its scaled value.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("lb1").vw.setTop((int)((10d * scale)));
views.get("lb1").vw.setLeft((int)((0)));
views.get("lb1").vw.setHeight((int)((40d * scale)));
views.get("lb1").vw.setWidth((int)((80d * scale)));
views.get("ed_nazwa").vw.setTop((int)((10d * scale)));
views.get("ed_nazwa").vw.setLeft((int)((80d * scale)));
views.get("ed_nazwa").vw.setHeight((int)((40d * scale)));
// Fields fill the width left after the 80-unit labels: 320 - 80 = 240 at width 320 and scale 1.
views.get("ed_nazwa").vw.setWidth((int)((1 * width) - (80d * scale)));
views.get("lb2").vw.setTop((int)((views.get("lb1").vw.getTop() + views.get("lb1").vw.getHeight())));
views.get("lb2").vw.setLeft((int)((0)));
views.get("lb2").vw.setHeight((int)((40d * scale)));
views.get("lb2").vw.setWidth((int)((80d * scale)));
views.get("ed_adres").vw.setTop((int)((views.get("ed_nazwa").vw.getTop() + views.get("ed_nazwa").vw.getHeight())));
views.get("ed_adres").vw.setLeft((int)((80d * scale)));
views.get("ed_adres").vw.setHeight((int)((40d * scale)));
views.get("ed_adres").vw.setWidth((int)((1 * width) - (80d * scale)));
views.get("btn_refresh").vw.setTop((int)((views.get("ed_adres").vw.getTop() + views.get("ed_adres").vw.getHeight() + (5d * scale))));
views.get("btn_refresh").vw.setWidth((int)((220d * scale)));
// The width is set first because left reads it: at width 320 and scale 1, left = 160 - 110 = 50.
// The height is left as scaled.
views.get("btn_refresh").vw.setLeft((int)((0.5*width - views.get("btn_refresh").vw.getWidth()/2)));
views.get("lb3").vw.setTop((int)((views.get("btn_refresh").vw.getTop() + views.get("btn_refresh").vw.getHeight() + (5d * scale))));
views.get("lb3").vw.setLeft((int)((0)));
views.get("lb3").vw.setWidth((int)((120d * scale)));
views.get("lb2").vw.setHeight((int)((40d * scale)));
// lb3 ends at 120, so btn_sel_all starts 20 units further right. Both buttons copy lb3's scaled
// height for both sides, which makes them square.
views.get("btn_sel_all").vw.setLeft((int)((140d * scale)));
views.get("btn_sel_all").vw.setTop(views.get("lb3").vw.getTop());
views.get("btn_sel_all").vw.setHeight(views.get("lb3").vw.getHeight());
views.get("btn_sel_all").vw.setWidth(views.get("lb3").vw.getHeight());
// btn_unsel_all starts 20 units past btn_sel_all's right edge, which is 140 plus lb3's height.
views.get("btn_unsel_all").vw.setLeft((int)((views.get("btn_sel_all").vw.getLeft() + views.get("btn_sel_all").vw.getWidth() + (20d * scale))));
views.get("btn_unsel_all").vw.setTop(views.get("lb3").vw.getTop());
views.get("btn_unsel_all").vw.setHeight(views.get("lb3").vw.getHeight());
views.get("btn_unsel_all").vw.setWidth(views.get("lb3").vw.getHeight());
views.get("pnl").vw.setLeft((int)((0)));
views.get("pnl").vw.setWidth((int)((1 * width)));
views.get("pnl").vw.setTop((int)((views.get("lb3").vw.getTop() + views.get("lb3").vw.getHeight())));
// pnl's height is height minus its own top, so it reaches the bottom edge. Its top must be set on
// the line before.
views.get("pnl").vw.setHeight((int)((1 * height) - views.get("pnl").vw.getTop()));

}

}
