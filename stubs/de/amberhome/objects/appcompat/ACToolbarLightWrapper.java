// Stand-in for de.amberhome.objects.appcompat.ACToolbarLightWrapper (AppCompat library): main
// only creates it.
package de.amberhome.objects.appcompat;

/**
 * The AppCompat library's class wraps a Toolbar view with its own members; this stub has none.
 */
public class ACToolbarLightWrapper {
}
