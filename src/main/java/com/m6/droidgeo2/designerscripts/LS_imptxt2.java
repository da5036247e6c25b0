/*
 * Lays out an import form in two stacked panels. The upper panel p1 holds a header label and five
 * label-and-spinner rows, each row's top taken from the row above, plus a tall btn_imp to the
 * right of the spinners. The lower panel p4 starts at p1's bottom and holds a header, a two-by-two
 * grid of radio buttons and ed_inny beside the last one, and its height is derived from that grid.
 * Tops and lefts are read back from views already placed, so each view must be set before any view
 * that reads it.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_imptxt2 {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

views.get("p1").vw.setTop((int)(0d));
views.get("p1").vw.setLeft((int)(1d * scale));
views.get("p1").vw.setWidth((int)((1d) * width));
views.get("p1").vw.setHeight((int)(277d * scale));
views.get("lb1").vw.setLeft((int)(0d));
views.get("lb1").vw.setTop((int)(0d));
views.get("lb1").vw.setWidth((int)((1d) * width));
views.get("lb1").vw.setHeight((int)(20d * scale));
// shared width of all spinners
double spinnerWidth = 130d * scale;

// Rows step down by 50*scale from 25*scale, giving tops of 25, 75, 125, 175 and 225 times scale.
// The last row therefore ends at 275*scale, inside p1's 277*scale height.
views.get("lb_numer").vw.setTop((int)(25d * scale));
views.get("lb_numer").vw.setHeight((int)(50d * scale));
views.get("lb_numer").vw.setWidth((int)(60d * scale));
views.get("lb_numer").vw.setLeft((int)(5d * scale));
views.get("sp_numer").vw.setTop((int)(25d * scale));
views.get("sp_numer").vw.setHeight((int)(50d * scale));
views.get("sp_numer").vw.setWidth((int)(spinnerWidth));
// Every spinner starts at 70*scale (label left 5 plus label width 60 plus a 5 gap) and ends at
// 200*scale.
views.get("sp_numer").vw.setLeft((int)(views.get("lb_numer").vw.getLeft()+views.get("lb_numer").vw.getWidth()+5d * scale));
views.get("lb_kod").vw.setTop((int)(views.get("lb_numer").vw.getTop()+views.get("lb_numer").vw.getHeight()));
views.get("lb_kod").vw.setHeight((int)(50d * scale));
views.get("lb_kod").vw.setWidth((int)(60d * scale));
views.get("lb_kod").vw.setLeft((int)(5d * scale));
views.get("sp_kod").vw.setTop((int)(views.get("lb_kod").vw.getTop()));
views.get("sp_kod").vw.setHeight((int)(50d * scale));
views.get("sp_kod").vw.setWidth((int)(spinnerWidth));
views.get("sp_kod").vw.setLeft((int)(views.get("lb_kod").vw.getLeft()+views.get("lb_kod").vw.getWidth()+5d * scale));
views.get("lb_x").vw.setTop((int)(views.get("lb_kod").vw.getTop()+views.get("lb_kod").vw.getHeight()));
views.get("lb_x").vw.setHeight((int)(50d * scale));
views.get("lb_x").vw.setWidth((int)(60d * scale));
views.get("lb_x").vw.setLeft((int)(5d * scale));
// sp_x takes its top from sp_kod rather than from its own label. Both give 125*scale, so the row
// still lines up.
views.get("sp_x").vw.setTop((int)(views.get("sp_kod").vw.getTop()+views.get("sp_kod").vw.getHeight()));
views.get("sp_x").vw.setHeight((int)(50d * scale));
views.get("sp_x").vw.setWidth((int)(spinnerWidth));
views.get("sp_x").vw.setLeft((int)(views.get("lb_x").vw.getLeft()+views.get("lb_x").vw.getWidth()+5d * scale));
views.get("lb_y").vw.setTop((int)(views.get("lb_x").vw.getTop()+views.get("lb_x").vw.getHeight()));
views.get("lb_y").vw.setHeight((int)(50d * scale));
views.get("lb_y").vw.setWidth((int)(60d * scale));
views.get("lb_y").vw.setLeft((int)(5d * scale));
views.get("sp_y").vw.setTop((int)(views.get("lb_y").vw.getTop()));
views.get("sp_y").vw.setHeight((int)(50d * scale));
views.get("sp_y").vw.setWidth((int)(spinnerWidth));
views.get("sp_y").vw.setLeft((int)(views.get("lb_y").vw.getLeft()+views.get("lb_y").vw.getWidth()+5d * scale));
views.get("lb_h").vw.setTop((int)(views.get("lb_y").vw.getTop()+views.get("lb_y").vw.getHeight()));
views.get("lb_h").vw.setHeight((int)(50d * scale));
views.get("lb_h").vw.setWidth((int)(60d * scale));
views.get("lb_h").vw.setLeft((int)(5d * scale));
views.get("sp_h").vw.setTop((int)(views.get("lb_h").vw.getTop()));
views.get("sp_h").vw.setHeight((int)(50d * scale));
views.get("sp_h").vw.setWidth((int)(spinnerWidth));
views.get("sp_h").vw.setLeft((int)(views.get("lb_h").vw.getLeft()+views.get("lb_h").vw.getWidth()+5d * scale));
// p4 begins directly under p1, at 277*scale.
views.get("p4").vw.setTop((int)(views.get("p1").vw.getTop()+views.get("p1").vw.getHeight()));
views.get("p4").vw.setLeft((int)(0d));
views.get("p4").vw.setWidth((int)((1d) * width));
views.get("lb3").vw.setLeft((int)(0d));
views.get("lb3").vw.setTop((int)(0d));
views.get("lb3").vw.setWidth((int)((1d) * width));
views.get("lb3").vw.setHeight((int)(20d * scale));
views.get("rb_srednik").vw.setLeft((int)(0d));
views.get("rb_srednik").vw.setTop((int)(25d * scale));
views.get("rb_srednik").vw.setHeight((int)(40d * scale));
views.get("rb_srednik").vw.setWidth((int)((0.4d) * width));
views.get("rb_tab").vw.setLeft((int)(0d));
views.get("rb_tab").vw.setTop((int)(views.get("rb_srednik").vw.getTop()+views.get("rb_srednik").vw.getHeight()));
views.get("rb_tab").vw.setHeight((int)(40d * scale));
views.get("rb_tab").vw.setWidth((int)((0.4d) * width));

// The right column starts at 0.4*width and has the same 0.4*width, so the grid covers 80% of the
// width. For example, width 1000 gives columns at 0 and 400.
views.get("rb_spacja").vw.setLeft((int)((0.4d) * width));
views.get("rb_spacja").vw.setTop((int)(25d * scale));
views.get("rb_spacja").vw.setHeight((int)(40d * scale));
views.get("rb_spacja").vw.setWidth((int)((0.4d) * width));
views.get("rb_inny").vw.setLeft((int)((0.4d) * width));
views.get("rb_inny").vw.setTop((int)(views.get("rb_srednik").vw.getTop()+views.get("rb_srednik").vw.getHeight()));
views.get("rb_inny").vw.setHeight((int)(40d * scale));
views.get("rb_inny").vw.setWidth((int)((0.4d) * width));
// p4's height follows the lower grid row: a 65*scale top plus 40*scale height plus 10*scale
// padding gives 115*scale.
views.get("p4").vw.setHeight((int)(views.get("rb_inny").vw.getTop()+views.get("rb_inny").vw.getHeight()+10d * scale));
// ed_inny sits right of rb_inny at 0.8*width and takes 0.15*width, leaving 0.05*width free on the
// right.
views.get("ed_inny").vw.setLeft((int)(views.get("rb_inny").vw.getLeft()+views.get("rb_inny").vw.getWidth()));
views.get("ed_inny").vw.setTop((int)(views.get("rb_inny").vw.getTop()));
views.get("ed_inny").vw.setWidth((int)((0.15d) * width));
views.get("ed_inny").vw.setHeight((int)(40d * scale));

views.get("btn_imp").vw.setTop((int)(views.get("sp_numer").vw.getTop()));
// btn_imp fills the space right of sp_numer. Its left is 205*scale and its width is the full width
// minus 210*scale, so it stops 5*scale short of the right edge. Its 100*scale height spans the
// first two rows.
views.get("btn_imp").vw.setWidth((int)((1d) * width-(views.get("sp_numer").vw.getLeft()+views.get("sp_numer").vw.getWidth())-10d * scale));
views.get("btn_imp").vw.setLeft((int)((views.get("sp_numer").vw.getLeft()+views.get("sp_numer").vw.getWidth())+5d * scale));
views.get("btn_imp").vw.setHeight((int)(100d * scale));
views.get("pp4").vw.setLeft((int)(0d));
// pp4 is a one-pixel, full-width line. Its top subtracts that one pixel of height, so its bottom
// edge falls exactly at 60*scale.
views.get("pp4").vw.setTop((int)(60d * scale-1d));
views.get("pp4").vw.setHeight((int)(1d));
views.get("pp4").vw.setWidth((int)((1d) * width));
}
}
