/*
 * Scales all views, then splits the area between p_proj and ad_proj, a strip 48*scale thick whose
 * side is chosen by comparing width with height.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_projekty3 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
		int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// This centred left is overwritten by left 0 two lines later, so p_proj starts at the left edge.
views.get("p_proj").vw.setLeft((int)((0.5 * width - views.get("p_proj").vw.getWidth()/2)));
views.get("p_proj").vw.setTop(0);
views.get("p_proj").vw.setLeft(0);
views.get("p_proj").vw.setWidth((int)((width * 1d)));
// landscape: ad strip on the right, otherwise at the bottom
if (width * 1d > height * 1d) { 
views.get("ad_proj").vw.setTop(0);
views.get("ad_proj").vw.setLeft((int)((width * 1d - scale * 48d)));
views.get("ad_proj").vw.setWidth((int)((scale * 48d)));
views.get("ad_proj").vw.setHeight((int)((height * 1d)));
views.get("p_proj").vw.setHeight((int)((height * 1d)));
views.get("p_proj").vw.setWidth((int)((width * 1d - scale * 48d)));
} else {
views.get("ad_proj").vw.setTop((int)((height * 1d - scale * 48d)));
views.get("ad_proj").vw.setLeft(0);
views.get("ad_proj").vw.setWidth((int)((width * 1d)));
views.get("ad_proj").vw.setHeight((int)((scale * 48d)));
// In portrait, p_proj keeps the full width set above and gives 48*scale of height to ad_proj.
views.get("p_proj").vw.setHeight((int)((height * 1d - scale * 48d)));
}
}
}
