/*
 * Lays out the map screen around a bar anchored to the bottom, whose height and button width
 * depend on screen size and orientation. The map panel and mfragment fill the space above the bar,
 * a centred panel_wsp holds four rows of labels at the top, and a pnl_ok pair of buttons sits just
 * above the bar. A square pnl_rys panel lays out 50-scale icons and colour panels on a 54-scale
 * grid. Later sizes read earlier ones through getters, so the statements setting pnl and btn_menu
 * must stay ahead of everything placed from them. Each key must exist in views, or the .vw access
 * throws NullPointerException.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mapa{

public static 
void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale){
LayoutBuilder.setScaleRate(0.3);
views.get("pnl").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl").vw.setWidth((int)((100d / 100 * width)));
// bar height and button width depend on screen size and orientation
if (LayoutBuilder.getScreenSize()>6.5) { 
views.get("pnl").vw.setHeight((int)((64d*scale)));
views.get("btn_menu").vw.setWidth((int)((52d*scale)));
} else if (LayoutBuilder.isPortrait()) { 
views.get("pnl").vw.setHeight((int)((56d*scale)));
views.get("btn_menu").vw.setWidth((int)((50d*scale)));
} else {
views.get("pnl").vw.setHeight((int)((48d*scale)));
views.get("btn_menu").vw.setWidth((int)((50d*scale)));
};
// The bar is pinned to the bottom only after its height is chosen: with height 1280, scale 2 and a
// portrait bar of 112, its top is 1168 and pnl_map gets the remaining 1168 px.
views.get("pnl").vw.setTop((int)((100d / 100 * height-views.get("pnl").vw.getHeight())));
views.get("pnl_map").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl_map").vw.setTop((int)((0d / 100 * height)));
views.get("pnl_map").vw.setWidth((int)((100d / 100 * width)));
views.get("pnl_map").vw.setHeight((int)((100d / 100 * height-views.get("pnl").vw.getHeight())));
views.get("mfragment").vw.setTop((int)((0d / 100 * height)));
views.get("mfragment").vw.setLeft((int)((0d / 100 * width)));
views.get("mfragment").vw.setWidth((int)((100d / 100 * width)));
views.get("btn_menu").vw.setTop((int)((0d / 100 * height)));
views.get("btn_menu").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
// btn_menu sits one scaled unit from the right; the next five buttons each step left by exactly
// one btn_menu width, with no gap between them.
views.get("btn_menu").vw.setLeft((int)((views.get("pnl").vw.getWidth()-views.get("btn_menu").vw.getWidth()-1d*scale)));
views.get("btn_tab").vw.setTop((int)((0d / 100 * height)));
views.get("btn_tab").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_tab").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_tab").vw.setLeft((int)((views.get("btn_menu").vw.getLeft()-views.get("btn_menu").vw.getWidth())));
views.get("btn_marker").vw.setTop((int)((0d / 100 * height)));
views.get("btn_marker").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_marker").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_marker").vw.setLeft((int)((views.get("btn_tab").vw.getLeft()-views.get("btn_menu").vw.getWidth())));
views.get("btn_info").vw.setTop((int)((0d / 100 * height)));
views.get("btn_info").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_info").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_info").vw.setLeft((int)((views.get("btn_marker").vw.getLeft()-views.get("btn_menu").vw.getWidth())));
views.get("btn_numery").vw.setTop((int)((0d / 100 * height)));
views.get("btn_numery").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_numery").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_numery").vw.setLeft((int)((views.get("btn_info").vw.getLeft()-views.get("btn_menu").vw.getWidth())));
views.get("btn_war").vw.setTop((int)((0d / 100 * height)));
views.get("btn_war").vw.setHeight((int)((views.get("pnl").vw.getHeight())));
views.get("btn_war").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_war").vw.setLeft((int)((views.get("btn_numery").vw.getLeft()-views.get("btn_menu").vw.getWidth())));
views.get("mfragment").vw.setTop((int)((0d / 100 * height)));
// mfragment takes pnl_map's full height, so pnl_map must be sized before this line.
views.get("mfragment").vw.setHeight((int)((views.get("pnl_map").vw.getHeight()-0d*scale)));
views.get("panel_wsp").vw.setVisible(true);
views.get("panel_wsp").vw.setHeight((int)((74d*scale)));
views.get("panel_wsp").vw.setWidth((int)((75d / 100 * width)));
// Centres panel_wsp horizontally: at width 800 it is 600 wide with left 400 − 300 = 100.
views.get("panel_wsp").vw.setLeft((int)(((100d / 100 * width/2)-(views.get("panel_wsp").vw.getWidth()/2))));
views.get("panel_wsp").vw.setTop((int)((0d / 100 * height)));
views.get("label_opis1").vw.setTop((int)((0d / 100 * height)));
// Label lefts and width trims use fixed pixel values of 10 and 20 that do not scale, while rows
// step down by 18 × scale: tops at 0, 18, 36 and 54 scaled units, with the y labels 130 scaled
// units further right.
views.get("label_opis1").vw.setLeft((int)((10)));
views.get("label_opis1").vw.setWidth((int)((240d*scale-20)));
views.get("label_opis1").vw.setHeight((int)((20d*scale)));
views.get("label_x").vw.setTop((int)((18d*scale)));
views.get("label_x").vw.setLeft((int)((10)));
views.get("label_x").vw.setWidth((int)((130d*scale-20)));
views.get("label_x").vw.setHeight((int)((19d*scale)));
views.get("label_y").vw.setTop((int)((18d*scale)));
views.get("label_y").vw.setLeft((int)((130d*scale+10)));
views.get("label_y").vw.setWidth((int)((130d*scale-20)));
views.get("label_y").vw.setHeight((int)((19d*scale)));
views.get("label_opis2").vw.setTop((int)((18d*scale*2)));
views.get("label_opis2").vw.setLeft((int)((10)));
views.get("label_opis2").vw.setWidth((int)((240d*scale-20)));
views.get("label_opis2").vw.setHeight((int)((20d*scale)));
views.get("label_x2").vw.setTop((int)((18d*scale*3)));
views.get("label_x2").vw.setLeft((int)((10)));
views.get("label_x2").vw.setWidth((int)((130d*scale-20)));
views.get("label_x2").vw.setHeight((int)((19d*scale)));
views.get("label_y2").vw.setTop((int)((18d*scale*3)));
views.get("label_y2").vw.setLeft((int)((130d*scale+10)));
views.get("label_y2").vw.setWidth((int)((130d*scale-20)));
views.get("label_y2").vw.setHeight((int)((19d*scale)));
// btn_rys copies btn_menu's top, width and height, so it must follow btn_menu's sizing; it sits at
// the left end of the bar.
views.get("btn_rys").vw.setTop((int)((views.get("btn_menu").vw.getTop())));
views.get("btn_rys").vw.setLeft((int)((1d*scale)));
views.get("btn_rys").vw.setWidth((int)((views.get("btn_menu").vw.getWidth())));
views.get("btn_rys").vw.setHeight((int)((views.get("btn_menu").vw.getHeight())));
views.get("pnl_ok").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl_ok").vw.setHeight((int)((60d*scale)));
// pnl_ok rests directly on top of the bottom bar, so its top subtracts both the bar height and its
// own 60-scale height from the screen height.
views.get("pnl_ok").vw.setTop((int)((100d / 100 * height-views.get("pnl").vw.getHeight()-views.get("pnl_ok").vw.getHeight())));
views.get("pnl_ok").vw.setWidth((int)((124d*scale)));
views.get("btn_cancel").vw.setHeight((int)((58d*scale)));
views.get("btn_cancel").vw.setWidth((int)((60d*scale)));
views.get("btn_cancel").vw.setLeft((int)((1d*scale)));
views.get("btn_cancel").vw.setTop((int)((1d*scale)));
views.get("btn_ok").vw.setHeight((int)((58d*scale)));
views.get("btn_ok").vw.setWidth((int)((60d*scale)));
// btn_ok starts one scaled gap after btn_cancel, at 1 + 1 + 60 = 62 scaled units, ending at 122 of
// pnl_ok's 124.
views.get("btn_ok").vw.setLeft((int)((1d*scale + views.get("btn_cancel").vw.getLeft() + views.get("btn_cancel").vw.getWidth())));
views.get("btn_ok").vw.setTop((int)((1d*scale)));
// pnl_rys is a 220-scale square (200 plus 10 on each side) at the left edge, with its bottom
// against the bar's top; at scale 2 that is 440 px, top 1168 − 440 = 728.
views.get("pnl_rys").vw.setWidth((int)((200d*scale+10d*scale*2)));
views.get("pnl_rys").vw.setHeight((int)((200d*scale+10d*scale*2)));
views.get("pnl_rys").vw.setLeft((int)((0d / 100 * width)));
views.get("pnl_rys").vw.setTop((int)((views.get("pnl").vw.getTop()-views.get("pnl_rys").vw.getHeight())));
views.get("pnl_red").vw.setHeight((int)((50d*scale)));
views.get("pnl_red").vw.setWidth((int)((50d*scale)));
views.get("pnl_green").vw.setHeight((int)((50d*scale)));
views.get("pnl_green").vw.setWidth((int)((50d*scale)));
views.get("pnl_blue").vw.setHeight((int)((50d*scale)));
views.get("pnl_blue").vw.setWidth((int)((50d*scale)));
// The three colour icons share one 30-scale size at a 10-scale offset, which is the margin that
// centres 30 within the 50-scale colour panels.
views.get("i_red").vw.setLeft((int)((10d*scale)));
views.get("i_red").vw.setTop((int)((10d*scale)));
views.get("i_red").vw.setHeight((int)((30d*scale)));
views.get("i_red").vw.setWidth((int)((30d*scale)));
views.get("i_green").vw.setLeft((int)((10d*scale)));
views.get("i_green").vw.setTop((int)((10d*scale)));
views.get("i_green").vw.setHeight((int)((30d*scale)));
views.get("i_green").vw.setWidth((int)((30d*scale)));
views.get("i_blue").vw.setLeft((int)((10d*scale)));
views.get("i_blue").vw.setTop((int)((10d*scale)));
views.get("i_blue").vw.setHeight((int)((30d*scale)));
views.get("i_blue").vw.setWidth((int)((30d*scale)));
views.get("i_img").vw.setHeight((int)((50d*scale)));
views.get("i_img").vw.setWidth((int)((50d*scale)));
views.get("i_zam").vw.setHeight((int)((50d*scale)));
views.get("i_zam").vw.setWidth((int)((50d*scale)));
views.get("i_otw").vw.setHeight((int)((50d*scale)));
views.get("i_otw").vw.setWidth((int)((50d*scale)));
views.get("i_kolko").vw.setHeight((int)((50d*scale)));
views.get("i_kolko").vw.setWidth((int)((50d*scale)));
views.get("i_punkt").vw.setHeight((int)((50d*scale)));
views.get("i_punkt").vw.setWidth((int)((50d*scale)));
views.get("i_krzyzyk").vw.setHeight((int)((50d*scale)));
views.get("i_krzyzyk").vw.setWidth((int)((50d*scale)));
views.get("i_krzyzyk_duzy").vw.setHeight((int)((50d*scale)));
views.get("i_krzyzyk_duzy").vw.setWidth((int)((50d*scale)));
views.get("i_foto").vw.setHeight((int)((50d*scale)));
views.get("i_foto").vw.setWidth((int)((50d*scale)));
views.get("i_foto_pos").vw.setHeight((int)((50d*scale)));
views.get("i_foto_pos").vw.setWidth((int)((50d*scale)));
// Icons fill a grid with a 54-scale pitch (50 icon plus 4 gap) offset by 4: columns at 4, 58, 112
// and 166, rows at 4 and 58 scaled units; the third row, at 104 + 8 = 112, holds i_img and the
// three colour panels in the same columns.
views.get("i_zam").vw.setLeft((int)((4d*scale)));
views.get("i_zam").vw.setTop((int)((4d*scale)));
views.get("i_otw").vw.setLeft((int)((54d*scale+4d*scale)));
views.get("i_otw").vw.setTop((int)((4d*scale)));
views.get("i_kolko").vw.setLeft((int)((54d*scale*2 +4d*scale)));
views.get("i_kolko").vw.setTop((int)((4d*scale)));
views.get("i_punkt").vw.setLeft((int)((54d*scale*3+4d*scale)));
views.get("i_punkt").vw.setTop((int)((4d*scale)));
views.get("i_krzyzyk").vw.setLeft((int)((4d*scale)));
views.get("i_krzyzyk").vw.setTop((int)((54d*scale+4d*scale)));
views.get("i_krzyzyk_duzy").vw.setLeft((int)((54d*scale+4d*scale)));
views.get("i_krzyzyk_duzy").vw.setTop((int)((54d*scale+4d*scale)));
views.get("i_foto").vw.setLeft((int)((54d*scale*2+4d*scale)));
views.get("i_foto").vw.setTop((int)((54d*scale+4d*scale)));
views.get("i_foto_pos").vw.setLeft((int)((54d*scale*3+4d*scale)));
views.get("i_foto_pos").vw.setTop((int)((54d*scale+4d*scale)));
views.get("i_img").vw.setLeft((int)((4d*scale)));
views.get("i_img").vw.setTop((int)((104d*scale+8d*scale)));
views.get("pnl_red").vw.setLeft((int)((58d*scale)));
views.get("pnl_red").vw.setTop((int)((104d*scale+8d*scale)));
views.get("pnl_green").vw.setLeft((int)((112d*scale)));
views.get("pnl_green").vw.setTop((int)((104d*scale+8d*scale)));
views.get("pnl_blue").vw.setLeft((int)((166d*scale)));
views.get("pnl_blue").vw.setTop((int)((104d*scale+8d*scale)));
// btn_edit_rys goes 4 below the colour row, at 112 + 50 + 4 = 166, so its 50-scale height ends at
// 216 against pnl_rys's 220. Its width is pnl_rys width plus left minus 8, which is 212 when left
// is 0, leaving 4 on each side.
views.get("btn_edit_rys").vw.setTop((int)((views.get("pnl_red").vw.getTop() +views.get("pnl_red").vw.getHeight()+4d*scale)));
views.get("btn_edit_rys").vw.setHeight((int)((50d*scale)));
views.get("btn_edit_rys").vw.setLeft((int)((4d*scale)));
views.get("btn_edit_rys").vw.setWidth((int)((views.get("pnl_rys").vw.getWidth() +  views.get("pnl_rys").vw.getLeft()-8d*scale)));
}
}
