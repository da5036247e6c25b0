/*
 * Builds a column of full-width rows: p1 at the top is 110*scale tall, then p2, p3, p7, p4, p5 and
 * p6 are each 60*scale tall, each one placed under the previous one. Each row gets a one-pixel
 * full-width line, and most rows pair a label on the left with a control on the right. scaleAll
 * runs first, and the sizes set afterwards override it for the views named here. Each row's top
 * reads the row above it, so the rows must be placed in this order.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_opcje2 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("p1").vw.setTop(0);
views.get("p1").vw.setLeft(0);
views.get("p1").vw.setWidth((int)((1d * width)));
views.get("p1").vw.setHeight((int)((110d * scale)));
views.get("pp1").vw.setLeft(0);
// Top is p1's bottom minus one, so the line is p1's last pixel row; with scale 2 that is 0+220-1 =
// 219.
views.get("pp1").vw.setTop((int)((views.get("p1").vw.getTop()+views.get("p1").vw.getHeight()-1d)));
views.get("pp1").vw.setHeight(1);
views.get("pp1").vw.setWidth((int)((1d * width)));
// (int) truncates each value: with scale 1.5, 50*scale is 75 but 5*scale becomes 7.
views.get("lb_uklad").vw.setTop((int)((5d * scale)));
views.get("lb_uklad").vw.setHeight((int)((50d * scale)));
// Row p1 splits at 55% of the width: with width 720 and scale 2, lb_uklad runs from 10 to 386 and
// sp_uklad from 396 to 720, leaving a 5*scale gap between them.
views.get("lb_uklad").vw.setWidth((int)((0.55 * width)-(10d * scale)));
views.get("lb_uklad").vw.setLeft((int)((5d * scale)));
views.get("sp_uklad").vw.setTop((int)((5d * scale)));
views.get("sp_uklad").vw.setHeight((int)((50d * scale)));
views.get("sp_uklad").vw.setWidth((int)((0.45 * width)));
views.get("sp_uklad").vw.setLeft((int)((0.55 * width)));
// btn_epsg starts at 55*scale, directly under lb_uklad, and with a height of 48*scale it ends at
// 103*scale, inside p1's 110*scale height; subtracting 10*scale from the width gives equal 5*scale
// margins on both sides.
views.get("btn_epsg").vw.setTop(views.get("lb_uklad").vw.getTop()+views.get("lb_uklad").vw.getHeight());
views.get("btn_epsg").vw.setHeight((int)((48d * scale)));
views.get("btn_epsg").vw.setLeft(views.get("lb_uklad").vw.getLeft());
views.get("btn_epsg").vw.setWidth((int)((1d * width)-(10d * scale)));
// pb1 is a 10*scale strip across the top edge, at the same origin as p1.
views.get("pb1").vw.setTop(0);
views.get("pb1").vw.setHeight((int)((10d * scale)));
views.get("pb1").vw.setLeft(0);
views.get("pb1").vw.setWidth((int)((1d * width)));
// Using p1's height alone as the top works only because p1's top was set to 0; the later rows add
// the previous top to the previous height.
views.get("p2").vw.setTop(views.get("p1").vw.getHeight());
views.get("p2").vw.setLeft(0);
views.get("p2").vw.setWidth((int)((1d * width)));
views.get("p2").vw.setHeight((int)((60d * scale)));
views.get("pp2").vw.setLeft(0);
// 60*scale-1 is one pixel above the 60*scale row height, so the line fills the last pixel row of
// that height.
views.get("pp2").vw.setTop((int)((60d * scale)-1d));
views.get("pp2").vw.setHeight(1);
views.get("pp2").vw.setWidth((int)((1d * width)));
views.get("lb_dokxy").vw.setTop((int)((5d * scale)));
views.get("lb_dokxy").vw.setHeight((int)((50d * scale)));
// The remaining label-and-control rows split at 65% instead: with width 720 and scale 2, the label
// spans 10 to 458 and the control spans 468 to 720.
views.get("lb_dokxy").vw.setWidth((int)((0.65 * width)-(10d * scale)));
views.get("lb_dokxy").vw.setLeft((int)((5d * scale)));
views.get("sp_dokxy").vw.setTop((int)((5d * scale)));
views.get("sp_dokxy").vw.setHeight((int)((50d * scale)));
views.get("sp_dokxy").vw.setWidth((int)((0.35 * width)));
views.get("sp_dokxy").vw.setLeft((int)((0.65 * width)));
// With scale 2 the chained tops are p2 220, p3 340, p7 460, p4 580, p5 700 and p6 820.
views.get("p3").vw.setTop(views.get("p2").vw.getTop()+views.get("p2").vw.getHeight());
views.get("p3").vw.setLeft(0);
views.get("p3").vw.setWidth((int)((1d * width)));
views.get("p3").vw.setHeight((int)((60d * scale)));
views.get("pp3").vw.setLeft(0);
views.get("pp3").vw.setTop((int)((60d * scale)-1d));
views.get("pp3").vw.setHeight(1);
views.get("pp3").vw.setWidth((int)((1d * width)));
views.get("lb_dokh").vw.setTop((int)((5d * scale)));
views.get("lb_dokh").vw.setHeight((int)((50d * scale)));
views.get("lb_dokh").vw.setWidth((int)((0.65 * width)-(10d * scale)));
views.get("lb_dokh").vw.setLeft((int)((5d * scale)));
views.get("sp_dokh").vw.setTop((int)((5d * scale)));
views.get("sp_dokh").vw.setHeight((int)((50d * scale)));
views.get("sp_dokh").vw.setWidth((int)((0.35 * width)));
views.get("sp_dokh").vw.setLeft((int)((0.65 * width)));
// p7 is chained under p3 and p4 under p7, so screen order follows these chains and not the row
// numbers.
views.get("p7").vw.setTop(views.get("p3").vw.getTop()+views.get("p3").vw.getHeight());
views.get("p7").vw.setLeft(0);
views.get("p7").vw.setWidth((int)((1d * width)));
views.get("p7").vw.setHeight((int)((60d * scale)));
views.get("pp7").vw.setLeft(0);
views.get("pp7").vw.setTop((int)((60d * scale)-1d));
views.get("pp7").vw.setHeight(1);
views.get("pp7").vw.setWidth((int)((1d * width)));
views.get("lb_angle").vw.setTop((int)((5d * scale)));
views.get("lb_angle").vw.setHeight((int)((50d * scale)));
views.get("lb_angle").vw.setWidth((int)((0.65 * width)-(10d * scale)));
views.get("lb_angle").vw.setLeft((int)((5d * scale)));
views.get("sp_angle").vw.setTop((int)((5d * scale)));
views.get("sp_angle").vw.setHeight((int)((50d * scale)));
views.get("sp_angle").vw.setWidth((int)((0.35 * width)));
views.get("sp_angle").vw.setLeft((int)((0.65 * width)));
views.get("p4").vw.setTop(views.get("p7").vw.getTop()+views.get("p7").vw.getHeight());
views.get("p4").vw.setLeft(0);
views.get("p4").vw.setWidth((int)((1d * width)));
views.get("p4").vw.setHeight((int)((60d * scale)));
views.get("pp4").vw.setLeft(0);
views.get("pp4").vw.setTop((int)((60d * scale)-1d));
views.get("pp4").vw.setHeight(1);
views.get("pp4").vw.setWidth((int)((1d * width)));
views.get("lb_opisnr").vw.setTop((int)((5d * scale)));
views.get("lb_opisnr").vw.setHeight((int)((50d * scale)));
views.get("lb_opisnr").vw.setWidth((int)((0.65 * width)-(10d * scale)));
views.get("lb_opisnr").vw.setLeft((int)((5d * scale)));
views.get("sp_opisnr").vw.setTop((int)((5d * scale)));
views.get("sp_opisnr").vw.setHeight((int)((50d * scale)));
views.get("sp_opisnr").vw.setWidth((int)((0.35 * width)));
views.get("sp_opisnr").vw.setLeft((int)((0.65 * width)));
views.get("p5").vw.setTop(views.get("p4").vw.getTop()+views.get("p4").vw.getHeight());
views.get("p5").vw.setLeft(0);
views.get("p5").vw.setWidth((int)((1d * width)));
views.get("p5").vw.setHeight((int)((60d * scale)));
views.get("pp5").vw.setLeft(0);
views.get("pp5").vw.setTop((int)((60d * scale)-1d));
views.get("pp5").vw.setHeight(1);
views.get("pp5").vw.setWidth((int)((1d * width)));
views.get("lb_opiskolor").vw.setTop((int)((5d * scale)));
views.get("lb_opiskolor").vw.setHeight((int)((50d * scale)));
views.get("lb_opiskolor").vw.setWidth((int)((0.65 * width)-(10d * scale)));
views.get("lb_opiskolor").vw.setLeft((int)((5d * scale)));
// btn_color fills the right-hand control slot that the other 65% rows give to a sp_ view.
views.get("btn_color").vw.setTop((int)((5d * scale)));
views.get("btn_color").vw.setHeight((int)((50d * scale)));
views.get("btn_color").vw.setWidth((int)((0.35 * width)));
views.get("btn_color").vw.setLeft((int)((0.65 * width)));
views.get("p6").vw.setTop(views.get("p5").vw.getTop()+views.get("p5").vw.getHeight());
views.get("p6").vw.setLeft(0);
views.get("p6").vw.setWidth((int)((1d * width)));
views.get("p6").vw.setHeight((int)((60d * scale)));
views.get("pp6").vw.setLeft(0);
views.get("pp6").vw.setTop((int)((60d * scale)-1d));
views.get("pp6").vw.setHeight(1);
views.get("pp6").vw.setWidth((int)((1d * width)));
views.get("cb_swap").vw.setTop((int)((5d * scale)));
views.get("cb_swap").vw.setHeight((int)((50d * scale)));
// cb_swap has no paired control, so it spans the full width less 5*scale on each side.
views.get("cb_swap").vw.setWidth((int)((1d * width)-(10d * scale)));
views.get("cb_swap").vw.setLeft((int)((5d * scale)));
}
}
