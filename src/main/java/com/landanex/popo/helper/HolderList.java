/*
 * Row holder for a plain list item: it inflates list_item and finds the image, title, clickable
 * card and native-ad slot that both adapters fill.
 */
package com.landanex.popo.helper;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.popo.R;

public class HolderList extends RecyclerView.ViewHolder {
     /**
      * Field initializers run after super(...) returns, so itemView is already set when these
      * lookups execute.
      */
     ImageView imageView=itemView.findViewById(R.id.image);
     TextView name=itemView.findViewById(R.id.name);
     RelativeLayout cardView=itemView.findViewById(R.id.item);
     RelativeLayout nativeRelative=itemView.findViewById(R.id.relativeNative);

    public HolderList(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.list_item, parent, false));
    }
}
