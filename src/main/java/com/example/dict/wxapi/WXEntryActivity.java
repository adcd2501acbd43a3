/*
 * Declares an empty subclass of EntryActivity that adds no behavior of its own.
 */
package com.example.dict.wxapi;

public class WXEntryActivity extends EntryActivity {
}
