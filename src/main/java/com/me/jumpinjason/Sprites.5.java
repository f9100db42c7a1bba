package com.me.jumpinjason;
import com.badlogic.gdx.utils.TimeUtils;

public class Sprites 
{
	public static float[] xpos;
	public static float[] ypos;
	
	static float beam_offset_x;
	static float beam_offset_y;
	
	public static long[] start_move_time;
	public static long[] start_move_time2;
	
    public static int[] current_image;
    public static int[] direction;
    public static int[] current_action;
    public static int[] current_action2;
    public static int[] current_action3;
    public static float[] health;
    public static boolean[] been_hit;
    public static float[] max_health;
    public static float[] damage;
    public static boolean[] player_spotted;
    
    static boolean player_dead;
	
	static int player_sprite_idx;

	public static float[] enemy_laser_x1;
	public static float[] enemy_laser_y1;
	public static float[] enemy_laser_x2;
	public static float[] enemy_laser_y2;
    public static int num_enemy_lasers;
	
    public static int num_replace_sprite;
    public static int[] replace_sprite_idx;
    public static int[] replace_sprite_type;
    public static float[] replace_sprite_offset_x;
    
	static boolean bumping_object;
	static long bumping_object_start_timer;
	
	static float spinning_player_rotation;
	
	static long laser_hit_time;
	static long laser_hit_msg_time;
    
