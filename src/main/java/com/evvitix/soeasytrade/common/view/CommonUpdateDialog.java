/*
 * Builds the new-version prompt entirely in the constructor. It drops the title bar, inflates the
 * update layout and joins the app name and version with a space as the heading. The update notes
 * are parsed as HTML, and each button's tap goes to the matching UpdateDialogInterface method.
 */
package com.evvitix.soeasytrade.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evvitix.tradeshanghai.R;

/**
 * New-version dialog: app name and version as the title, the update notes (HTML) below, and a
 * download and a cancel button.
 */
public class CommonUpdateDialog extends Dialog {

	/**
	 * Receives the two button taps.
	 */
	public interface UpdateDialogInterface {
		void download();

		void cancle();
	}

	public CommonUpdateDialog(Context context,
			final UpdateDialogInterface updateInterface, String content,
			String appName, String version) {
		super(context);
		// This must come before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update);

		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText(appName + " " + version);
		TextView txtContent = (TextView) findViewById(R.id.txt_content);
		txtContent.setText(Html.fromHtml(content));

		Button download = (Button) findViewById(R.id.btn_download);
		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither button dismisses the dialog; closing it is left to the listener.
				updateInterface.download();
			}
		});
		Button cancel = (Button) findViewById(R.id.btnCancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateInterface.cancle();
			}
		});
	}
}
