package com.me.jumpinjason;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import java.util.Random;

// Particle and spark effects of the Sprites class:
// fire, smoke, grenade smoke, sparklers, mole shot trails, bullet hits and the score popup.
// It uses these members, which are declared elsewhere in the class:
//   public static float getPositionX(int idx)
//   public static float getPositionY(int idx)
//   public static void addAnimatedSprite(float x, float y, float z, float width, float height, int type)
//   public static void setAnimatedSpriteImageAttrs(int idx, int offset_x, int offset_y, int width, int height, float speed)
public class Sprites {
    public static int num_animated_sprites; // number of animated sprites
    public static int[] points;   // points awarded when killing sprite
    public static float[] anim_speed;     // animated sprite speed
    public static float[] anim_direction; // animated sprite direction
    public static int[] anim_hit_action;    // points shown by a score popup
    public static float[] anim_color_red; // red component of animated sprite color
    public static float[] anim_color_green; // green component of animated sprite color
    public static float[] anim_color_blue; // blue component of animated sprite color
    public static float[] anim_color_alpha; // alpha value of animated sprite
    /**
     * In makeFire and makeSmoke these are filled from anim_color_* divided by 255.
     */
    public static float[] anim_disp_red; // red component of display animated sprite color
    public static float[] anim_disp_green; // green component of display animated sprite color
    public static float[] anim_disp_blue; // blue component of display animated sprite color
    public static float[] anim_disp_alpha; // alpha value of display animated sprite
    public static long[] anim_start_time;   // start time of animation
    public static long[] anim_millisec_life_time;  // how long animation lasts

