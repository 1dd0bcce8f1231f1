/*
 * Checks only the code field of a JSON response and reads no payload: code 0 calls success with
 * the code, and any other code reads msg and calls dataErrorMsg. If reading throws JSONException,
 * resultCode keeps its initial -1 and msg stays empty, so the error path is taken.
 */
package com.selveno.pad_czdzj.net.handler;

import com.selveno.pad_czdzj.net.BaseHandler;
import com.bdlibrary.utils.IMap;
import com.bdlibrary.utils.JSONUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回json数据,data无
 */
public class BoolHandler extends BaseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        boolean success = false;
        int resultCode = -1;
        String msg = "";
        try {
            IMap map = JSONUtils.fromJson(response);
            resultCode = map.getInt("code");
            success = resultCode== 0;
            if(!success){
                msg = map.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(success){
            success(resultCode);
        }else{
            dataErrorMsg(resultCode, msg);
        }
    }
}
