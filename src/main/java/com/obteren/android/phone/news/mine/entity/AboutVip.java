package com.obteren.android.phone.news.mine.entity;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * afinal maps this class to the user_vip table: the VIP level and points of the logged-in user.
 */
@Table(name = "user_vip")
public class AboutVip {

	private int id;

	private int vip;

	private int points;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
