/*
 * Shows catalogue laptops as cards whose pictures load from URLs, opens a detail screen on tap,
 * and saves a card to the local favourites store. Binding fills the text fields and hands the
 * image URL to Glide. The card click reads the entry at the holder's current position and forwards
 * its text fields and a second image URL as extras. The favourites button copies the entry's
 * fields, plus the picture currently drawn in the card turned into PNG bytes, into FavTable of the
 * Favo database. setFilter replaces the shown list with a copy.
 */
package Adapters;

import Organizers.machineOrganizer;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.keronei.android.laptopReview.DetailActivity;
import com.keronei.android.laptopReview.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyHoder> {
    private List<machineOrganizer> m;

    String typeVariant;
    List<machineOrganizer> list;
    Context context;
    List<machineOrganizer> filterList;
    /**
     * Scratch reference shared by binding and by all click handlers; each handler reassigns it
     * before use.
     */
    machineOrganizer mylist;
    boolean mbound;
    ArrayList<machineOrganizer> permanentArray;
    ArrayList<machineOrganizer> temporary;
    String toolBarX;
    /**
     * Holds the position of the most recent bind, which need not match any particular visible row.
     */
    int Adapterpos;
    private List<String> mlist;
    String picUrl;

    public RecyclerAdapter(List<machineOrganizer> list, Context context) {

        this.list = list;
        this.context = context;
        // filterList keeps the list passed in, and setFilter does not update it.
        filterList = list;

    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, viewGroup, false);
        return new MyHoder(view);

    }

    @Override
    public void onBindViewHolder(final MyHoder MyHoder, final int i) {
        mylist = list.get(i);
        Adapterpos = i;
        MyHoder.model.setText(mylist.getType());
        MyHoder.brief.setText(mylist.getBasic());

        // Glide first shows a thumbnail at half size, fades the image in, and caches both the
        // source and the resized result on disk. The drawable it sets is what the favourites
        // button later captures.
        Glide.with(context)
                .load(mylist.getImageUrl())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(MyHoder.pic);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != list ? list.size() : 0);
    }

    public void setFilter(List<machineOrganizer> newlist) {
        // A fresh ArrayList is filled, so later changes to newlist do not reach the adapter.
        list = new ArrayList<>();
        list.addAll(newlist);
        notifyDataSetChanged();
    }


    // Draws the drawable onto a new bitmap and returns it as PNG bytes.
    public static byte[] drawableToBitmap(Drawable d) {
        int w = d.getIntrinsicWidth();
        // A drawable without an intrinsic size, such as a ColorDrawable, reports -1. Clamping it
        // to 1 gives a 1x1 bitmap instead of an exception from createBitmap.
        w = w > 0 ? w : 1;

        int h = d.getIntrinsicHeight();
        h = h > 0 ? h : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing. Here they stretch the drawable over the whole canvas,
        // so it fills the bitmap exactly.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored and the bytes hold the full
        // picture.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);

        return stream.toByteArray();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // This is true only when an active network exists and reports itself connected; a null
        // NetworkInfo means there is no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public class MyHoder extends RecyclerView.ViewHolder {
        TextView model;
        TextView brief;
        ImageView pic;

        public MyHoder(View v) {
            super(v);
            model = v.findViewById(R.id.card_title);
            brief = v.findViewById(R.id.card_text);
            pic = v.findViewById(R.id.card_image);


            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, DetailActivity.class);

                    // getAdapterPosition gives the holder's current place in list at click time,
                    // so the details match the tapped card even after setFilter.
                    mylist = list.get(getAdapterPosition());
                    String technical = mylist.getTechnical();
                    String basic = mylist.getBasic();
                    // The detail screen gets a separate image URL from the one the card itself
                    // loads.
                    String nextImage = mylist.getNextImageUrl();
                    String toolbar = mylist.getType() + " " + mylist.getModel();
                    String jumia = mylist.getJumiaLink();
                    String amazon = mylist.getAmazonLink();
                    String ebay = mylist.getEbayLink();

                    intent.putExtra("tech", technical);
                    intent.putExtra("basic", basic);
                    intent.putExtra("nextimage", nextImage);
                    intent.putExtra("toolbar", toolbar);
                    intent.putExtra("jumia", jumia);
                    intent.putExtra("ebay", ebay);
                    intent.putExtra("amazon", amazon);

                    context.startActivity(intent);

                }
            });

            v.findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The entry is read at click time, and all of its fields are copied before any
                    // database work starts.
                    mylist = list.get(getAdapterPosition());
                    String typeApp = mylist.getType();
                    String model = mylist.getModel();
                    String basic = mylist.getBasic();
                    String technical = mylist.getTechnical();
                    String Jumia = mylist.getJumiaLink();
                    String Amazon = mylist.getAmazonLink();
                    String Ebay = mylist.getEbayLink();
                    int ID = mylist.getID();

                    // The saved picture is whatever the card's ImageView holds at click time, so
                    // saving works only after a drawable has been set, e.g. by the Glide load in
                    // onBindViewHolder.
                    if (pic.getDrawable() != null) {
                        byte[] currentImage = drawableToBitmap(pic.getDrawable());

                        // The connection is closed when the block ends, on success and on error.
                        try (SQLiteDatabase db = context.openOrCreateDatabase("Favo", Context.MODE_PRIVATE, null)) {

                            ContentValues values = new ContentValues();
                            // The ID is stored as given, so saving the same entry twice reuses the
                            // same ID, and the delete in FavRecyclerAdapter matches on this value.
                            values.put("ID", ID);
                            values.put("Type", typeApp);
                            values.put("Basic", basic);
                            values.put("Model", model);
                            values.put("Technical", technical);
                            values.put("Current_image", currentImage);
                            values.put("Jumialink", Jumia);
                            values.put("Amazonlink", Amazon);
                            values.put("ebaylink", Ebay);

                            // Insert it into the database
                            db.insertOrThrow("FavTable", null, values);
                            // The toast's own message TextView is restyled with larger magenta
                            // text, centred, with an icon placed before the text.
                            Toast toast = Toast.makeText(context, "Added to Favourites", Toast.LENGTH_LONG);
                            TextView messageView = toast.getView().findViewById(android.R.id.message);
                            messageView.setTextSize(18);
                            messageView.setTextColor(Color.MAGENTA);
                            // The relative drawable call is guarded by API level. Below Lollipop
                            // the toast shows no heart icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_favorite, 0, 0, 0);
                            }
                            messageView.setGravity(Gravity.CENTER);
                            // This gives 2 * 8 = 16 pixels of padding between the icon and the
                            // text.
                            messageView.setCompoundDrawablePadding(2 * 8);
                            toast.show();
                            Log.d("Created db successfully", "Real");
                        } catch (SQLiteConstraintException ex) {

                            // insertOrThrow reports constraint violations as this exception. A
                            // message naming a UNIQUE constraint is taken to mean the entry is
                            // already a favourite, and any other constraint failure is only
                            // logged.
                            if (ex.getMessage().contains("UNIQUE constraint")) {
                                Log.d("$$$$Insertion", ex.getMessage());
                                Toast.makeText(context, "Already Added", Toast.LENGTH_LONG).show();

                            } else {
                                Log.d("MESS IN DB", ex.getMessage());
                            }
                        }

                    } else {
                        // Without a drawable there are no image bytes to store, so nothing is
                        // written to the database.
                        Toast.makeText(context, "Cannot add without An Image", Toast.LENGTH_LONG).show();
                    }

                }
            });

        }

    }
}
