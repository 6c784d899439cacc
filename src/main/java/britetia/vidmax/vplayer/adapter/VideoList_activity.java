/*
 * RecyclerView adapter for single videos: each row shows the title, a formatted duration and a
 * thumbnail loaded by media id, and both the card and a mini like button report taps to one
 * optional listener. It holds the caller's list by reference and redraws every row after each
 * change.
 */
package britetia.vidmax.vplayer.adapter;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britetia.vidmax.vplayer.R;
import britetia.vidmax.vplayer.lazy.Vid_ImageLoader;

import java.util.ArrayList;

public class VideoList_activity extends RecyclerView.Adapter<VideoList_activity.ViewHolder> {

    /**
     * One loader is created per adapter and shared by all rows to fill thumbnails.
     */
    Vid_ImageLoader imageLoader;
    private Context context;
    private ArrayList<Activity_Video> mArrayList;
    private OnItemClickListener onItemClickListener;
    private Video_Utilities utils = new Video_Utilities();

    public VideoList_activity(Context context, ArrayList<Activity_Video> result) {
        this.context = context;
        this.mArrayList = result;
        imageLoader = new Vid_ImageLoader(context, 50, false);
    }

    /**
     * Same dp-to-pixel conversion as the folder adapter; the int cast truncates any fraction.
     */
    public static int dipToPixels(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes as well.
     */
    public void setItems(ArrayList<Activity_Video> items) {
        mArrayList.clear();
        mArrayList.addAll(items);
        notifyDataSetChanged();
    }

    public void setFavorite(int pos, boolean favorite) {
        if (mArrayList.size() > pos) {
            notifyDataSetChanged();
        }
    }

    public void addItems(ArrayList<Activity_Video> items) {
        mArrayList.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(Activity_Video video) {
        mArrayList.add(video);
        notifyDataSetChanged();
    }

    @Override
    public VideoList_activity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoList_activity.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoList_activity.ViewHolder holder, int position) {
        Activity_Video item = mArrayList.get(position);
        holder.tvTitle.setText(item.getTitle());
        // Duration is a string of milliseconds; a null or empty value shows "0:0", otherwise it is
        // parsed as a long and formatted by Video_Utilities.
        if (item.getDuration() == null || item.getDuration().isEmpty()) {
            holder.tvTime.setText("0:0");
        } else {
            holder.tvTime.setText(utils.milliSecondsToTimer(Long.parseLong(item.getDuration())));
        }
        // findViewById returns null when the layout has no such view, so the thumbnail load is
        // skipped in that case.
        if (holder.ivImage != null) {

            // The image is keyed by the media-store id, not by the file path.
            imageLoader.DisplayImage(item.getId(), holder.ivImage);
        }


    }


    @Override
    public int getItemCount() {
        return mArrayList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, Activity_Video obj, int pos);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView cardView;
        private TextView tvTitle;
        private TextView tvTime;
        private ImageView ivImage;
        private FloatingActionButton fabLike;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvVideoTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvVideoTime);
            fabLike = (FloatingActionButton) itemView.findViewById(R.id.fabLike);
            ivImage = (ImageView) itemView.findViewById(R.id.lvVideoImage);

            // The like button and the card share one handler; the listener tells them apart by the
            // view it receives.
            fabLike.setOnClickListener(this);
            cardView.setOnClickListener(this);
            fabLike.setSize(FloatingActionButton.SIZE_MINI);
        }

        @Override
        public void onClick(View view) {
            // Position is read at click time so the item matches the row's current place; with no
            // listener set, the tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, mArrayList.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
