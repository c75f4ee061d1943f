/*
 * A RecyclerView adapter that shows one image per winner, each inside a card whose size is worked
 * out from the screen width. onCreateViewHolder inflates the row layout and the holder looks up
 * the image and card views once; onBindViewHolder then sizes the card and loads the image URL of
 * that position with Glide. The context given to the constructor must be an Activity, because
 * binding casts it to read the display size.
 */
package com.fensabex.scanner.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensabex.scanner.R;
import com.fensabex.scanner.Retrofit.Winner_Model;

import java.util.ArrayList;

public class Winner_Adapter extends RecyclerView.Adapter<Winner_Adapter.MyViewHolder> {
    Context context;
    ArrayList<Winner_Model> winners;

    public Winner_Adapter(Context context, ArrayList<Winner_Model> winners) {
        this.context = context;
        // The list is kept by reference, so the item count and binds follow the caller's list.
        this.winners = winners;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_adptr, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The screen size is read again on every bind, and a non-Activity context fails here with
        // a ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Card is half the screen width wide and screen width / 1.2 tall, centered
        // Integer division floors the width, and the height is truncated: a 1080 px screen gives a
        // 540 x 900 card.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
                width / 2, (int) (width / 1.2));
        parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        holder.card_bg.setLayoutParams(parms);
        // Glide requests are bound to the context's lifecycle.
        Glide.with(context).load(winners.get(position).getImage_url()).into(holder.video_thumb);

    }

    @Override
    public int getItemCount() {
        return winners.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView video_thumb;
        CardView card_bg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looking the views up once per holder lets later binds reuse them.
            video_thumb = itemView.findViewById(R.id.video_thumb);
            card_bg = itemView.findViewById(R.id.card_bg);
        }
    }
}
