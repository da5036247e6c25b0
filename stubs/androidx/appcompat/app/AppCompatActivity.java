// Stand-in for androidx.appcompat.app.AppCompatActivity: main's base class; main uses only the
// members of android.app.Activity, so this is the platform activity with its own action bar.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
