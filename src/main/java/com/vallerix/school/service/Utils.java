/*
 * Holds three coordinate-type string constants and a static array of five float values from 0.1 to
 * 0.8.
 */
package com.vallerix.school.service;

public class Utils {

	public static final String CoorType_GCJ02 = "gcj02";
	public static final String CoorType_BD09LL = "bd09ll";
	public static final String CoorType_BD09MC = "bd09";

	public static float EARTH_WEIGHT[] = { 0.1f
	, 0.2f, 0.4f, 0.6f, 0.8f};
}
