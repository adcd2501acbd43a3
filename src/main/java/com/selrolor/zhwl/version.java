/*
 * Holds a single public static version string for the app.
 */
package com.selrolor.zhwl;

public class version {
	
	
	/**
	 * 移动采便版本号
	 */
	public static String yidongcaibian_version="2011/11/25";

}
