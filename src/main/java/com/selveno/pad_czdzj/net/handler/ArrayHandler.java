/*
 * Parses a JSON response whose integer code field means success when it is 0. On success the whole
 * response object, not a data field, is mapped by Gson into resultClass and passed to success with
 * the code and an empty message. Any other code reads the msg field and calls dataErrorMsg
 * instead.
 */
package com.selveno.pad_czdzj.net.handler;

import com.selveno.pad_czdzj.net.BaseHandler;
import com.bdlibrary.utils.IMap;
import com.bdlibrary.utils.JSONUtils;
import com.google.gson.Gson;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回json数据,整个json解析为结果类
 */
public class ArrayHandler extends BaseHandler {
    private Class resultClass = null;
    public ArrayHandler(Class resultClass){
        this.resultClass = resultClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        boolean success = false;
        int resultCode = -1;
        Object data = null;
        String msg = "";
        try {
            IMap map = JSONUtils.fromJson(response);
            resultCode = map.getInt("code");
            success = resultCode== 0;
            if(!success){
                msg = map.getString("msg");
            }else{
                String json = response.toString();
                Gson gson = new Gson();
                data = gson.fromJson(json, resultClass);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Requires both code 0 and a non-null mapped object; otherwise dataErrorMsg gets the last
        // values read, e.g. -1 and an empty msg after a JSONException.
        if(success&&data!=null){
            success(resultCode, data, msg);
        }else{
            dataErrorMsg(resultCode, msg);
        }
    }
}
