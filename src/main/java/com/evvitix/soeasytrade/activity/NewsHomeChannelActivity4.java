/*
 * Hosts a CommonUIFragment in the news_brandfragment_container view and hands it the launching
 * intent's extras as its arguments.
 */
package com.evvitix.soeasytrade.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evvitix.soeasytrade.fragment.CommonUIFragment;
import com.evvitix.tradeshanghai.R;

public class NewsHomeChannelActivity4 extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_home_channel_layout4);
        
        Bundle b= getIntent().getExtras();
       
        //初始化分栏数据
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        CommonUIFragment ui= new CommonUIFragment();
        // The extras are passed on as they are, and no key is checked here.
        ui.setArguments(b);
        
        fragmentTransaction.add(R.id.news_brandfragment_container, ui).commit();
        
    }

}
