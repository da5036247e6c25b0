/*
 * Fills the screen with webview1 except a 60*scale strip at the bottom, where button1 sits,
 * spanning 10% to 90% of the width.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_about {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
        views.get("webview1").vw.setLeft((int)(0));
        views.get("webview1").vw.setTop((int)(0));
        views.get("webview1").vw.setWidth((int)((width*1)));
        // At height 480, scale 1 the web view is 420 tall, so button1, placed from its bottom
        // edge, covers 420 to 480.
        views.get("webview1").vw.setHeight((int)((height*1.0-scale*(60.0))));
        views.get("button1").vw.setTop((int)((views.get("webview1").vw.getTop())+(views.get("webview1").vw.getHeight())));
        views.get("button1").vw.setHeight((int)((scale*(60.0))));
        views.get("button1").vw.setLeft((int)((width*0.1)));
        views.get("button1").vw.setWidth((int)((width*0.9)-(width*0.1)));
    }
}
