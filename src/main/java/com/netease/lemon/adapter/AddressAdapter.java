/*
 * Renders a list of address strings as rows, checking the one equal to the current selection and
 * showing an expand arrow unless expansion is off or the row is in the disabled list. getView
 * builds a row or reuses one through the AddressViewHolder kept in the view's tag. It attaches an
 * AddressClickListener that reads the row's text back and hands it to the AddressSelectListener
 * held here. The selected-icon padding read from the first inflated row is shared by all rows, so
 * recycled rows can get it back after it was zeroed.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;

import java.util.List;

/**
 * 地址列表adapter
 *
 */
public class AddressAdapter extends BaseAdapter {
	private List<String> items;

	private final Context context;

	private LayoutInflater inflater;

	private String selectedItem = null;

    private boolean showExpand=false;

	/**
	 * Original padding of the selected icon as left, top, right, bottom. Rows without an expand
	 * arrow get zero padding, and rows with one get these values back.
	 */
	private int[] iconPadding = null;
	public AddressAdapter(Context context, List<String> items, String selectedItem,AddressSelectListener listener,boolean showExpand,String[] disableds) {
		this.items = items;
		this.context = context;

		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedItem = selectedItem;
		this.listener=listener;
		this.showExpand=showExpand;
		this.disabledItems=disableds;

	}
	/**
	 * Items whose expand arrow stays hidden even when showExpand is true; null means none.
	 */
	private String[] disabledItems;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final String info = items.get(position);

		final AddressViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.select_address_item, parent, false);
			holder = new AddressViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.select_address_name);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.select_address_selected);
			// Read only on the first inflation, before any row has had its padding zeroed.
			if (iconPadding == null) {
				iconPadding = new int[] { holder.selectedIcon.getPaddingLeft(), holder.selectedIcon.getPaddingTop(),
						holder.selectedIcon.getPaddingRight(), holder.selectedIcon.getPaddingBottom() };
			}
			holder.expandIcon=(ImageView)convertView.findViewById(R.id.select_address_expand);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		// For a null item the recycled row keeps its previous text and icons.
		if (info != null) {
            holder.nameView.setText(info);
			// Only the row whose text equals selectedItem shows the check; a null selection hides
			// it on every row.
			if(selectedItem==null){
				holder.selectedIcon.setVisibility(View.GONE);
			}else  if(info.equals(selectedItem)){
		        holder.selectedIcon.setVisibility(View.VISIBLE);
			}else{
				holder.selectedIcon.setVisibility(View.GONE);
			}
			if(showExpand){
				holder.expandIcon.setVisibility(View.VISIBLE);
				holder.selectedIcon.setPadding(iconPadding[0], iconPadding[1], iconPadding[2], iconPadding[3]);
				// A match makes the arrow INVISIBLE, which keeps its space in the layout, and
				// zeros the icon padding as showExpand false does.
				if(disabledItems!=null){
					for(String item:disabledItems){
						if(item.equals(info)){
							holder.expandIcon.setVisibility(View.INVISIBLE);
							holder.selectedIcon.setPadding(0, 0, 0, 0);
						}
					}
				}
			}else{
              holder.expandIcon.setVisibility(View.INVISIBLE);
				holder.selectedIcon.setPadding(0, 0, 0, 0);
			}

        }


		// A new listener is set on each bind; it reads the holder from the row's tag, so that tag
		// must stay an AddressViewHolder.
		convertView.setOnClickListener(new AddressClickListener(this));
		return convertView;
	}

	/**
	 * Package-visible so AddressClickListener can reach it through the adapter.
	 */
	AddressSelectListener listener=null;

  }
