/*
 * Prepares the external-storage directories hgzp_dict/yiwen and records the full path of yiwen.db
 * in the static SD_data_Path, which other code reads after init. When an activity is given and the
 * file is missing, it copies www/data/yiwen.db from the app assets into that path.
 */
package com.selrolor.zhwl;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDCard {
	
	/*
	 * 创建SDCard目录
	 */
	private static String subPath="hgzp_dict";
	private static String dataPath="yiwen";
	private static String dataFileName="yiwen.db";
	/**
	 * Empty until init runs, and shared by every instance because it is static.
	 */
	public static String SD_data_Path="";

	public void init(Activity _Activity)
	{
		Integer iCount=0;
		String SCPath=Environment.getExternalStorageDirectory().getPath();
		
		//判断目录是否存在
		
		String firstDirString=SCPath+ "/"+ subPath;
		File firstDir=new File(firstDirString);
		// mkdir creates one level only, so the parent must exist before the child below is
		// created.
		if(!firstDir.exists())
		{
			firstDir.mkdir();
			iCount++;
		}
		
		String secondDirString=SCPath+ "/"+ subPath + "/" + dataPath;
		File secondDir=new File(secondDirString);
		if(!secondDir.exists())
		{
			secondDir.mkdir();
			iCount++;
		}
		
		// Set even when nothing is copied, so a call with a null activity still records the path.
		SD_data_Path=SCPath+ "/"+ subPath + "/" + dataPath + "/" + dataFileName;
		File dataFile=new File(SD_data_Path);
		// Copies only when the file is absent, so an existing database is never overwritten.
		if(!dataFile.exists() && _Activity!=null)
		{
			
			InputStream  myInput=null;
			OutputStream myOutput=null;
			
			InputStream oldInputStream= null;
	    	try {
				// If the asset cannot be opened, the stream stays null, the read below throws, and
				// the catch deletes the empty output file.
				oldInputStream = _Activity.getAssets().open("www/data/"+dataFileName);
			} catch (IOException e) {
				
			}
			
			try {
	            myInput=oldInputStream;
	            myOutput = new FileOutputStream(SD_data_Path);
	            // transfer bytes from the inputfile to the outputfile  
	            byte[] buffer = new byte[1024];  
	            // Copies in 1 KB chunks until read returns -1; any error ends the copy silently and
	            // deletes the partial file, so the next init copies again.
	            int length = myInput.read(buffer);  
	            while(length > 0)  
	            {  
	                myOutput.write(buffer, 0, length);  
	                length = myInput.read(buffer);  
	            }  
	            // Flush the output stream  
	            myOutput.flush();  
	        } catch (Exception e) {  
	            dataFile.delete();
	        } finally {  
	            // Each close has its own try, so a failure in one, such as a null input, still
	            // lets the other close.
	            try {  
	            	myInput.close();  
	            } catch (Exception e) {  
	            }  
	            try {  
	                myOutput.close();  
	            } catch (Exception e) {  
	            } 
	        }
			
		}
		
		
		
		
	}
}
