package com.me.jumpinjason;

import com.badlogic.gdx.math.MathUtils;

/**
 * Small geometry helpers shared by the sprite and input code. Everything is static.
 */
public class Utils {

	/**
	 * Set by LineIntersection when it returns true. Left unchanged when it returns false.
	 */
	public static float intersection_x, intersection_y;

	/**
	 * Angle in degrees of the vector from (x1, y1) to (x2, y2): 0 along +x, counter-clockwise
	 * positive with y up, in the range -180 to 180.
	 */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		return (float) Math.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees;
	}

	public static float getDistanceToPoint(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(getDistanceToPointNoSqrt(x1, y1, x2, y2));
	}

	/**
	 * Squared distance, for comparing distances without a square root.
	 */
	public static float getDistanceToPointNoSqrt(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return dx * dx + dy * dy;
	}

	/**
	 * Returns true if segment a (ax1, ay1)-(ax2, ay2) crosses segment b (bx1, by1)-(bx2, by2),
	 * end points included, and stores the crossing point in intersection_x and intersection_y.
	 * Parallel (and collinear) segments return false.
	 */
	public static boolean LineIntersection(float ax1, float ay1, float ax2, float ay2,
			float bx1, float by1, float bx2, float by2) {
		float adx = ax2 - ax1;
		float ady = ay2 - ay1;
		float bdx = bx2 - bx1;
		float bdy = by2 - by1;

		float denom = adx * bdy - ady * bdx;
		if (denom == 0) return false;

		// t is the position along segment a and u along segment b, both 0 to 1 inside the segment
		float t = ((bx1 - ax1) * bdy - (by1 - ay1) * bdx) / denom;
		float u = ((bx1 - ax1) * ady - (by1 - ay1) * adx) / denom;
		if (t < 0 || t > 1 || u < 0 || u > 1) return false;

		intersection_x = ax1 + t * adx;
		intersection_y = ay1 + t * ady;
		return true;
	}
}
