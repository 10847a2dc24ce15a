package com.keronei.android.laptopReview;

import Adapters.FavRecyclerAdapter;

import android.widget.ImageView;

/** DetailActivity for a favourite: the picture is decoded from the bytes in "nextImage". */
public class FavDetailActivity extends DetailActivity {

    @Override
    void showPicture(ImageView picture) {
        picture.setImageBitmap(FavRecyclerAdapter.getImage(getIntent().getByteArrayExtra("nextImage")));
    }
}
