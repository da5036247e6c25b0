/*
 * Scales all views, then makes pnlcolors a square of its shorter side, centres it horizontally and
 * places pnloverlay over the same rectangle.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_wheelpicker {
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
 //Make the pane square and center it horizontally
 int side = Math.min(views.get("pnlcolors").vw.getWidth(), views.get("pnlcolors").vw.getHeight());
 views.get("pnlcolors").vw.setWidth(side);
 views.get("pnlcolors").vw.setHeight(side);
 // For example, at width 320 with side 200, left is 160 - 100 = 60. Integer division drops the
 // half unit when side is odd.
 views.get("pnlcolors").vw.setLeft((int)(0.5*width - views.get("pnlcolors").vw.getWidth()/2));
 
 //Match the overlay size with the pane size
 views.get("pnloverlay").vw.setLeft(views.get("pnlcolors").vw.getLeft());
 // left + width - left reduces to pnlcolors' width, and the height line likewise to its height, so
 // the overlay copies the pane's rectangle exactly.
 views.get("pnloverlay").vw.setWidth(views.get("pnlcolors").vw.getLeft() + views.get("pnlcolors").vw.getWidth() - views.get("pnlcolors").vw.getLeft());
 views.get("pnloverlay").vw.setTop(views.get("pnlcolors").vw.getTop());
 views.get("pnloverlay").vw.setHeight(views.get("pnlcolors").vw.getTop() + views.get("pnlcolors").vw.getHeight() - views.get("pnlcolors").vw.getTop());
 
}
}
