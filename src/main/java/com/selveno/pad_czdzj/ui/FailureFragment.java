/*
 * Lists local UploadData rows whose state is false, read from the hosting TopUpActivity's database
 * and paged ten at a time in memory. requestData runs getHistory, which counts those rows, shows
 * the count on the activity's label, loads them all ordered by time and passes the current page's
 * slice to an UploadAdapter. An UPDATA operation passed to onStatusChange triggers a refresh.
 */
package com.selveno.pad_czdzj.ui;

import android.view.ViewGroup;

import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.config.base.ListBaseFragment;
import com.selveno.pad_czdzj.ui.adapter.UploadAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class FailureFragment extends ListBaseFragment{

	@Override
	protected ListBaseAdapter getListAdapter() {
		return new UploadAdapter(0);
	}

	@Override
	protected void initView(ViewGroup container) {
		super.initView(container);
	}

	private void getHistory(){
		long count;
		try {
			// Requires the host activity to be a TopUpActivity and mContext a
			// BaseFragmentActivity, or these casts throw ClassCastException.
			count = ((TopUpActivity) getActivity()).db.count(Selector.from(UploadData.class).where("state","=",false).orderBy("time",true));
			((BaseFragmentActivity)mContext).setrb01("上传失败 "+count);
			List<UploadData> uploads = ((TopUpActivity) getActivity()).db.findAll(Selector.from(UploadData.class).where("state","=",false).orderBy("time",true));
			if(mAdapter.getData()!=null&&(uploads!=null&&uploads.size()>0)){
				// Slices the full result by page: page 1 takes up to 10 rows, while page 3 with 25
				// rows takes indices 20 to 25.
				if(mCurrentPage==1){
					if(uploads.size()<10){
						mAdapter.setData(uploads);
					}else{
						mAdapter.setData(uploads.subList(0, 10));
					}
				}else{
					if(uploads.size()<mCurrentPage*10){
						mAdapter.addData(uploads.subList((mCurrentPage-1)*10, uploads.size()));
					}else{
						mAdapter.addData(uploads.subList((mCurrentPage-1)*10, mCurrentPage*10));
					}
				}
			}
			mErrorLayout.setErrorType(4);
			if (count == 0) {
				mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
				mErrorLayout.setErrorType(3);
			} else if (mAdapter.getDataSize() >= count) {
				mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
			} else {
				mAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
			}
			executeOnLoadFinish();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void onStatusChange(OperateType type){
		if(type.equals(OperateType.UPDATA)){
			onRefresh();
		}
	};
	
	@Override
	protected void requestData() {
		getHistory();
	}
}
