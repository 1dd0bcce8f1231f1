/*
 * Screen for filling in a child's record: the user searches by phone number, picks a child from a
 * horizontal list, replaces any of four photos and four fingerprints, then submits. Photos come
 * through GalleryFinal and are downscaled into new files. Fingerprint capture goes through
 * FingerprintUtils, which reports back as messages to mHandler, and the index field tells the
 * handler which slot was tapped. Every edit lands in uploadData, which setInfo replaces on each
 * selection. secondInput validates that record and either saves it to the local database when
 * offline or hands it to UploadService, then recreates the activity; network replies arrive in
 * success and failure, keyed by the request URL.
 */
package com.selveno.pad_czdzj.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baoyz.actionsheet.ActionSheet;
import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.Baby;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.INetProxy;
import com.selveno.pad_czdzj.net.handler.ArrayHandler;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.result.BabyListResult;
import com.selveno.pad_czdzj.service.UploadService;
import com.selveno.pad_czdzj.ui.adapter.DataAdapter;
import com.selveno.pad_czdzj.utils.Base64;
import com.selveno.pad_czdzj.utils.FingerprintUtils;
import com.selveno.pad_czdzj.utils.TDevice;
import com.selveno.pad_czdzj.view.HorizontalListView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.listener.UILPauseOnScrollListener;
import com.bdlibrary.loader.UILImageLoader;
import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.FileUtils;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.ImageLoaderConfig;
import com.bdlibrary.utils.LConfigUtils;
import com.bdlibrary.utils.SerializeUtils;
import com.bdlibrary.utils.StorageUtils;
import com.bdlibrary.utils.StringUtils;
import com.bdlibrary.utils.ToastUtils;
import com.bdlibrary.utils.WindowUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.utils.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Overrides success, failure and onClick from BaseFragmentActivity and always calls the super
 * versions too.
 */
public class DataActivity extends BaseFragmentActivity {

