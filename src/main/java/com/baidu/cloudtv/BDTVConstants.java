/*
 * Holds one public, mutable static string in a package-private class.
 */
package com.baidu.cloudtv;

class BDTVConstants {
    
	public static String bdtvid = "EQl/Is3lKXsAckvQmwI+pj77DvaWqJUIoYGsShdoKGs=";
}
