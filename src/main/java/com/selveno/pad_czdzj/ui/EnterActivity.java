/*
 * Builds one enrolment record for a baby in uploadData: phone number, parent role, name, sex, four
 * photos from the gallery or camera, and four fingerprint images with their templates. onCreate
 * binds the views, opens the local database, hands mHandler to FingerprintUtils and configures
 * GalleryFinal. It then sizes the tiles, fills the form from a passed-in record and requests fresh
 * user details from the server. Photo results return through mOnHanlderResultCallback, which
 * writes a downsampled copy and stores its path. Fingerprint results arrive as messages to
 * mHandler, which uses the field index to pick the slot. Confirming the right title button runs
 * input or secondInput, which validate the record and then either save it locally or pass it to
 * UploadService.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baoyz.actionsheet.ActionSheet;
import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.UploadData;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.handler.NormalHandler;
import com.selveno.pad_czdzj.service.UploadService;
import com.selveno.pad_czdzj.utils.Base64;
import com.selveno.pad_czdzj.utils.FingerprintUtils;
import com.selveno.pad_czdzj.utils.TDevice;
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

public class EnterActivity extends BaseFragmentActivity {
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.rb_dad)
    RadioButton rbDad;
    @Bind(R.id.rb_mum)
    RadioButton rbMum;
    @Bind(R.id.edt_baby_name)
    EditText edtBabyName;
    @Bind(R.id.rb_man)
    RadioButton rbMan;
    @Bind(R.id.rb_woman)
    RadioButton rbWoman;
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
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_CROP = 1002;
    private final int REQUEST_CODE_EDIT = 1003;
    /**
     * The record being filled in. initEditData replaces it with the passed-in data, so edits then
     * go onto that same object.
     */
    private UploadData uploadData = new UploadData();
    /**
     * Local store for records kept while the device reports network type 0. It is opened in
     * onCreate before input can run.
     */
    private DbUtils db;
    @Bind(R.id.llt_shenfen)
    LinearLayout lltShenfen;
    @Bind(R.id.llt_xingbie)
    LinearLayout lltXingbie;
    /**
     * Path of the last picked photo or of the last fingerprint image file. It is shared by the
     * gallery callback, mHandler and finish(String, Object).
     */
    private String filePath;

    /**
     * Fingerprint slot that the next handler messages belong to: 5 to 8 for the four fingerprint
     * tiles, and -1 until one of them is tapped.
     */
    @BundleValue(type = BundleType.INTEGER)
    private int index = -1;
    private boolean isUpload = false;
    @BundleValue(type = BundleType.SERIALIZABLE)
    UploadData data = null;
    @BundleValue(type = BundleType.SERIALIZABLE)
    UserInfo userInfo = null;
    /**
     * GalleryFinal options, built once in onCreate and passed to every gallery and camera call
     * below.
     */
    private FunctionConfig functionConfig;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        ButterKnife.bind(this);
        ibtnTitleLeftShow(true);
        txTitleShow(true, "信息录入");
        xbtnTitleRightShow(true, "完成");
        // Opens the CZDZJ database with transactions allowed. input deletes and saves UploadData
        // rows in it by tag.
        db = DbUtils.create(mContext,"CZDZJ");
        db.configAllowTransaction(true);
        db.configDebug(true);
        // FingerprintUtils reports progress, images, templates and results by sending messages to
        // mHandler, so it is given the handler before any fingerprint tile can be tapped.
        FingerprintUtils.init(mContext,mHandler);
        // On a new instance functionConfig is still null, so this block builds the options once
        // and installs them as GalleryFinal's global core config before any tile can open the
        // picker.
        if (functionConfig == null) {
            functionConfig = getFunctionConfig().build();
            cn.finalteam.galleryfinal.ImageLoader imageLoader = new UILImageLoader();
            PauseOnScrollListener pauseOnScrollListener =new UILPauseOnScrollListener(false,true);
            CoreConfig coreConfig = new CoreConfig.Builder(mContext, imageLoader, ApplicationContext.themeConfig)
                    .setDebug(true)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(pauseOnScrollListener)
                    .setNoAnimcation(false)
                    .build();
            GalleryFinal.init(coreConfig);
        }
        // Sizing, prefill and the user request all run after ButterKnife.bind, since each of them
        // reads the bound view fields or userInfo.
        initLayout();
        initEditData();
        getInfo();
    }
    private void initLayout(){
        // Each tile is a square whose side is half of what remains of the screen height after 46
        // size units. For example, a height of 800 px and a size of 10 px give (800 - 460) / 2 =
        // 170 px.
        int width = (WindowUtils.getHeight(mContext)-getResources().getDimensionPixelSize(R.dimen.size)*46)/2;
        ivPhoto01.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto02.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto03.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto04.setLayoutParams(new LinearLayout.LayoutParams(width,width));
        ivPhoto05.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto06.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto07.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto08.setLayoutParams(new LinearLayout.LayoutParams(width, width));
    }
    private void initEditData(){
        // With no passed-in record, the form keeps its layout defaults and uploadData stays the
        // empty record created with the field.
        if(data!=null){
            edtPhone.setText(data.getPhone());
            edtBabyName.setText(data.getBabyName());
            // Role 1 checks rbDad, and any other value checks rbMum; input writes back 1 or 2 to
            // match.
            if(data.getIdentify()==1){
                rbDad.setChecked(true);
                rbMum.setChecked(false);
            } else {
                rbDad.setChecked(false);
                rbMum.setChecked(true);
            }
            // Sex 0 checks rbMan, and any other value checks rbWoman, matching the 0 or 1 that
            // input stores.
            if(data.getBabySex()==0){
                rbMan.setChecked(true);
                rbWoman.setChecked(false);
            } else  {
                rbMan.setChecked(false);
                rbWoman.setChecked(true);
            }
            // A non-zero type marks a supplementary entry. The title changes, the role and sex
            // rows are hidden, and name and phone are locked, so only photos and fingerprints can
            // change; onClick then routes the submit to secondInput.
            if(data.getType()!=0){
                txTitleShow(true, "信息补录");
                lltShenfen.setVisibility(View.GONE);
                lltXingbie.setVisibility(View.GONE);
                edtBabyName.setEnabled(false);
                edtPhone.setEnabled(false);
            }
            uploadData = data;

            // For each of the eight images, a set Update flag means the file was replaced on this
            // device, so it loads from the local path. Otherwise the stored value is treated as a
            // path on the server and prefixed with its host.
            ImageLoader.getInstance().displayImage(data.isBodyUpdate()?"file://"+data.getBabyBody():"http://203.0.113.10:8080"+data.getBabyBody(),ivPhoto01, ImageLoaderConfig.getOptions(R.drawable.img_photo_panorama_nor));
            ImageLoader.getInstance().displayImage(data.isFrontUpdate()?"file://"+data.getBabyFrontface():"http://203.0.113.10:8080"+ data.getBabyFrontface(), ivPhoto02, ImageLoaderConfig.getOptions(R.drawable.img_photo_andy_nor));
            ImageLoader.getInstance().displayImage(data.isLeftfaceUpdate()?"file://"+data.getBabyLeftface():"http://203.0.113.10:8080"+ data.getBabyLeftface(), ivPhoto03, ImageLoaderConfig.getOptions(R.drawable.img_photo_left_nor));
            ImageLoader.getInstance().displayImage(data.isRightFaceUpdate()?"file://"+data.getBabyRightface():"http://203.0.113.10:8080"+ data.getBabyRightface(), ivPhoto04, ImageLoaderConfig.getOptions(R.drawable.img_photo_right_nor));

            // The four fingerprint tiles share the same fingerprint drawable in their image
            // options.
            ImageLoader.getInstance().displayImage(data.isLeftThumbUpdate()?"file://"+data.getBabyLeftthumb():"http://203.0.113.10:8080"+ data.getBabyLeftthumb(), ivPhoto05, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
            ImageLoader.getInstance().displayImage(data.isRightThumbUpdate()?"file://"+data.getBabyRightthumb():"http://203.0.113.10:8080"+ data.getBabyRightthumb(), ivPhoto06, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
            ImageLoader.getInstance().displayImage(data.isLeftFingerUpdate()?"file://"+data.getBabyLeftfinger():"http://203.0.113.10:8080"+ data.getBabyLeftfinger(), ivPhoto07, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
            ImageLoader.getInstance().displayImage(data.isRightFingerUpdate()?"file://"+data.getBabyRightfinger():"http://203.0.113.10:8080"+ data.getBabyRightfinger(), ivPhoto08, ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
        }
    }

    @Override
    public void initCreateValue(){
        super.initCreateValue();
        // Reads the record to edit only when the "data" extra exists, leaving data null otherwise.
        // userInfo comes from ApplicationContext either way.
        if(getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("data")){
            data = (UploadData) getIntent().getExtras().getSerializable("data");
        }
        userInfo = ApplicationContext.getUserInfo(mContext);
    }

    private void getInfo(){
        Log.d("------url-------", "http://203.0.113.10:8080/pad/information");
        Log.d("------Params-------", Params.informationParams(userInfo!=null?userInfo.getUserId():"").toString());
        // NormalHandler parses the reply into a UserInfo. The BaseNetHandler carries this activity
        // and the request URL, which success and failure below compare against to recognise this
        // reply.
        BaseHandler parseHandler = new NormalHandler(UserInfo.class);
        parseHandler.setHandler(new BaseNetHandler(this,"http://203.0.113.10:8080/pad/information"));
        // With no signed-in user, an empty user id is sent.
        HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/information", Params.informationParams(userInfo!=null?userInfo.getUserId():""), parseHandler);
    }

    private void input(){
        String phone = edtPhone.getText().toString();
        String babyName = edtBabyName.getText().toString();
        // Checks run in this order and stop at the first failure with a toast: empty phone,
        // malformed phone, empty name, any of the four photos missing, any of the four fingerprint
        // images missing.
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(mContext,"手机号码不能为空！");
        } else  if(!StringUtils.isPhoneNumber(phone)){
            ToastUtils.show(mContext,"请输入正确的手机号码！");
        } else if(TextUtils.isEmpty(babyName)){
            ToastUtils.show(mContext,"宝宝名称不能为空！");
        }else if(TextUtils.isEmpty(uploadData.getBabyBody())||TextUtils.isEmpty(uploadData.getBabyFrontface())||TextUtils.isEmpty(uploadData.getBabyLeftface())||TextUtils.isEmpty(uploadData.getBabyRightface())){
            ToastUtils.show(mContext,"请补全照片信息！");
        } else if(TextUtils.isEmpty(uploadData.getBabyLeftthumb())||TextUtils.isEmpty(uploadData.getBabyRightthumb())||TextUtils.isEmpty(uploadData.getBabyLeftfinger())||TextUtils.isEmpty(uploadData.getBabyRightfinger())){
            ToastUtils.show(mContext,"请补全指纹信息！");
        } else {
            uploadData.setPhone(phone);
            // Role is stored as 1 when rbDad is checked, else 2; sex is stored as 0 when rbMan is
            // checked, else 1.
            uploadData.setIdentify(rbDad.isChecked()?1:2);
            uploadData.setBabyName(babyName);
            uploadData.setBabySex(rbMan.isChecked()?0:1);
            // Type 0 marks a full entry, even when this record came in for editing.
            uploadData.setType(0);
            // A record without a tag gets the next value of a counter kept in preferences: with
            // the stored counter at 4 it becomes 5 and the tag is "5". A record that already has a
            // tag keeps it, so saving it again replaces the same row.
            if(TextUtils.isEmpty(uploadData.getTag())){
                LConfigUtils.setLong(ApplicationContext.mContext, "upload.tag", LConfigUtils.getLong(ApplicationContext.mContext, "upload.tag", 0) + 1l);
                uploadData.setTag(LConfigUtils.getLong(ApplicationContext.mContext, "upload.tag") + "");
            }
            uploadData.setUserId(userInfo!=null?userInfo.getUserId():"");
            // The current user's print cost is recorded as text, or as "0" when there is no user.
            uploadData.setMoney(userInfo!=null?userInfo.getPrintcost()+"":"0");
// Network type 0 keeps the record in the local database for later. Any other type hands it
// straight to UploadService.
if(TDevice.getNetworkType()==0) {
    try {
                // Deleting by tag first keeps at most one stored row per tag. The new row is saved
                // with state false and the current time.
                db.delete(UploadData.class,WhereBuilder.b("tag", "=", uploadData.getTag()));
                uploadData.setTime(System.currentTimeMillis());
                uploadData.setState(false);
        db.save(uploadData);
    } catch (DbException e) {
        e.printStackTrace();
        ToastUtils.show(mContext, "数据保存失败！");
        return;
    }
} else {
     UploadService.intentUpload(mContext,uploadData);
}
            ToastUtils.show(mContext, "上传数据已添加到列表！");
            // For a passed-in record, a CLOSE broadcast is sent and the screen closes. For a fresh
            // entry, the text fields are emptied and recreate builds a new instance, which starts
            // again with an empty uploadData and index -1.
            if(data!=null) {
                sendReceiverMsg(OperateType.CLOSE, "", false, 0);
                finish();
            } else {
                edtPhone.setText("");
                edtBabyName.setText("");
                recreate();
            }
        }
    }

    private void secondInput(){
        // Supplementary mode checks only the four photos and the four fingerprints, since name,
        // phone, role and sex are locked. It then sends through UploadService whatever the network
        // type, keeps the record's type and closes the screen.
        if(TextUtils.isEmpty(uploadData.getBabyFrontface())||TextUtils.isEmpty(uploadData.getBabyLeftface())||TextUtils.isEmpty(uploadData.getBabyBody())||TextUtils.isEmpty(uploadData.getBabyRightface())){
            ToastUtils.show(mContext,"请补全照片信息！");
        } else if(TextUtils.isEmpty(uploadData.getBabyLeftfinger())||TextUtils.isEmpty(uploadData.getBabyRightfinger())||TextUtils.isEmpty(uploadData.getBabyLeftthumb())||TextUtils.isEmpty(uploadData.getBabyRightthumb())){
            ToastUtils.show(mContext,"请补全指纹信息！");
        } else {
            uploadData.setTime(System.currentTimeMillis());
            UploadService.intentUpload(mContext,uploadData);
            ToastUtils.show(mContext, "上传数据已添加到列表！");
            sendReceiverMsg(OperateType.CLOSE, "", false, 0);
            finish();
        }
    }
    @Override
    public boolean finish(String type, Object objects) {
        // When a request finishes, a fingerprint slot has been used and the finished request is
        // the file upload, the file at filePath is deleted. Every other request only reaches the
        // base class.
        if(index != -1){
            if("http://203.0.113.10:8080/file/upload".equals(type)){
            FileUtils.deleteFile(filePath);
            }
        }
        return super.finish(type, objects);
    }
    @Override
    public boolean success(String type, Object objects) {
        // objects arrives as an array whose second element is the parsed UserInfo for the
        // information request.
        Object[] data = (Object[]) objects;
        // The reply is used only while a signed-in user exists. Account, name, avatar and print
        // cost are copied onto that user, who is written to the "userinfo" file in the app's files
        // directory and then read back through ApplicationContext.
        if("http://203.0.113.10:8080/pad/information".equals(type) && userInfo != null) {
            UserInfo info= (UserInfo) data[1];
            userInfo.setAccount(info.getAccount());
            userInfo.setName(info.getName());
            userInfo.setAvatar(info.getAvatar());
            userInfo.setPrintcost(info.getPrintcost());
            SerializeUtils.writeObject(new File(getFilesDir(),"userinfo"), userInfo);
            userInfo =ApplicationContext.getUserInfo(mContext);
        }
        return super.success(type, objects);
    }

    @Override
    public boolean failure(String type, Object objects) {
        // If the user details cannot be loaded, a toast is shown and the screen closes.
        if("http://203.0.113.10:8080/pad/information".equals(type)) {
            ToastUtils.show(mContext,"网络加载失败，请稍后上传！");
            finish();
        }
        return super.failure(type, objects);
    }

    private FunctionConfig.Builder getFunctionConfig() {
        // Enables edit, crop, camera and preview, and caps multi-select at 6. This screen itself
        // only opens single-pick and camera flows.
        return new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setMutiSelectMaxSize(6);
    }

    @OnClick({R.id.iv_photo01, R.id.iv_photo02, R.id.iv_photo03, R.id.iv_photo04, R.id.iv_photo05, R.id.iv_photo06, R.id.iv_photo07, R.id.iv_photo08})
    @Override
    public void onClick(View v) {
        // The base class handles the tap first, then the switch acts on the view id.
        super.onClick(v);
        switch (v.getId()){
            // Asks for confirmation and then picks the path: no passed-in record or a type 0
            // record runs input, and any other type runs secondInput.
            case R.id.xbtn_title_right://提交上传数据
                DialogUtils.showConfirmNoTitle(mContext, "是否确认提交录入信息？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data==null) {
                            input();
                        } else {
                            if(data.getType()==0){
                                input();
                            } else {
                                secondInput();
                            }
                        }
                    }
                });
                break;
            case R.id.iv_photo01://全身照
                // Photo tiles 1 to 4 open a sheet whose button 0 opens the gallery and button 1
                // the camera. The request code passed on, 1 to 4, equals the tile number, so the
                // result callback knows which slot to fill. Inside the listener, the index
                // parameter is the sheet button position and hides the field of the same name.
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
            case R.id.iv_photo05://左拇指
                // Fingerprint tiles start capture with finger numbers 0 to 3 and set index to 5 to
                // 8. mHandler uses that value to put the following image and template into this
                // slot.
                FingerprintUtils.register(0);
                index = 5;
                break;
            case R.id.iv_photo06://右拇指
                FingerprintUtils.register(1);
                index = 6;
                break;
            case R.id.iv_photo07://左手指纹
                FingerprintUtils.register(2);
                index = 7;
                break;
            case R.id.iv_photo08://右手指纹
                FingerprintUtils.register(3);
                index = 8;
                break;
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result list is ignored, and only the first photo of a list is used.
            if(resultList!=null){
                String savePath;
                switch (requestCode) {
                    case 1:
                        filePath = resultList.get(0).getPhotoPath();
                        // The copy goes to CZDZJ/Images under the storage directory, named by a
                        // random UUID plus the original extension, so a picked file ending in
                        // ".jpg" becomes "<uuid>.jpg". A fresh name per pick keeps earlier copies
                        // from being overwritten.
                        savePath = StorageUtils.getStorageDirectory()+File.separator+"CZDZJ/Images"+File.separator+ UUID.randomUUID()+filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath);
                        // The tile shows the original file while the record keeps the path of the
                        // downsampled copy. The Update flag makes initEditData load that copy from
                        // disk when the record is edited again.
                        ImageLoader.getInstance().displayImage("file://"+filePath, ivPhoto01, ApplicationContext.options);
                        uploadData.setBabyBody(savePath);
                        uploadData.setBodyUpdate(true);
                        break;
                    case 2:
                        filePath = resultList.get(0).getPhotoPath();
                        savePath = StorageUtils.getStorageDirectory()+File.separator+"CZDZJ/Images"+File.separator+ UUID.randomUUID()+filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath);
                        ImageLoader.getInstance().displayImage("file://"+filePath, ivPhoto02, ApplicationContext.options);
                        uploadData.setBabyFrontface(savePath);
                        uploadData.setFrontUpdate(true);
                        break;
                    case 3:
                        filePath = resultList.get(0).getPhotoPath();
                        savePath = StorageUtils.getStorageDirectory()+File.separator+"CZDZJ/Images"+File.separator+ UUID.randomUUID()+filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath);
                        ImageLoader.getInstance().displayImage("file://"+filePath, ivPhoto03,  ApplicationContext.options);
                        uploadData.setBabyLeftface(savePath);
                        uploadData.setLeftfaceUpdate(true);
                        break;
                    case 4:
                        filePath = resultList.get(0).getPhotoPath();
                        savePath = StorageUtils.getStorageDirectory()+File.separator+"CZDZJ/Images"+File.separator+ UUID.randomUUID()+filePath.substring(filePath.lastIndexOf("."));
                        photoshop(filePath, savePath);
                        ImageLoader.getInstance().displayImage("file://"+filePath, ivPhoto04,  ApplicationContext.options);
                        uploadData.setBabyRightface(savePath);
                        uploadData.setRightFaceUpdate(true);
                        break;
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's error message as given; the slot keeps its previous content.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Created with the activity on the main thread, so messages from FingerprintUtils are handled
     * there and may update views and uploadData.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://显示进度
                    FingerprintUtils.cancelProgressDialog();
                    // Progress text comes either as a ready String or as a string resource id.
                    FingerprintUtils.showProgressDialog(msg.obj instanceof String?(String) msg.obj:getString((Integer)msg.obj));
                    break;
                case 2://显示指纹图像
                    // showFingerImage draws the bytes into the tile and returns a file path, which
                    // is stored as the image of the slot chosen by the last tapped fingerprint
                    // tile. With index outside 5 to 8, nothing is stored.
                    switch (index) {
                        case 5://左拇指纹
                            filePath = FingerprintUtils.showFingerImage((byte[]) msg.obj,ivPhoto05);
                            uploadData.setBabyLeftthumb(filePath);
                            uploadData.setLeftThumbUpdate(true);
                            break;
                        case 6://右拇指纹
                            filePath = FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto06);
                            uploadData.setBabyRightthumb(filePath);
                            uploadData.setRightThumbUpdate(true);
                            break;
                        case 7://左手指纹
                            filePath = FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto07);
                            uploadData.setBabyLeftfinger(filePath);
                            uploadData.setLeftFingerUpdate(true);
                            break;
                        case 8://右手指纹
                            filePath = FingerprintUtils.showFingerImage((byte[]) msg.obj, ivPhoto08);
                            uploadData.setBabyRightfinger(filePath);
                            uploadData.setRightFingerUpdate(true);
                            break;
                    }
                    break;
                case 3://指纹特征数据
                    // The template bytes are Base64 encoded into the matching Code field. A null
                    // template leaves all Code fields unchanged, but the progress dialog still
                    // closes.
                    byte[] model = (byte[]) msg.obj;
                    if(model != null){
                        Log.i("whw","#################model.length="+model.length);
                        switch (index) {
                            case 5://左拇指纹
                                uploadData.setBabyLeftthumbCode(Base64.encode(model));
                                break;
                            case 6://右拇指纹
                                uploadData.setBabyRightthumbCode(Base64.encode(model));
                                break;
                            case 7://左手指纹
                                uploadData.setBabyLeftfingerCode(Base64.encode(model));
                                break;
                            case 8://右手指纹
                                uploadData.setBabyRightfingerCode(Base64.encode(model));
                                break;
                        }
                    }
                    FingerprintUtils.cancelProgressDialog();
                    break;
                case 6://指纹验证结果
                    FingerprintUtils.cancelProgressDialog();
                    FingerprintUtils.showValidateResult((Boolean) msg.obj);
                    break;
                case 4://注册成功
                    FingerprintUtils.cancelProgressDialog();
                    // The success toast adds the page id when one is sent.
                    if(msg.obj!=null) {
                        Integer pageId = ((Integer) msg.obj);
                        ToastUtils.show(mContext, getString(R.string.register_success) + "  pageId="+pageId);
                    }else {
                        ToastUtils.show(mContext, R.string.register_success);
                    }
                    break;
                case 5://注册失败
                    FingerprintUtils.cancelProgressDialog();
                    ToastUtils.show(mContext, R.string.register_fail);
                    // A failed registration clears the slot's image path and Update flag, so input
                    // and secondInput ask for that fingerprint again. The tile is then reloaded
                    // from an empty URI with the fingerprint drawable options.
                    switch (index) {
                        case 5://左拇指纹
                            uploadData.setBabyLeftthumb("");
                            filePath = "";
                            uploadData.setLeftThumbUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto05,ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 6://右拇指纹
                            uploadData.setBabyRightthumb("");
                            filePath = "";
                            uploadData.setRightThumbUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto06,ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 7://左手指纹
                            uploadData.setBabyLeftfinger("");
                            filePath = "";
                            uploadData.setLeftFingerUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto07,ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                        case 8://右手指纹
                            uploadData.setBabyRightfinger("");
                            filePath = "";
                            uploadData.setRightFingerUpdate(false);
                            ImageLoader.getInstance().displayImage(filePath, ivPhoto08,ImageLoaderConfig.getOptions(R.drawable.btn_fingerprint));
                            break;
                    }
                    break;
                case 8://错误提示
                    FingerprintUtils.cancelProgressDialog();
                    // Here obj is a string resource id.
                    ToastUtils.show(mContext,(int)msg.obj);
                    break;
                case 100://指纹比对结果
                    FingerprintUtils.cancelProgressDialog();
                    Integer pageId = (Integer) msg.obj;
                    // Page id -1 means no match and shows a failed validation result; any other
                    // value is reported with the id.
                    if(pageId!=-1) {
                        ToastUtils.show(mContext, getString(R.string.verifying_through) + "  pageId=" + pageId);
                    }else {
                        FingerprintUtils.showValidateResult(false);
                    }
                    break;
            }
        }
    };
    /**
     * Writes a smaller copy of the image at path to savePath. It creates the parent folders,
     * decodes only the bounds to read the size, and picks a sample size for the screen size. It
     * then decodes with that sample size and saves the result as JPEG.
     */
    private void photoshop(String path,String savePath){
        File folder = new File(savePath).getParentFile();
        if(!folder.exists()){
            folder.mkdirs();
        }
        BitmapFactory.Options optionsBound = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, and the
        // flag is turned off again before the real decode.
        optionsBound.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, optionsBound);
        optionsBound.inSampleSize = calculateInSampleSize(optionsBound, WindowUtils.getWidth(mContext), WindowUtils.getHeight(mContext));
        optionsBound.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, optionsBound);
        saveBitmapFile(bitmap,savePath);
    }
    /**
     * Returns the smaller of the two rounded-up ratios, or 1 when the image already fits. For a
     * 4000 x 1000 image and a 1000 x 800 target, widthRatio is 4 and heightRatio is ceil(1.25) =
     * 2, so 2 is returned. BitmapFactory rounds any value that is not a power of two down to the
     * nearest power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = (int) Math.ceil((float) height / (float) reqHeight);
            final int widthRatio = (int) Math.ceil((float) width / (float) reqWidth);
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }
    /**
     * Replaces any file at savePath with a JPEG at quality 90. An IOException is only printed, so
     * the caller cannot tell whether the file was written.
     */
    public void saveBitmapFile(Bitmap bitmap,String savePath) {
        File file = new File(savePath);

        if(file.exists()){
            FileUtils.deleteFile(file);
        }

        File file1 = new File(savePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file1));
            // The inner finally closes the stream even when compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
