/*
 * Lays out three full-width panels stacked top to bottom. p1 holds a heading and five rows, each
 * pairing a 60*scale label with a spinner. p4 holds a heading, a two-by-two grid of radio buttons
 * and the ed_inny field. p5 holds a heading, two radio buttons and btn_imp. Each panel's top is
 * the previous panel's bottom, and p4's height is derived from its content. So p1's height, then
 * p4's content, then p4's height must all be set before p5 is placed.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_exptxt {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3); //sets the scale rate for all Layout Script Functions
        LayoutBuilder.scaleAll(views); //scales all view sizes and locations
        // p1's height of 277*scale covers the heading and all five rows. The rows start at
        // 25*scale and are 50*scale tall each, so they end at 275*scale, leaving 2*scale to spare.
        views.get("p1").vw.setTop((int) (0.0 * height));
        views.get("p1").vw.setLeft((int) (1.0 * scale));
        views.get("p1").vw.setWidth((int) (1.0 * width));
        views.get("p1").vw.setHeight((int) (277.0 * scale));
        views.get("lb1").vw.setLeft((int) (0.0 * width));
        views.get("lb1").vw.setTop((int) (0.0 * height));
        views.get("lb1").vw.setWidth((int) (1.0 * width));
        views.get("lb1").vw.setHeight((int) (20.0 * scale));
        // All five spinners share this width of 130 * scale; scale 2 gives 260.
        double spinnerWidth = 130.0 * scale;
        //Wiersz 1
        views.get("lb_numer").vw.setTop((int) (25.0 * scale));
        // Each row is 50*scale tall, and each later row's top is the previous label's bottom. At
        // scale 2 the row tops are 50, 150, 250, 350 and 450.
        views.get("lb_numer").vw.setHeight((int) (50.0 * scale));
        views.get("lb_numer").vw.setWidth((int) (60.0 * scale));
        views.get("lb_numer").vw.setLeft((int) (5.0 * scale));
        views.get("sp_numer").vw.setTop((int) (25.0 * scale));
        views.get("sp_numer").vw.setHeight((int) (50.0 * scale));
        views.get("sp_numer").vw.setWidth((int) (spinnerWidth));
        // The spinner starts 5*scale to the right of its label, at 5 + 60 + 5 = 70 scale units. At
        // scale 2 that is 140, and with width 260 the spinner ends at 400.
        views.get("sp_numer").vw.setLeft((int) (views.get("lb_numer").vw.getLeft() + views.get("lb_numer").vw.getWidth() + 5.0 * scale));
        //Wiersz 2
        views.get("lb_kod").vw.setTop((int) (views.get("lb_numer").vw.getTop() + views.get("lb_numer").vw.getHeight()));
        views.get("lb_kod").vw.setHeight((int) (50.0 * scale));
        views.get("lb_kod").vw.setWidth((int) (60.0 * scale));
        views.get("lb_kod").vw.setLeft((int) (5.0 * scale));
        views.get("sp_kod").vw.setTop((int) (views.get("lb_kod").vw.getTop()));
        views.get("sp_kod").vw.setHeight((int) (50.0 * scale));
        views.get("sp_kod").vw.setWidth((int) (spinnerWidth));
        views.get("sp_kod").vw.setLeft((int) (views.get("lb_kod").vw.getLeft() + views.get("lb_kod").vw.getWidth() + 5.0 * scale));
        //Wiersz 3
        views.get("lb_x").vw.setTop((int) (views.get("lb_kod").vw.getTop() + views.get("lb_kod").vw.getHeight()));
        views.get("lb_x").vw.setHeight((int) (50.0 * scale));
        views.get("lb_x").vw.setWidth((int) (60.0 * scale));
        views.get("lb_x").vw.setLeft((int) (5.0 * scale));
        // Unlike the other rows, sp_x hangs from sp_kod's bottom rather than taking its own
        // label's top. It stays level with lb_x only while sp_kod and lb_kod share top and height.
        views.get("sp_x").vw.setTop((int) (views.get("sp_kod").vw.getTop() + views.get("sp_kod").vw.getHeight()));
        views.get("sp_x").vw.setHeight((int) (50.0 * scale));
        views.get("sp_x").vw.setWidth((int) (spinnerWidth));
        views.get("sp_x").vw.setLeft((int) (views.get("lb_x").vw.getLeft() + views.get("lb_x").vw.getWidth() + 5.0 * scale));
        //Wiersz 4
        views.get("lb_y").vw.setTop((int) (views.get("lb_x").vw.getTop() + views.get("lb_x").vw.getHeight()));
        views.get("lb_y").vw.setHeight((int) (50.0 * scale));
        views.get("lb_y").vw.setWidth((int) (60.0 * scale));
        views.get("lb_y").vw.setLeft((int) (5.0 * scale));
        views.get("sp_y").vw.setTop((int) (views.get("lb_y").vw.getTop()));
        views.get("sp_y").vw.setHeight((int) (50.0 * scale));
        views.get("sp_y").vw.setWidth((int) (spinnerWidth));
        views.get("sp_y").vw.setLeft((int) (views.get("lb_y").vw.getLeft() + views.get("lb_y").vw.getWidth() + 5.0 * scale));
        //Wiersz 5
        views.get("lb_h").vw.setTop((int) (views.get("lb_y").vw.getTop() + views.get("lb_y").vw.getHeight()));
        views.get("lb_h").vw.setHeight((int) (50.0 * scale));
        views.get("lb_h").vw.setWidth((int) (60.0 * scale));
        views.get("lb_h").vw.setLeft((int) (5.0 * scale));
        views.get("sp_h").vw.setTop((int) (views.get("lb_h").vw.getTop()));
        views.get("sp_h").vw.setHeight((int) (50.0 * scale));
        views.get("sp_h").vw.setWidth((int) (spinnerWidth));
        views.get("sp_h").vw.setLeft((int) (views.get("lb_h").vw.getLeft() + views.get("lb_h").vw.getWidth() + 5.0 * scale));
        //Panel 4
        views.get("p4").vw.setTop((int) (views.get("p1").vw.getTop() + views.get("p1").vw.getHeight()));
        // p4 starts at p1's bottom. Its height is set further down, once the radio buttons it must
        // contain are placed.
        views.get("p4").vw.setLeft((int) (0.0 * width));
        views.get("p4").vw.setWidth((int) (1.0 * width));
        views.get("lb3").vw.setLeft((int) (0.0 * width));
        views.get("lb3").vw.setTop((int) (0.0 * height));
        views.get("lb3").vw.setWidth((int) (1.0 * width));
        views.get("lb3").vw.setHeight((int) (20.0 * scale));
        // The four radio buttons form two columns at 0 and 0.4 of the width, each 0.4 wide. They
        // sit in two rows of 40*scale, starting at 25*scale.
        views.get("rb_srednik").vw.setLeft((int) (0.0 * width));
        views.get("rb_srednik").vw.setTop((int) (25.0 * scale));
        views.get("rb_srednik").vw.setHeight((int) (40.0 * scale));
        views.get("rb_srednik").vw.setWidth((int) (0.4 * width));
        views.get("rb_tab").vw.setLeft((int) (0.0 * width));
        views.get("rb_tab").vw.setTop((int) (views.get("rb_srednik").vw.getTop() + views.get("rb_srednik").vw.getHeight()));
        views.get("rb_tab").vw.setHeight((int) (40.0 * scale));
        views.get("rb_tab").vw.setWidth((int) (0.4 * width));
        views.get("rb_spacja").vw.setLeft((int) (0.4 * width));
        views.get("rb_spacja").vw.setTop((int) (25.0 * scale));
        views.get("rb_spacja").vw.setHeight((int) (40.0 * scale));
        views.get("rb_spacja").vw.setWidth((int) (0.4 * width));
        views.get("rb_inny").vw.setLeft((int) (0.4 * width));
        views.get("rb_inny").vw.setTop((int) (views.get("rb_srednik").vw.getTop() + views.get("rb_srednik").vw.getHeight()));
        views.get("rb_inny").vw.setHeight((int) (40.0 * scale));
        views.get("rb_inny").vw.setWidth((int) (0.4 * width));
        // p4 ends 2*scale below rb_inny's bottom. At scale 2, rb_inny's top is 50 + 80 = 130, so
        // p4's height is 130 + 80 + 4 = 214. This must follow the rb_inny placement and come
        // before p5's top is read.
        views.get("p4").vw.setHeight((int) (views.get("rb_inny").vw.getTop() + views.get("rb_inny").vw.getHeight() + 2.0 * scale));
        // ed_inny continues rb_inny's row at 0.8 of the width and takes 0.15 more, ending at 0.95.
        views.get("ed_inny").vw.setLeft((int) (views.get("rb_inny").vw.getLeft() + views.get("rb_inny").vw.getWidth()));
        views.get("ed_inny").vw.setTop((int) (views.get("rb_inny").vw.getTop()));
        views.get("ed_inny").vw.setWidth((int) (0.15 * width));
        views.get("ed_inny").vw.setHeight((int) (40.0 * scale));
        views.get("pp4").vw.setLeft((int) (0.0 * width));
        // pp4 is a one-pixel line whose bottom edge falls at 60*scale; at scale 2 its top is 119.
        views.get("pp4").vw.setTop((int) (60.0 * scale - 1));
        views.get("pp4").vw.setHeight((int) (1));
        views.get("pp4").vw.setWidth((int) (1.0 * width));

        // p5 starts at p4's bottom, which at scale 2 is 554 + 214 = 768.
        views.get("p5").vw.setTop((int) (views.get("p4").vw.getTop() + views.get("p4").vw.getHeight()));
        views.get("p5").vw.setLeft((int) (0.0 * width));
        views.get("p5").vw.setWidth((int) (1.0 * width));
        views.get("p5").vw.setHeight((int) (140.0 * scale));
        views.get("lb4").vw.setLeft((int) (0.0 * width));
        views.get("lb4").vw.setTop((int) (0.0 * height));
        views.get("lb4").vw.setWidth((int) (1.0 * width));
        views.get("lb4").vw.setHeight((int) (20.0 * scale));
        views.get("rb_all").vw.setLeft((int) (0.0 * width));
        views.get("rb_all").vw.setTop((int) (25.0 * scale));
        views.get("rb_all").vw.setHeight((int) (40.0 * scale));
        views.get("rb_all").vw.setWidth((int) (0.4 * width));
        views.get("rb_zaz").vw.setLeft((int) (0.4 * width));
        views.get("rb_zaz").vw.setTop((int) (25.0 * scale));
        views.get("rb_zaz").vw.setHeight((int) (40.0 * scale));
        views.get("rb_zaz").vw.setWidth((int) (0.4 * width));
        // btn_imp is centred, taking 0.5 of the width from 0.25. It sits 20*scale below rb_zaz, so
        // at scale 2 its top is 50 + 80 + 40 = 170.
        views.get("btn_imp").vw.setTop((int) (views.get("rb_zaz").vw.getTop() + views.get("rb_zaz").vw.getHeight() + 20.0 * scale));
        views.get("btn_imp").vw.setWidth((int) (0.5 * width));
        views.get("btn_imp").vw.setLeft((int) (0.25 * width));
        views.get("btn_imp").vw.setHeight((int) (60.0 * scale));

    }
}
