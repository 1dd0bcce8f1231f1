/*
 * Renders the tiles for choosing images to upload. An ImageInfo of type 0 is the "+" add tile, and
 * type 1 is a picked image from either a local file path or a remote URL. initViewWhenNew sizes
 * the image view to the pixel size of the "+" bitmap and sends delete clicks to the context.
 * initView fills each row and tags the delete button with the row's ImageInfo, so the click
 * handler can tell which item to remove.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.bean.ImageInfo;
import com.selveno.pad_czdzj.config.base.BaseViewHolder;
import com.selveno.pad_czdzj.config.base.ListBaseAdapter;
import com.bdlibrary.utils.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @描述: 上传图片的适配器
 */
public class ImageUploadAdapter extends ListBaseAdapter {

    @Override
    public BaseViewHolder getViewHolder() {
        return new UploadHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.upload_img_list_item;
    }

    @Override
    protected void initViewWhenNew(Context context, BaseViewHolder holder, int
            position) {
        super.initViewWhenNew(context, holder, position);
        UploadHolder viewHolder = (UploadHolder) holder;

        //设置每一条item的大小。因为放的是“+”的图片，并且是固定大小的，就在这仅设置一次即可
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.btn_add_photo_nor);
        // This cast assumes the image view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewHolder.ivPhoto.getLayoutParams();
        // The parameters are changed in place. For example, if the decoded "+" bitmap is 120 by
        // 120 px, every tile becomes 120 by 120 px.
        layoutParams.width = bitmap.getWidth();
        layoutParams.height = bitmap.getHeight();

        // The context must implement View.OnClickListener, or this cast fails. That listener
        // handles deletes for every row.
        viewHolder.ivDelete.setOnClickListener((View.OnClickListener) context);
    }

    @Override
    public void initView(Context context, BaseViewHolder holder, int position) {
        UploadHolder viewHolder = (UploadHolder) holder;
        ImageInfo info = (ImageInfo) getData().get(position);
        switch (info.getType()) {
            //“＋”
            case 0:
                // Clearing the background and bitmap first stops a reused row from briefly showing
                // its previous picture while the "+" drawable loads.
                viewHolder.ivPhoto.setBackgroundDrawable(null);
                viewHolder.ivPhoto.setImageBitmap(null);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable
                        .btn_add_photo_nor, viewHolder.ivPhoto, ImageLoaderConfig
                        .getOptions());

                // INVISIBLE hides the delete button but keeps its space, so the "+" tile stays the
                // same size as image tiles.
                viewHolder.ivDelete.setVisibility(View.INVISIBLE);
                break;

            //已选择的图片
            case 1:
                //拍摄的图片，是文件路径，网络图片是http地址
                if (!TextUtils.isEmpty(info.getPath())) {
                    ImageLoader.getInstance().displayImage("file://" + info
                            .getPath()
                            , viewHolder.ivPhoto, ImageLoaderConfig.getOptions(
                            ));
                } else {
                    ImageLoader.getInstance().displayImage(info.getUrlPath(),
                            viewHolder.ivPhoto, ImageLoaderConfig.getOptions(
                            ));
                }

                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                break;
        }
        // The tag is set for every type, including "+". A type other than 0 or 1 skips both
        // branches, so the row keeps its earlier image and button state.
        viewHolder.ivDelete.setTag(info);
    }

    class UploadHolder extends BaseViewHolder {
        @Bind(R.id.iv_img)
        ImageView ivPhoto;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
    }
}
