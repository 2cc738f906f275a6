/*
 * Loading layout that starts the animation already attached to its progress image. initV looks up
 * the child with id app_loading_pb, so it only has an effect after that child has been inflated
 * into this layout. setAnimation makes the image visible at once but starts the animation later.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.R;

public class AppLoading extends RelativeLayout{
	private Context mContext;
	public AppLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public AppLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public AppLoading(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public void initV(){
		ImageView app_loading_pb = (ImageView) findViewById(R.id.app_loading_pb);
		if(null != app_loading_pb){
			setAnimation(app_loading_pb);
		}
	}
	
	public static void setAnimation(final ImageView ivProgressBar){
		if(null != ivProgressBar){
			// Posting defers the lookup to the view's message queue, so an animation assigned
			// before the runnable runs is still picked up and started with a linear interpolator.
			ivProgressBar.post(new Runnable() {  
	            @Override  
	            public void run() {
	    			Animation ani_loading = ivProgressBar.getAnimation();
	    			// With no animation attached, nothing starts, though the image still becomes
	    			// visible.
	    			if(null != ani_loading){
	    				LinearInterpolator lir=new LinearInterpolator();  
	    		        ani_loading.setInterpolator(lir); 
	    				ani_loading.start();
	    			}
	            }  
	        });
			ivProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
}
