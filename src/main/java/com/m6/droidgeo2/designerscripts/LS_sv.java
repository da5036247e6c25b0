/*
 * In the 320x480 variant, sizes the single view sv to fill the whole given area. LS_general only
 * applies uniform library scaling at rate 0.3.
 */
package com.m6.droidgeo2.designerscripts;

public class LS_sv 
{
public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("sv").vw.setLeft((int)(0));
views.get("sv").vw.setTop((int)(0));
// 100d / 100 * width equals width, so a width of 320 stays 320 after the cast.
views.get("sv").vw.setWidth((int)((100d / 100 * width)));
views.get("sv").vw.setHeight((int)((100d / 100 * height)));
}
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
