/*
 * Supplies the rows of the result activity's track list. getView inflates the cell layout only
 * when no recycled view is offered, keeps its children in a ViewHolder stored as the view's tag,
 * then fills them from the track at that position, including formatted duration and size and a
 * Picasso thumbnail cropped to a circle by CircleTransform.
 */
package com.prinobex.downloadlagudjremix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;

class ResultAdapter extends BaseAdapter {
    private ResultActivity activity;

    ResultAdapter(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the activity's list on every call, so the adapter holds no copy
        // of the tracks.
        return this.activity.tracks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the track, so callers index tracks themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Only a new row pays for inflation and the findViewById lookups; a recycled row brings
        // its holder back through the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cell, null);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.likeView = convertView.findViewById(R.id.like);
            holder.durationView = convertView.findViewById(R.id.i1);
            holder.likeCountView = convertView.findViewById(R.id.i2);
            holder.playCountView = convertView.findViewById(R.id.i3);
            holder.sizeView = convertView.findViewById(R.id.i4);
            holder.imageUrlView = convertView.findViewById(R.id.imgs);
            holder.codeView = convertView.findViewById(R.id.code);
            holder.thumbView = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // duration is a millisecond string shown as whole minutes and seconds in any time zone:
        // 245000 gives "04:05" and 4500000 gives "75:00". A non-numeric string throws
        // NumberFormatException.
        long durationMillis = Long.parseLong(this.activity.tracks.get(position).duration);
        String convertedTotalLengths = String.format("%02d:%02d", durationMillis / 60000, durationMillis / 1000 % 60);
        // size is a byte count held as a string, divided by 1048576 and shown with at most two
        // decimals: 3670016 gives "3.5" and 5242880 gives "5".
        String convertedFileSize = new DecimalFormat("##.##").format(Double.valueOf(this.activity.tracks.get(position).size) / Double.valueOf("1048576"));
        holder.nameView.setText(this.activity.tracks.get(position).name);
        holder.imageUrlView.setText(this.activity.tracks.get(position).imageUrl);
        holder.codeView.setText(this.activity.tracks.get(position).streamUrl);
        holder.durationView.setText("Duration: " + convertedTotalLengths);
        holder.likeCountView.setText("Like : " + this.activity.tracks.get(position).likeCount);
        holder.playCountView.setText("Play : " + this.activity.tracks.get(position).playCount);
        holder.sizeView.setText("Size : " + convertedFileSize + " MB");
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled row does
        // not later receive the thumbnail of its previous track.
        RequestCreator pic = Picasso.get().load(this.activity.tracks.get(position).imageUrl);
        pic.transform(new CircleTransform());
        pic.into(holder.thumbView);

        return convertView;
    }

    /**
     * Per-row child views; the ids i1 to i4 hold duration, like count, play count and size, in
     * that order.
     */
    private static class ViewHolder {
        TextView durationView;
        TextView codeView;
        TextView imageUrlView;
        TextView nameView;
        TextView likeCountView;
        TextView playCountView;
        TextView likeView;
        TextView sizeView;
        ImageView thumbView;
    }
}
