/*
 * Sets up the workbook screen and checks that the content frame holds exactly one view, a
 * LinearLayout.
 */
package com.elnedor.learnfruitskids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkbookTest {

    @Test
    public void showsTheWorkbookLayout() {
        workbook activity = Robolectric.buildActivity(workbook.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // One child means a single root was placed in the content frame.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
