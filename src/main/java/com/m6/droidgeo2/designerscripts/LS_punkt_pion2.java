/*
 * Positions a form of five label-and-field rows and two buttons for two screen variants. Each
 * method computes every view's left, top, width and height from the given width, height and scale,
 * and writes them straight onto the views in the map. In the 320x480 variant the rows stack in one
 * column; in the 480x320 variant they pack into two rows of side-by-side pairs. Several tops are
 * read back from views placed earlier, so each method must set views in the order shown.
 * LS_general instead hands every view to the library's uniform scaling.
 */
package com.m6.droidgeo2.designerscripts;

public class LS_punkt_pion2 
{
/**
 * One-column layout. Every key looked up must be in the map: a missing key gives null, and the .vw
 * access then throws. Labels take the first 20% of the width and fields the next 70%, so with
 * width 320 a field spans 64 to 288, leaving 32 px free on the right.
 */
public static void LS_320x480_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("lb_nr").vw.setTop((int)((3d)*scale));
views.get("lb_nr").vw.setLeft((int)(0));
views.get("lb_nr").vw.setWidth((int)((0.2)*width));
views.get("lb_nr").vw.setHeight((int)((45d)*scale));
views.get("ed_nr").vw.setTop((int)((3d)*scale));
views.get("ed_nr").vw.setLeft((int)((0.2)*width));
views.get("ed_nr").vw.setWidth((int)((0.7)*width));
views.get("ed_nr").vw.setHeight((int)((45d)*scale));
// Each row sits directly under the one above by reading that row's already-set top plus height.
// With scale 1 the row tops come out as 3, 48, 93, 138 and 183. Moving a row's assignments after
// the row below it would make the lower row read stale geometry.
views.get("lb_kod").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()));
views.get("lb_kod").vw.setLeft((int)(0));
views.get("lb_kod").vw.setWidth((int)((0.2)*width));
views.get("lb_kod").vw.setHeight((int)((45d)*scale));
views.get("ed_kod").vw.setTop((int)(views.get("ed_nr").vw.getTop()+views.get("ed_nr").vw.getHeight()));
views.get("ed_kod").vw.setLeft((int)((0.2)*width));
views.get("ed_kod").vw.setWidth((int)((0.7)*width));
views.get("ed_kod").vw.setHeight((int)((45d)*scale));
views.get("lb_x").vw.setTop((int)(views.get("lb_kod").vw.getTop()+views.get("lb_kod").vw.getHeight()));
views.get("lb_x").vw.setLeft((int)(0));
views.get("lb_x").vw.setWidth((int)((0.2)*width));
views.get("lb_x").vw.setHeight((int)((45d)*scale));
views.get("ed_x").vw.setTop((int)(views.get("ed_kod").vw.getTop()+views.get("ed_kod").vw.getHeight()));
views.get("ed_x").vw.setLeft((int)((0.2)*width));
views.get("ed_x").vw.setWidth((int)((0.7)*width));
views.get("ed_x").vw.setHeight((int)((45d)*scale));
views.get("lb_y").vw.setTop((int)(views.get("lb_x").vw.getTop()+views.get("lb_x").vw.getHeight()));
views.get("lb_y").vw.setLeft((int)(0));
views.get("lb_y").vw.setWidth((int)((0.2)*width));
views.get("lb_y").vw.setHeight((int)((45d)*scale));
views.get("ed_y").vw.setTop((int)(views.get("ed_x").vw.getTop()+views.get("ed_x").vw.getHeight()));
views.get("ed_y").vw.setLeft((int)((0.2)*width));
views.get("ed_y").vw.setWidth((int)((0.7)*width));
views.get("ed_y").vw.setHeight((int)((45d)*scale));
views.get("lb_h").vw.setTop((int)(views.get("lb_y").vw.getTop()+views.get("lb_y").vw.getHeight()));
views.get("lb_h").vw.setLeft((int)(0));
views.get("lb_h").vw.setWidth((int)((0.2)*width));
views.get("lb_h").vw.setHeight((int)((45d)*scale));
views.get("ed_h").vw.setTop((int)(views.get("ed_y").vw.getTop()+views.get("ed_y").vw.getHeight()));
views.get("ed_h").vw.setLeft((int)((0.2)*width));
views.get("ed_h").vw.setWidth((int)((0.7)*width));
views.get("ed_h").vw.setHeight((int)((45d)*scale));
// Both buttons share one top, 10*scale below the bottom of ed_h. With scale 1 that is 183+45+10 =
// 238.
views.get("btn_ok").vw.setTop((int)(views.get("ed_h").vw.getTop()+views.get("ed_h").vw.getHeight()+(10d)*scale));
views.get("btn_ok").vw.setLeft((int)((0.55)*width));
views.get("btn_ok").vw.setWidth((int)((0.35)*width));
views.get("btn_ok").vw.setHeight((int)((55d)*scale));
views.get("btn_anu").vw.setTop((int)(views.get("ed_h").vw.getTop()+views.get("ed_h").vw.getHeight()+(10d)*scale));
// Each button is 35% wide: this one covers 10% to 45% of the width and btn_ok covers 55% to 90%,
// leaving a 10% gap between them.
views.get("btn_anu").vw.setLeft((int)((0.1)*width));
views.get("btn_anu").vw.setWidth((int)((0.35)*width));
views.get("btn_anu").vw.setHeight((int)((55d)*scale));
}
/**
 * Grid layout. The first row splits into two halves and the second into three columns at 0, 33%
 * and 66% of the width. Each column has a fixed 40*scale label slot before its field.
 */
