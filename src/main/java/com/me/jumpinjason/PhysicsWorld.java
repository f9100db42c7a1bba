/*
 * Wraps a Box2D world and keeps parallel arrays that describe static level boxes, sprites and
 * moving backgrounds in level units, which are divided by 10 before they reach the physics engine.
 * create() must run first, because it builds the world and sets the scale that every add, delete
 * and step uses. Level loading calls addStaticBoxShape and addSprite. These record each rectangle
 * in the next free slot and, for most sprite types, create a body whose user data is that slot
 * index. update() steps the world and copies body positions, scaled back up, into the center and
 * angle arrays that the getters read. Deleting compacts the arrays by shifting later slots down
 * one place, so every later index changes.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsWorld {
	
	private World world;
	
	public int targetFPS = 60;
	/**
	 * Starts at 1/60 (about 0.0167 s), but update() overwrites it every frame with three quarters
	 * of the frame's delta time.
	 */
	public float timeStep = 1.0f / targetFPS;
	public int iterations = 5;
	
	/**
	 * Set to 10 by create(). Coordinates are divided by it on the way into Box2D and positions are
	 * multiplied by it on the way out, so a 40-unit-wide box becomes a 4-meter body.
	 */
	private float scale_factor;
	
	// Ground box
	private BodyDef groundBodyDef;
	/**
	 * Shared by addStaticBoxShape and addSprite. Each call disposes the shape right after creating
	 * its fixture, so the field is left pointing at a freed shape between calls.
	 */
	private PolygonShape groundShapeDef;
	
	// For static shape drawing
	private Body[] static_bodies = new Body[1000];
    /**
     * These arrays run parallel to static_bodies, indexed by the same slot, with capacity 1000.
     * Adding past that throws ArrayIndexOutOfBoundsException.
     */
    private float[] static_x1 = new float[1000];
    private float[] static_x2 = new float[1000];
    private float[] static_y1 = new float[1000];
    private float[] static_y2 = new float[1000];
    private float[] static_tu = new float[1000];
    private float[] static_tv = new float[1000];
    private int[] static_type = new int[1000];
    /**
     * Number of live static slots. Valid indices are 0 to num_static_bodies - 1, and every static
     * getter expects an index in that range.
     */
    private int num_static_bodies = 0;
    
    // Sprite physics
    private Body[] bodies = new Body[Sprites.MAX_SPRITES];
    
    /**
     * These arrays run parallel to bodies and are indexed by the same slot number that addSprite
     * passes into the Sprites arrays, with capacity Sprites.MAX_SPRITES.
     */
    private float sprite_x1[] = new float[Sprites.MAX_SPRITES];
    private float sprite_x2[] = new float[Sprites.MAX_SPRITES];
    private float sprite_y1[] = new float[Sprites.MAX_SPRITES];
    private float sprite_y2[] = new float[Sprites.MAX_SPRITES];
    private int[] sprite_type = new int[Sprites.MAX_SPRITES];
    /**
     * Center in level units. For slots with a body, update() rewrites it every frame from the body
     * position. Otherwise it keeps the value addSprite computed.
     */
    private float sprite_center_x[] = new float[Sprites.MAX_SPRITES];
    private float sprite_center_y[] = new float[Sprites.MAX_SPRITES];
    /**
     * Radians, as returned by Body.getAngle. Only update() writes it, and only for slots that have
     * a live body.
     */
    private float sprite_angle[] = new float[Sprites.MAX_SPRITES];
    /**
     * Set by destroyBody so that a body is removed from the world at most once and update() stops
     * reading it.
     */
    private boolean[] sprite_body_deleted = new boolean[Sprites.MAX_SPRITES];
    private boolean[] sprite_has_body = new boolean[Sprites.MAX_SPRITES];
    private int num_sprite_bodies = 0;
    
    // Bear helper
    public float bear_width, bear_height;
    /**
     * While true, the next bear sprite fixes bear_width and bear_height at 70% and 80% of its own
     * rectangle and clears the flag. Every later bear variant is then trimmed to that same size,
     * so all bear states share one hitbox. If the flag is never set, the stored sizes, 0 by
     * default, are used.
     */
    public boolean first_bear;
    
    // Gorgon helper
    public float gorgon_width, gorgon_height;
    /**
     * Works like first_bear, but with a factor of 1.0, so the first gorgon keeps its full
     * rectangle and later gorgon variants are recentered to that size.
     */
    public boolean first_gorgon;
    
    // Moving background helper
    public final static int MAX_MOVING_BACKGRNDS = 25;
    
    /**
     * Center and size of each SPRITE_TYPE_BACKGROUND_1 rectangle, with at most 25 entries. These
     * use their own counter and never take a sprite slot.
     */
    public float[] moving_backgrnd_center_x = new float[MAX_MOVING_BACKGRNDS];
    public float[] moving_backgrnd_center_y = new float[MAX_MOVING_BACKGRNDS];
    public float[] moving_backgrnd_width = new float[MAX_MOVING_BACKGRNDS];
    public float[] moving_backgrnd_height = new float[MAX_MOVING_BACKGRNDS];
    public int num_moving_backgrnds = 0;

    
    /**
     * Gravity points down the y axis at 12 m/s², and resting bodies are allowed to sleep. Every
     * other method dereferences world, so this must be called before any of them.
     */
    public void create() { 

    	scale_factor = 10.0f;
     	Vector2 gravity = new Vector2(0.0f, -12.0f);
    	boolean doSleep = true;
    	
    	world = new World(gravity, doSleep);
    }
    
    /**
     * Creates a static box body and records its level-unit rectangle. Example (100, 50, 140, 30):
     * width is 40, the y values are swapped to 30 and 50, and height is 20. Scaled, x1 = 10, y1 =
     * 3, w = 4 and h = 2, so the box has half extents (2, 1) centered at (12, 4).
     */
    public void addStaticBoxShape(float x1, float y1, float x2, float y2, float tu, float tv, int type ) {
    	
    	float width;
    	float height;
    	float hold_y;
    	
    	groundBodyDef = new BodyDef();
    	
    	// Width is taken as an absolute value, but x1 is not swapped, so the body always extends
    	// rightward from x1 and the stored x2 keeps its original order.
    	if( x2 > x1 )
    		width = x2 - x1;
    	else
    		width = x1 - x2;
    	
    	// Ordering y so that y1 is the lower edge makes y1 + height / 2 the true center below.
    	if( y2 < y1 )
    	{
    		hold_y = y1;
    		y1 = y2;
    		y2 = hold_y;
    	}
    	
    	height = y2 - y1;
    	
    	if (height < 0)
    		height = -height;
    	
    	// Store static shape
    	static_type[ num_static_bodies ] = type;
    	// Stored before scaling, so the static getters return level units with y1 ≤ y2.
    	static_x1[ num_static_bodies ] = x1;
    	static_y1[ num_static_bodies ] = y1;
    	static_x2[ num_static_bodies ] = x2;
    	static_y2[ num_static_bodies ] = y2;
    	static_tu[ num_static_bodies ] = tu;
    	static_tv[ num_static_bodies ] = tv;
    	    	
    	x1 /= scale_factor;
    	y1 /= scale_factor;
    	width /= scale_factor;
    	height /= scale_factor;
    	
    	groundShapeDef = new PolygonShape();
    	// setAsBox takes half extents, so the full scaled width and height are halved.
    	groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    	
    	// Box2D places a body at its center, so half the size is added to the bottom-left corner.
    	groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );
    	
       	static_bodies[ num_static_bodies ] = world.createBody( groundBodyDef );
       	
       	static_bodies[num_static_bodies].setType(BodyDef.BodyType.StaticBody);
       	
        // Density 0 is enough, because a static body has no mass to compute.
        static_bodies[num_static_bodies].createFixture(groundShapeDef, 0.0f);
        // The fixture keeps its own copy of the shape data, so the native shape can be freed here.
        groundShapeDef.dispose();
        
        // Incremented only after the body exists, so the slot counts only once it is fully built.
        num_static_bodies++;  	
    }

    public int getNumStaticShapes() {
    	return( num_static_bodies );
    }
    
    public int getStaticShapeType( int idx ) {
    	return( static_type[ idx ] );
    }
    
    public float getStaticShapesX1( int idx ) {
    	return( static_x1[ idx ] );
    }
    
    public float getStaticShapesY1( int idx ) {
    	return( static_y1[ idx ] );
    }
    
    public float getStaticShapesX2( int idx ) {
    	return( static_x2[ idx ] );
    }
    
    public float getStaticShapesY2( int idx ) {
    	return( static_y2[ idx ] );
    }
    
    /**
     * Computed from the stored level-unit corners. The result is negative when the caller passed
     * x2 < x1, because x is never reordered.
     */
    public float getStaticShapesWidth( int idx ) {
    	
    	float width;
    	
    	width = static_x2[ idx ] - static_x1[ idx ];
    	
    	return( width );
    }
    
    /**
     * Never negative, because addStaticBoxShape stored y1 ≤ y2.
     */
    public float getStaticShapesHeight( int idx ) {
    	
    	float height;
    	
    	height = static_y2[ idx ] - static_y1[ idx ];
    	
    	return( height );
    }
    
    public float getStaticShapesTu( int idx ) {
    	return( static_tu[ idx ] );
    }
    
    public float getStaticShapesTv( int idx ) {
    	return( static_tv[ idx ] );
    }
    
    /**
     * Each pass deletes slot 0. Deleting shifts the remaining slots down and lowers the count, so
     * with 3 shapes there are three deleting passes, and a fourth pass whose loop body never runs
     * ends the loop.
     */
    public void deleteAllStaticShapes() {

    	boolean still_deleting = true;
    	
    	// Always delete the first shape until none are left
    	while( still_deleting ) {
    		still_deleting = false;
    		for( int i = 0; i < num_static_bodies; i++ )
    		{
    			deleteStaticShape( i );
    			still_deleting = true;
    			break;
    		}
    	}  	
    }

    /**
     * Lowers the count first, so the shift loop moves slots idx+1 through the old last slot down
     * one place. Example: with count 3, deleting 0 leaves count 2 and copies 1→0 and 2→1. Slot 2
     * keeps a stale copy, and every shape after idx now has an index one lower.
     */
    public void deleteStaticShape( int idx ) {
    	
    	// The guard only keeps the count from going below zero. The body at idx is destroyed
    	// either way, so idx must still name a live body.
    	if( num_static_bodies > 0 )
    		num_static_bodies--;
    	
    	world.destroyBody( static_bodies[ idx ] );
    	
    	for( int i = idx; i < num_static_bodies; i++ ) {
    		static_x1[ i ] = static_x1[ i + 1 ];
    		static_x2[ i ] = static_x2[ i + 1 ];
    		static_y1[ i ] = static_y1[ i + 1 ];
    		static_y2[ i ] = static_y2[ i + 1 ];
    		static_tu[ i ] = static_tu[ i + 1];
    		static_tv[ i ] = static_tv[ i + 1];
    		static_type[ i ] = static_type[ i + 1 ];
    		static_bodies[i] = static_bodies[i + 1];
    	}	
    }
    
    /**
     * Dispatches on type. Each branch fills the rectangle and type of slot num_sprite_bodies,
     * optionally creates a body and then advances the count. The default and background branches
     * leave the count unchanged, so the three Sprites writes at the top land in a slot that the
     * next call reuses.
     */
    public void addSprite(float x1, float y1, float x2, float y2, int type) {
        
    	float width;
    	float height;
    	float hold_y;
    	float tmp_angle;
    	float new_width;
    	float new_height;
    	
    	// By default all sprites are not deleted ( deleted portion of physics )
    	sprite_body_deleted[num_sprite_bodies] = false;
    	
    	// Set current action to zero by default
    	Sprites.current_action[num_sprite_bodies] = 0;
    	
    	// Written before the switch, so it also runs for types that end up not taking a slot.
    	Sprites.fade_away[num_sprite_bodies] = 1.0f;
    	
    	FixtureDef circleFixtureDef;
    	
    	// Width and height are made non-negative here, with y ordered. x1 is still the original
    	// value, which the branches use as the left edge.
    	if (x2 > x1) {
    		width = x2 - x1;
    	} else {
    		width = x1 - x2;
    	}
    	
    	if( y2 < y1) {
    		hold_y = y1;
    		y1 = y2;
    		y2 = hold_y;
    	}
    	
    	height = y2 - y1;
    	
    	if (height < 0)
    		height = -height;

    	switch (type) {
        // These types get no body. Sprites receives the bottom-left corner, and the center is
        // computed once here, because update() never refreshes slots without a body.
        case Sprites.SPRITE_TYPE_COIN:
        case Sprites.SPRITE_TYPE_ELEVATOR:
        case Sprites.SPRITE_TYPE_TRIGGER1:
        case Sprites.SPRITE_TYPE_STAR:
        case Sprites.SPRITE_TYPE_GIFTBOX_HEART:
        case Sprites.SPRITE_TYPE_SPIDER:
        case Sprites.SPRITE_TYPE_SHOT_ICON:
        case Sprites.SPRITE_TYPE_BUSTER_MOLE:
        case Sprites.SPRITE_TYPE_EXPLOSION_1:
        case Sprites.SPRITE_TYPE_START_GRENADE:
        case Sprites.SPRITE_TYPE_SMALL_FIRE:
        case Sprites.SPRITE_TYPE_SMOKE:
        case Sprites.SPRITE_TYPE_GEM:
        	
    		// Sprite does not have physics attached
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		// The rectangle is stored with y ordered and x as given, so getSpriteWidth can be
    		// negative when x2 < x1.
    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		Sprites.setPositionX(num_sprite_bodies, x1);
    		Sprites.setPositionY(num_sprite_bodies, y1);
    		sprite_center_x[num_sprite_bodies] = x1 + width / 2.0f;
    		sprite_center_y[num_sprite_bodies] = y1 + height / 2.0f;
    		sprite_type[num_sprite_bodies] = type;
    		sprite_has_body[num_sprite_bodies] = false;
    		num_sprite_bodies++;
    		
    		break;
    		
    	// A box is dynamic, so it falls and collides. Platforms are kinematic, so gravity and
    	// contacts do not move them and they follow only the velocities other code sets.
    	case Sprites.SPRITE_TYPE_BOX:
    	case Sprites.SPRITE_TYPE_HORI_MOVE_PLATFORM_1:
    	case Sprites.SPRITE_TYPE_VERT_MOVE_PLATFORM_1:
    		
    		BodyDef groundBodyDef = new BodyDef();

    		if (type == Sprites.SPRITE_TYPE_BOX)
    			groundBodyDef.type = BodyDef.BodyType.DynamicBody;
    		else
    			groundBodyDef.type = BodyDef.BodyType.KinematicBody;
    		
    		// The starting edge is saved in level units before scaling, along x for horizontal
    		// platforms and along y for vertical ones.
    		if (type == Sprites.SPRITE_TYPE_HORI_MOVE_PLATFORM_1)
    			Sprites.start_platform_pos[num_sprite_bodies] = x1;

    		if (type == Sprites.SPRITE_TYPE_VERT_MOVE_PLATFORM_1)
    			Sprites.start_platform_pos[num_sprite_bodies] = y1;

    		// Saved before the scale division below, so the stored rectangle stays in level units.
    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
    		groundShapeDef = new PolygonShape();
    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    		
    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

    		// The body takes the current slot. Its user data records that index for collision
    		// handling and is not changed if the slot later shifts.
    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		// Density 0.4 gives the body mass, friction 0.9 lets things rest on it without
    		// sliding, and restitution 0.3 gives a small bounce.
    		FixtureDef fixtureDef = new FixtureDef();
    		fixtureDef.shape = groundShapeDef;
    		fixtureDef.density = 0.4f; 
    		fixtureDef.friction = 0.9f;
    		fixtureDef.restitution = 0.3f;
    		
            bodies[num_sprite_bodies].createFixture(fixtureDef);
            groundShapeDef.dispose();
            
            sprite_type[num_sprite_bodies] = type;
            sprite_has_body[num_sprite_bodies] = true;
            
            num_sprite_bodies++;
            
    		break;
    		
    	// Projectiles and blown-up debris are dynamic boxes whose starting rotation comes from
    	// Sprites.angle for this slot, so the caller must set that entry before calling.
    	case Sprites.SPRITE_TYPE_SMALL_BULLET:
    	case Sprites.SPRITE_TYPE_SMALL_ENEMY_BULLET:
    	case Sprites.SPRITE_TYPE_TEST_BLOCKED_SHOT:
    	case Sprites.SPRITE_TYPE_GRENADE:
    	case Sprites.SPRITE_TYPE_GRASS_HOP_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_SNAKE_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_MOSQUITO_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_PORCUPINE_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_SPIDER_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_SOLDIER_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_MOLE_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_BOX_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_GORGON_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_ROCKET_GRENADE:
    	case Sprites.SPRITE_TYPE_PLASMA_SHOT:
    	case Sprites.SPRITE_TYPE_BEAR_BLOWN_UP:
    	case Sprites.SPRITE_TYPE_ICE_BLOCK_BLOWN_UP:
 		
    		groundBodyDef = new BodyDef();

    		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
    		
    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
    		groundShapeDef = new PolygonShape();
    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    		
    		// Sprites.angle is in degrees. The next step converts it to radians, which Box2D uses
    		// for BodyDef.angle.
    		tmp_angle = Sprites.angle[num_sprite_bodies];
    		
    		// Degrees to radians
    		groundBodyDef.angle = MathUtils.degreesToRadians * tmp_angle; 
    		
    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		fixtureDef = new FixtureDef();
    		fixtureDef.shape = groundShapeDef;
    		// Density 0.1 makes these bodies four times lighter than the 0.4 used by boxes and
    		// characters, so the same impulse moves them faster.
    		fixtureDef.density = 0.1f;
    		fixtureDef.friction = 0.9f;
    		fixtureDef.restitution = 0.3f;
    		
    		bodies[num_sprite_bodies].createFixture(fixtureDef);
    		groundShapeDef.dispose();
         
    		sprite_type[num_sprite_bodies] = type;
    		sprite_has_body[num_sprite_bodies] = true;
    		
    		num_sprite_bodies++;
       		
    		break;
    		
    	// Characters rotate with fixedRotation so they stay upright. Restitution 0 stops them
    	// bouncing off the ground.
    	case Sprites.SPRITE_TYPE_GRASSHOPPER:
    	case Sprites.SPRITE_TYPE_SOLDIER:

    		// Called before the body is built, so the Sprites entry for this slot is ready by the
    		// time the slot becomes live.
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		groundBodyDef = new BodyDef();

    		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
    		
    		groundBodyDef.fixedRotation = true;

    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
    		groundShapeDef = new PolygonShape();
    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    		
    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		fixtureDef = new FixtureDef();
    		fixtureDef.shape = groundShapeDef;
    		fixtureDef.density = 0.4f; 
    		fixtureDef.friction = 0.9f;
    		fixtureDef.restitution = 0.0f;
    		
            bodies[num_sprite_bodies].createFixture(fixtureDef);
            groundShapeDef.dispose();
            
            sprite_type[num_sprite_bodies] = type;
            sprite_has_body[num_sprite_bodies] = true;
            
            num_sprite_bodies++;
            
    		break;
    		
    	case Sprites.SPRITE_TYPE_SNAKE:
    	case Sprites.SPRITE_TYPE_PORCUPINE:
    		
 		   	Sprites.setupSpriteAttributes(num_sprite_bodies, type);
	   		
	   		// Physics box is shrunk to 70% and centered in the sprite
	   		new_width = width * 0.7f;
	   		new_height = height * 0.7f;
	   		
	    	// The hitbox is shrunk to 70% and kept centered. Example: rectangle (0, 0)–(100, 50)
	    	// gives new size 70×35, x1 = 15, y1 = 7.5 and y2 = 42.5. The body center is ((15 + 35)
	    	// / 10, (7.5 + 17.5) / 10) = (5, 2.5).
	    	x1 = x1 + (width - new_width ) / 2.0f;
	    	y1 = y1 + (height - new_height ) / 2.0f;
	    	y2 = y2 - (height - new_height ) / 2.0f;
	
	   		// Sprite does have physics attached
	   		groundBodyDef = new BodyDef();
	   		
	   		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
	   		
	   		groundBodyDef.fixedRotation = true;
	
	   		sprite_x1[num_sprite_bodies] = x1; 
	   		sprite_y1[num_sprite_bodies] = y1; 
	   		// x2 itself is never trimmed, so the same offset is subtracted here. In the example
	   		// above the stored x2 becomes 85 and getSpriteWidth returns 70.
	   		sprite_x2[num_sprite_bodies] = x2 - (width - new_width ) / 2.0f; 
	   		sprite_y2[num_sprite_bodies] = y2; 
	   		
	   		x1 /= scale_factor;
	       	y1 /= scale_factor;
	       	new_width /= scale_factor;
	       	new_height  /= scale_factor;
	       	
	   		groundShapeDef = new PolygonShape();
	   		// The box is built from the trimmed size, while width and height still hold the full
	   		// size used in the offsets above.
	   		groundShapeDef.setAsBox( new_width / 2.0f, new_height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
	   		
	   		groundBodyDef.position.set( x1 + new_width / 2.0f, y1 + new_height / 2.0f );
	
	   		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
	   		
	   		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
	   		
	   		fixtureDef = new FixtureDef();
	   		fixtureDef.shape = groundShapeDef;
	   		fixtureDef.density = 0.4f; 
	   		fixtureDef.friction = 0.9f;
	   		fixtureDef.restitution = 0.0f;
	   		
	         bodies[num_sprite_bodies].createFixture(fixtureDef);
	         groundShapeDef.dispose();
	         
	         sprite_type[num_sprite_bodies] = type;
	         sprite_has_body[num_sprite_bodies] = true;
	         
	         num_sprite_bodies++;
   		
   		break;
    		
    	case Sprites.SPRITE_TYPE_BEAR:
    	case Sprites.SPRITE_TYPE_BEAR_ROAR:
    	case Sprites.SPRITE_TYPE_BEAR_JUMP:
    	case Sprites.SPRITE_TYPE_BEAR_DEATH:
    	case Sprites.SPRITE_TYPE_BEAR_RUN:
    		
            // Example: a first bear of 60×40 sets the hitbox to 42×32 and moves x1 and x2 inward
            // by 9 and y1 and y2 inward by 4. A later 80×40 bear frame is moved inward by 19 and 4
            // to reach the same 42×32 box.
            if (first_bear == true) {
            	first_bear = false;
            	bear_width = width * 0.7f;
            	bear_height = height * 0.8f;
            	x1 = x1 + (width - bear_width) / 2.0f;
            	x2 = x2 - (width - bear_width) / 2.0f;
            	y1 = y1 + (height - bear_height) / 2.0f;
            	y2 = y2 - (height - bear_height) / 2.0f;
            	width = bear_width;
            	height = bear_height;
            } else {
            	x1 = x1 + (width - bear_width) / 2.0f;
            	x2 = x2 - (width - bear_width) / 2.0f;
            	y1 = y1 + (height - bear_height) / 2.0f;
            	y2 = y2 - (height - bear_height) / 2.0f;
            	width = bear_width;
            	height = bear_height;
            }
            
    		// Called after trimming, so only the rectangle fed to the body is adjusted, not the
    		// call itself.
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		groundBodyDef = new BodyDef();

    		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
    		
    		groundBodyDef.fixedRotation = true;

    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
    		groundShapeDef = new PolygonShape();
    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    		
    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		fixtureDef = new FixtureDef();
    		fixtureDef.shape = groundShapeDef;
    		fixtureDef.density = 0.4f; 
    		fixtureDef.friction = 0.9f;
    		fixtureDef.restitution = 0.0f;
    		
            bodies[num_sprite_bodies].createFixture(fixtureDef);
            groundShapeDef.dispose();
            
            sprite_type[num_sprite_bodies] = type;
            sprite_has_body[num_sprite_bodies] = true;
            
            num_sprite_bodies++;
            
    		break;
    		
    	case Sprites.SPRITE_TYPE_PLAYER:
    	case Sprites.SPRITE_TYPE_PLAYER_DEATH:
    		
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
    		// Both player types store the full rectangle. The death variant gets no body and a
    		// fixed center, while the live player gets an upright dynamic box.
    		if (type == Sprites.SPRITE_TYPE_PLAYER_DEATH) {
    			
    			// Sprite does not have physics attached
        		Sprites.setPositionX(num_sprite_bodies, x1);
        		Sprites.setPositionY(num_sprite_bodies, y1);
        		// Computed from unscaled values, because the scale division happens only in the
        		// else branch.
        		sprite_center_x[num_sprite_bodies] = x1 + width / 2.0f;
        		sprite_center_y[num_sprite_bodies] = y1 + height / 2.0f;
        		sprite_type[num_sprite_bodies] = type;
        		sprite_has_body[num_sprite_bodies] = false;
        		num_sprite_bodies++;
        		
    		} else {
    		
	        	// Scaling is done only in this branch, so the stored rectangle above stays in
	        	// level units.
	        	x1 /= scale_factor;
	        	y1 /= scale_factor;
	        	width /= scale_factor;
	        	height  /= scale_factor;
	        	
	    		groundBodyDef = new BodyDef();
	
	    		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
	    		
	    		groundBodyDef.fixedRotation = true;
	    		
	    		groundShapeDef = new PolygonShape();
	    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
	    		
	    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );
	
	    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
	    		
	    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
	    		
	    		fixtureDef = new FixtureDef();
	    		fixtureDef.shape = groundShapeDef;
	    		fixtureDef.density = 0.4f; 
	    		fixtureDef.friction = 0.9f;
	    		fixtureDef.restitution = 0.0f;
	    		
	            bodies[num_sprite_bodies].createFixture(fixtureDef);
	            groundShapeDef.dispose();
	            
	            sprite_type[num_sprite_bodies] = type;
	            sprite_has_body[num_sprite_bodies] = true;
	            
	            num_sprite_bodies++;
    		}
            
    		break;
    		
    	// These types become dynamic circles. Only the heart is kept from rotating, and rocks and
    	// mole shots can spin.
    	case Sprites.SPRITE_TYPE_POWERUP_HEART:
    	case Sprites.SPRITE_TYPE_SMALL_ROCK:
    	case Sprites.SPRITE_TYPE_MOLE_SHOT:
    		
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		BodyDef circleBodyDef = new BodyDef();
    		circleBodyDef.type = BodyDef.BodyType.DynamicBody;
    		if (type == Sprites.SPRITE_TYPE_POWERUP_HEART)
    			circleBodyDef.fixedRotation = true;

    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
        	circleBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

        	bodies[num_sprite_bodies] = world.createBody( circleBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		CircleShape circle = new CircleShape(); 
            // The radius uses only the width, so a 20×20 rectangle gives radius 1 m and height is
            // ignored for the shape. The center still uses height.
            circle.setRadius( width / 2.0f );
        	
    		circleFixtureDef = new FixtureDef();
            circleFixtureDef.shape = circle; 
            // Density 1 with restitution 0.7 makes these heavier and much bouncier than the
            // box-shaped sprites.
            circleFixtureDef.density = 1.0f; 
            circleFixtureDef.friction = 0.5f;
            circleFixtureDef.restitution = 0.7f; 
            
            bodies[num_sprite_bodies].createFixture(circleFixtureDef );
            circle.dispose();
            
            sprite_type[num_sprite_bodies] = type;
            sprite_has_body[num_sprite_bodies] = true;
            
            num_sprite_bodies++;

    		
    		break;
    		
    	// Mosquitoes get no body but are trimmed to 70% like snakes. Because the trim is centered,
    	// the stored center matches the untrimmed center, while the Sprites position becomes the
    	// trimmed bottom-left corner.
    	case Sprites.SPRITE_TYPE_MOSQUITO:
    		
    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
    		
    		new_width = width * 0.7f;
    		new_height = height * 0.7f;
    		
    		x1 = x1 + (width - new_width ) / 2.0f;
    		y1 = y1 + (height - new_height ) / 2.0f;
    		y2 = y2 - (height - new_height ) / 2.0f;
    		
    		// Sprite does not have physics attached
       		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		// x2 is never reassigned in this branch, so the trim is applied on storage, as in the
    		// snake case.
    		sprite_x2[num_sprite_bodies] = x2 - (width - new_width ) / 2.0f; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		Sprites.setPositionX(num_sprite_bodies, x1);
    		Sprites.setPositionY(num_sprite_bodies, y1);
    		sprite_center_x[num_sprite_bodies] = x1 + new_width / 2.0f;
    		sprite_center_y[num_sprite_bodies] = y1 + new_height / 2.0f;
    		sprite_type[num_sprite_bodies] = type;
    		sprite_has_body[num_sprite_bodies] = false;
    		num_sprite_bodies++;
    		
    		break;
    		
    	// Ice blocks and stumps are static bodies that sit in a sprite slot, so destroyBody can
    	// remove them later, unlike the shapes from addStaticBoxShape.
    	case Sprites.SPRITE_TYPE_ICE_BLOCK:
    	case Sprites.SPRITE_TYPE_TREE_STUMP:
    		
    		groundBodyDef = new BodyDef();
    		
    		groundBodyDef.type = BodyDef.BodyType.StaticBody;
    		
    		sprite_x1[num_sprite_bodies] = x1; 
    		sprite_y1[num_sprite_bodies] = y1; 
    		sprite_x2[num_sprite_bodies] = x2; 
    		sprite_y2[num_sprite_bodies] = y2; 
    		
        	x1 /= scale_factor;
        	y1 /= scale_factor;
        	width /= scale_factor;
        	height  /= scale_factor;
        	
    		groundShapeDef = new PolygonShape();
    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
    		
    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );

    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
    		
    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
    		
    		bodies[num_sprite_bodies].setType(BodyDef.BodyType.StaticBody);
    		
    		// Density 0 is passed, since a static body has no mass.
    		bodies[num_sprite_bodies].createFixture(groundShapeDef, 0.0f);
    		groundShapeDef.dispose();
            
            sprite_type[num_sprite_bodies] = type;
            sprite_has_body[num_sprite_bodies] = true;
            
            num_sprite_bodies++;
            
    		break;
    		
    	case Sprites.SPRITE_TYPE_GORGON:
    	case Sprites.SPRITE_TYPE_GORGON_ATTACK:
    	case Sprites.SPRITE_TYPE_GORGON_TURNING:
    	case Sprites.SPRITE_TYPE_GORGON_DEATH:
    	case Sprites.SPRITE_TYPE_GORGON_DEATH_GOO:
    		
            // Because the factor is 1.0, the first gorgon's offsets are all zero. Later gorgon
            // frames of another size are moved so they are centered on that first size.
            if (first_gorgon == true) {
            	first_gorgon = false;
            	gorgon_width = width * 1.0f;
            	gorgon_height = height * 1.0f;
            	x1 = x1 + (width - gorgon_width) / 2.0f;
            	x2 = x2 - (width - gorgon_width) / 2.0f;
            	y1 = y1 + (height - gorgon_height) / 2.0f;
            	y2 = y2 - (height - gorgon_height) / 2.0f;
            	width = gorgon_width;
            	height = gorgon_height;
            } else {
            	x1 = x1 + (width - gorgon_width) / 2.0f;
            	x2 = x2 - (width - gorgon_width) / 2.0f;
            	y1 = y1 + (height - gorgon_height) / 2.0f;
            	y2 = y2 - (height - gorgon_height) / 2.0f;
            	width = gorgon_width;
            	height = gorgon_height;
            }
    		
    		// The death and goo frames keep the trimmed rectangle but get no body, so their center
    		// is fixed here.
    		if (type == Sprites.SPRITE_TYPE_GORGON_DEATH || type == Sprites.SPRITE_TYPE_GORGON_DEATH_GOO) {
    			
        		// No physics needed in this case
        		
        		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
        		
           		sprite_x1[num_sprite_bodies] = x1; 
        		sprite_y1[num_sprite_bodies] = y1; 
        		sprite_x2[num_sprite_bodies] = x2; 
        		sprite_y2[num_sprite_bodies] = y2; 
        		Sprites.setPositionX(num_sprite_bodies, x1);
        		Sprites.setPositionY(num_sprite_bodies, y1);
        		sprite_center_x[num_sprite_bodies] = x1 + width / 2.0f;
        		sprite_center_y[num_sprite_bodies] = y1 + height / 2.0f;
        		sprite_type[num_sprite_bodies] = type;
        		sprite_has_body[num_sprite_bodies] = false;
        		num_sprite_bodies++;
    			
    		} else {
    		
	    		Sprites.setupSpriteAttributes(num_sprite_bodies, type);
	    		
	    		groundBodyDef = new BodyDef();
	
	    		groundBodyDef.type = BodyDef.BodyType.DynamicBody;
	    		
	    		groundBodyDef.fixedRotation = true;
	
	    		sprite_x1[num_sprite_bodies] = x1; 
	    		sprite_y1[num_sprite_bodies] = y1; 
	    		sprite_x2[num_sprite_bodies] = x2; 
	    		sprite_y2[num_sprite_bodies] = y2; 
	    		
	        	x1 /= scale_factor;
	        	y1 /= scale_factor;
	        	width /= scale_factor;
	        	height  /= scale_factor;
	        	
	    		groundShapeDef = new PolygonShape();
	    		groundShapeDef.setAsBox( width / 2.0f, height / 2.0f, new Vector2 (0.0f,  0.0f), 0.0f );
	    		
	    		groundBodyDef.position.set( x1 + width / 2.0f, y1 + height / 2.0f );
	
	    		bodies[num_sprite_bodies] = world.createBody( groundBodyDef );
	    		
	    		bodies[num_sprite_bodies].setUserData(num_sprite_bodies);  
	    		
	    		fixtureDef = new FixtureDef();
	    		fixtureDef.shape = groundShapeDef;
	    		// Friction 0.1 is far lower than the 0.9 used elsewhere, so the gorgon slides
	    		// easily along surfaces.
	    		fixtureDef.density = 0.5f; 
	    		fixtureDef.friction = 0.1f;
	    		fixtureDef.restitution = 0.0f;
	    		
	            bodies[num_sprite_bodies].createFixture(fixtureDef);
	            groundShapeDef.dispose();
	            
	            sprite_type[num_sprite_bodies] = type;
	            sprite_has_body[num_sprite_bodies] = true;
	            
	            num_sprite_bodies++;
    		
    		}
    		
        	break;
            
    	// Width and height come straight from the corners after the y swap. Width can therefore be
    	// negative if x2 < x1, and the entry never takes a sprite slot or a body.
    	case Sprites.SPRITE_TYPE_BACKGROUND_1:
    		
    		moving_backgrnd_center_x[num_moving_backgrnds] = x1 + width / 2.0f;
    		moving_backgrnd_center_y[num_moving_backgrnds] = y1 + height / 2.0f;
    		moving_backgrnd_width[num_moving_backgrnds] = x2 - x1;
    		moving_backgrnd_height[num_moving_backgrnds] = y2 - y1;
    		num_moving_backgrnds++;
    		
    		break;
    		
    	// Unknown types change no physics arrays and take no slot.
    	default:
    		
    		break;
    	}
    }
    
    public int getNumSpriteShapes() {
    	return( num_sprite_bodies );
    }
    
    /**
     * Overwrites the count without destroying any bodies. Setting 0, for example, lets later
     * addSprite calls overwrite slots from 0 onward.
     */
    public void setNumSpriteShapes( int num_sprites ) {
    	num_sprite_bodies = num_sprites;
    }
    
    public int getSpriteShapeType( int idx ) {
    	return( sprite_type[ idx ] );
    }
    
    /**
     * Changes only the stored type label. The body and its fixture stay as addSprite built them.
     */
    public void setSpriteShapeType(int idx, int type) {
    	sprite_type[idx] = type;
    }
     
    public boolean hasPhysicsBody( int idx ) {
    	return( sprite_has_body[ idx ] );
    }
    
    /**
     * Removes the body from the world at most once, then marks the slot as bodiless and deleted so
     * update() skips it. The slot itself stays in the arrays until deletePhysicsSprite removes it.
     * A second call only rewrites the same flags.
     */
    public void destroyBody(int idx) {
    	
		if (sprite_has_body[idx] ) {
			if ( !sprite_body_deleted[idx]) 
		    	world.destroyBody( bodies[ idx ] );
		}
		
		sprite_has_body[idx] = false;
		sprite_body_deleted[idx] = true;
    	
    }
    
    /**
     * Removes slot idx by shifting later slots down one place, as deleteStaticShape does. It does
     * not touch the world, so a slot with a body should go through destroyBody first. The Sprites
     * arrays are not shifted here.
     */
    public void deletePhysicsSprite( int idx ) {
    	
    	if( num_sprite_bodies > 0 )
    		num_sprite_bodies--;
    	
    	for( int i = idx; i < num_sprite_bodies; i++ ) {
    		sprite_x1[ i ] = sprite_x1[ i + 1 ];
    		sprite_x2[ i ] = sprite_x2[ i + 1 ];
    		sprite_y1[ i ] = sprite_y1[ i + 1 ];
    		sprite_y2[ i ] = sprite_y2[ i + 1 ];
    		sprite_type[i] = sprite_type[ i + 1 ];
    		sprite_center_x[i] = sprite_center_x[i + 1];
    		sprite_center_y[i] = sprite_center_y[i + 1];
    		sprite_angle[i] = sprite_angle[i + 1 ];
    		sprite_body_deleted[ i ] = sprite_body_deleted[ i + 1 ];
    		sprite_has_body[ i ] = sprite_has_body[ i + 1 ];
    		bodies[ i ] = bodies[ i + 1 ];
    	}
    }
    
    /**
     * Measured in level units from the stored corners, so for trimmed types it is the hitbox
     * width, such as 70 for a 100-wide snake.
     */
    public float getSpriteWidth( int idx ) {
    	
    	float width;
    	
    	width = sprite_x2[ idx ] - sprite_x1[ idx ];
    	
    	return( width );
    }
    
    public float getSpriteHeight( int idx ) {
    	
    	float height;
    	
    	height = sprite_y2[ idx ] - sprite_y1[ idx ];
    	
    	return( height );
    }
    
    /**
     * Applies an impulse at the center of mass and wakes the body. The y input is negated, so a
     * positive force_y pushes toward negative y. Example: force (10, 5) with total_movement_scale
     * 1 gives the impulse (4, -2).
     */
    public void shootBall(int idx, float force_x, float force_y) {
    	
    	Vector2 force = new Vector2(0.4f * force_x * JumpinJason.total_movement_scale, -force_y * 0.4f * JumpinJason.total_movement_scale);
    	Vector2 point = bodies[idx].getWorldCenter();
    	bodies[idx].applyLinearImpulse(force, point, true);
    	
    }
    
    /**
     * Replaces the velocity outright. Only x is scaled by 0.4 and the movement scale, while y is
     * just negated, so (10, 5) with scale 1 gives the velocity (4, -5).
     */
    public void pushObject(int idx, float force_x, float force_y) {
    	
    	Vector2 force = new Vector2(0.4f * force_x * JumpinJason.total_movement_scale, -force_y );
    	bodies[idx].setLinearVelocity(force);
    	
    }

    
    /**
     * Sets the x velocity and keeps the current y velocity, so a fall or jump already under way
     * continues.
     */
    public void applyHorizontalForce(int idx, float force_x) {
    	
    	Vector2 force;
    	  	
    	Vector2 velocity = bodies[idx].getLinearVelocity();
    	
        force = new Vector2(0.4f * force_x * JumpinJason.total_movement_scale * JumpinJason.adjust_h_force_x, velocity.y);
    	
    	bodies[idx].setLinearVelocity(force);
    	
    }
    
    /**
     * Sets the y velocity and keeps the current x velocity. As elsewhere, the sign is flipped, so
     * a positive force_y gives a downward velocity.
     */
    public void applyVerticalForce(int idx, float force_y) {
    	
    	Vector2 force;
    	  	
    	Vector2 velocity = bodies[idx].getLinearVelocity();
    	
     	force = new Vector2(velocity.x, -(JumpinJason.adjust_v_force_y * force_y * JumpinJason.total_movement_scale));
    	
    	bodies[idx].setLinearVelocity(force);
    	
    }
    
    /**
     * Returned in Box2D units (meters per second), not multiplied by scale_factor.
     */
    public Vector2 getLinearVelocity(int idx) {
    	
    	Vector2 velocity = bodies[idx].getLinearVelocity();
    	return velocity;
    }
    
    /**
     * Each frame advances the world by 3 times the frame's delta time, in 4 substeps of 0.75 ×
     * delta. At 60 fps that is 4 steps of 0.0125 s, 0.05 s in all, each with 10 velocity and 10
     * position iterations.
     */
    public void update() {
    	
		timeStep = Gdx.graphics.getDeltaTime() * 3.0f / 4.0f;
    	
    	for( int i = 0; i < 4; i++ )
    		world.step(timeStep, 10, 10 );
 
        // Only slots with a live body are refreshed. Their center is converted back to level
        // units, so a body at (12, 4) m reads (120, 40).
        for( int i = 0; i < num_sprite_bodies; i++ ) {
        	if( !sprite_body_deleted[ i ] && sprite_has_body[ i ] ) {
        		Vector2 pos = bodies[ i ].getPosition();
        		sprite_center_x[ i ] = pos.x * scale_factor;
        		sprite_center_y[ i ] = pos.y * scale_factor;
        		sprite_angle[ i ] = bodies[ i ].getAngle();
        	}
        }   	
    }
    
    /**
     * The center in level units. It follows the body for bodied slots and is fixed at its
     * addSprite value for the rest.
     */
    public float getPositionX(int idx) {
    	return( sprite_center_x[ idx ] );
    }
    
    public float getPositionY(int idx) {
    	return( sprite_center_y[ idx ] );
    }
    
    /**
     * In radians. For slots without a body it keeps whatever value the slot last held.
     */
    public float getSpriteAngle(int idx) {
    	return( sprite_angle[ idx ] );
    }


}
