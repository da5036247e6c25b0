/*
 * Scales every view in the map at LayoutBuilder's 0.3 rate, then centres button1 horizontally.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1 {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        // Uses button1's width after scaleAll; width 480 with a 200-wide button gives 240-100 =
        // 140.
        views.get("button1").vw.setLeft((int)((0.5)*(width )-(((views.get("button1").vw.getWidth())))/2));
    }
}
