/*
 * Main page for a logged-in user. On creation it opens a local database, sets up the title bar and
 * a badge on the right title button, and shows or hides the balance and top-up views by user type.
 * It then sends two POST requests, one for account information and one for version data. Both
 * replies come back through success, keyed by the URL passed to BaseNetHandler. For account data,
 * success updates the user object, saves it and refreshes the labels. For version data, it
 * compares version numbers and may start an update. onResume recounts pending uploads for the
 * badge and requests account info again; a MAIN status event triggers the same request.
 */
package com.selveno.pad_czdzj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.bean.VersionInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.view.BadgeView;
import com.selveno.pad_czdzj.view.CircleImageView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.AppUtils;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.LConfigUtils;
import com.bdlibrary.utils.SerializeUtils;
import com.bdlibrary.utils.StorageUtils;
import com.bdlibrary.utils.VersionManager;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.utils.DbUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class MainActivity extends BaseActivity implements VersionManager.VersionUpdateListener {
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tx_name)
    TextView txName;
    @Bind(R.id.tx_account)
    TextView txAccount;
    @Bind(R.id.btn_topup)
    TextView btnTopup;
    @Bind(R.id.xbtn_topup)
    TextView xbtnTopup;
    /**
     * Annotated for bundle injection and also assigned in initCreateValue. It can be null, and
     * onCreate, getInfo and success each check for that before reading it.
     */
    @BundleValue(type = BundleType.SERIALIZABLE)
    private UserInfo userInfo;
    @Bind(R.id.tx_withdrawal)
    TextView txWithdrawal;
    @Bind(R.id.llt_withdrawal)
    LinearLayout lltWithdrawal;
    /**
     * Opened in onCreate and queried in onResume, which Android calls after onCreate, so the field
     * is set before the count runs.
     */
    DbUtils db = null;
    BadgeView badge;
    /**
     * Created with the activity on the main thread, so it posts exit's delayed task to the main
     * looper.
     */
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The database is opened with transactions and debug logging on. onResume reads UploadData
        // rows from it.
        db = DbUtils.create(mContext,"CZDZJ");
        db.configAllowTransaction(true);
        db.configDebug(true);
        xbtnTitleLeftShow(true,"修改密码");
        txTitleShow(true, "我的主页");
        xbtnTitleRightShow(true, "历史记录");
        // The badge sits on the right title button and shows the pending-upload count that
        // onResume computes.
        badge = new BadgeView(this,getxbtnTitleRight());
        badge.setBadgePosition(2);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setBackgroundResource(R.drawable.notification_bg);
        badge.setGravity(Gravity.CENTER);
        // User type 0 shows the top-up buttons and the balance. Any other type, or no user at all,
        // hides them along with the withdrawal row. The type 0 branch leaves the withdrawal row at
        // its layout visibility.
        if (userInfo != null && userInfo.getType() == 0) {
            btnTopup.setVisibility(View.VISIBLE);
            xbtnTopup.setVisibility(View.VISIBLE);
            txAccount.setVisibility(View.VISIBLE);
        } else {
            btnTopup.setVisibility(View.GONE);
            xbtnTopup.setVisibility(View.GONE);
            txAccount.setVisibility(View.GONE);
            lltWithdrawal.setVisibility(View.GONE);
        }
        // Both requests are asynchronous, so their results arrive later in success, not here.
        getInfo();
        update();
    }


    @Override
    public void initCreateValue() {
        super.initCreateValue();
        userInfo = ApplicationContext.getUserInfo(mContext);
    }

    @Override
    protected void onResume() {
        // Stays 0 if the query throws, so a database error hides the badge instead of showing a
        // count.
        long fCount = 0;
        try {
            // Counts UploadData rows whose state is false; the ordering has no effect on a count.
            // For example, three such rows make the badge read 3.
            fCount = db.count(Selector.from(UploadData.class).where("state","=",false).orderBy("time",true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (fCount > 0){
            badge.show();
            badge.setText(fCount+"");
        }else {
            badge.hide();
        }
        // Reloads account info every time the screen returns, so balance changes made on other
        // screens show up here. On first launch, onCreate and onResume both send this request.
        getInfo();
        super.onResume();
    }

    /**
     * Posts the user id, or an empty string when there is no user. NormalHandler parses the reply
     * into UserInfo, and BaseNetHandler reports to success with this URL as type.
     */
    private void getInfo() {
        Log.d("------url-------", "http://203.0.113.10:8080/pad/information");
        Log.d("------Params-------", Params.informationParams(userInfo!=null?userInfo.getUserId():"").toString());
        BaseHandler parseHandler = new NormalHandler(UserInfo.class);
        parseHandler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/pad/information"));
        HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/information", Params.informationParams(userInfo!=null?userInfo.getUserId():""), parseHandler);
    }

    /**
     * Sends empty parameters; the reply is parsed into the app's own VersionInfo bean.
     */
    private void update(){
        Log.d("------url-------","http://203.0.113.10:8080/general/userversion");
        BaseHandler parseHandler = new NormalHandler(VersionInfo.class);
        parseHandler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/general/userversion"));
        HttpUtils.post(mContext, "http://203.0.113.10:8080/general/userversion", new RequestParams(), parseHandler);
    }

    @Override
    public boolean success(String type, Object objects) {
        // The parsed bean is at index 1 of the delivered array; index 0 is not read here.
        Object[] data = (Object[]) objects;
        // type is the URL string handed to BaseNetHandler, so it must match getInfo's URL exactly.
        // Account replies are dropped when userInfo is null.
        if ("http://203.0.113.10:8080/pad/information".equals(type) && userInfo != null) {
            UserInfo info = (UserInfo) data[1];
            userInfo.setAccount(info.getAccount());
            userInfo.setName(info.getName());
            userInfo.setAvatar(info.getAvatar());
            userInfo.setPrintcost(info.getPrintcost());
            userInfo.setWithDraw(info.getWithDraw());
            // Writes the refreshed user to a file named userinfo in app-private storage, before
            // the labels are updated.
            SerializeUtils.writeObject(new File(getFilesDir(), "userinfo"), userInfo);
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8080"+userInfo.getAvatar(), ivHead, ApplicationContext.options);
            txName.setText("    账户名称："+userInfo.getName());
            txAccount.setText("    账户余额：￥"+userInfo.getAccount()+"元");
            txWithdrawal.setText("待提现金额：￥"+userInfo.getWithDraw()+"元");
        }else if ("http://203.0.113.10:8080/general/userversion".equals(type)){
            com.selveno.pad_czdzj.bean.VersionInfo versionInfo = (com.selveno.pad_czdzj.bean.VersionInfo) data[1];
            // Returns early unless the newest and minimum versions both have exactly three
            // dot-separated parts and a download path is set. For example, a newest version of
            // "2.1" splits into two parts and stops here.
            if (TextUtils.isEmpty(versionInfo.getPadversion()) || versionInfo.getPadversion().split("\\.").length!=3||(TextUtils.isEmpty(versionInfo.getPadminversion()) || versionInfo.getPadminversion().split("\\.").length!=3) || TextUtils.isEmpty(versionInfo.getPadpath())){
                return super.success(type, objects);
            }
            com.bdlibrary.model.VersionInfo info = new com.bdlibrary.model.VersionInfo();
            info.setUrl(versionInfo.getPadpath());
            info.setDescription(versionInfo.getLog());
            info.setNewVersion(versionInfo.getPadversion());
            String[] newVersions =  versionInfo.getPadversion().split("\\.");
            String[] currents = AppUtils.getVersionName(mContext).split("\\.");
            String[] minversions = versionInfo.getPadminversion().split("\\.");
            // Compares the installed version with the minimum version part by part, major first.
            // Installed 1.2.3 against minimum 1.3.0 is decided by 2 < 3 on the middle part, so
            // update becomes 3 and the update is forced.
            if (Integer.parseInt(currents[0])<Integer.parseInt(minversions[0])||(Integer.parseInt(currents[0])==Integer.parseInt(minversions[0])&&Integer.parseInt(currents[1])<Integer.parseInt(minversions[1]))||(Integer.parseInt(currents[0])==Integer.parseInt(minversions[0])&&Integer.parseInt(currents[1])==Integer.parseInt(minversions[1])&&Integer.parseInt(currents[2])<Integer.parseInt(minversions[2]))){
                info.setUpdate(3);
            }else if (Integer.parseInt(currents[0])<Integer.parseInt(newVersions[0])||(Integer.parseInt(currents[0])==Integer.parseInt(newVersions[0])&&Integer.parseInt(currents[1])<Integer.parseInt(newVersions[1]))||(Integer.parseInt(currents[0])==Integer.parseInt(newVersions[0])&&Integer.parseInt(currents[1])==Integer.parseInt(newVersions[1])&&Integer.parseInt(currents[2])<Integer.parseInt(newVersions[2]))){
                info.setUpdate(2);
            }else {
                info.setUpdate(0);
            }
            info.setForce(info.getUpdate()==3);
            info.setCurVersion(AppUtils.getVersionName(mContext));
            // Downloads go to a CZDZJ folder on external storage when it is mounted, otherwise to
            // the app cache directory.
            info.setDirPath(StorageUtils.isMount() ? StorageUtils.getStorageDirectory()+"/CZDZJ" : getCacheDir().getAbsolutePath());
            // Starts the manager only for a positive update value with a non-empty URL. This
            // activity then receives its cancel and finish callbacks.
            if (info.getUpdate() > 0 && !info.getUrl().equals("")) {
                VersionManager manager = new VersionManager(mContext, info);
                manager.setOnVersionUpdateListener(this);
                manager.updateVersion();
            }
        }
        return super.success(type, objects);
    }

    /**
     * Serves all the bound buttons and the two title buttons. super.onClick runs first, then the
     * view id picks the screen to open.
     */
    @OnClick({R.id.xbtn_logout,R.id.btn_topup,R.id.xbtn_topup,R.id.btn_enter,R.id.btn_data,R.id.btn_verify,R.id.btn_perfect})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.xbtn_title_left:
                UIHelper.updatePassShow(mContext);
                break;
            case R.id.xbtn_title_right:
                Bundle bundle = new Bundle();
                // The top-up screen opens with type 0 from the right title button and type 1 from
                // xbtn_topup.
                bundle.putInt("type",0);
                UIHelper.topupShow(mContext,bundle);
                break;
            case R.id.xbtn_logout :
                //注销账户 重新回到登陆
                LConfigUtils.setBoolean(ApplicationContext.mContext, "login.state",false);
                finish();
                UIHelper.loginShow(mContext);
                break;
            case R.id.btn_topup:
                Bundle payBundle = new Bundle();
                // Passes the avatar path, name and balance from the cached user object to the pay
                // screen.
                payBundle.putString("head",userInfo.getAvatar());
                payBundle.putString("name",userInfo.getName());
                payBundle.putFloat("account",userInfo.getAccount());
                UIHelper.payShow(mContext,payBundle);
                break;
            case R.id.xbtn_topup:
                Bundle topupBundle = new Bundle();
                topupBundle.putInt("type",1);
                UIHelper.topupShow(mContext,topupBundle);
                break;
            case R.id.btn_enter:
                UIHelper.enterShow(mContext,null);
                break;
            case R.id.btn_data:
                UIHelper.dataShow(mContext);
                break;
            case R.id.btn_verify:
                UIHelper.verifyShow(mContext);
                break;
            case R.id.btn_perfect:
                UIHelper.searchShow(mContext,null);
                break;
        }
    }
    @Override
    public void onStatusChange(OperateType type, String operateId, boolean state, int value) {
        super.onStatusChange(type, operateId, state, value);
        switch (type){
            // A MAIN event requests account info again, the same refresh that onResume does.
            case MAIN:
                getInfo();
                break;
        }
    }
    @Override
    public void updateCancel(boolean isForceUp) {
        // Cancelling ends the app only when the update was forced. After cancelling an optional
        // update, the user stays on this screen.
        if (isForceUp){
            exit();
        }
    }

    @Override
    public void updateFinish(boolean isForceUp) {
        // Finishing an update exits whether or not it was forced.
        exit();
    }

    /**
     * Finishes the activity, then ends the process one second later from the main-thread handler,
     * so the finish has time to run first.
     */
    private void exit(){
        finish();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        },1000);
    }
}
