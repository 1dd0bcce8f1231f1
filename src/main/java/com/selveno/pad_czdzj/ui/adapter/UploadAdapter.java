/*
 * Fills rows of the upload list from one of two record kinds, chosen by the type passed to the
 * constructor. Type 0 shows locally stored UploadData records as failed uploads. Any other type
 * shows Upload records as successful ones, with payment text and a confirm button. initView stores
 * the row's record as a tag on the details view and the confirm button. Clicks read the record
 * back from that tag, so the two steps must agree on the record kind.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Upload;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.bdlibrary.utils.TimeUtils;

public class UploadAdapter extends ListBaseAdapter {

	/**
	 * Selects the row mode for the whole adapter: 0 means UploadData rows, any other value means
	 * Upload rows. mDatas must hold the matching kind, or the casts in initView fail.
	 */
	private int type = 0;
	

	
	public UploadAdapter(int type) {
		super();
		this.type = type;
	}

	@Override
	public BaseViewHolder getViewHolder() {
		return new UploadHolder();
	}

	@Override
	public int getLayoutId() {
		return R.layout.upload_list_item;
	}
	
	@Override
	protected void initViewWhenNew(Context context, BaseViewHolder holder,
			int position) {
		super.initViewWhenNew(context, holder, position);

		UploadHolder viewHolder = (UploadHolder) holder;
		
		// In failed mode the frame, which contains the payment extras, is hidden; this setting
		// does not depend on the row's data.
		viewHolder.frame.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
		// The context must implement View.OnClickListener, or this cast throws; the screen then
		// receives confirm clicks and finds the record in the button's tag.
		viewHolder.btnSure.setOnClickListener((View.OnClickListener) context);
	}

	@Override
	public void initView(Context context, BaseViewHolder holder, int position) {
		UploadHolder viewHolder = (UploadHolder) holder;
		
		// The same mode check appears in onClick, so rows and clicks always use the same record
		// kind.
		if(type == 0){
			UploadData data = (UploadData) mDatas.get(position);
			
			viewHolder.txName.setText(data.getBabyName());
			viewHolder.txName.setSelected(data.getBabySex() == 1);
			viewHolder.txTime.setText(TimeUtils.formatMillisToTime(data.getTime()));
			// Failed rows always show the same red state text, because they come from records
			// saved after a failed or stopped upload.
			viewHolder.txState.setText("上传失败");
			viewHolder.txState.setTextColor(context.getResources().getColor(R.color.hot_color));
			
			viewHolder.xbtnDetails.setTag(data);
		}else{
			Upload upload = (Upload) mDatas.get(position);
			
			viewHolder.txName.setText(upload.getBabyname());
			viewHolder.txName.setSelected(upload.getSex() == 1);
			viewHolder.txTime.setText(TimeUtils.formatMillisToTime(upload.getCreatetime()));
			viewHolder.txState.setText("上传成功");
			viewHolder.txState.setTextColor(context.getResources().getColor(R.color.blue_color));
			
			viewHolder.xbtnDetails.setTag(upload);
			// Upload type drives the extras. For "0", payment text reads online paid in blue and
			// the button is hidden. For "1", it reads offline paid in purple and the button is
			// hidden. For "2", the text is hidden and the confirm button is shown.
			viewHolder.txMoney.setVisibility(upload.getType().equals("2") ? View.GONE : View.VISIBLE);
			viewHolder.txMoney.setText(upload.getType().equals("0") ? "用户线上已支付" : "用户线下已支付");
			viewHolder.txMoney.setTextColor(context.getResources().getColor(upload.getType().equals("0") ? R.color.blue_color : R.color.purple_color));
			
			viewHolder.btnSure.setVisibility(upload.getType().equals("2") ? View.VISIBLE : View.GONE);
			viewHolder.btnSure.setTag(upload);
		}
	}
	
	class UploadHolder extends BaseViewHolder{

		@Bind(R.id.tx_name)
		TextView txName;
		@Bind(R.id.tx_time)
		TextView txTime;
		@Bind(R.id.tx_state)
		TextView txState;
		@Bind(R.id.xbtn_details)
		TextView xbtnDetails;
		@Bind(R.id.tx_money)
		TextView txMoney;
		@Bind(R.id.btn_sure)
		Button btnSure;
		@Bind(R.id.frame)
		FrameLayout frame;
		
		/**
		 * Opens the details screen for the record that initView stored in the clicked view's tag.
		 * The record goes in the bundle under "data" or "upload" depending on mode. If the tag is
		 * null, nothing happens.
		 */
		@OnClick({R.id.xbtn_details})
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.xbtn_details:
				
				if(type == 0){
					UploadData data = (UploadData) v.getTag();
					if(data != null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", data);
						UIHelper.uploadDetailsShow(v.getContext(), bundle);
					}
				}else{
					Upload upload = (Upload) v.getTag();
					if(upload != null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("upload", upload);
						UIHelper.uploadDetailsShow(v.getContext(), bundle);
					}
				}
				
				break;
			default:
				break;
			}
		}
		
	}

}
