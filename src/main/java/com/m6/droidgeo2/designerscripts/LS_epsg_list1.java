/*
 * Lays out one list row: the checkbox cb, then lb_nr and lb_kod side by side at 0.01, 0.15 and 0.4
 * of the width. pp_punkty follows as a one-pixel, full-width line under the row. No scaleAll is
 * called, so only these explicit values apply.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_epsg_list1 {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        views.get("cb").vw.setLeft((int) (0.01 * width));
        views.get("cb").vw.setTop((int) (0.0 * height));
        views.get("cb").vw.setHeight((int) (scale * 50.0));
        views.get("cb").vw.setWidth((int) (0.14 * width));
        views.get("lb_nr").vw.setLeft((int) (0.15 * width));
        views.get("lb_nr").vw.setTop((int) (0.0 * height));
        views.get("lb_nr").vw.setHeight((int) (scale * 50.0));
        views.get("lb_nr").vw.setWidth((int) (0.25 * width));
        // lb_kod starts where lb_nr ends and is 0.6 of the width, so the row reaches the right
        // edge: at width 480 it starts at 72 + 120 = 192 and adds 288 to reach 480. The int casts
        // truncate, so cb's left of 0.01 * 480 = 4.8 becomes 4.
        views.get("lb_kod").vw.setLeft((int) (views.get("lb_nr").vw.getLeft() + views.get("lb_nr").vw.getWidth()));
        views.get("lb_kod").vw.setTop((int) (views.get("lb_nr").vw.getTop()));
        views.get("lb_kod").vw.setHeight((int) (scale * 50.0));
        views.get("lb_kod").vw.setWidth((int) (0.6 * width));
        views.get("pp_punkty").vw.setTop((int) (views.get("lb_nr").vw.getTop() + views.get("lb_nr").vw.getHeight()));
        views.get("pp_punkty").vw.setLeft((int) (0.0 * width));
        views.get("pp_punkty").vw.setWidth((int) (1.0 * width));
        // The separator is a fixed one pixel high and is not multiplied by scale.
        views.get("pp_punkty").vw.setHeight((int) (1));

    }
}
