/*
 * A guide page that hosts a background image and a start button that is hidden until showGuidBt is
 * called. Tapping the button clears the first-in flag in the shared preference helper. It then
 * starts MainActivityN and finishes the hosting Activity, which is why the constructor needs an
 * Activity rather than a plain Context.
 */
package com.obteren.android.phone.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.R;
import com.obteren.android.phone.activity.MainActivityN;
import com.obteren.android.phone.manager.UtilsManager;

public class GuidItemV extends RelativeLayout {

	protected SmartImageView sImg;
	protected SmartImageView guidBt;
	protected Activity context;
	protected View view;

	public GuidItemV(Activity pContext) {
		super(pContext);
		context = pContext;
		init();
	}

	private void init() {
		view = View.inflate(context, R.layout.guide_item, null);
		this.addView(view);
		sImg = (SmartImageView) view.findViewById(R.id.guide_item_iv);
		guidBt = (SmartImageView) view.findViewById(R.id.guide_start_bt);
	}

	public void hidGuiBt() {
		if (guidBt != null) {
			// Skips the call when the button is already gone.
			if(guidBt.getVisibility() != View.GONE)
			guidBt.setVisibility(View.GONE);
		}
	}

	public void showGuidBt() {
		if (guidBt != null) {
			guidBt.setVisibility(View.VISIBLE);
			// Each call decodes the bitmap again and replaces the click listener.
			guidBt.setImageBitmap(UtilsManager.getInstance()
					.filUitls.readBitMap(R.drawable.guide_start));
			guidBt.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is written before navigating, so the next launch no longer treats
					// the user as first-time.
					setGuided();
					goHome();
				}
			});
		}
	}

	/**
	 * Both setBc overloads do nothing if the image view was not found in the layout.
	 */
	public void setBc(WebImage pWebImV) {
		if (sImg != null) {
			sImg.setImage(pWebImV);
		}
	}

	public void setBc(int resourceId) {
		if (sImg != null) {
			sImg.setImageBitmap(UtilsManager.getInstance()
					.filUitls.readBitMap(resourceId));
		}
	}

	private void goHome() {
		Intent intent = new Intent(context, MainActivityN.class);
		context.startActivity(intent);
		context.finish();
	}

	private void setGuided() {
		UtilsManager.getInstance().spUtils
				.setFirstIn(false);
	}
}
