/*
 * Provides a title bar with back, title and option controls inflated from a layout, each wired to
 * a click listener that receives this bar. A listener given through setListener is kept in a
 * package-visible field, and a global layout listener is registered at construction. scrollRange
 * is protected and is read by the transparent subclass.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;

public class SimpleActionBar extends FrameLayout {
    protected ImageView backButton;
    protected ImageView optionButton;
    protected TextView titleView;
    protected int scrollRange;

    int initialVisibility = View.VISIBLE;

    ActionBarListener listener;

    public SimpleActionBar(Context context) {
        super(context);
        init();
    }

    public SimpleActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleActionBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public void showOption(){
        // The option button's starting visibility comes from the layout.
        optionButton.setVisibility(View.VISIBLE);
    }

    private void init(){
        // attachToRoot is true, so the inflated views become children of this bar and findViewById
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_simple_action_bar, this, true);

        backButton = (ImageView) findViewById(R.id.simpleActionBar_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = (TextView) findViewById(R.id.simpleActionBar_title);
        titleView.setOnClickListener(new TitleClickListener(this));

        optionButton = (ImageView) findViewById(R.id.simpleActionBar_option);
        optionButton.setOnClickListener(new OptionClickListener(this));

        // 如果根据XML不可见，记录原可见性并先改为INVISIBLE
        if(getVisibility() != View.VISIBLE) {
            // A bar declared hidden in XML is made INVISIBLE, which, unlike GONE, still takes
            // layout space; the declared value is kept in initialVisibility.
            initialVisibility = getVisibility();
            setVisibility(View.INVISIBLE);
        }

        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    public void setListener(ActionBarListener listener){
        this.listener = listener;
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
