package com.dradelor.yoju.exhibition;

import android.os.Bundle;

import com.dradelor.yoju.base.YJWebActivity;

/** An exhibition's page: the web page of extra "url" under the title of extra "title". */
public class YJExhibitionActivity extends YJWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getIntent().getStringExtra("title"));
    }
}
