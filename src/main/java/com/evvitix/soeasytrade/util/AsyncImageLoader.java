/*
 * Loads an image as a Drawable without blocking the caller. It checks a shared in-memory cache of
 * soft references first, then a local file, then downloads the image when the device is online.
 * Results reach the caller through ImageCallback via a Handler built for each call, and that
 * Handler also hides the optional progress layout.
 */
package com.evvitix.soeasytrade.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
	
	private static final String TAG = "AsyncImageLoader";

	// SoftReference是软引用，是为了更好的为了系统回收变量
	private  static final Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

    private Context mContext;
	
	public AsyncImageLoader(Context pConext) {
		this.mContext = pConext;
	}

	/**
	 * 异步获取图片
	 * 
	 * @param imageUrl
	 * @param filePath
	 * @param imageCallback
	 * @param linearlayoutlonging
	 * @return
	 */
	public Drawable loadDrawable(final String imageUrl, final String filePath,
			final ImageCallback imageCallback, final LinearLayout linearlayoutlonging) {

		// A Handler made with no Looper argument binds to the calling thread's Looper, so
		// loadDrawable must be called from a thread that has one, such as the main thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if(linearlayoutlonging!=null){
					linearlayoutlonging.setVisibility(View.GONE);
				}
				
				if (message.obj != null) {
					imageCallback.imageLoaded((Drawable) message.obj, imageUrl);
				}
			}
		};

		// 如果此图片出现过，就会在缓存中找到
		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);

			Drawable result = softReference.get();
			// A cleared soft reference counts as a miss and the image is loaded again. On a hit,
			// the drawable is returned directly and also delivered later through the Handler.
			if (result != null) {

				// 发送消息,把值回调出去
				Message message = handler.obtainMessage(0, result);
				handler.sendMessage(message);
				return result;
			}

		}

		if (linearlayoutlonging != null) {
			linearlayoutlonging.setVisibility(View.VISIBLE);
		}

		new Thread() {
			@Override
			public void run() {
				Drawable drawable = null;
				try {

					String iamgefilename = "";
					// The extension is replaced by ".+" before the lookup and load, so
					// images/a.jpg becomes images/a.+; a path without a dot is used unchanged.
					if (!filePath.contains(".")) {
						iamgefilename = filePath;
					} else {
						iamgefilename = filePath.substring(0, filePath
								.lastIndexOf("."))
								+ ".+";
					}

					if (FileUtil.isExists(iamgefilename)) {
						drawable = Drawable.createFromPath(FileUtil.getRootPath()
								+ iamgefilename);
						imageCache.put(imageUrl, new SoftReference<Drawable>(
								drawable));
					} else {
						if (SystemUtil.isConnectInternet(mContext)) {
							if (FileUtil.downImgByFullPath(imageUrl, filePath)) {
								drawable = Drawable.createFromPath(FileUtil
										.getRootPath()
										+ iamgefilename);
								imageCache.put(imageUrl, new SoftReference<Drawable>(
										drawable));
							}

						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}catch(Error e){
					e.printStackTrace();
				}
				// 发送消息,把值回调出去；失败时为null，只隐藏进度
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);

			}

		}.start();
		return null;
	}

	/**
	 * 回调接口
	 */
	public interface ImageCallback {
		public void imageLoaded(Drawable imageLoaded, String imageUrl);
	}

	

}
