/*
 * Splits three pairs of views into two columns with a 16*scale outer margin and a 16*scale gutter,
 * 8*scale either side of the centre, setting only lefts and widths.
 */
package com.m6.droidgeo2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_content {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views ,int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
        double margin = 16.0*scale;
        double gap = 8.0*scale;
        views.get("cbabvisible").vw.setLeft((int)(margin));
        // Left column runs from the margin to 8*scale before the centre: width 320, scale 1 gives
        // left 16, width 160-8-16 = 136, ending at 152.
        views.get("cbabvisible").vw.setWidth((int)(0.5*width-gap-margin));
        views.get("cbabshadow").vw.setLeft((int)(0.5*width+gap));
        // Right column runs from 8*scale past the centre to the right margin: 168 plus 320-16-168
        // = 136, ending at 304.
        views.get("cbabshadow").vw.setWidth((int)(1.0*width-margin-(0.5*width+gap)));
        views.get("cbshowasup").vw.setLeft((int)(margin));
        views.get("cbshowasup").vw.setWidth((int)(0.5*width-gap-margin));
        views.get("cbshowlogo").vw.setLeft((int)(0.5*width+gap));
        views.get("cbshowlogo").vw.setWidth((int)(1.0*width-margin-(0.5*width+gap)));
        views.get("edtitle").vw.setLeft((int)(margin));
        views.get("edtitle").vw.setWidth((int)(0.5*width-gap-margin));
        views.get("edsubtitle").vw.setLeft((int)(0.5*width+gap));
        views.get("edsubtitle").vw.setWidth((int)(1.0*width-margin-(gap+0.5*width)));
    }
}
