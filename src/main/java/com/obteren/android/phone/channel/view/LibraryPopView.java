/*
 * Shows a popup list of play library names and reports which row was tapped. setLibraryInfos fills
 * or refreshes the single LAdapter. onItemClick passes only the row position to the
 * LibraryItemClickListener, so the listener must look the entry up in its own copy of the list,
 * and the popup does not dismiss itself.
 */
package com.obteren.android.phone.channel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.channel.entity.LibraryInfo;
import com.obteren.android.phone.util.UtilPhone;

import java.util.ArrayList;
import java.util.List;

public class LibraryPopView extends PopupWindow implements AdapterView.OnItemClickListener {
	private List<LibraryInfo> list;
	private Context context;
	private ListView listView;
	private LayoutInflater inflater;
	private LAdapter adapter;
	private LibraryItemClickListener libraryItemClickListener;
	public LibraryPopView(Context context) {
		super(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		init(context);
	}

	private void init(Context context) {
		this.context=context;
		inflater=LayoutInflater.from(context);
		View contentView=inflater.inflate(R.layout.library_pop_layout, null);
		listView=(ListView) contentView.findViewById(R.id.libraryPopListView);
		listView.setOnItemClickListener(this);
		
		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Combined with the transparent background set below, this lets a tap outside the window
		// close it.
		this.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0));
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.filter_pop_anim);
	}
	public void setLibraryInfos(List<LibraryInfo> list){
		// A null list becomes an empty one so getCount can call size safely.
		if(list==null){
			this.list=new ArrayList<LibraryInfo>();
		}else{
			this.list=list;
		}
		// The adapter is created and attached once; later calls only swap its list and refresh.
		if(this.adapter==null){
			adapter=new LAdapter(this.list);
			listView.setAdapter(adapter);
		}else{
			adapter.update(this.list);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long arg3) {
		if(libraryItemClickListener!=null){
			// Only the position is sent, with no dismiss, so the listener decides whether to close
			// the popup.
			libraryItemClickListener.itemClick(which);
		}
	}
	
	public void setOnLibraryItemClickListener(LibraryItemClickListener libraryItemClickListener){
		this.libraryItemClickListener=libraryItemClickListener;
	}

	public interface LibraryItemClickListener{
		public void itemClick(int position);
	}
	
	public class LAdapter extends BaseAdapter {
		List<LibraryInfo> list;
		public LAdapter(List<LibraryInfo> list){
			this.list=list;
		}
		public void update(List<LibraryInfo> list){
			this.list=list;
			this.notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			
			return list.size();
		}

		@Override
		public Object getItem(int which) {
		
			return list.get(which);
		}

		@Override
		public long getItemId(int which) {
			
			return which;
		}

		@Override
		public View getView(int which, View view, ViewGroup group) {
			// A new TextView is built for every row and the recycled view argument is not used, so
			// no holder or tag is needed.
			TextView textView=new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setText(list.get(which).getName());
			UtilPhone phone=new UtilPhone(context);
			// getPxFromDip(10) supplies the padding, which is applied equally on all four sides.
			int padding=phone.getPxFromDip(10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setBackgroundResource(R.drawable.library_pop_item_bg);
			textView.setTextColor(context.getResources().getColor(R.color.white));
			return textView;
		}
		
	}
}
