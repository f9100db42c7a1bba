package com.me.jumpinjason;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Per-sprite state kept in parallel arrays, all indexed by the sprite's position in mWorld's
 * sprite list. deleteSprite shifts every array down to keep that index alignment, so any new
 * per-sprite array must be added there too.
 */
public class Sprites
{
   static boolean player_dead;

   static int elevator_idx;

   public static float[] xpos;
   public static float[] ypos;
   public static float[] width;
   public static float[] height;
   public static float[] rotation;
   public static float[] angle;
   public static float[] move_x;
   public static float[] move_y;
   public static float[] start_platform_pos;
   public static int[] image_offset_x_adj;
   public static int[] image_offset_y_adj;
   public static int[] image_width_adj;
   public static int[] image_height_adj;
   public static long[] start_move_time;
   public static long[] start_move_time2;
   public static long[] start_move_time3;
   public static int[] start_image;
   public static int[] current_action;
   public static int[] current_action2;
   public static int[] current_action3;
   public static int[] current_image;
   public static int[] current_image2;
   public static int[] direction;
   public static float[] health;
   public static boolean[] been_hit;
   public static int[] points;
   public static float[] max_health;
   public static boolean[] player_spotted;

   public static boolean[] shot_blocked;

   public static int num_enemy_shots;
   public static int[] enemy_shot_idx;
   public static int[] enemy_who_fired_idx;

   public static float[] damage;

   public static int[] firing_stance;
   public static int[] firing_weapon_type;
   public static boolean[] firing_weapon;
   public static float[] firing_angle;

   public static float[] shot_target_x;
   public static float[] shot_target_y;

   public static boolean[] hit_enemy;
   public static boolean[] enemy_falling;
   public static boolean[] enemy_flash_on;
   public static long[] enemy_flash_time;
   public static long[] enemy_flash_duration;
   public static long[] enemy_flash_total_time;
   public static long[] enemy_flash_total_duration;
   public static float[] fade_away;
   public static float[] platform_move_x_amt;

   static boolean hit_player;
   static int player_sprite_idx;
   static long hit_player_time;
   static long hit_player_flash_time;
   static long hit_flash_duration;
   static boolean flash_player_on;

   static float spinning_player_rotation;

