/*
 * Applies the library's uniform scaling to all views at rate 0.3, with no view-specific positions.
 */
package com.m6.droidgeo2.designerscripts;

public class LS_searchtemplate 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
