/*
 * Binds each UserComplaintBean to a row of the layout id handed to BaseListAdapter, showing the
 * store name, the formatted submit time and a replied or not-replied label.
 */
package com.talterex.activity.tools.complaint.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.activity.tools.complaint.bean.UserComplaintBean;
import com.talterex.base.adapter.BaseListAdapter;
import com.talterex.base.adapter.ViewHolder;
import com.talterex.impl.OnAdapterClickListener;

import java.util.List;

public class UserComplaintAdapter extends BaseListAdapter<UserComplaintBean>
{
	
	 public UserComplaintAdapter(Context context, List<UserComplaintBean> list,
			int id, OnAdapterClickListener<UserComplaintBean> onAdapterClickListener)
	{
	        super(context, list, id, onAdapterClickListener);
	}   

	@Override
	protected void convert(ViewHolder holder, int position, final UserComplaintBean bean, OnAdapterClickListener<UserComplaintBean> listener) {
		TextView shop_name=(TextView) holder.findViewById(R.id.store_name);
		TextView add_time=(TextView) holder.findViewById(R.id.add_time);
		Button detail=(Button) holder.findViewById(R.id.detail);
		TextView reply_status=(TextView) holder.findViewById(R.id.reply_status);
			detail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
		
		shop_name.setText(bean.store_name);
		// getAdd_time returns the formatted date string rather than the raw add_time number.
		add_time.setText(bean.getAdd_time());
		// reply_status must be non-null here; "0" shows the not-yet-replied text and any other
		// value counts as replied.
		if(bean.reply_status.equals("0")){
			reply_status.setText("尚未回复");
		}else{
			reply_status.setText("已回复");
		}
	}


}
