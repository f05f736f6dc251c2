/*
 * Robolectric tests of sizetofit's label subs, run against the activity BA of a freshly set-up
 * main so that labels have a real parent. label() makes a label with text size 20 and adds it to
 * the root layout at the given width and height. Each test calls one sub and checks width, height,
 * font size and text. The tests also cover error logging for labels that are not initialized or
 * have no parent, and check that measurelabel leaves its source label and the layout as they were.
 */
package b4a.intjambklub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Robolectric's default graphics never wrap text by width, so these assert paths and directions, not real sizes. */
@RunWith(RobolectricTestRunner.class)
public class SizeToFitTest {
    private static final String SENTENCE = "The quick brown fox jumps over the lazy dog again and again";
    private BA ba;

    @Before
    public void setUp() {
        Robolectric.buildActivity(main.class).setup();
        // onCreate sets mostCurrent, and the activity BA's vg is the root layout that label() adds
        // to.
        ba = main.mostCurrent.activityBA;
    }

    private LabelWrapper label(String text, int width, int height) {
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "lbl");
        lbl.setText(text);
        // 20 is the starting size that the later font-size checks compare against.
        lbl.setTextSize(20);
        ((ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), ba.vg)).AddView(lbl.getObject(), 0, 0, width, height);
        return lbl;
    }

    @Test
    public void resizeLabelSetsWidthAndFitsHeight() throws Exception {
        LabelWrapper lbl = label("one", 100, 10);
        // A positive width is set as given: 300 here.
        sizetofit._resizelabel(ba, lbl, 300);
        assertEquals(300, lbl.getWidth());
        int oneLine = lbl.getHeight();
        lbl.setText("one\ntwo\nthree");
        // A width of 0 keeps the 300 already set and only refits the height, which grows for three
        // lines.
        sizetofit._resizelabel(ba, lbl, 0);
        assertEquals(300, lbl.getWidth());
        int threeLines = lbl.getHeight();
        assertTrue(threeLines > oneLine);
        // A negative width narrows the label to its text, below 300 here, while the height stays
        // at the three-line value.
        sizetofit._resizelabel(ba, lbl, -300);
        assertTrue(lbl.getWidth() < 300);
        assertEquals(threeLines, lbl.getHeight());

        LabelWrapper w = label("W", 100, 10);
        sizetofit._resizelabel(ba, w, -100);
        // For a single "W" with -100, the width must equal the ceiling of the paint's measured
        // width of "W".
        assertEquals((int) Math.ceil(w.getObject().getPaint().measureText("W")), w.getWidth());
    }

    @Test
    public void labelWithoutInitializeOrParentIsLoggedAndUntouched() throws Exception {
        LabelWrapper parentless = new LabelWrapper();
        parentless.Initialize(ba, "lbl");
        parentless.setText("x");
        for (LabelWrapper lbl : new LabelWrapper[] {new LabelWrapper(), parentless}) {
            ShadowLog.clear();
            sizetofit._resizelabel(ba, lbl, 100);
            sizetofit._fittexttoheight(ba, lbl, "new");
            sizetofit._fitwidthtoheight(ba, lbl, 50);
            String log = ShadowLog.getLogsForTag("B4A").toString();
            // Only the uninitialized label must log the not-initialized error, yet both must log
            // the missing parent.
            assertEquals(lbl.IsInitialized(), !log.contains("*** ERROR: Label is not initialized"));
            assertTrue(log.contains("*** ERROR: Label does not have a Parent"));
        }
        assertEquals("x", parentless.getText());
        // Null layout params show that no sub sized the parentless label.
        assertNull(parentless.getObject().getLayoutParams());
    }

    @Test
    public void fitTextToHeightChangesOnlyTheFontSize() throws Exception {
        LabelWrapper tall = label("", 200, 20);
        sizetofit._fittexttoheight(ba, tall, "a\nb\nc");
        assertEquals("a\nb\nc", tall.getText());
        assertEquals(200, tall.getWidth());
        // Three lines in a height of 20 must shrink the font below 20, without changing the text
        // or the width.
        assertTrue(tall.getTextSize() < 20);

        LabelWrapper shortText = label("", 200, 300);
        sizetofit._fittexttoheight(ba, shortText, "a");
        assertEquals(200, shortText.getWidth());
        // One line in a height of 300 must grow the font above 20.
        assertTrue(shortText.getTextSize() > 20);
    }

    @Test
    public void fitWidthToHeightNarrowsTowardTheHeight() throws Exception {
        LabelWrapper own = label(SENTENCE, 300, 100);
        sizetofit._fitwidthtoheight(ba, own, 0);
        assertTrue(own.getWidth() < 300);
        LabelWrapper narrowest = label(SENTENCE, 300, 100);
        sizetofit._fitwidthtoheight(ba, narrowest, -100);
        // -100 must give a width no wider than 0 gives.
        assertTrue(narrowest.getWidth() <= own.getWidth());
        assertEquals(SENTENCE, narrowest.getText());
    }

    @Test
    public void measureLabelLeavesSourceAndLayoutAsTheyWere() throws Exception {
        LabelWrapper src = label(SENTENCE, 300, 100);
        int views = ba.vg.getChildCount();
        sizetofit._sizetofit_metrics both = sizetofit._measurelabel(ba, src, 200, 100);
        assertEquals(200, both.Width, 0);
        // With both width and height given the font size is refitted; with height 0 below, only
        // the width applies and the font stays at 20.
        assertNotEquals(20, both.Fontsize, 0);
        sizetofit._sizetofit_metrics widthOnly = sizetofit._measurelabel(ba, src, 200, 0);
        assertEquals(200, widthOnly.Width, 0);
        assertEquals(20, widthOnly.Fontsize, 0);
        for (sizetofit._sizetofit_metrics m : new sizetofit._sizetofit_metrics[] {both, widthOnly,
                sizetofit._measurelabel(ba, src, 0, 100), sizetofit._measurelabel(ba, src, 0, 0)}) {
            // Every result, whichever of width and height were 0, must print its Width, Height and
            // Fontsize fields in brackets.
            assertTrue(m.toString(), m.toString().matches("\\[.*Width=.*Height=.*Fontsize=.*\\]"));
        }
        // An unchanged child count shows that any helper view added while measuring was removed
        // again.
        assertEquals(views, ba.vg.getChildCount());
        assertEquals(SENTENCE, src.getText());
        assertEquals(300, src.getWidth());
        assertEquals(100, src.getHeight());
        assertEquals(20, src.getTextSize(), 0);
    }
}
