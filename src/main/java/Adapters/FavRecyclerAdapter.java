/*
 * Lists saved favourite laptops with a stored picture, type and summary, opens a detail screen on
 * tap, and lets the user delete an entry after confirming. Each holder wires two listeners. The
 * card click reads the entry at the holder's current position and forwards its fields, including
 * the raw image bytes, as extras. The favourites button asks for confirmation, deletes the row
 * with that ID from FavTable, then drops the entry from list and redraws. Images are kept as
 * encoded bytes and decoded to a Bitmap on every bind.
 */
package Adapters;

import Organizers.favouritesOrganizer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.keronei.android.laptopReview.FavDetailActivity;
import com.keronei.android.laptopReview.R;

import java.util.ArrayList;
import java.util.List;

public class FavRecyclerAdapter extends RecyclerView.Adapter<FavRecyclerAdapter.MyHoder> {
    List<favouritesOrganizer> list;
    Context context;
    List<favouritesOrganizer> filterList;
    /**
     * Scratch reference reassigned on every bind and click and shared by all holders; each handler
     * sets it before reading it.
     */
    favouritesOrganizer mylist;
    ArrayList<favouritesOrganizer> permanentArray;
    ArrayList<favouritesOrganizer> temporary;

    public FavRecyclerAdapter(List<favouritesOrganizer> list, Context context) {
        this.list = list;
        this.context = context;
        // filterList keeps the list handed in, while setFilter later replaces only list.
        filterList = list;
    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardfav, viewGroup, false);
        return new MyHoder(view);

    }

    @Override
    public void onBindViewHolder(MyHoder MyHoder, int i) {
        mylist = list.get(i);
        // The stored bytes are decoded each time a row is bound, and nothing is cached between
        // binds.
        MyHoder.pic.setImageBitmap(getImage(mylist.getImage()));
        MyHoder.model.setText(mylist.getType());
        MyHoder.brief.setText(mylist.getBasic());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != list ? list.size() : 0);
    }

    public void setFilter(List<favouritesOrganizer> newlist) {
        // The copy is what later deletions remove from, so newlist itself is left untouched.
        list = new ArrayList<>();
        list.addAll(newlist);
        notifyDataSetChanged();
    }


    public static Bitmap getImage(byte[] image) {
        // BitmapFactory returns null for bytes it cannot decode, and setting a null bitmap leaves
        // the ImageView empty.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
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
                    Intent intent = new Intent(context, FavDetailActivity.class);

                    mylist = list.get(getAdapterPosition());
                    String technical = mylist.getTechnical();
                    String basic = mylist.getBasic();
                    // The title joins type and model with one space, e.g. type "Laptop" and model
                    // "X1" give "Laptop X1".
                    String toolbar = mylist.getType() + " " + mylist.getModel();
                    String jumia = mylist.getJumiaLink();
                    String amazon = mylist.getAmazonLink();
                    String ebay = mylist.getEbayLink();
                    byte[] nextImage = mylist.getImage();


                    intent.putExtra("tech", technical);
                    intent.putExtra("basic", basic);
                    intent.putExtra("toolbar", toolbar);
                    intent.putExtra("jumia", jumia);
                    intent.putExtra("ebay", ebay);
                    intent.putExtra("amazon", amazon);

                    // The image travels as a byte array extra, so its size adds directly to the
                    // Intent's payload.
                    intent.putExtra("nextImage", nextImage);


                    context.startActivity(intent);

                }
            });
            // The button sits inside the card with its own listener, so tapping it consumes the
            // touch and does not open the detail screen.
            v.findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context)
                            .setTitle("Remove")
                            .setMessage("Remove this from Favourites?")
                            .setIcon(android.R.drawable.ic_dialog_alert)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Continue with delete operation
                                    mylist = list.get(getAdapterPosition());
                                    // This is the same database name and table that
                                    // RecyclerAdapter inserts favourites into. Rows are
                                    // matched only by ID. The connection is closed when the
                                    // block ends.
                                    try (SQLiteDatabase db = context.openOrCreateDatabase("Favo", Context.MODE_PRIVATE, null)) {
                                        String DELETE_QUERY="Delete from FavTable Where ID=?";
                                        // The ID is bound as an argument instead of being pasted
                                        // into the SQL text.
                                        db.execSQL(DELETE_QUERY, new Object[]{mylist.getID()});
                                        Toast.makeText(context,"Removed from Favourites",Toast.LENGTH_SHORT).show();

                                    }
                                    catch (Exception ex){
                                        // Any failure is only logged, and no toast is shown to the
                                        // user.
                                        Log.d("Deletion", ex.getMessage());
                                    }
                                    // This runs after the try/catch, so the entry leaves the list
                                    // whether or not the database delete succeeded.
                                    // notifyDataSetChanged then rebinds all rows instead of
                                    // animating a single removal.
                                    list.remove(getAdapterPosition());
                                    notifyDataSetChanged();

                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();

                }
            });
        }
    }
}
