/*
 * Button that shows one bookmark: its color comes from the bookmark's hex string and its label
 * from the description, and it stretches to share a LinearLayout row or column evenly with its
 * siblings.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.vicam.R;

import org.slf4j.LoggerFactory;

public class BookmarkButton extends Button {

    Bookmark bookmark;

    public BookmarkButton(Context context, Bookmark bookmark) {
        super(context);

        this.bookmark = bookmark;

        this.setBackground(context.getResources().getDrawable(R.drawable.action_selector_background));
        // parseColor rejects strings it cannot read with IllegalArgumentException; the button then
        // falls back to opaque green so it stays visible.
        try {
            this.setBackgroundColor(Color.parseColor(bookmark.getColorHex()));
        } catch (IllegalArgumentException e) {
            LoggerFactory.getLogger(BookmarkButton.class).error("CONSTRUCT can't parse color");
            this.setBackgroundColor(0xFF00FF00);
        }
        this.setText(bookmark.getDesc());
        // The font is loaded from assets on every construction.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/pasadena_serial_regular.ttf");
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        this.setTypeface(font);

        LinearLayout.LayoutParams lLayoutParameters = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Weight 1 with MATCH_PARENT lets equal-weight buttons split the free space equally; the
        // margins are in pixels.
        lLayoutParameters.weight = 1;
        lLayoutParameters.setMargins(20, 20, 20, 20);

        this.setTextColor(Color.WHITE);
        this.setLayoutParams(lLayoutParameters);
    }

    public Bookmark getBookmark() {
        return bookmark;
    }
}
