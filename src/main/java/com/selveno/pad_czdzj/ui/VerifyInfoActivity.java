/*
 * Shows the result of a fingerprint check ("指纹校验") for one child. The VerifyInfo passed in the
 * "info" intent extra supplies the avatar, name, sex and birthday, four photos, and up to two
 * guardian contacts. onCreate inflates the layout, binds the views, sizes the photos as squares
 * and then calls setInfo, which reads info directly, so initCreateValue must already have filled
 * it. The right title button ("再次查询", query again) closes this screen and opens the verify screen
 * through UIHelper.verifyShow.
 */
package com.selveno.pad_czdzj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.VerifyInfo;
import com.selveno.pad_czdzj.config.ApplicationContext;
import com.selveno.pad_czdzj.config.UIHelper;
import com.selveno.pad_czdzj.config.base.BaseActivity;
import com.selveno.pad_czdzj.view.CircleImageView;
import com.bdlibrary.annotation.bundle.BundleType;
import com.bdlibrary.annotation.bundle.BundleValue;
import com.bdlibrary.utils.ImageLoaderConfig;
import com.bdlibrary.utils.TimeUtils;
import com.bdlibrary.utils.WindowUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerifyInfoActivity extends BaseActivity {

    @Bind(R.id.iv_photo01)
    ImageView ivPhoto01;
    @Bind(R.id.iv_photo02)
    ImageView ivPhoto02;
    @Bind(R.id.iv_photo03)
    ImageView ivPhoto03;
    @Bind(R.id.iv_photo04)
    ImageView ivPhoto04;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tx_name)
    TextView txName;
    @Bind(R.id.tx_sex)
    TextView txSex;
    @Bind(R.id.tx_brithday)
    TextView txBrithday;
    @Bind(R.id.tx_none01)
    TextView txNone01;
    @Bind(R.id.tx_none02)
    TextView txNone02;
    @Bind(R.id.tx_identify01)
    TextView txIdentify01;
    @Bind(R.id.tx_phone01)
    TextView txPhone01;
    @Bind(R.id.tx_adrr01)
    TextView txAdrr01;
    @Bind(R.id.tx_identify02)
    TextView txIdentify02;
    @Bind(R.id.tx_phone02)
    TextView txPhone02;
    @Bind(R.id.tx_adrr02)
    TextView txAdrr02;

    /**
     * initCreateValue also reads this value by hand from the intent extras under the key "info".
     */
    @BundleValue(type = BundleType.SERIALIZABLE)
    private VerifyInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_verify_info);
        ButterKnife.bind(this);
        this.ibtnTitleLeftShow(true);
        this.xbtnTitleRightShow(true, "再次查询");
        this.txTitleShow(true, "指纹校验");

        //设置照片的大小,四等份
        int width = (WindowUtils.getHeight(mContext) - getResources()
                .getDimensionPixelSize(R.dimen.size)
                * 46) / 2;
        // Each photo becomes a square with side width. For example, a screen height of 1200 px
        // with R.dimen.size at 10 px gives (1200 - 460) / 2 = 370 px. These are LinearLayout
        // params, which assumes the photos sit in a LinearLayout.
        ivPhoto01.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto02.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto03.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ivPhoto04.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        setInfo();
    }

    @Override
    public void initCreateValue() {
        super.initCreateValue();
        // If there are no extras, or the extras have no "info" key, the activity finishes and info
        // stays unset.
        if (getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("info")) {
            info = (VerifyInfo) getIntent().getExtras()
                    .getSerializable("info");
        } else {
            finish();
        }
    }

    private void setInfo() {
        // The avatar path from info is appended to a fixed host and port. The avatar uses the
        // app-wide display options; the four photos below each get their own placeholder.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + info.getAvatar(),
                ivHead, ApplicationContext.options);

        txName.setText("姓名：" + info.getBabyname());
        // A sex value of 0 shows "男" (male); any other value shows "女" (female).
        txSex.setText("性别：" + (info.getSex() == 0 ? "男" : "女"));
        // A birthday of 0 counts as not set and shows "未设置". Any other value is treated as
        // milliseconds and formatted as a date.
        if (info.getBirthday() != 0) {
            txBrithday.setText("生日：" + TimeUtils.formatMillisToDate(info
            .getBirthday()));
        } else {
            txBrithday.setText("生日：" + "未设置");
        }

        // The slots are filled in order: body, front face, left face and right face. Each slot has
        // its own placeholder drawable, so an empty slot still shows which angle it is for.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + info.getBody(),
                ivPhoto01, ImageLoaderConfig.getOptions(R.drawable.img_photo_panorama_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + info.getFrontface(),
                ivPhoto02, ImageLoaderConfig.getOptions(R.drawable.img_photo_andy_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + info.getLeftface(),
                ivPhoto03, ImageLoaderConfig.getOptions(R.drawable.img_photo_left_nor));
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8080" + info.getRightface(),
                ivPhoto04, ImageLoaderConfig.getOptions(R.drawable.img_photo_right_nor));

        // The "none" text is shown when the phone is null or empty. Its visibility then decides
        // whether the contact fields below are filled in.
        txNone01.setVisibility(TextUtils.isEmpty(info.getPhoneOne()) ? View
                .VISIBLE : View.GONE);
        txNone02.setVisibility(TextUtils.isEmpty(info.getPhoneTwo()) ? View
                .VISIBLE : View.GONE);

        // The contact fields are filled only when the first guardian has a phone. Otherwise they
        // keep whatever text the layout gives them.
        if (txNone01.getVisibility() == View.GONE) {
            // An identity value of 1 shows "爸爸" (father); any other value shows "妈妈" (mother).
            txIdentify01.setText("身份：" + (info.getIdentifyOne() == 1 ? "爸爸" :
                    "妈妈"));
            txPhone01.setText("电话：" + info.getPhoneOne());
            txAdrr01.setText("地址：" + info.getAddressOne());
        }

        if (txNone02.getVisibility() == View.GONE) {
            txIdentify02.setText("身份：" + (info.getIdentifyTwo() == 1 ? "爸爸" : "妈妈"));
            txPhone02.setText("电话：" + info.getPhoneTwo());
            txAdrr02.setText("地址：" + info.getAddressTwo());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The screen finishes before the verify screen opens, so the new query replaces this
            // result instead of stacking on top of it.
            case R.id.xbtn_title_right://再次查询
                finish();
                UIHelper.verifyShow(mContext);
                break;
        }
    }
}
