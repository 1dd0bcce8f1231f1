/*
 * Screen where a family's record is supplemented with text, up to nine photos, a recorded voice
 * clip, a video, two titled cover images, a date range and the children to sync. Picked images are
 * scaled and saved as local copies. Submitting validates the form; requestData() then starts one
 * pending upload, and success() stores the returned object key and calls requestData() again. When
 * nothing is left pending, handler message 4 runs improveInfo() to post the collected ImproveInfo,
 * and an upload or post failure clears the stored keys so a later submit uploads everything again.
 */
package com.selveno.pad_czdzj.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selveno.pad_czdzj.bean.Child;
import com.selveno.pad_czdzj.bean.Family;
import com.selveno.pad_czdzj.bean.ImageInfo;
import com.selveno.pad_czdzj.bean.ImproveInfo;
import com.selveno.pad_czdzj.bean.UserInfo;
import com.selveno.pad_czdzj.broadcast.OperateType;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.Params;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseFragmentActivity;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.selveno.pad_czdzj.net.BaseHandler;
import com.selveno.pad_czdzj.net.BaseNetHandler;
import com.selveno.pad_czdzj.net.PutObjectSamples;
import com.selveno.pad_czdzj.net.handler.BoolHandler;
import com.selveno.pad_czdzj.ui.adapter.ImageUploadAdapter;
import com.selveno.pad_czdzj.view.CircleImageView;
import com.selveno.pad_czdzj.view.HorizontalListView;
import com.selveno.pad_czdzj.view.NosListView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.listener.UILPauseOnScrollListener;
import com.bdlibrary.loader.UILImageLoader;
import com.bdlibrary.utils.DialogUtils;
import com.bdlibrary.utils.FileUtils;
import com.bdlibrary.utils.HttpUtils;
import com.bdlibrary.utils.ImageLoaderConfig;
import com.bdlibrary.utils.StorageUtils;
import com.bdlibrary.utils.TimeUtils;
import com.bdlibrary.utils.ToastUtils;
import com.bdlibrary.utils.WindowUtils;
import com.czt.mp3recorder.MP3Recorder;
import com.lidroid.xutils.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 数据完善页面
 */
public class PerfectActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {

	private static Uri fileUri = null;

	/**
	 * Request codes passed to the gallery picker; mOnHanlderResultCallback switches on them to
	 * decide whether a result fills the photo list or one of the two cover slots.
	 */
	private final int REQUEST_CODE_POST_IMAGE = 1000;
	private final int REQUEST_CODE_SOUND = 1001;
	private final int REQUEST_CODE_VIDEO = 1002;
	private final int REQUEST_CODE_TITLE_IMAGE_ONE = 1003;
	private final int REQUEST_CODE_TITLE_IMAGE_TWO = 1004;

