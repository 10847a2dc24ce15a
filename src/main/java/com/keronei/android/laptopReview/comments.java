package com.keronei.android.laptopReview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * A blog post as BlogRecyclerAdapter sends it: "head" as the title, the "content", the "Amazon"
 * and "Jumia" overall texts, and its "comments" link loaded in a WebView.
 */
public class comments extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        setTitle(getIntent().getStringExtra("head"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.amazon)).setText(getIntent().getStringExtra("Amazon"));
        ((TextView) findViewById(R.id.jumia)).setText(getIntent().getStringExtra("Jumia"));
        ((WebView) findViewById(R.id.web)).loadUrl(getIntent().getStringExtra("comments"));
    }
}
