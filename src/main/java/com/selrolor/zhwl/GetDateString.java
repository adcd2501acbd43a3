/*
 * Builds date strings from the device clock in the default time zone: a compact year, month, day
 * and time stamp, a dashed year-month-day date, and a date moved by whole days from a given dashed
 * date. The first two read Calendar fields and zero-pad month and day by hand. The third parses
 * its input and formats the result with SimpleDateFormat, so its output can be passed back in.
 */
package com.selrolor.zhwl;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GetDateString {
	
	
	/** 
	* 返回:当程序系统时间年月日时分秒的字符串 
	*/ 
	public  String GetDatetime(){ 
	     TimeZone   tz   =   TimeZone.getDefault(); 
         Calendar   ca   =   Calendar.getInstance(tz); 
	     String strYear=String.valueOf(ca.get(Calendar.YEAR)); 
	     // Calendar.MONTH counts from zero, so one is added; January becomes 1.
	     String strMonth=String.valueOf(ca.get(Calendar.MONTH)+1); 
	     String strDate=String.valueOf(ca.get(Calendar.DATE)); 

	     String SysDate=null; 

	     // The four branches cover each pairing of one- or two-digit month and day and pad only
	     // the short ones, e.g. month 3 and day 7 give Y0307 after the year Y.
	     if((ca.get(Calendar.MONTH)+1)<=9 && ca.get(Calendar.DATE) <=9) 
	      { 
	                SysDate= strYear+"0"+strMonth+"0"+strDate; 
	       } 
	       else if((ca.get(Calendar.MONTH)+1)>9 && ca.get(Calendar.DATE) >9) 
	       { 
	                SysDate= strYear+strMonth+strDate; 
	           } 
	       else if((ca.get(Calendar.MONTH)+1)<=9 && ca.get(Calendar.DATE) >9) 
	       { 
	                SysDate= strYear+"0"+strMonth+strDate; 
	           } 
	       else if((ca.get(Calendar.MONTH)+1)>9 && ca.get(Calendar.DATE) <=9) 
	       { 
	                SysDate= strYear+strMonth+"0"+strDate; 
	           } 

	     // The time of day is read from the clock again through Time, apart from the Calendar read
	     // above.
	     Time t=new Time(); 
	     t.setToNow();  
	     int hours=t.hour;       
	     int minutes=t.minute;
	     int seconds=t.second;

	     // Hour, minute and second are appended as plain numbers without padding, e.g. 14, 5 and 9
	     // add 1459.
	     SysDate=SysDate+String.valueOf(hours)+String.valueOf(minutes)+String.valueOf(seconds);

	     return SysDate; 
	}
	
	/** 
	* 返回:当程序系统时间年月日的字符串 
	*/ 
	public  String GetDate(){ 
	     TimeZone   tz   =   TimeZone.getDefault(); 
         Calendar   ca   =   Calendar.getInstance(tz); 
	     String strYear=String.valueOf(ca.get(Calendar.YEAR)); 
	     String strMonth=String.valueOf(ca.get(Calendar.MONTH)+1); 
	     String strDate=String.valueOf(ca.get(Calendar.DATE)); 


	     // Uses the same four padding cases as GetDatetime, but pads the parts themselves so they
	     // can be joined with dashes, e.g. month 3 and day 12 give Y-03-12.
	     if((ca.get(Calendar.MONTH)+1)<=9 && ca.get(Calendar.DATE) <=9) 
	      { 
	    	 strMonth="0"+strMonth;
	    	 strDate="0"+strDate;
	       } 
	       else if((ca.get(Calendar.MONTH)+1)>9 && ca.get(Calendar.DATE) >9) 
	       { 
	             
	           } 
	       else if((ca.get(Calendar.MONTH)+1)<=9 && ca.get(Calendar.DATE) >9) 
	       { 
	        	 strMonth="0"+strMonth;
	           } 
	       else if((ca.get(Calendar.MONTH)+1)>9 && ca.get(Calendar.DATE) <=9) 
	       { 
	        	 strDate="0"+strDate;
	           } 


	     return strYear+"-"+strMonth+"-"+strDate; 
	}
	
	
	/** 
	* 返回:当程序系统时间的N天后的的字符串 
	*/ 
	public  String GetAfterDate(String currentDate,long changeDays){ 
		 // Dashes become slashes, the year/month/day form that the Date(String) parser reads.
		 String strNow=currentDate.replace("-","/");
		 Date dt=new Date(strNow);
	     
		 long now =dt.getTime();
		 // changeDays is a long, so the product stays out of int range; each day is exactly 24
		 // hours, e.g. 3 days adds 259200000 ms, and negative values go back.
		 long next=now+24*changeDays*3600*1000;
		 
		 Date dtNext=new Date(next);
		 // The result has the same dashed form that GetDate returns.
		 SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
		 String strNext=df.format(dtNext);
		 
		 return strNext; 
	}
	
	

}
