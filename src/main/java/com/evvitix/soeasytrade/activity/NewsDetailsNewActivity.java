/*
 * Shows a NewsDetailsNewFragment in a blank layout and passes it all intent extras unchanged. On
 * back it returns to DynamicMainActivity when the screen was opened with isJpush set.
 */
package com.evvitix.soeasytrade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.evvitix.soeasytrade.fragment.NewsDetailsNewFragment;
import com.evvitix.tradeshanghai.R;

/**
 * 信息详细
 */
public class NewsDetailsNewActivity extends BaseActivity {
    protected static final String TAG = "NewsDetailsActivity";

    private boolean isJpush;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blank_layout);   
        
        Bundle b1 = getIntent().getExtras();
        
        // isJpush is read only when newsInforId is also present; otherwise it stays false.
        if (b1.containsKey("newsInforId") && b1.containsKey("isJpush")) {
            isJpush = b1.getBoolean("isJpush");
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        NewsDetailsNewFragment newsDetailsNewFragment = new NewsDetailsNewFragment();
        newsDetailsNewFragment.setArguments(b1);

        fragmentTransaction.add(R.id.linner_main_fragment, newsDetailsNewFragment).commit();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                // _______判断是否从推送过来

                if (isJpush) {
                    finish();
                    Intent intent = new Intent(this, DynamicMainActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }

            }
        }
        // The back key is not consumed, so the default handling still runs after finish.
        return super.onKeyDown(keyCode, event);
    }

}
