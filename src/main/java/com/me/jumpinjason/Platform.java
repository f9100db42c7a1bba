package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class Platform {

	/**
	 * Reads a level file of records and adds each platform and sprite to the world. Returns false
	 * only when the file is missing. A malformed number field throws NumberFormatException instead
	 * of returning.
	 */
	public boolean loadRecords(String filename) {

	    // open the text file to read
        float vec_x[] = new float[10];
        float vec_y[] = new float[10];
        float tu[] = new float[10];
        float tv[] = new float[10];
	    boolean file_exists = Gdx.files.internal(filename).exists();

	    if (file_exists) {  // if file exists then make new record
	        FileHandle file = Gdx.files.internal(filename);
	        String text = file.readString();
	        DB_data.setResultText(text);
	        DB_data.ParseAllRecords();  // create records and store them
	        int total_records = DB_data.getTotalRecords();  // get total number of records created
	        for (int i = 0; i < total_records; i++) {  // go through all records
                int j;
                // The sentinels start the bounding box inverted, so the first vertex always
                // replaces them.
                float x1=1000000, y1=1000000, x2=-1000000, y2=-1000000, max_tu, max_tv;
        	    String data = DB_data.GetRecordField(i,1);  // get object type
        	    int object_type = Integer.parseInt(data);  // convert object to integer
                // Object types other than 0 and 1 are skipped silently.
                switch (object_type) {
                    case 0: // platform object found
                        int platform_type = Integer.parseInt(DB_data.GetRecordField(i,2));  // get platform type
                        for (j=0; j < 4; j++) {   // load the four vertices of the platform
                            // From field 3 on, each vertex takes four fields (x, y, tu, tv), so
                            // vertex j starts at field 3+4j; vertex 3 uses fields 15 to 18.
                            vec_x[j] = Float.parseFloat(DB_data.GetRecordField(i,3+(j*4)));
                            vec_y[j] = Float.parseFloat(DB_data.GetRecordField(i,4+(j*4)));
                            tu[j] = Float.parseFloat(DB_data.GetRecordField(i,5+(j*4)));
                            tv[j] = Float.parseFloat(DB_data.GetRecordField(i,6+(j*4)));
                        }
                        // Starting at 0 means texture extents below 0 are reported as 0.
                        max_tu = 0;
                        max_tv = 0;
                        for (j=0; j<4; j++) {
                            if (vec_x[j] < x1) x1 = vec_x[j];  // find platform x1,y1 and x2,y2
                            if (vec_x[j] > x2) x2 = vec_x[j];
                            if (vec_y[j] < y1) y1 = vec_y[j];
                            if (vec_y[j] > y2) y2 = vec_y[j];
                            if (tu[j] > max_tu) max_tu = tu[j];  // find largest tu and tv
                            if (tv[j] > max_tv) max_tv = tv[j];
                        }
                        // scale the platform vertices from (1024x768) level coordinates to screen coordinates
                        x1 = ((x1-512) * (Gdx.graphics.getWidth()*JumpinJason.total_rendering_scale/1024F));
                        // Each axis is offset so the level centre 512,384 maps to 0. With a
                        // 768-high screen and scale 1, y 600 becomes 216 before negation.
                        y1 = ((y1-384) * (Gdx.graphics.getHeight()*JumpinJason.total_rendering_scale/768F));
                        x2 = ((x2-512) * (Gdx.graphics.getWidth()*JumpinJason.total_rendering_scale/1024F));
                        y2 = ((y2-384) * (Gdx.graphics.getHeight()*JumpinJason.total_rendering_scale/768F));
                        // Negating flips the y axis, so y1 now holds the upper edge and y2 the
                        // lower one when the scale is positive.
                        y1 = -y1;
                        y2 = -y2;
                        // add this platform information to the box 2d world
                        JumpinJason.mWorld.addStaticBoxShape(x1,y1,x2,y2,max_tu,max_tv,platform_type);
                        break;

                    case 1: // sprite found
                        int sprite_type = Integer.parseInt(DB_data.GetRecordField(i,2));
                        x1 = Float.parseFloat(DB_data.GetRecordField(i,3));
                        y1 = Float.parseFloat(DB_data.GetRecordField(i,4));
                        x2 = Float.parseFloat(DB_data.GetRecordField(i,5));
                        y2 = Float.parseFloat(DB_data.GetRecordField(i,6));
                        // scale the sprite vertices from (1024x768) level coordinates to screen coordinates
                        x1 = ((x1-512) * (Gdx.graphics.getWidth()*JumpinJason.total_rendering_scale/1024F));
                        y1 = ((y1-384) * (Gdx.graphics.getHeight()*JumpinJason.total_rendering_scale/768F));
                        x2 = ((x2-512) * (Gdx.graphics.getWidth()*JumpinJason.total_rendering_scale/1024F));
                        y2 = ((y2-384) * (Gdx.graphics.getHeight()*JumpinJason.total_rendering_scale/768F));
                        y1 = -y1;
                        y2 = -y2;
                        // The corners are passed in the same flipped order as platforms.
                        JumpinJason.mWorld.addSprite(x1,y1,x2,y2,sprite_type);
                        break;
                }
	        }
	        return true; // levels loaded successfully
	    } else {
	        return false; // levels cannot be loaded
	    }
	}
}
