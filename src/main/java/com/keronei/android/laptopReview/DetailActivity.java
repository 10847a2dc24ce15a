package com.keronei.android.laptopReview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One laptop as RecyclerAdapter sends it: "toolbar" as the title, the "basic" and "tech" texts,
 * the picture at the URL "nextimage", and Jumia, Amazon and eBay buttons that open their links.
 */
public class DetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setTitle(getIntent().getStringExtra("toolbar"));
        ((TextView) findViewById(R.id.basic)).setText(getIntent().getStringExtra("basic"));
        ((TextView) findViewById(R.id.tech)).setText(getIntent().getStringExtra("tech"));
        showPicture(findViewById(R.id.picture));
    }

    void showPicture(ImageView picture) {
        Glide.with(this).load(getIntent().getStringExtra("nextimage")).into(picture);
    }

    /** The shop buttons' onClick: a button's tag names the extra that holds its link. */
    public void openLink(View button) {
        String link = getIntent().getStringExtra((String) button.getTag());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
