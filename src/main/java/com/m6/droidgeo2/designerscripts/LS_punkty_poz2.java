/*
 * Lays out a single-row item: a marker area, two stacked text views beside a color strip with an
 * overlapping touch area, three side-by-side columns, and a one-pixel line along the bottom of the
 * row. Widths are fractions of the given width and heights are multiples of scale. The strip
 * positions read lb_nr's geometry, so lb_nr must be set first.
 */
package com.m6.droidgeo2.designerscripts;

public class LS_punkty_poz2 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("cb").vw.setLeft((int)((0.01)*width));
views.get("cb").vw.setTop((int)(0));
views.get("cb").vw.setHeight((int)((50d)*scale));
views.get("cb").vw.setWidth((int)((0.09)*width));
views.get("lb_nr").vw.setLeft((int)((0.1)*width));
views.get("lb_nr").vw.setTop((int)(0));
views.get("lb_nr").vw.setHeight((int)((30d)*scale));
views.get("lb_nr").vw.setWidth((int)((0.35)*width-(10d)*scale));
views.get("lb_kod").vw.setLeft((int)((0.1)*width));
// lb_kod overlaps lb_nr by 1*scale. With scale 1 it spans 29 to 49, inside the 50*scale row.
views.get("lb_kod").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()-(1d)*scale));
views.get("lb_kod").vw.setHeight((int)((20d)*scale));
views.get("lb_kod").vw.setWidth((int)((0.35)*width-(10d)*scale));
views.get("pnl_kolor").vw.setTop((int)((5d)*scale));
views.get("pnl_kolor").vw.setLeft((int)(views.get("lb_nr").vw.getLeft()+views.get("lb_nr").vw.getWidth()));
views.get("pnl_kolor").vw.setWidth((int)((10d)*scale));
views.get("pnl_kolor").vw.setHeight((int)((40d)*scale));
views.get("pnl_click_kolor").vw.setTop((int)(0));
views.get("pnl_click_kolor").vw.setLeft((int)(views.get("lb_nr").vw.getLeft()+views.get("lb_nr").vw.getWidth()-(10d)*scale));
views.get("pnl_click_kolor").vw.setWidth((int)((30d)*scale));
views.get("pnl_click_kolor").vw.setHeight((int)((50d)*scale));
// The three columns start at 45%, 65% and 85% of the width and end at 98%. With width 480, for
// example, they end at 470.
views.get("lb_x").vw.setLeft((int)((0.45)*width));
views.get("lb_x").vw.setTop((int)(0));
views.get("lb_x").vw.setHeight((int)((50d)*scale));
views.get("lb_x").vw.setWidth((int)((0.2)*width));
views.get("lb_y").vw.setLeft((int)((0.65)*width));
views.get("lb_y").vw.setTop((int)(0));
views.get("lb_y").vw.setHeight((int)((50d)*scale));
views.get("lb_y").vw.setWidth((int)((0.2)*width));
views.get("lb_h").vw.setLeft((int)((0.85)*width));
views.get("lb_h").vw.setTop((int)(0));
views.get("lb_h").vw.setHeight((int)((50d)*scale));
views.get("lb_h").vw.setWidth((int)((0.13)*width));
// Only the subtracted 1 is unscaled here. With scale 2 the line sits at 99, the last pixel of the
// 100-pixel row.
views.get("pp_punkty").vw.setTop((int)((50d)*scale-1d));
views.get("pp_punkty").vw.setLeft((int)(0));
views.get("pp_punkty").vw.setWidth((int)((1)*width));
views.get("pp_punkty").vw.setHeight((int)(1));
}
}
