/*
 * Stacks two full-width labels at the top, each with a fixed 10-pixel margin on both sides, then
 * draws pp as a one-pixel line across the whole width. Each top is read from the view above it, so
 * the statement order matters.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_proj {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("lb_proj_proj").vw.setTop(0);
views.get("lb_proj_proj").vw.setLeft(10);
// These margins are raw pixels and are not multiplied by scale: width 720 gives 700.
views.get("lb_proj_proj").vw.setWidth((int)((width * 1d)-20d));
views.get("lb_proj_proj").vw.setHeight((int)((35d * scale)));
views.get("lb_proj_uklad").vw.setTop(views.get("lb_proj_proj").vw.getTop()+views.get("lb_proj_proj").vw.getHeight());
views.get("lb_proj_uklad").vw.setLeft(10);
views.get("lb_proj_uklad").vw.setWidth((int)((width * 1d)-20d));
views.get("lb_proj_uklad").vw.setHeight((int)((25d * scale)));
// one pixel separator under the labels
views.get("pp").vw.setLeft(0);
// With scale 2, the labels end at 70+50 = 120, so pp sits on row 119.
views.get("pp").vw.setTop((int)((views.get("lb_proj_uklad").vw.getTop()+views.get("lb_proj_uklad").vw.getHeight()-1d)));
views.get("pp").vw.setHeight(1);
views.get("pp").vw.setWidth((int)((width * 1d)));
}
}
