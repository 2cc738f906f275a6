/*
 * Holds cache, webload and definition as plain ints with getters and setters; unlike Preference
 * these on/off values are ints, and the class is not Serializable.
 */
package com.obteren.android.phone.news.mine.entity;

public class UserLoadPreference{
	
	private int cache;
	private int webload;
	/**
	 * 码流
	 */
	private int definition;

	public int getCache() {
		return cache;
	}
	public void setCache(int cache) {
		this.cache = cache;
	}
	public int getWebload() {
		return webload;
	}
	public void setWebload(int webload) {
		this.webload = webload;
	}
	public int getDefinition() {
		return definition;
	}
	public void setDefinition(int definition) {
		this.definition = definition;
	}
}
