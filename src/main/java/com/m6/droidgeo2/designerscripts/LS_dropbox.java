/*
 * Builds a full-width screen from the top down. At the top is a 45*scale strip, pnl, with
 * lb_id_dev laid exactly over it; panel2 also sits at the top and panel1 is pinned to the bottom.
 * listview1 stretches between the top strip and panel1, with a thin pb bar under it. Several
 * positions are derived from views already placed, so the order of calls matters.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_dropbox {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        LayoutBuilder.scaleAll(views); //scales all view sizes and locations

        // Centres button1 horizontally, using the width it already has after scaleAll.
        views.get("button1").vw.setLeft((int) (0.5 * width - views.get("button1").vw.getWidth() / 2));
        views.get("pnl").vw.setTop((int) (0.0 * height));
        views.get("pnl").vw.setLeft((int) (0.0 * width));
        views.get("pnl").vw.setWidth((int) (1.0 * width));
        views.get("pnl").vw.setHeight((int) (45.0 * scale));
        views.get("lb_id_dev").vw.setTop((int) (0.0 * height));
        views.get("lb_id_dev").vw.setLeft((int) (0.0 * width));
        views.get("lb_id_dev").vw.setWidth((int) (1.0 * width));
        views.get("lb_id_dev").vw.setHeight((int) (45.0 * scale));
        views.get("panel1").vw.setLeft((int) (0.0 * width));
        views.get("panel2").vw.setLeft((int) (0.0 * width));
        // Pins panel1 to the bottom edge using its current height. This must run before
        // listview1's height is computed below, which reads panel1's top.
        views.get("panel1").vw.setTop((int) (1.0 * height - views.get("panel1").vw.getHeight()));
        views.get("panel1").vw.setWidth((int) (1.0 * width));
        views.get("panel2").vw.setTop((int) (0.0 * height));
        views.get("panel2").vw.setWidth((int) (1.0 * width));
        views.get("listview1").vw.setTop((int) (views.get("pnl").vw.getTop() + views.get("pnl").vw.getHeight()));
        views.get("listview1").vw.setLeft((int) (0.5 * width - views.get("listview1").vw.getWidth() / 2));
        views.get("listview1").vw.setTop((int) (views.get("pnl").vw.getTop() + views.get("pnl").vw.getHeight()));
        // The list fills the space from pnl's bottom to 5*scale above panel1. With height 800,
        // scale 2 and panel1 100 tall, that is 700 - 10 - 90 = 600. The 5*scale gap equals pb's
        // height, so pb ends flush with panel1's top.
        views.get("listview1").vw.setHeight((int) (views.get("panel1").vw.getTop() - 5.0 * scale - (views.get("pnl").vw.getTop() + views.get("pnl").vw.getHeight())));
        views.get("listview1").vw.setWidth((int) (1.0 * width));
        views.get("listview1").vw.setLeft((int) (0.0 * width));
        views.get("label1").vw.setWidth((int) (1.0 * width));
        // Only label1's width and left are set here; its top and height stay as scaleAll left
        // them.
        views.get("label1").vw.setLeft((int) (10.0 * scale));
        views.get("pb").vw.setTop((int) (views.get("listview1").vw.getTop() + views.get("listview1").vw.getHeight()));
        views.get("pb").vw.setLeft((int) (0.0 * width));
        views.get("pb").vw.setWidth((int) (1.0 * width));
        views.get("pb").vw.setHeight((int) (5.0 * scale));
    }
}
