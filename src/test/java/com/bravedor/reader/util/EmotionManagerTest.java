/*
 * Checks that toSpannable removes a colour tag while still placing the emoticon's picture over the
 * right characters.
 */
package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments and replies (J28 to J30) show their emoticon tags as pictures. */
@RunWith(RobolectricTestRunner.class)
public class EmotionManagerTest {

	@Test
	public void anEmoticonAfterARedTagIsPlacedOnItsOwnTag() {
		Spannable text = EmotionManager.getInstance(RuntimeEnvironment.getApplication())
				.toSpannable("[color=red]好书[/color][em=ok]");
		assertEquals("好书[em=ok]", text.toString());
		ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		// Offsets count in the text after the colour tags are removed: 好书 takes positions 0 and 1,
		// so the seven characters of [em=ok] run from 2 to 9.
		assertEquals(2, text.getSpanStart(spans[0]));
		assertEquals(9, text.getSpanEnd(spans[0]));
	}
}
