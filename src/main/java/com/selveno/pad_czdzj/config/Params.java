/*
 * Builds the loopj RequestParams body for each server call, one static method per request, using
 * the server's field names as keys. Callers pass the result to the HTTP client, and nothing here
 * sends a request or checks a value. Several builders reuse another one: consumption records reuse
 * the recharge keys, the family lookup reuses the baby lookup, and both entry and supplementary
 * entry go through uploadDataParams. Most values pass through put unchanged. Booleans from
 * UploadData are turned into text first, and file upload attaches a File part.
 */
package com.selveno.pad_czdzj.config;

import com.loopj.android.http.RequestParams;
import com.selveno.pad_czdzj.bean.ImproveInfo;
import com.selveno.pad_czdzj.bean.UploadData;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 请求参数
 */
public class Params {

    /**
     * 登录
     */
    public static RequestParams loginParams(String phone, String password) {
        // Phone and password are put exactly as given, with no trimming or hashing here.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        return params;
    }

    /**
     * 用户信息
     */
    public static RequestParams informationParams(String userId) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        return params;
    }

    /**
     * 修改密码
     */
    public static RequestParams modifyPwdParams(String userId, String password, String newPassword) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("password", password);
        params.put("newPassword", newPassword);
        return params;
    }

    /**
     * 线下支付确认
     */
    public static RequestParams printtypeParams(String printId) {
        RequestParams params = new RequestParams();
        params.put("printId", printId);
        return params;
    }

    /**
     * 上传成功记录 type 3全部 0线上已支付 1线下已支付 2待支付
     */
    public static RequestParams printrecordParams(String userId, int type, int page, int rows) {
        // page and rows pass straight through; list screens built on ListBaseFragment count pages
        // from 1, so their first request carries page=1.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("type", type);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    /**
     * 充值记录
     */
    public static RequestParams rechargeParams(String userId, int page, int rows) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("page", page);
        params.put("rows", rows);
        return params;
    }

    /**
     * 消费记录
     */
    public static RequestParams consumptionParams(String userId, int page, int rows) {
        // Sends exactly the same userId, page and rows keys as rechargeParams, so the two record
        // lists can only be told apart by where the request is sent.
        return rechargeParams(userId, page, rows);
    }

    /**
     * 充值
     */
    public static RequestParams chargeParams(String userId, int channel, String amount) {
        // channel goes through the int overload of put, and amount stays a string.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("channel", channel);
        params.put("amount", amount);
        return params;
    }

    /**
     * 指纹验证
     */
    public static RequestParams testFingerprint(String fingerprint) {
        RequestParams params = new RequestParams();
        params.put("fingerprint", fingerprint);
        return params;
    }

    /**
     * 按手机号查宝贝
     */
    public static RequestParams babyinformationParams(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        return params;
    }

    /**
     * 按手机号查家庭
     */
    public static RequestParams familyinformationParams(String phone) {
        // Uses the same single phone key as the baby lookup.
        return babyinformationParams(phone);
    }

    /**
     * 录入
     */
    public static RequestParams inputParams(UploadData data) {
        // Entry and supplementary entry build identical bodies, so any difference between them
        // lies in where the request goes.
        return uploadDataParams(data);
    }

    /**
     * 补录
     */
    public static RequestParams secondinputParams(UploadData data) {
        return uploadDataParams(data);
    }

    /**
     * UploadData 的每一列，以列名为键
     */
    private static RequestParams uploadDataParams(UploadData data) {
        // Copies every UploadData value listed below under fixed keys. The server receives the key
        // text, not the getter name, e.g. isLeftfaceUpdate is sent as leftFaceUpdate.
        RequestParams params = new RequestParams();
        params.put("userId", data.getUserId());
        params.put("babyid", data.getBabyid());
        params.put("printId", data.getPrintId());
        params.put("phone", data.getPhone());
        params.put("babyName", data.getBabyName());
        params.put("babySex", data.getBabySex());
        params.put("babyLeftface", data.getBabyLeftface());
        params.put("babyRightface", data.getBabyRightface());
        params.put("babyFrontface", data.getBabyFrontface());
        params.put("babyBody", data.getBabyBody());
        params.put("babyLeftthumb", data.getBabyLeftthumb());
        params.put("babyLeftfinger", data.getBabyLeftfinger());
        params.put("babyRightthumb", data.getBabyRightthumb());
        params.put("babyRightfinger", data.getBabyRightfinger());
        params.put("babyLeftthumbCode", data.getBabyLeftthumbCode());
        params.put("babyLeftfingerCode", data.getBabyLeftfingerCode());
        params.put("babyRightthumbCode", data.getBabyRightthumbCode());
        params.put("babyRightfingerCode", data.getBabyRightfingerCode());
        // Booleans go out as the text true or false through String.valueOf, as do the update flags
        // and imageUpload below.
        params.put("state", String.valueOf(data.isState()));
        params.put("identify", data.getIdentify());
        params.put("time", data.getTime());
        params.put("bodyUpdate", String.valueOf(data.isBodyUpdate()));
        params.put("frontUpdate", String.valueOf(data.isFrontUpdate()));
        params.put("leftFaceUpdate", String.valueOf(data.isLeftfaceUpdate()));
        params.put("rightFaceUpdate", String.valueOf(data.isRightFaceUpdate()));
        params.put("leftThumbUpdate", String.valueOf(data.isLeftThumbUpdate()));
        params.put("rightThumbUpdate", String.valueOf(data.isRightThumbUpdate()));
        params.put("leftFingerUpdate", String.valueOf(data.isLeftFingerUpdate()));
        params.put("rightFingerUpdate", String.valueOf(data.isRightFingerUpdate()));
        params.put("imageUpload", String.valueOf(data.isImageUpload()));
        params.put("type", data.getType());
        params.put("money", data.getMoney());
        params.put("online", data.getOnline());
        params.put("tag", data.getTag());
        return params;
    }

    /**
     * 上传文件
     */
    public static RequestParams uploadParams(String localPath) {
        // loopj's put(String, File) throws FileNotFoundException when the path names no existing
        // file. The trace is then printed and the params come back with no file entry.
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(localPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 数据完善
     */
    public static RequestParams improveInfoParams(String userId, ImproveInfo info) {
        // Puts userId plus every ImproveInfo value. Key names mix styles such as voice_duration
        // and familyId and must stay exactly as written, including the growSize2, title2 and
        // growPic2 keys.
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("familyname", info.getFamilyname());
        params.put("familyId", info.getFamilyId());
        params.put("content", info.getContent());
        params.put("pictures", info.getPictures());
        params.put("voice", info.getVoice());
        params.put("voice_duration", info.getVoice_duration());
        params.put("video", info.getVideo());
        params.put("video_duration", info.getVideo_duration());
        params.put("type", info.getType());
        params.put("babyId", info.getBabyId());
        params.put("size", info.getSize());
        params.put("growSize", info.getGrowSize());
        params.put("title", info.getTitle());
        params.put("growPic", info.getGrowPic());
        params.put("startDate", info.getStartDate());
        params.put("finishDate", info.getFinishDate());
        params.put("ideacontent", info.getIdeacontent());
        params.put("growSize2", info.getGrowSize2());
        params.put("title2", info.getTitle2());
        params.put("growPic2", info.getGrowPic2());
        return params;
    }
}
