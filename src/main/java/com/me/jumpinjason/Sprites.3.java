package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

public class Sprites {

	static Mesh mesh;
	static float spinning_sprite_rotation;
	public static int image_offset_x[][];
	public static int image_offset_y[][];
	public static int image_width[][];
	public static int image_height[][];
	public static long start_move_time[];
	public static long start_move_time2[];
	public static long start_move_time3[];
	static float vertices[];
	static float display_vertices[];
	static float coin_d_new_x[][];
	static float coin_d_new_y[][];
	static float coin_d_new_z[][];

	public static void setScrollPosition(float x1,float y1)	{
		float scroll_x = JumpinJason.scroll_x;
		float scroll_y = JumpinJason.scroll_y;

		// Integer division: a width of 801 gives a centre of 400.
		float left_scroll_edge = Gdx.graphics.getWidth() / 2 - 200;
		float right_scroll_edge = Gdx.graphics.getWidth() / 2 - 200;
		float x2 = Gdx.graphics.getWidth() / 2 + x1 - scroll_x;
		// Keeps the target inside a vertical band 230 to 280 units (scaled) above the bottom edge;
		// for example, with screen_scale_y 1 and y2 = 300, scroll_y grows by 20.
		float y2 = Gdx.graphics.getHeight() / 2 + y1 - 260 * JumpinJason.screen_scale_y - scroll_y;

		if (x2 > right_scroll_edge)
			JumpinJason.scroll_x = JumpinJason.scroll_x + (x2 - right_scroll_edge);
		if (x2 < left_scroll_edge)
			JumpinJason.scroll_x = JumpinJason.scroll_x - (left_scroll_edge - x2);
		if (y2 > 280 * JumpinJason.screen_scale_y)
			JumpinJason.scroll_y = JumpinJason.scroll_y + (y2 - 280 * JumpinJason.screen_scale_y);
		if (y2 < 230 * JumpinJason.screen_scale_y)
			JumpinJason.scroll_y = JumpinJason.scroll_y - (230 * JumpinJason.screen_scale_y - y2);
		// This clamp runs after the band check, so at the bottom of the level the target can sit
		// below the band.
		if (JumpinJason.scroll_y < 0)
			JumpinJason.scroll_y = 0;
	}

	public static void ResetSpriteStarTimes() {
		long current_time = TimeUtils.millis();

		// Every start-time array must hold at least 200 entries.
		for (int i_reset = 0; i_reset < 200; i_reset++) {       // initialize all spins
			start_move_time[i_reset] = current_time;
			start_move_time2[i_reset] = current_time;
			start_move_time3[i_reset] = current_time;
		}
	}

