/*
 * Base activity that puts a custom title bar into the action bar, listens for operation-status
 * broadcasts and holds the serial port open while it is in the foreground. onCreate inflates the
 * title layout and binds it into holder. It then either restores saved state or calls the
 * initCreateValue hook, and registers the status receiver that onDestroy unregisters. The title
 * helpers all go through holder and route text-button clicks to the activity's own onClick. The
 * network callbacks, onClick and onStatusChange are empty hooks for subclasses, and onResume and
 * onPause open and close the port.
 */
package com.selveno.pad_czdzj.config.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

/**
 * title
 * 标题
 */
public class BaseFragmentActivity extends FragmentActivity implements INetListener, View.OnClickListener,
        OperateStatusListener {
    protected Context mContext;
    protected ActionBar actionBar;
    /**
     * Stays null when the window has no action bar, and every title helper below dereferences it,
     * so those helpers need an action bar to have existed in onCreate.
     */
    protected ViewHolder holder=null;
    //广播
    private OperatorStatusReceiver statusReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The title bar is built before restoreState or initCreateValue run, so those hooks can
        // already call the title helpers.
        setActionBar();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initCreateValue();
        }
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // whole activity lifetime, including while paused.
        statusReceiver=new OperatorStatusReceiver(this);  //注册广播
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.selveno.qujia.operator.status");
        registerReceiver(statusReceiver, statusFilter);
    }

    /**
     * 发送广播
     * @param type 类型 Status
     * @param id operte的id
     * @param state 成功，失败
     * @param value 缺货数
     */
    protected void sendReceiverMsg(OperateType type, String id, boolean state, int value) {
        // Uses the same action string that onCreate registers for, so the receivers of live
        // activities of this base match it; the four extras travel under the fixed keys type, id,
        // state and value.
        Intent statusIntent = new Intent("com.selveno.qujia.operator.status");
        statusIntent.putExtra("type", type);
        statusIntent.putExtra("id", id);
        statusIntent.putExtra("state", state);
        statusIntent.putExtra("value", value);
        sendBroadcast(statusIntent);
    }

    private void setActionBar() {
        if (getActionBar() != null) {
            actionBar = getActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            View titleTabView = LayoutInflater.from(this).inflate(R.layout.activity_head, null);
            if (holder == null) {
                holder = new ViewHolder();
                // Binds the holder's fields and the left-button click to views inside the inflated
                // title layout, not the activity's content view.
                butterknife.ButterKnife.bind(holder, titleTabView);
            }
            actionBar.setCustomView(titleTabView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears fields bound on the activity object itself, such as those of subclasses that call
        // ButterKnife.bind(this).
        ButterKnife.unbind(this);
        if(statusReceiver!=null){
            unregisterReceiver(statusReceiver);      //销毁广播
        }
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState
     */
    public void restoreState(Bundle savedInstanceState) {
        // Called from onCreate only when there is saved state; pairs with BundleUtils.save in
        // onSaveInstanceState.
        BundleUtils.restore(mContext, savedInstanceState);
    }

    /**
     * Hook run only on a fresh start, never after a restore; empty here so subclasses can override
     * it to build their content.
     */
    public void initCreateValue() {

    }

    class ViewHolder {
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

        @OnClick(R.id.ibtn_title_left)
        public void onClick(View view) {
            // Only the left image button is wired to this method, so its case is the only one
            // handled.
            switch (view.getId()) {
                case R.id.ibtn_title_left:
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only runs for touches that no view consumed, so tapping empty
        // space hides the soft keyboard before the default handling.
        KeyBoardUtils.hideKeyBoard((Activity) mContext);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleUtils.save(mContext, outState);
    }

    //监听
    @Override
    public boolean success(String path, Object objects) {
        // Each INetListener callback does nothing and returns false until a subclass overrides it.
        return false;
    }

    @Override
    public boolean failure(String path, Object objects) {
        return false;
    }

    @Override
    public boolean dataFailure(String path, Object objects) {
        return false;
    }

    @Override
    public boolean start(String path, Object objects) {
        return false;
    }

    @Override
    public boolean cancel(String path, Object objects) {
        return false;
    }

    @Override
    public boolean finish(String path, Object objects) {
        return false;
    }

    @Override
    public boolean progress(String path, Object objects) {
        return false;
    }

    /**
     * Receives clicks from the left text button and the right text buttons set up by the title
     * helpers; subclasses override it and tell them apart by view ID.
     */
    @Override
    public void onClick(View v) {

    }

    //广播监听
    @Override
    public void onStatusChange(OperateType type, String id, boolean state, int value) {
    }

    public void ibtnTitleLeftShow(boolean show) {
        // GONE, unlike INVISIBLE, also frees the view's space in the title bar; the helpers below
        // use the same pattern.
        holder.ibtnTitleLeft.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void xbtnTitleLeftShow(boolean show, String title) {
        holder.xbtnTitleLeft.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.xbtnTitleLeft.setText(title);
        // Sets the activity as listener on every call, replacing any listener set before.
        holder.xbtnTitleLeft.setOnClickListener(this);


    }

    public void txTitleShow(boolean show, String title) {
        holder.txTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.txTitle.setText(title);
    }

    public void rgHeadShow(boolean show, Context context, String title1, String title2) {
        holder.rgHead.setVisibility(show ? View.VISIBLE : View.GONE);
        // The context must implement RadioGroup.OnCheckedChangeListener, or this cast throws
        // ClassCastException.
        holder.rgHead.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) context);
        holder.rb01.setText(title1);
        holder.rb02.setText(title2);
    }

    public void lltTitleRightShow(boolean show, String text01, String text02) {
        holder.lltTitleRight.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.ibtnTitleRight01.setText(text01);
        holder.ibtnTitleRight02.setText(text02);
        holder.ibtnTitleRight01.setOnClickListener(this);
        holder.ibtnTitleRight02.setOnClickListener(this);
    }

    public void setrb01(String title) {
        holder.rb01.setText(title);
    }

    public boolean rgHeadState() {
        // True when the first radio button is checked, false otherwise, including when neither is
        // checked.
        return holder.rb01.isChecked();
    }

    public void checkRb01() {
        // Checking a button inside the RadioGroup unchecks the other and fires the group's
        // checked-change listener set in rgHeadShow.
        holder.rb01.setChecked(true);
    }

    public void checkRb02() {
        holder.rb02.setChecked(true);
    }

    public void setrb02(String title) {
        holder.rb02.setText(title);
    }

    public void xbtnTitleRightShow(boolean show, String name) {
        holder.xbtnTitleRight.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.xbtnTitleRight.setText(name);
        holder.xbtnTitleRight.setOnClickListener(this);
    }

    public void xbtnTitleRightShow(boolean show, String name, boolean isSelect) {
        holder.xbtnTitleRight.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.xbtnTitleRight.setText(name);
        holder.xbtnTitleRight.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.btn_down_select);
// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Unlike setCompoundDrawablesWithIntrinsicBounds, this call uses the bounds just set and
        // places the drawable to the right of the text.
        holder.xbtnTitleRight.setCompoundDrawables(null, null, drawable, null);
        // The selected flag is what state-list drawables and colors on this view respond to.
        holder.xbtnTitleRight.setSelected(isSelect);
    }

    public TextView getxbtnTitleRight() {
        return holder.xbtnTitleRight;
    }

    public void xbtnTitleTag(Object obj) {
        holder.xbtnTitleRight.setTag(obj);
    }

    public Object xbtnTitleTag() {
        return holder.xbtnTitleRight.getTag();
    }
    //打开串口

    @Override
    protected void onResume() {
        super.onResume();

        // Opened here and closed in onPause, so the port is open only while an activity of this
        // base is in the foreground. When one such activity starts another, the first pauses and
        // closes it before the second resumes and opens it.
        if(!SerialPortManager.getInstance().isOpen()){
            SerialPortManager.getInstance().openSerialPort();
        }
        Log.i("whw","onResume="+SerialPortManager.getInstance().isOpen());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(SerialPortManager.getInstance().isOpen()){
            SerialPortManager.getInstance().closeSerialPort();
        }
    }
}
