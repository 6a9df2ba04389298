/*
 * Base for the download explorer tabs. Each tab lists finished downloads from DownloadFacade that
 * its subclass's downloadMatchesCategory accepts. refresh filters the downloads, sorts them in
 * place by the "de_sort_mode" preference and hands them to a new DownloadsExplorerContentAdapter,
 * or shows a placeholder when nothing matches. refresh runs from onAttach and from the first
 * onCreateView. It returns early until the cached root view exists, so the first attach shows
 * nothing and a later attach refreshes the existing view.
 */
package com.fenribex.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenribex.MainActivity;
import com.fenribex.download.DownloadFacade;
import com.fenribex.download.core.FileDownload;
import com.fenribex.download.core.TorrentDownload;
import com.fenribex.misc.FileCategories;
import com.fenribex.util.FileUtils;
import com.fenribex.util.PreferencesUtils;
import com.fenribex.view.adapters.DownloadsExplorerContentAdapter;
import com.viralman.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class DownloadsExplorerContentFragment extends Fragment {

  public View rootView;
  public MainActivity mainActivity;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    mainActivity = (MainActivity) activity;

    // On the first attach rootView is still null and this call returns at once. After a reattach
    // it reloads the cached view.
    refresh();
  }

  @Override
  public void onDetach() {
    super.onDetach();

    mainActivity = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_downloads_explorer_content, container, false);

      RecyclerView recyclerView = rootView.findViewById(R.id.download_explorer_content_list);
      recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
      recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

      refresh();
    } else {
      // Later calls reuse the cached view, detaching it from its old parent so the new container
      // can add it.
      ViewGroup vg = (ViewGroup) rootView.getParent();
      if (vg != null) {
        vg.removeView(rootView);
      }
    }

    return rootView;
  }

  public void refresh() {

    if (rootView == null) {
      return;
    }

    final View placeholder = rootView.findViewById(R.id.download_explorer_content_placeholder);
    final RecyclerView recyclerView = rootView.findViewById(R.id.download_explorer_content_list);

    final List<Object> downloads = filterDownloads(DownloadFacade.getAllFinishedDownloads());

    // When nothing matches, the old adapter is left in place, only hidden behind the placeholder.
    if (downloads.isEmpty()) {
      recyclerView.setVisibility(View.GONE);
      placeholder.setVisibility(View.VISIBLE);
    } else {
      placeholder.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      recyclerView.setAdapter(new DownloadsExplorerContentAdapter(mainActivity, mainActivity, sort(downloads)));
    }
  }

  public abstract boolean downloadMatchesCategory(Object download);

  private List<Object> filterDownloads(List<Object> allDownloads) {

    // Keeps the source order. Ordering happens later, in sort.
    final List<Object> filtered = new ArrayList<>();

    for (Object download : allDownloads) {
      if (downloadMatchesCategory(download)) {
        filtered.add(download);
      }
    }

    return filtered;
  }


  /**
   * Sorts the given list in place and returns that same list. In modes 0 to 3, every FileDownload
   * comes before every other download. Any download that is not a FileDownload is cast to
   * TorrentDownload. Collections.sort is stable, so an unknown mode, which compares everything as
   * 0, keeps the filtered order.
   */
  private List<Object> sort(List<Object> downloads) {

    Collections.sort(downloads, (o1, o2) -> {

      String n1;
      String n2;
      Date d1;
      Date d2;
      // Read on every comparison rather than once per sort.
      int order = PreferencesUtils.getInt(getActivity(), "de_sort_mode", 0);

      switch (order) {

        // by finish date, ascending
        case 1:

          if (o1 instanceof FileDownload && o2 instanceof FileDownload) {
            d1 = ((FileDownload) o1).getFinished();
            d2 = ((FileDownload) o2).getFinished();

            // Ascending: a missing finish date sorts first. Example: downloads finished at times
            // 9, 5 and unset come out as unset, 5, 9.
            if (d1 == null) {
              return d2 == null ? 0 : -1;
            }

            if (d2 == null) {
              return 1;
            }
          } else if (o1 instanceof FileDownload) {
            return -1;
          } else if (o2 instanceof FileDownload) {
            return 1;
          } else {
            d1 = ((TorrentDownload) o1).getFinished();
            d2 = ((TorrentDownload) o2).getFinished();

            if (d1 == null) {
              return d2 == null ? 0 : -1;
            }

            if (d2 == null) {
              return 1;
            }
          }

          return d1.compareTo(d2);

        // by finish date, descending
        case 0:

          if (o1 instanceof FileDownload && o2 instanceof FileDownload) {
            d1 = ((FileDownload) o1).getFinished();
            d2 = ((FileDownload) o2).getFinished();

            // Descending: a missing finish date sorts last. Example: times 5, 9 and unset come out
            // as 9, 5, unset.
            if (d1 == null) {
              return d2 == null ? 0 : 1;
            }

            if (d2 == null) {
              return -1;
            }
          } else if (o1 instanceof FileDownload) {
            return -1;
          } else if (o2 instanceof FileDownload) {
            return 1;
          } else {
            d1 = ((TorrentDownload) o1).getFinished();
            d2 = ((TorrentDownload) o2).getFinished();

            if (d1 == null) {
              return d2 == null ? 0 : 1;
            }

            if (d2 == null) {
              return -1;
            }
          }

          // Negating the comparison reverses it, newest first.
          return 0 - d1.compareTo(d2);

        // by name, ascending
        case 2:

          if (o1 instanceof FileDownload && o2 instanceof FileDownload) {
            n1 = ((FileDownload) o1).getFileName();
            n2 = ((FileDownload) o2).getFileName();

            if (n1 == null) {
              return n2 == null ? 0 : -1;
            }

            if (n2 == null) {
              return 1;
            }
          } else if (o1 instanceof FileDownload) {
            return -1;
          } else if (o2 instanceof FileDownload) {
            return 1;
          } else {
            n1 = ((TorrentDownload) o1).getTorrentFileName();
            n2 = ((TorrentDownload) o2).getTorrentFileName();

            if (n1 == null) {
              return n2 == null ? 0 : -1;
            }

            if (n2 == null) {
              return 1;
            }
          }

          // Comparison is case-insensitive. Example: "b.zip" and "A.mp3" compare as "b.zip" and
          // "a.mp3", so "A.mp3" comes first.
          return n1.toLowerCase().compareTo(n2.toLowerCase());

        // by name, descending
        case 3:

          if (o1 instanceof FileDownload && o2 instanceof FileDownload) {
            n1 = ((FileDownload) o1).getFileName();
            n2 = ((FileDownload) o2).getFileName();

            // A missing name sorts first here too, because only the final comparison below is
            // negated.
            if (n1 == null) {
              return n2 == null ? 0 : -1;
            }

            if (n2 == null) {
              return 1;
            }
          } else if (o1 instanceof FileDownload) {
            return -1;
          } else if (o2 instanceof FileDownload) {
            return 1;
          } else {
            n1 = ((TorrentDownload) o1).getTorrentFileName();
            n2 = ((TorrentDownload) o2).getTorrentFileName();

            if (n1 == null) {
              return n2 == null ? 0 : -1;
            }

            if (n2 == null) {
              return 1;
            }
          }

          return 0 - n1.toLowerCase().compareTo(n2.toLowerCase());

        default:
          return 0;
      }
    });

    return downloads;

  }

  /**
   * Non-file downloads never match. For a file, the extension is taken from its name and its
   * FileCategories category is compared with the given number.
   */
  public boolean fileDownloadMatchesCategory(Object download, int category) {
    if (download instanceof FileDownload) {
      String fileName = ((FileDownload) download).getFileName();
      String extension = FileUtils.getExtension(fileName);
      return FileCategories.getCategory(extension) == category;
    }

    return false;
  }

}
