/*
 * Lists successful uploads for the host TopUpActivity in pages, fetched from the print-record
 * endpoint with the activity's positionType as the filter. The total count is written into a host
 * label through setrb02. The host must be a TopUpActivity, because requestData and getHistory cast
 * getActivity() to it. getHistory is a local-database path that pages stored UploadData rows ten
 * at a time, while the server path asks for twenty per page. An UPDATA status change reloads the
 * list through onRefresh.
 */
package com.selveno.pad_czdzj.ui;

import android.util.Log;
import android.view.ViewGroup;

import com.selveno.pad_czdzj.bean.Upload;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.config.base.ListBaseFragment;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.handler.ArrayHandler;
import com.selveno.pad_czdzj.result.UploadResult;
import com.selveno.pad_czdzj.ui.adapter.UploadAdapter;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SuccessFragment extends ListBaseFragment {

    @BundleValue(type = BundleType.SERIALIZABLE)
    UserInfo userInfo;
    @Override
    protected ListBaseAdapter getListAdapter() {
        return new UploadAdapter(1);
    }

    @Override
    protected void initView(ViewGroup container) {
        userInfo = ApplicationContext.getUserInfo(mContext);
        super.initView(container);
    }

    private void getHistory(int type) {
        Log.e("--------", type + "");
        try {
            // Counts only rows whose state is true. For a nonzero type the count is redone with
            // online equal to type, so size matches the filtered list.
            long size=((TopUpActivity)getActivity()).db.count(Selector.from(UploadData.class).where("state","=",true).orderBy("time",true));
            List<UploadData> uploads=null;
            if(type==0)
            {
                uploads = ((TopUpActivity) getActivity()).db.findAll(Selector.from(UploadData.class).where("state","=",true).orderBy("time", true));
            }
            else {
                size=((TopUpActivity)getActivity()).db.count(Selector.from(UploadData.class).where("state","=",true).and("online", "=", type).orderBy("time", true));
                uploads = ((TopUpActivity) getActivity()).db.findAll(Selector.from(UploadData.class).where("state","=",true).and("online", "=", type).orderBy("time", true));
            }
            ((BaseFragmentActivity) mContext).setrb02("上传成功 " + size);
            // Pages are cut from the full in-memory list ten at a time. With 25 rows, page 1 takes
            // rows 0-9 and page 2 takes 10-19 because 25 > 19; page 3 takes 20-24 because 25 is
            // not above 29.
            if (mAdapter.getData() != null && uploads != null) {
                if (mCurrentPage == 1) {
                    if (uploads.size() > 9)
                        mAdapter.setData(uploads.subList(0, 10));
                    else
                        mAdapter.setData(uploads);
                } else if (uploads.size() > mCurrentPage * 10 - 1) {
                    mAdapter.addData(uploads.subList((mCurrentPage - 1) * 10, mCurrentPage * 10));
                } else {
                    mAdapter.addData(uploads.subList((mCurrentPage - 1) * 10, uploads.size()));
                }
            }
            mErrorLayout.setErrorType(4);
            if (size == 0) {
                mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
                mErrorLayout.setErrorType(3);
            } else {
                if (mAdapter.getDataSize() >= size)
                    mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
                else
                    mAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
            }
            executeOnLoadFinish();
        }
        catch (DbException e) {
        e.printStackTrace();
        }
    }

    private void printrecord(int type) {
        Log.d("------url-------", "http://203.0.113.10:8080/pad/printrecord");
        // Filter mapping: type 0 is sent as 3 and any other type as type minus one, so type 1
        // sends 0 and type 2 sends 1. The page size is 20.
        Log.d("------Params-------", Params.printrecordParams(userInfo!=null? userInfo.getUserId():"", type==0?3:type-1,mCurrentPage,20).toString());
        BaseHandler parseHandler = new ArrayHandler(UploadResult.class);
        parseHandler.setHandler(new BaseNetHandler(this,"http://203.0.113.10:8080/pad/printrecord"));
        HttpUtils.post(mContext,"http://203.0.113.10:8080/pad/printrecord", Params.printrecordParams(userInfo!=null? userInfo.getUserId():"", type==0?3:type-1,mCurrentPage,20), parseHandler);
    }

    @Override
    public boolean success(final String url, Object o) {
        Object[] os = (Object[]) o;
        if ("http://203.0.113.10:8080/pad/printrecord".equals(url)) {
            mErrorLayout.setErrorType(4);
            UploadResult result = (UploadResult) os[1];
            List<Upload> data = result.getData();
            final int total = result.getTotal();
            ((BaseFragmentActivity)mContext).setrb02("上传成功 "+total);
            if (mState == STATE_REFRESH) {
                mAdapter.clear();
            }
            if (mCurrentPage == 1) {
                mAdapter.setData(data);
            } else {
                mAdapter.addData(data);
            }
            if(total==0)
            {
                mAdapter.setState(ListBaseAdapter.STATE_EMPTY_ITEM);
                mErrorLayout.setErrorType(3);
            }
            else {
                // With a total of 45 and 20 rows per page, the adapter holds 20 and then 40 rows
                // (LOAD_MORE) and reaches 45 on page 3 (NO_MORE).
                if (mAdapter.getDataSize() >= total)
                    mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
                else
                    mAdapter.setState(ListBaseAdapter.STATE_LOAD_MORE);
            }
            mAdapter.notifyDataSetChanged();
            executeOnLoadFinish();
        }
        return super.success(url, o);
    }

    /**
     * Reacts only to OperateType.UPDATA, by calling onRefresh.
     */
    public void onStatusChange(OperateType operateType)
    {
        if(operateType.equals(OperateType.UPDATA))
        {
            onRefresh();
        }
    }

    @Override
    public boolean failure(String url, Object o) {
        mAdapter.setState(ListBaseAdapter.STATE_NETWORK_ERROR);
        return super.failure(url, o);
    }

    @Override
    public boolean dataFailure(String url, Object o) {
        mAdapter.setState(ListBaseAdapter.STATE_NO_MORE);
        return super.dataFailure(url, o);
    }
    @Override
    protected void requestData() {
        // Reads positionType from the host on every request, so a filter change there applies from
        // the next page or refresh.
        printrecord(((TopUpActivity)getActivity()).positionType);
    }
}
