// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one inner panel
// (a BALayout) whose Height sets the scrollable height.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ScrollView(ba.context));
		if (getObject().getChildCount() == 0) {
			ViewGroup.LayoutParams lp = getObject().getLayoutParams();
			addPanel(ba, lp != null && lp.width > 0 ? lp.width : FrameLayout.LayoutParams.MATCH_PARENT,
					lp != null && lp.height > 0 ? lp.height : FrameLayout.LayoutParams.MATCH_PARENT);
		}
		super.innerInitialize(ba, eventName, keepOldObject);
	}

	private void addPanel(BA ba, int width, int height) {
		getObject().addView(new BALayout(ba.context), new FrameLayout.LayoutParams(width, height));
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
