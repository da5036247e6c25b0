/*
 * Lays out a two-row form: lb_dlg_add_proj_name with ed_dlg_add_proj_name, then
 * lb_dlg_add_proj_uklad with sp_dlg_add_proj_uklad. After scaleAll, each listed view gets an
 * explicit size in scale units. Each editor or spinner is chained to the right edge of its label,
 * so the views must be placed in the order written.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_dlg_add_proj {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        LayoutBuilder.scaleAll(views); //scales all view sizes and locations

        views.get("lb_dlg_add_proj_name").vw.setTop((int) (20.0 * scale));
        views.get("lb_dlg_add_proj_name").vw.setLeft((int) (10.0 * scale));
        views.get("lb_dlg_add_proj_name").vw.setWidth((int) (90.0 * scale));
        views.get("lb_dlg_add_proj_name").vw.setHeight((int) (50.0 * scale));
        views.get("ed_dlg_add_proj_name").vw.setTop((int) (20.0 * scale));
        // The editor starts where the label ends. At scale 2 the label has left 20 and width 180,
        // so the editor's left is 200 and its width is 330.
        views.get("ed_dlg_add_proj_name").vw.setLeft((int) (views.get("lb_dlg_add_proj_name").vw.getLeft() + views.get("lb_dlg_add_proj_name").vw.getWidth()));
        views.get("ed_dlg_add_proj_name").vw.setWidth((int) (165.0 * scale));
        views.get("ed_dlg_add_proj_name").vw.setHeight((int) (50.0 * scale));
        // Row two sits directly under the name label's bottom, which at scale 2 is 40 + 100 = 140.
        // The spinner reads that same label rather than the editor, so both rows stay level only
        // while the label and editor share top and height.
        views.get("lb_dlg_add_proj_uklad").vw.setTop((int) (views.get("lb_dlg_add_proj_name").vw.getTop() + views.get("lb_dlg_add_proj_name").vw.getHeight()));
        views.get("lb_dlg_add_proj_uklad").vw.setLeft((int) (10.0 * scale));
        views.get("lb_dlg_add_proj_uklad").vw.setWidth((int) (90.0 * scale));
        views.get("lb_dlg_add_proj_uklad").vw.setHeight((int) (50.0 * scale));
        views.get("sp_dlg_add_proj_uklad").vw.setTop((int) (views.get("lb_dlg_add_proj_name").vw.getTop() + views.get("lb_dlg_add_proj_name").vw.getHeight()));
        views.get("sp_dlg_add_proj_uklad").vw.setLeft((int) (views.get("lb_dlg_add_proj_uklad").vw.getLeft() + views.get("lb_dlg_add_proj_uklad").vw.getWidth()));
        views.get("sp_dlg_add_proj_uklad").vw.setWidth((int) (165.0 * scale));
        views.get("sp_dlg_add_proj_uklad").vw.setHeight((int) (50.0 * scale));
    }
}
