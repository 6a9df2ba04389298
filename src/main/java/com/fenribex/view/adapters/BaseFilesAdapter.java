/*
 * Backs a list of FileItem rows, either as a plain file browser or, in chooser mode, as a
 * directory picker with a radio button on each row. getView inflates a row or reuses one, caches
 * its child views in a ViewHolder kept as the row's tag, and then updateValues fills that holder
 * from the item at the given position. Row and check-box clicks are traced back through the tag to
 * the abstract openItem and selectItem hooks that subclasses implement, while isItemSelected sets
 * the checked state. A single shared parentDirItem sentinel, inserted first by setValues, stands
 * for the "up" row.
 */
package com.fenribex.view.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenribex.files.FileItem;
import com.fenribex.misc.FileIcons;
import com.fenribex.storage.Storage;
import com.viralman.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilesAdapter extends BaseAdapter{

	public Context context;

	public ArrayList<FileItem> values;

	public boolean chooserMode;


	/**
	 * Sentinel for the "go up" row, always compared by reference; it is built from null, so code
	 * must test for it before calling any file methods on an item.
	 */
	public static final FileItem parentDirItem = new FileItem(null);
	
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat();

	public BaseFilesAdapter(Context context, ArrayList<FileItem> values,
			boolean chooserMode) {
		this.context = context;
		this.values = values;
		this.chooserMode = chooserMode;
	}
	
	public BaseFilesAdapter(Context context, boolean chooserMode) {
		this(context, new ArrayList<FileItem>(), chooserMode);
	}
	
	public Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public FileItem getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the items without the leading sentinel, if there is one: for [parentDirItem, a, b]
	 * it returns a subList view [a, b], so a change to either list shows in both.
	 */
	public List<FileItem> getValues() {
		if (values.isEmpty()) {
			return this.values;
		}
		
		if (this.values.get(0) != parentDirItem) {
			return this.values;
		}
		
		return this.values.subList(1, getCount());
	}

	public static class ViewHolder {
		public ImageView icon;
		public TextView title;
		public TextView description;
		public RadioButton checkBox;
		public FileItem file;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		View rowView = reusableView;
		ViewHolder holder;

		// A row is inflated only when the list supplies no recycled one; the holder is stored as
		// the row tag so later binds skip findViewById and the click handlers can find the bound
		// item.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			int layout = chooserMode ? R.layout.dir_chooser_item
					: R.layout.file_list_item;

			rowView = inflater.inflate(layout, parent, false);

			holder = new ViewHolder();
			rowView.setTag(holder);

			holder.icon = rowView.findViewById(R.id.fl_icon);
			holder.title = rowView.findViewById(R.id.fl_title);
			holder.description = rowView
					.findViewById(R.id.fl_description);

			if (chooserMode) {
				// The check box exists only in the chooser layout, so holder.checkBox stays null
				// otherwise, and updateValues touches it only in chooser mode.
				holder.checkBox = rowView
						.findViewById(R.id.fl_check_box);

				holder.checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						notifyDataSetChanged();
						onCheckBoxClicked(v);
					}
				});

			}

			// The holder is read from the tag at click time, so a recycled row opens whatever item
			// it was most recently bound to.
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClicked(v);
				}
			});

			rowView.setBackgroundResource(R.drawable.list_bg_color);

		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		FileItem item = getItem(position);
		// Runs for new and recycled rows alike, so every field a row shows must be set here.
		updateValues(holder, item, position);
		
		return rowView;
	}

	private void updateValues(ViewHolder holder, FileItem item, int position) {
		holder.file =  item;

		if (item == parentDirItem) {
			holder.icon.setImageResource(R.drawable.ic_filelist_file_dir_up);
			holder.title.setText("");
			holder.description.setText("");

			// The sentinel row also resets the chooser fields, because a recycled row may last
			// have shown a real folder with a visible, checked box.
			if (chooserMode) {
				holder.title.setEnabled(true);
				holder.description.setEnabled(true);
				holder.checkBox.setVisibility(View.GONE);
				holder.checkBox.setEnabled(false);
				holder.checkBox.setChecked(false);
			}

		} else {
			// Directories get an SD-card icon when their path is the storage root and a folder
			// icon otherwise; files get an icon chosen by extension.
			holder.icon
					.setImageResource(item.isDirectory() ? Storage.instance.isRootSDCardPath(item.getFile().getAbsolutePath()) ? R.drawable.ic_filelist_sdcard : R.drawable.ic_filelist_folder 
							: FileIcons.getSmallIconIdForFileExt(item.getExtension()));

			holder.title.setText(item.getFileName());
			holder.description.setText(dateFormat.format(item
					.getLastModifiedDate()));
			
			if (chooserMode) {
				File iFile = item.getFile();

				boolean enabledToSelect = Storage.instance
						.isEnabledToSelect(iFile.getAbsolutePath());
				boolean enabledToWrite = Storage.instance
						.isEnabledToWrite(iFile.getAbsolutePath());

				// The text stays enabled if the path is either selectable or writable.
				holder.title.setEnabled(enabledToSelect ? true : enabledToWrite);
				holder.description
						.setEnabled(enabledToSelect ? true : enabledToWrite);

				holder.checkBox.setVisibility(View.VISIBLE);
				// The box is enabled only for an existing directory that the file system reports
				// writable and that Storage also allows writing to.
				holder.checkBox
						.setEnabled(enabledToWrite
								&& iFile.exists()
								&& (iFile.isDirectory())
								&& iFile.canWrite());

				holder.checkBox.setChecked(isItemSelected(item));
			}
		}
		
	}
	
	private void onCheckBoxClicked(View v) {
		ViewHolder holder = null;
		if (v.getId() == R.id.fl_check_box) {
			// The check box must be a direct child of a LinearLayout row root, because the holder
			// is read from the tag of its parent.
			holder = (ViewHolder) ((LinearLayout) v.getParent()).getTag();
		}
		
		if (holder == null) {
			return;
		}
		
		FileItem item = holder.file;
		if (item != null && item != parentDirItem) {
			selectItem(item);
		}
	}

	private void onItemClicked(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		
		if (holder == null) {
			return;
		}
		
		FileItem item = holder.file;
		
		if (item != null) {
			openItem(item);
		}
	}
	
	public abstract boolean isItemSelected(FileItem item);
	
	/**
	 * Callback method
	 */
	public abstract void selectItem(FileItem item);
	
	/**
	 * Callback method
	 */
	public abstract void openItem(FileItem item);
	
	
	/**
	 * Inserts the sentinel at index 0 of the caller's own list and then keeps that list itself,
	 * not a copy; no refresh is triggered here.
	 */
	public void setValues(ArrayList<FileItem> value, boolean parentItem) {
		if (parentItem) {
			value.add(0, parentDirItem);
		}
		this.values = value;
	}

}
