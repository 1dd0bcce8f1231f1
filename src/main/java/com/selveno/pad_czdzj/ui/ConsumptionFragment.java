/*
 * Paged list screen of a user's consumption records, fetched by POST and shown through a
 * TopUpAdapter. The stored user is loaded in initView before the base setup, and its id goes into
 * every request. Each request uses a NormalHandler that decodes RecordResult, routed through
 * BaseNetHandler back to this fragment's success, failure or dataFailure callbacks. Those
 * callbacks set the adapter's footer state and the error layout.
 */
package com.selveno.pad_czdzj.ui;

import android.util.Log;
import android.view.ViewGroup;

import com.selveno.pad_czdzj.bean.Record;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.config.base.ListBaseFragment;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.result.RecordResult;
import com.selveno.pad_czdzj.ui.adapter.TopUpAdapter;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.HttpUtils;

import java.util.List;

public class ConsumptionFragment extends ListBaseFragment {

	@BundleValue(type = BundleType.SERIALIZABLE)
	private UserInfo userInfo;

	@Override
	protected ListBaseAdapter getListAdapter() {
		return new TopUpAdapter();
	}

	@Override
	protected void requestData() {
		consumption();
	}

	@Override
	protected void initView(ViewGroup container) {
		// Set before super.initView so any request the base setup starts already has the user id.
		userInfo = ApplicationContext.getUserInfo(mContext);
		super.initView(container);
	}

	private void consumption() {
		Log.d("------url-------","http://203.0.113.10:8080/pad/consumerecord");
		// A missing user falls back to an empty user id; page size is fixed at 10 and mCurrentPage
		// picks the page.
		Log.d("------Params-------",Params.consumptionParams(userInfo != null ? userInfo.getUserId() : "", mCurrentPage,10).toString());
		BaseHandler handler = new NormalHandler(RecordResult.class);
		handler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/pad/consumerecord"));
		HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/consumerecord",Params.consumptionParams(userInfo != null ? userInfo.getUserId() : "", mCurrentPage,10),
				handler);
	}

	@Override
	public boolean success(String url, Object object) {
		// The callback payload is an array whose second element is read as the RecordResult.
		Object objs[] = (Object[]) object;
		if ("http://203.0.113.10:8080/pad/consumerecord".equals(url)) {
			mErrorLayout.setErrorType(4);
			RecordResult result = (RecordResult) objs[1];
			List<Record> items = result.getData();
			int total = result.getTotal();
			// A refresh clears old rows first; page 1 then replaces the data and later pages
			// append to it.
			if (mState == STATE_REFRESH) {
				mAdapter.clear();
			}
			if (mCurrentPage == 1) {
				mAdapter.setData(items);
			} else {
				mAdapter.addData(items);
			}
			// Footer state comes from the total: with total 25, 20 loaded rows give LOAD_MORE, 25
			// give NO_MORE, and total 0 shows the empty state.
			if (total == 0) {
				mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
				mErrorLayout.setErrorType(3);
			} else if (mAdapter.getDataSize() >= total) {
				mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
			} else {
				mAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
			}
			mAdapter.notifyDataSetChanged();
			executeOnLoadFinish();
		}
		return super.success(url, object);
	}
	@Override
	public boolean failure(String url, Object object) {
		// Network failures switch the footer to the network-error state before base handling.
		mAdapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
		return super.failure(url, object);
	}
	
	@Override
	public boolean dataFailure(String url, Object object) {
		// A data-level failure ends paging by marking that there are no more items.
		mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
		return super.dataFailure(url, object);
	}
}