	public static void InitSpinningSprite() {
		// The flag makes this run only once. vertices and display_vertices need at least 24
		// floats, and the coin_d arrays need [40][4].
		if (!JumpinJason.spinning_sprite_initialized) {
			JumpinJason.spinning_sprite_initialized = true;
			mesh = new Mesh(true, 4, 4,
					new VertexAttribute(0, 3, "a_position"),
					new VertexAttribute(5, 4, "a_color"),
					new VertexAttribute(3, 2,
							"a_texCoords"));

			float coin_scale_x = 0.5f;
			float coin_scale_y = 0.7f;
			//vertex 0
			vertices[0 * 6] = -0.1f * coin_scale_x;
			vertices[0 * 6 + 1] = -0.1f * coin_scale_y;
			vertices[0 * 6 + 2] = 0f;
			vertices[0 * 6 + 3] = Color.toFloatBits((int) 255,(int) 255,(int) 255,(int) 255);
			vertices[0 * 6 + 4] = 0f;
			vertices[0 * 6 + 5] = 1f;
			//vertex 1
			vertices[1 * 6] = 0.1f * coin_scale_x;
			vertices[1 * 6 + 1] = -0.1f * coin_scale_y;
			vertices[1 * 6 + 2] = 0f;
			vertices[1 * 6 + 3] = Color.toFloatBits((int) 255,(int) 255,(int) 255,(int) 255);
			vertices[1 * 6 + 4] = 1f;
			vertices[1 * 6 + 5] = 1f;
			//vertex 2
			vertices[2 * 6] = -0.1f * coin_scale_x;
			vertices[2 * 6 + 1] = 0.1f * coin_scale_y;
			vertices[2 * 6 + 2] = 0f;
			vertices[2 * 6 + 3] = Color.toFloatBits((int) 255,(int) 255,(int) 255,(int) 255);
			vertices[2 * 6 + 4] = 0f;
			vertices[2 * 6 + 5] = 0f;
			//vertex 3
			vertices[3 * 6] = 0.1f * coin_scale_x;
			vertices[3 * 6 + 1] = 0.1f * coin_scale_y;
			vertices[3 * 6 + 2] = 0f;
			vertices[3 * 6 + 3] = Color.toFloatBits((int) 255,(int) 255,(int) 255,(int) 255);
			vertices[3 * 6 + 4] = 1f;
			vertices[3 * 6 + 5] = 0f;

			for (int image = 0; image < 4; image++) {
				display_vertices[image * 6] = vertices[image * 6];
				display_vertices[image * 6 + 1] = vertices[image * 6 + 1];
				display_vertices[image * 6 + 2] = vertices[image * 6 + 2];
				display_vertices[image * 6 + 3] = vertices[image * 6 + 3];
				display_vertices[image * 6 + 4] = vertices[image * 6 + 4];
				display_vertices[image * 6 + 5] = vertices[image * 6 + 5];
			}

			mesh.setVertices(vertices);
			// Corners are ordered 0 to 3 bottom-left, bottom-right, top-left, top-right.
			mesh.setIndices(new short[]{0, 1, 2, 3});

			// precompute the corner positions for 40 rotation steps of 9 degrees each
			float spinning_rotation = 0;
			for (int i_rotation = 0; i_rotation < 40; i_rotation++) {
				float angle1 = 0;
				// Uses 6.28 for two pi. Forty 9 degree steps cover a full turn; step 10 gives 90
				// degrees, about 1.57 radians.
				float angle2 = 6.28f * (spinning_rotation / 360);
				for (int image = 0; image < 4; image++) {
					float temp_x = vertices[image * 6];
					float temp_y = vertices[image * 6 + 1];
					float temp_z = vertices[image * 6 + 2];
					float new_d_y = temp_y * MathUtils.sin(angle1) + temp_z * MathUtils.cos(angle1);
					float new_d_z = temp_y * MathUtils.cos(angle1) - temp_z * MathUtils.sin(angle1);
					float new_d_x = temp_x;

					coin_d_new_x[i_rotation][image] = new_d_x * MathUtils.cos(angle2) + new_d_y * MathUtils.sin(angle2);
					coin_d_new_y[i_rotation][image] = new_d_y * MathUtils.cos(angle2) - new_d_x * MathUtils.sin(angle2);
					coin_d_new_z[i_rotation][image] = new_d_z;
				}
				spinning_rotation = spinning_rotation + 9f;
			}

			spinning_sprite_rotation = 0;
		}
	}

	public static void initNumbers() {
		// Row 11 holds the digit images 0 to 9, each 32 by 39 at y 259, with uneven x spacing.
		int i = 11;
		int offset_y = 259;
		for (int i_width = 0; i_width < 10; i_width++) {
			image_offset_y[i][i_width] = offset_y;
			image_width[i][i_width] = 32;
			image_height[i][i_width] = 39;
		}

		image_offset_x[i][0] = 6;
		image_offset_x[i][1] = 41;
		image_offset_x[i][2] = 76;
		image_offset_x[i][3] = 116;
		image_offset_x[i][4] = 154;
		image_offset_x[i][5] = 191;
		image_offset_x[i][6] = 231;
		image_offset_x[i][7] = 270;
		image_offset_x[i][8] = 306;
		image_offset_x[i][9] = 342;
	}

}
