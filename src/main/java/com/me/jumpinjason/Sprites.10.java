package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Shared static state for the player, the animated-sprite list and the spinning sprites. Every
 * field is static, so each method reads and writes the same single copy.
 */
public class Sprites
{
 static int player_sprite_idx;

 static boolean jumping;
 static boolean falling;
 static boolean moving_left;
 static boolean moving_right;
 static boolean look_left_flag;
 static boolean bumping_object;
 static boolean stuck_on_wall;
 static boolean player_dead;

 static long bumping_object_start_timer;
 static long start_on_ground_time;
 static long start_shot_time;
 static long last_jump_time;
 static long last_move_left_time;
 static long last_move_right_time;
 static long player_move_time;

 static float moving_platform_move_x;
 static float spinning_sprite_rotation;
 static float move_x_amt;
 static float player_move_amt;
 static float player_shooting_angle;

 static int elevator_idx;
 static int last_player_direction;
 static int on_moving_platform_direction;
 static int on_moving_platform_vertical;
 
 static Mesh mesh;

 public static int[][] image_offset_x;
 public static int[][] image_offset_y;
 public static int[][] image_width;
 public static int[][] image_height;
 public static float[] angle;
 public static long[] start_move_time;
 public static int[] firing_stance;
 public static boolean[] firing_weapon;
 
 public static float[] anim_center_x;
 public static float[] anim_center_y;
 public static float[] anim_center_z;
 public static float[] anim_width;
 public static float[] anim_height;
 public static float[] anim_speed;
 public static float[] anim_direction;
 public static int[] anim_image_offset_x;
 public static int[] anim_image_offset_y;
 public static int[] anim_image_width;
 public static int[] anim_image_height;
 public static int[] anim_hit_action;
 public static int[] anim_type;
 public static float[] anim_color_red;
 public static float[] anim_color_green;
 public static float[] anim_color_blue;
 public static float[] anim_color_alpha;
 public static float[] anim_disp_red;
 public static float[] anim_disp_green;
 public static float[] anim_disp_blue;
 public static float[] anim_disp_alpha;
 public static long[] anim_start_time;
 public static long[] anim_millisec_life_time;
 public static boolean[] anim_actions_finished;

 public static int num_animated_sprites;

 static float[] display_vertices;
 
 static float[][] coin_d_new_x;
 static float[][] coin_d_new_y;
 static float[][] coin_d_new_z;
 
 /**
  * x1 and y1 are relative to the screen centre. The result is true only when the rectangle is
  * entirely off screen, so a rectangle touching an edge is kept. For example, with an 800-wide
  * screen, x1 = 450 gives 850 and is clipped.
  */
 public static boolean clipObject(float x1, float y1, float width, float height)
 {
  // check if image is off the screen
  float xpos1 = x1 + JumpinJason.half_screen_width;
  if (xpos1 > JumpinJason.screen_width) return true;

  float ypos1 = y1 + JumpinJason.half_screen_height;
  float xpos2 = xpos1 + width;
  float ypos2 = ypos1 + height;

  if (xpos2 < 0 || ypos2 < 0 || ypos1 > JumpinJason.screen_height) return true;

  return false;
 }
 
 /**
  * The left door uses the elevator's current image region. The right door always uses region
  * [2][1], mirrored horizontally.
  */
 public static void displayElevatorDoors()
 {
  float x1, y1, door_width, door_height, sprite_width, sprite_height;
  int image_offset_x, image_width;

  int sprite_idx = 2;
  int image_idx = 1;

  int i = elevator_idx;

  JumpinJason.mWorld.getPositionX(i); 
  JumpinJason.mWorld.getPositionY(i);
  sprite_width = JumpinJason.mWorld.getSpriteWidth(i);
  sprite_height = JumpinJason.mWorld.getSpriteHeight(i);
  x1 = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x - sprite_width / 2.0f;
  y1 = JumpinJason.mWorld.getPositionY(i) - JumpinJason.scroll_y - sprite_height / 2.0f;

  // Scales the door by the current frame's width relative to the reference frame. For example,
  // width 100 with image widths 30 and 60 gives 100 × 0.33 × 0.5 = 16.5.
  door_width = sprite_width * 0.33f * ((float) getImageWidth(i) / (float) Sprites.image_width[sprite_idx][image_idx]);
  door_height = sprite_height * 0.82f;
   
  image_offset_x = Sprites.getImageOffsetX(i);
  image_width = Sprites.getImageWidth(i);

  // draw left door
  x1 += sprite_width * 0.145f;
  JumpinJason.batch.draw(JumpinJason.sprites1_texture, x1, y1, door_width, door_height, image_offset_x, image_offset_y[sprite_idx][image_idx], image_width, image_height[sprite_idx][image_idx], false, false);
  
  // draw right door
  x1 = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x + sprite_width / 2.0f;
  // The right door's right edge sits 23.6% of the sprite's width in from the sprite's right edge.
  x1 -= sprite_width * 0.236f;
  x1 -= door_width;
  JumpinJason.batch.draw(JumpinJason.sprites1_texture, x1, y1, door_width, door_height, Sprites.image_offset_x[sprite_idx][image_idx], image_offset_y[sprite_idx][image_idx], Sprites.image_width[sprite_idx][image_idx], image_height[sprite_idx][image_idx], true, false);
 }

