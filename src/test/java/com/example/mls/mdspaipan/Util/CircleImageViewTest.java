/*
 * Builds CircleImageView from Robolectric attribute sets and checks the borderColor and
 * borderWidth fields it ends up with: either the values passed as civ_border_color and
 * civ_border_width, or the defaults when the set is empty.
 */
package com.example.mls.mdspaipan.Util;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.example.mls.mdspaipan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleImageViewTest {

    /** The border colour and width come from R.styleable.CircleImageView at indices 0 and 1. */
    @Test
    public void readsTheBorderAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.civ_border_color, "#FF112233")
                .addAttribute(R.attr.civ_border_width, "3px")
                .build();
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), attrs);
        // The colour string #FF112233 must arrive as the same ARGB int, and 3px as a width of 3.
        assertEquals(0xFF112233, view.borderColor);
        assertEquals(3, view.borderWidth);
    }

    /** Without attributes the defaults stay: white and 10 px. */
    @Test
    public void keepsTheDefaultsWithoutAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication(), attrs);
        // -1 as an int is 0xFFFFFFFF, opaque white.
        assertEquals(-1, view.borderColor);
        assertEquals(10, view.borderWidth);
    }
}
