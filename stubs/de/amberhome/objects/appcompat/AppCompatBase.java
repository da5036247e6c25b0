// Stand-in for de.amberhome.objects.appcompat.AppCompatBase (AppCompat library): main only
// creates it.
package de.amberhome.objects.appcompat;

/**
 * The AppCompat library's class carries helper methods; this stub has none.
 */
public class AppCompatBase {
}
