/*
 * Feeds a grid with one item per label, each showing the label and an icon decoded from a raw
 * resource. labels and icons are parallel arrays: getCount comes from labels, and getView reads
 * icons at the same position, so icons needs at least as many entries.
 */
package app.home.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lorvobex.ntotrackingv2.activity.home.ngControlMoreActivity;

import java.io.IOException;
import java.io.InputStream;

import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ControlGridAdapter extends BaseAdapter {

    final ngControlMoreActivity activity;
	public String[] labels;
	public Integer[] icons;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The context supplies both the inflater and the resources the icons are read from.
	 */
	public ControlGridAdapter(ngControlMoreActivity ngActivity,Context context, String[] labels, Integer[] icons) {
        this.activity = ngActivity;
	    this.labels = labels;
		this.icons = icons;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new item view is inflated on every call, and the icon is decoded again as RGB_565, two
	 * bytes per pixel, before its stream is closed.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(LayoutRes.controlGridItem, null);
		ImageView image = (ImageView) view.findViewById(IdRes.gridItemIcon);
		TextView text = (TextView) view.findViewById(IdRes.gridItemText);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(icons[position]);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null,opt);
        try {
            is.close();
        } catch (IOException e) {
            // nothing is left to release
        }

        image.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));

		text.setText(labels[position]);

		if(position == 9){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
		if (bitmap.isRecycled()) {
			bitmap.recycle();
            System.gc();
		}
		return view;
	}
}
