/*
 * Lays out labelled edit fields inside panel1: two point blocks of nr, x and y fields, each with a
 * close button, then a d/az row with btn_obl beneath, in two arrangements, one per variant method.
 * Each variant sets sizes from width and scale, then places most views from the edges of views it
 * has already placed. Statement order inside a method therefore matters: a line moved above the
 * view it reads would pick up that view's earlier geometry. The narrow variant puts each point's x
 * and y on a row under its number, while the wide variant fits a point's nr, x and y on one row.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * The three static methods are independent entry points; none calls another, and each first sets
 * LayoutBuilder's scale rate to 0.3.
 */
public class LS_az_dlug2 {

    /**
     * Six rows, each 45*scale tall. At width 320, scale 1 the row tops come out as 5 (nr1), 50
     * (x1, y1), 100 (nr2), 145 (x2, y2), 195 (d, az) and 243 (btn_obl), which ends at 288 inside
     * the 300-tall panel1. Every key read here must be in views; a missing one makes get return
     * null and .vw throw NullPointerException.
     */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        // shared width of the edit fields
        // Two 30*scale label columns leave the rest to two fields. Width 320 at scale 1 gives 130,
        // so the x/y row ends at 30+130+30+130 = 320.
        double edWidth = (1.0*width-60.0*scale)/2.0;
        // panel1 is pinned to the top-left at full width; its fixed 300*scale height is the space
        // the six rows must fit into.
        views.get("panel1").vw.setTop((int)(0));
        views.get("panel1").vw.setLeft((int)(0));
        views.get("panel1").vw.setHeight((int)(300.0*scale));
        views.get("panel1").vw.setWidth((int)((width*1)));
        // Every label is 30*scale wide, and each left-column field starts at 30*scale, so label
        // and field abut with no gap.
        views.get("lb_nr1").vw.setHeight((int)(45.0*scale));
        views.get("lb_nr1").vw.setTop((int)(5.0*scale));
        views.get("lb_nr1").vw.setLeft((int)(0));
        views.get("lb_nr1").vw.setWidth((int)(30.0*scale));
        views.get("ed_nr1").vw.setHeight((int)(45.0*scale));
        views.get("ed_nr1").vw.setTop((int)(5.0*scale));
        views.get("ed_nr1").vw.setLeft((int)(30.0*scale));
        views.get("ed_nr1").vw.setWidth((int)(edWidth));
        // Reads the left and width just set on ed_nr1 and adds 5*scale: at width 320, scale 1 the
        // button starts at 30+130+5 = 165 and ends at 215.
        views.get("btncls1").vw.setLeft((int)((views.get("ed_nr1").vw.getLeft())+(views.get("ed_nr1").vw.getWidth())+5.0*scale));
        views.get("btncls1").vw.setWidth((int)(50.0*scale));
        // 39*scale tall against the 45*scale fields and top-aligned with ed_nr1, so it stops
        // 6*scale above the row's bottom.
        views.get("btncls1").vw.setHeight((int)(39.0*scale));
        views.get("btncls1").vw.setTop((int)(views.get("ed_nr1").vw.getTop()));
        views.get("lb_x1").vw.setHeight((int)(45.0*scale));
        // The x/y row follows the number row with no spacing, 5+45 = 50 at scale 1; labels key off
        // lb_nr1 and fields off ed_nr1, which share top and height, so both land on one row.
        views.get("lb_x1").vw.setTop((int)((views.get("lb_nr1").vw.getTop())+(views.get("lb_nr1").vw.getHeight())));
        views.get("lb_x1").vw.setLeft((int)(0));
        views.get("lb_x1").vw.setWidth((int)(30.0*scale));
        views.get("ed_x1").vw.setHeight((int)(45.0*scale));
        views.get("ed_x1").vw.setTop((int)((views.get("ed_nr1").vw.getTop())+(views.get("ed_nr1").vw.getHeight())));
        views.get("ed_x1").vw.setLeft((int)(30.0*scale));
        views.get("ed_x1").vw.setWidth((int)(edWidth));
        views.get("lb_y1").vw.setHeight((int)(45.0*scale));
        views.get("lb_y1").vw.setTop((int)((views.get("lb_nr1").vw.getTop())+(views.get("lb_nr1").vw.getHeight())));
        // lb_y1 starts where ed_x1 ends, 30+130 = 160 at width 320, scale 1, and ed_y1 follows it
        // at 190.
        views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft())+(views.get("ed_x1").vw.getWidth())));
        views.get("lb_y1").vw.setWidth((int)(30.0*scale));
        views.get("ed_y1").vw.setHeight((int)(45.0*scale));
        // Copies lb_y1's top instead of recomputing it, so moving lb_y1 moves ed_y1 too.
        views.get("ed_y1").vw.setTop((int)(views.get("lb_y1").vw.getTop()));
        views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft())+(views.get("lb_y1").vw.getWidth())));
        views.get("ed_y1").vw.setWidth((int)(edWidth));
        views.get("lb_nr2").vw.setHeight((int)(45.0*scale));
        // Adds 5*scale between the two point blocks: 50+45+5 = 100 at scale 1.
        views.get("lb_nr2").vw.setTop((int)((views.get("lb_x1").vw.getTop())+(views.get("lb_x1").vw.getHeight())+5.0*scale));
        views.get("lb_nr2").vw.setLeft((int)(0));
        views.get("lb_nr2").vw.setWidth((int)(30.0*scale));
        views.get("ed_nr2").vw.setHeight((int)(45.0*scale));
        views.get("ed_nr2").vw.setTop((int)(views.get("lb_nr2").vw.getTop()));
        views.get("ed_nr2").vw.setLeft((int)(30.0*scale));
        views.get("ed_nr2").vw.setWidth((int)(edWidth));
        // Same offset and height as btncls1, so both close buttons share left 165 at width 320,
        // scale 1.
        views.get("btncls2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft())+(views.get("ed_nr2").vw.getWidth())+5.0*scale));
        views.get("btncls2").vw.setWidth((int)(50.0*scale));
        views.get("btncls2").vw.setHeight((int)(39.0*scale));
        views.get("btncls2").vw.setTop((int)(views.get("ed_nr2").vw.getTop()));
        views.get("lb_x2").vw.setHeight((int)(45.0*scale));
        views.get("lb_x2").vw.setTop((int)((views.get("lb_nr2").vw.getTop())+(views.get("lb_nr2").vw.getHeight())));
        views.get("lb_x2").vw.setLeft((int)(0));
        views.get("lb_x2").vw.setWidth((int)(30.0*scale));
        views.get("ed_x2").vw.setHeight((int)(45.0*scale));
        views.get("ed_x2").vw.setTop((int)((views.get("ed_nr2").vw.getTop())+(views.get("ed_nr2").vw.getHeight())));
        views.get("ed_x2").vw.setLeft((int)(30.0*scale));
        views.get("ed_x2").vw.setWidth((int)(edWidth));
        views.get("lb_y2").vw.setHeight((int)(45.0*scale));
        views.get("lb_y2").vw.setTop((int)((views.get("lb_nr2").vw.getTop())+(views.get("lb_nr2").vw.getHeight())));
        views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft())+(views.get("ed_x2").vw.getWidth())));
        views.get("lb_y2").vw.setWidth((int)(30.0*scale));
        views.get("ed_y2").vw.setHeight((int)(45.0*scale));
        // Takes ed_x2's top where ed_y1 took lb_y1's; either works because a row's labels and
        // fields share top and height.
        views.get("ed_y2").vw.setTop((int)(views.get("ed_x2").vw.getTop()));
        views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft())+(views.get("lb_y2").vw.getWidth())));
        views.get("ed_y2").vw.setWidth((int)(edWidth));
        views.get("lb_d").vw.setHeight((int)(45.0*scale));
        // Another 5*scale gap: 145+45+5 = 195 at scale 1. This row repeats the two-column pattern,
        // with lb_az and ed_az in the y column's place.
        views.get("lb_d").vw.setTop((int)((views.get("lb_y2").vw.getTop())+(views.get("lb_y2").vw.getHeight())+5.0*scale));
        views.get("lb_d").vw.setLeft((int)(0));
        views.get("lb_d").vw.setWidth((int)(30.0*scale));
        views.get("ed_d").vw.setHeight((int)(45.0*scale));
        views.get("ed_d").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("ed_d").vw.setLeft((int)(30.0*scale));
        views.get("ed_d").vw.setWidth((int)(edWidth));
        views.get("lb_az").vw.setHeight((int)(45.0*scale));
        views.get("lb_az").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("lb_az").vw.setLeft((int)((views.get("ed_d").vw.getLeft())+(views.get("ed_d").vw.getWidth())));
        views.get("lb_az").vw.setWidth((int)(30.0*scale));
        views.get("ed_az").vw.setHeight((int)(45.0*scale));
        views.get("ed_az").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("ed_az").vw.setLeft((int)((views.get("lb_az").vw.getLeft())+(views.get("lb_az").vw.getWidth())));
        views.get("ed_az").vw.setWidth((int)(edWidth));
        // 3*scale under ed_d, 195+45+3 = 243 at scale 1; lb_az's right edge equals ed_az's left,
        // so btn_obl sits directly under ed_az with the same width.
        views.get("btn_obl").vw.setTop((int)((views.get("ed_d").vw.getTop())+(views.get("ed_d").vw.getHeight())+3.0*scale));
        views.get("btn_obl").vw.setHeight((int)(45.0*scale));
        views.get("btn_obl").vw.setLeft((int)((views.get("lb_az").vw.getLeft())+(views.get("lb_az").vw.getWidth())));
        views.get("btn_obl").vw.setWidth((int)(edWidth));
    }
    /**
     * Four rows instead of six, since a point's nr, x and y share one row ending in its close
     * button, so panel1 is only 200*scale tall. At width 480, scale 1 the tops are 5, 50, 100 and
     * 148 for btn_obl, which ends at 193.
     */
    public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        // shared width of the edit fields
        // Three label columns (90*scale) plus a 50*scale close button leave the rest to three
        // fields. Width 480 at scale 1 gives 113.33, cast to 113, so the row ends at
        // 30+113+30+113+30+113+50 = 479.
        double edWidth = (1.0*width-140.0*scale)/3.0;
        views.get("panel1").vw.setTop((int)(0));
        views.get("panel1").vw.setLeft((int)(0));
        views.get("panel1").vw.setHeight((int)(200.0*scale));
        views.get("panel1").vw.setWidth((int)((width*1)));
        views.get("lb_nr1").vw.setHeight((int)(45.0*scale));
        views.get("lb_nr1").vw.setTop((int)(5.0*scale));
        views.get("lb_nr1").vw.setLeft((int)(0));
        views.get("lb_nr1").vw.setWidth((int)(30.0*scale));
        views.get("ed_nr1").vw.setHeight((int)(45.0*scale));
        views.get("ed_nr1").vw.setTop((int)(5.0*scale));
        views.get("ed_nr1").vw.setLeft((int)(30.0*scale));
        views.get("ed_nr1").vw.setWidth((int)(edWidth));
        // Each label starts at the right edge of the field before it, so with 113-wide fields at
        // width 480, scale 1 the row's lefts are 0, 30, 143, 173, 286 and 316.
        views.get("lb_x1").vw.setHeight((int)(45.0*scale));
        views.get("lb_x1").vw.setTop((int)(views.get("lb_nr1").vw.getTop()));
        views.get("lb_x1").vw.setLeft((int)((views.get("ed_nr1").vw.getLeft())+(views.get("ed_nr1").vw.getWidth())));
        views.get("lb_x1").vw.setWidth((int)(30.0*scale));
        views.get("ed_x1").vw.setHeight((int)(45.0*scale));
        views.get("ed_x1").vw.setTop((int)(views.get("ed_nr1").vw.getTop()));
        views.get("ed_x1").vw.setLeft((int)((views.get("lb_x1").vw.getLeft())+(views.get("lb_x1").vw.getWidth())));
        views.get("ed_x1").vw.setWidth((int)(edWidth));
        views.get("lb_y1").vw.setHeight((int)(45.0*scale));
        views.get("lb_y1").vw.setTop((int)(views.get("lb_nr1").vw.getTop()));
        views.get("lb_y1").vw.setLeft((int)((views.get("ed_x1").vw.getLeft())+(views.get("ed_x1").vw.getWidth())));
        views.get("lb_y1").vw.setWidth((int)(30.0*scale));
        views.get("ed_y1").vw.setHeight((int)(45.0*scale));
        views.get("ed_y1").vw.setTop((int)(views.get("ed_nr1").vw.getTop()));
        views.get("ed_y1").vw.setLeft((int)((views.get("lb_y1").vw.getLeft())+(views.get("lb_y1").vw.getWidth())));
        views.get("ed_y1").vw.setWidth((int)(edWidth));
        // No 5*scale offset here: btncls1 abuts ed_y1 at 316+113 = 429.
        views.get("btncls1").vw.setLeft((int)((views.get("ed_y1").vw.getLeft())+(views.get("ed_y1").vw.getWidth())));
        views.get("btncls1").vw.setWidth((int)(50.0*scale));
        views.get("btncls1").vw.setHeight((int)(39.0*scale));
        views.get("btncls1").vw.setTop((int)(views.get("ed_nr1").vw.getTop()));
        views.get("lb_nr2").vw.setHeight((int)(45.0*scale));
        // The second point row sits right under the first with no gap, 5+45 = 50 at scale 1; lb_x1
        // shares lb_nr1's top, so either would serve as the anchor.
        views.get("lb_nr2").vw.setTop((int)((views.get("lb_x1").vw.getTop())+(views.get("lb_x1").vw.getHeight())));
        views.get("lb_nr2").vw.setLeft((int)(0));
        views.get("lb_nr2").vw.setWidth((int)(30.0*scale));
        views.get("ed_nr2").vw.setHeight((int)(45.0*scale));
        views.get("ed_nr2").vw.setTop((int)(views.get("lb_nr2").vw.getTop()));
        views.get("ed_nr2").vw.setLeft((int)(30.0*scale));
        views.get("ed_nr2").vw.setWidth((int)(edWidth));
        views.get("lb_x2").vw.setHeight((int)(45.0*scale));
        views.get("lb_x2").vw.setTop((int)(views.get("lb_nr2").vw.getTop()));
        views.get("lb_x2").vw.setLeft((int)((views.get("ed_nr2").vw.getLeft())+(views.get("ed_nr2").vw.getWidth())));
        views.get("lb_x2").vw.setWidth((int)(30.0*scale));
        views.get("ed_x2").vw.setHeight((int)(45.0*scale));
        views.get("ed_x2").vw.setTop((int)(views.get("ed_nr2").vw.getTop()));
        views.get("ed_x2").vw.setLeft((int)((views.get("lb_x2").vw.getLeft())+(views.get("lb_x2").vw.getWidth())));
        views.get("ed_x2").vw.setWidth((int)(edWidth));
        views.get("lb_y2").vw.setHeight((int)(45.0*scale));
        views.get("lb_y2").vw.setTop((int)(views.get("lb_nr2").vw.getTop()));
        views.get("lb_y2").vw.setLeft((int)((views.get("ed_x2").vw.getLeft())+(views.get("ed_x2").vw.getWidth())));
        views.get("lb_y2").vw.setWidth((int)(30.0*scale));
        views.get("ed_y2").vw.setHeight((int)(45.0*scale));
        views.get("ed_y2").vw.setTop((int)(views.get("ed_x2").vw.getTop()));
        views.get("ed_y2").vw.setLeft((int)((views.get("lb_y2").vw.getLeft())+(views.get("lb_y2").vw.getWidth())));
        views.get("ed_y2").vw.setWidth((int)(edWidth));
        // Like btncls1, it abuts ed_y2, at 429 for width 480, scale 1.
        views.get("btncls2").vw.setLeft((int)((views.get("ed_y2").vw.getLeft())+(views.get("ed_y2").vw.getWidth())));
        views.get("btncls2").vw.setWidth((int)(50.0*scale));
        views.get("btncls2").vw.setHeight((int)(39.0*scale));
        views.get("btncls2").vw.setTop((int)(views.get("ed_nr2").vw.getTop()));
        views.get("lb_d").vw.setHeight((int)(45.0*scale));
        // The d/az row does keep a 5*scale gap, 50+45+5 = 100 at scale 1, and with two fields it
        // stops at ed_az's right edge, 173+113 = 286.
        views.get("lb_d").vw.setTop((int)((views.get("lb_y2").vw.getTop())+(views.get("lb_y2").vw.getHeight())+5.0*scale));
        views.get("lb_d").vw.setLeft((int)(0));
        views.get("lb_d").vw.setWidth((int)(30.0*scale));
        views.get("ed_d").vw.setHeight((int)(45.0*scale));
        views.get("ed_d").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("ed_d").vw.setLeft((int)(30.0*scale));
        views.get("ed_d").vw.setWidth((int)(edWidth));
        views.get("lb_az").vw.setHeight((int)(45.0*scale));
        views.get("lb_az").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("lb_az").vw.setLeft((int)((views.get("ed_d").vw.getLeft())+(views.get("ed_d").vw.getWidth())));
        views.get("lb_az").vw.setWidth((int)(30.0*scale));
        views.get("ed_az").vw.setHeight((int)(45.0*scale));
        views.get("ed_az").vw.setTop((int)(views.get("lb_d").vw.getTop()));
        views.get("ed_az").vw.setLeft((int)((views.get("lb_az").vw.getLeft())+(views.get("lb_az").vw.getWidth())));
        views.get("ed_az").vw.setWidth((int)(edWidth));
        // Again under ed_az: top 100+45+3 = 148, left 173, width 113 at width 480, scale 1.
        views.get("btn_obl").vw.setTop((int)((views.get("ed_d").vw.getTop())+(views.get("ed_d").vw.getHeight())+3.0*scale));
        views.get("btn_obl").vw.setHeight((int)(45.0*scale));
        views.get("btn_obl").vw.setLeft((int)((views.get("lb_az").vw.getLeft())+(views.get("lb_az").vw.getWidth())));
        views.get("btn_obl").vw.setWidth((int)(edWidth));
    }
    /**
     * Places nothing; it only sets the rate and has LayoutBuilder.scaleAll rescale every view in
     * the map.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        LayoutBuilder.scaleAll(views);
    }
}
