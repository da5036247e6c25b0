// Stand-in for the B4A runtime's ViewWrapper: the common part of every view wrapper (position and
// size through BALayout.LayoutParams, visibility, colour, tag, click events).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Hooks the events the module has subs for; subclasses create their view first unless keepOldObject. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		final T v = getObject();
		if (!keepOldObject)
			v.setId(++lastId);
		if (ba.subExists(eventName + "_click") && !(v instanceof android.widget.AdapterView)) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
		if (ba.subExists(eventName + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(v, eventName + "_longclick");
					return true;
				}
			});
		}
	}

	/** The view's absolute-layout params; null when its parent lays it out with other params. */
	protected BALayout.LayoutParams params() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		ViewParent parent = v.getParent();
		if (lp != null && parent instanceof ViewGroup && !(parent instanceof BALayout))
			return null;
		BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
		v.setLayoutParams(p);
		return p;
	}

	private ViewGroup.LayoutParams sizeParams() {
		BALayout.LayoutParams p = params();
		return p != null ? p : getObject().getLayoutParams();
	}

	private void changed() {
		getObject().requestLayout();
	}

	public int getLeft() {
		BALayout.LayoutParams p = params();
		return p != null ? p.left : getObject().getLeft();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = params();
		if (p != null)
			p.left = left;
		changed();
	}

	public int getTop() {
		BALayout.LayoutParams p = params();
		return p != null ? p.top : getObject().getTop();
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = params();
		if (p != null)
			p.top = top;
		changed();
	}

	public int getWidth() {
		int w = sizeParams().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		sizeParams().width = width;
		changed();
	}

	public int getHeight() {
		int h = sizeParams().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		sizeParams().height = height;
		changed();
	}

	public void SetLayout(int left, int top, int width, int height) {
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	/** The bitmap stretched over the whole view as its background. */
	public void SetBackgroundImageNew(android.graphics.Bitmap bmp) {
		getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bmp));
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
}
