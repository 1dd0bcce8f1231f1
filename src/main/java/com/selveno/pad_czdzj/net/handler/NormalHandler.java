/*
 * Handles the common response shape whose code field is 0 on success and whose data field is a
 * JSON object. On success only that data object is converted by Gson to resultClass and handed to
 * success with the code and an empty msg; otherwise msg is read and dataErrorMsg is called.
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
 * 一般格式，返回json数据,data格式对象
 */
public class NormalHandler extends BaseHandler {
    private Class resultClass = null;
    public NormalHandler(Class resultClass){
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
                Gson gson = new Gson();
                // getJSONObject throws JSONException if data is missing or not an object, e.g. an
                // array; data then stays null and this code-0 response goes to dataErrorMsg with
                // code 0 and an empty msg.
                String json = response.getJSONObject("data").toString();
                data = gson.fromJson(json, resultClass);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(success&&data!=null){
            success(resultCode, data, msg);
        }else{
            dataErrorMsg(resultCode, msg);
        }
    }
}
