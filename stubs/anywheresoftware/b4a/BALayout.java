// Stand-in for the app runtime, which no registry serves: written from this app's calls alone.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

/** The activity's root view: each child sits at its own left, top, width and height. */
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }
}