public static void LS_480x320_1(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("lb_nr").vw.setTop((int)((3d)*scale));
views.get("lb_nr").vw.setLeft((int)(0));
views.get("lb_nr").vw.setWidth((int)((40d)*scale));
views.get("lb_nr").vw.setHeight((int)((45d)*scale));
views.get("ed_nr").vw.setTop((int)((3d)*scale));
views.get("ed_nr").vw.setLeft((int)((40d)*scale));
// Field widths subtract the label slot from the column's share of the width. With width 480 and
// scale 1 this field is 0.5*480-40 = 200 px, ending exactly at the half where lb_kod begins.
views.get("ed_nr").vw.setWidth((int)((0.5)*width-(40d)*scale));
views.get("ed_nr").vw.setHeight((int)((45d)*scale));
views.get("lb_kod").vw.setTop((int)((3d)*scale));
views.get("lb_kod").vw.setLeft((int)((0.5)*width));
views.get("lb_kod").vw.setWidth((int)((40d)*scale));
views.get("lb_kod").vw.setHeight((int)((45d)*scale));
views.get("ed_kod").vw.setTop((int)((3d)*scale));
views.get("ed_kod").vw.setLeft((int)((0.5)*width+(40d)*scale));
views.get("ed_kod").vw.setWidth((int)((0.3)*width));
views.get("ed_kod").vw.setHeight((int)((45d)*scale));
// All second-row tops derive from lb_nr and ed_nr, not from the right-half pair, so with scale 1
// the second row starts at 3+45 = 48.
views.get("lb_x").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()));
views.get("lb_x").vw.setLeft((int)(0));
views.get("lb_x").vw.setWidth((int)((40d)*scale));
views.get("lb_x").vw.setHeight((int)((45d)*scale));
views.get("ed_x").vw.setTop((int)(views.get("ed_nr").vw.getTop()+views.get("ed_nr").vw.getHeight()));
views.get("ed_x").vw.setLeft((int)((40d)*scale));
views.get("ed_x").vw.setWidth((int)((0.33)*width-(40d)*scale));
views.get("ed_x").vw.setHeight((int)((45d)*scale));
views.get("lb_y").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()));
views.get("lb_y").vw.setLeft((int)((0.33)*width));
views.get("lb_y").vw.setWidth((int)((40d)*scale));
views.get("lb_y").vw.setHeight((int)((45d)*scale));
views.get("ed_y").vw.setTop((int)(views.get("ed_nr").vw.getTop()+views.get("ed_nr").vw.getHeight()));
views.get("ed_y").vw.setLeft((int)((0.33)*width+(40d)*scale));
views.get("ed_y").vw.setWidth((int)((0.33)*width-(40d)*scale));
views.get("ed_y").vw.setHeight((int)((45d)*scale));
views.get("lb_h").vw.setTop((int)(views.get("lb_nr").vw.getTop()+views.get("lb_nr").vw.getHeight()));
views.get("lb_h").vw.setLeft((int)((0.66)*width));
views.get("lb_h").vw.setWidth((int)((40d)*scale));
views.get("lb_h").vw.setHeight((int)((45d)*scale));
views.get("ed_h").vw.setTop((int)(views.get("ed_nr").vw.getTop()+views.get("ed_nr").vw.getHeight()));
// The (int) cast truncates. With width 480 and scale 1 the left is 316.8+40 = 356.8, stored as
// 356, and the width is 120-40 = 80.
views.get("ed_h").vw.setLeft((int)((0.66)*width+(40d)*scale));
views.get("ed_h").vw.setWidth((int)((0.25)*width-(40d)*scale));
views.get("ed_h").vw.setHeight((int)((45d)*scale));
// Buttons are placed relative to ed_x in the second row, giving a top of 48+45+10 = 103 with scale
// 1.
views.get("btn_ok").vw.setTop((int)(views.get("ed_x").vw.getTop()+views.get("ed_x").vw.getHeight()+(10d)*scale));
views.get("btn_ok").vw.setLeft((int)((0.55)*width));
views.get("btn_ok").vw.setWidth((int)((0.35)*width));
views.get("btn_ok").vw.setHeight((int)((55d)*scale));
views.get("btn_anu").vw.setTop((int)(views.get("ed_x").vw.getTop()+views.get("ed_x").vw.getHeight()+(10d)*scale));
views.get("btn_anu").vw.setLeft((int)((0.1)*width));
views.get("btn_anu").vw.setWidth((int)((0.35)*width));
views.get("btn_anu").vw.setHeight((int)((55d)*scale));
}
/**
 * Sets no positions itself. The scale rate is set first, and scaleAll runs after it.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
