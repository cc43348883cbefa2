/*
 * Renders an AnyThink native ad into one reusable layout. createView inflates native_ad_item once
 * and detaches it from any previous parent, so the same view can be handed out again. renderAdView
 * first clears the previous ad's content. For template (express) ads it shows only the network's
 * media view. Otherwise it fills the title, description, call-to-action, source, icon, ad-choice
 * logo and a media view or main image. The views meant to take clicks are collected in a list that
 * getClickView returns. That list is rebuilt on each render, so it only holds the latest ad's
 * views.
 */
package fun.brariza.sdk.ad.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import fun.brariza.sdk.R;
import fun.brariza.sdk.ad.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    /**
     * One inflated view is shared by all createView calls on this renderer.
     */
    View mDevelopView;

    /**
     * Cleared at the start of every render, so it holds only views from the latest ad.
     */
    List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    /**
     * Records the network type passed to the last createView call.
     */
    int mNetworkType;

    @Override
    public View createView(Context context, int networkType) {

        if (mDevelopView == null) {
            // Inflated without a parent, so the caller decides where the view is attached.
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }

        mNetworkType = networkType;
        // A view can have only one parent, so it is removed from its old container before being
        // returned for reuse.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }

        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {
        mClickView.clear();
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        TextView fromView = view.findViewById(R.id.native_ad_from);
        FrameLayout contentImageArea = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconImageArea = view.findViewById(R.id.native_ad_image);
        ATNativeImageView imgLogo = view.findViewById(R.id.native_ad_logo);




        // The view is reused, so old text and images are cleared first to keep a previous ad's
        // content from showing.
        titleView.setText("");
        descView.setText("");
        ctaView.setText("");
        fromView.setText("");

        titleView.setText("");
        contentImageArea.removeAllViews();
        iconImageArea.removeAllViews();
        imgLogo.setImageDrawable(null);

        // Uses the container's current width. Before layout that width is 0.
        View mediaView = customNativeAd.getAdMediaView(contentImageArea, contentImageArea.getWidth());

        AdUtils.makeToast("NativeDemoRender isNativeExpress: " + customNativeAd.isNativeExpress());

        if (customNativeAd.isNativeExpress()) {
            // 模板渲染，只展示广告内容视图

            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            iconImageArea.setVisibility(View.GONE);

            // The media view, when the network gives one, may still belong to an earlier container,
            // so it is detached before being added here.
            if (mediaView != null) {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            // Returning here skips adding click views, so for express ads getClickView returns an
            // empty list.
            return;
        } else {
            // Made visible again because an earlier express render on the same view may have
            // hidden them.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.VISIBLE);
            iconImageArea.setVisibility(View.VISIBLE);
        }

        View iconView = customNativeAd.getAdIconView();
        // When the network gives no icon view, an image is loaded from the icon URL. Only this
        // fallback image is added to the click list, not a network-supplied icon view.
        if (iconView == null) {
            //Load the icon image when no icon view is provided
            ATNativeImageView iconImageView = new ATNativeImageView(mContext);
            iconImageArea.addView(iconImageView);
            iconImageView.setImage(customNativeAd.getIconImageUrl());
            mClickView.add(iconImageView);
        } else {
            iconImageArea.addView(iconView);
        }
        // The logo is only set when a URL exists. Otherwise it stays cleared from the reset above.
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            imgLogo.setImage(customNativeAd.getAdChoiceIconUrl());
        }
        // The media view is detached from any earlier container before being added, as in the
        // express branch.
        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            //Use main image as Ad video
            ATNativeImageView mainImageView = new ATNativeImageView(mContext);
            mainImageView.setImage(customNativeAd.getMainImageUrl());
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mainImageView.setLayoutParams(imageLayoutParams);
            contentImageArea.addView(mainImageView, imageLayoutParams);
            mClickView.add(mainImageView);
        }


        titleView.setText(customNativeAd.getTitle());
        descView.setText(customNativeAd.getDescriptionText());
        ctaView.setText(customNativeAd.getCallToActionText());

        // TextUtils.isEmpty covers both null and empty, so the source label is hidden in either
        // case.
        if (TextUtils.isEmpty(customNativeAd.getAdFrom())) {
            fromView.setVisibility(View.GONE);
        } else {
            fromView.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
            fromView.setVisibility(View.VISIBLE);
        }

        // In the non-express path the title, description and call-to-action are always clickable.
        mClickView.add(titleView);
        mClickView.add(descView);
        mClickView.add(ctaView);
    }

    /**
     * Returns the live list rather than a copy, so it changes on the next render. Read it right
     * after renderAdView.
     */
    public List<View> getClickView () {
        return mClickView;
    }
}
