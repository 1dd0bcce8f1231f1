package com.selveno.pad_czdzj.upload;

import android.content.Context;

import com.selveno.pad_czdzj.bean.UploadData;
import com.lidroid.xutils.utils.DbUtils;
import com.nostra13.universalimageloader.utils.L;

import java.util.LinkedHashMap;
import java.util.Map;

public class UploaderManager implements Uploader.OnUploaderDestroyedListener {
    public static final String TAG = UploaderManager.class.getSimpleName();

    private static volatile UploaderManager sUploaderManager = null;

  private Map<String, Uploader> mUploaderMap = new LinkedHashMap<String, Uploader>();
  DbUtils db =  null;
    /** private constructor，avoid initialize. */
    private UploaderManager() {
    }

    public static UploaderManager getInstance() {
        if (sUploaderManager == null) {
            synchronized (UploaderManager.class) {
                if (sUploaderManager == null) {
                    sUploaderManager = new UploaderManager();
                }
            }
        }

        return sUploaderManager;
    }
    
    
    public void init(Context mContext){
    	 //获取数据库的实例  
        db = DbUtils.create(mContext, "CZDZJ");  
        //全局配置，是否允许事务处理  
        db.configAllowTransaction(true);  
        //是否开启debug模式  
       db.configDebug(true);  
    }

  @Override
  public void onDestroyed(String tag, Uploader instance) {
      // remove Uploader instance from mUploaderMap
      if (mUploaderMap.containsKey(tag)) {
          mUploaderMap.remove(tag);
      }
  }

  public void upload(Context mContext,UploadData data) {
      String tag = data.getTag();
      if (check(tag)) {
          /** create Uploader instance and add into mUploaderMap. */
          Uploader uploader = new UploaderImpl(mContext,data, this,db);  
          mUploaderMap.put(tag, uploader);
      }
  }


  /**
   * check whether the tag can be used to create new uploader instance. Returns
   * false if an uploader with the same tag is still running, and throws if it
   * has stopped without being destroyed.
   */
  private boolean check(String tag) {
      boolean result = true;
      if (mUploaderMap.containsKey(tag)) {
          Uploader instance = mUploaderMap.get(tag);
          if (null != instance) {
              if (instance.isRunning()) {
                  L.w("Task has been started!"
                          );
                  result = false;
              } else {
                  throw new IllegalStateException(
                          "uploader instance with same tag has not been destroyed!"
                                 );
              }
          }
      }
      return result;
  }
}
