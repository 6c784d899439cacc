/*
 * RecyclerView adapter that shows one card per folder entry with its name and video count, and
 * passes card taps to an optional listener. The adapter keeps the caller's list by reference, so
 * setItems, addItems and addItem change that list and then redraw every row with
 * notifyDataSetChanged.
 */
package britetia.vidmax.vplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britetia.vidmax.vplayer.R;

import java.util.ArrayList;

public class VideoFolderactivity extends RecyclerView.Adapter<VideoFolderactivity.ViewHolder> {

    private Context context;
    private ArrayList<video_Item> mArrayList;

    private OnItemClickListener onItemClickListener;

    private Video_Utilities utils = new Video_Utilities();

    public VideoFolderactivity(Context context, ArrayList<video_Item> result) {
        this.context = context;
        this.mArrayList = result;
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result, e.g. 8dp at density
     * 2.0 gives 16.
     */
    public static int dipToPixels(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and refills the same list object the constructor received instead of replacing the
     * reference, so the caller's list changes too.
     */
    public void setItems(ArrayList<video_Item> items) {
        mArrayList.clear();
        mArrayList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows only when pos lies within the list; positions out of range do nothing.
     */
    public void setFavorite(int pos, boolean favorite) {
        if (mArrayList.size() > pos) {
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<video_Item> items) {
        mArrayList.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(video_Item video) {
        mArrayList.add(video);
        notifyDataSetChanged();
    }

    @Override
    public VideoFolderactivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoFolderactivity.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_folder_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoFolderactivity.ViewHolder holder, int position) {
        video_Item item = mArrayList.get(position);

        holder.tvTitle.setText(item.getname());
        // The count is the size of the item's videoList, e.g. a folder with 3 videos shows
        // "Videos: 3".
        holder.tvTime.setText("Videos: " + item.videoList.size());
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, video_Item obj, int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout cardView;
        private TextView tvTitle;
        private TextView tvTime;

        /**
         * Only the card container gets the click handler; the title and count views have no
         * handler of their own.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cardView = (LinearLayout) itemView.findViewById(R.id.cardView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvVideoTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvVideoTime);


            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, mArrayList.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
