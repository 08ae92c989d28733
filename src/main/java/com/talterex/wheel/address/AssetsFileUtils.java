/*
 * Reads a named asset file into a string.
 */
package com.talterex.wheel.address;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetsFileUtils {
	
	public static String getAssets(Context context, String fileName){
		String res = null;
		InputStream in = null;
		try {  
            in = context.getResources().getAssets().open(fileName);  
            // The buffer is sized by available() and filled with one read, then decoded with the
            // platform default charset; on IOException the method returns null.
            int len = in.available();  
            byte[] buffer = new byte[len];  
            in.read(buffer);  
            res = new String(buffer); 
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally{
            try {  
                if (in != null) {
                    in.close();  
                }
            } catch (IOException e) {  
               e.printStackTrace();  
            }
        }
		return  res;
	}

}
