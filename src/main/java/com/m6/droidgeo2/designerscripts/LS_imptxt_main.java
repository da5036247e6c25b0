/*
 * Splits the layout vertically after autoscaling: sv takes the top 60% of the height and pnltable
 * the 40% directly under it. ll becomes a full-width strip 25*scale tall at position 0,0.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_imptxt_main {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("sv").vw.setTop((int)(0d));
views.get("sv").vw.setLeft((int)(0d));
views.get("sv").vw.setWidth((int)((1d) * width));
views.get("sv").vw.setHeight((int)((0.6d) * height));
// pnltable's top reads sv's bottom. With height 1000, sv gets 600 and pnltable spans 600 to 1000.
views.get("pnltable").vw.setTop((int)(views.get("sv").vw.getTop()+views.get("sv").vw.getHeight()));
views.get("pnltable").vw.setLeft((int)(0d));
views.get("pnltable").vw.setWidth((int)((1d) * width));
views.get("pnltable").vw.setHeight((int)((0.4d) * height));
views.get("ll").vw.setLeft((int)(0d));
views.get("ll").vw.setTop((int)(0d));
views.get("ll").vw.setWidth((int)((1d) * width));
views.get("ll").vw.setHeight((int)(25d * scale));
}
}
