/*
 * Supplies the pages of a swipeable ViewPager: each page index picks one entry from five parallel
 * arrays (background color, top image, bottom image, title, description) and binds them into a
 * freshly inflated slide layout. The pager calls instantiateItem to build and attach a page, uses
 * the returned view as that page's key in isViewFromObject, and passes the same object back to
 * destroyItem to detach it.
 */
package com.ralnemex.superpos.ImageSwiper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralnemex.superpos.R;

public class SlideAdapter extends PagerAdapter {

    Context context;

    LayoutInflater inflater;

    /**
     * All five arrays are read with the same position, so each must hold as many entries as
     * lst_title, which sets the page count; a shorter array throws ArrayIndexOutOfBoundsException
     * for the last pages.
     */
    public int[] lst_images = {
            R.drawable.ic_d_acc_b,
            R.drawable.ic_d_shop_b,
            R.drawable.ic_d_hisab_a
    };


    public int[] lst_bottom = {
            R.drawable.a_top_a,
            R.drawable.a_top_b,
            R.drawable.a_top_c
    };

    public String[] lst_title = {
            "Digital Buisness Manager",
            "Start a Long Journey",
            "Be A Smart Buisnessman"
    };

    public String[] lst_description = {
            "Business, Master the transformation\nfor digital shoppers",
            "Avoid all obstacles for reaching goals.\nBe smart, Be ready",
            "Entrepreneur, Sounds good.\nBe a smart businessman"
    };

    public int[] lst_backgroundcolor = {
            Color.WHITE,
            Color.WHITE,
            Color.WHITE

    };

    // Constructor

    public SlideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return lst_title.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison is enough because instantiateItem returns the page view itself as
        // the key object.
        return view == (LinearLayout) object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false keeps the returned value the slide's own root view,
        // which is then added to the container explicitly below.
        View view = inflater.inflate(R.layout.layout_adapter_slide, container, false);

        LinearLayout linearLayout = view.findViewById(R.id.slidelinearlayout);
        ImageView imageView = view.findViewById(R.id.slideimg);
        ImageView ivBottom = view.findViewById(R.id.ivBottom);
        TextView title = view.findViewById(R.id.txttitle);
        TextView description = view.findViewById(R.id.txtdescription);

        linearLayout.setBackgroundColor(lst_backgroundcolor[position]);
        imageView.setImageResource(lst_images[position]);
        ivBottom.setImageResource(lst_bottom[position]);
        title.setText(lst_title[position]);
        description.setText(lst_description[position]);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
