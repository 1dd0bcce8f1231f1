/*
 * Lists Baby items, one row per child, using the data_list_item layout. The holder comes from
 * getViewHolder. initView shows the child's name and sets the row's selected state from the item's
 * isSelect flag, so the row displays whether it has been chosen.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Baby;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;

public class DataAdapter extends ListBaseAdapter {

    @Override
    public BaseViewHolder getViewHolder() {
        return new DataHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_list_item;
    }

    @Override
    public void initView(Context context, BaseViewHolder holder, int position) {
        DataHolder viewHolder = (DataHolder) holder;
        // mDatas must hold only Baby objects; any other type fails this cast.
        Baby info = (Baby) mDatas.get(position);
        viewHolder.checkBaby.setText(info.getBabyname());
        viewHolder.checkBaby.setSelected(info.isSelect());
    }

    class DataHolder extends BaseViewHolder {
        @Bind(R.id.check_baby)
        TextView checkBaby;

    }
}
