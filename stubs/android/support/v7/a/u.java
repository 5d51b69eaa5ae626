// Stand-in for the support library's activity base class, under the obfuscated name the code uses.
package android.support.v7.a;

import android.app.Activity;

public class u extends Activity {
}
