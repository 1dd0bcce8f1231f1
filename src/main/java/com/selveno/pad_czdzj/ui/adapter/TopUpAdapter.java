/*
 * Shows a list of payment records, one topup_list_item row per Record. Each row shows a label, the
 * amount followed by "元", the creation time, and a fixed "已付款" (paid) state.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Record;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.bdlibrary.utils.TimeUtils;

public class TopUpAdapter extends ListBaseAdapter {

    @Override
    public BaseViewHolder getViewHolder() {
        return new TopHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.topup_list_item;
    }

    @Override
    public void initView(Context context, BaseViewHolder holder, int position) {
        TopHolder viewHolder = (TopHolder) holder;
        Record record = (Record) getData().get(position);
        // When the payment method is null or empty, the record's name is shown. Otherwise the
        // method is followed by "支付" (payment); for example, a method "A" shows "A支付".
        viewHolder.txName.setText(TextUtils.isEmpty(record.getWay()) ? record.getName()
                : record.getWay() + "支付");
        viewHolder.txMoney.setText(record
                .getMoney() + "元");
        // createtime is treated as milliseconds and formatted as a date and time.
        viewHolder.txTime.setText(TimeUtils.formatMillisToTime(record
                .getCreatetime()));
        // Every row shows "已付款" no matter what the record holds.
        viewHolder.txState.setText("已付款");
    }

    class TopHolder extends BaseViewHolder {
        @Bind(R.id.tx_name)
        TextView txName;
        @Bind(R.id.tx_time)
        TextView txTime;
        @Bind(R.id.tx_state)
        TextView txState;
        @Bind(R.id.tx_money)
        TextView txMoney;
    }
}
