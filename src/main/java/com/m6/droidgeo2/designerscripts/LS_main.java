/*
 * Positions the main screen's views for the given pixel width, height and density scale. It builds
 * a top bar whose height follows screen size and orientation, with two stacked labels and four
 * square buttons packed leftward from the right edge inside it. Below that come a 48-scale bottom
 * bar holding a right-aligned 200-scale button, and p_proj filling the space under the top bar.
 * Each step reads sizes set by earlier steps through the getters, so statement order matters.
 * Every named view must be in the map, since a missing key gives null and the .vw access throws.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main{

public static 
void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
views.get("pnl_main").vw.setTop((int)((0d / 100 * height)));
views.get("pnl_main").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl_main").vw.setWidth((int)((100d / 100 * width)));
// bar height depends on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("actionbar").vw.setHeight((int)((64d*scale)));
views.get("pnl_main").vw.setHeight((int)((64d*scale)));
} else if (LayoutBuilder.isPortrait()) { 
views.get("actionbar").vw.setHeight((int)((56d*scale)));
views.get("pnl_main").vw.setHeight((int)((56d*scale)));
} else {
views.get("actionbar").vw.setHeight((int)((48d*scale)));
views.get("pnl_main").vw.setHeight((int)((48d*scale)));
};
views.get("label1").vw.setLeft((int)((2d*scale)));
views.get("label1").vw.setHeight((int)((views.get("pnl_main").vw.getHeight()/2d)));
views.get("label2").vw.setTop((int)((views.get("label1").vw.getHeight())));
views.get("label2").vw.setHeight((int)((views.get("pnl_main").vw.getHeight()/2d)));
views.get("btn_menu").vw.setTop((int)((0d / 100 * height)));
views.get("btn_menu").vw.setHeight((int)((views.get("pnl_main").vw.getHeight())));
views.get("btn_menu").vw.setWidth((int)((views.get("btn_menu").vw.getHeight())));
// Buttons chain right to left: each left is the previous left minus a button width minus one
// scaled gap; with width 720 and scale 2 (bar 112) btn_menu lands at 606, then 492, 378 and 264.
views.get("btn_menu").vw.setLeft((int)((views.get("pnl_main").vw.getWidth()-views.get("btn_menu").vw.getWidth()-1d*scale)));
views.get("btn_obl").vw.setTop((int)((0d / 100 * height)));
views.get("btn_obl").vw.setHeight((int)((views.get("pnl_main").vw.getHeight())));
views.get("btn_obl").vw.setWidth((int)((views.get("btn_menu").vw.getHeight())));
views.get("btn_obl").vw.setLeft((int)((views.get("btn_menu").vw.getLeft()-views.get("btn_menu").vw.getWidth()-1d*scale)));
views.get("btn_tab").vw.setTop((int)((0d / 100 * height)));
views.get("btn_tab").vw.setHeight((int)((views.get("pnl_main").vw.getHeight())));
views.get("btn_tab").vw.setWidth((int)((views.get("btn_menu").vw.getHeight())));
views.get("btn_tab").vw.setLeft((int)((views.get("btn_obl").vw.getLeft()-views.get("btn_obl").vw.getWidth()-1d*scale)));
views.get("btn_map").vw.setTop((int)((0d / 100 * height)));
views.get("btn_map").vw.setHeight((int)((views.get("pnl_main").vw.getHeight())));
views.get("btn_map").vw.setWidth((int)((views.get("btn_menu").vw.getHeight())));
views.get("btn_map").vw.setLeft((int)((views.get("btn_tab").vw.getLeft()-views.get("btn_menu").vw.getWidth()-1d*scale)));
views.get("label2").vw.setLeft((int)((views.get("label1").vw.getLeft())));
// label2 stretches from label1's left to just before btn_map, so it must run after btn_map is
// placed; in the example 264 − 2 − 4 = 258 px.
views.get("label2").vw.setWidth((int)((views.get("btn_map").vw.getLeft()-1d*scale-views.get("label1").vw.getLeft())));
views.get("pnl_buy").vw.setHeight((int)((48d*scale)));
views.get("pnl_buy").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl_buy").vw.setWidth((int)((100d / 100 * width)));
views.get("pnl_buy").vw.setTop((int)((100d / 100 * height-views.get("pnl_buy").vw.getHeight())));
views.get("btn_buy").vw.setTop((int)((1d*scale)));
views.get("btn_buy").vw.setWidth((int)((200d*scale)));
views.get("btn_buy").vw.setHeight((int)((views.get("pnl_buy").vw.getHeight()-1d*scale)));
views.get("btn_buy").vw.setLeft((int)((views.get("pnl_buy").vw.getLeft()+views.get("pnl_buy").vw.getWidth()-1d*scale-views.get("btn_buy").vw.getWidth())));
views.get("p_proj").vw.setTop((int)((views.get("pnl_main").vw.getTop()+views.get("pnl_main").vw.getHeight())));
views.get("p_proj").vw.setHeight((int)((100d / 100 * height-(views.get("pnl_main").vw.getTop()+views.get("pnl_main").vw.getHeight()))));
}
}
