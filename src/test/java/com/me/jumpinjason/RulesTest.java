/*
 * Plain JUnit checks, with no Robolectric runner, of three things: the save-file record parser,
 * the angle Sprites aims by, and Utils segment crossing.
 */
package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;

import org.junit.Test;

// Rules that level loading, the save files and enemy aiming rest on; these need no device.
public class RulesTest {
	@Test
	public void recordsAreLinesOfQuotedFieldsAndShortLinesAreSkipped() {
		// Two records survive: the blank line and the lone x are skipped. Fields count from 1, so
		// field 2 of the first line is 7, and field 4 of a three-field line is null.
		DB_data.setResultText("\"1\",\"7\",\"10\"\n\nx\n\"0\",\"\",\"2000\"\n");
		DB_data.ParseAllRecords();
		assertEquals(2, DB_data.getTotalRecords());
		assertEquals("7", DB_data.GetRecordField(0, 2));
		assertEquals("", DB_data.GetRecordField(1, 2));
		assertEquals("2000", DB_data.GetRecordField(1, 3));
		assertNull(DB_data.GetRecordField(1, 4));
	}

	@Test
	public void enemyShotsAimedByAngleFlyTowardsTheTarget() {
		// Sprites aims with angle + 90 and a force of (sin, -cos) in y-up space.
		float[][] targets = { { 30, 40 }, { -30, 40 }, { -30, -40 }, { 30, -40 } };
		for (float[] target : targets) {
			// Each target is 50 away; for (30, 40) the angle is 53.13, plus 90 gives 143.13, whose
			// sine is 0.6 (30/50) and minus cosine 0.8 (40/50).
			float r = (Utils.getAngle(0, 0, target[0], target[1]) + 90) * MathUtils.degreesToRadians;
			assertEquals(target[0] / 50, MathUtils.sin(r), 0.01f);
			assertEquals(target[1] / 50, -MathUtils.cos(r), 0.01f);
		}
	}

	@Test
	public void boundedSegmentsCrossOnlyWithinTheirEnds() {
		assertTrue(Utils.LineIntersection(0, 0, 10, 10, 0, 10, 10, 0));
		assertEquals(5, Utils.intersection_x, 0.001f);
		assertEquals(5, Utils.intersection_y, 0.001f);
		// Here t comes to 1.25, past the end of the short segment.
		assertFalse(Utils.LineIntersection(0, 0, 4, 4, 0, 10, 10, 0));
		// Parallel lines give a zero denominator.
		assertFalse(Utils.LineIntersection(0, 0, 10, 0, 0, 1, 10, 1));
	}
}
