/*
 * Lays out a coordinate-entry form by setting the top, left, height and width of named views taken
 * from the map. Each length is a design value multiplied by scale, and width and height give the
 * area being filled. There are two variants. One fits two label-field pairs per row. The other
 * fits three per row and moves the buttons onto the selector row. LS_general only sets the scale
 * rate and scales every view. Many views read another view's getTop()+getHeight() or
 * getLeft()+getWidth(), so a view must be placed before any later line reads it. A key missing
 * from the map makes get return null, and the .vw access then throws NullPointerException.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_transformacja {
/**
 * Stacks a header strip, panel1 and a selector row, then two coordinate groups, each with a
 * two-column x/y row, then a full-width checkbox and a row of two buttons.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// All three methods set the same rate of 0.3 first.
LayoutBuilder.setScaleRate(0.3);
// Two 30-unit labels plus two fields of edWidth fill one row exactly. At width 320 and scale 1,
// edWidth = (320 - 60) / 2 = 130, and 30 + 130 + 30 + 130 = 320.
double edWidth = ((width * 1.0d) - (60d * scale))/2;
// paneltop and labeltop get the same rectangle at the origin: full width and 45 units high, so the
// label covers the strip.
views.get("paneltop").vw.setTop((int)((0)));
views.get("paneltop").vw.setLeft((int)((0)));
views.get("paneltop").vw.setHeight((int)((45d * scale)));
views.get("paneltop").vw.setWidth((int)((1 * width)));
views.get("labeltop").vw.setTop((int)((0)));
views.get("labeltop").vw.setLeft((int)((0)));
views.get("labeltop").vw.setHeight((int)((45d * scale)));
views.get("labeltop").vw.setWidth((int)((1 * width)));
// At scale 1, panel1's top is 0 + 45 = 45. Its 290-unit height is fixed and does not depend on the
// height parameter.
views.get("panel1").vw.setTop((int)((views.get("paneltop").vw.getTop() + views.get("paneltop").vw.getHeight())));
views.get("panel1").vw.setLeft((int)((0)));
views.get("panel1").vw.setHeight((int)((290d * scale)));
views.get("panel1").vw.setWidth((int)((1 * width)));
// lb_nr1 is 90 units wide, three times the other labels. At width 320 and scale 1, sp_uklad
// therefore spans 90 to 220.
views.get("lb_nr1").vw.setHeight((int)((45d * scale)));
views.get("lb_nr1").vw.setTop((int)((5d * scale)));
views.get("lb_nr1").vw.setLeft((int)((0)));
views.get("lb_nr1").vw.setWidth((int)((90d * scale)));
views.get("sp_uklad").vw.setHeight((int)((45d * scale)));
views.get("sp_uklad").vw.setTop((int)((5d * scale)));
views.get("sp_uklad").vw.setLeft((int)((views.get("lb_nr1").vw.getLeft() + views.get("lb_nr1").vw.getWidth())));
// The (int) cast truncates edWidth, so a fractional width loses its remainder.
views.get("sp_uklad").vw.setWidth((int)(edWidth));
// btncls1 sits 5 units right of sp_uklad, from 225 to 275 at width 320, and copies its top.
// sp_uklad must be placed first.
views.get("btncls1").vw.setLeft((int)((views.get("sp_uklad").vw.getLeft() + views.get("sp_uklad").vw.getWidth() + (5d * scale))));
views.get("btncls1").vw.setWidth((int)((50d * scale)));
views.get("btncls1").vw.setHeight((int)((45d * scale)));
views.get("btncls1").vw.setTop(views.get("sp_uklad").vw.getTop());
views.get("lb_x1").vw.setHeight((int)((45d * scale)));
// At scale 1, lb_x1's top is 5 + 45 = 50. ed_x1 reads sp_uklad's bottom instead, which gives the
// same 50 only while both selector-row views keep top 5 and height 45.
views.get("lb_x1").vw.setTop((int)((views.get("lb_nr1").vw.getTop() + views.get("lb_nr1").vw.getHeight())));
views.get("lb_x1").vw.setLeft((int)((0)));
views.get("lb_x1").vw.setWidth((int)((30d * scale)));
views.get("ed_x1").vw.setHeight((int)((45d * scale)));
views.get("ed_x1").vw.setTop((int)((views.get("sp_uklad").vw.getTop() + views.get("sp_uklad").vw.getHeight())));
// This fixed left equals lb_x1's 30-unit width but is not read from lb_x1.
views.get("ed_x1").vw.setLeft((int)((30d * scale)));
views.get("ed_x1").vw.setWidth((int)(edWidth));
views.get("lb_y1").vw.setHeight((int)((45d * scale)));
views.get("lb_y1").vw.setTop((int)((views.get("lb_nr1").vw.getTop() + views.get("lb_nr1").vw.getHeight())));
// At width 320 and scale 1, lb_y1 starts at 30 + 130 = 160, and ed_y1 spans 190 to 320.
views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft() + views.get("ed_x1").vw.getWidth())));
views.get("lb_y1").vw.setWidth((int)((30d * scale)));
views.get("ed_y1").vw.setHeight((int)((45d * scale)));
views.get("ed_y1").vw.setTop(views.get("lb_y1").vw.getTop());
views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft() + views.get("lb_y1").vw.getWidth())));
views.get("ed_y1").vw.setWidth((int)(edWidth));
views.get("lb_nr2").vw.setHeight((int)((45d * scale)));
// The extra 5 units separate the groups: at scale 1, lb_nr2's top is 50 + 45 + 5 = 100. Here
// lb_nr2 is 30 wide, not 90 like lb_nr1.
views.get("lb_nr2").vw.setTop((int)((views.get("lb_x1").vw.getTop() + views.get("lb_x1").vw.getHeight() + (5d * scale))));
views.get("lb_nr2").vw.setLeft((int)((0)));
views.get("lb_nr2").vw.setWidth((int)((30d * scale)));
views.get("ed_nr2").vw.setHeight((int)((45d * scale)));
views.get("ed_nr2").vw.setTop(views.get("lb_nr2").vw.getTop());
views.get("ed_nr2").vw.setLeft((int)((views.get("lb_nr2").vw.getLeft() + views.get("lb_nr2").vw.getWidth())));
views.get("ed_nr2").vw.setWidth((int)(edWidth));
views.get("lb_x2").vw.setHeight((int)((45d * scale)));
views.get("lb_x2").vw.setTop((int)((views.get("lb_nr2").vw.getTop() + views.get("lb_nr2").vw.getHeight())));
views.get("lb_x2").vw.setLeft((int)((0)));
views.get("lb_x2").vw.setWidth((int)((30d * scale)));
views.get("ed_x2").vw.setHeight((int)((45d * scale)));
// ed_x2 takes its top from ed_nr2 while lb_x2 takes it from lb_nr2. Both give 145 at scale 1
// because the two views share top and height.
views.get("ed_x2").vw.setTop((int)((views.get("ed_nr2").vw.getTop() + views.get("ed_nr2").vw.getHeight())));
views.get("ed_x2").vw.setLeft((int)((30d * scale)));
views.get("ed_x2").vw.setWidth((int)(edWidth));
views.get("lb_y2").vw.setHeight((int)((45d * scale)));
views.get("lb_y2").vw.setTop((int)((views.get("lb_nr2").vw.getTop() + views.get("lb_nr2").vw.getHeight())));
views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft() + views.get("ed_x2").vw.getWidth())));
views.get("lb_y2").vw.setWidth((int)((30d * scale)));
views.get("ed_y2").vw.setHeight((int)((45d * scale)));
views.get("ed_y2").vw.setTop(views.get("ed_x2").vw.getTop());
views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft() + views.get("lb_y2").vw.getWidth())));
views.get("ed_y2").vw.setWidth((int)(edWidth));
// At scale 1, cb_korekty's top is 145 + 45 = 190, and it spans the full width.
views.get("cb_korekty").vw.setTop((int)((views.get("lb_x2").vw.getTop() + views.get("lb_x2").vw.getHeight())));
views.get("cb_korekty").vw.setHeight((int)((45d * scale)));
views.get("cb_korekty").vw.setLeft((int)((0)));
views.get("cb_korekty").vw.setWidth((int)((1 * width)));
// btn_obl copies ed_y2's left and width, so it lines up under the right column: at width 320 and
// scale 1, left 190, width 130, top 235. It needs ed_y2 placed first.
views.get("btn_obl").vw.setHeight((int)((50d * scale)));
views.get("btn_obl").vw.setTop((int)((views.get("cb_korekty").vw.getTop() + views.get("cb_korekty").vw.getHeight())));
views.get("btn_obl").vw.setLeft(views.get("ed_y2").vw.getLeft());
views.get("btn_obl").vw.setWidth(views.get("ed_y2").vw.getWidth());
// btn_baza shares btn_obl's top and width but starts at 0, so the two 50-unit buttons form one
// row.
views.get("btn_baza").vw.setHeight((int)((50d * scale)));
views.get("btn_baza").vw.setTop((int)((views.get("cb_korekty").vw.getTop() + views.get("cb_korekty").vw.getHeight())));
views.get("btn_baza").vw.setLeft((int)((0)));
views.get("btn_baza").vw.setWidth(views.get("ed_y2").vw.getWidth());
}
/**
 * Puts the selector and both buttons on the first row. Next comes an x/y row ending in btncls1,
 * then one row with nr, x and y, then the checkbox. panel1 is 190 units high here.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Three 30-unit labels plus 40 units of margin leave room for three fields of edWidth. At width 480
// and scale 1, edWidth = 350 / 3, truncated to 116. The widest row ends at
// 30+116+30+116+30+116 = 438.
double edWidth = ((width * 1.0d) - (130d * scale))/3;
views.get("paneltop").vw.setTop((int)((0)));
views.get("paneltop").vw.setLeft((int)((0)));
views.get("paneltop").vw.setHeight((int)((45d * scale)));
views.get("paneltop").vw.setWidth((int)((1 * width)));
views.get("labeltop").vw.setTop((int)((0)));
views.get("labeltop").vw.setLeft((int)((0)));
views.get("labeltop").vw.setHeight((int)((45d * scale)));
views.get("labeltop").vw.setWidth((int)((1 * width)));
views.get("panel1").vw.setTop((int)((views.get("paneltop").vw.getTop() + views.get("paneltop").vw.getHeight())));
views.get("panel1").vw.setLeft((int)((0)));
views.get("panel1").vw.setHeight((int)((190d * scale)));
views.get("panel1").vw.setWidth((int)((1 * width)));
views.get("lb_nr1").vw.setHeight((int)((45d * scale)));
// The selector row starts at top 0, not 5 as in the two-column variant.
views.get("lb_nr1").vw.setTop((int)((0d * scale)));
views.get("lb_nr1").vw.setLeft((int)((0)));
views.get("lb_nr1").vw.setWidth((int)((90d * scale)));
views.get("sp_uklad").vw.setHeight((int)((45d * scale)));
views.get("sp_uklad").vw.setTop((int)((0d * scale)));
views.get("sp_uklad").vw.setLeft((int)((views.get("lb_nr1").vw.getLeft() + views.get("lb_nr1").vw.getWidth())));
// At width 480 and scale 1, sp_uklad spans 90 to 206.
views.get("sp_uklad").vw.setWidth((int)(edWidth));
views.get("lb_x1").vw.setHeight((int)((45d * scale)));
views.get("lb_x1").vw.setTop((int)((views.get("lb_nr1").vw.getTop() + views.get("lb_nr1").vw.getHeight())));
views.get("lb_x1").vw.setLeft((int)((0)));
views.get("lb_x1").vw.setWidth((int)((30d * scale)));
views.get("ed_x1").vw.setHeight((int)((45d * scale)));
views.get("ed_x1").vw.setTop((int)((views.get("sp_uklad").vw.getTop() + views.get("sp_uklad").vw.getHeight())));
// Unlike the two-column variant, ed_x1's left is read from lb_x1: 0 + 30 = 30. At scale 1 the row
// runs ed_x1 30 to 146, lb_y1 146 to 176 and ed_y1 176 to 292.
views.get("ed_x1").vw.setLeft((int)((views.get("lb_x1").vw.getLeft() + views.get("lb_x1").vw.getWidth())));
views.get("ed_x1").vw.setWidth((int)(edWidth));
views.get("lb_y1").vw.setHeight((int)((45d * scale)));
views.get("lb_y1").vw.setTop((int)((views.get("lb_nr1").vw.getTop() + views.get("lb_nr1").vw.getHeight())));
views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft() + views.get("ed_x1").vw.getWidth())));
views.get("lb_y1").vw.setWidth((int)((30d * scale)));
views.get("ed_y1").vw.setHeight((int)((45d * scale)));
views.get("ed_y1").vw.setTop((int)((views.get("sp_uklad").vw.getTop() + views.get("sp_uklad").vw.getHeight())));
views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft() + views.get("lb_y1").vw.getWidth())));
views.get("ed_y1").vw.setWidth((int)(edWidth));
// btncls1 follows ed_y1 with no gap, spanning 292 to 342 at width 480. Its top is sp_uklad's
// bottom, 45, so it shares the x1/y1 row.
views.get("btncls1").vw.setLeft((int)((views.get("ed_y1").vw.getLeft() + views.get("ed_y1").vw.getWidth())));
views.get("btncls1").vw.setWidth((int)((50d * scale)));
views.get("btncls1").vw.setHeight((int)((45d * scale)));
views.get("btncls1").vw.setTop((int)((views.get("sp_uklad").vw.getTop() + views.get("sp_uklad").vw.getHeight())));
views.get("lb_nr2").vw.setHeight((int)((45d * scale)));
// At scale 1, lb_nr2's top is 45 + 45 = 90, with no gap between the groups in this variant.
views.get("lb_nr2").vw.setTop((int)((views.get("lb_x1").vw.getTop() + views.get("lb_x1").vw.getHeight())));
views.get("lb_nr2").vw.setLeft((int)((0)));
views.get("lb_nr2").vw.setWidth((int)((30d * scale)));
views.get("ed_nr2").vw.setHeight((int)((45d * scale)));
views.get("ed_nr2").vw.setTop(views.get("lb_nr2").vw.getTop());
views.get("ed_nr2").vw.setLeft((int)((30d * scale)));
views.get("ed_nr2").vw.setWidth((int)(edWidth));
views.get("lb_x2").vw.setHeight((int)((45d * scale)));
// lb_x2, ed_x2, lb_y2 and ed_y2 share the lb_nr2 row, either directly or through ed_nr2 and ed_x2.
views.get("lb_x2").vw.setTop(views.get("lb_nr2").vw.getTop());
views.get("lb_x2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft() + views.get("ed_nr2").vw.getWidth())));
views.get("lb_x2").vw.setWidth((int)((30d * scale)));
views.get("ed_x2").vw.setHeight((int)((45d * scale)));
views.get("ed_x2").vw.setTop(views.get("ed_nr2").vw.getTop());
views.get("ed_x2").vw.setLeft((int)((views.get("lb_x2").vw.getLeft() + views.get("lb_x2").vw.getWidth())));
views.get("ed_x2").vw.setWidth((int)(edWidth));
views.get("lb_y2").vw.setHeight((int)((45d * scale)));
views.get("lb_y2").vw.setTop(views.get("lb_nr2").vw.getTop());
views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft() + views.get("ed_x2").vw.getWidth())));
views.get("lb_y2").vw.setWidth((int)((30d * scale)));
views.get("ed_y2").vw.setHeight((int)((45d * scale)));
views.get("ed_y2").vw.setTop(views.get("ed_x2").vw.getTop());
views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft() + views.get("lb_y2").vw.getWidth())));
views.get("ed_y2").vw.setWidth((int)(edWidth));
// At scale 1, cb_korekty's top is 90 + 45 = 135. Its width is width minus sp_uklad's right edge,
// 480 - 206 = 274, even though its left is only 2 units.
views.get("cb_korekty").vw.setTop((int)((views.get("lb_nr2").vw.getTop() + views.get("lb_nr2").vw.getHeight())));
views.get("cb_korekty").vw.setHeight((int)((45d * scale)));
views.get("cb_korekty").vw.setLeft((int)((2d * scale)));
views.get("cb_korekty").vw.setWidth((int)((1 * width) - (views.get("sp_uklad").vw.getLeft() + views.get("sp_uklad").vw.getWidth())));
// btn_baza sits on the selector row 10 units past sp_uklad. At width 480 and scale 1 it spans 216
// to 332, and btn_obl spans 342 to 458. Both take ed_y2's width, so ed_y2 must be placed first.
views.get("btn_baza").vw.setHeight((int)((45d * scale)));
views.get("btn_baza").vw.setTop(views.get("sp_uklad").vw.getTop());
views.get("btn_baza").vw.setLeft((int)((views.get("sp_uklad").vw.getLeft() + views.get("sp_uklad").vw.getWidth() + (10d * scale))));
views.get("btn_baza").vw.setWidth(views.get("ed_y2").vw.getWidth());
views.get("btn_obl").vw.setHeight((int)((45d * scale)));
views.get("btn_obl").vw.setTop(views.get("sp_uklad").vw.getTop());
views.get("btn_obl").vw.setLeft((int)((views.get("btn_baza").vw.getLeft() + views.get("btn_baza").vw.getWidth() + (10d * scale))));
views.get("btn_obl").vw.setWidth(views.get("ed_y2").vw.getWidth());
}
/**
 * Sets no explicit positions; it only scales every view in the map.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}

}
