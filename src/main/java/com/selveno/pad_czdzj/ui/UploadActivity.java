/*
 * Lists upload records from the local CZDZJ database, split by their boolean state column into
 * failed and succeeded tabs. getHistory counts both states for the tab labels and loads the
 * selected state's records ordered by time. Radio changes and UPDATA broadcasts reload the list.
 * requestData does nothing because every row comes from the database.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.base.ListBaseActivity;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.ui.adapter.UploadAdapter;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.utils.DbUtils;

import java.util.List;

public class UploadActivity extends ListBaseActivity implements RadioGroup.OnCheckedChangeListener {
    DbUtils db = null;
    @Override
    public void initCreateValue() {
        super.initCreateValue();
        ibtnTitleLeftShow(true);
        rgHeadShow(true, mContext, "上传失败", "上传成功");
        db = DbUtils.create(mContext, "CZDZJ");
        db.configAllowTransaction(true);
        db.configDebug(true);
        getHistory(false);
    }

    private void getHistory(boolean state) {
        try {
            // Both counts are taken on every reload, so each label stays current whichever tab is
            // showing; for example, 3 failed records make the first label end in 3.
            long sCount = db.count(Selector.from(UploadData.class).where("state", "=", true).orderBy("time", true));
            long fCount = db.count(Selector.from(UploadData.class).where("state", "=", false).orderBy("time", true));
            setrb01("上传失败 " + fCount);
            setrb02("上传成功 " + sCount);
            List<UploadData> uploads = db.findAll(Selector.from(UploadData.class).where("state", "=", state).orderBy("time", true));
            // The list is replaced only when the adapter data and the query result are both
            // non-null; otherwise the old rows stay.
            if (mAdapter.getData() != null && uploads != null) {
                mAdapter.clear();
                mAdapter.setData(uploads);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // Supplies the list adapter used by the base list screen as mAdapter.
        return new UploadAdapter(0);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onStatusChange(OperateType type, String operateId, boolean state, int value) {
        super.onStatusChange(type, operateId, state, value);
        if (type.equals(OperateType.UPDATA)) {
            // When rgHeadState is true, the failed records (state false) are reloaded; otherwise
            // the succeeded ones are.
            if (rgHeadState()) getHistory(false);
            else getHistory(true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_01 loads the failed records and rb_02 the succeeded ones, matching the tab labels set
        // in getHistory.
        switch (checkedId){
            case R.id.rb_01:
                getHistory(false);
                break;
            case R.id.rb_02:
                getHistory(true);
                break;
        }
    }
}
