/*
 * Robolectric tests of the Hashtags application class. They check that starting it makes it the
 * instance and points the SERIF face at the futuramid asset, that CreateHumanDigit shortens large
 * counts, and that convertStringToList splits tag text.
 */
package com.torletor.hashtags;

import android.graphics.Typeface;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HashtagsTest {
    @Test
    public void startOverridesTheSerifFace() {
        assertSame(RuntimeEnvironment.getApplication(), Hashtags.getInstance());
        ShadowTypeface serif = Shadow.extract(Typeface.SERIF);
        // The shadow records the asset path the SERIF constant was built from.
        assertTrue(serif.getFontDescription().getFamilyName().endsWith("fonts/futuramid.ttf"));
    }

    @Test
    public void humanDigitsAndTagLists() {
        // 2500000 shows as "2m" rather than "2.5m", 5000 as "5k", and 320 stays as it is.
        assertEquals("2m", Hashtags.CreateHumanDigit(2500000));
        assertEquals("5k", Hashtags.CreateHumanDigit(5000));
        assertEquals("320", Hashtags.CreateHumanDigit(320));
        // A leading '#' gives an empty first piece, which showTags skips.
        assertEquals(Arrays.asList("", "a", "b"), Hashtags.convertStringToList("#a#b"));
        assertTrue(Hashtags.convertStringToList(null).isEmpty());
    }
}
