/*
 * Reads a whole asset file into a String. It returns null when the file can't be opened or read;
 * the error is printed, not thrown.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
	public static String basePath = "/com.welsalia.purse/";
	public static String readAssetFile(Context context,String fileName){
		String result = null;
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			if(is != null){
				// Copies in 1 KB chunks until read returns -1, so a file of any size ends up in
				// the byte stream.
				byte[] buffer = new byte[1024];
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				while(true){
					int readlen = is.read(buffer);
					if(readlen == -1){
						break;
					}
					os.write(buffer, 0, readlen);
				}
				is.close();
				os.close();
				// Decodes the bytes with the platform default charset.
				result = new String(os.toByteArray());
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
		return result;
	}
}
