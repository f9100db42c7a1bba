package com.me.jumpinjason;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Static-only renderer. Per-sprite arrays are indexed by world sprite-shape index, the image
 * tables by [sprite_type][image], and the player image tables by [stance][image]. All drawing goes
 * through JumpinJason.batch, so it must be called while that batch is drawing.
 */
public class Sprites {
    static float cannon_x;
    static float cannon_y;
    /**
     * -1 until an elevator shape (type 2) is found, then cached.
     */
    static int elevator_idx;
    static boolean falling;
    static boolean flash_player_on;
    /**
     * Milliseconds the hit flash lasts after hit_player_time.
     */
    static long hit_flash_duration;
    static boolean hit_player;
    /**
     * Time of the last red-tint toggle, in ms.
     */
    static long hit_player_flash_time;
    static long hit_player_time;
    static float initial_velocity_y;
    static boolean jumping;
    static float last_stance_x;
    static float last_x_pos;
    static float last_y_pos;
    static boolean look_left_flag;
    static float move_x_amt;			// amount player moves on any given frame, regardless of keypresses
    static boolean moving_left;
    static boolean moving_right;
    public static int num_enemy_lasers;
    public static int num_enemy_shots;				// number of enemy bullets on screen
    public static int num_player_shots;				// number of player bullets on screen
    public static int num_replace_sprite;
    public static int num_rocks;
    /**
     * Compared against 0 or 1 with the moving flags to slow the walk cycle.
     */
    static int on_moving_platform_direction;
    static boolean player_dead;
    static int player_image_idx;
    static float player_scale;
    /**
     * Degrees. 180 is added when the player faces left.
     */
    static float player_shooting_angle;
    static int player_sprite_idx;
    static int player_stance;
    static float player_x;
    static float player_y;
    /**
     * Degrees, stepped by 20 per frame while spinning.
     */
    static float spinning_player_rotation;
    static long start_fps_time;
    /**
     * 0 means not touching a wall. Otherwise it holds the ms time of first contact in the current
     * airborne spell.
     */
    static long start_hit_wall_time;
    static long start_shot_time;
    static boolean stuck_on_wall;
    static int total_fps;
    static int total_frames;
    /**
     * Player image tables indexed [stance][image]. A weapon number is also used as a stance row.
     */
    public static int[][] player_image_offset_x;
    public static int[][] player_image_offset_y;
    public static int[][] player_image_width;
    public static int[][] player_image_height;
    public static int[] player_shot_idx;			// index into SpriteAttributes for a shot
    /**
     * Valid only up to num_enemy_shots, and rebuilt every frame.
     */
    public static int[] enemy_shot_idx;
    /**
     * Valid only up to num_rocks, and rebuilt every frame.
     */
    public static int[] rock_idx;
    public static int[][] image_offset_x;
    public static int[][] image_offset_y;
    public static int[][] image_width;
    public static int[][] image_height;
    public static float[] width;
    public static float[] height;
    /**
     * Degrees, kept per sprite between frames.
     */
    public static float[] rotation;
    /**
     * Rotation in degrees for shot sprites.
     */
    public static float[] angle;
    public static int[] start_image;
    public static int[] current_action;
    public static int[] current_action2;
    public static int[] current_image2;
    public static int[] firing_stance;
    public static boolean[] firing_weapon;
    /**
     * Degrees. Flipped by 180 when drawing an arm facing left.
     */
    public static float[] firing_angle;
    public static boolean[] enemy_flash_on;
    /**
     * Alpha from 0 to 1. Values below 1 draw the sprite translucent.
     */
    public static float[] fade_away;

