/*
 * Shows a RecyclerView list of past FileDownload and TorrentDownload entries, with actions to open
 * an entry, open its location, requeue it or delete it. getItemViewType sorts rows by whether the
 * download's file still exists: type 0 uses the normal layout, and type 1 uses the "deleted"
 * layout with a greyed style. Each view holder receives the adapter's four listener objects when
 * it is created and turns button and row clicks into calls that carry its current adapter
 * position. Those listeners look the item up again in items before acting through Utils or
 * DownloadFacade.
 */
package com.fenribex.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.fenribex.common.view.sections.TopAppSectionsSupport;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.misc.FileIcons;
import com.fenribex.util.FileUtils;
import com.fenribex.util.Utils;
import com.viralman.R;

import java.util.List;

public class DownloadsExplorerContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Object> items;
    public Context context;
    public TopAppSectionsSupport topAppSections;
    /**
     * Each holder takes these listener fields in onCreateViewHolder, so assigning a new listener
     * later affects only holders created after that.
     */
    public PopupMenuListener popupMenuListener = new PopupMenuListener() {

        @Override
        public void onPopupMenuClicked(MenuItem menuItem, int position) {
            Object item = getItem(position);
            // Only the two ids from the overflow menu are handled; any other id does nothing.
            switch (menuItem.getItemId()) {
                case R.id.de_open:
                    Utils.openFile(context, topAppSections, item);
                    break;
                case R.id.de_open_location:
                    Utils.openFileLocation(context, topAppSections, item);
                    break;
            }
        }
    };
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void download(int position) {
            Object item = getItem(position);
            DownloadFacade.requeueDownload(item);

            // Torrents get the torrent message, and any other item gets the file message.
            int messageRes =
                    item instanceof TorrentDownload ? R.string.msg_torrent_added_to_queue :
                            R.string.msg_file_added_to_queue;

            Toast.makeText(context, context.getResources().getString(messageRes), Toast.LENGTH_SHORT).show();
        }
    };
    public DeleteListener deleteListener = new DeleteListener() {
        @Override
        public void delete(int position) {
            // The row is removed from items only when DownloadFacade reports the delete succeeded;
            // notifyItemRemoved then drops it and shifts each later position down by one.
            if (DownloadFacade.delete(getItem(position))) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    };
    public OpenListener openListener = new OpenListener() {
        @Override
        public void open(int position) {
            Object item = getItem(position);
            Utils.openFile(context, topAppSections, item);
        }
    };


    public static interface PopupMenuListener {
        public void onPopupMenuClicked(MenuItem menuItem, int position);
    }

    public static interface OpenListener {
        public void open(int position);
    }

    public static interface DownloadListener {
        public void download(int position);
    }

    public static interface DeleteListener {
        public void delete(int position);
    }

    /**
     * One holder class serves both layouts; each button is looked up by id and may be absent from
     * a layout, hence the null checks before it is wired.
     */
    public static class DownloadsExplorerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        public ImageView icon;
        public TextView title;
        public TextView description;
        public View rootView;
        public ImageView deleteButton;
        public ImageView menuButton;
        public Button downloadButton;

        public PopupMenuListener popupListener;
        public DeleteListener deleteListener;
        public DownloadListener downloadListener;
        public OpenListener openListener;

        public DownloadsExplorerViewHolder(View itemView, PopupMenuListener popupListener, DeleteListener deleteListener, DownloadListener downloadListener, OpenListener openListener) {
            super(itemView);
            rootView = itemView;
            this.popupListener = popupListener;
            this.downloadListener = downloadListener;
            this.deleteListener = deleteListener;
            this.openListener = openListener;

            icon = itemView.findViewById(R.id.de_icon);
            title = itemView.findViewById(R.id.de_title);
            description = itemView.findViewById(R.id.de_description);
            menuButton = itemView.findViewById(R.id.de_menu);
            downloadButton = itemView.findViewById(R.id.de_download);
            deleteButton = itemView.findViewById(R.id.de_delete);

            itemView.setOnClickListener(this);

            if (menuButton != null)
                menuButton.setOnClickListener(this);

            if (downloadButton != null)
                downloadButton.setOnClickListener(this);

            if (deleteButton != null)
                deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatch compares the clicked view with the stored buttons; any other view is the
            // row itself.
            if (v == menuButton) {
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);

                popupMenu.getMenuInflater().inflate(R.menu.de_overflow_menu_file, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
            } else if (v == deleteButton) {
                deleteListener.delete(this.getAdapterPosition());
            } else if (v == downloadButton) {
                downloadListener.download(getAdapterPosition());
            } else {
                // Tapping the row opens the item only when its file exists (type 0); taps on
                // deleted rows are ignored.
                int itemViewType = getItemViewType();
                if (itemViewType == 0) {
                    openListener.open(getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.de_open:
                case R.id.de_open_location:
                    popupListener.onPopupMenuClicked(menuItem, getAdapterPosition());
                    return true;
            }
            return false;
        }
    }


    public DownloadsExplorerContentAdapter(Context ctx, TopAppSectionsSupport topAppSections, List<Object> values) {
        this.context = ctx;
        this.topAppSections = topAppSections;
        this.items = values;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The file is checked on every call, so a file removed from disk moves its row to the
        // deleted layout the next time that position is rebound.
        return Utils.fileExists(getItem(position)) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 0: {
                itemView = inflater.inflate(R.layout.downloads_explorer_list_item, parent, false);
                break;
            }
            case 1: {
                itemView = inflater.inflate(R.layout.downloads_explorer_deleted_list_item, parent, false);
                break;
            }
        }
        // Both view types share the same holder class and the same listener wiring.
        return new DownloadsExplorerViewHolder(itemView, popupMenuListener, deleteListener, downloadListener, openListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        configureViewHolder(item, (DownloadsExplorerViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void configureViewHolder(Object item, DownloadsExplorerViewHolder holder) {
        String title = null;
        String subtitle = null;
        int iconId = -1;

        // A file download shows its file name, an icon chosen by the name's extension, and its
        // URL.
        if (item instanceof FileDownload) {
            FileDownload fileDownload = (FileDownload) item;
            iconId = FileIcons.getSmallIconIdForFileExt(FileUtils.getExtension(fileDownload.getFileName()));
            title = fileDownload.getFileName();
            subtitle = fileDownload.getFileUrl();
        }

        if (item instanceof TorrentDownload) {
            TorrentDownload torrentDownload = (TorrentDownload) item;
            iconId = R.drawable.ic_filelist_file_torrent;
            title = torrentDownload.getTorrentFileName();
            subtitle = torrentDownload.getTorrentUrl();
        }

        // For a torrent, the torrent branch above has already replaced the icon, name and URL.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.getContext(), iconId));
        holder.title.setText(title);
        holder.description.setText(subtitle);

        // Each branch sets every styled property (icon filter, text colours, button tints,
        // background), so a row keeps no look from an earlier bind.
        if (holder.getItemViewType() == 1) {
            // LightingColorFilter multiplies each channel and then adds a grey offset, which
            // washes the icon out for rows whose file is gone.
            holder.icon.setColorFilter(new LightingColorFilter(0x777777, 0xFF888888));
            holder.title.setTextColor(Color.parseColor("#959595"));
            holder.description.setTextColor(Color.parseColor("#B6B6B6"));
            if (holder.menuButton != null)
                holder.menuButton.setColorFilter(Color.parseColor("#C2C2C2"));
            if (holder.deleteButton != null)
                holder.deleteButton.setColorFilter(Color.parseColor("#C2C2C2"));
            holder.rootView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        } else {
            holder.icon.setColorFilter(null);
            holder.title.setTextColor(Color.parseColor("#444445"));
            holder.description.setTextColor(Color.parseColor("#999999"));
            if (holder.menuButton != null)
                holder.menuButton.setColorFilter(null);
            if (holder.deleteButton != null)
                holder.deleteButton.setColorFilter(null);
            holder.rootView.setBackgroundColor(Color.WHITE);
        }
    }

}
