/*
 * Saves bitmaps as files in an obteren folder on external storage and reads them back. Both save
 * methods get the folder from isExistsFilePath, which creates it when missing, and then open a
 * file by name there. getImageFromSDCard rebuilds the same path and decodes that file. I/O errors
 * are caught and printed only when Globals.EXCEPTIONTEST is set.
 */
package com.obteren.android.phone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilBitmap {
	/**
	 * Has a leading slash because it is appended directly to getSDPath, which returns
	 * File.toString() without a trailing separator.
	 */
	private static final String CACHE = "/obteren";
	 /**
	  * Writes <external storage>/obteren/<imageName> as PNG. PNG is lossless, so the quality 90 is
	  * ignored. Open and write errors are only printed, never thrown.
	  */
	 public static void saveImage(Bitmap bitmap, String imageName) throws Exception {
		    
		    	String filePath=isExistsFilePath(); //判断目录是否已经存在
		    	
				File file = new File(filePath, imageName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					if (null != fos) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			            fos.flush();
					}
				} catch (FileNotFoundException e) {
					if(Globals.EXCEPTIONTEST){
						e.printStackTrace();
					}
				} catch (IOException e) {
					if(Globals.EXCEPTIONTEST){
						e.printStackTrace();
					}
				} finally {
					// close runs in finally, so the stream is released even after a failed
					// compress; an error from close is printed, not thrown.
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							if(Globals.EXCEPTIONTEST){
								e.printStackTrace();
							}
						}
					}
				}
			}
	 
	    public static void saveImage(WebImage webImg, String imageName) throws Exception {
	    	String filePath=isExistsFilePath(); //判断目录是否已经存在
	    	
			// Opening for output creates the file, or truncates an existing file of the same name
			// to zero length.
			File file = new File(filePath, imageName);
			try {
				new FileOutputStream(file).close();
			} catch (FileNotFoundException e) {
				if(Globals.EXCEPTIONTEST){
					e.printStackTrace();
				}
			} catch (IOException e) {
				if(Globals.EXCEPTIONTEST){
					e.printStackTrace();
				}
			}
	    }
 
    /**
     * 获取SD path
     * 
     * @return
     */
    public static String getSDPath() {
        // Both branches return the same directory. When storage is not mounted, an error is logged
        // first, callers still receive a path, and later file operations on it may fail.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
        	LgUitls.e("ERROR", "没有内存卡");
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
    
    //判断目录是否存在，不存在则创建
    private static String isExistsFilePath(){
    	String filePath  = getSDPath() + CACHE;
    	File file = new File(filePath);
        // mkdirs also creates missing parents. Its result is not checked, so a failure surfaces
        // later as FileNotFoundException in the save methods.
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
          
        }
      return filePath;
    }
    //从sd卡上获取图片
    public static Bitmap getImageFromSDCard(String imageName) {
        // Returns null when the file is missing. BitmapFactory.decodeFile also returns null when
        // the file cannot be decoded.
        String filepath  = getSDPath() + CACHE+"/"+imageName;
        File file = new File(filepath);
        if (file.exists()) {  // 若该文件存在
            Bitmap bm = BitmapFactory.decodeFile(filepath);
            return bm;
        }
        return null;
    }
}