    /**
     * This adds 20 fire sparks around (x, y), so each call takes 20 sprite slots.
     */
    public static void makeFire(float x, float y) {
        Random rand = new java.util.Random();

        final float scale = 0.5f;

        for(int i  = 0; i < 20; i++) {
            // Each spark picks one of three image regions with equal odds.
            int random_val = rand.nextInt(3) + 1;
            switch(random_val) {
                case 1:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 6, 4, 150, 165, 0);
                    break;
                case 2:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 184, 5, 145, 179, 0);
                    break;
                case 3:
                case 4:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 7, 206, 173, 126, 0);
                    break;
            }
            anim_speed[num_animated_sprites] = 3.0f * scale;

            float initial_speed = rand.nextInt(5) + 1;
            // random_val 0..14 gives 90..104 and 15..29 gives 90..76, so the direction spans
            // 76..104. After the +90 it spans 166..194. For example, 20 gives 90 - 5 = 85, then
            // 175.
            random_val = rand.nextInt(30);
            if(random_val < 15){
                anim_direction[num_animated_sprites] = 90 + random_val;
            }
            else{
                anim_direction[num_animated_sprites] = 90 - (random_val - 15);
            }
            anim_direction[num_animated_sprites] += 90;
            if (anim_direction[num_animated_sprites] > 360) {
                anim_direction[num_animated_sprites] -= 360;
            }

            // This spreads sparks from x - 25 to x + 24.5 in steps of 0.5, and from y to y + 9.5.
            float spark_x = x - (50.0f * scale) + (rand.nextInt(100) * scale);
            float spark_y = y + (rand.nextInt(20) * scale);

            // sparks further from the centre die sooner
            float x_dist = spark_x - x;
            if(x_dist < 0) {
                x_dist = -x_dist;
            }
            // This maps a horizontal offset of 0..25 to a base life of 600..0 ms. A spark 12.5
            // units off centre gets 600 - 600 * 0.5 = 300 ms. The random 0..199 ms is added next.
            // The offset never exceeds 25, so the base never goes negative.
            x_dist = 600.0f - (600.0f * (x_dist /(50.0f * scale)));

            float size = 1.0f;
            float life_time = x_dist + rand.nextInt(200);
            life_time *=size;

            final long current_time = TimeUtils.millis();
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = (long)life_time;

            anim_color_red[num_animated_sprites] = 217.0f; // 0 - 255
            anim_color_green[num_animated_sprites] = 54.0f; // 0 - 255
            anim_color_blue[num_animated_sprites] = 0.0f; // 0 - 255

            anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255

            // Fire keeps its color on a 0-255 scale and stores a 0.0-1.0 copy for display. For
            // example, 217 becomes about 0.85.
            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites] / 255.0f; // 0.0 - 1.0
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites] / 255.0f;
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites] / 255.0f;
            anim_disp_alpha[num_animated_sprites] = 1.0f;

            // All per-sprite arrays above are written at index num_animated_sprites, so this call
            // must come after them. The same order holds in every method here.
            addAnimatedSprite(spark_x, spark_y, -1000.0f, 22.0f*scale, 22.0f*scale, 6);
        }
    }

    /**
     * This adds 6 faint white smoke puffs spread from x - 25 to x + 24.5 at height y.
     */
    public static void makeSmoke(float x, float y) {
        Random rand = new java.util.Random();

        final float scale = 0.5f;
        for(int i  = 0; i < 6; i++) {
            anim_speed[num_animated_sprites] = 1.0f * scale;

            float initial_speed = rand.nextInt(5) + 1;
            // random_val 0..59 gives 60..120, so after the +90 the direction spans 150..210.
            int random_val = rand.nextInt(60);
            if(random_val < 30){
                anim_direction[num_animated_sprites] = 90 + random_val;
            }
            else{
                anim_direction[num_animated_sprites] = 90 - (random_val - 30);
            }
            anim_direction[num_animated_sprites] += 90;
            if (anim_direction[num_animated_sprites] > 360) {
                anim_direction[num_animated_sprites] -= 360;
            }

            float spark_x = x - (50.0f * scale) + (rand.nextInt(100) * scale);
            float spark_y = y;
            // Every puff lives 4400 ms, wherever it starts.
            float x_dist = 4000.0f;
            float life_time = x_dist + 400.0f;

            final long current_time = TimeUtils.millis();
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = (long)life_time;

            anim_color_red[num_animated_sprites] = 255.0f; // 0 - 255
            anim_color_green[num_animated_sprites] = 255.0f; // 0 - 255
            anim_color_blue[num_animated_sprites] = 255.0f; // 0 - 255
            // Once divided by 255 below, 40 becomes an alpha of about 0.16.
            anim_color_alpha[num_animated_sprites] = 40.0f; // 0 - 255

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites] / 255.0f; // 0.0 - 1.0
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites] / 255.0f;
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites] / 255.0f;
            anim_disp_alpha[num_animated_sprites] = anim_color_alpha[num_animated_sprites] / 255.0f;

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 50*scale, 50*scale, 7);
        }
    }

    /**
     * This adds 3 large white puffs near (x, y) with a 1000 ms life.
     */
    public static void makeGrenadeSmoke(float x, float y) {
        Random rand = new java.util.Random();

        // All three puffs share one timestamp, so they start together and all expire after 1000
        // ms.
        final long current_time = TimeUtils.millis();

        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;

            anim_speed[num_animated_sprites] = 1.0f;

            float initial_speed = rand.nextInt(5) + 1;
            int random_val = rand.nextInt(360);

            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 1000;


                // direction in degrees to radians
                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                // 6.28 approximates 2 * pi. Direction 0 shifts the sprite initial_speed units
                // toward -y and 90 shifts it toward +x, so each puff starts 1..5 units from (x,
                // y).
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 255.0f;
            anim_color_blue[num_animated_sprites] = 255.0f;
            anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255

            anim_disp_red[num_animated_sprites] = 1.0f;
            anim_disp_green[num_animated_sprites] = 1.0f;
            anim_disp_blue[num_animated_sprites] = 1.0f;
            anim_disp_alpha[num_animated_sprites] = 1.0f;

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 200.0f, 200.0f, 5);
        }
    }

    /**
     * This adds 100 gold sparks in two bursts: 20 close to (x, y) and 80 further out.
     */
    public static void makeSparklers(float x, float y) {
        Random rand = new java.util.Random();
        // Both bursts share one start time. The inner 20 sparks last 200 ms each, and the outer 80
        // last 100..1099 ms each.
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 2.5f;

            float initial_speed = rand.nextInt(5) + 1;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 200;


                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 239.0f;
            anim_color_green[num_animated_sprites] = 188.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }


        for(int i  = 0; i < 80; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 2.5f;

            // nextInt(20) + 1 + 5 places outer sparks 6..25 units from the centre, beyond the
            // inner burst's 1..5.
            float initial_speed = rand.nextInt(20) + 1;
            initial_speed += 5;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 100 +rand.nextInt(1000);


                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 239.0f;
            anim_color_green[num_animated_sprites] = 188.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }

    }

    /**
     * This adds 3 short-lived colored puffs close to (x, y).
     */
    public static void makeMoleShotTrail(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 0.0f;

            // Each puff lands 1..10 units from (x, y) in a random direction and lasts 300 ms.
            float initial_speed = rand.nextInt(10) + 1;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0x18;
            anim_color_green[num_animated_sprites] = 0x04;
            anim_color_blue[num_animated_sprites] = 0xd0;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }
    }

    /**
     * This adds 50 sprites from one timestamp: 10 small sparks 1..3 units out for 200 ms, then two
     * rings of 20 placed 16..35 units out for 300 ms. The last ring uses 80-unit sprites.
     */
    public static void makeBigBulletHit(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 10; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(3) + 1;
            float initial_speed = random_val;
            anim_speed[num_animated_sprites] = 0.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 200;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0xFB;
            anim_color_green[num_animated_sprites] = 0xFB;
            anim_color_blue[num_animated_sprites] = 0xFB;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 20.0f, 20.0f, 4);
        }


        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(20) + 1;
            // nextInt(20) + 1 is 1..20, so the ring sits 16..35 units from (x, y).
            float initial_speed = random_val + 15;
            anim_speed[num_animated_sprites] = 6.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 224.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 20.0f, 20.0f, 4);
        }


        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(20) + 1;
            float initial_speed = random_val + 15;
            anim_speed[num_animated_sprites] = 7.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 226f;
            anim_color_green[num_animated_sprites] = 53f;
            anim_color_blue[num_animated_sprites] = 29f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 80.0f, 80.0f, 4);
        }

    }

    /**
     * This adds 13 sprites: 3 flashes at (x, y) for 80 ms and 10 sparks 1..3 units out for 90 ms.
     */
    public static void makeBulletHit(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;
            // With zero speed the trig below leaves every flash exactly at (x, y). The random
            // direction is still stored.
            float initial_speed = 0.0f;
            anim_speed[num_animated_sprites] = 0.0f;

            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 80;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0xFB;
            anim_color_green[num_animated_sprites] = 0xFB;
            anim_color_blue[num_animated_sprites] = 0xFB;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 10.0f, 10.0f, 4);
        }


        for(int i  = 0; i < 10; i++) {
            float spark_x = x;
            float spark_y = y;
            // nextInt(3) + 1 gives an offset of 1..3 units.
            int random_val = rand.nextInt(3) + 1;
            float initial_speed = random_val;
            anim_speed[num_animated_sprites] = 6.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 90;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 224.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }

    }

    /**
     * This credits the points of sprite idx and shows them in a 1500 ms popup at that sprite's
     * position.
     */
    public static void showScoreValueForHit(int idx) {
        float x, y;
        final long current_time = TimeUtils.millis();
        // Sprites with a physics body are placed from the world. All others are placed from this
        // class's position arrays.
        if(JumpinJason.mWorld.hasPhysicsBody(idx)) {
            x = JumpinJason.mWorld.getPositionX(idx);
            y = JumpinJason.mWorld.getPositionY(idx);
        }
        else {
            x  = getPositionX(idx);
            y  = getPositionY(idx);

        }

        // The score is credited on every call, so two calls for the same idx count the points
        // twice. idx must be a valid index into points and the position data.
        GamePlay.score += points[idx];

        // These slots are filled before addAnimatedSprite so that they belong to the popup sprite
        // it adds.
        anim_speed[num_animated_sprites] = 1.0f;
        anim_start_time[num_animated_sprites] = current_time;
        anim_millisec_life_time[num_animated_sprites] = 1500;

        anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255
        anim_disp_red[num_animated_sprites] = 0.8f;
        anim_disp_green[num_animated_sprites] = 1.0f;
        anim_disp_blue[num_animated_sprites] = 0.8f;
        anim_disp_alpha[num_animated_sprites] = 1.0f;
        addAnimatedSprite(x, y, -1000.0f, 30.0f,30.0f, 8);
        // the sprite just added holds the points to display
        anim_hit_action[num_animated_sprites-1] = points[idx];
    }

}