   /**
    * Checks each enemy shot that has stopped moving. If it stopped close to the player it damages
    * the player; otherwise it counts as blocked by a wall.
    */
   public static void checkEnemyShotHits()
   {
	  float x1, y1, pos_x1, pos_y1, pos_x2, pos_y2;
	  float width, height;
	  float shot_width = 0F;
	  Vector2 velocity;

	  // Nothing is checked once the player is dead. That flag is only read here, so shots later in
	  // the same loop are still checked after a kill.
	  if(!player_dead)
	  {
		 x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
		 y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);

		 height = JumpinJason.mWorld.getSpriteHeight(player_sprite_idx);
		 width = JumpinJason.mWorld.getSpriteWidth(player_sprite_idx);

		 // Player bounds padded by 5 on each side. Y is flipped into screen space (screen_y =
		 // screen_height/2 - y).
		 pos_x1 = x1 - width/2F - 5F;
		 pos_x2 = x1 + width/2F + 5F;
		 pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F - 5F;
		 pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F + 5F;

		 boolean wall_hit;
		 for(int i = 0; i < num_enemy_shots; i++)
		 {
			velocity = JumpinJason.mWorld.getLinearVelocity(enemy_shot_idx[i]);
			wall_hit = false;
			shot_width = 0F;
			// For angles in [270, 90) the shot counts as stopped once velocity.x rises above -10.
			// For other angles it stops once velocity.x falls below 10.
			if(angle[enemy_shot_idx[i]] >= 270F || angle[enemy_shot_idx[i]] < 90F)
			{
			   if(velocity.x > -10F)
			   {
				  wall_hit = true;
				  shot_width = -JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}
			else
			{
			   if(velocity.x < 10F)
			   {
				 wall_hit = true;
				 shot_width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}

			// The vertical test runs after the horizontal one, so when both fire, its shot_width
			// sign wins.
			if(angle[enemy_shot_idx[i]] > 0F && angle[enemy_shot_idx[i]] <= 180F)
			{
			   if(velocity.y > 10F)
			   {
				  wall_hit = true;
				  shot_width = -JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}
			else
			{
			   if(velocity.y < -10F)
			   {
				  wall_hit = true;
				  shot_width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}

			// Only the shot's centre point is tested against the player box. It must lie within
			// that box plus 25 more (30 in total) on each side.
			if(wall_hit)
			{
			   x1 = JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]);
			   y1 = JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]);
			   height = JumpinJason.mWorld.getSpriteHeight(enemy_shot_idx[i]);
			   width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i]);

			   float goodman_x = x1;
			   float goodman_y = -y1 + JumpinJason.screen_height/2F;

			   if(goodman_x >= pos_x1 - 25F && goodman_x <= pos_x2 + 25F &&
				  goodman_y >= pos_y1 - 25F && goodman_y <= pos_y2 + 25F)
			   {
				  // Stopping before play restarts the sound instead of layering overlapping
				  // copies.
				  JumpinJason.enemy_shot_hit_sound.stop();
				  JumpinJason.enemy_shot_hit_sound.play(0.7F);
				  JumpinJason.player_hit1_sound.stop();
				  JumpinJason.player_hit1_sound.play(1.0F);
				  makeBigBulletHit(JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]), JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]));
				  killSprite(enemy_shot_idx[i]);
				  // Damage comes from the enemy that fired this shot, found through
				  // enemy_who_fired_idx.
				  health[player_sprite_idx] -= damage[enemy_who_fired_idx[enemy_shot_idx[i]]];
				  // The score shown is twice the damage, truncated; for example, damage 7.5 shows
				  // 15.
				  showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[enemy_who_fired_idx[enemy_shot_idx[i]]]*2F));
				  // Health is clamped at 0. The shot's angle is copied to the player so the death
				  // animation follows the hit direction.
				  if(health[player_sprite_idx] <= 0F)
				  {
					 health[player_sprite_idx] = 0F;
					 angle[player_sprite_idx] = angle[enemy_shot_idx[i]];
					 killPlayerSpriteSpecial(player_sprite_idx);
					 spinning_player_rotation = 0F;
					 GamePlay.level_failed_sound.play(1.0F);
				  }
				  long current_time = TimeUtils.millis();
				  hit_player = true;
				  hit_player_time = current_time;
				  hit_player_flash_time = current_time;
				  // Start a 300 ms on/off flash of the player.
				  hit_flash_duration = 300L;
				  flash_player_on = true;
			   }
			   else
			   {
				  // Marks the firing enemy as blocked. shot_width moves the impact effect half the
				  // shot's width along the axis that stopped it.
				  shot_blocked[enemy_who_fired_idx[enemy_shot_idx[i]]] = true;
				  JumpinJason.wall_hit_richochet_sound.stop();
				  JumpinJason.wall_hit_richochet_sound.play(0.7F);
				  killSprite(enemy_shot_idx[i]);
				  makeBulletHit(JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]) + shot_width, JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]));
			   }
			}
		 }
	  }
   }

   /**
    * Returns the index of the first shot-stopping sprite whose box overlaps the shot's box padded
    * by 10, or -1 if none does.
    */
   public static int checkShotCollision(int shot_idx)
   {
	  float height, width;
	  float x1, y1, pos_x1, pos_x2, pos_y1, pos_y2;
	  float pl_pos_x1, pl_pos_x2, pl_pos_y1, pl_pos_y2;
	  int sprite_hit_idx;

	  if(JumpinJason.mWorld.hasPhysicsBody(shot_idx))
	  {
		 x1 = JumpinJason.mWorld.getPositionX(shot_idx);
		 y1 = JumpinJason.mWorld.getPositionY(shot_idx);
	  }
	  else
	  {
		 x1 = getPositionX(shot_idx);
		 y1 = getPositionY(shot_idx);
	  }
	  height = JumpinJason.mWorld.getSpriteHeight(shot_idx);
	  width = JumpinJason.mWorld.getSpriteWidth(shot_idx);

	  pl_pos_x1 = x1 - width/2F - 10F;
	  pl_pos_x2 = x1 + width/2F + 10F;
	  pl_pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F - 10F;
	  pl_pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F + 10F;

	  int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
	  for(int i = 0; i < num_sprite_shapes; i++)
	  {
		 sprite_hit_idx = -1;
		 int sprite_type = JumpinJason.mWorld.getSpriteShapeType(i);
		 // sprite types that can stop a shot
		 switch(sprite_type)
		 {
			case 6:
			case 7:
			case 8:
			case 15:
			case 16:
			case 20:
			case 21:
			case 24:
			case 26:
			case 43:
			case 44:
			case 46:
			case 47:
			case 48:
			case 53:
			   // Sprites already in an animation action (any action > 0) no longer stop shots.
			   if(!isAnimationAction(i))
			   {
				  height = JumpinJason.mWorld.getSpriteHeight(i);
				  width = JumpinJason.mWorld.getSpriteWidth(i);

				  // Sprites with a physics body report their live position; others use the cached
				  // xpos/ypos.
				  if(JumpinJason.mWorld.hasPhysicsBody(i))
				  {
					 x1 = JumpinJason.mWorld.getPositionX(i);
					 y1 = JumpinJason.mWorld.getPositionY(i);
				  }
				  else
				  {
					 x1 = getPositionX(i);
					 y1 = getPositionY(i);
				  }

				  pos_x1 = x1 - width/2F;
				  pos_x2 = x1 + width/2F;

				  // The boxes overlap unless the sprite lies wholly right or wholly left of the
				  // shot box. The same test is used for y below.
				  if(!(pos_x1 > pl_pos_x2 && pos_x2 > pl_pos_x2) &&
					 !(pos_x1 < pl_pos_x1 && pos_x2 < pl_pos_x1))
				  {
					 pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F;
					 pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F;

					 if(!(pos_y1 > pl_pos_y2 && pos_y2 > pl_pos_y2) &&
						!(pos_y1 < pl_pos_y1 && pos_y2 < pl_pos_y1))
					 {
						sprite_hit_idx = i;
						return(sprite_hit_idx);
					 }
				  }
			   }
			   break;
		 }
	  }

      return(-1);
   }

   /**
    * Marks the sprite with action 1 and caches its position before the body is destroyed, so
    * getPositionX/Y keep returning where it died.
    */
   public static void killSprite(int idx)
   {
      current_action[idx] = 1;
	  // store current physics sprite position since no longer onscreen physics sprite
	  if (JumpinJason.mWorld.hasPhysicsBody(idx))
	  {
		 xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
		 ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
	  }
	  else
	  {
		 xpos[idx] = getPositionX(idx);
		 ypos[idx] = getPositionY(idx);
	  }
	  JumpinJason.mWorld.destroyBody(idx);
   }

   /**
    * Same as killSprite, but uses action 3 and sets player_dead, which stops checkEnemyShotHits.
    */
   public static void killPlayerSpriteSpecial(int idx)
   {
	  player_dead = true;
	  current_action[idx] = 3;
	  // store current physics sprite position since no longer onscreen physics sprite
	  if (JumpinJason.mWorld.hasPhysicsBody(idx))
	  {
		 xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
		 ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
	  }
	  else
	  {
		 xpos[idx] = getPositionX(idx);
		 ypos[idx] = getPositionY(idx);
	  }
	  JumpinJason.mWorld.destroyBody(idx);
   }

   public static float getPositionX(int idx)
   {
      return(xpos[idx]);
   }

   public static float getPositionY(int idx)
   {
      return(ypos[idx]);
   }

   public static void setPositionX(int idx, float x)
   {
      xpos[idx] = x;
   }

   public static void setPositionY(int idx, float y)
   {
      ypos[idx] = y;
   }

   public static float getWidth(int idx)
   {
      return(width[idx]);
   }

   public static int getImageWidth(int idx)
   {
      return(image_width_adj[idx]);
   }

   public static int getImageOffsetX(int idx)
   {
      return(image_offset_x_adj[idx]);
   }

   public static boolean isAnimationAction(int idx)
   {
	  return(current_action[idx] > 0);
   }

   /**
    * Removes every sprite marked 98 (body destroyed first) or 99 (list entry only). Always returns
    * false.
    */
   public static boolean checkDeleteSprite()
   {
      boolean found_one = true;

      // The scan restarts after each deletion because deleteSprite shifts later indices down. The
      // final pass deletes nothing, so player_sprite_idx ends on the current index.
      while(found_one)
      {
         found_one = false;

         int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
         for(int i = 0; i < num_sprite_shapes; i++)
         {
        	int sprite_type = JumpinJason.mWorld.getSpriteShapeType(i);
        	// type 9 is the player sprite; its index shifts as sprites are deleted
        	if(sprite_type == 9)
            {
        	   player_sprite_idx = i;
            }
            if(current_action[i] == 98)
            {
               JumpinJason.mWorld.destroyBody(i);
               deleteSprite(i);
               found_one = true;
               break;
            }
            else if(current_action[i] == 99)
            {
               deleteSprite(i);
               found_one = true;
               break;
            }
         }
      }

	  return(false);
   }

   /**
    * Must run before deletePhysicsSprite, because num_sprite_shapes has to still include the
    * deleted sprite. Slots idx+1..n-1 move down one place and the last slot keeps stale values.
    */
   public static void deleteSprite(int idx)
   {
      int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
      // Guards an empty list so the loop bound never goes negative.
      if(num_sprite_shapes > 0) num_sprite_shapes--;
      // Keeps elevator_idx pointing at the same sprite after the shift.
      if (elevator_idx > idx) elevator_idx--;
      for (int i = idx; i < num_sprite_shapes; i++)
      {
         xpos[i] = xpos[i+1];
         ypos[i] = ypos[i+1];
         start_move_time[i] = start_move_time[i+1];
         start_move_time2[i] = start_move_time2[i+1];
         start_move_time3[i] = start_move_time3[i+1];
         current_action[i] = current_action[i+1];
         current_action2[i] = current_action2[i+1];
         current_action3[i] = current_action3[i+1];
         start_image[i] = start_image[i+1];
         current_image[i] = current_image[i+1];
         current_image2[i] = current_image2[i+1];
         direction[i] = direction[i+1];
         // Shooter references above idx are decremented so each shot still names the same enemy at
         // its new index.
         if (enemy_who_fired_idx[i+1] > idx) enemy_who_fired_idx[i+1]--;
         enemy_who_fired_idx[i] = enemy_who_fired_idx[i+1];
         shot_blocked[i] = shot_blocked[i+1];
         been_hit[i] = been_hit[i+1];
         width[i] = width[i+1];
         height[i] = height[i+1];
         rotation[i] = rotation[i+1];
         angle[i] = angle[i+1];
         health[i] = health[i+1];
         max_health[i] = max_health[i+1];
         player_spotted[i] = player_spotted[i+1];
         damage[i] = damage[i+1];
         firing_weapon[i] = firing_weapon[i+1];
         firing_angle[i] = firing_angle[i+1];
         firing_stance[i] = firing_stance[i+1];
         firing_weapon_type[i] = firing_weapon_type[i+1];
         shot_target_x[i] = shot_target_x[i+1];
         shot_target_y[i] = shot_target_y[i+1];
         hit_enemy[i] = hit_enemy[i+1];
         enemy_falling[i] = enemy_falling[i+1];
         enemy_flash_on[i] = enemy_flash_on[i+1];
         enemy_flash_time[i] = enemy_flash_time[i+1];
         enemy_flash_duration[i] = enemy_flash_duration[i+1];
         enemy_flash_total_time[i] = enemy_flash_total_time[i+1];
         enemy_flash_total_duration[i] = enemy_flash_total_duration[i+1];
         fade_away[i] = fade_away[i+1];
         platform_move_x_amt[i] = platform_move_x_amt[i+1];
         move_x[i] = move_x[i+1];
         move_y[i] = move_y[i+1];
         image_offset_x_adj[i] = image_offset_x_adj[i+1];
         image_offset_y_adj[i] = image_offset_y_adj[i+1];
         image_width_adj[i] = image_width_adj[i+1];
         image_height_adj[i] = image_height_adj[i+1];
         points[i] = points[i+1];
         start_platform_pos[i] = start_platform_pos[i+1];
      }
      JumpinJason.mWorld.deletePhysicsSprite(idx);
   }

   /**
    * While hit_enemy is set, the flash toggles every enemy_flash_duration ms. Once
    * enemy_flash_total_duration has passed since enemy_flash_total_time, it is forced off and
    * ends.
    */
   public static void checkFlashDamage(int idx)
   {
      long current_time;

      if(hit_enemy[idx])
      {
         current_time = TimeUtils.millis();

         if((current_time - enemy_flash_time[idx]) > enemy_flash_duration[idx])
         {
            enemy_flash_time[idx] = current_time;
            if(enemy_flash_on[idx])
            {
               enemy_flash_on[idx] = false;
            }
            else
            {
               enemy_flash_on[idx] = true;
            }

            // The total time is only checked on a toggle tick, so the flash can run up to one
            // extra period.
            if((current_time - enemy_flash_total_time[idx]) > enemy_flash_total_duration[idx])
            {
               enemy_flash_on[idx] = false;
               hit_enemy[idx] = false;
            }
         }
      }
   }

   /**
    * Tints from (226,182,5) at full health to (255,0,0) at zero health. At half health the factor
    * is 0.5, giving (240.5, 91, 2.5). max_health must be non-zero.
    */
   public static void setFlashColor(int idx)
   {
      float r, g, b;
      float health_factor = ((max_health[idx] - health[idx])/max_health[idx]);

      float r_adj_color = 29F * health_factor;
      float g_adj_color = -182F * health_factor;
      float b_adj_color = -5F * health_factor;

      r = 226F + r_adj_color;
      g = 182F + g_adj_color;
      b = 5F + b_adj_color;
      // 226, 182, 5

      JumpinJason.batch.setColor(r/255F, g/255F, b/255F, 1F);
   }

   public static int getCurrentImage(int idx)
   {
      return(current_image[idx]);
   }

   public static int getDirection(int idx)
   {
      return(direction[idx]);
   }
}
