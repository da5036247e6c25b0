/*
 * Positions one list row: a full-width lb_data strip 18*scale tall on top, and beneath it ico,
 * img_foto and lb_txt side by side, each placed at the previous view's left plus width plus
 * 1*scale.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_foto_edit_poz {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("ico").vw.setLeft((int)(1d * scale));
views.get("ico").vw.setTop((int)(18d * scale));
views.get("ico").vw.setWidth((int)(50d * scale));
views.get("ico").vw.setHeight((int)(50d * scale));

views.get("img_foto").vw.setHeight((int)(50d * scale));
views.get("img_foto").vw.setLeft((int)(views.get("ico").vw.getLeft()+views.get("ico").vw.getWidth()+1d * scale));
views.get("img_foto").vw.setWidth((int)(50d * scale));
views.get("img_foto").vw.setTop((int)(18d * scale));
views.get("lb_data").vw.setLeft((int)(0d));
views.get("lb_data").vw.setTop((int)(0d));
views.get("lb_data").vw.setHeight((int)(18d * scale));
views.get("lb_data").vw.setWidth((int)((1d) * width));
// lb_txt starts at 103*scale (1+50+1+50+1). Its width subtracts 105*scale from the full width,
// which leaves a 2*scale right margin.
views.get("lb_txt").vw.setLeft((int)(views.get("img_foto").vw.getLeft()+views.get("img_foto").vw.getWidth()+1d * scale));
views.get("lb_txt").vw.setTop((int)(views.get("lb_data").vw.getTop()+views.get("lb_data").vw.getHeight()));
views.get("lb_txt").vw.setHeight((int)(50d * scale));
views.get("lb_txt").vw.setWidth((int)((1d) * width-(views.get("img_foto").vw.getLeft()+views.get("img_foto").vw.getWidth()+3d * scale)));
}
}
