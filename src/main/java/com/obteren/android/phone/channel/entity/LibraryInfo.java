/*
 * Holds a name and an integer key, exposed only through getters.
 */
package com.obteren.android.phone.channel.entity;

/**
 * 片库（专区）的一项：名称和key
 */
public class LibraryInfo {

	private String name;

	private int key;

	public String getName() {
		return name;
	}

	public int getKey() {
		return key;
	}
}
