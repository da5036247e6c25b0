/*
 * Offers two layout routines for a form with the fields lb_nr/ed_nr, lb_kod/ed_kod and lb_x/ed_x,
 * plus btn_anu and btn_ok beneath them. LS_320x480_1 places each of these views explicitly, using
 * fractions of the width for widths and scale units for heights. LS_general applies only the
 * uniform scaleAll pass. In LS_320x480_1, labels chain down from label bottoms and editors from
 * editor bottoms, so each row stays level only while label and editor heights match.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_epsg_edit {
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        // This routine does not call scaleAll, so the listed views take their sizes only from the
        // expressions below. Labels are 0.2 of the width, which is 96 at width 480, and that is
        // where the editors start.
        views.get("lb_nr").vw.setTop((int) (3.0 * scale));
        views.get("lb_nr").vw.setLeft((int) (0));
        views.get("lb_nr").vw.setWidth((int) (0.2 * width));
        views.get("lb_nr").vw.setHeight((int) (45.0 * scale));
        views.get("ed_nr").vw.setTop((int) (3.0 * scale));
        views.get("ed_nr").vw.setLeft((int) (views.get("lb_nr").vw.getLeft() + views.get("lb_nr").vw.getWidth()));
        views.get("ed_nr").vw.setWidth((int) (0.4 * width));
        views.get("ed_nr").vw.setHeight((int) (45.0 * scale));
        views.get("lb_kod").vw.setTop((int) (views.get("lb_nr").vw.getTop() + views.get("lb_nr").vw.getHeight()));
        views.get("lb_kod").vw.setLeft((int) (0));
        views.get("lb_kod").vw.setWidth((int) (0.2 * width));
        views.get("lb_kod").vw.setHeight((int) (45.0 * scale));
        views.get("ed_kod").vw.setTop((int) (views.get("ed_nr").vw.getTop() + views.get("ed_nr").vw.getHeight()));
        views.get("ed_kod").vw.setLeft((int) (views.get("lb_kod").vw.getLeft() + views.get("lb_kod").vw.getWidth()));
        // A left edge of 0.2 plus a width of 0.8 makes ed_kod reach the right edge: 96 + 384 = 480
        // at width 480. ed_x follows the same split.
        views.get("ed_kod").vw.setWidth((int) (0.8 * width));
        views.get("ed_kod").vw.setHeight((int) (45.0 * scale));
        views.get("lb_x").vw.setTop((int) (views.get("lb_kod").vw.getTop() + views.get("lb_kod").vw.getHeight()));
        views.get("lb_x").vw.setLeft((int) (0));
        views.get("lb_x").vw.setWidth((int) (0.2 * width));
        views.get("lb_x").vw.setHeight((int) (80.0 * scale));
        views.get("ed_x").vw.setTop((int) (views.get("ed_kod").vw.getTop() + views.get("ed_kod").vw.getHeight()));
        views.get("ed_x").vw.setLeft((int) (views.get("lb_x").vw.getLeft() + views.get("lb_x").vw.getWidth()));
        views.get("ed_x").vw.setWidth((int) (0.8 * width));
        views.get("ed_x").vw.setHeight((int) (80.0 * scale));
        // Both buttons sit 10*scale below ed_x and are each 0.35 of the width, placed at 0.1 and
        // 0.55. That leaves 0.1 at each side and between them, so width 480 gives spans of 48 to
        // 216 and 264 to 432.
        views.get("btn_anu").vw.setTop((int) (views.get("ed_x").vw.getTop() + views.get("ed_x").vw.getHeight() + 10.0 * scale));
        views.get("btn_anu").vw.setLeft((int) (0.1 * width));
        views.get("btn_anu").vw.setWidth((int) (0.35 * width));
        views.get("btn_anu").vw.setHeight((int) (55.0 * scale));
        views.get("btn_ok").vw.setTop((int) (views.get("ed_x").vw.getTop() + views.get("ed_x").vw.getHeight() + 10.0 * scale));
        views.get("btn_ok").vw.setLeft((int) (0.55 * width));
        views.get("btn_ok").vw.setWidth((int) (0.35 * width));
        views.get("btn_ok").vw.setHeight((int) (55.0 * scale));
    }

    /**
     * Applies only the uniform scaling, so each view keeps its designer position and size, scaled.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        LayoutBuilder.scaleAll(views); //scales all view sizes and locations
    }
}
