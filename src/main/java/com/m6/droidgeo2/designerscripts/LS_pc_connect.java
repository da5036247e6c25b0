/*
 * Lays out a connection screen. iv fills the area, and lblstatus, lb_opis, lblmyip and
 * progressbar1 are stacked from the top, each under the bottom of the one before it. lb_kom sits
 * 60*scale above the bottom edge. scaleAll runs first, so centred views whose width is not set
 * here keep the width that scaleAll gave them.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pc_connect {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("iv").vw.setTop(0);
views.get("iv").vw.setLeft(0);
views.get("iv").vw.setWidth((int)((width * 1d)));
views.get("iv").vw.setHeight((int)((height * 1d)));
// horizontally centred views
views.get("lblstatus").vw.setLeft((int)((width * 0.5 - views.get("lblstatus").vw.getWidth()/2)));
views.get("lblstatus").vw.setTop(0);
views.get("lb_opis").vw.setLeft((int)((70d * scale)));
// Margins of 70*scale on each side keep lb_opis centred without reading its width.
views.get("lb_opis").vw.setWidth((int)((width * 1d)-(140d * scale)));
views.get("lb_opis").vw.setTop(views.get("lblstatus").vw.getTop()+views.get("lblstatus").vw.getHeight());
views.get("lb_opis").vw.setHeight((int)((80d * scale)));
views.get("lblmyip").vw.setLeft((int)((width * 0.5 - views.get("lblmyip").vw.getWidth()/2)));
views.get("lblmyip").vw.setTop(views.get("lb_opis").vw.getTop()+views.get("lb_opis").vw.getHeight());
views.get("progressbar1").vw.setTop(views.get("lblmyip").vw.getTop()+views.get("lblmyip").vw.getHeight());
// Centring reads the current width, so progressbar1 takes lblmyip's width first; with width 720
// and a 300-pixel lblmyip, both get left 210.
views.get("progressbar1").vw.setWidth(views.get("lblmyip").vw.getWidth());
views.get("progressbar1").vw.setLeft((int)((width * 0.5 - views.get("progressbar1").vw.getWidth()/2)));
views.get("lb_kom").vw.setWidth((int)((width * 1d)));
// Since lb_kom was just made full width, centring gives it left 0.
views.get("lb_kom").vw.setLeft((int)((width * 0.5 - views.get("lb_kom").vw.getWidth()/2)));
views.get("lb_kom").vw.setTop((int)((height * 1d)-(60d * scale)));
}
}