	@Bind(R.id.list_image) HorizontalListView listImage;
	@Bind(R.id.layout) LinearLayout layout;
	@Bind(R.id.edt_user) EditText edtUser;
	@Bind(R.id.tx_name) EditText txName;
	@Bind(R.id.tx_identity) EditText txIdentity;
	@Bind(R.id.edt_new_content) EditText edtNewContent;
	@Bind(R.id.btn_sound) Button btnSound;
	@Bind(R.id.btn_video) Button btnVideo;
	@Bind(R.id.edt_photo_title01) EditText edtPhotoTitle01;
	@Bind(R.id.btn_title_img01) ImageView btnTitleImg01;
	@Bind(R.id.edt_photo_title02) EditText edtPhotoTitle02;
	@Bind(R.id.btn_title_img02) ImageView btnTitleImg02;
	@Bind(R.id.tx_tiem01) TextView txTiem01;
	@Bind(R.id.ibtn_time01) ImageView ibtnTime01;
	@Bind(R.id.tx_time02) TextView txTime02;
	@Bind(R.id.ibtn_titme02) ImageView ibtnTitme02;
	@Bind(R.id.edt_ideal) EditText edtIdeal;
	@Bind(R.id.iv_delete01) ImageView ivDelete01;
	@Bind(R.id.iv_delete02) ImageView ivDelete02;
	@Bind(R.id.iv_delete03) ImageView ivDelete03;
	@Bind(R.id.iv_delete04) ImageView ivDelete04;
	@Bind(R.id.list_baby) NosListView listBaby;
	@Bind(R.id.llt_baby) LinearLayout lltBaby;
	/**
	 * Read from the launching Intent's "family" extra in initCreateValue(); onCreate reads its
	 * account, identity, name and id directly, so the Intent must carry it.
	 */
	@BundleValue(type = BundleType.SERIALIZABLE) private Family family;
	@BundleValue(type = BundleType.SERIALIZABLE) private UserInfo userInfo;
	/**
	 * Comma-terminated list of uploaded photo keys such as "k1,k2,"; improveInfo() strips the
	 * final comma before sending.
	 */
	@BundleValue(type = BundleType.STRING) private String pictures = "";
	@BundleValue(type = BundleType.STRING) private String voice = "";
	@BundleValue(type = BundleType.STRING) private String video = "";
	/**
	 * Local path of the chosen or recorded video; a non-empty value with an empty video key means
	 * the video still has to be uploaded.
	 */
	@BundleValue(type = BundleType.STRING) private String videoPath = "";
	@BundleValue(type = BundleType.STRING) private String fileName = "";
	/**
	 * Absolute path of the recorded MP3; iv_delete01 clears it, so requestData() then skips the
	 * audio step.
	 */
	@BundleValue(type = BundleType.STRING) private String soundPath = "";
	@BundleValue(type = BundleType.STRING) private String titleImagePath01 = "";
	@BundleValue(type = BundleType.STRING) private String titleImagePath02 = "";
	/**
	 * Object keys of the uploaded covers; an empty key next to a non-empty titleImagePath marks
	 * that cover as still pending for requestData().
	 */
	@BundleValue(type = BundleType.STRING) private String titleImagePathUrl01 = "";
	@BundleValue(type = BundleType.STRING) private String titleImagePathUrl02 = "";
	/**
	 * Comma-terminated ids of the checked children, rebuilt on each submit that has a cover title.
	 */
	@BundleValue(type = BundleType.STRING) private String babyId = "";
	/**
	 * Index into urls of the next photo to upload; requestData() advances it each time it starts a
	 * photo upload.
	 */
	@BundleValue(type = BundleType.INTEGER) private int position = 0;
	/**
	 * Recording length in seconds, counted up by handler message 1 once per timer tick and reset
	 * when a new recording starts.
	 */
	@BundleValue(type = BundleType.LONG) private int voice_duration = 0;
	@BundleValue(type = BundleType.LONG) private long video_duration = 0L;
	/**
	 * Byte total of the photos started in the current submit; growSize and growSize1 hold the byte
	 * size of each cover.
	 */
	@BundleValue(type = BundleType.LONG) private long size = 0L;
	@BundleValue(type = BundleType.LONG) private long growSize = 0L;
	@BundleValue(type = BundleType.LONG) private long growSize1 = 0L;
	/**
	 * Local path of the current type-0 upload, or empty during a cover upload; updateUrl holds the
	 * object key of the upload in progress. success() depends on both, which works because only
	 * one upload is started at a time.
	 */
	@BundleValue(type = BundleType.STRING) private String uploadUrl = "";
	@BundleValue(type = BundleType.STRING) private String updateUrl = "";
	/**
	 * True when the photo list is full and the add placeholder has been dropped, so every entry of
	 * urls is then a photo.
	 */
	@BundleValue(type = BundleType.BOOLEAN) private boolean isMax = false;
	private ImproveInfo improveInfo;
	private ImageUploadAdapter iAdapter = null;
	private ChildAdapter cAdapter = null;
	private TimeCount time;
	/**
	 * defaultInfo is the type-0 placeholder tile that opens the picker; while the list is not full
	 * it is always the last entry of urls.
	 */
	private ImageInfo defaultInfo = null;
	List<ImageInfo> urls = new ArrayList<ImageInfo>();
	private int MAX_IMAGE_COUNT = 9;
	private FunctionConfig functionConfig = null;
	private Dialog dialog = null;
	MP3Recorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	/**
	 * Keys of photos uploaded in the current submit; its size counts finished photo uploads and
	 * decides when the photo step is done.
	 */
	private List<String> postImages;
	/**
	 * Start and end of the date range; months are zero-based, as Calendar and DatePicker deliver
	 * them.
	 */
	private int msYear, msMonth, msDay;// 开始日期
	private int meYear, meMonth, meDay;// 结束日期

