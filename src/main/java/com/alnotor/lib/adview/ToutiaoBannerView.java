/*
 * A FrameLayout that inflates the toutiao_banner_view layout once and keeps its title,
 * description, image, call-to-action button and dislike view, so an ad manager can fill them and
 * attach listeners. It sets its own layout params to full width, content height and bottom
 * gravity, so adding it to a FrameLayout places it along the bottom edge.
 */
package com.alnotor.lib.adview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnotor.lib.R;

/**
 * A tt native ad laid out as a banner, full width at the bottom of its container.
 */
public class ToutiaoBannerView extends FrameLayout {
    private View mContentView;
    private TextView mTitle;
    private TextView mDescp;
    private ImageView mImageView;
    private Button mCreateButton;
    private View mDisLikeView;

    public ToutiaoBannerView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // attachToRoot is false, so the layout's root gets params generated for this FrameLayout
        // but is added by the next line; every child lookup runs on that inflated root.
        mContentView = LayoutInflater.from(context).inflate(R.layout.toutiao_banner_view, this, false);
        addView(mContentView);
        mTitle = mContentView.findViewById(R.id.tt_banner_title);
        mDescp = mContentView.findViewById(R.id.tt_banner_descp);
        mImageView = mContentView.findViewById(R.id.tt_banner_image);
        mCreateButton = mContentView.findViewById(R.id.tt_banner_create);
        mDisLikeView = mContentView.findViewById(R.id.tt_banner_dislike);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setDescp(String descp) {
        mDescp.setText(descp);
    }

    /**
     * Only handed out; this class attaches no listener to it, and the caller wires the dislike
     * click.
     */
    public View getDisLikeView() {
        return mDisLikeView;
    }

    public Button getCreateButton() {
        return mCreateButton;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public View getContentView() {
        return mContentView;
    }
}
