/*
 * Receives the broadcast sent when a download is cancelled from its notification, shows a
 * cancellation toast and calls back the listener that was passed in.
 */
package com.evvitix.soeasytrade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvitix.soeasytrade.util.SystemUtil;

/** 
 * 下载通知栏已取消下载广播接收者 
 *  
 * 向外部类提供一个接口对象，让这个对象的接口方法在取消下载时进行回调通知 
 */  
public class ToastBroadcastReceiver extends BroadcastReceiver {
	
	private StopDownloadInterface deliverInterface;
	
    /** 
     * 调用者需要传入一个接口对象，让接口方法在广播接收方法中回调，实现 
     * onReceive要对外通知的功能。 
     *  
     * @param deliverInterface 
     */  
    public ToastBroadcastReceiver(StopDownloadInterface deliverInterface) {  
        this.deliverInterface = deliverInterface;  
    }  
    
    /**
     * Built this way, the receiver has no listener, so onReceive does nothing, not even the toast.
     */
    public ToastBroadcastReceiver() {  
    }
  
    @Override  
    public void onReceive(Context context, Intent intent) {  
      if (deliverInterface != null) {  
    	  SystemUtil.showToast(context, "已取消下载");
    	  deliverInterface.stopcancel();
      }  
    }  
    
    /**
     * Implemented by the caller; stopcancel runs right after the toast.
     */
    public interface StopDownloadInterface{
    	/** 
    	 * 取消下载时回调 
    	 */ 
    	public void stopcancel();
    }
}
