/*
 * Hosts a two-page ViewPager whose pages and header labels depend on the integer extra "type".
 * With 0 it shows the upload failure and success fragments, plus a record filter popup behind the
 * title's right button; with any other value it shows the pay and consumption fragments.
 * onCheckedChanged turns a checked radio into a page, and onPageSelected checks the radio matching
 * a page. Confirming an offline payment posts the record's print id, and a successful reply
 * refreshes the success page. Status broadcasts forward updates to the upload fragments or close
 * the screen.
 */
package com.selveno.pad_czdzj.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.SelectItem;
import com.selveno.pad_czdzj.bean.Upload;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.config.base.MyFragmentPagerAdapter;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.BoolHandler;
import com.selveno.pad_czdzj.utils.PopWindowUtils;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.HttpUtils;
import com.lidroid.xutils.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class TopUpActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    /**
     * Chooses which pair of pages is built. It is read from the "type" extra in initCreateValue
     * and stays 0 when the extras or that key are absent.
     */
    @BundleValue(type = BundleType.INTEGER)
    private int showtype = 0;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    /**
     * fragment集合
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Built once in setViewpageContent over the fragments list. List order is page order, so index
     * 0 pairs with rb_01 and index 1 with rb_02.
     */
    private MyFragmentPagerAdapter adapter;

    /**
     * Assigned only in the showtype 0 branch of setViewpageContent. The filter listener, success
     * and onStatusChange call into these fields directly.
     */
    FailureFragment fFragment;
    SuccessFragment sFragment;

    @Override
    public void initCreateValue() {
        super.initCreateValue();
        // Checking the key first keeps showtype at its default 0 when the caller sent no type.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("type"))
            showtype = getIntent().getExtras().getInt("type");
        // The layout must be set before ButterKnife.bind so that viewpage can be found, and
        // setViewpageContent relies on that bound pager.
        setContentView(R.layout.v_viewpage);
        ButterKnife.bind(this);
        ibtnTitleLeftShow(true);
        // Opens the CZDZJ database with transactions and debug output enabled, and stores it in
        // the public db field.
        db = DbUtils.create(mContext, "CZDZJ");
        db.configAllowTransaction(true);
        db.configDebug(true);
        if (showtype == 0) {
            rgHeadShow(true, mContext, "上传失败", "上传成功");
            xbtnTitleRightShow(true, "全部记录", false);
            // The null guard keeps an existing adapter and its current selection if this method
            // runs again.
            if (siAdapter == null) {
                siAdapter = new SelectItemsAdapter();
                // The order here fixes the indexes that positionType refers to, so index 0 is the
                // all-records entry.
                String[] names = {"全部记录", "用户线上已支付记录", "用户线下已支付记录", "用户待支付记录",};
                List<SelectItem> selectItems = new ArrayList<SelectItem>();
                for (String name : names) {
                    SelectItem item = new SelectItem();
                    item.setName(name);
                    item.setShow(false);
                    selectItems.add(item);
                }
                // Marks the first entry as chosen, matching positionType's default of 0 and the
                // right-button label set above.
                selectItems.get(0).setShow(true);
                siAdapter.setData(selectItems);

            }
        } else {
            rgHeadShow(true, mContext, "充值详情", "消费详情");
        }

        // Runs last because it needs both the bound viewpage and the final showtype.
        setViewpageContent();


    }

    private void setViewpageContent() {

        if (showtype == 0) {
            fFragment = new FailureFragment();
            fragments.add(fFragment);
            sFragment = new SuccessFragment();
            fragments.add(sFragment);
        } else {
            PayFragment pFragment = new PayFragment();
            fragments.add(pFragment);
            ConsumptionFragment cFragment = new ConsumptionFragment();
            fragments.add(cFragment);
        }

        // 将fragment集合传递给适配器
        adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        // 设置适配器
        viewpage.setAdapter(adapter);
        // Registering this activity means swipes reach onPageSelected, which keeps the header
        // radios in step.
        viewpage.setOnPageChangeListener(this);

    }

    /**
     * Feeds the filter popup with rows from a SelectItem list. Each row shows a name, is drawn
     * selected when isShow is true, and has a divider view.
     */
    public class SelectItemsAdapter extends ListBaseAdapter {

        @Override
        public BaseViewHolder getViewHolder() {
            return new ItemHolder();
        }

        @Override
        public int getLayoutId() {
            return R.layout.select_list_item;
        }

        @Override
        public void initView(Context context, BaseViewHolder holder, int position) {
            ItemHolder itemHolder = (ItemHolder) holder;
            SelectItem item = (SelectItem) getData().get(position);
            itemHolder.txName.setText(item.getName());
            itemHolder.txName.setSelected(item.isShow());
            // Hides the divider on the last row only; with four items, positions 0 to 2 keep it
            // and position 3 hides it.
            itemHolder.view.setVisibility(position == getDataSize() - 1 ? View.GONE : View.VISIBLE);
        }

        class ItemHolder extends BaseViewHolder {
            @Bind(R.id.tx_name)
            TextView txName;
            @Bind(R.id.view)
            View view;
        }
    }

    /**
     * Created in initCreateValue only when showtype is 0. onClick checks it for null or empty data
     * before use.
     */
    private SelectItemsAdapter siAdapter = null;
    /**
     * Index into siAdapter's data of the chosen filter. It starts at 0 and is moved by the popup's
     * item listener.
     */
    @BundleValue(type = BundleType.INTEGER)
    public int positionType = 0;
    /**
     * Non-null while a popup exists. The dismiss listener resets it, so the next click creates a
     * new popup.
     */
    private PopupWindow window = null;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xbtn_title_right:
                // Without filter items there is nothing to show, so the click is ignored.
                if (siAdapter == null || siAdapter.getData() == null || siAdapter.getDataSize() <= 0)
                    break;
                xbtnTitleRightShow(true, ((SelectItem) siAdapter.getData().get(positionType)).getName(), true);
                if (window == null) {
                    // The popup is anchored to the action bar's custom view and receives the
                    // current index and the shared adapter.
                    window = PopWindowUtils.SelectType(mContext, getActionBar().getCustomView(), positionType, siAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ((SelectItem) siAdapter.getData().get(positionType)).setShow(false);
                                ((SelectItem) siAdapter.getData().get(position)).setShow(true);
                                // The two lines above use the old positionType before it moves, so
                                // only one item stays marked. For example, picking 2 while at 0
                                // turns item 0 off and item 2 on, then the rows and the success
                                // page are refreshed.
                                positionType = position;
                                siAdapter.notifyDataSetChanged();
                                sFragment.onRefresh();
                        }
                    });
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Clearing window lets the next right-button click build a fresh
                            // popup. The label is then reset to the latest selection.
                            window = null;
                            xbtnTitleRightShow(true, ((SelectItem) siAdapter.getData().get(positionType)).getName(), false);
                        }
                    });
                }
                break;
            case R.id.btn_sure:
                // The confirm button carries its Upload record as its tag. Storing it in data lets
                // the dialog listener post that same record.
                data = (Upload) v.getTag();
                if(data != null)
                DialogUtils.showConfirmNoTitle(mContext, "线下已经确定支付？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printtype(data);
                    }
                });
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_01 maps to page 0 and rb_02 to page 1; other ids are ignored.
        switch (checkedId) {
            case R.id.rb_01:
                viewpage.setCurrentItem(0);
                break;
            case R.id.rb_02:
                viewpage.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors onCheckedChanged. Only pages 0 and 1 exist, so no other case is needed.
        switch (position) {
            case 0:
                checkRb01();
                break;
            case 1:
                checkRb02();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public DbUtils db = null;
    @BundleValue(type = BundleType.SERIALIZABLE)
    public Upload data;

    /**
     * Posts the record's print id with a BoolHandler parser. The same url string goes to
     * BaseNetHandler, together with an INetProxy built on this activity.
     */
    private void printtype(Upload data) {
        Log.d("------url-------", "http://203.0.113.10:8080/pad/printtype");
        Log.d("------Params-------", Params.printtypeParams(data.getPrintId()).toString());
        BaseHandler parseHandler = new BoolHandler();
        parseHandler.setHandler(
                new BaseNetHandler(
                        new INetProxy(mContext, this),
                        "http://203.0.113.10:8080/pad/printtype"
                ));
        HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/printtype", Params.printtypeParams(data.getPrintId()), parseHandler);
    }

    @Override
    public boolean success(String type, Object objects) {
        // Refreshes the success page for every successful reply, whatever its type, before the
        // base handling runs.
        sFragment.onRefresh();
        return super.success(type, objects);
    }

    @Override
    public void onStatusChange(OperateType type, String operateId, boolean state, int value) {
        super.onStatusChange(type, operateId, state, value);
        switch (type) {
            // Upload updates go to both upload fragments, but only in showtype 0 mode, where those
            // fragments are created.
            case UPDATA:
                if (showtype == 0) {
                    fFragment.onStatusChange(type);
                    sFragment.onStatusChange(type);
                }
                break;
            case CLOSE:
                finish();
                break;
        }
    }
}