	/**
	 * Pushes the player away with force 45 when within 300 horizontally and 200 vertically, and
	 * starts the bump timer.
	 */
	public static void checkPlayerInTheWay(int i)
	{  	
    	float pos_x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
    	float pos_y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
    	// Also refreshes the cached position of sprite i.
    	xpos[i] = JumpinJason.mWorld.getPositionX(i);
    	ypos[i] = JumpinJason.mWorld.getPositionY(i);
    	float y_amt;
    	
    	if (pos_y1 > ypos[i])
    		y_amt = pos_y1 - ypos[i];
    	else
    		y_amt = ypos[i] - pos_y1;
   		
    	if (y_amt > 200)
    		return;
    	
    	if (pos_x1 > xpos[i])
    	{
    		float x_amt = pos_x1 - xpos[i];
    		if (x_amt < 300)
    		{
    			bumping_object = true;
    			bumping_object_start_timer = TimeUtils.millis();
    			JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, 45);
    		}
    	}
    	else
    	{
    		float x_amt = xpos[i] - pos_x1;
    		if (x_amt < 300)
    		{
    			bumping_object = true;
    			bumping_object_start_timer = TimeUtils.millis();
    			JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, -45);
    		}
    	}
	}

	/**
	 * Once player_spotted[i] is set, returns true without refreshing positions; this method never
	 * sets it itself.
	 */
	public static boolean checkPlayerSpotted(int i, float pos_x1, float pos_y1)
	{  	
		if (player_spotted[i])
			return true;
		
    	xpos[i] = JumpinJason.mWorld.getPositionX(i);
    	ypos[i] = JumpinJason.mWorld.getPositionY(i);
    	float x_amt;
    	float y_amt;
    	
    	if (pos_x1 > xpos[i])
    		x_amt = pos_x1 - xpos[i];
    	else
       		x_amt = xpos[i] - pos_x1;
    	
    	if (pos_y1 > ypos[i])
    		y_amt = pos_y1 - ypos[i];
    	else
    		y_amt = ypos[i] - pos_y1;
    	
    	// Spotted only inside a box under 800 wide and 500 high each way, both bounds strict.
    	if ((y_amt < 500) && (x_amt < 800))
    		return true;
    		
    	return false;
	}

	/**
	 * Returns 0 to keep walking (standing on a sprite or a platform), 1 if another sprite blocks
	 * the front edge, 2 if a static shape blocks it, 3 if no platform is under the front edge.
	 */
	public static int checkReverseDirection(int i, float edge_buffer, float offset_y)
	{  	   	
		float xc;
		float yc;
		
		if (!JumpinJason.mWorld.hasPhysicsBody(i))
		{
			// Without a physics body, the sprite's own position is used, shifted down by offset_y.
			xc = getPositionX(i);
        	yc = getPositionY(i) - offset_y;
		}
		else 
		{ 
			xc = JumpinJason.mWorld.getPositionX(i);
			yc = JumpinJason.mWorld.getPositionY(i);
		}
		
		float height = JumpinJason.mWorld.getSpriteHeight(i);
		float width = JumpinJason.mWorld.getSpriteWidth(i);
		
    	float pos_x, pos_y1, pos_y2;
    	if (direction[i] == 0)
    		pos_x = xc - (width/2.0f);
    	else
    		pos_x = xc + (width/2.0f);
    	// Flips world y into screen-down y: screen_height 480, yc 100, height 40 gives head 120
    	// and feet 160.
    	pos_y1 = -yc - (height/2.0f) + JumpinJason.screen_height/2.0f; // y1 is the head
    	pos_y2 = -yc + (height/2.0f) + JumpinJason.screen_height/2.0f; // y2 is the feets
    	    	
    	// check sprite collision, then platform collision
    	float plat_x1, plat_x2, plat_y1, plat_y2;
    	int num_swipe_shapes = JumpinJason.mWorld.getNumStaticShapes();
    	boolean platform_beneath = false;
    	
    	int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
    	// Sprites are checked before platforms, so standing on another sprite returns 0 before any
    	// wall is considered.
    	for (int j=0; j<num_sprite_shapes; j++)
    	{
    		int stype = JumpinJason.mWorld.getSpriteShapeType(j);
    		if (j==i)
    			continue;
    		// Shapes of type 9 never block or support.
    		if (stype == 9)
    			continue;
    		// swidth holds half the height and feeds the y extent; sheight holds half the width
    		// and feeds the x extent.
    		float swidth = JumpinJason.mWorld.getSpriteHeight(j)/2.0f;
    		float sheight = JumpinJason.mWorld.getSpriteWidth(j)/2.0f;
    		plat_x1 = JumpinJason.mWorld.getPositionX(j) - sheight;
    		plat_x2 = JumpinJason.mWorld.getPositionX(j) + sheight;
    		yc = JumpinJason.mWorld.getPositionY(j);
    		plat_y1 = -yc - swidth + JumpinJason.screen_height/2.0f; // y1 is the head
    		plat_y2 = -yc + swidth + JumpinJason.screen_height/2.0f; // y2 is the feets
    		
	   		// Feet within 50 of the other sprite's top, and inside its edges less edge_buffer,
	   		// count as standing on it.
	   		if ((pos_x > (plat_x1+edge_buffer)) && (pos_x < (plat_x2-edge_buffer)))
	   			if ((pos_y2 > (plat_y1-50)) && (pos_y2 <= (plat_y1+50)))
    				return 0;
	   		if (direction[i] == 0) // going left
	   		{
	   			// The side test against sprites uses a fixed reach of 20, not edge_buffer.
	   			if ((pos_x <= (plat_x2+20)) && (pos_x >= plat_x1))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return 1;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return 1;
	   			}
	   		}
	   		else // going right
	   		{
	   			if ((pos_x >= (plat_x1-20)) && (pos_x <= plat_x2))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return 1;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return 1;
	   			}
	   		}
    	}
    	
    	for (int j=0; j<num_swipe_shapes; j++)
    	{
    		plat_x1 = JumpinJason.mWorld.getStaticShapesX1(j);
    		plat_x2 = JumpinJason.mWorld.getStaticShapesX2(j);
    		// Skips static shapes that are more than edge_buffer beyond the front edge on either
    		// side.
    		if ((pos_x > (plat_x2+edge_buffer)) || (pos_x < (plat_x1-edge_buffer)))
    			continue;
    		// Y1 and Y2 are swapped on purpose, so after the flip plat_y1 is the top in
    		// screen-down y.
    		plat_y2 = JumpinJason.mWorld.getStaticShapesY1(j);
   			plat_y1 = JumpinJason.mWorld.getStaticShapesY2(j);
    		plat_y1 =(-plat_y1 + JumpinJason.screen_height/2.0f);
    		plat_y2 =(-plat_y2 + JumpinJason.screen_height/2.0f);
    		
	   		// Unlike the sprite loop, a platform underneath only sets a flag, so a wall found
	   		// later still returns 2.
	   		if ((pos_x > (plat_x1+edge_buffer)) && (pos_x < (plat_x2-edge_buffer)))
	   			if ((pos_y2 > (plat_y1-50)) && (pos_y2 <= (plat_y1+50)))
    				platform_beneath = true;
	   		if (direction[i] == 0) // going left
	   		{
	   			if ((pos_x <= (plat_x2+edge_buffer)) && (pos_x >= plat_x1))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return 2;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return 2;
	   			}
	   		}
	   		else // going right
	   		{
	   			if ((pos_x >= (plat_x1-edge_buffer)) && (pos_x <= plat_x2))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return 2;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return 2;
	   			}
	   		}
    	}
	   	
    	if (!platform_beneath)
    		return 3;
    	return 0;
	}

	public static void scheduleReplaceSprite(int sprite_idx, int new_sprite_type, float offset_x)
	{
		// Holds at most five entries (0 to 4), so the replace arrays need length 5 or more; later
		// requests are dropped.
		if (num_replace_sprite > 4)
			return;
        replace_sprite_idx[num_replace_sprite] = sprite_idx;
		replace_sprite_type[num_replace_sprite] = new_sprite_type;
		replace_sprite_offset_x[num_replace_sprite] = offset_x;
		num_replace_sprite++;
	}
	
	/**
	 * Does not clear the queue; the caller owns resetting num_replace_sprite, or entries are
	 * replayed.
	 */
	public static void checkReplaceSprites()
	{
		long current_time = TimeUtils.millis();
		for (int i=0; i<num_replace_sprite; i++)
		{
			int sprite_idx = replace_sprite_idx[i];
			// The state is copied into the slot that equals the current sprite count, so addSprite
			// must append the new sprite at exactly that index.
			int new_sprite_idx = JumpinJason.mWorld.getNumSpriteShapes(); 
			start_move_time[new_sprite_idx] = current_time;
			start_move_time2[new_sprite_idx] = current_time;
			direction[new_sprite_idx] = direction[sprite_idx];
            been_hit[new_sprite_idx] = been_hit[sprite_idx];
            player_spotted[new_sprite_idx] = player_spotted[sprite_idx];
            current_image[new_sprite_idx] = 0;
            current_action[new_sprite_idx] = current_action[sprite_idx];
            current_action2[new_sprite_idx] = 0;
            current_action3[new_sprite_idx] = current_action3[sprite_idx];
    		float img_height = JumpinJason.mWorld.getSpriteHeight(sprite_idx);
    		float img_width = JumpinJason.mWorld.getSpriteWidth(sprite_idx);
    		float x2;
    		// The offset is scaled and mirrored by facing: offset 10, scale 1.5, facing left gives
    		// x2 = xpos - 15.
    		if (direction[sprite_idx] == 0)
    			x2 = xpos[sprite_idx] - (replace_sprite_offset_x[i] * JumpinJason.screen_scale_x);
    		else
    			x2 = xpos[sprite_idx] + (replace_sprite_offset_x[i] * JumpinJason.screen_scale_x);
    		// Uses the cached xpos/ypos of the old sprite, so they must be current; the new box is
    		// centred on x2 and spans img_height down from ypos.
    		JumpinJason.mWorld.addSprite(x2 - img_width/2.0f, ypos[sprite_idx], x2 + img_width/2.0f, ypos[sprite_idx] - img_height, replace_sprite_type[i]);
            health[new_sprite_idx] = health[sprite_idx];
            max_health[new_sprite_idx] = max_health[sprite_idx];
			
			JumpinJason.mWorld.destroyBody(sprite_idx);
			// 99 marks the old slot as replaced after its body is gone.
			current_action[sprite_idx] = 99;
		}
		
	}
	    
    /**
     * Cuts each beam at its nearest hit, static shape or player box; the player is hit only if no
     * platform edge is closer.
     */
    public static void checkEnemyLaserHit(int idx)
	{
    	if (num_enemy_lasers <= 0)
    		return;
    	
    	boolean player_hit = false;
    	for (int i=0; i<num_enemy_lasers; i++)
    	{
	    	float pos_x1 = enemy_laser_x1[i];
	    	float pos_x2 = enemy_laser_x2[i];
	    	float pos_y1 = enemy_laser_y1[i];
	    	float pos_y2 = enemy_laser_y2[i];
	    	
	    	// check platform collision
	    	float plat_x1, plat_x2, plat_y1, plat_y2;
	    	int num_swipe_shapes = JumpinJason.mWorld.getNumStaticShapes();
	    	boolean intersect; 
	        // Reset for each laser so one beam's hit does not shorten the next.
	        float min_dist = 100000000000000.0f;
	        float dist;
	        // Holds the offset of the last laser handled when the loop ends.
	        beam_offset_x = 0.03f;
	        beam_offset_y = 0.0f;
	        for (int j=0; j<num_swipe_shapes; j++)
	    	{
	    		plat_x1 = JumpinJason.mWorld.getStaticShapesX1(j);
	    		plat_x2 = JumpinJason.mWorld.getStaticShapesX2(j);
	    		if ((pos_x1 < plat_x1) && (pos_x2 < plat_x1))
	    			continue;
	    		if ((pos_x1 > plat_x2) && (pos_x2 > plat_x2))
	    			continue;
	    		plat_y2 = JumpinJason.mWorld.getStaticShapesY1(j);
	   			plat_y1 = JumpinJason.mWorld.getStaticShapesY2(j);
	    		
	    		// Only faces that face the beam's start are tested; each is a thin segment widened
	    		// by 2 so corner hits still register.
	    		if (plat_y1 < pos_y1) // top
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y1, plat_x2+2, plat_y1 - 0.1f);
	    			if (intersect)
	    			{
	    				// Squared distances are only compared, so no square root is needed.
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.02f;
	    			        beam_offset_y = 0.0f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_y2 > pos_y1) // bottom
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y2, plat_x2+2, plat_y2 + 0.1f);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.02f;
	    			        beam_offset_y = 0.0f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_x1 > pos_x1) // left
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1, plat_y1+2, plat_x1 + 0.1f, plat_y2-2);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.0f;
	    			        beam_offset_y = 0.03f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_x2 < pos_x1) // right
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x2, plat_y1+2, plat_x2 - 0.1f, plat_y2-2);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.0f;
	    			        beam_offset_y = 0.03f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    	}

	    	// check player sprite collision
	    	float xc = JumpinJason.mWorld.getPositionX(player_sprite_idx);
	    	float yc = JumpinJason.mWorld.getPositionY(player_sprite_idx);
	    	float sheight = JumpinJason.mWorld.getSpriteHeight(player_sprite_idx);
	    	float swidth = JumpinJason.mWorld.getSpriteWidth(player_sprite_idx);
    		plat_x1 = xc - (swidth/2.0f);
    		plat_x2 = xc + (swidth/2.0f);
    		// Here y grows upward, so plat_y1 is the top of the player box.
    		plat_y1 = yc + (sheight/2.0f);
    		plat_y2 = yc - (sheight/2.0f);
	    	
	   		if (plat_y1 < pos_y1) // top
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y1, plat_x2+2, plat_y1 - 0.1f);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.02f;
    			        beam_offset_y = 0.0f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_y2 > pos_y1) // bottom
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y2, plat_x2+2, plat_y2 + 0.1f);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.02f;
    			        beam_offset_y = 0.0f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_x1 > pos_x1) // left
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1, plat_y1+2, plat_x1 + 0.1f, plat_y2-2);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.0f;
    			        beam_offset_y = 0.03f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_x2 < pos_x1) // right
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x2, plat_y1+2, plat_x2 - 0.1f, plat_y2-2);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.0f;
    			        beam_offset_y = 0.03f;
						player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    	}

        if (player_hit && !player_dead)
        {
        	long current_time = TimeUtils.millis();
        	// Damage is applied at most once per 200 ms however many beams touch the player; idx
        	// picks the firing enemy's damage.
        	if (current_time - laser_hit_time > 200)
        	{
        		laser_hit_time = current_time;
    			health[player_sprite_idx] -= damage[idx];
    			// Sound and hit value show at most once per 700 ms; the shown value is damage
    			// times 2, so damage 7.5 shows 15.
    			if (current_time - laser_hit_msg_time > 700)
    			{
    				laser_hit_msg_time = current_time;
                    JumpinJason.player_hit1_sound.stop();
                    JumpinJason.player_hit1_sound.play(1.0f);
    	        	showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[idx] * 2.0f));
    			}
                if (health[player_sprite_idx] <= 0.0f)
                {
                	// Clamped to 0 before the player is killed so health is never shown negative.
                	health[player_sprite_idx] = 0.0f;
                	killPlayerSpriteSpecial(player_sprite_idx);
                	spinning_player_rotation = 0.0f;
                    GamePlay.level_failed_sound.play(1.0f);
                }
        	}
        }    	
	}

}