        // updates every sprite shape in the world and draws it according to its shape type
        public static void displaySprites(){
            // These counters restart each frame. The index lists below are rebuilt from index 0,
            // and entries past the counts are left over from earlier frames.
            num_player_shots=0;
            num_enemy_shots=0;
            num_enemy_lasers=0;
            num_rocks=0;
            num_replace_sprite=0;
            stuck_on_wall=false;

            // see if we need to reset frames per second accumulator
            long current_time=TimeUtils.millis();
            // Once more than 1000 ms have passed, the frames counted in that window become
            // total_fps. Example: 61 frames counted when 1003 ms have passed gives total_fps 61.
            if((current_time-start_fps_time)>1000L){
                start_fps_time=current_time;
                total_fps=total_frames;
                total_frames=0;
            }
            total_frames++;

            Vector2 velocity;

            // A dead player has no body to query, so a zero velocity is used. Any wall handling
            // then records zero as the initial vertical velocity.
            if(player_dead==false)
                velocity=JumpinJason.mWorld.getLinearVelocity(player_sprite_idx);
            else
                velocity=new Vector2(0,0);
            
            // how many sprites shapes are currently occupying the world?
            int num_sprite_shapes=JumpinJason.mWorld.getNumSpriteShapes();
            
            float scroll_x=JumpinJason.scroll_x;
            float scroll_y=JumpinJason.scroll_y;

            int i;
            // The elevator index is looked up only while it is -1. The first shape of type 2 found
            // is cached and never searched for again. With no elevator in the world, the search
            // repeats every frame.
            if(elevator_idx==-1){
                // look through all sprite shapes to find elevator type
                for(i=0;i<num_sprite_shapes;i++){
                    if(JumpinJason.mWorld.getSpriteShapeType(i)==2){
                        elevator_idx=i;
                        break;
                    }
                }
            }

            // The elevator is clipped only when both edges are more than one screen width left of
            // the screen or beyond twice the screen width. Example: with screen_width 800, it is
            // skipped when both edges are below -800 or both above 1600.
            boolean clipped=false;
            if(elevator_idx>-1){
                int sprite_type=JumpinJason.mWorld.getSpriteShapeType(elevator_idx);
                int sprite_idx=elevator_idx;
                
                float sprite_x=JumpinJason.mWorld.getPositionX(sprite_idx);
                float sprite_y=JumpinJason.mWorld.getPositionY(sprite_idx);
                
                float width=JumpinJason.mWorld.getSpriteWidth(sprite_idx);
                float height=JumpinJason.mWorld.getSpriteHeight(sprite_idx);
                   
                float xpos1=sprite_x-scroll_x+JumpinJason.screen_width/2.0f;
                float ypos1=-sprite_y+JumpinJason.screen_height/2.0f;
                
                // Screen-space edges of the elevator. y is flipped, so ypos2 lies below ypos1.
                float xpos2=xpos1+width;
                float ypos2=ypos1-height;
                
                // clip the elevator when it is more than a screen width off either side
                if((xpos1<-JumpinJason.screen_width && xpos2<-JumpinJason.screen_width)
                || (xpos1>JumpinJason.screen_width*2.0f && xpos2>JumpinJason.screen_width*2.0f))
                    clipped=true;
                   
                if(clipped==false){

                    // The elevator is updated and drawn before the main loop so every other sprite
                    // draws over it. Type 2 has no case in the switch below, so it is not handled
                    // twice.
                    update(sprite_idx);
                   
                    int image_idx=getCurrentImage(sprite_idx);
                        
                    float x1=JumpinJason.mWorld.getPositionX(sprite_idx)-scroll_x-width/2.0f;
                        
                    // Drawn one unit taller than the body height.
                    float y1=JumpinJason.mWorld.getPositionY(sprite_idx)-scroll_y-height/2.0f;

                    // draw this shape
                    JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,1.0f+height,image_offset_x[sprite_type][image_idx],image_offset_y[sprite_type][image_idx],
                               image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                    // Normally the doors are drawn here, under the other sprites. In action 3 they
                    // are drawn after the loop instead, so they cover everything else.
                    if(current_action[sprite_idx]!=3)
                        displayElevatorDoors();
                }
            }

            for(i=0;i<num_sprite_shapes;i++){
                float height=JumpinJason.mWorld.getSpriteHeight(i);
                float width=JumpinJason.mWorld.getSpriteWidth(i);
                float half_width=width/2.0f;
                float half_height=height/2.0f;
                int sprite_type=JumpinJason.mWorld.getSpriteShapeType(i);
                // Types without a case here, including the elevator type 2, are neither updated
                // nor drawn in this loop.
                switch(sprite_type){
                    // These types are updated every frame but never drawn.
                    case 1:
                    case 34:
                        update(i);
                        break;
                    case 4:
                        {
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height;

                        if(clipObject(x1,y1,width,height)==false){
                            // Physics angle in radians converted to degrees for drawing (180/pi =
                            // 57.295776).
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(JumpinJason.wood_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.wood_texture.getWidth(),JumpinJason.wood_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case 5:
                    case 55:
                        update(i);
                        // A shot whose action is 99 is still updated but is neither drawn nor
                        // added to player_shot_idx.
                        if(current_action[i]!=99){
                            // new bullet shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            // player_shot_idx must have room for every live player shot. Types 5,
                            // 55 and 54 all add to the same list.
                            player_shot_idx[num_player_shots]=i;
                            num_player_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            
                            // draw this shape
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            if(sprite_type==55)
                                JumpinJason.batch.draw(JumpinJason.plasma_shot,x1-width/2,y1-height/2,originx,originy,
                                               width,height,1.0f,1.0f,sprite_rotation,0,0,
                                               JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                               false,false);
                            else
                                JumpinJason.batch.draw(JumpinJason.bullet_texture,x1-width/2,y1-height/2,originx,originy,
                                               width,height,1.0f,1.0f,sprite_rotation,0,0,
                                               JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                               false,false);
                        }
                        break;
                    case 6:
                        {
                        update(i);
                        float x1,y1;
                        // While an animation action runs, the sprite's own animated position is
                        // used instead of the physics body position.
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            // Direction 1 sets the horizontal flip. current_action 1 draws the
                            // sprite upside down.
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                        }
                        }
                        break;
                    case 7:
                        {
                        update(i);
                        // Drawn 1.3 times wider and 1.6 times taller than the body, still centred
                        // on it.
                        width*=1.3f;
                        height*=1.6f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                        }
                        }
                        break;
                    case 8:
                    case 47:
                    case 48:
                    case 51:
                    case 53:
                        {
                        update(i);
                        // Bear draw size is 1.7 times the body width, corrected for screen aspect,
                        // and 1.5 times the height. Example: width 100 with screen_scale_x 1 and
                        // screen_aspect_y 1 gives ww 170.
                        float ww=1.7f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        float hh=height*(1.5f*JumpinJason.screen_scale_y);
                        half_width=ww/2;
                        half_height=hh/2;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-half_width;
                            y1=getPositionY(i)-scroll_y-half_height;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                            // The drawn height hh is larger than the body height, so the
                            // (hh-height)/2 term keeps the image's bottom edge on the body's
                            // bottom. Example: height 100, hh 150 gives y1 = pos-75+25 = pos-50,
                            // the body's bottom. The animated branch has no such term and centres
                            // the image instead.
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height+((hh-height)/2);
                        }

                        if(clipObject(x1,y1,ww,hh)==false){
                            int image_idx=getCurrentImage(i);
                            
                            Texture tmp_texture;
                            switch(sprite_type){
                                case 47:
                                    tmp_texture=GamePlay.bear_roar_texture[image_idx];
                                    // Every bear texture except the dead one forces rotation to 0.
                                    // The dead bear keeps rotation[i] from earlier frames.
                                    rotation[i]=0;
                                    break;
                                case 48:
                                    tmp_texture=GamePlay.bear_jump_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                case 51:
                                    tmp_texture=GamePlay.bear_dead_texture[image_idx];
                                    break;
                                case 53:
                                    tmp_texture=GamePlay.bear_run_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                default:
                                    tmp_texture=GamePlay.bear_walk_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                            }
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=ww/2;
                            float originy=hh/2;
                            float sprite_rotation=rotation[i];
                            
                            // flash damage?
                            checkFlashDamage(i);
                            
                            // Batch color stays set until changed. Any draw that fades or flashes
                            // must reset it to white afterwards, as done below, or later sprites
                            // inherit the tint.
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
           
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(tmp_texture,x1,y1,originx,originy,ww,hh,1.0f,1.0f,
                                              sprite_rotation,image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                              image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],right_flag,upside_down_flag);
                            
                            // A single reset covers both the fade and the flash tint.
                            if(enemy_flash_on[i]||fade_away[i]<1)
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 9:
                        {
                        // The player is drawn wider than the body depending on pose. When firing
                        // it is 2.72 times as wide and 1.1 times as tall, on the ground 1.6 times
                        // as wide, and in the air 1.7 times as wide.
                        if(firing_stance[i]>0){
                            width*=2.72f;
                            height*=1.1f;
                        }else if(!jumping&&!falling){
                            width*=1.6f;
                        }else{
                            width*=1.7f;
                        }
                        float x1=JumpinJason.mWorld.getPositionX(i);
                        float y1=JumpinJason.mWorld.getPositionY(i);
                        player_x=x1-width/2;
                        player_y=y1-height/2;
                        
                        // saved off for use with player bullet before they are rotated
                        cannon_x=x1;
                        // cannon_y equals the body centre y, because player_y was taken half a
                        // height below it.
                        cannon_y=player_y+height/2;
                        
                        // spinning animation
                        if(isAnimationAction(i)){
                            update(i);
                            player_stance=1;
                            player_image_idx=1;
                            player_x=getPositionX(i)-width/2;
                            player_y=getPositionY(i)-height/2;
                            float sprite_rotation=spinning_player_rotation;
                            // Spin advances 20 degrees per frame. The angle is read before it is
                            // advanced, and the reset happens only once it passes 360. So 360 is
                            // drawn once and a full turn takes 19 frames.
                            spinning_player_rotation+=20;
                            if(spinning_player_rotation>360)
                                spinning_player_rotation=0;
                            float originx=width/2;
                            float originy=height/2;
                            JumpinJason.batch.draw(JumpinJason.player_anim_texture,player_x-scroll_x,player_y-scroll_y,
                               originx,originy,width,height,1.0f,1.0f,
                               sprite_rotation,player_image_offset_x[player_stance][player_image_idx],
                               player_image_offset_y[player_stance][player_image_idx],
                               player_image_width[player_stance][player_image_idx],
                               player_image_height[player_stance][player_image_idx],
                               false,false);
                            // The spinning branch leaves the case here. Death check, walk
                            // animation, wall handling, scroll update, arm and weapon drawing and
                            // the last_x_pos/last_y_pos update are all skipped while spinning.
                            break;
                        }
                        
                        // The player is killed once the body's lower-left corner is two sprite
                        // heights below the bottom of the screen. Example: screen_height 480 and
                        // height 100 kill below -440. The rest of this case still runs for this
                        // frame.
                        if(player_y<-((JumpinJason.screen_height/2)+(2*height))){
                            killSprite(i);
                            spinning_player_rotation=0;
                            GamePlay.level_failed_sound.play(1.0f);
                        }
                        
                        // move_x_amt is the absolute horizontal distance since the walk frame last
                        // advanced, not the distance moved this frame.
                        move_x_amt=last_stance_x-x1;
                        
                        if(move_x_amt<0)
                            move_x_amt=-move_x_amt;
                        
                        // A walk frame advances after 25 units of travel. Walking against the
                        // platform's direction (direction 0 while moving left, 1 while moving
                        // right) needs 40 units, which slows the leg cycle to match.
                        float walk_anim_amt=25;
                        if((on_moving_platform_direction==0&&moving_left)
                        ||(on_moving_platform_direction==1&&moving_right))
                            walk_anim_amt=40;
                        
                        // test to see whether to cycle walk animation
                        if(move_x_amt>walk_anim_amt&&(moving_right||moving_left)){
                           // Walk frames cycle 0..6. Frame 6 wraps to 0, so there are seven frames
                           // per cycle.
                           if(player_image_idx<6)
                               player_image_idx++;
                           else
                               player_image_idx=0;
                           last_stance_x=x1;
                        }
                        
                        // reset standing stance
                        if(moving_right==false&&moving_left==false){
                            // Frame 4 is the standing pose whenever no direction flag is set. This
                            // overrides the walk frame chosen above.
                            player_image_idx=4;
                        }
                        
                        // In the air, stance 1 is used, with frame 0 while jumping and frame 1
                        // while falling. This replaces the walk or stand frame chosen above.
                        if(jumping||falling){
                            player_stance=1;
                            if(jumping)
                               player_image_idx=0;
                            else
                               player_image_idx=1;
                            
                            // test to see if stuck on wall
                            if(last_x_pos-x1==0){
                                if(moving_right||moving_left)
                                    stuck_on_wall=true;
                                // start_hit_wall_time is zero only until the first frame of wall
                                // contact. It goes back to zero only when the player is neither
                                // jumping nor falling. Sliding off a wall and back on in mid-air
                                // keeps ramping from the first contact.
                                if(start_hit_wall_time==0)
                                    start_hit_wall_time=current_time;
                                
                                // ramp up gravity while stuck on the wall, for at most 3 seconds
                                float gravity_sec=(current_time-start_hit_wall_time)/1000f;
                                if(gravity_sec>3) gravity_sec=3;
                                
                                // if jumping up 90% velocity else current velocity
                                float used_velocity;
                                // Going up, only 90% of the velocity captured before hitting the
                                // wall is used. Falling or zero velocity is used as is.
                                if(initial_velocity_y>0)
                                    used_velocity=initial_velocity_y*0.9f;
                                else
                                    used_velocity=initial_velocity_y;
                                    
                                // Vertical force while pressed against a wall. gravity_sec grows
                                // with wall time and is capped at 3. Example: rising with
                                // initial_velocity_y=10 gives used_velocity=9. After 1 s,
                                // gravity_force=-12+9=-3 and +3 is applied. At the 3 s cap,
                                // gravity_force=-36+9=-27 and +27 is applied.
                                float gravity_force=-gravity_sec*12.0f+used_velocity;
                                
                                // While jumping, the force is applied once for each held direction
                                // flag, so both flags at once apply it twice. While falling it is
                                // applied at most once per frame.
                                if(jumping){
                                    if(moving_right)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);

                                    if(moving_left)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);
                                }
                                else{
                                    if(moving_right||moving_left)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);
                                }
                                
                            }else{
                                // While x is still changing, the current vertical velocity is
                                // recorded. The wall ramp then starts from the velocity of the
                                // last frame before contact. When the player is dead this is zero,
                                // because velocity was set to (0,0) above.
                                initial_velocity_y=velocity.y;
                            }
                            
                        }else{
                            player_stance=0;
                            // On the ground the wall timer resets, so the next wall contact ramps
                            // gravity from zero.
                            start_hit_wall_time=0;
                        }
                        
                        // The firing stance replaces the ground stance only. While airborne,
                        // stance 1 is kept even when firing.
                        if(firing_stance[i]>0&&player_stance!=1){
                            player_stance=2;
                            player_image_idx=0;
                        }
                        
                        // get position of screen in relation to jason
                        setScrollPosition(x1,y1);
                        
                        if(hit_player){
                            // While hit, the red tint toggles every 150 ms. Example: 1 s of
                            // hit_flash_duration gives about six toggles.
                            if((current_time-hit_player_flash_time)>150){
                                hit_player_flash_time=current_time;
                                if(flash_player_on)
                                    flash_player_on=false;
                                else
                                    flash_player_on=true;
                            }
                            if(flash_player_on)
                                JumpinJason.batch.setColor(1,0,0,1);
                            // The flash stops once hit_flash_duration ms have passed since
                            // hit_player_time.
                            if((current_time-hit_player_time)>hit_flash_duration)
                                hit_player=false;
                        }
                        
                        JumpinJason.batch.draw(JumpinJason.player_anim_texture,player_x-scroll_x,player_y-scroll_y,width,height,
                                        player_image_offset_x[player_stance][player_image_idx],
                                        player_image_offset_y[player_stance][player_image_idx],
                                        player_image_width[player_stance][player_image_idx],
                                        player_image_height[player_stance][player_image_idx],
                                        look_left_flag,false);
                        // The red tint is applied through the batch color, which persists, so it
                        // is set back to white right after the body is drawn.
                        if(flash_player_on)
                            JumpinJason.batch.setColor(1,1,1,1);
                        
                        // now draw the weapon and the arm that is holding it
                        int image_idx=1;
                        // Base arm size is 90x45 and gun size 100x50, in source units, scaled by
                        // screen and player_scale. At scale 1 and aspect 1 they are 90x45 and
                        // 100x50.
                        float player_arm_width=90*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y;
                        float player_arm_height=45*JumpinJason.screen_scale_y*player_scale;
                        
                        float gun_width=100*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y;
                        float gun_height=50*JumpinJason.screen_scale_y*player_scale;
                        
                        int weapon_select=getCurrentWeaponImage();
                        boolean render_weapon=true;
                        boolean firing_directly=false;
                        if(firing_weapon[i])
                            firing_directly=true;
                        
                        // Weapon 7 keeps its firing pose while its firing-rate interval since the
                        // last shot has not passed, or when it has no ammo left.
                        if(weapon_select==7&&((current_time-start_shot_time)<getCurrentWeaponFiringRate()||getCurrentWeaponAmmo()<1))
                            firing_directly=true;
                        // Under the same conditions, weapon 6 is not drawn at all. The arm is
                        // still drawn.
                        if(weapon_select==6&&((current_time-start_shot_time)<getCurrentWeaponFiringRate()||getCurrentWeaponAmmo()<1))
                            render_weapon=false;
                        if(firing_directly)
                            image_idx=2;
                        
                        // this is the shoulder attachment point
                        float arm_angle,arm_x1,arm_y1;
                        // Facing right, the shoulder point depends on the walk frame so the arm
                        // follows the body's bob.
                        if(look_left_flag==false){
                            arm_angle=player_shooting_angle;
                            switch(player_image_idx){
                                case 1:
                                    arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 2:
                                    arm_x1=player_x+(32*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(40*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 3:
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 4:
                                    arm_x1=player_x+(22*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 5:
                                    arm_x1=player_x+(26*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 6:
                                    arm_x1=player_x+(25*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 7:
                                    arm_x1=player_x+(22*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                default:
                                    if(firing_directly){
                                        arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                            }
                        }else{
                            // Facing left, the arm is turned 180 degrees so it points back through
                            // the flipped image.
                            arm_angle=180+player_shooting_angle;
                            switch(player_image_idx){
                                case 1:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 2:
                                    if(firing_directly){
                                        arm_x1=player_x-(19*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(41*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(21*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(41*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 3:
                                    if(firing_directly){
                                        arm_x1=player_x-(19*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 4:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 5:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 6:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 7:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                default:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                            }
                        }
                        
                        // In the air, these shoulder points replace the walk-frame ones chosen
                        // above.
                        if(player_stance==1){
                            if(player_image_idx==0){
                                if(look_left_flag==false){
                                    arm_x1=player_x+(44*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else if(firing_directly){
                                    arm_x1=player_x-(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x-(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }
                            }else{
                                if(look_left_flag==false){
                                    arm_x1=player_x+(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else if(firing_directly){
                                    arm_x1=player_x-(5*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x-(5*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }
                            }
                            
                        }
                        
                        // The ground firing pose sets the last shoulder point and switches
                        // player_stance to the weapon row for the draws below.
                        if(firing_stance[i]>0&&player_stance!=1){
                            player_stance=weapon_select;
                            if(firing_directly){
                                if(look_left_flag==false){
                                    arm_x1=player_x+(50*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }
                            }else{
                                if(look_left_flag==false){
                                    arm_x1=player_x+(50*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                }
                            }
                        }
                        
                        float weapon_y1=arm_y1;
                        // weapon_angle is copied here, before any per-weapon adjustment, so the
                        // later -45/+45 changes to arm_angle for weapon 7 turn only the arm. The
                        // gun keeps the unadjusted shooting angle. Move this copy below the switch
                        // and the gun turns with the arm.
                        float weapon_angle=arm_angle;
                        float originx,originy,gun_originx,gun_originy,weapon_x1;
                        if(firing_directly){
                            // Pivot points are authored in source pixels and rescaled into drawn
                            // units. Example: a 172-pixel-wide arm image drawn 90 units wide puts
                            // the 86-pixel pivot at 45 units.
                            originx=player_arm_width*(86.0f/player_image_width[weapon_select][image_idx]);
                            // The height ratio here is always 1, so originy is 0.8 of the drawn
                            // arm height, e.g. 36 for a 45-unit arm.
                            originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                            gun_originx=originx;
                            gun_originy=originy;
                            
                            switch(weapon_select){
                                case 3:
                                    gun_width*=0.6f;
                                    gun_height*=0.55f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(125.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.78f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(10*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(50.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 4:
                                    gun_width*=1.3f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(250.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(1.1f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        // Facing right with weapon 4 keeps the pivots set before
                                        // the switch (86-pixel arm pivot, same for the gun). Only
                                        // weapon_x1 is set here.
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                                case 5:
                                    gun_width*=1.5f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(250.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(55*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(86.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                                case 6:
                                    gun_width*=0.4f;
                                    gun_height*=0.6f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(66.0f/player_image_width[weapon_select][image_idx]);
                                        // Both operands are ints, so this is integer division,
                                        // which is 1 for any non-zero image height. originy is
                                        // again 0.8 of the arm height.
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.6f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(12*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(26.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(38*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 7:
                                    gun_width*=0.87f;
                                    gun_height*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(140.0f/player_image_width[weapon_select][image_idx]);
                                        // The 0.95 factor puts this pivot at 0.95*0.8 = 0.76 of
                                        // the arm height instead of 0.8.
                                        originy=0.95f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.57f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(14*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle-=45;
                                    }else{
                                        originx=player_arm_width*(55.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.4f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle+=45;
                                    }
                                    break;
                                case 8:
                                    gun_width*=1.0f;
                                    gun_height*=0.9f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(210.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(230.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.8f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(80.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.9f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                default:
                                    gun_width*=1.5f;
                                    if(look_left_flag){
                                        gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(55*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                            }
                        }else{
                            // Pivot defaults for the idle arm. The weapon cases below override
                            // some or all of them. The default weapon case keeps weapon_x1 from
                            // here and replaces all four pivots.
                            originx=player_arm_width*(63.0f/player_image_width[weapon_select][image_idx]);
                            originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                            gun_originx=originx;
                            gun_originy=originy;
                            weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                            switch(weapon_select){
                                case 3:
                                    gun_width*=0.35f;
                                    gun_height*=0.55f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(77.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.55f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(30.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 4:
                                    gun_width*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(0.7f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.8f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(70.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        weapon_x1=arm_x1+(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 5:
                                    gun_width*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(160.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(180.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 6:
                                    gun_width*=0.4f;
                                    gun_height*=0.6f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(66.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.6f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(12*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(26.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(38*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 7:
                                    gun_width*=1.15f;
                                    gun_height*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(190.0f/player_image_width[weapon_select][image_idx]);
                                        originy=0.95f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.85f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(13*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle-=45;
                                    }else{
                                        originx=player_arm_width*(75.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.4f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle+=45;
                                    }
                                    break;
                                case 8:
                                    gun_width*=1.0f;
                                    gun_height*=0.9f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(210.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(230.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.8f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(80.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.9f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                default:
                                    gun_width*=1.0f;
                                    originx=player_arm_width*(160.0f/player_image_width[weapon_select][image_idx]);
                                    originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                    gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                    gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                    break;
                            }
                        }
                        
                        // render gun
                        player_stance=weapon_select;
                        
                        // player_stance is switched to the weapon row before these draws. Both the
                        // gun (image 1 or 2) and the shoulder (image 0) are read from that
                        // weapon's row of the player image tables. The gun is drawn first, so the
                        // arm overlaps it.
                        if(render_weapon)
                            JumpinJason.batch.draw(GamePlay.equipment3,weapon_x1-scroll_x,weapon_y1-scroll_y,gun_originx,gun_originy,gun_width,gun_height,1.0f,1.0f,weapon_angle,
                                      player_image_offset_x[player_stance][image_idx],
                                      player_image_offset_y[player_stance][image_idx],
                                      player_image_width[player_stance][image_idx],
                                      player_image_height[player_stance][image_idx],
                                      look_left_flag,false);
                
                        image_idx=0;   // jason shoulder
                        JumpinJason.batch.draw(JumpinJason.player_anim_texture,arm_x1-scroll_x,arm_y1-scroll_y,originx,originy,player_arm_width,
                                      player_arm_height,1.0f,1.0f,
                                      arm_angle,player_image_offset_x[player_stance][image_idx],
                                      player_image_offset_y[player_stance][image_idx],
                                      player_image_width[player_stance][image_idx],
                                      player_image_height[player_stance][image_idx],
                                      look_left_flag,false);
                        
                        // Stored for the wall test on the next frame. The spinning branch never
                        // reaches here.
                        last_x_pos=x1;
                        last_y_pos=y1;
                        }
                        break;
                    case 10:
                        {
                        update(i);
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height;

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(JumpinJason.big_star,x1-width/2,y1-height/2,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.big_star.getWidth(),JumpinJason.big_star.getHeight(),false,false);
                        }
                        }
                        break;
                    case 12:
                        {
                        update(i);
                        float ww=width*JumpinJason.screen_scale_x;
                        float hh=0.9f*height*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y;
                        
                        // A gift box that is animating is always drawn, even off-screen. Otherwise
                        // it is skipped when outside the screen.
                        if(!isAnimationAction(i)&&clipObject(x1-ww/2,y1-hh/2,ww,hh))
                            break;
                        
                        int image_idx=0;
                        JumpinJason.batch.draw(JumpinJason.sprites2_texture,x1-ww/2,y1-hh/2,ww,hh,image_offset_x[sprite_type][image_idx],
                                          image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                          false,false);

                        // The bow follows the animated position while animating. The box itself
                        // above is always drawn at the body position.
                        if(isAnimationAction(i))
                        {
                            // animating gift box
                            x1=getPositionX(i)-scroll_x-(width/2);
                            y1=getPositionY(i)-scroll_y-(height/2);
                        }
                        
                        // bow if gift box is closed
                        if(current_action[i]<3){
                            // The bow is drawn only while current_action is below 3. It is 5%
                            // wider and half as tall as the box.
                            image_idx=1;
                            x1+=(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                            y1+=(10*JumpinJason.screen_scale_y*player_scale);

                            ww=(float)(ww*1.05);
                            hh=(float)(hh*0.5);

                            JumpinJason.batch.draw(JumpinJason.sprites2_texture,x1-ww/2,y1-hh/2,ww,hh,image_offset_x[sprite_type][image_idx],image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                          false,false);
                        }
                        }
                        break;
                    case 14:
                        {
                        update(i);
                        
                        // The heart is scaled by 1.2 and by the screen scale. The height is also
                        // multiplied by screen_aspect_y.
                        width=1.2f*width*JumpinJason.screen_scale_x;
                        height=1.2f*height*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=width/2;
                            float originy=height/2;
                            
                            JumpinJason.batch.draw(JumpinJason.heart_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.heart_texture.getWidth(),JumpinJason.heart_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case 15:
                        {
                        update(i);
                        
                        float x1=getPositionX(i)-scroll_x-(width/2);
                        float y1=getPositionY(i)-scroll_y-(height/2);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;

                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            // now draw this hornet's wings. the wings beat 10 degrees per frame
                            
                            image_idx=1;  // hornet wing image among sprites
                            
                            x1+=(width/2);  // want the wings to flap from the center of the bee
                            y1+=(height/2);
                            
                            float ww=width;    // how long is the wing?
                            float hh=20.0f;    // how thick is the wing?
                            float originx=0;
                            float originy=hh/2;
                            
                            // Upside down, the angle is not stepped, so the wing stays at whatever
                            // rotation[i] last held. rotation[i] is kept per sprite between
                            // frames, so each hornet flaps on its own phase.
                            if(upside_down_flag==false){
                                if(right_flag){
                                    // Facing right, the wing angle steps 10 degrees per frame from
                                    // 135 and snaps back once it reaches 180. The drawn sequence
                                    // is 145,155,165,175,185,135,... Facing left it runs
                                    // 10,20,30,40,50,0,...
                                    if(rotation[i]>=180||rotation[i]<135)
                                        rotation[i]=135;
                                     else
                                        rotation[i]+=10;
                                }else{
                                    if(rotation[i]>=45)
                                        rotation[i]=0;
                                     else
                                        rotation[i]+=10;
                                }
                            }
                            
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,originx,originy,ww,hh,1.0f,1.0f,rotation[i],image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,false);
                        }
                        }
                        break;
                    case 16:
                        {
                        update(i);

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            getCurrentImage(i);
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.ice_block_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.ice_block_texture.getWidth(),GamePlay.ice_block_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case 17:
                        {
                        // store index of rock to check if player can knock off rock or not
                        update(i);
                        // Every rock is listed, even an off-screen one, because the list is filled
                        // before the clip test.
                        rock_idx[num_rocks]=i;
                        num_rocks++;
                        width*=1.1f;
                        // Rocks are 10% larger and stretched vertically by screen_aspect_y.
                        height=1.1f*height*JumpinJason.screen_aspect_y;
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=width/2;
                            float originy=height/2;
                            
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }

                            JumpinJason.batch.draw(GamePlay.rock_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.rock_texture.getWidth(),GamePlay.rock_texture.getHeight(),false,false);
                            
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case 18:
                    case 19:
                        {
                        update(i);

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(JumpinJason.wood_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.wood_texture.getWidth(),JumpinJason.wood_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case 20:
                        {
                        update(i);
                        
                        width*=1.1f;
                        height*=1.1f;

                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-(width/2);
                            y1=getPositionY(i)-scroll_y-(height/2);
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                        }

                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);

                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.porcupine_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 21:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;

                            // Top anchor of the spider's thread in screen units, taken from the
                            // physics body rather than the animated position.
                            float spider_orig_y=(JumpinJason.mWorld.getPositionY(i)+height)-scroll_y;
                            
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(GamePlay.spider_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                           image_offset_y[sprite_type][image_idx],
                                           image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                            
                            // draw thread
                            float thread_width=12;
                            // Thread length is the physics y plus height, minus the animated y.
                            // When the two positions match, the thread is exactly one sprite
                            // height long. If the animated spider drops 50 units below its body,
                            // the thread grows by 50.
                            float thread_height=spider_orig_y-(y1+half_height);
                            x1=(width/2)+x1-7;
                            // The thread starts at the spider's top edge. y1 is reassigned only
                            // after thread_height has used its old value, so these two lines must
                            // stay in this order.
                            y1=y1+height;
                            JumpinJason.batch.draw(GamePlay.spider_thread_texture,x1,y1,originx,originy,thread_width,
                                            thread_height,1.0f,1.0f,sprite_rotation,0,0,
                                            GamePlay.spider_thread_texture.getWidth(),GamePlay.spider_thread_texture.getHeight(),
                                            false,false);
                        }
                        }
                        break;
                    case 22:
                        {
                        update(i);
                        
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(GamePlay.tree_stump_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.tree_stump_texture.getWidth(),GamePlay.tree_stump_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case 23:
                        {
                        int image_idx=0;
                        update(i);
                        
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,
                                          image_offset_x[sprite_type][image_idx],
                                          image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],
                                          image_height[sprite_type][image_idx],
                                          false,false);
                        }
                        }
                        break;
                    case 24:
                        {
                        update(i);
                        
                        width*=1.0f;
                        height*=1.2f;
                        
                        float x1=getPositionX(i)-scroll_x-(width/2);
                        float y1=getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            // For this type, direction 0 sets the horizontal flip. Types 6, 7, 8,
                            // 15 and 60 flip on direction 1 instead.
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);

                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.mole_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 25:
                        update(i);
                        if(current_action[i]!=99){
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            
                            // make sure we have a trail for this shot
                            makeMoleShotTrail(x1,y1);
                            // Mole shots are not drawn here. They get a trail at their body
                            // position and are counted in enemy_shot_idx like other enemy bullets.
                            enemy_shot_idx[num_enemy_shots]=i;
                            num_enemy_shots++;
                        }
                        break;
                    case 26:
                        {
                        update(i);
                        
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.soldier,x1,y1,
                                            width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);

                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                            
                            // The aiming arm is drawn separately only on frame 8 while not firing.
                            // It is a third of the body height, and its pivot is near the shoulder
                            // end on whichever side is facing.
                            if(image_idx==8&&firing_weapon[i]==false){
                                // arm pointing in the firing angle
                                image_idx=11;
                                float ww=width;
                                float hh=height/3;
                                float arm_angle=firing_angle[i];
                                float originx,originy,x2,y2;
                                if(right_flag==false){
                                    originx=ww*(0.1f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                    x2=width/2+x1-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(5*JumpinJason.screen_scale_y*player_scale);
                                    // An arm facing left is turned by 180 degrees and kept within
                                    // 0..360. Example: 200 becomes 20 and 30 becomes 210.
                                    if(firing_angle[i]>=180)
                                        arm_angle=firing_angle[i]-180;
                                    else
                                        arm_angle=firing_angle[i]+180;
                                }else{
                                    x2=width/2+x1-(60*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    originx=ww*(0.9f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                }
                                if(enemy_flash_on[i])
                                    setFlashColor(i);
                                JumpinJason.batch.draw(JumpinJason.soldier,x2,y2,
                                      originx,originy,ww,hh,1.0f,1.0f,
                                      arm_angle,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                        right_flag,false);
                                if(enemy_flash_on[i])
                                    JumpinJason.batch.setColor(1,1,1,1);
                            }
                            // The firing arm is 60 units wider than the body and half its height.
                            // It is offset further back when facing right, so the gun extends past
                            // the body.
                            if(firing_weapon[i])
                            {
                                // arm with the firing gun
                                image_idx=12;
                                float ww=width+60;
                                float hh=height/2;
                                float arm_angle=firing_angle[i];
                                float originx,originy,x2,y2;
                                if(right_flag==false){
                                    originx=ww*(0.05f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                    x2=width/2+x1-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    if(firing_angle[i]>=180)
                                        arm_angle=firing_angle[i]-180;
                                    else
                                        arm_angle=firing_angle[i]+180;
                                }else{
                                    x2=width/2+x1-(140*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    originx=ww*(0.95f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                }
                                if(enemy_flash_on[i])
                                    setFlashColor(i);
                                JumpinJason.batch.draw(JumpinJason.soldier,x2,y2,
                                      originx,originy,ww,hh,1.0f,1.0f,
                                      arm_angle,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                        right_flag,false);
                                if(enemy_flash_on[i])
                                    JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case 27:
                        update(i);
                        if(current_action[i]!=99){
                            // new bullet shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            enemy_shot_idx[num_enemy_shots]=i;
                            num_enemy_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            
                            // draw this shape
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(JumpinJason.bullet_texture,x1-width/2,y1-height/2,originx,originy,
                                           width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                           false,false);
                        }
                        break;
                    case 29:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        // The explosion grows with its frame, at (image_idx+1)/9 of the body size.
                        // Frame 0 is 1/9 and frame 8 is full size. The clip test below uses the
                        // full width and height, not the grown size.
                        float explo_width=(image_idx+1.0f)/9.0f*width;
                        float explo_height=(image_idx+1.0f)/9.0f*height;
                        
                        float x1=getPositionX(i)-scroll_x-(explo_width/2);
                        float y1=getPositionY(i)-scroll_y-(explo_height/2);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.explosion1,x1,y1,explo_width,explo_height,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                        }
                        }
                        break;
                    case 30:
                        update(i);
                        if(current_action[i]!=99){
                            float x1=getPositionX(i)-scroll_x-(width/2);
                            float y1=getPositionY(i)-scroll_y-(height/2);
                            int image_idx=0;
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case 31:
                        update(i);
                        if(current_action[i]!=99){
                            float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                            int image_idx=0;
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case 32:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 45:
                    case 56:
                    case 57:
                        update(i);
                        if(current_action[i]!=99){
                            // draw this shape
                            float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                            // Blown-up pieces always show their start_image and do not animate.
                            int image_idx=start_image[i];
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*57.295776f;
                            float originx=half_width;
                            float originy=half_height;
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            
                            JumpinJason.batch.draw(GamePlay.sprite1_blown_up,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                                       sprite_rotation,image_offset_x[sprite_type][image_idx],
                                                       image_offset_y[sprite_type][image_idx],
                                                         image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                         false,false);
                            // The flame is drawn only while current_action2 is 1. width and height
                            // are overwritten for this iteration only, since they are read again
                            // from the world at the top of the next one.
                            if(current_action2[i]==1){
                                // burning: draw a flame over it with additive blending
                                image_idx=current_image2[i];
                                width=60*JumpinJason.screen_scale_x;
                                height=90*JumpinJason.screen_scale_y;
                                half_width=(width/2);
                                // half_height is set to the full height, so with the +70 offset
                                // the flame's bottom sits 20 scaled units below the centre (90
                                // tall, 70 raised).
                                half_height=height;
                
                                x1=getPositionX(i)-scroll_x-(half_width);
                                y1=getPositionY(i)-scroll_y-(half_height)+(70*JumpinJason.screen_scale_y);

                                // Additive blending (source alpha, one) makes the flame brighten
                                // what lies under it. The blend function stays set on the batch
                                // until changed, so the standard alpha blend must be restored
                                // right after. Otherwise every later sprite this frame would also
                                // draw additively.
                                JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE);
                                JumpinJason.batch.draw(GamePlay.fire_texture[image_idx],x1,y1,width,height,0,0,
                                                      GamePlay.fire_texture[image_idx].getWidth(),GamePlay.fire_texture[image_idx].getHeight(),
                                                      false,false);
                                JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
                            }
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        break;
                    case 33:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            // The flame is drawn 1.6 times as tall as the body, but the clip test
                            // uses the unscaled height.
                            JumpinJason.batch.draw(GamePlay.fire_texture[image_idx],x1,y1,originx,originy,width,height*1.6f,1.0f,1.0f,
                                               sprite_rotation,0,0,
                                                  GamePlay.fire_texture[image_idx].getWidth(),GamePlay.fire_texture[image_idx].getHeight(),
                                                  false,false);
                        }
                        }
                        break;
                    case 43:
                    case 58:
                    case 59:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float tmp_height=height;
                        // The death types 58 and 59 are drawn at 2.0 times the width instead of
                        // 1.8, both corrected for aspect. The height is 1.6 times for all three.
                        if(sprite_type!=58&&sprite_type!=59){
                            width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                            height*=1.6f*JumpinJason.screen_scale_y;
                        }else{
                            width=2.0f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                            height*=1.6f*JumpinJason.screen_scale_y;
                        }
                        float x1,y1;
                        if(sprite_type!=58&&sprite_type!=59){
                            if(isAnimationAction(i)){
                                x1=getPositionX(i)-scroll_x-width/2;
                                // Same bottom anchoring as the bear.
                                // -height/2+(height-tmp_height)/2 reduces to -tmp_height/2, so the
                                // enlarged gorgon grows upward from the body's bottom edge.
                                y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                            }else{
                                x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                                y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                            }
                        }else if(sprite_type==58){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y;
                            // Death frame 7 is lowered by 12 scaled units. Type 58 is placed with
                            // its bottom edge at the body centre, not centred on it.
                            if(image_idx==7)
                                y1-=12*JumpinJason.screen_scale_y;
                        }else{
                            x1=getPositionX(i)-scroll_x-width/2;
                            // The goo is placed 36 scaled units below the body centre.
                            y1=getPositionY(i)-scroll_y-36*JumpinJason.screen_scale_y;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            Texture tmp_texture;
                            switch(sprite_type){
                                case 58:
                                    tmp_texture=GamePlay.gorgon_death_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                case 59:
                                    tmp_texture=GamePlay.gorgon_death_goo_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                default:
                                    tmp_texture=GamePlay.gorgon_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                            }
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(tmp_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                    sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,false);
                            
                            if(enemy_flash_on[i]||fade_away[i]<1)
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 44:
                        {
                        update(i);
                        float tmp_height=height;
                        width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        height*=1.6f*JumpinJason.screen_scale_y;
                        width*=1.3f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.gorgon_attack_texture[image_idx],x1,y1,originx,originy,
                                    width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 46:
                        {
                        update(i);
                        float tmp_height=height;
                        width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        height*=1.6f*JumpinJason.screen_scale_y;
                        width*=1.3f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }
                        
                        // While current_action2 is above 0, the turning gorgon is shifted 85
                        // scaled units: right for direction 0, left otherwise.
                        if(current_action2[i]>0){
                            if(getDirection(i)==0)
                                x1+=85*JumpinJason.screen_scale_x;
                            else
                                x1-=85*JumpinJason.screen_scale_x;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.gorgon_turning_texture[image_idx],x1,y1,originx,originy,
                                    width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case 54:
                        update(i);
                        if(current_action[i]!=99){
                            // new player shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            player_shot_idx[num_player_shots]=i;
                            num_player_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            int image_idx=0;
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case 60:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float ww=2.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        float hh=height*(1.6f*JumpinJason.screen_scale_y);
                        float half_ww=ww/2;
                        half_height=hh/2;
                        float x1=getPositionX(i)-scroll_x-width/2;
                        // The pivot is the full ww,hh corner rather than the centre, and y1 is
                        // raised by half the drawn height.
                        float y1=getPositionY(i)-scroll_y+half_height+(height-hh)/2;
                        
                        if(clipObject(x1,y1,ww,hh)==false){
                            float sprite_rotation=0;
                            float originx=ww;
                            float originy=hh;
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            JumpinJason.batch.draw(JumpinJason.player_anim_texture,x1,y1,originx,originy,ww,
                                    hh,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,false);
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case 61:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.all_gems,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                    sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    false,false);
                        }
                        }
                        break;
                    default:
                        break;
                }
            }

            // draw the elevator doors on top of the other sprites while the elevator is in action 3
            if(elevator_idx>-1&&clipped==false&&current_action[elevator_idx]==3){
                // clipped still holds this frame's elevator result, so a clipped elevator gets no
                // doors either way.
                displayElevatorDoors();
            }
        }


}
