/*
 * After autoscaling, b4xtable1 is stretched over the entire layout and panel1 becomes a 50*scale
 * strip along the bottom edge, so the two overlap in that strip.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_galeria {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setTop((int)((1d) * height-50d * scale));
views.get("panel1").vw.setHeight((int)(50d * scale));
views.get("panel1").vw.setWidth((int)((1d) * width));
views.get("b4xtable1").vw.setTop((int)(0d));
views.get("b4xtable1").vw.setLeft((int)(0d));
views.get("b4xtable1").vw.setHeight((int)((1d) * height));
views.get("b4xtable1").vw.setWidth((int)((1d) * width));

// The two 48*scale buttons use a 1*scale top, so 1*scale above and below them fills the 50*scale
// strip height. btnnext's 57*scale left is 5+48 plus a 4*scale gap.
views.get("btnprev").vw.setLeft((int)(5d * scale));
views.get("btnprev").vw.setTop((int)(1d * scale));
views.get("btnprev").vw.setHeight((int)(48d * scale));
views.get("btnprev").vw.setWidth((int)(48d * scale));

views.get("btnnext").vw.setLeft((int)(57d * scale));
views.get("btnnext").vw.setTop((int)(1d * scale));
views.get("btnnext").vw.setHeight((int)(48d * scale));
views.get("btnnext").vw.setWidth((int)(48d * scale));
}
}
