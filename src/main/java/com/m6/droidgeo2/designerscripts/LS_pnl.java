/*
 * Stretches pnllist over the full width and height from the top-left corner, so its size always
 * matches the dimensions passed in.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pnl {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("pnllist").vw.setLeft(0);
views.get("pnllist").vw.setTop(0);
views.get("pnllist").vw.setWidth((int)((width * 1d)));
views.get("pnllist").vw.setHeight((int)((height * 1d)));
}
}
