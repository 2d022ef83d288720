/*
 * Holds a file whose name, bytes and AppUtils.getImageMimeType result are computed on first
 * request and then cached. The values stay null while no existing file is set. Once the bytes have
 * been read, later changes to the file are not seen.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 封装一个惰性加载的文件资源。
 */
public class LazyFile {

	private String digest;
	private File file;
	private String name;
	private byte[] bytes;
	
	public String getName() {
		if(name == null && file != null && file.exists()) {
			name = file.getName();
		}
		return name;
	}
	
	public String getDigest() throws IOException {
		if(digest == null) {
			digest = AppUtils.getImageMimeType(getBytes());
		}
		return digest;
	}

	public byte[] getBytes() throws IOException {
		if(bytes == null && file != null && file.exists()) {
			InputStream is = null;
			ByteArrayOutputStream baos = null;
			try {
				is = new FileInputStream(file);
				baos = new ByteArrayOutputStream();
				int temp = 0;
				// Copies one byte per read call until end of stream; the finally block closes both
				// streams even when reading fails.
				while((temp = is.read())!=-1){
					baos.write(temp);
				}
				bytes = baos.toByteArray();
			}finally {
				if(baos != null) baos.close();
				if(is != null) is.close();
			}
		}
		return bytes;
	}
	
}
