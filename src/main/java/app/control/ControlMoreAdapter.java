/*
 * Fills an adapter view with one row per label, each row showing an icon decoded from the matching
 * raw resource id next to its label text. labels and icons are parallel arrays read by position,
 * and getCount follows labels, so icons must be at least as long as labels.
 */
package app.control;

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

import resourceIds.IdRes;
import resourceIds.LayoutRes;
import cn.com.lorvobex.ntotracking.ControlView.NTControlMoreViewActivity;

import java.io.IOException;
import java.io.InputStream;

public class ControlMoreAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    final NTControlMoreViewActivity activity;
    public  String[] labels;
    public  Integer[] icons;

    public ControlMoreAdapter(NTControlMoreViewActivity activity, Context context, String[] labels, Integer[] icons) {
        super();
        this.activity = activity;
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
    public Object getItem(int arg0) {
        return labels[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Inflates and decodes a fresh row on every call without reusing convertView, so every bind
     * costs one inflate and one bitmap decode.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Bitmap bitmap = null;
        // Inflating with a null parent means the row's root layout parameters from the XML are not
        // applied.
        View view = inflater.inflate(LayoutRes.item_control_more, null); 
        ImageView itemImg = (ImageView) view.findViewById(IdRes.item_image);
        TextView textView = (TextView) view.findViewById(IdRes.item_text);
        BitmapFactory.Options opt = new BitmapFactory.Options();  
        opt.inPreferredConfig = Bitmap.Config.RGB_565;   
        opt.inPurgeable = true;  
        opt.inInputShareable = true; 
        InputStream inputStream = context.getResources().openRawResource(icons[position]);

        // RGB_565 decoding uses two bytes per pixel, half of ARGB_8888.
        bitmap = BitmapFactory.decodeStream(inputStream, null, opt);  
        try {
            // A failed close is ignored, because the bitmap has already been decoded.
            inputStream.close();
        } catch (IOException e) {
            // nothing is left to release
        }
        
        itemImg.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        textView.setText(labels[position]);
        if (position == 9) {
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
        
        return view;
    }

}
