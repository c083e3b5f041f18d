/*
 * Builds the home screen's bottom bar: five text buttons inflated from a layout, each stored with
 * its normal and selected icons. Every click goes to a ToolbarClickListener that carries its tab.
 * selectItem records the current tab and restyles all the buttons, and HomeActivity reads that tab
 * back through getCurrentItemType. Setup ends with a click on nearby, and reselectNearby replays
 * clicks to return there. The bar also drives an unread-message badge and an update-hint dot.
 */
package com.netease.lemon.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.lemon.R;

import java.util.HashMap;
import java.util.Map;

public class HomeToolbar extends FrameLayout {
    /**
     * initButtons fills this map with five entries; createEvent uses the same icon for both of its
     * states.
     */
    Map<HomeTab, ToolbarButton> buttons;
    /**
     * Stays null until selectItem runs; HomeActivity.onResume skips its page refresh while it is
     * null.
     */
    HomeTab currentItem;

    private TextView unreadBadge;

    OnSelectListener selectListener;

    private View updateHint;

    public HomeToolbar(Context context) {
        super(context);
        initButtons();
    }

    public HomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    public HomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initButtons();
    }

    /**
     * The matching button gets green text and its selected icon, and all the others get the normal
     * colour and icon. A tab with no button, such as refreshNearby, leaves every button inactive.
     */
    public void selectItem(HomeTab tab) {
        currentItem = tab;

        for (HomeTab t : HomeTab.values()) {
            if (buttons.containsKey(t)) {
                ToolbarButton button = buttons.get(t);
                if (t.equals(tab))
                    setButtonStyle(button);
                else
                    setButtonInactive(button);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public void setMessageUnreadNumber(int num) {
        // Zero or a negative count hides the badge. Counts above 99 are capped: 150 shows "99+",
        // while 7 shows "7".
        if (num <= 0) {
            unreadBadge.setVisibility(View.GONE);
        } else {
            String str = num > 99 ? "99+" : String.valueOf(num);
            unreadBadge.setText(str);
            unreadBadge.setVisibility(View.VISIBLE);
        }
    }

    public HomeTab getCurrentItemType() {
        return currentItem;
    }

    public void reselectNearby() {
        // The nearby button is clicked twice when another tab is current and once when nearby is
        // current or nothing is selected. What each click does is decided by ToolbarClickListener.
        if (currentItem != null && !currentItem.equals(HomeTab.nearBy)) {
            buttons.get(HomeTab.nearBy).textView.performClick();
            buttons.get(HomeTab.nearBy).textView.performClick();
        } else {
            buttons.get(HomeTab.nearBy).textView.performClick();
        }
    }

    public void setUpdateHintVisible(boolean visible){
        // INVISIBLE keeps the dot's space in the layout, so showing or hiding it does not shift
        // the neighbouring views.
        this.updateHint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Every constructor calls this method, because the button ids can be found only after the
     * layout is inflated into this view.
     */
    private void initButtons() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_toolbar, this, true);
        buttons = new HashMap<HomeTab, ToolbarButton>();

        TextView button = (TextView) findViewById(R.id.button_nearby);
        button.setOnClickListener(new ToolbarClickListener(this, HomeTab.nearBy));
        buttons.put(HomeTab.nearBy, new ToolbarButton(this, R.drawable.ic_hometoolbar_nearby,
                R.drawable.ic_hometoolbar_nearby_selected, button));

        button = (TextView) findViewById(R.id.button_interested);
        button.setOnClickListener(new ToolbarClickListener(this, HomeTab.interested));
        buttons.put(HomeTab.interested, new ToolbarButton(this,
                R.drawable.ic_hometoolbar_interested, R.drawable.ic_hometoolbar_interested_enabled,
                button));

        button = (TextView) findViewById(R.id.button_create_event);
        button.setOnClickListener(new ToolbarClickListener(this, HomeTab.createEvent));
        buttons.put(HomeTab.createEvent, new ToolbarButton(this,
                R.drawable.ic_hometoolbar_create_event, R.drawable.ic_hometoolbar_create_event,
                button));

        button = (TextView) findViewById(R.id.button_message);
        button.setOnClickListener(new ToolbarClickListener(this, HomeTab.message));
        buttons.put(HomeTab.message, new ToolbarButton(this, R.drawable.ic_hometoolbar_message,
                R.drawable.ic_hometoolbar_message_enabled, button));

        button = (TextView) findViewById(R.id.button_me);
        button.setOnClickListener(new ToolbarClickListener(this, HomeTab.me));
        buttons.put(HomeTab.me, new ToolbarButton(this, R.drawable.ic_hometoolbar_me,
                R.drawable.ic_hometoolbar_me_enabled, button));

        unreadBadge = (TextView) findViewById(R.id.homeToolbar_messageUnreadNumber);
        this.updateHint = findViewById(R.id.homeToolbar_updateHint);

        // The opening click comes after every button, the badge and the hint are bound. When this
        // runs from a constructor, setOnSelectListener has not been called yet.
        buttons.get(HomeTab.nearBy).textView.performClick();
    }

    final void setButtonStyle(ToolbarButton button) {
        button.textView.setTextColor(getContext().getResources().getColor(R.color.green));
        button.textView.setCompoundDrawablesWithIntrinsicBounds(0, button.selectedIcon, 0, 0);
    }

    private void setButtonInactive(ToolbarButton button) {
        button.textView.setTextColor(getContext().getResources().getColor(R.color.color_hometoolbar));
        button.textView.setCompoundDrawablesWithIntrinsicBounds(0, button.normalIcon, 0, 0);
    }

    /**
     * nearBy maps to refreshNearby and interested to refreshInterested; every other tab is
     * returned unchanged, so message stays message.
     */
    final HomeTab toRefreshItem(HomeTab tab) {
        switch (tab) {
            case nearBy:
                tab = HomeTab.refreshNearby;
                break;
            case interested:
                tab = HomeTab.refreshInterested;
                break;
        }

        return tab;
    }
}
