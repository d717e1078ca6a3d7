package com.evvitix.soeasytrade.util;

import android.content.Context;

/**
 * The news list's image loader: an AsyncImageLoader of its own.
 */
public class AsyncNewImageLoader extends AsyncImageLoader {

	public AsyncNewImageLoader(Context pConext) {
		super(pConext);
	}
}
