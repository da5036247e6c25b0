/*
 * Autoscales all views at rate 0.3, then stretches iv over the whole layout, overriding whatever
 * autoscaling gave it.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_foto_prev {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("iv").vw.setLeft((int)(0d));
views.get("iv").vw.setTop((int)(0d));
views.get("iv").vw.setWidth((int)((1d) * width));
views.get("iv").vw.setHeight((int)((1d) * height));
}
}
