// Stand-in for the B4A runtime's BALayout: the absolute layout (left, top, width, height per child)
// used as every activity's content view, every panel and the root of every layout XML.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1f;
	static final String AUTO_NS = "http://schemas.android.com/apk/res-auto";
	private static final int[] POSITION_ATTRS = sorted(new int[] {android.R.attr.layout_x, android.R.attr.layout_y});

	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The display density, set by every activity at creation; designer scripts get it as "scale". */
	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	private static int[] sorted(int[] a) {
		java.util.Arrays.sort(a);
		return a;
	}

	private static LayoutParams paramsOf(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp instanceof LayoutParams)
			return (LayoutParams) lp;
		return new LayoutParams(0, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.width, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = ownSize(widthMeasureSpec, own == null ? -1 : own.width);
		int h = ownSize(heightMeasureSpec, own == null ? -1 : own.height);
		int right = 0;
		int bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			LayoutParams lp = paramsOf(child);
			child.measure(childSpec(lp.width, (w < 0 ? Integer.MAX_VALUE / 2 : w) - lp.left), childSpec(lp.height, (h < 0 ? Integer.MAX_VALUE / 2 : h) - lp.top));
			right = Math.max(right, lp.left + child.getMeasuredWidth());
			bottom = Math.max(bottom, lp.top + child.getMeasuredHeight());
		}
		setMeasuredDimension(w < 0 ? right : w, h < 0 ? bottom : h);
	}

	/** The size the parent gives; when it leaves it open, the own explicit size, else -1 (= the children's extent). */
	private static int ownSize(int spec, int own) {
		if (MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED)
			return MeasureSpec.getSize(spec);
		return own >= 0 ? own : -1;
	}

	private static int childSpec(int size, int available) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == LayoutParams.MATCH_PARENT)
			return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			LayoutParams lp = paramsOf(child);
			child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof LayoutParams)
			return new LayoutParams((LayoutParams) p);
		return new LayoutParams(0, 0, p.width, p.height);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public boolean shouldDelayChildPressedState() {
		return false;
	}

	/** Position and size of one child; from a layout XML also its event name and custom view data. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left;
		public int top;
		public String eventName;
		public String customType;
		public String customProps;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}

		public LayoutParams(LayoutParams p) {
			super(p.width, p.height);
			left = p.left;
			top = p.top;
			eventName = p.eventName;
			customType = p.customType;
			customProps = p.customProps;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			TypedArray a = c.obtainStyledAttributes(attrs, POSITION_ATTRS);
			for (int i = 0; i < POSITION_ATTRS.length; i++) {
				int v = a.getDimensionPixelOffset(i, 0);
				if (POSITION_ATTRS[i] == android.R.attr.layout_x)
					left = v;
				else
					top = v;
			}
			a.recycle();
			eventName = attrs.getAttributeValue(AUTO_NS, "eventName");
			customType = attrs.getAttributeValue(AUTO_NS, "customType");
			customProps = attrs.getAttributeValue(AUTO_NS, "customProps");
		}
	}
}
