/*
 * Cordova activity whose startup only runs the base onCreate and loads the configured launch URL.
 */
package com.selrolor.com.dict;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity 
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        loadUrl(launchUrl);
    }
    
  
}
