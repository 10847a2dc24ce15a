/*
 * Shows blog entries as a scrolling list of title and body text, and opens the comments screen for
 * a tapped entry. RecyclerView creates holders from the item_list layout and binds each position
 * from list. Each holder's click handler reads the same list at the holder's current position and
 * passes five of the entry's strings as Intent extras. setFilter swaps in a copy of a new list and
 * redraws every row.
 */
package Adapters;

import Organizers.blogOrganizer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.keronei.android.laptopReview.R;
import com.keronei.android.laptopReview.comments;

import java.util.ArrayList;
import java.util.List;

public class BlogRecyclerAdapter extends RecyclerView.Adapter<BlogRecyclerAdapter.MyHoder> {
    List<blogOrganizer> list;
    Context context;
    List<blogOrganizer> filterList;
    /**
     * Scratch reference that every bind and every click overwrites, so it holds no lasting
     * selection.
     */
    blogOrganizer mylist;
    boolean mbound;

    public BlogRecyclerAdapter(List<blogOrganizer> list, Context context) {
        this.list = list;
        this.context = context;
        // filterList keeps the list passed in here, and setFilter does not change it.
        filterList = list;
    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list, viewGroup, false);
        return new MyHoder(view);

    }

    @Override
    public void onBindViewHolder(MyHoder MyHoder, int i) {
        mylist = list.get(i);
        MyHoder.name.setText(mylist.getBlogHead());
        MyHoder.description.setText(mylist.getBlogContent());

    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return (null != list ? list.size() : 0);
    }

    public class MyHoder extends RecyclerView.ViewHolder {
        TextView name;
        TextView description;
        ImageView pic;


        public MyHoder(View v) {
            super(v);
            name = v.findViewById(R.id.list_title);
            description = v.findViewById(R.id.list_desc);
            pic = v.findViewById(R.id.card_image);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Intent intent = new Intent(context, comments.class);

                    // getAdapterPosition is read at click time, so the entry matches the row's
                    // current place in list, including after setFilter has replaced it.
                    mylist = list.get(getAdapterPosition());
                    String head = mylist.getBlogHead();
                    String content = mylist.getBlogContent();
                    String Jumia = mylist.getJumiaOveral();
                    String Amazon = mylist.getAmazonOveral();
                    String com = mylist.getCommentsLink();


                    // The extra keys are plain strings, so renaming one means changing it wherever
                    // the extra is read.
                    intent.putExtra("head",head);
                    intent.putExtra("content",content);
                    intent.putExtra("Amazon",Amazon);
                    intent.putExtra("Jumia",Jumia);
                    intent.putExtra("comments",com);

                    context.startActivity(intent);


                }
            });

        }
    }
    public void setFilter(List<blogOrganizer> newlist){
        // Copying into a fresh ArrayList means later changes to newlist do not reach the adapter.
        list=new ArrayList<>();
        list.addAll(newlist);
        notifyDataSetChanged();
    }
}
