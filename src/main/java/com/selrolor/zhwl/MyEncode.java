/*
 * Treats each char in the range U+4E00 to U+9FA5 as Chinese. HGEncode URL-encodes only those chars
 * as UTF-8 and copies all other chars as they are. GetLength counts those chars as width 2 and
 * every other char as 1.
 */
package com.selrolor.zhwl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyEncode {
	/**
	* 将字符串中的中文字符进行URL编码(utf-8)
	*/
	public static String HGEncode(String s) throws UnsupportedEncodingException {
	   // The anchored pattern matches exactly one char, since each char is tested on its own.
	   String regEx = "^[\\u4e00-\\u9fa5]$";
	   Pattern p = Pattern.compile(regEx);
	   String sReturn="";
	   char[] char_list = s.toCharArray();       //将字符串转为字符数组
	   for (int i = 0; i < char_list.length; i++) {
	    Matcher m = p.matcher(String.valueOf(char_list[i]));
	    int width = m.find() ? 2 : 1;
	    if (width == 1) {
	    	sReturn=sReturn + String.valueOf(char_list[i]);
	     continue;
	    }
	    // Each char in this range takes three bytes in UTF-8, so it becomes three percent escapes,
	    // nine chars in all.
	    String sDest=URLEncoder.encode(String.valueOf(char_list[i]),"utf-8");
	    sReturn=sReturn+sDest;
	   }
	   
	   return sReturn;
	  }
	
	/**
	 * 得到字符串长度，如果含有中文字，则每个中文字的长度为2
	 * @param value <code>String</code>
	 * @return <code>int</code> 字符串的长度
	 */

    public static int GetLength(String value)
    {
		int iLength =0;
		String regEx = "^[\\u4e00-\\u9fa5]$";
		 Pattern p = Pattern.compile(regEx);
		 char[] char_list = value.toCharArray();       //将字符串转为字符数组
		 for (int i = 0; i < char_list.length; i++) {
			  Matcher m = p.matcher(String.valueOf(char_list[i]));
			  // For example, two Chinese chars followed by ab give a length of 6.
			  int width = m.find() ? 2 : 1;
			  if (width == 1) {
			  	iLength++;
			  	
			  	continue;
			  }
			  else
			  {
			    iLength++;
			    iLength++;
			   } 
			 }
		
       return iLength;
     }
}
