package com.norvomex.mafatih.staticvalue;

import java.util.ArrayList;

/**
 * Holds only static members, so every value is shared process-wide and lives until the class is
 * unloaded.
 */
public class StaticValue  {
    public static final int zoomCount = 5;

    /*
    * shared result rows, each row a list of strings
    * */
    public static ArrayList<ArrayList<String>> result;

}
