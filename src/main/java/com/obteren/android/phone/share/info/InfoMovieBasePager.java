package com.obteren.android.phone.share.info;

import java.util.ArrayList;

/**
 * One titled group of movie entries for a paged list.
 */
public class InfoMovieBasePager extends InfoBaseApp{
	
/*	title	String	分组标题
	data	List<InfoMovieBase>	分组内资源信息集合，参考InfoMovieBase*/

	public String title;
	public ArrayList<InfoMovieBase> data;
	
}