 public static void playerMovement()
 {
  long current_time = TimeUtils.millis();
  float check_jump_velocity, check_fall_velocity;

  if (player_dead) return;

  Vector2 velocity = JumpinJason.mWorld.getLinearVelocity(player_sprite_idx);
  check_jump_velocity = 3.0f;
  check_fall_velocity = -1.0f;
  // These values reset both flags every frame and raise the thresholds. The platform's own
  // vertical speed then does not register as a jump (0) or a fall (1).
  if (on_moving_platform_vertical == 0)
  {
   jumping = false;
   falling = false;
   check_jump_velocity = 11.1f;
  }
  if (on_moving_platform_vertical == 1)
  {
   falling = false;
   jumping = false;
   check_fall_velocity = -11.1f;
  }
   
  if (velocity.y > check_jump_velocity) jumping = true;
  if (velocity.y <= check_fall_velocity) { jumping = false; falling = true; }
  // The "still" band is asymmetric, (-0.001, 0.0001]. Landing is not detected while stuck on a
  // wall.
  if (velocity.y <= 0.0001f && velocity.y > -0.001f && falling && stuck_on_wall ==  false) { jumping = false; falling = false; }

  // if you are not moving vertically then sometimes the falling variable is still set to true
  // make a check to see if you on the ground for more than 1000 milliseconds then jumping and falling are false
  if (velocity.y <= 0.0001f && velocity.y > -0.001f)
  {
   // 0 means the timer is unset. Any vertical motion restarts it, so only 1000 ms of unbroken
   // stillness clears the flags.
   if (start_on_ground_time == 0) start_on_ground_time = current_time;
   if (current_time - start_on_ground_time > 1000)
   {
    jumping = false;
    falling = false;
   }
  }
  else start_on_ground_time = current_time;
  
  moving_left = false;
  moving_right = false;

  // Cleared every frame, so firing_weapon is true only on the frame a shot leaves.
  firing_weapon[player_sprite_idx] = false;
  firing_stance[player_sprite_idx] = 0;

  // set image angle, some guns don't go all the way down so add an extra firing angle 
  if (Input.touch_left) 
  {
   if (getCurrentWeaponImage() == 6)
   {
    if (last_player_direction == 1)
    {
     if (player_shooting_angle < 90 && player_shooting_angle > 0) 
      player_shooting_angle = 180.0f - player_shooting_angle;
     else
      player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
    }
   }
   else
   {
    if (player_shooting_angle < 90 && player_shooting_angle >= 0) player_shooting_angle = 180.0f - player_shooting_angle;
    else if (player_shooting_angle > -90 && player_shooting_angle <= 0) player_shooting_angle = -90.0f + (-90.0f - player_shooting_angle);
   }
  }
  // The reverse mirror, e.g. 150 → 30 and -150 → -30.
  if (Input.touch_right) 
  {
   if (getCurrentWeaponImage() == 6)
   {
    if (last_player_direction == 0)
    {
     if (player_shooting_angle > 90 && player_shooting_angle <= 180) 
      player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
     else
      player_shooting_angle = 180.0f - player_shooting_angle;
    }
   }
   else
   {
    if (player_shooting_angle > 90 && player_shooting_angle <= 180) player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
    else if (player_shooting_angle < -90) player_shooting_angle = -90.0f + (-player_shooting_angle - 90.0f);
   }
  }

  if (Input.touch_screen)
  {
   float x1, y1, x2, y2;

   y1 = GamePlay.button_y1[7] + GamePlay.button_height[7] / 2.0f;
   y2 = GamePlay.button_y1[15] + GamePlay.button_height[15] / 2.0f;

   if (look_left_flag)
   {
    // Half of button 15's height maps to 90 degrees. With a height of 100 and an offset of 25, the
    // angle is 45, or 135 when facing left.
    player_shooting_angle = (y1 - y2) / (float) (GamePlay.button_height[15] / 2.0f) * 90.0f;
    if (player_shooting_angle < 0.0f) player_shooting_angle = -180 + (-player_shooting_angle);
    else player_shooting_angle = 180 - player_shooting_angle;
   }
   else
    player_shooting_angle = (y1 - y2) / (float) (GamePlay.button_height[15] / 2.0f) * 90.0f;
 
   // get acceleration from the movement bar
   x1 = GamePlay.button_x1[12] + GamePlay.button_width[12] / 2.0f;
   y1 = GamePlay.button_y1[12] + GamePlay.button_height[12] / 2.0f;
   x2 = GamePlay.button_x1[11] + GamePlay.button_width[11] / 2.0f;
   y2 = GamePlay.button_y1[11] + GamePlay.button_height[11] / 2.0f;

   // The speed ramps from 10 to 20 over 800 ms of holding, e.g. 400 ms gives 15.
   if (Utils.getDistanceToPoint(x1, y1, x2, y2) > 0.0f) player_move_amt = 10 + 10 * ((current_time - player_move_time) / 800.0f); 
   else player_move_time = current_time;

   if (player_move_amt > 20.0f) player_move_amt = 20.0f;
   if (player_move_amt < 10.0f) player_move_amt = 0.0f;

   // weapon image 6 measures its angle shifted by 90 degrees
   if (getCurrentWeaponImage() == 6)
   {
    if (look_left_flag == false)
    {
     player_shooting_angle += 90.0f;
     if (player_shooting_angle > 360) player_shooting_angle = (float) (player_shooting_angle - 360.0);
    }
    else
    {
     player_shooting_angle -= 90.0f;
     if (player_shooting_angle < 0) player_shooting_angle = (float) (player_shooting_angle + 360.0);
    }
   }
  }
  else
  {
   player_move_amt = 20.0f;
 
   if (look_left_flag == false)
   {
    // normalize angle
    if (getCurrentWeaponImage() == 6) 
    {
     if (player_shooting_angle < 0.0f) player_shooting_angle = 0.0f;
    }

    // Steps are 2 degrees per frame. Other weapons stop at -90..90 and weapon 6 at 0..180.
    if (Input.touch_down)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle >= 2.0f) player_shooting_angle -= 2.0f;
     }
     else
     {
      if (player_shooting_angle >= -88.0f) player_shooting_angle -= 2.0f;
     }
    }
    if (Input.touch_up)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle <= 178) player_shooting_angle += 2.0f;
     }
     else
     {
      if (player_shooting_angle <= 88) player_shooting_angle += 2.0f;
     }
    }
   }
   else
   {
    // normalize angle
    if (getCurrentWeaponImage() == 6) 
    {
     if (player_shooting_angle < -90.0f) player_shooting_angle = 180.0f;
    }

    if (Input.touch_down)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle <= 178.0f) player_shooting_angle += 2.0f;
     }
     else
     {
      // Only angles on the left half move. Passing 180 wraps to the negative side, e.g. 182 →
      // -178.
      if (player_shooting_angle < -90 || player_shooting_angle > 90) player_shooting_angle += 2.0f;
      if (player_shooting_angle > 180.0f) player_shooting_angle = -360.0f+player_shooting_angle;
     } 
    }
    if (Input.touch_up)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle >= 2.0f) player_shooting_angle -= 2.0f;
     }
     else
     {
      if (player_shooting_angle < -90 || player_shooting_angle > 90) player_shooting_angle -= 2.0f;
      if (player_shooting_angle < -180.0f) player_shooting_angle = 180.0f - (-player_shooting_angle - 180.0f);
     } 
    }
   }

  }

  // get acceleration from the movement bar
  float x1 = GamePlay.button_x1[12] + GamePlay.button_width[12] / 2.0f;

  // The sign of the bar's horizontal offset picks the direction. Left and right can both run in
  // one frame, and then last_player_direction ends as 1.
  float moving_platform_move_amount = 0.0f;
  if (Input.touch_move) moving_platform_move_amount = GamePlay.button_x1[11] + GamePlay.button_width[11] / 2.0f - x1;

  if (Input.touch_left || moving_platform_move_amount < 0.0f) 
  {
   movePlayer(0);
   last_player_direction = 0;
  }
  if (Input.touch_right || moving_platform_move_amount > 0.0f) 
  {
   movePlayer(1);
   last_player_direction = 1;
  }

  if (Input.touch_shot && getCurrentWeaponAmmo() > 0)
  {
   // if not moving and standing on the ground assume aiming 
   if (Input.touch_right == false && Input.touch_left == false && falling == false && jumping == false && Input.touch_move == false) 
    firing_stance[player_sprite_idx] = 1;
 
   long weapon_firing_rate = getCurrentWeaponFiringRate();
   
   if (current_time - start_shot_time > weapon_firing_rate)
   {
    reduceCurrentWeaponAmmo();

    start_shot_time = current_time;
    // The shape count read before firePlayerWeapon runs.
    int idx = JumpinJason.mWorld.getNumSpriteShapes();
    start_move_time[idx] = current_time;

    firing_weapon[player_sprite_idx] = true;
    angle[player_sprite_idx] = player_shooting_angle;
    firePlayerWeapon(player_sprite_idx);
   }
  }

  if (Input.touch_jump)
  {
   // Jumps need the player to be neither jumping nor falling, on top of the 500 ms gate in
   // movePlayer.
   if (jumping == false && falling == false)
   {
	  JumpinJason.player_jump1_sound.stop();
	  JumpinJason.player_jump1_sound.play(1);
	  movePlayer(2);
   }
  }
 }

 /**
  * 0 moves left, 1 moves right and 2 jumps; any other value does nothing. The local move_x_amt
  * hides the static field of the same name, so that field is never changed here.
  */
 public static void movePlayer(int scroll_type)
 {
  long current_time = TimeUtils.millis();
  float move_x_amt;
  switch(scroll_type)
  {
   case 0:
    moving_left = true;
    look_left_flag = true;

    // Force is applied at most every 20 ms, and never while bumping_object is set.
    if (current_time - last_move_left_time > 20 && bumping_object == false)
    {
     move_x_amt = -player_move_amt;

     last_move_left_time = current_time;

     // Platform drift is only added when the platform moves the same way as the player.
     if (on_moving_platform_direction == 0) move_x_amt += moving_platform_move_x;

     JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, move_x_amt);
    } 
    // The 1000 ms bump timeout is only checked while a move is requested.
    if (bumping_object)
    {
     if (current_time - bumping_object_start_timer > 1000)
      bumping_object = false;
    }
    break;
   case 1:
    moving_right = true;
    look_left_flag = false;

    if (current_time - last_move_right_time > 20 && bumping_object == false)
    {
     move_x_amt = player_move_amt;

     if (on_moving_platform_direction == 1) move_x_amt += moving_platform_move_x;

     last_move_right_time = current_time;

     JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, move_x_amt);
    }
    if (bumping_object)
    {
     if (current_time - bumping_object_start_timer > 1000)
      bumping_object = false;
    }
    break;
   case 2:
      // A jump is allowed at most every 500 ms. The base force is -30, becoming -39 when
      // on_moving_platform_vertical is 0 and -21 when it is 1.
      if (current_time - last_jump_time > 500)
      {
       move_x_amt = -30.0f;
       if (on_moving_platform_vertical == 0) move_x_amt -= 9.0f; 
       if (on_moving_platform_vertical == 1) move_x_amt += 9.0f;
 
       last_jump_time = current_time;

       JumpinJason.mWorld.applyVerticalForce(player_sprite_idx, move_x_amt);
      }
      break;
  }
 }

 // use the advanced method of modifying the GL10 and setting vertices so we can rotate around any axis
 public static void displayRotatingSprites()
 {
  float x, y, scale, cur_rotation;
  int num_sprite_shapes, i, j;
  
  // Both matrices are set to identity, so the vertex positions written below are already in -1..1
  // screen coordinates.
  Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
  Gdx.gl10.glLoadIdentity();

  Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
  Gdx.gl10.glLoadIdentity();

  Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);

  JumpinJason.gold_coin_texture.bind();

  Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
  Gdx.gl10.glEnable(GL10.GL_BLEND);
 
  // calculate rotation
  spinning_sprite_rotation += 9.0f;
  if (spinning_sprite_rotation >= 360) spinning_sprite_rotation = 0.0f;
  // The rotation steps 0, 9, … 351 and then wraps to 0, so the frame index runs 0..39. The
  // coin_d_new tables must therefore hold 40 rows of 4 vertices each.
  cur_rotation = (float) (spinning_sprite_rotation / 9.0f);
  
  num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
 
  // display sprites that use the advanced method of modifying the GL10 and setting vertices so we can rotate around any axis
  for (i = 0; i < num_sprite_shapes; i++)
  {
   if (JumpinJason.mWorld.getSpriteShapeType(i) == 1)
   {
    x = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x;
    y = JumpinJason.mWorld.getPositionY(i) - JumpinJason.scroll_y; 
    // Culling is horizontal only and lopsided: it keeps x from -half a screen to two screens right
    // of the scroll origin.
    if (x < -JumpinJason.screen_width / 2.0f || x > JumpinJason.screen_width * 2.0f) continue;
           
    scale = JumpinJason.mWorld.getSpriteWidth(i) / 50.0f; 
    // Converts pixel offsets from the screen centre to -1..1. For example, x = 200 on an 800-wide
    // screen becomes 0.5.
    x /= (JumpinJason.screen_width / 2.0f);
    y /= (JumpinJason.screen_height / 2.0f);
    for (j = 0; j < 4; j++)
    {
     // Each vertex is 6 floats, and only the first three (position) are rewritten here. The
     // model's x is negated, its z becomes screen y, and its negated y becomes depth.
     display_vertices[j*6+0] = -coin_d_new_x[(int) cur_rotation][j] * scale + x;
     display_vertices[j*6+1] = coin_d_new_z[(int) cur_rotation][j] * scale + y;
     display_vertices[j*6+2] = -coin_d_new_y[(int) cur_rotation][j];
    }
  
    mesh.setVertices(display_vertices);
    mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
   }
  }
 }

 /**
  * Entries are dropped once the count passes 1998. Only position, size, type, hit action and the
  * finished flag are written. The image, colour and timing arrays keep whatever that slot held
  * before.
  */
 public static void addAnimatedSprite(float x, float y, float z, float width, float height, int type)
 {
  if (num_animated_sprites <= 1998)
  {
   anim_center_x[num_animated_sprites] = x;
   anim_center_y[num_animated_sprites] = y;
   anim_center_z[num_animated_sprites] = z;
   anim_width[num_animated_sprites] = width;
   anim_height[num_animated_sprites] = height;
   anim_hit_action[num_animated_sprites] = 0; // do not hit anything
   anim_actions_finished[num_animated_sprites] = false;
   anim_type[num_animated_sprites] = type;
   num_animated_sprites++;
  }
 }
 
 public static void setAnimatedSpriteImageAttrs(int idx, int offset_x, int offset_y, int width, int height, float speed)
 {
  anim_image_offset_x[idx] = offset_x;
  anim_image_offset_y[idx] = offset_y;
  anim_image_width[idx] = width;
  anim_image_height[idx] = height;
  anim_speed[idx] = speed;
 }

 public static int getNumAnimatedSprites()
 {
  return num_animated_sprites;
 }

 public static int getAnimatedHitAction(int idx)
 {
  return anim_hit_action[idx];
 }

 /**
  * Shifts every later entry down one slot, so order is kept and each index above idx drops by one.
  * A caller walking the list must re-check the same idx after a delete. The count is decremented
  * first, so the copy reads at most the old last entry.
  */
 public static void deleteAnimatedSprite(int idx)
 {
  if (num_animated_sprites > 0) num_animated_sprites--;
  // The star index points into this list, so it moves with the shift.
  if (GamePlay.last_star_idx > idx) GamePlay.last_star_idx--; // keep the star index aligned after the shift
  
  for (int i = idx; i < num_animated_sprites; i++)
  {
   anim_center_x[i] = anim_center_x[i+1];
   anim_center_y[i] = anim_center_y[i+1];
   anim_center_z[i] = anim_center_z[i+1];
   anim_width[i] = anim_width[i+1];
   anim_height[i] = anim_height[i+1];
   anim_hit_action[i] = anim_hit_action[i+1];
   anim_actions_finished[i] = anim_actions_finished[i+1];
   anim_type[i] = anim_type[i+1];
   anim_speed[i] = anim_speed[i+1];
   anim_direction[i] = anim_direction[i+1];
   anim_start_time[i] = anim_start_time[i+1];
   anim_millisec_life_time[i] = anim_millisec_life_time[i+1];
   anim_image_offset_x[i] = anim_image_offset_x[i+1];
   anim_image_offset_y[i] = anim_image_offset_y[i+1];
   anim_image_width[i] = anim_image_width[i+1];
   anim_image_height[i] = anim_image_height[i+1];
   anim_color_red[i] = anim_color_red[i+1];
   anim_color_green[i] = anim_color_green[i+1];
   anim_color_blue[i] = anim_color_blue[i+1];
   anim_color_alpha[i] = anim_color_alpha[i+1];
   anim_disp_red[i] = anim_disp_red[i+1];
   anim_disp_green[i] = anim_disp_green[i+1];
   anim_disp_blue[i] = anim_disp_blue[i+1];
   anim_disp_alpha[i] = anim_disp_alpha[i+1];
  }
 }
}
