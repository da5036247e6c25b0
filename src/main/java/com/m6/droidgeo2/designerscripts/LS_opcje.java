/*
 * Scales all views, then makes sv fill the whole area from the top-left corner; these four
 * settings come after scaleAll, so they override it.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_opcje {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("sv").vw.setTop(0);
views.get("sv").vw.setHeight((int)((height * 1d)));
views.get("sv").vw.setWidth((int)((width * 1d)));
views.get("sv").vw.setLeft(0);
}
}