    @Bind(R.id.iv_photo01)
    ImageView ivPhoto01;
    @Bind(R.id.iv_photo02)
    ImageView ivPhoto02;
    @Bind(R.id.iv_photo03)
    ImageView ivPhoto03;
    @Bind(R.id.iv_photo04)
    ImageView ivPhoto04;
    @Bind(R.id.iv_photo05)
    ImageView ivPhoto05;
    @Bind(R.id.iv_photo06)
    ImageView ivPhoto06;
    @Bind(R.id.iv_photo07)
    ImageView ivPhoto07;
    @Bind(R.id.iv_photo08)
    ImageView ivPhoto08;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.list_bady)
    HorizontalListView listBady;
    @Bind(R.id.tx_none)
    TextView txNone;

    /**
     * Loaded in initCreateValue and possibly null; every use below either guards it or falls back
     * to an empty id or zero cost.
     */
    @BundleValue(type = BundleType.SERIALIZABLE)
    UserInfo userInfo;

    /**
     * Fingerprint slot (5 to 8) that the current capture belongs to; it stays -1 until a
     * fingerprint image is tapped, and handler cases 2, 3 and 5 ignore any other value.
     */
    @BundleValue(type = BundleType.INTEGER)
    private int index = -1;

    /**
     * Shared scratch path: it holds either the last fingerprint image path written by the handler
     * or the last source photo path picked in the gallery callback.
     */
    private String filePath;

    private boolean isUpload = false;
    /**
     * Record being built for upload; setInfo replaces it with a fresh object, so edits made before
     * choosing another child are discarded.
     */
    private UploadData uploadData = new UploadData();

    private DataAdapter adapter = null;
    /**
     * Adapter position of the selected child; success resets it to 0 when a new search returns
     * fewer items.
     */
    @BundleValue(type = BundleType.INTEGER)
    private int listPosition = 0;

    /**
     * Opened in onCreate and written to only by the offline branch of secondInput.
     */
    DbUtils db = null;

    /**
     * FingerprintUtils is given this handler in onCreate and posts to it. Going by each branch: 1
     * shows progress text, 2 carries image bytes, 3 carries template bytes, 4 registration
     * success, 5 registration failure, 6 a validation result, 100 a verification page id, 8 a
     * string resource to toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    FingerprintUtils.cancelProgressDialog();
                    // obj is either a ready String or an Integer string resource id; anything else
                    // fails the int cast.
                    FingerprintUtils.showProgressDialog(msg.obj instanceof String ? msg.obj + "" : getString((int) msg.obj));
                    break;
                case 2:
                    // Writes the captured image for the slot chosen by index into its view and
                    // records the saved path plus its update flag on uploadData.
                    switch (index) {
                        case 5:
                            filePath=FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto05);
                            uploadData.setBabyLeftthumb(filePath);
                            uploadData.setLeftThumbUpdate(true);
                            break;
                        case 6:
                            filePath=FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto06);
                            uploadData.setBabyRightthumb(filePath);
                            uploadData.setRightThumbUpdate(true);
                            break;
                        case 7:
                            filePath=FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto07);
                            uploadData.setBabyLeftfinger(filePath);
                            uploadData.setLeftFingerUpdate(true);
                            break;
                        case 8:
                            filePath=FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto08);
                            uploadData.setBabyRightfinger(filePath);
                            uploadData.setRightFingerUpdate(true);
                            break;
                    }
                    break;
                case 3:
                    // The template is stored Base64-encoded in the code field of the same slot; a
                    // null template skips storing but the progress dialog still closes.
                    byte[] model = (byte[]) msg.obj;
                    if (model != null) {
                        Log.i("whw","#################model.length="+model.length);
                        switch (index) {
                            case 5:
                                uploadData.setBabyLeftthumbCode(Base64.encode(model));
                                break;
                            case 6:
                                uploadData.setBabyRightthumbCode(Base64.encode(model));
                                break;
                            case 7:
                                uploadData.setBabyLeftfingerCode(Base64.encode(model));
                                break;
                            case 8:
                                uploadData.setBabyRightfingerCode(Base64.encode(model));
                                break;
                        }
                    }
                    FingerprintUtils.cancelProgressDialog();
                    break;
                case 4:
                    FingerprintUtils.cancelProgressDialog();
                    if (msg.obj != null) {
                        Integer pageId = (Integer) msg.obj;
                        ToastUtils.show(mContext, getString(R.string.register_success) + "  " + "pageId=" + pageId);
                    } else {
                        ToastUtils.show(mContext, R.string.register_success);
                    }
                    break;
                case 5:
                    FingerprintUtils.cancelProgressDialog();
                    ToastUtils.show(mContext, R.string.register_fail);
                    // On failure the slot's path and update flag are cleared, so secondInput will
                    // again refuse submission until that fingerprint is captured.
                    switch (index) {
                        case 5:
                            uploadData.setBabyLeftthumb("");
                            filePath="";
                            uploadData.setLeftThumbUpdate(false);
                            // Loading an empty path leaves the image loader to show the
                            // fingerprint placeholder from the options.
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto05, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 6:
                            uploadData.setBabyRightthumb("");
                            filePath="";
                            uploadData.setRightThumbUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto06, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 7:
                            uploadData.setBabyLeftfinger("");
                            filePath="";
                            uploadData.setLeftFingerUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto07, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 8:
                            uploadData.setBabyRightfinger("");
                            filePath="";
                            uploadData.setRightFingerUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto08, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                    }
                    break;
                case 6:
                    FingerprintUtils.cancelProgressDialog();
                    FingerprintUtils.showValidateResult((boolean) msg.obj);
                    break;
                case 100:
                    FingerprintUtils.cancelProgressDialog();
                    Integer pageId = (Integer) msg.obj;
                    // A page id of -1 is treated as a failed verification; any other value is
                    // shown in the success toast.
                    if (pageId != -1) {
                        ToastUtils.show(mContext, getString(R.string.verifying_through) + "  " + "pageId=" + pageId);
                    } else {
                        FingerprintUtils.showValidateResult(false);
                    }
                    break;
                case 8:
                    FingerprintUtils.cancelProgressDialog();
                    // Here obj is a string resource id, not text.
                    ToastUtils.show(mContext, ((int) msg.obj));
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);

        // The database must be opened before secondInput can take its offline branch.
        db = DbUtils.create(mContext, "CZDZJ");
        db.configAllowTransaction(true);
        db.configDebug(true);

        // Registering the handler here is what routes later fingerprint results to mHandler; the
        // fingerprint taps in onClick rely on it.
        FingerprintUtils.init(mContext, mHandler);

        ibtnTitleLeftShow(true);
        txTitleShow(true, "信息补录");
        xbtnTitleRightShow(true, "完成");

        if (adapter == null) {
            adapter = new DataAdapter();
            listBady.setAdapter(adapter);
        }
        // functionConfig is an instance field, so it is null on every new instance, including
        // after recreate(), and GalleryFinal is configured again on each creation.
        if (functionConfig == null) {
            functionConfig = getFunctionConfig().build();

            cn.finalteam.galleryfinal.ImageLoader imageLoader = new UILImageLoader();
            PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);

            CoreConfig coreConfig = new CoreConfig.Builder(mContext, imageLoader, ApplicationContext.themeConfig)
                    .setDebug(true)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(pauseOnScrollListener)
                    .setNoAnimcation(false)
                    .build();

            GalleryFinal.init(coreConfig);
        }
        // Views are sized first; getInfo then refreshes the account data asynchronously, with the
        // reply handled in success.
        initLayout();
        getInfo();
    }

    private void initLayout() {
        // Square side from screen height: for a height of 1200 px and a size dimension of 10 px,
        // (1200 - 460) / 2 gives 370 px for all eight images.
        int width = ((WindowUtils.getHeight(mContext) - getResources().getDimensionPixelSize(R.dimen.size) * 46) / 2);
        ivPhoto01.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto02.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto03.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto04.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto05.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto06.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto07.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto08.setLayoutParams(new LinearLayout.LayoutParams(width, width));
    }

    /**
     * 初始化页面常量
     */
    @Override
    public void initCreateValue() {
        super.initCreateValue();
        // Loads the stored user; the result may be null, which later code guards against.
        userInfo = ApplicationContext.getUserInfo(mContext);
    }

    /**
     * Shared GalleryFinal options; a multi-select limit of 6 is set, but only single-pick and
     * camera requests are opened on this screen.
     */
    private FunctionConfig.Builder getFunctionConfig() {
        return new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setMutiSelectMaxSize(6);
    }

    /**
     * Validates the phone first and posts the search only for a well-formed number; the list
     * arrives in success, matched by the same URL string used as the handler type.
     */
    public void babyinformation() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "手机号码不能为空！");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码！");
        } else {
            Log.d("------url-------", "http://203.0.113.10:8080/pad/babyinformation");
            Log.d("------Params-------", Params.babyinformationParams(phone).toString());
            BaseHandler parseHandler = new ArrayHandler(BabyListResult.class);
            parseHandler.setHandler(new BaseNetHandler(new INetProxy(mContext, this), "http://203.0.113.10:8080/pad/babyinformation"));
            HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/babyinformation", Params.babyinformationParams(phone), parseHandler);
        }
    }

    /**
     * Checks run in order: phone present, phone valid, all four photo paths, then all four
     * fingerprint paths; the first failing check shows a toast and nothing is submitted.
     */
    private void secondInput() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "手机号码不能为空！");
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号码！");
        } else if (TextUtils.isEmpty(uploadData.getBabyFrontface()) || TextUtils.isEmpty(uploadData.getBabyLeftface()) || TextUtils.isEmpty(uploadData.getBabyBody()) || TextUtils.isEmpty(uploadData.getBabyRightface())) {
            ToastUtils.show(mContext, "请补全照片信息！");
        } else if (TextUtils.isEmpty(uploadData.getBabyLeftfinger()) || TextUtils.isEmpty(uploadData.getBabyRightfinger()) || TextUtils.isEmpty(uploadData.getBabyLeftthumb()) || TextUtils.isEmpty(uploadData.getBabyRightthumb())) {
            ToastUtils.show(mContext, "请补全指纹信息！");
        } else {
            uploadData.setType(1);
            uploadData.setPhone(edtPhone.getText().toString());
            // Tag counter kept in config: a stored value of 41 becomes 42 and the tag string is
            // "42", so each submission gets a new tag.
            LConfigUtils.setLong(ApplicationContext.mContext,"upload.tag",LConfigUtils.getLong(ApplicationContext.mContext,"upload.tag",0l)+1);
            uploadData.setTag(LConfigUtils.getLong(ApplicationContext.mContext,"upload.tag") +"");
            // With no user loaded, the user id becomes empty and the cost "0".
            uploadData.setUserId((userInfo != null ? userInfo.getUserId() : ""));
            uploadData.setMoney(userInfo != null ? (userInfo.getPrintcost() + "") : "0");
            // Network type 0 takes the offline branch: the record is saved unsent with a timestamp
            // and its state false; any other type hands it straight to UploadService.
            if(TDevice.getNetworkType()==0){
                try {
                    // Removing rows with the same tag first keeps at most one saved row per tag.
                    db.delete(UploadData.class,WhereBuilder.b("tag", "=", uploadData.getTag()));
                    uploadData.setTime(System.currentTimeMillis());
                    uploadData.setState(false);
                    db.save(uploadData);
                } catch (DbException e) {
                    e.printStackTrace();
                    ToastUtils.show(mContext, "数据保存失败！");
                    // Returning here skips clearing and recreating, so the user's entries stay on
                    // screen after a database error.
                    return;
                }
            }else{
                UploadService.intentUpload(mContext, uploadData);
            }
            edtPhone.setText("");
            ToastUtils.show(mContext, "上传数据已添加到列表！");
            // Recreating the activity discards uploadData, the list, the selection and index, so
            // the screen starts empty for the next child.
            recreate();
        }
    }

    /**
     * Sends the user id, or an empty id when no user is loaded; the reply is merged into userInfo
     * in success.
     */
    private void getInfo(){
        Log.d("------url-------", "http://203.0.113.10:8080/pad/information");
        Log.d("------Params-------", Params.informationParams(userInfo!=null?userInfo.getUserId():"").toString());
        BaseHandler parseHandler = new NormalHandler(UserInfo.class);
        parseHandler.setHandler(new BaseNetHandler(DataActivity.this, "http://203.0.113.10:8080/pad/information"));
        HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/information", Params.informationParams(userInfo!=null?userInfo.getUserId():""), parseHandler);
    }

    @Override
    public boolean success(String type, Object objects) {
        // The parsed result object sits at index 1 of the array passed in.
        Object[] data = (Object[]) objects;
        if ("http://203.0.113.10:8080/pad/babyinformation".equals(type)) {
            List<Baby> list = ((BabyListResult) data[1]).getData();
            // Old rows are cleared before the new list is set, so an empty reply leaves the list
            // blank and the hint visible.
            adapter.getData().clear();
            if (list.size() > 0) {
                // a previous selection may lie beyond the new list
                if (listPosition >= list.size()) {
                    listPosition = 0;
                }
                // Marks the chosen child and builds uploadData from it, so a search alone already
                // selects a child.
                list.get(listPosition).setSelect(true);
                setInfo(list.get(listPosition));

                txNone.setVisibility(View.GONE);
            } else {
                // The visible hint doubles as the "no child selected" state: fingerprint taps and
                // submission check it and refuse to proceed.
                txNone.setVisibility(View.VISIBLE);
            }
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }else if("http://203.0.113.10:8080/pad/information".equals(type) && userInfo != null){
            // Only account, name, avatar and print cost are copied; the merged user is written to
            // the "userinfo" file and then read back through ApplicationContext.
            UserInfo info=(UserInfo) data[1];
            userInfo.setAccount(info.getAccount());
            userInfo.setName(info.getName());
            userInfo.setAvatar(info.getAvatar());
            userInfo.setPrintcost(info.getPrintcost());

            SerializeUtils.writeObject(new File(getFilesDir(), "userinfo"), userInfo);
            userInfo=ApplicationContext.getUserInfo(mContext);
        }
        // Local handling runs first, and the base class result is what gets returned.
        return super.success(type, objects);
    }

    @Override
    public boolean failure(String type, Object objects) {
        // Only the account-info request gets a toast; a failed search falls through to the base
        // class alone.
        if("http://203.0.113.10:8080/pad/information".equals(type)){
            ToastUtils.show(mContext,"网络加载失败，请稍后上传！");
        }
        return super.failure(type, objects);
    }

    /**
     * Clears the flag at the old position before setting the new one, so only one row stays
     * marked; switching child discards unsaved edits through setInfo.
     */
    @OnItemClick(R.id.list_bady)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && adapter.getData() != null) {
            ((Baby) adapter.getData().get(listPosition)).setSelect(false);
            ((Baby) adapter.getData().get(position)).setSelect(true);
            adapter.notifyDataSetChanged();
            listPosition = position;
            setInfo((Baby) adapter.getData().get(position));
        }
    }

    /**
     * Copies the child's stored server paths into a fresh record with every update flag at its
     * default, then loads each image from the server base plus that relative path, showing the
     * slot's placeholder if loading fails.
     */
    private void setInfo(Baby baby) {
        uploadData = new UploadData();
        uploadData.setBabyid(baby.getBabyid());
        uploadData.setBabyName(baby.getBabyname());
        uploadData.setBabyBody(baby.getBody());
        uploadData.setBabyFrontface(baby.getFrontface());
        uploadData.setBabyLeftface(baby.getLeftface());
        uploadData.setBabyRightface(baby.getRightface());
        uploadData.setBabyLeftthumb(baby.getLeftthumb());
        uploadData.setBabyRightthumb(baby.getRightthumb());
        uploadData.setBabyLeftfinger(baby.getLeftfinger());
        uploadData.setBabyRightfinger(baby.getRightfinger());

        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyBody(), ivPhoto01, ImageLoaderConfig.getOptions(R.drawable.img_photo_panorama_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyFrontface(), ivPhoto02, ImageLoaderConfig.getOptions(R.drawable.img_photo_andy_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyLeftface(), ivPhoto03, ImageLoaderConfig.getOptions(R.drawable.img_photo_left_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyRightface(), ivPhoto04, ImageLoaderConfig.getOptions(R.drawable.img_photo_right_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyLeftthumb(), ivPhoto05, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyRightthumb(), ivPhoto06, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyLeftfinger(), ivPhoto07, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + uploadData.getBabyRightfinger(), ivPhoto08, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
    }

    /**
     * Photo slots 1 to 4 open a gallery-or-camera sheet whose request code equals the slot number,
     * which the result callback uses to pick the target view; fingerprint slots 5 to 8 start a
     * capture and set index.
     */
    @OnClick({R.id.iv_photo01, R.id.iv_photo02, R.id.iv_photo03, R.id.iv_photo04, R.id.iv_photo05, R.id.iv_photo06, R.id.iv_photo07, R.id.iv_photo08, R.id.btn_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_search:
                babyinformation();
                break;
            case R.id.iv_photo01:
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("打开相册", "拍照")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Button 0 of the sheet opens single-image gallery selection and
                                // button 1 opens the camera, both with the same request code.
                                switch (index) {
                                    case 0:
                                        GalleryFinal.openGallerySingle(1, functionConfig, mOnHanlderResultCallback);
                                        break;
                                    case 1:
                                        GalleryFinal.openCamera(1, functionConfig, mOnHanlderResultCallback);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.iv_photo02:
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("打开相册", "拍照")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        GalleryFinal.openGallerySingle(2, functionConfig, mOnHanlderResultCallback);
                                        break;
                                    case 1:
                                        GalleryFinal.openCamera(2, functionConfig, mOnHanlderResultCallback);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.iv_photo03:
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("打开相册", "拍照")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        GalleryFinal.openGallerySingle(3, functionConfig, mOnHanlderResultCallback);
                                        break;
                                    case 1:
                                        GalleryFinal.openCamera(3, functionConfig, mOnHanlderResultCallback);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.iv_photo04:
                ActionSheet.createBuilder(mContext, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("打开相册", "拍照")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        GalleryFinal.openGallerySingle(4, functionConfig, mOnHanlderResultCallback);
                                        break;
                                    case 1:
                                        GalleryFinal.openCamera(4, functionConfig, mOnHanlderResultCallback);
                                        break;
                                }
                            }
                        }).show();
                break;
            case R.id.iv_photo05:
                if(txNone.getVisibility() == View.VISIBLE){
                    ToastUtils.show(mContext, "请选择需要补录信息的宝宝！");
                    break;
                }
                // Finger numbers 0 to 3 pair with index values 5 to 8; index is set right after
                // register, and results posted for this capture are filed under that slot.
                FingerprintUtils.register(0);
                index = 5;
                break;
            case R.id.iv_photo06:
                if(txNone.getVisibility() == View.VISIBLE){
                    ToastUtils.show(mContext, "请选择需要补录信息的宝宝！");
                    break;
                }
                FingerprintUtils.register(1);
                index = 6;
                break;
            case R.id.iv_photo07:
                if(txNone.getVisibility() == View.VISIBLE){
                    ToastUtils.show(mContext, "请选择需要补录信息的宝宝！");
                    break;
                }
                FingerprintUtils.register(2);
                index = 7;
                break;
            case R.id.iv_photo08:
                if(txNone.getVisibility() == View.VISIBLE){
                    ToastUtils.show(mContext, "请选择需要补录信息的宝宝！");
                    break;
                }
                FingerprintUtils.register(3);
                index = 8;
                break;
            // Submission first needs a selected child, then asks for confirmation; secondInput
            // runs only when the confirm button is pressed.
            case R.id.xbtn_title_right:
                if (txNone.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext, "请选择需要补录信息的宝宝！");
                    break;
                }
                DialogUtils.showConfirmNoTitle(mContext, "是否确认提交录入信息？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        secondInput();
                    }
                });
                break;
        }
    }

    /**
     * Built once in onCreate and passed to every GalleryFinal open call.
     */
    private FunctionConfig functionConfig = null;

    /**
     * Creates the target folder if needed, then decodes in two passes: the first reads only the
     * bounds, the second decodes at a reduced sample size. The result is always written as JPEG,
     * whatever extension the new path carries.
     */
    private void photoshop(String oldPath, String newPath) {
        File imgFile = new File(newPath);
        final File folder = imgFile.getParentFile();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(oldPath, options);
        // 计算缩放比例
        options.inSampleSize = calculateInSampleSize(options, WindowUtils.getWidth(mContext), WindowUtils.getHeight(mContext));
        // 第二次解析将inJustDecodeBounds设置为false，保存图片到本地
        options.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeFile(oldPath, options);
        saveBitmapFile(bmp, newPath);
    }

    /**
     * Returns 1 when the image already fits. Otherwise it takes the smaller of the rounded-up
     * height and width ratios: for a 4000 x 3000 image and an 800 x 1280 target, the ratios are 5
     * and 3, so it returns 3 and at least one side stays at or above the target. Android's decoder
     * may round this down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = (int) Math.ceil( (float) height / (float) reqHeight);
            final int widthRatio = (int) Math.ceil ((float)width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Any existing file at the path is deleted first, then the bitmap is written as JPEG at
     * quality 90. An IOException is only printed, so the caller is not told the save failed.
     */
    public void saveBitmapFile(Bitmap bm, String filePath) {
        File imgFile = new File(filePath);
        if (imgFile.exists()) {
            FileUtils.deleteFile(imgFile);
        }
        imgFile = new File(filePath);

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first returned photo is used. It is copied to a new file named with a random UUID
     * plus the original extension under CZDZJ/Images, shown from that copy, and recorded on
     * uploadData with its update flag set.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            if(resultList!=null){
                switch (requestCode) {
                    case 1:
                        filePath = resultList.get(0).getPhotoPath();
                        // The extension comes from the last dot in the source path, so "IMG_1.png"
                        // gives a ".png" name even though photoshop writes JPEG data.
                        String savePath1 = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + UUID.randomUUID() + filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath1);
                        ImageLoader.getInstance().displayImage("file://" + savePath1, ivPhoto01, ApplicationContext.options);
                        uploadData.setBabyBody(savePath1);
                        uploadData.setBodyUpdate(true);
                        break;
                    case 2:
                        filePath = resultList.get(0).getPhotoPath();
                        String savePath2 = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + UUID.randomUUID() + filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath2);
                        ImageLoader.getInstance().displayImage("file://" + savePath2, ivPhoto02, ApplicationContext.options);
                        uploadData.setBabyFrontface(savePath2);
                        uploadData.setFrontUpdate(true);
                        break;
                    case 3:
                        filePath = resultList.get(0).getPhotoPath();
                        String savePath3 = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + UUID.randomUUID() + filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath3);
                        ImageLoader.getInstance().displayImage("file://" + savePath3, ivPhoto03, ApplicationContext.options);
                        uploadData.setBabyLeftface(savePath3);
                        uploadData.setLeftfaceUpdate(true);
                        break;
                    case 4:
                        filePath = resultList.get(0).getPhotoPath();
                        String savePath4 = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + UUID.randomUUID() + filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath4);
                        ImageLoader.getInstance().displayImage("file://" + savePath4, ivPhoto04, ApplicationContext.options);
                        uploadData.setBabyRightface(savePath4);
                        uploadData.setRightFaceUpdate(true);
                        break;
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the library's error message as is; uploadData and the image views are left
            // unchanged.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
