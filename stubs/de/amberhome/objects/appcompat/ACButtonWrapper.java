// Stand-in for de.amberhome.objects.appcompat.ACButtonWrapper (AppCompat library): a button,
// used by the app as a plain B4A button.
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.objects.ButtonWrapper;

public class ACButtonWrapper extends ButtonWrapper {
}
