/*
 * RecyclerView adapter over a mixed list of ListItem objects, using each item's layout id as its
 * view type. itemTypes keeps the first item seen for each layout id. onCreateViewHolder inflates
 * that layout and passes it to that item's f, whose result becomes the holder. Binding passes the
 * holder to a of the item at that position.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.List;

public class MutiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<ListItem> list = new ArrayList<>();
  /**
   * Layout id mapped to the first ListItem registered with it; later items with the same id never
   * replace it.
   */
  private SparseArray<ListItem> itemTypes = new SparseArray<>();
  private LayoutInflater inflater;

  public MutiTypeAdapter(Context context, List<ListItem> list) {
    setList(list);

    inflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the caller's list object itself and rebuilds the type table; a null list is ignored and
   * the old contents stay. None of the list methods notifies the adapter, so RecyclerView sees
   * changes only after the caller notifies it.
   */
  public final void setList(List<ListItem> list) {
    if (list != null) {
      this.list = list;
      itemTypes.clear();
      if (list != null) {
        for (ListItem item : list) {
          int id = item.getLayoutId();
          if (itemTypes.get(id) == null) {
            itemTypes.put(id, item);
          }
        }
      }
    }
  }

  public final List<ListItem> getList() {
    return list;
  }

  public final void addList(List<ListItem> list) {
    if (list != null) {
      // Appends into the current list object, which may be the very list the caller passed to
      // setList or the constructor.
      this.list.addAll(list);
      if (list != null) {
        for (ListItem item : list) {
          int id = item.getLayoutId();
          if (itemTypes.get(id) == null) {
            itemTypes.put(id, item);
          }
        }
      }
    }
  }

  /**
   * 往list头部添加items
   */
  public final void insertList(int position, List<ListItem> items){
    if(items != null){
      // Items go in at index 0, ahead of the existing ones, keeping their own order.
      this.list.addAll(0, items);
      if (items != null) {
        for (ListItem item : items) {
          int id = item.getLayoutId();
          if (itemTypes.get(id) == null) {
            itemTypes.put(id, item);
          }
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ListItem item = itemTypes.get(viewType);
    // A view type with no registered item, for example after the list from getList was edited
    // directly, gets an empty plain View tagged as default.
    if (item == null) {
      View temp = new View(parent.getContext());
      temp.setTag(R.id.tag_mutitypeadapter_default, "default");
      return new ViewHolder(temp);
    }
    return item.f(inflater.inflate(item.getLayoutId(), parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Holders built for unregistered types carry the default tag and are left unbound.
    if (holder.itemView.getTag(R.id.tag_mutitypeadapter_default) == null) {
      ListItem item = list.get(position);
      if (clickListener != null) {
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
      }
      item.a(holder, inflater.getContext());
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Items sharing a layout id share recycled holders, so all of them must bind into that same
    // layout.
    return list.get(position).getLayoutId();
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  private ItemDelegate clickListener;


  public static interface ItemDelegate {
  }

}
