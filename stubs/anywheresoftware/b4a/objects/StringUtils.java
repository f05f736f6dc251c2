// Stand-in for the app runtime, which no registry serves: written from this app's calls alone.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** The height of text laid out at the label's width less its side padding, plus top and bottom padding. */
    public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
        int width = label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight();
        StaticLayout layout = new StaticLayout(text, label.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        return layout.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
    }
}
