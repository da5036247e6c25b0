/*
 * Lays out one item: a marker area on the left, two stacked text views, a narrow color strip with
 * a wider overlapping touch area, a right-hand column of three stacked views, and a one-pixel-high
 * full-width line under them. Horizontal positions are fractions of width and vertical sizes are
 * multiples of scale. Later views read the geometry of earlier ones, so the order of assignments
 * matters.
 */
package com.m6.droidgeo2.designerscripts;

public class LS_punkty4 
{
/**
 * cb spans 1% to 10% of the width, ending where lb_nr begins.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("cb").vw.setLeft((int)((0.01)*width));
views.get("cb").vw.setTop((int)(0));
views.get("cb").vw.setHeight((int)((60d)*scale));
views.get("cb").vw.setWidth((int)((0.09)*width));
views.get("lb_nr").vw.setLeft((int)((0.1)*width));
views.get("lb_nr").vw.setTop((int)(0));
views.get("lb_nr").vw.setHeight((int)((35d)*scale));
views.get("lb_nr").vw.setWidth((int)((0.53)*width-(10d)*scale));
views.get("pnl_kolor").vw.setTop((int)((5d)*scale));
// The strip starts at lb_nr's right edge. pnl_click_kolor starts 10*scale before that edge and is
// 30*scale wide, so it covers the strip and extends 20*scale past it.
views.get("pnl_kolor").vw.setLeft((int)(views.get("lb_nr").vw.getLeft()+views.get("lb_nr").vw.getWidth()));
views.get("pnl_kolor").vw.setWidth((int)((10d)*scale));
views.get("pnl_kolor").vw.setHeight((int)((50d)*scale));
views.get("pnl_click_kolor").vw.setTop((int)(0));
views.get("pnl_click_kolor").vw.setLeft((int)(views.get("lb_nr").vw.getLeft()+views.get("lb_nr").vw.getWidth()-(10d)*scale));
views.get("pnl_click_kolor").vw.setWidth((int)((30d)*scale));
views.get("pnl_click_kolor").vw.setHeight((int)((60d)*scale));
views.get("lb_kod").vw.setLeft((int)((0.1)*width));
views.get("lb_kod").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()));
views.get("lb_kod").vw.setHeight((int)((25d)*scale));
views.get("lb_kod").vw.setWidth((int)((0.53)*width-(10d)*scale));
views.get("lb_x").vw.setLeft((int)((0.62)*width));
views.get("lb_x").vw.setTop((int)(0));
views.get("lb_x").vw.setHeight((int)((21d)*scale));
views.get("lb_x").vw.setWidth((int)((0.34)*width));
views.get("lb_y").vw.setLeft((int)((0.62)*width));
// Each of the three right-hand views overlaps the one above by 1*scale. With scale 1 their tops
// are 0, 20 and 40, and the line below starts at 40+21 = 61.
views.get("lb_y").vw.setTop((int)(views.get("lb_x").vw.getTop()+views.get("lb_x").vw.getHeight()-(1d)*scale));
views.get("lb_y").vw.setHeight((int)((21d)*scale));
views.get("lb_y").vw.setWidth((int)((0.34)*width));
views.get("lb_h").vw.setLeft((int)((0.62)*width));
views.get("lb_h").vw.setTop((int)(views.get("lb_y").vw.getTop()+views.get("lb_y").vw.getHeight()-(1d)*scale));
views.get("lb_h").vw.setHeight((int)((21d)*scale));
views.get("lb_h").vw.setWidth((int)((0.34)*width));
views.get("pp_punkty").vw.setTop((int)(views.get("lb_h").vw.getTop()+views.get("lb_h").vw.getHeight()));
views.get("pp_punkty").vw.setLeft((int)(0));
views.get("pp_punkty").vw.setWidth((int)((1)*width));
views.get("pp_punkty").vw.setHeight((int)(1));
}
}
