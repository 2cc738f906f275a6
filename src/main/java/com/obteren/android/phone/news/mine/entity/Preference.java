/*
 * Row type for the user_preference table, mapped through the afinal @Table annotation, holding
 * four on/off settings and an integer definition level; unlike UserLoadPreference, cache and
 * webload are booleans here.
 */
package com.obteren.android.phone.news.mine.entity;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "user_preference")
public class Preference {

	/**
	 * Row key; the five-argument constructor leaves it at 0, so only setId sets it.
	 */
	private int id;

	private boolean auto;

	private boolean skip;

	private boolean webload;

	private boolean cache;

	/**
	 * Copied as given; no range is enforced.
	 */
	private int definition;

	public Preference() {

	}

	public Preference(boolean auto, boolean skip, boolean webload, boolean cache, int definition) {
		super();
		this.auto = auto;
		this.skip = skip;
		this.webload = webload;
		this.cache = cache;
		this.definition = definition;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isAuto() {
		return auto;
	}

	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	public boolean isSkip() {
		return skip;
	}

	public void setSkip(boolean skip) {
		this.skip = skip;
	}

	public boolean isWebload() {
		return webload;
	}

	public void setWebload(boolean webload) {
		this.webload = webload;
	}

	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	public int getDefinition() {
		return definition;
	}

	public void setDefinition(int definition) {
		this.definition = definition;
	}

}
