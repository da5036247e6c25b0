/*
 * Lays out one row: lb_data is an 18*scale strip across the full width at the top, and ico,
 * img_foto and lb_txt sit side by side beneath it, each 50*scale tall. Later positions are read
 * from ico and lb_data, so those two must be placed before the views that depend on them.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mw_edit_poz {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("ico").vw.setLeft((int)((1d * scale)));
views.get("ico").vw.setTop((int)((18d * scale)));
views.get("ico").vw.setWidth((int)((50d * scale)));
views.get("ico").vw.setHeight((int)((50d * scale)));
views.get("img_foto").vw.setHeight((int)((50d * scale)));
views.get("img_foto").vw.setLeft((int)((views.get("ico").vw.getLeft()+views.get("ico").vw.getWidth()+1d * scale)));
views.get("img_foto").vw.setWidth((int)((50d * scale)));
views.get("img_foto").vw.setTop((int)((18d * scale)));
views.get("lb_data").vw.setLeft(0);
views.get("lb_data").vw.setTop(0);
views.get("lb_data").vw.setHeight((int)((18d * scale)));
views.get("lb_data").vw.setWidth((int)((1d * width)));
// lb_txt's top is lb_data's bottom, 18*scale, which is the same top that ico and img_foto get
// directly.
views.get("lb_txt").vw.setLeft((int)((views.get("ico").vw.getLeft()+views.get("ico").vw.getWidth()+2d * scale)));
views.get("lb_txt").vw.setTop(views.get("lb_data").vw.getTop()+views.get("lb_data").vw.getHeight());
views.get("lb_txt").vw.setHeight((int)((50d * scale)));
// Leaves a 2*scale gap at the right, the same as the gap after ico: with scale 2 and width 720,
// left is 2+100+4 = 106 and width is 720-110 = 610, ending at 716.
views.get("lb_txt").vw.setWidth((int)((1d * width)-(views.get("ico").vw.getLeft()+views.get("ico").vw.getWidth()+4d * scale)));
}
}
