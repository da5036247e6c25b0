/*
 * Sets the position and size of a fixed set of named views for two screen shapes, plus a general
 * case that only calls LayoutBuilder's scaling. Each of the two shaped methods looks up views in
 * the map by key and sets their left, top, width and height. Most coordinates are read back from
 * views placed earlier, so the order of the statements is the order of the dependencies. In the
 * first shape each numbered group takes two rows: number, then x and y side by side. In the second
 * shape each group fits in one row. Both finish by stacking an image, two buttons and a full-width
 * panel beneath the fields.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Has no fields, so the methods share no state except what LayoutBuilder.setScaleRate records.
 * Each call works only on the map and numbers passed in.
 */
public class LS_przec_edt{

/**
 * Lays out five groups, each keyed 1 to 5, as two rows: a number label, an edit field and a close
 * button, then an x label and field beside a y label and field. Every key used must be in the map,
 * because LinkedHashMap.get returns null for a missing key and the following .vw would then throw
 * a NullPointerException. Each size is a design unit times scale, truncated to int. Later
 * positions are computed from those truncated values read back through the getters.
 */
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		//Auto Scale All Views based on scale specified at the Designer's Screen Properties panel 
				LayoutBuilder.setScaleRate(0.3);
		// Width of one edit field, chosen so a 30-unit label, a field, a second 30-unit label and
		// a second field fill the width exactly. At width 320 and scale 1 this gives (320 - 60) /
		// 2 = 130, so 30 + 130 + 30 + 130 = 320. The int casts truncate any fraction.
		double edWidth = (1.0*width-60.0*scale)/2.0;
		// The first row starts 5 units down. Every other top in this method is chained from this
		// one, so changing it moves the whole form.
		views.get("lb_nr1").vw.setHeight((int)((45)*scale));
		views.get("lb_nr1").vw.setTop((int)((5)*scale));
		views.get("lb_nr1").vw.setLeft((int)((0)*scale));
		views.get("lb_nr1").vw.setWidth((int)((30)*scale));
		views.get("ed_nr1").vw.setHeight((int)((45)*scale));
		views.get("ed_nr1").vw.setTop((int)((5)*scale));
		views.get("ed_nr1").vw.setLeft((int)((30)*scale));
		views.get("ed_nr1").vw.setWidth((int)(edWidth));
		// The close button sits 5 units right of the number field. At width 320 and scale 1, 30 +
		// 130 + 5 gives 165, and its width of 50 ends it at 215.
		views.get("btncls1").vw.setLeft((int)((views.get("ed_nr1").vw.getLeft()+views.get("ed_nr1").vw.getWidth()+5*scale)));
		views.get("btncls1").vw.setWidth((int)((50)*scale));
		views.get("btncls1").vw.setHeight((int)((45)*scale));
		// The top is copied from the field as an int, so the button and the field line up exactly
		// with no second rounding.
		views.get("btncls1").vw.setTop(views.get("ed_nr1").vw.getTop());
		views.get("lb_x1").vw.setHeight((int)((45)*scale));
		// The x row starts at the bottom of the number label with no gap. With top 5 and height 45
		// this gives 50.
		views.get("lb_x1").vw.setTop((int)((views.get("lb_nr1").vw.getTop()+views.get("lb_nr1").vw.getHeight()+0*scale)));
		views.get("lb_x1").vw.setLeft((int)((0)*scale));
		views.get("lb_x1").vw.setWidth((int)((30)*scale));
		views.get("ed_x1").vw.setHeight((int)((45)*scale));
		views.get("ed_x1").vw.setTop((int)((views.get("ed_nr1").vw.getTop()+views.get("ed_nr1").vw.getHeight()+0*scale)));
		views.get("ed_x1").vw.setLeft((int)((30)*scale));
		views.get("ed_x1").vw.setWidth((int)(edWidth));
		views.get("lb_y1").vw.setHeight((int)((45)*scale));
		views.get("lb_y1").vw.setTop((int)((views.get("lb_nr1").vw.getTop()+views.get("lb_nr1").vw.getHeight()+0*scale)));
		// The y label follows directly after the x field on the same row. At width 320 and scale
		// 1, 30 + 130 gives 160.
		views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft()+views.get("ed_x1").vw.getWidth())));
		views.get("lb_y1").vw.setWidth((int)((30)*scale));
		views.get("ed_y1").vw.setHeight((int)((45)*scale));
		views.get("ed_y1").vw.setTop(views.get("lb_y1").vw.getTop());
		// The y field starts after its 30-unit label, at 190. With width 130 it ends at 320, the
		// full width.
		views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft()+views.get("lb_y1").vw.getWidth())));
		views.get("ed_y1").vw.setWidth((int)(edWidth));
		views.get("lb_nr2").vw.setHeight((int)((45)*scale));
		// Each new group starts 5 units below the previous x row. For group 2 that is 50 + 45 + 5
		// = 100 at scale 1.
		views.get("lb_nr2").vw.setTop((int)(((views.get("lb_x1").vw.getTop()+views.get("lb_x1").vw.getHeight())+5*scale)));
		views.get("lb_nr2").vw.setLeft((int)((0)*scale));
		views.get("lb_nr2").vw.setWidth((int)((30)*scale));
		views.get("ed_nr2").vw.setHeight((int)((45)*scale));
		views.get("ed_nr2").vw.setTop(views.get("lb_nr2").vw.getTop());
		views.get("ed_nr2").vw.setLeft((int)((30)*scale));
		views.get("ed_nr2").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth()+5*scale)));
		views.get("btncls2").vw.setWidth((int)((50)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_x2").vw.setHeight((int)((45)*scale));
		views.get("lb_x2").vw.setTop((int)((views.get("lb_nr2").vw.getTop()+views.get("lb_nr2").vw.getHeight()+0*scale)));
		views.get("lb_x2").vw.setLeft((int)((0)*scale));
		views.get("lb_x2").vw.setWidth((int)((30)*scale));
		views.get("ed_x2").vw.setHeight((int)((45)*scale));
		views.get("ed_x2").vw.setTop((int)((views.get("ed_nr2").vw.getTop()+views.get("ed_nr2").vw.getHeight()+0*scale)));
		views.get("ed_x2").vw.setLeft((int)((30)*scale));
		views.get("ed_x2").vw.setWidth((int)(edWidth));
		views.get("lb_y2").vw.setHeight((int)((45)*scale));
		views.get("lb_y2").vw.setTop((int)((views.get("lb_nr2").vw.getTop()+views.get("lb_nr2").vw.getHeight()+0*scale)));
		views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y2").vw.setWidth((int)((30)*scale));
		views.get("ed_y2").vw.setHeight((int)((45)*scale));
		views.get("ed_y2").vw.setTop(views.get("ed_x2").vw.getTop());
		views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft()+views.get("lb_y2").vw.getWidth())));
		views.get("ed_y2").vw.setWidth((int)(edWidth));
		views.get("lb_nr3").vw.setHeight((int)((45)*scale));
		// The same rule continues for groups 3, 4 and 5, which start at 195, 290 and 385 at scale
		// 1. Each x row follows 45 units below its group's start.
		views.get("lb_nr3").vw.setTop((int)(((views.get("lb_x2").vw.getTop()+views.get("lb_x2").vw.getHeight())+5*scale)));
		views.get("lb_nr3").vw.setLeft((int)((0)*scale));
		views.get("lb_nr3").vw.setWidth((int)((30)*scale));
		views.get("ed_nr3").vw.setHeight((int)((45)*scale));
		views.get("ed_nr3").vw.setTop(views.get("lb_nr3").vw.getTop());
		views.get("ed_nr3").vw.setLeft((int)((30)*scale));
		views.get("ed_nr3").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth()+5*scale)));
		views.get("btncls2").vw.setWidth((int)((50)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_x3").vw.setHeight((int)((45)*scale));
		views.get("lb_x3").vw.setTop((int)((views.get("lb_nr3").vw.getTop()+views.get("lb_nr3").vw.getHeight()+0*scale)));
		views.get("lb_x3").vw.setLeft((int)((0)*scale));
		views.get("lb_x3").vw.setWidth((int)((30)*scale));
		views.get("ed_x3").vw.setHeight((int)((45)*scale));
		views.get("ed_x3").vw.setTop((int)((views.get("ed_nr3").vw.getTop()+views.get("ed_nr3").vw.getHeight()+0*scale)));
		views.get("ed_x3").vw.setLeft((int)((30)*scale));
		views.get("ed_x3").vw.setWidth((int)(edWidth));
		views.get("lb_y3").vw.setHeight((int)((45)*scale));
		views.get("lb_y3").vw.setTop((int)((views.get("lb_nr3").vw.getTop()+views.get("lb_nr3").vw.getHeight()+0*scale)));
		// The left is read from the group 2 x field. All x fields share left 30 and width edWidth,
		// so the value is the same 160 as group 3's own would give.
		views.get("lb_y3").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y3").vw.setWidth((int)((30)*scale));
		views.get("ed_y3").vw.setHeight((int)((45)*scale));
		views.get("ed_y3").vw.setTop(views.get("ed_x3").vw.getTop());
		views.get("ed_y3").vw.setLeft((int)((views.get("lb_y3").vw.getLeft()+views.get("lb_y3").vw.getWidth())));
		views.get("ed_y3").vw.setWidth((int)(edWidth));
		views.get("lb_nr4").vw.setHeight((int)((45)*scale));
		views.get("lb_nr4").vw.setTop((int)(((views.get("lb_x3").vw.getTop()+views.get("lb_x3").vw.getHeight())+5*scale)));
		views.get("lb_nr4").vw.setLeft((int)((0)*scale));
		views.get("lb_nr4").vw.setWidth((int)((30)*scale));
		views.get("ed_nr4").vw.setHeight((int)((45)*scale));
		views.get("ed_nr4").vw.setTop(views.get("lb_nr4").vw.getTop());
		views.get("ed_nr4").vw.setLeft((int)((30)*scale));
		views.get("ed_nr4").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth()+5*scale)));
		views.get("btncls2").vw.setWidth((int)((50)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_x4").vw.setHeight((int)((45)*scale));
		views.get("lb_x4").vw.setTop((int)((views.get("lb_nr4").vw.getTop()+views.get("lb_nr4").vw.getHeight()+0*scale)));
		views.get("lb_x4").vw.setLeft((int)((0)*scale));
		views.get("lb_x4").vw.setWidth((int)((30)*scale));
		views.get("ed_x4").vw.setHeight((int)((45)*scale));
		views.get("ed_x4").vw.setTop((int)((views.get("ed_nr4").vw.getTop()+views.get("ed_nr4").vw.getHeight()+0*scale)));
		views.get("ed_x4").vw.setLeft((int)((30)*scale));
		views.get("ed_x4").vw.setWidth((int)(edWidth));
		views.get("lb_y4").vw.setHeight((int)((45)*scale));
		views.get("lb_y4").vw.setTop((int)((views.get("lb_nr4").vw.getTop()+views.get("lb_nr4").vw.getHeight()+0*scale)));
		// The left comes from the previous group's x field. All x fields are placed alike, so the
		// label still lands at 160 at width 320.
		views.get("lb_y4").vw.setLeft((int)((views.get("ed_x3").vw.getLeft()+views.get("ed_x3").vw.getWidth())));
		views.get("lb_y4").vw.setWidth((int)((30)*scale));
		views.get("ed_y4").vw.setHeight((int)((45)*scale));
		views.get("ed_y4").vw.setTop(views.get("ed_x4").vw.getTop());
		views.get("ed_y4").vw.setLeft((int)((views.get("lb_y4").vw.getLeft()+views.get("lb_y4").vw.getWidth())));
		views.get("ed_y4").vw.setWidth((int)(edWidth));
		views.get("lb_nr5").vw.setHeight((int)((45)*scale));
		views.get("lb_nr5").vw.setTop((int)(((views.get("lb_x4").vw.getTop()+views.get("lb_x4").vw.getHeight())+5*scale)));
		views.get("lb_nr5").vw.setLeft((int)((0)*scale));
		views.get("lb_nr5").vw.setWidth((int)((30)*scale));
		views.get("ed_nr5").vw.setHeight((int)((45)*scale));
		views.get("ed_nr5").vw.setTop(views.get("lb_nr5").vw.getTop());
		views.get("ed_nr5").vw.setLeft((int)((30)*scale));
		views.get("ed_nr5").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth()+5*scale)));
		views.get("btncls2").vw.setWidth((int)((50)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_x5").vw.setHeight((int)((45)*scale));
		views.get("lb_x5").vw.setTop((int)((views.get("lb_nr5").vw.getTop()+views.get("lb_nr5").vw.getHeight()+0*scale)));
		views.get("lb_x5").vw.setLeft((int)((0)*scale));
		views.get("lb_x5").vw.setWidth((int)((30)*scale));
		views.get("ed_x5").vw.setHeight((int)((45)*scale));
		views.get("ed_x5").vw.setTop((int)((views.get("ed_nr5").vw.getTop()+views.get("ed_nr5").vw.getHeight()+0*scale)));
		views.get("ed_x5").vw.setLeft((int)((30)*scale));
		views.get("ed_x5").vw.setWidth((int)(edWidth));
		views.get("lb_y5").vw.setHeight((int)((45)*scale));
		views.get("lb_y5").vw.setTop((int)((views.get("lb_nr5").vw.getTop()+views.get("lb_nr5").vw.getHeight()+0*scale)));
		views.get("lb_y5").vw.setLeft((int)((views.get("ed_x4").vw.getLeft()+views.get("ed_x4").vw.getWidth())));
		views.get("lb_y5").vw.setWidth((int)((30)*scale));
		views.get("ed_y5").vw.setHeight((int)((45)*scale));
		views.get("ed_y5").vw.setTop(views.get("ed_x5").vw.getTop());
		views.get("ed_y5").vw.setLeft((int)((views.get("lb_y5").vw.getLeft()+views.get("lb_y5").vw.getWidth())));
		views.get("ed_y5").vw.setWidth((int)(edWidth));
		// The image starts right under the last y field, with no gap. At scale 1 that is 430 + 45
		// = 475.
		views.get("imageview1").vw.setTop(((views.get("ed_y5").vw.getTop()+views.get("ed_y5").vw.getHeight())));
		views.get("imageview1").vw.setLeft((int)((0)*scale));
		// The width edWidth + 60 is 190 at width 320, which is where the y field column begins.
		// The image fills the space left of that column.
		views.get("imageview1").vw.setWidth((int)(edWidth+60*scale));
		views.get("imageview1").vw.setHeight((int)((200)*scale));
		// Placed after the image, but it depends only on ed_nr3, which is already placed, so its
		// position is not affected by coming later.
		views.get("btncls3").vw.setLeft((int)((views.get("ed_nr3").vw.getLeft()+views.get("ed_nr3").vw.getWidth()+5*scale)));
		views.get("btncls3").vw.setWidth((int)((50)*scale));
		views.get("btncls3").vw.setHeight((int)((45)*scale));
		views.get("btncls3").vw.setTop(views.get("ed_nr3").vw.getTop());
		views.get("btncls4").vw.setLeft((int)((views.get("ed_nr4").vw.getLeft()+views.get("ed_nr4").vw.getWidth()+5*scale)));
		views.get("btncls4").vw.setWidth((int)((50)*scale));
		views.get("btncls4").vw.setHeight((int)((45)*scale));
		views.get("btncls4").vw.setTop(views.get("ed_nr4").vw.getTop());
		// The button is placed 2 units right of the image edge. With 0 + 190 + 2 this gives 192.
		views.get("btn_oblicz").vw.setLeft((int)(((views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth())+2*scale)));
		views.get("btn_oblicz").vw.setTop((int)(((views.get("ed_y5").vw.getTop()+views.get("ed_y5").vw.getHeight())+5*scale)));
		// The width is the y field width minus 4, so 126. The button spans 192 to 318, inside the
		// y column (190 to 320) with 2 units spare on each side.
		views.get("btn_oblicz").vw.setWidth((int)((views.get("ed_y5").vw.getWidth()-4*scale)));
		views.get("btn_oblicz").vw.setHeight((int)((50)*scale));
		views.get("btn_baza").vw.setLeft((int)(((views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth())+2*scale)));
		// The second button goes 10 units below the first. With 480 + 50 + 10 this gives 540, so
		// it ends at 590.
		views.get("btn_baza").vw.setTop((int)(((views.get("btn_oblicz").vw.getTop()+views.get("btn_oblicz").vw.getHeight())+10*scale)));
		views.get("btn_baza").vw.setWidth((int)((views.get("ed_y5").vw.getWidth()-4*scale)));
		views.get("btn_baza").vw.setHeight((int)((50)*scale));
		views.get("pnl").vw.setLeft((int)((0)*scale));
		views.get("pnl").vw.setTop((int)((0)*scale));
		// The panel always takes the full width passed in, not a scaled design width.
		views.get("pnl").vw.setWidth((int)((width*1)));
		// The panel height reaches 10 units past the image bottom: 475 + 200 + 10 = 685 at scale
		// 1. This must run after the image has been placed, since it reads the image's top and
		// height.
		views.get("pnl").vw.setHeight((int)(((views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight())+10*scale)));
		}
/**
 * Lays out the same views with each group in a single row: number, x and y, each a 30-unit label
 * then a field, and then a 40-unit close button. Groups stack directly one under another. The same
 * requirement holds: every key must exist in the map.
 */
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		//Auto Scale All Views based on scale specified at the Designer's Screen Properties panel 
				LayoutBuilder.setScaleRate(0.3);
		// The 130 units are the three 30-unit labels plus the 40-unit button. The three fields
		// share the rest. At width 480 and scale 1 this gives (480 - 130) / 3 = 116.67, cast to
		// 116, so the row ends at 478 and leaves 2 units unused.
		double edWidth = (1.0*width-130.0*scale)/3.0;
		views.get("lb_nr1").vw.setHeight((int)((45)*scale));
		views.get("lb_nr1").vw.setTop((int)((5)*scale));
		views.get("lb_nr1").vw.setLeft((int)((0)*scale));
		views.get("lb_nr1").vw.setWidth((int)((30)*scale));
		views.get("ed_nr1").vw.setHeight((int)((45)*scale));
		views.get("ed_nr1").vw.setTop((int)((5)*scale));
		views.get("ed_nr1").vw.setLeft((int)((30)*scale));
		views.get("ed_nr1").vw.setWidth((int)(edWidth));
		views.get("lb_x1").vw.setHeight((int)((45)*scale));
		// A zero offset from the number label's top keeps the x label on the same row.
		views.get("lb_x1").vw.setTop((int)((views.get("lb_nr1").vw.getTop()+0*scale)));
		// The x label follows the number field. At width 480 and scale 1, 30 + 116 gives 146.
		views.get("lb_x1").vw.setLeft((int)((views.get("ed_nr1").vw.getLeft()+views.get("ed_nr1").vw.getWidth())));
		views.get("lb_x1").vw.setWidth((int)((30)*scale));
		views.get("ed_x1").vw.setHeight((int)((45)*scale));
		views.get("ed_x1").vw.setTop((int)((views.get("ed_nr1").vw.getTop()+0*scale)));
		// The x field starts after its label, at 176, and ends at 292.
		views.get("ed_x1").vw.setLeft((int)((views.get("lb_x1").vw.getLeft()+views.get("lb_x1").vw.getWidth())));
		views.get("ed_x1").vw.setWidth((int)(edWidth));
		views.get("lb_y1").vw.setHeight((int)((45)*scale));
		views.get("lb_y1").vw.setTop((int)((views.get("lb_nr1").vw.getTop()+0*scale)));
		// The y label starts at 292. The y field after it starts at 322 and ends at 438.
		views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft()+views.get("ed_x1").vw.getWidth())));
		views.get("lb_y1").vw.setWidth((int)((30)*scale));
		views.get("ed_y1").vw.setHeight((int)((45)*scale));
		views.get("ed_y1").vw.setTop(views.get("ed_nr1").vw.getTop());
		views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft()+views.get("lb_y1").vw.getWidth())));
		views.get("ed_y1").vw.setWidth((int)(edWidth));
		// The close button is butted against the y field, from 438 to 478 at width 480. It is 40
		// units wide, to match the 40 reserved in edWidth.
		views.get("btncls1").vw.setLeft((int)((views.get("ed_y1").vw.getLeft()+views.get("ed_y1").vw.getWidth())));
		views.get("btncls1").vw.setWidth((int)((40)*scale));
		views.get("btncls1").vw.setHeight((int)((45)*scale));
		views.get("btncls1").vw.setTop(views.get("ed_nr1").vw.getTop());
		views.get("lb_nr2").vw.setHeight((int)((45)*scale));
		// Groups stack with no gap: rows start at 5, 50, 95, 140 and 185 at scale 1.
		views.get("lb_nr2").vw.setTop((int)((views.get("lb_x1").vw.getTop()+views.get("lb_x1").vw.getHeight())));
		views.get("lb_nr2").vw.setLeft((int)((0)*scale));
		views.get("lb_nr2").vw.setWidth((int)((30)*scale));
		views.get("ed_nr2").vw.setHeight((int)((45)*scale));
		views.get("ed_nr2").vw.setTop(views.get("lb_nr2").vw.getTop());
		views.get("ed_nr2").vw.setLeft((int)((30)*scale));
		views.get("ed_nr2").vw.setWidth((int)(edWidth));
		views.get("lb_x2").vw.setHeight((int)((45)*scale));
		views.get("lb_x2").vw.setTop((int)((views.get("lb_nr2").vw.getTop()+0*scale)));
		views.get("lb_x2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth())));
		views.get("lb_x2").vw.setWidth((int)((30)*scale));
		views.get("ed_x2").vw.setHeight((int)((45)*scale));
		views.get("ed_x2").vw.setTop((int)((views.get("ed_nr2").vw.getTop()+0*scale)));
		views.get("ed_x2").vw.setLeft((int)((views.get("lb_x2").vw.getLeft()+views.get("lb_x2").vw.getWidth())));
		views.get("ed_x2").vw.setWidth((int)(edWidth));
		views.get("lb_y2").vw.setHeight((int)((45)*scale));
		views.get("lb_y2").vw.setTop((int)((views.get("lb_nr2").vw.getTop()+0*scale)));
		views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y2").vw.setWidth((int)((30)*scale));
		views.get("ed_y2").vw.setHeight((int)((45)*scale));
		views.get("ed_y2").vw.setTop(views.get("ed_x2").vw.getTop());
		views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft()+views.get("lb_y2").vw.getWidth())));
		views.get("ed_y2").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_y2").vw.getLeft()+views.get("ed_y2").vw.getWidth())));
		views.get("btncls2").vw.setWidth((int)((40)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_nr3").vw.setHeight((int)((45)*scale));
		views.get("lb_nr3").vw.setTop((int)((views.get("lb_x2").vw.getTop()+views.get("lb_x2").vw.getHeight())));
		views.get("lb_nr3").vw.setLeft((int)((0)*scale));
		views.get("lb_nr3").vw.setWidth((int)((30)*scale));
		views.get("ed_nr3").vw.setHeight((int)((45)*scale));
		views.get("ed_nr3").vw.setTop(views.get("lb_nr3").vw.getTop());
		views.get("ed_nr3").vw.setLeft((int)((30)*scale));
		views.get("ed_nr3").vw.setWidth((int)(edWidth));
		views.get("lb_x3").vw.setHeight((int)((45)*scale));
		views.get("lb_x3").vw.setTop((int)((views.get("lb_nr3").vw.getTop()+0*scale)));
		// For groups 3 to 5, the lefts come from group 2's views. Every row uses the same starts
		// and widths, so the columns still line up at 146, 176, 292 and 322.
		views.get("lb_x3").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth())));
		views.get("lb_x3").vw.setWidth((int)((30)*scale));
		views.get("ed_x3").vw.setHeight((int)((45)*scale));
		views.get("ed_x3").vw.setTop((int)((views.get("ed_nr3").vw.getTop()+0*scale)));
		views.get("ed_x3").vw.setLeft((int)((views.get("lb_x2").vw.getLeft()+views.get("lb_x2").vw.getWidth())));
		views.get("ed_x3").vw.setWidth((int)(edWidth));
		views.get("lb_y3").vw.setHeight((int)((45)*scale));
		views.get("lb_y3").vw.setTop((int)((views.get("lb_nr3").vw.getTop()+0*scale)));
		views.get("lb_y3").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y3").vw.setWidth((int)((30)*scale));
		views.get("ed_y3").vw.setHeight((int)((45)*scale));
		views.get("ed_y3").vw.setTop(views.get("ed_x3").vw.getTop());
		views.get("ed_y3").vw.setLeft((int)((views.get("lb_y2").vw.getLeft()+views.get("lb_y2").vw.getWidth())));
		views.get("ed_y3").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_y2").vw.getLeft()+views.get("ed_y2").vw.getWidth())));
		views.get("btncls2").vw.setWidth((int)((40)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_nr4").vw.setHeight((int)((45)*scale));
		views.get("lb_nr4").vw.setTop((int)((views.get("lb_x3").vw.getTop()+views.get("lb_x3").vw.getHeight())));
		views.get("lb_nr4").vw.setLeft((int)((0)*scale));
		views.get("lb_nr4").vw.setWidth((int)((30)*scale));
		views.get("ed_nr4").vw.setHeight((int)((45)*scale));
		views.get("ed_nr4").vw.setTop(views.get("lb_nr4").vw.getTop());
		views.get("ed_nr4").vw.setLeft((int)((30)*scale));
		views.get("ed_nr4").vw.setWidth((int)(edWidth));
		views.get("lb_x4").vw.setHeight((int)((45)*scale));
		views.get("lb_x4").vw.setTop((int)((views.get("lb_nr4").vw.getTop()+0*scale)));
		views.get("lb_x4").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth())));
		views.get("lb_x4").vw.setWidth((int)((30)*scale));
		views.get("ed_x4").vw.setHeight((int)((45)*scale));
		views.get("ed_x4").vw.setTop((int)((views.get("ed_nr4").vw.getTop()+0*scale)));
		views.get("ed_x4").vw.setLeft((int)((views.get("lb_x2").vw.getLeft()+views.get("lb_x2").vw.getWidth())));
		views.get("ed_x4").vw.setWidth((int)(edWidth));
		views.get("lb_y4").vw.setHeight((int)((45)*scale));
		views.get("lb_y4").vw.setTop((int)((views.get("lb_nr4").vw.getTop()+0*scale)));
		views.get("lb_y4").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y4").vw.setWidth((int)((30)*scale));
		views.get("ed_y4").vw.setHeight((int)((45)*scale));
		views.get("ed_y4").vw.setTop(views.get("ed_x4").vw.getTop());
		views.get("ed_y4").vw.setLeft((int)((views.get("lb_y2").vw.getLeft()+views.get("lb_y2").vw.getWidth())));
		views.get("ed_y4").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_y2").vw.getLeft()+views.get("ed_y2").vw.getWidth())));
		views.get("btncls2").vw.setWidth((int)((40)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		views.get("lb_nr5").vw.setHeight((int)((45)*scale));
		views.get("lb_nr5").vw.setTop((int)((views.get("lb_x4").vw.getTop()+views.get("lb_x4").vw.getHeight())));
		views.get("lb_nr5").vw.setLeft((int)((0)*scale));
		views.get("lb_nr5").vw.setWidth((int)((30)*scale));
		views.get("ed_nr5").vw.setHeight((int)((45)*scale));
		views.get("ed_nr5").vw.setTop(views.get("lb_nr5").vw.getTop());
		views.get("ed_nr5").vw.setLeft((int)((30)*scale));
		views.get("ed_nr5").vw.setWidth((int)(edWidth));
		views.get("lb_x5").vw.setHeight((int)((45)*scale));
		views.get("lb_x5").vw.setTop((int)((views.get("lb_nr5").vw.getTop()+0*scale)));
		views.get("lb_x5").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft()+views.get("ed_nr2").vw.getWidth())));
		views.get("lb_x5").vw.setWidth((int)((30)*scale));
		views.get("ed_x5").vw.setHeight((int)((45)*scale));
		views.get("ed_x5").vw.setTop((int)((views.get("ed_nr5").vw.getTop()+0*scale)));
		views.get("ed_x5").vw.setLeft((int)((views.get("lb_x2").vw.getLeft()+views.get("lb_x2").vw.getWidth())));
		views.get("ed_x5").vw.setWidth((int)(edWidth));
		views.get("lb_y5").vw.setHeight((int)((45)*scale));
		views.get("lb_y5").vw.setTop((int)((views.get("lb_nr5").vw.getTop()+0*scale)));
		views.get("lb_y5").vw.setLeft((int)((views.get("ed_x2").vw.getLeft()+views.get("ed_x2").vw.getWidth())));
		views.get("lb_y5").vw.setWidth((int)((30)*scale));
		views.get("ed_y5").vw.setHeight((int)((45)*scale));
		views.get("ed_y5").vw.setTop(views.get("ed_x5").vw.getTop());
		views.get("ed_y5").vw.setLeft((int)((views.get("lb_y2").vw.getLeft()+views.get("lb_y2").vw.getWidth())));
		views.get("ed_y5").vw.setWidth((int)(edWidth));
		views.get("btncls2").vw.setLeft((int)((views.get("ed_y2").vw.getLeft()+views.get("ed_y2").vw.getWidth())));
		views.get("btncls2").vw.setWidth((int)((40)*scale));
		views.get("btncls2").vw.setHeight((int)((45)*scale));
		views.get("btncls2").vw.setTop(views.get("ed_nr2").vw.getTop());
		// The image starts under the last row of fields: 185 + 45 = 230 at scale 1.
		views.get("imageview1").vw.setTop(((views.get("ed_y5").vw.getTop()+views.get("ed_y5").vw.getHeight())));
		views.get("imageview1").vw.setLeft((int)((0)*scale));
		// The image width is a fixed 264 design units, not derived from edWidth, so it does not
		// follow the field columns.
		views.get("imageview1").vw.setWidth((int)((264)*scale));
		views.get("imageview1").vw.setHeight((int)((200)*scale));
		// Each close button takes its left from the y field of its own group and its top from that
		// group's number field.
		views.get("btncls3").vw.setLeft((int)((views.get("ed_y3").vw.getLeft()+views.get("ed_y3").vw.getWidth())));
		views.get("btncls3").vw.setWidth((int)((40)*scale));
		views.get("btncls3").vw.setHeight((int)((45)*scale));
		views.get("btncls3").vw.setTop(views.get("ed_nr3").vw.getTop());
		views.get("btncls4").vw.setLeft((int)((views.get("ed_y4").vw.getLeft()+views.get("ed_y4").vw.getWidth())));
		views.get("btncls4").vw.setWidth((int)((40)*scale));
		views.get("btncls4").vw.setHeight((int)((45)*scale));
		views.get("btncls4").vw.setTop(views.get("ed_nr4").vw.getTop());
		// The first button sits under the y field column, starting at 322. Its top is 230 + 5 =
		// 235.
		views.get("btn_oblicz").vw.setLeft(views.get("ed_y5").vw.getLeft());
		views.get("btn_oblicz").vw.setTop((int)(((views.get("ed_y5").vw.getTop()+views.get("ed_y5").vw.getHeight())+5*scale)));
		// The width is the y field width minus 4, so 112. This narrows only the right edge,
		// because the left is not shifted.
		views.get("btn_oblicz").vw.setWidth((int)((views.get("ed_y5").vw.getWidth()-4*scale)));
		views.get("btn_oblicz").vw.setHeight((int)((50)*scale));
		views.get("btn_baza").vw.setLeft(views.get("ed_y5").vw.getLeft());
		// The second button goes 10 units below the first, at 235 + 50 + 10 = 295, and ends at
		// 345.
		views.get("btn_baza").vw.setTop((int)(((views.get("btn_oblicz").vw.getTop()+views.get("btn_oblicz").vw.getHeight())+10*scale)));
		views.get("btn_baza").vw.setWidth((int)((views.get("ed_y5").vw.getWidth()-4*scale)));
		views.get("btn_baza").vw.setHeight((int)((50)*scale));
		views.get("pnl").vw.setLeft((int)((0)*scale));
		views.get("pnl").vw.setTop((int)((0)*scale));
		views.get("pnl").vw.setWidth((int)((width*1)));
		// The panel height is the image bottom plus 10 units: 230 + 200 + 10 = 440 at scale 1. It
		// reads the image values, so it has to stay after them.
		views.get("pnl").vw.setHeight((int)(((views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight())+10*scale)));
		}
/**
 * Unlike the two shaped methods, this one places no view by key. It only sets the same scale rate
 * and passes the whole map to LayoutBuilder.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		//Auto Scale All Views based on scale specified at the Designer's Screen Properties panel 
				LayoutBuilder.setScaleRate(0.3);
				// Every view in the map is handed to LayoutBuilder.scaleAll in one call, using the
				// rate set on the line before.
				LayoutBuilder.scaleAll(views);
		}
}
