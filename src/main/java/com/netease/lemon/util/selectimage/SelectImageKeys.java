/*
 * Holds the column name that LemonProviderExport's query cursor uses for the file path.
 */
package com.netease.lemon.util.selectimage;

public final class SelectImageKeys
{
    public static String PATH = "path";

}
