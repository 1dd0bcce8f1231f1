/*
 * Base activity that puts a custom title view into the action bar, binds its controls into a
 * ViewHolder and offers helpers that show, label and wire those controls. Their clicks go to this
 * activity's onClick. It registers an OperatorStatusReceiver built with this activity, and
 * sendReceiverMsg broadcasts on the same action. The serial port is opened in onResume and closed
 * in onPause, and state is saved and restored through BundleUtils. The network, click and status
 * callbacks are empty defaults that return false, for subclasses to override.
 */
package com.selveno.pad_czdzj.config.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android_serialport_api.SerialPortManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.broadcast.OperateStatusListener;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.broadcast.OperatorStatusReceiver;
import com.selveno.pad_czdzj.net.INetListener;
import com.bdlibrary.utils.BundleUtils;
import com.bdlibrary.utils.KeyBoardUtils;

public class BaseActivity extends Activity implements INetListener, View.OnClickListener, OperateStatusListener {

    protected Context mContext;
    protected ActionBar actionBar;
    protected ViewHolder holder = null;
    private OperatorStatusReceiver statusReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // An intent that brought an existing task to the front makes this new instance finish at
        // once. No action bar setup or receiver registration happens then, so holder and
        // statusReceiver stay null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setActionBar();

            // A saved bundle means re-creation, so state is restored. Otherwise the first-creation
            // hook initCreateValue runs instead.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            } else {
                initCreateValue();
            }
            // 广播
            statusReceiver = new OperatorStatusReceiver(this);
            IntentFilter statusFilter = new IntentFilter();
            // This action must match the one sendReceiverMsg broadcasts, or this activity will not
            // receive its own messages.
            statusFilter.addAction("com.selveno.qujia.operator.status");
            registerReceiver(statusReceiver, statusFilter);
        }
    }

    /**
     * 发送广播消息
     */
    protected void sendReceiverMsg(OperateType type, String operateId, boolean state, int value) {
        Intent intent = new Intent("com.selveno.qujia.operator.status");
        // OperateType is stored as a Serializable extra, and the other three go under the keys id,
        // state and value.
        intent.putExtra("type", type);
        intent.putExtra("id", operateId);
        intent.putExtra("state", state);
        intent.putExtra("value", value);
        sendBroadcast(intent);
    }

    private void setActionBar() {
        if (getActionBar() != null) {
            actionBar = getActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            // The title layout is inflated without a parent and then handed to the action bar as
            // its custom view.
            View titleTabView = LayoutInflater.from(this).inflate(R.layout.activity_head, null);
            // 初始化标题栏控件
            if (holder == null) {
                holder = new ViewHolder();
                ButterKnife.bind(holder, titleTabView);
            }
            actionBar.setCustomView(titleTabView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The receiver exists only if onCreate did not finish early. This check avoids
        // unregistering a receiver that was never registered.
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        BundleUtils.restore(mContext, savedInstanceState);
    }

    public void initCreateValue() {

    }

    /**
     * Each default callback below returns false; an override that handles the event can return
     * true.
     */
    @Override
    public boolean success(String type, Object objects) {

        return false;
    }

    @Override
    public boolean failure(String type, Object objects) {

        return false;
    }

    @Override
    public boolean dataFailure(String type, Object objects) {

        return false;
    }

    @Override
    public boolean start(String type, Object objects) {

        return false;
    }

    @Override
    public boolean cancel(String type, Object objects) {

        return false;
    }

    @Override
    public boolean finish(String type, Object objects) {
        return false;
    }

    @Override
    public boolean progress(String type, Object objects) {

        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStatusChange(OperateType type, String operateId, boolean state, int value) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cast holds because onCreate sets mContext to this activity. The method runs only for
        // touches that no view consumed.
        KeyBoardUtils.hideKeyBoard((Activity) mContext);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved after super, so BundleUtils adds its entries to the bundle the framework
        // has already filled.
        BundleUtils.save(mContext, outState);
    }

    /*---------------------------------------------------------------*/
    public class ViewHolder {
        @Bind(R.id.ibtn_title_left)
        ImageButton ibtnTitleLeft;
        @Bind(R.id.xbtn_title_left)
        TextView xbtnTitleLeft;
        @Bind(R.id.tx_title)
        TextView txTitle;
        @Bind(R.id.rb_01)
        RadioButton rb01;
        @Bind(R.id.rb_02)
        RadioButton rb02;
        @Bind(R.id.rg_head)
        RadioGroup rgHead;
        @Bind(R.id.llt_title_right)
        LinearLayout lltTitleRight;
        @Bind(R.id.xbtn_title_right)
        TextView xbtnTitleRight;
        @Bind(R.id.ibtn_title_right01)
        Button ibtnTitleRight01;
        @Bind(R.id.ibtn_title_right02)
        Button ibtnTitleRight02;

        /**
         * Only the left image button is routed here. finish resolves to the enclosing activity's
         * no-argument finish, which BaseDialogActivity overrides to add an exit animation.
         */
        @OnClick(R.id.ibtn_title_left)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ibtn_title_left:
                    finish();
                    break;
            }
        }
    }

    /**
     * This and each helper below dereference holder, so they throw if the activity has no action
     * bar or finished early in onCreate.
     */
    public void ibtnTitleLeftShow(boolean flag) {
        holder.ibtnTitleLeft.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void xbtnTitleLeftShow(boolean flag, String tx) {
        holder.xbtnTitleLeft.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.xbtnTitleLeft.setText(tx);
        // Clicks reach BaseActivity.onClick, which subclasses override and dispatch on v.getId().
        holder.xbtnTitleLeft.setOnClickListener(this);
    }

    public void xbtnTitleLeftShow(boolean flag, String tx, boolean isSelect) {
        holder.xbtnTitleLeft.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.xbtnTitleLeft.setText(tx);
        holder.xbtnTitleLeft.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.btn_down_select);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size before it is placed left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.xbtnTitleLeft.setCompoundDrawables(drawable, null, null, null);
        // The selected flag sets the selected state of the text view.
        holder.xbtnTitleLeft.setSelected(isSelect);
    }

    public void txTitleShow(boolean flag, String title) {
        holder.txTitle.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.txTitle.setText(title);
    }

    public void rgHeadShow(boolean flag, Context context, String title01, String title02) {
        holder.rgHead.setVisibility(flag ? View.VISIBLE : View.GONE);
        // context must implement RadioGroup.OnCheckedChangeListener, or this cast throws
        // ClassCastException.
        holder.rgHead.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) context);
        holder.rb01.setText(title01);
        holder.rb02.setText(title02);
    }

    public void lltTitleRightShow(boolean flag, String title01, String title02) {
        holder.lltTitleRight.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.ibtnTitleRight01.setText(title01);
        holder.ibtnTitleRight02.setText(title02);
        // Both right buttons share this activity as listener, so onClick must tell them apart by
        // id.
        holder.ibtnTitleRight01.setOnClickListener(this);
        holder.ibtnTitleRight02.setOnClickListener(this);
    }

    public void setrb01(String title) {
        holder.rb01.setText(title);
    }

    public boolean rgHeadState() {
        // Returns true only when the first radio button is checked. It is false when the second is
        // checked or neither is.
        return holder.rb01.isChecked();
    }

    public void setrb02(String title) {
        holder.rb02.setText(title);
    }

    public void xbtnTitleRightShow(boolean flag, String name) {
        holder.xbtnTitleRight.setVisibility(flag ? View.VISIBLE : View.GONE);
        holder.xbtnTitleRight.setText(name);
        holder.xbtnTitleRight.setOnClickListener(this);
    }

    public TextView getxbtnTitleRight() {
        return holder.xbtnTitleRight;
    }

    /**
     * Stores any object on the right text button; the no-argument overload below reads it back.
     */
    public void xbtnTitleTag(Object o) {
        holder.xbtnTitleRight.setTag(o);
    }

    public Object xbtnTitleTag() {
        return holder.xbtnTitleRight.getTag();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the port is opened on each resume if it is closed.
        if (!SerialPortManager.getInstance().isOpen()) {
            //开启串口
            SerialPortManager.getInstance().openSerialPort();
        }
        Log.i("whw","onResume="+ SerialPortManager.getInstance().isOpen());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The port is released whenever this activity leaves the foreground, and onResume reopens
        // it.
        if (SerialPortManager.getInstance().isOpen()) {
            //关闭串口
            SerialPortManager.getInstance().closeSerialPort();
        }
    }

}