	protected ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect);

		ButterKnife.bind(this);
		txTitleShow(true, "数据完善");
		ibtnTitleLeftShow(true);
		xbtnTitleRightShow(true, "提交");
		// The countdown is created once and restarted for each recording.
		if (time == null) {
			time = new TimeCount(60000, 1000);
		}

		// The cast needs layout's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		// Example: a 1280 px wide screen with the dimen at 200 px gives (1280 - 600) / 2 = 340 px.
		int width = (WindowUtils.getWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.activity_data_HorizontalScrollView_width) * 3) / 2;
		layoutParams.width = width;
		edtUser.setText(family.getAccount());
		txIdentity.setText(family.getIdentify());
		txName.setText(family.getFamilyname());
		// The strip starts with only the placeholder, so it shows a single add tile.
		if (null == iAdapter) {
			defaultInfo = new ImageInfo(0, null, -1);
			urls.add(defaultInfo);
			iAdapter = new ImageUploadAdapter();
			iAdapter.setData(urls);
			listImage.setAdapter(iAdapter);
		}

		// The child section appears only when the family carries a baby list; otherwise cAdapter
		// stays null and submit treats the child list as empty.
		if (null != family && null != family.getBabylist()) {
			lltBaby.setVisibility(View.VISIBLE);
			if (null == cAdapter) {
				cAdapter = new ChildAdapter();
				cAdapter.setData(family.getBabylist());
				listBaby.setAdapter(cAdapter);
			}
		} else {
			lltBaby.setVisibility(View.GONE);
		}
		mPlayer = new MediaPlayer();
		Calendar calendar = Calendar.getInstance();
		// The default range runs from the same day one year back to today; for month index 2 and
		// day 7, the format gives "-03-07" because the month is shown plus one and zero-padded.
		msYear = calendar.get(Calendar.YEAR) - 1;
		msMonth = calendar.get(Calendar.MONTH);
		msDay = calendar.get(Calendar.DATE);
		meYear = calendar.get(Calendar.YEAR);
		meMonth = calendar.get(Calendar.MONTH);
		meDay = calendar.get(Calendar.DATE);
		txTiem01.setText(msYear + "-" + String.format("%02d", msMonth + 1) + "-" + String.format("%02d", msDay));
		txTime02.setText(meYear + "-" + String.format("%02d", meMonth + 1) + "-" + String.format("%02d", meDay));

		improveInfo = new ImproveInfo();
		improveInfo.setFamilyId(family.getFamilyId());
		// Drops the trailing comma of babyId; improveInfo() sets the id again at send time from
		// the children checked on submit.
		improveInfo.setBabyId(TextUtils.isEmpty(babyId) ? "" : babyId.substring(0, babyId.length() - 1));
	}

	/**
	 * 利用oss上传本地文件
	 * 
	 * @param folder
	 *            文件夹名称 如：photo 图片 音频文件audio 视频文件video
	 * @param uploadFilePath
	 *            文件上传路径
	 * @param type
	 *            0 为普通文件，1 为成长手册封面
	 **/
	private void asyncPutObjectFromLocalFile(final String folder, final String uploadFilePath, final int type) {
		// Type 0 records the local path in uploadUrl so success() can match it. Covers clear
		// uploadUrl, so success() skips that branch and matches titleImagePath01 or
		// titleImagePath02 instead.
		if (type == 0) {
			uploadUrl = uploadFilePath;
		} else {
			uploadUrl = "";
		}
		// The key is folder, formatted current date and a random UUID plus the extension taken
		// from the last dot, e.g. "photo/<date>/<uuid>.jpg". The folder part is what success()
		// later tests to tell photo, audio and video apart; a path with no dot makes substring
		// throw.
		updateUrl = folder + "/" + TimeUtils.formatMillisToDate(System.currentTimeMillis()) + "/" + UUID.randomUUID() + uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
		// The put runs on a new thread; PutObjectSamples is given the bucket, the key, the local
		// path and this activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 存储空间
				String bucket = "huashengmi";
				String object = updateUrl;
				// 上传文件
				String localPath = type == 0 ? uploadUrl : uploadFilePath;
				PutObjectSamples putObjectSamples = new PutObjectSamples(ApplicationContext.oss, bucket, object, localPath, PerfectActivity.this);
				putObjectSamples.asyncPutObjectFromLocalFile();
			}
		}).start();
	}

	@Override
	public void initCreateValue() {
		super.initCreateValue();
		// family is taken from the extras only when the "family" key is present; the user always
		// comes from the stored application user.
		if (null != getIntent().getExtras() && getIntent().getExtras().containsKey("family")) {
			family = (Family) getIntent().getExtras().getSerializable("family");
		}
		userInfo = ApplicationContext.getUserInfo(mContext);
	}

	/** 提交完善的数据 **/
	private void improveInfo() {
		// Every form field is copied at send time, so edits made while uploads were running are
		// included.
		improveInfo.setFamilyname(txName.getText().toString());
		improveInfo.setContent(edtNewContent.getText().toString());
		// Strips the trailing comma: "k1,k2," becomes "k1,k2".
		improveInfo.setPictures(TextUtils.isEmpty(pictures) ? "" : pictures.substring(0, pictures.length() - 1));
		improveInfo.setVoice(voice);
		improveInfo.setVoice_duration(voice_duration);
		improveInfo.setVideo(video);
		improveInfo.setVideo_duration(video_duration);
		improveInfo.setType(1L);
		// Adds the photo byte total to both durations; for example, 50000 bytes with a 12 s clip
		// and a 30 s video gives 50042.
		improveInfo.setSize(size + voice_duration + video_duration);
		improveInfo.setGrowSize(growSize);
		improveInfo.setGrowSize2(growSize1);
		improveInfo.setTitle(edtPhotoTitle01.getText().toString());
		improveInfo.setTitle2(edtPhotoTitle02.getText().toString());
		improveInfo.setGrowPic(titleImagePathUrl01);
		improveInfo.setGrowPic2(titleImagePathUrl02);
		improveInfo.setStartDate(txTiem01.getText().toString());
		improveInfo.setFinishDate(txTime02.getText().toString());
		improveInfo.setIdeacontent(edtIdeal.getText().toString());
		improveInfo.setBabyId(TextUtils.isEmpty(babyId) ? "" : babyId.substring(0, babyId.length() - 1));
		// Nothing is posted when no user is stored.
		if (null != userInfo) {
			Log.d("------url-------", "http://203.0.113.10:8080/pad/improveInfo");
			Log.d("------Params-------", Params.improveInfoParams(userInfo.getUserId(), improveInfo).toString());
			// success() recognises the reply to this post by comparing its type with this same
			// endpoint URL string.
			BaseHandler parseHandler = new BoolHandler();
			parseHandler.setHandler(new BaseNetHandler(this, "http://203.0.113.10:8080/pad/improveInfo"));
			HttpUtils.post(mContext, "http://203.0.113.10:8080/pad/improveInfo", Params.improveInfoParams(userInfo.getUserId(), improveInfo),
					parseHandler);
		}
	}

	/**
	 * GalleryFinal is re-initialised each time a picker is about to open, so the single- or
	 * multi-select config built here applies to the next openGallery or openCamera call.
	 */
	private void setFunctionConfig(boolean isMore) {
		functionConfig = getFunctionConfig(isMore).build();
		cn.finalteam.galleryfinal.ImageLoader imageLoader = new UILImageLoader();
		PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);
		CoreConfig coreConfig = new CoreConfig.Builder(mContext, imageLoader, ApplicationContext.themeConfig).setDebug(true).setFunctionConfig(functionConfig)
				.setPauseOnScrollListener(pauseOnScrollListener).setNoAnimcation(false).build();
		GalleryFinal.init(coreConfig);
	}

	/** 配置图片选择 **/
	private FunctionConfig.Builder getFunctionConfig(boolean isMore) {
		FunctionConfig.Builder builder = new FunctionConfig.Builder().setEnableEdit(true).setEnableCrop(true).setEnableCamera(true).setEnablePreview(true);
		if (isMore) {
			List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
			// Preselects every entry of urls except the last, which is normally the placeholder;
			// three photos plus the placeholder pass three PhotoInfos.
			if (urls.size() > 1) {
				for (int i = 0; i < urls.size() - 1; i++) {
					PhotoInfo photoInfo = new PhotoInfo();
					photoInfo.setPhotoPath(urls.get(i).getPath());
					photoInfo.setPhotoId(urls.get(i).getPhotoId());
					photoInfos.add(photoInfo);
				}
			}
			builder.setMutiSelectMaxSize(MAX_IMAGE_COUNT).setSelected(photoInfos);
		}
		return builder;
	}

	@Override
	protected void onDestroy() {
		if (null != mPlayer) {
			mPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * One step of the upload chain. It starts the first pending upload in the order photos, voice,
	 * video, cover 1, cover 2, and when none is pending it sends message 4 to post the form.
	 * success() calls it again after each upload, so files go up one after another.
	 */
	private void requestData() {
		// Photos are pending while fewer have finished than there are photos: urls.size() - 1 with
		// the placeholder present, or all 9 when full. For example, 3 photos make urls size 4, so
		// the photo step ends once postImages holds 3 keys.
		if (urls.size() > 1 && postImages.size() < (isMax ? MAX_IMAGE_COUNT : urls.size() - 1)) {
			asyncPutObjectFromLocalFile("photo", urls.get(position).getPath(), 0);
			try {
				// File.length() gives 0 for a missing file, so size grows only by bytes found on
				// disk.
				size = size + new File(urls.get(position).getPath()).length();
			} catch (Exception e) {
				e.printStackTrace();
			}
			position++;
		} else if (!TextUtils.isEmpty(soundPath) && TextUtils.isEmpty(voice)) {
			asyncPutObjectFromLocalFile("audio", soundPath, 0);
		} else if (!TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(video)) {
			asyncPutObjectFromLocalFile("video", videoPath, 0);
		} else if (!TextUtils.isEmpty(titleImagePath01) && TextUtils.isEmpty(titleImagePathUrl01)) {
			try {
				// The cover's size is taken before the upload starts, since success() deletes the
				// local file afterwards.
				growSize = new File(titleImagePath01).length();
			} catch (Exception e) {
				e.printStackTrace();
			}
			asyncPutObjectFromLocalFile("photo", titleImagePath01, 1);
		} else if (!TextUtils.isEmpty(titleImagePath02) && TextUtils.isEmpty(titleImagePathUrl02)) {
			try {
				growSize1 = new File(titleImagePath02).length();
			} catch (Exception e) {
				e.printStackTrace();
			}
			asyncPutObjectFromLocalFile("photo", titleImagePath02, 1);
		} else {
			// Message 4 reaches improveInfo() through handler.
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	@OnClick({ R.id.btn_sound, R.id.iv_delete01, R.id.btn_video, R.id.iv_delete02, R.id.btn_title_img01, R.id.iv_delete03,
			R.id.btn_title_img02, R.id.iv_delete04, R.id.ibtn_time01, R.id.ibtn_titme02 })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The submit button of the title bar.
		case R.id.xbtn_title_right:
			// Reset on every submit so that the upload count, the uploaded keys and the child list start empty.
			postImages = new ArrayList<String>();
			babyId = "";
			position = 0;
			pictures = "";
			size = 0L;
			// Checks run in this order: at least one of content, ideal text or either cover title
			// must be filled; a filled title needs its cover image; and any title requires at
			// least one checked child.
			if (TextUtils.isEmpty(edtNewContent.getText().toString()) && TextUtils.isEmpty(edtIdeal.getText().toString()) && TextUtils.isEmpty(edtPhotoTitle01.getText().toString())
					&& TextUtils.isEmpty(edtPhotoTitle02.getText().toString())) {
				ToastUtils.show(mContext, "请补充数据后提交！");
			} else if (!TextUtils.isEmpty(edtPhotoTitle01.getText().toString()) && TextUtils.isEmpty(titleImagePath01)) {
				ToastUtils.show(mContext, "请添加第一个成长手册的封面！");
			} else if (!TextUtils.isEmpty(edtPhotoTitle02.getText().toString()) && TextUtils.isEmpty(titleImagePath02)) {
				ToastUtils.show(mContext, "请添加第二个成长手册的封面！");
			} else if (!TextUtils.isEmpty(edtPhotoTitle01.getText().toString()) || !TextUtils.isEmpty(edtPhotoTitle02.getText().toString())) {
				boolean check = false;
				// Checked children are collected as "id1,id2,"; without cAdapter the list is empty
				// and the check fails.
				List<Child> babies = null != cAdapter ? cAdapter.getData() : new ArrayList<Child>();
				for (Child baby : babies) {
					if (baby.isCheck()) {
						check = true;
						babyId = babyId + baby.getBabyId() + ",";
					}
				}
				if (!check) {
					ToastUtils.show(mContext, "请选择同步成长相册的孩子！");
					return;
				}
				// Both confirm branches start the same upload chain. The progress dialog is built
				// once, on first use, and set to null again when the post finishes or fails.
				DialogUtils.showConfirmNoTitle(mContext, "是否确定提交数据？", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (progressDialog == null) {
							progressDialog = DialogUtils.showLoading(mContext, getString(R.string.dialog_upload_loading), true);
							progressDialog.setCanceledOnTouchOutside(false);
							// Cancelling the progress dialog cancels the HTTP client's requests
							// tied to this context.
							progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									HttpUtils.getClient().cancelRequests(mContext, true);
								}
							});
						}
						requestData();
					}
				});
			} else {
				DialogUtils.showConfirmNoTitle(mContext, "是否确定提交数据？", "确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (progressDialog == null) {
							progressDialog = DialogUtils.showLoading(mContext, getString(R.string.dialog_upload_loading), true);
							progressDialog.setCanceledOnTouchOutside(false);
							progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									HttpUtils.getClient().cancelRequests(mContext, true);
								}
							});
						}
						requestData();
					}
				});
			}

			break;
		case R.id.btn_sound:
			// A visible ivDelete01 marks that a recording exists; the button then plays it instead
			// of recording.
			if (ivDelete01.getVisibility() == View.GONE) {
				// The recording sheet is built once and kept in dialog for later presses.
				if (null != dialog) {
					dialog.show();
				} else {
					View view = LayoutInflater.from(mContext).inflate(R.layout.view_sound, null);
					view.setMinimumWidth(WindowUtils.getWidth(mContext));
					final TextView txt_title = ((TextView) view.findViewById(R.id.txt_title));
					Button ibtnSound = ((Button) view.findViewById(R.id.ibtn_sound));
					TextView txt_cancel = ((TextView) view.findViewById(R.id.txt_cancel));

					txt_cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					// Press and hold to record. ACTION_DOWN opens a new MP3 named by the current
					// millis under CZDZJ/MP3 and starts the 60-second timer; ACTION_UP stops both.
					// Returning false leaves the button's own touch handling running.
					ibtnSound.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_DOWN:
								voice_duration = 0;
								time.start();
								txt_title.setText("松开结束");
								fileName = System.currentTimeMillis() + ".mp3";
								File mp3Dir = new File(StorageUtils.getStorageFile(), "CZDZJ/MP3");
								soundPath = new File(mp3Dir, fileName).getAbsolutePath();
								// The directory must exist before MP3Recorder opens the file
								// inside it.
								if (!mp3Dir.exists()) {
									mp3Dir.mkdirs();
								}
								mRecorder = new MP3Recorder(new File(mp3Dir, fileName));
								try {
									mRecorder.start();
								} catch (IOException e) {
									e.printStackTrace();
								}
								break;
							case MotionEvent.ACTION_UP:
								time.cancel();
								mRecorder.stop();
								dialog.dismiss();
								btnSound.setBackgroundResource(R.drawable.btn_add_sounds);
								ivDelete01.setVisibility(View.VISIBLE);
								break;
							}
							return false;
						}
					});

					// The sheet is anchored at the bottom-left with zero offsets and a minimum
					// width of the screen width.
					dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
					dialog.setCanceledOnTouchOutside(true);
					dialog.setCancelable(true);
					dialog.setContentView(view);
					Window dialogWindow = dialog.getWindow();
					dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					lp.x = 0; // 新位置X坐标
					lp.y = 0; // 新位置Y坐标
					dialogWindow.setAttributes(lp);
					dialog.show();
				}
			} else {
				try {
					// reset() lets the same MediaPlayer load soundPath again after an earlier
					// play.
					mPlayer.reset();
					mPlayer.setDataSource(soundPath);
					mPlayer.prepare();
					mPlayer.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.iv_delete01:
			// Stops playback, deletes the file and clears soundPath, so the audio step is skipped
			// on submit.
			mPlayer.stop();
			btnSound.setBackgroundResource(R.drawable.btn_add_sound);
			ivDelete01.setVisibility(View.GONE);
			FileUtils.deleteFile(soundPath);
			soundPath = "";
			break;
		case R.id.btn_video:
			// With no video yet, offers a local pick or a new recording; otherwise opens the
			// attached file in an external player. The path later arrives through onActivityResult
			// (request code 0) or onStatusChange (MEDIA).
			if (TextUtils.isEmpty(videoPath)) {
				ActionSheet.createBuilder(mContext, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("本地视频", "录制视频").setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
								case 0:
									UIHelper.videoShow(mContext, null, 0);
									break;
								case 1:
									startActivity(new Intent(PerfectActivity.this, MediaRecorderActivity.class));
									break;
								}
							}
						}).show();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(videoPath)), "video/*");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					ToastUtils.show(mContext, "视频文件无法打开，请安装媒体播放");
				}
			}
			break;
		case R.id.iv_delete02:
			btnVideo.setBackgroundResource(R.drawable.btn_add_video);
			ivDelete02.setVisibility(View.GONE);
			// Clearing videoPath makes requestData() skip the video step.
			FileUtils.deleteFile(videoPath);
			videoPath = "";
			break;
		case R.id.btn_title_img01:
			// The picker opens only while the slot is empty; iv_delete03 empties it.
			if (TextUtils.isEmpty(titleImagePath01)) {
				setFunctionConfig(false);
				ActionSheet.createBuilder(mContext, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("打开相册", "拍照").setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
								case 0:
									GalleryFinal.openGallerySingle(REQUEST_CODE_TITLE_IMAGE_ONE, functionConfig, mOnHanlderResultCallback);
									break;
								case 1:
									GalleryFinal.openCamera(REQUEST_CODE_TITLE_IMAGE_ONE, functionConfig, mOnHanlderResultCallback);
									break;
								}
							}
						}).show();
			}
			break;
		case R.id.iv_delete03:
			// Shows the default drawable again and clears the path, so the cover counts as missing
			// on submit.
			ImageLoader.getInstance().displayImage("drawable://2130837607", btnTitleImg01, ImageLoaderConfig.getOptions());
			ivDelete03.setVisibility(View.GONE);
			titleImagePath01 = "";
			break;
		case R.id.btn_title_img02:
			if (TextUtils.isEmpty(titleImagePath02)) {
				setFunctionConfig(false);
				ActionSheet.createBuilder(mContext, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("打开相册", "拍照").setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
								case 0:
									GalleryFinal.openGallerySingle(REQUEST_CODE_TITLE_IMAGE_TWO, functionConfig, mOnHanlderResultCallback);
									break;
								case 1:
									GalleryFinal.openCamera(REQUEST_CODE_TITLE_IMAGE_TWO, functionConfig, mOnHanlderResultCallback);
									break;
								}
							}
						}).show();
			}
			break;
		case R.id.iv_delete04:
			ImageLoader.getInstance().displayImage("drawable://2130837607", btnTitleImg02, ImageLoaderConfig.getOptions());
			ivDelete04.setVisibility(View.GONE);
			titleImagePath02 = "";
			break;
		case R.id.ibtn_time01:
			// Accepts a start date only if it lies strictly before the end date, comparing year,
			// then month, then day. Example: with an end of month index 4, day 10 in the same
			// year, day 10 is rejected and day 9 accepted.
			new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				/**
				 * params：view：该事件关联的组件 params：year：当前选择的年 params：monthOfYear：当前选择的月 params：dayOfMonth：当前选择的日
				 */
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// 完成的时间 不能小于或等于 开始的时间。
					if (meYear > year || (meYear == year && meMonth > monthOfYear) || (meYear == year && meMonth == monthOfYear && meDay > dayOfMonth)) {
						msYear = year;
						msMonth = monthOfYear;
						msDay = dayOfMonth;
						txTiem01.setText(msYear + "-" + String.format("%02d", msMonth + 1) + "-" + String.format("%02d", msDay));
					} else {
						ToastUtils.show(mContext, "完成时间必须大于起始时间！");
					}
				}
			}, msYear, msMonth, msDay).show();
			break;
		case R.id.ibtn_titme02:
			new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// 要是完成时间的年 小于开始的年 直接抛出Toast。 如果就是同一年： 看月份如果月份小于直接抛出Toast。 月份又相等，看日 。
					if (year > msYear || (year == msYear && monthOfYear > msMonth) || (year == msYear && monthOfYear == msMonth && dayOfMonth > msDay)) {
						meYear = year;
						meMonth = monthOfYear;
						meDay = dayOfMonth;
						txTime02.setText(meYear + "-" + String.format("%02d", meMonth + 1) + "-" + String.format("%02d", meDay));
					} else {
						ToastUtils.show(mContext, "完成时间必须大于起始时间！");
					}
				}
			}, meYear, meMonth, meDay).show();
			break;
		// The clicked view's tag must be the ImageInfo to remove; its scaled copy is deleted.
		// Removing a photo from a full list adds the placeholder back and clears isMax.
		case R.id.iv_delete:
			ImageInfo info = (ImageInfo) v.getTag();
			urls.remove(info);
			FileUtils.deleteFile(new File(info.getPath()));
			if (!urls.contains(defaultInfo)) {
				urls.add(defaultInfo);
				isMax = false;
			}
			iAdapter.notifyDataSetChanged();
			break;
		}
	}

	/** Create a file Uri for saving an image or video. */
	private Uri getOutputMediaFileUri() {
		return Uri.fromFile(getOutputMediaFile());
	}

	/** Create a File for saving an image or video */
	private static File getOutputMediaFile() {
		// Builds CZDZJ/MP4/VID_<yyyyMMdd_HHmmss>.mp4 and creates the directory first; two calls
		// within the same second yield the same name.
		File mediaStorageDir = new File(StorageUtils.getStorageFile(), "CZDZJ/MP4");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
		return mediaFile;
	}

	@OnItemClick({ R.id.list_image })
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.list_image:
			// The config is rebuilt with the current photos preselected before any sheet opens.
			setFunctionConfig(true);
			ImageInfo info = (ImageInfo) iAdapter.getItem(position);
			// Only the placeholder tile (type 0) opens the picker; tapping a photo does nothing.
			if (info.getType() == 0) {
				ActionSheet.createBuilder(mContext, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles("打开相册", "拍照").setCancelableOnTouchOutside(true)
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
							}

							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								switch (index) {
								case 0:
									GalleryFinal.openGalleryMuti(REQUEST_CODE_POST_IMAGE, functionConfig, mOnHanlderResultCallback);
									break;
								case 1:
									GalleryFinal.openCamera(REQUEST_CODE_POST_IMAGE, functionConfig, mOnHanlderResultCallback);
									break;
								}
							}
						}).show();
			}
			break;
		}
	}

	/**
	 * 图片选择结果回调
	 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
			switch (requestCode) {
			case REQUEST_CODE_POST_IMAGE:
				// The list is rebuilt from the returned selection alone, so earlier entries
				// missing from resultList drop out.
				urls.clear();
				urls.add(defaultInfo);
				for (PhotoInfo info : resultList) {
					// Each picked image is scaled and re-saved as CZDZJ/Images/<uuid><original
					// extension>. The upload uses this copy, and success() deletes it.
					String newPath = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + UUID.randomUUID()
							+ info.getPhotoPath().substring(info.getPhotoPath().lastIndexOf("."));
					photoshop(info.getPhotoPath(), newPath);
					// Each photo is inserted just before the last entry, which keeps the
					// placeholder at the end.
					urls.add(urls.size() - 1, new ImageInfo(1, newPath, info.getPhotoId()));
					// With 9 picks, the ninth insert makes size 10, so the trailing placeholder is
					// removed and isMax is set.
					if (urls.size() > MAX_IMAGE_COUNT) {
						urls.remove(urls.size() - 1);
						isMax = true;
					} else {
						isMax = false;
					}
				}
				iAdapter.notifyDataSetChanged();
				break;
			case REQUEST_CODE_TITLE_IMAGE_ONE:
				if (resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getPhotoPath())) {
					String path = resultList.get(0).getPhotoPath();
					// Cover copies are named by the current millis plus the original extension.
					String newPath = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + System.currentTimeMillis()
							+ path.substring(path.lastIndexOf("."));
					photoshop(path, newPath);
					titleImagePath01 = newPath;
					ImageLoader.getInstance().displayImage("file://" + titleImagePath01, btnTitleImg01, ImageLoaderConfig.getOptions());
					ivDelete03.setVisibility(View.VISIBLE);
				}
				break;
			case REQUEST_CODE_TITLE_IMAGE_TWO:
				if (resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getPhotoPath())) {
					String path = resultList.get(0).getPhotoPath();
					String newPath = StorageUtils.getStorageDirectory() + File.separator + "CZDZJ/Images" + File.separator + System.currentTimeMillis()
							+ path.substring(path.lastIndexOf("."));
					photoshop(path, newPath);
					titleImagePath02 = newPath;
					ImageLoader.getInstance().displayImage("file://" + titleImagePath02, btnTitleImg02, ImageLoaderConfig.getOptions());
					ivDelete04.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Accepts only request code 0 with RESULT_OK and a "path" extra.
		if (resultCode == RESULT_OK && requestCode == 0 && null != data && null != data.getExtras() && data.getExtras().containsKey("path")) {
			videoPath = data.getExtras().getString("path");
			btnVideo.setBackgroundResource(R.drawable.btn_add_videos);
			ivDelete02.setVisibility(View.VISIBLE);
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoPath);
			String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			try {
				mmr.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogUtils.e(duration + "");
			// The metadata is a millisecond string, so "12500" becomes 12 seconds; missing
			// metadata makes parseInt throw.
			video_duration = Integer.parseInt(duration) / 1000;
		}
	}

	@Override
	public boolean success(String type, Object objects) {
		// Dispatches on type: the endpoint URL means the form post succeeded, and a string equal
		// to uploadUrl or a cover path means that file's upload finished.
		if ("http://203.0.113.10:8080/pad/improveInfo".equals(type)) {
			ToastUtils.show(mContext, "数据已完善！");
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			finish();
		} else if (!TextUtils.isEmpty(uploadUrl) && uploadUrl.equals(type)) {
			// The local file is deleted once uploaded, which for photos is the scaled copy.
			FileUtils.deleteFile(uploadUrl);
			// The folder prefix inside updateUrl tells which kind finished. Each branch stores the
			// key and calls requestData() to continue the chain.
			if (updateUrl.contains("photo")) {
				postImages.add(updateUrl);
				pictures = pictures + updateUrl + ",";
				requestData();
			} else if (updateUrl.contains("audio")) {
				voice = updateUrl;
				requestData();
			} else if (updateUrl.contains("video")) {
				video = updateUrl;
				requestData();
			}
		} else if (!TextUtils.isEmpty(titleImagePath01) && titleImagePath01.equals(type)) {
			Log.e("-----------------", titleImagePath01);
			FileUtils.deleteFile(titleImagePath01);
			// updateUrl still holds this cover's key because no other upload starts before
			// requestData() runs again.
			titleImagePathUrl01 = updateUrl;
			requestData();
		} else if (!TextUtils.isEmpty(titleImagePath02) && titleImagePath02.equals(type)) {
			FileUtils.deleteFile(titleImagePath02);
			titleImagePathUrl02 = updateUrl;
			requestData();
		}
		return super.success(type, objects);
	}

	@Override
	public boolean failure(String type, Object objects) {
		// Clears the stored keys so the next submit uploads every file again; pictures, position,
		// size and postImages are reset by the submit itself.
		ToastUtils.show(mContext, "数据上传失败！");
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		postImages.clear();
		voice = "";
		video = "";
		titleImagePathUrl01 = "";
		titleImagePathUrl02 = "";
		return super.failure(type, objects);
	}

	@Override
	public boolean dataFailure(String type, Object objects) {
		ToastUtils.show(mContext, "数据上传失败！");
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		postImages.clear();
		voice = "";
		video = "";
		titleImagePathUrl01 = "";
		titleImagePathUrl02 = "";
		return super.dataFailure(type, objects);
	}

	/**
	 * A 60-second countdown ticking every second. Each tick posts message 1, which adds one to
	 * voice_duration, and onFinish ends the recording at the cap just as ACTION_UP does.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			mRecorder.stop();
			dialog.dismiss();
			btnSound.setBackgroundResource(R.drawable.btn_add_sounds);
			ivDelete01.setVisibility(View.VISIBLE);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程中累计录音时长
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	/**
	 * Created together with the activity on the UI thread, so the duration counter and
	 * improveInfo() both run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				voice_duration++;
				break;
			case 4:
				improveInfo();
				break;
			}
		}
	};

	/**
	 * Lists the family's children, one row per Child, with a checkbox that marks the child for
	 * syncing.
	 */
	public class ChildAdapter extends ListBaseAdapter {

		@Override
		public BaseViewHolder getViewHolder() {
			return new ChildHolder();
		}

		@Override
		public int getLayoutId() {
			return R.layout.perfect_list_item;
		}

		@Override
		public void initView(Context context, BaseViewHolder holder, final int position) {
			ChildHolder childHolder = (ChildHolder) holder;
			Child child = (Child) getData().get(position);
			// Avatar paths are appended to the server base address.
			ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + child.getAvatar(), childHolder.ivHead, ApplicationContext.options);
			childHolder.txName.setText("姓名：" + child.getNickname());
			// The name view is marked selected when sex equals 1.
			childHolder.txName.setSelected(child.getSex() == 1);
			String age = "";
			String[] now = TimeUtils.formatMillisToDate(System.currentTimeMillis()).split("-");
			String[] birth = TimeUtils.formatMillisToDate(child.getBirth()).split("-");
			// Uses the first two dash-separated parts of each formatted date as year and month.
			// Example: current month 3, birth month 5, years two apart gives "1岁" and 3 + 12 - 5 =
			// 10 months.
			if (Integer.parseInt(now[1]) < Integer.parseInt(birth[1])) {
				if (Integer.parseInt(now[0]) - Integer.parseInt(birth[0]) - 1 == 0) {
					age = "0岁" + (Integer.parseInt(now[1]) + 12 - Integer.parseInt(birth[1])) + "个月";
				} else {
					age = (Integer.parseInt(now[0]) - Integer.parseInt(birth[0]) - 1) + "岁" + (Integer.parseInt(now[1]) + 12 - Integer.parseInt(birth[1])) + "个月";
				}
			} else {
				age = (Integer.parseInt(now[0]) - Integer.parseInt(birth[0])) + "岁" + (Integer.parseInt(now[1]) - Integer.parseInt(birth[1])) + "个月";
			}
			childHolder.txAge.setText("年龄：" + age);
			// txSex shows the height and txBrithday the weight; each is hidden when its value is
			// empty.
			childHolder.txSex.setText("身高：" + child.getHeight());
			childHolder.txSex.setVisibility(TextUtils.isEmpty(child.getHeight()) ? View.GONE : View.VISIBLE);
			childHolder.txBrithday.setText("体重：" + child.getWeight());
			childHolder.txBrithday.setVisibility(TextUtils.isEmpty(child.getWeight()) ? View.GONE : View.VISIBLE);
			// The row position is stored as the checkbox tag. The listener is mContext cast, so
			// the context must be this activity, whose onCheckedChanged reads the tag.
			childHolder.checkBaby.setTag(position);
			childHolder.checkBaby.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) PerfectActivity.this.mContext);
		}

		class ChildHolder extends BaseViewHolder {
			@Bind(R.id.iv_head) CircleImageView ivHead;
			@Bind(R.id.tx_name) TextView txName;
			@Bind(R.id.tx_age) TextView txAge;
			@Bind(R.id.tx_sex) TextView txSex;
			@Bind(R.id.tx_brithday) TextView txBrithday;
			@Bind(R.id.check_baby) CheckBox checkBaby;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stores the checked state on the Child at the tagged position; submit reads isCheck()
		// from the same list.
		switch (buttonView.getId()) {
		case R.id.check_baby:
			if (cAdapter != null && cAdapter.getData().size() > 0) {
				int position = (Integer) buttonView.getTag();
				((Child) cAdapter.getData().get(position)).setCheck(isChecked);
			}
			break;
		}
	}

	/**
	 * Scales an image to about the screen size and saves it as a JPEG at savePath, creating the
	 * parent folder first.
	 */
	private void photoshop(String path, String savePath) {
		File folder = new File(savePath).getParentFile();
		if (!folder.exists()) {
			folder.mkdirs();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();

		// 不为图片申请内存空间，但是可以获取到头文件
		options.inJustDecodeBounds = true;

		// With bounds only, this decode returns no bitmap and just fills outWidth and outHeight.
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		int mWidth = WindowUtils.getWidth(mContext);
		int mHeight = WindowUtils.getHeight(mContext);

		// 计算采样率
		options.inSampleSize = calculateInSampleSize(options, mWidth, mHeight);

		// 为图片分配内存空间
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, options);
		saveBitmapFile(bitmap, savePath);
	}

	/**
	 * Returns 1 when the image fits, otherwise the smaller of the two ceiling ratios. Example:
	 * 2000 wide and 4000 high against 1000 by 1000 gives ratios 2 and 4, so 2 is chosen and one
	 * side stays at or above the target.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽度和目标宽度的比率
			final int heightRatio = (int) Math.ceil(height / (float) reqHeight);
			final int widthRatio = (int) Math.ceil(width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 将Bitmap 图片保存到本地路径
	 */
	public void saveBitmapFile(Bitmap bitmap, String savePath) {
		// Any existing file is deleted first. The bitmap is written as JPEG at quality 90 whatever
		// the path's extension; the stream is closed in finally, and an IOException is only
		// logged.
		File file = new File(savePath);

		if (file.exists()) {
			FileUtils.deleteFile(file);
		}
		file = new File(savePath);
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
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

	@Override
	public void onStatusChange(OperateType type, String operateId, boolean state, int value) {
		super.onStatusChange(type, operateId, state, value);
		switch (type) {
		// MEDIA carries the recorded video's path in operateId; the duration is read the same way
		// as in onActivityResult.
		case MEDIA:
			videoPath = operateId;
			btnVideo.setBackgroundResource(R.drawable.btn_add_videos);
			ivDelete02.setVisibility(View.VISIBLE);
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoPath);
			String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			try {
				mmr.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogUtils.e(duration + "");
			video_duration = Integer.parseInt(duration) / 1000;
			break;
		}
	}
}
