// Stand-in for the B4A runtime's CompoundButtonWrapper: CheckBox, RadioButton and ToggleButton
// raising CheckedChange(checked).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final boolean raise = ba.subExists(eventName + "_checkedchange");
		final T v = getObject();
		if (!raise && !(v instanceof RadioButton))
			return;
		v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				if (checked && v instanceof RadioButton && v.getParent() instanceof ViewGroup) {
					ViewGroup g = (ViewGroup) v.getParent();
					for (int i = 0; i < g.getChildCount(); i++)
						if (g.getChildAt(i) != v && g.getChildAt(i) instanceof RadioButton)
							((RadioButton) g.getChildAt(i)).setChecked(false);
				}
				if (raise)
					ba.raiseEvent(v, eventName + "_checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject)
				setObject(new CheckBox(ba.context));
			super.innerInitialize(ba, eventName, keepOldObject);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject)
				setObject(new RadioButton(ba.context));
			super.innerInitialize(ba, eventName, keepOldObject);
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
			if (!keepOldObject)
				setObject(new ToggleButton(ba.context));
			super.innerInitialize(ba, eventName, keepOldObject);
		}
	}
}
